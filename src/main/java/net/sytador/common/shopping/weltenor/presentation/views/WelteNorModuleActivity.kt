package net.sytador.common.shopping.weltenor.presentation.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import net.sytador.common.searchresult.SearchViewModel
import net.sytador.common.shopping.weltenor.presentation.views.bestseller.WelteNorBestSellerFragment
import javax.inject.Inject

/**
 * The search-result screen of the weltenor corner: ModuleBaseActivity's screen, whose fragments
 * (WelteNorSearchFragment, WelteNorBestSellerFragment) keep its filter panel in step with their
 * search view model.
 */
@AndroidEntryPoint
class WelteNorModuleActivity : Hilt_WelteNorModuleActivity() {

    /** Builds the weltenor search view model factory for an API name (set by the injector). */
    @Inject
    lateinit var searchWelteNorVMCreator: (String) -> ViewModelProvider.Factory

    /**
     * The page AppUtils.routeUrl names in "pageName": the best sellers (shop://WelteNorBestSeller) get
     * WelteNorBestSellerFragment, which reads the link's category, slot and brand from its arguments.
     */
    override fun createFragmentForUrl(url: String?): Pair<String?, Fragment?> {
        if (intent.getStringExtra("pageName") != "shop://WelteNorBestSeller") return super.createFragmentForUrl(url)
        currentApiName = "GetWelteNorBestSeller"
        currentFragment = WelteNorBestSellerFragment().apply { arguments = intent.extras }
        return Pair(currentApiName, currentFragment)
    }

    /** The filter panel's list, reset and apply buttons follow the given view model. */
    fun updateFilterViews(viewModel: SearchViewModel) {
        bindViewModel(viewModel)
    }
}
