package net.sytador.common.shopping.weltenor.presentation.views

import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import net.sytador.common.searchresult.SearchViewModel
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

    /** The filter panel's list, reset and apply buttons follow the given view model. */
    fun updateFilterViews(viewModel: SearchViewModel) {
        bindViewModel(viewModel)
    }
}
