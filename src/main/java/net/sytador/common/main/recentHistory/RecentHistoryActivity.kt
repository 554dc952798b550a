/*
 * Hosts the recent-history screen: on creation it inflates the main layout, sets up the bottom
 * view and header, starts its observers, then reads the tab intent extra to decide whether to add
 * the recent fragment. The header title follows the move module view model's title, and the bottom
 * view's first image follows mRecentHistoryViewModel. The binding must be assigned before
 * initHeader and setObserve, since both dereference it.
 */
package net.sytador.common.main.recentHistory

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MainLayoutBinding
import net.sytador.common.R
import net.sytador.common.shopping.move.module.MoveModuleViewModel
import net.sytador.common.views.BorderMode
import net.sytador.common.views.HeaderView

@AndroidEntryPoint
class RecentHistoryActivity : Hilt_RecentHistoryActivity() {
    private lateinit var binding: MainLayoutBinding
    private var tab: String = ""

    private val moveModuleViewModel: MoveModuleViewModel by viewModels()

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.main_layout)

        initViewModel(this, binding.mainBottomView)
        initHeader()
        setObserve()

        // A missing extra becomes an empty string, so the fragment block below is skipped.
        tab = intent.getStringExtra(TAB) ?: ""

        if (tab.isNotEmpty()) {
            // Only the app scheme's recent tab (my page sends it as shop://) shows the recent fragment;
            // a missing extra or any other value leaves the container empty.
            if ((tab == "qoo10://recent" || tab == "shop://recent") &&
                supportFragmentManager.findFragmentByTag(RecentFragment::class.java.name) == null
            ) {
                // The tag lookup keeps a fragment already restored by the fragment manager after
                // recreation from being added a second time.
                showRecentModuleFragment()
            }
        }
    }
    override fun recodeReferer(setTrackingData: Boolean) {
        // Intentionally left empty.
    }

    private fun initHeader() {
        binding.headerView.apply {
            setTitle(getString(R.string.main_bottom_recent_tab))
            initTracking(analyticsManager, providerFactory)
            setViewType("Recent")
        }
    }

    private fun replaceFragment(fragment: Fragment, tag: String) {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(binding.fragmentContainer.id, fragment, tag)
        // Lets the commit go through even after the activity's state has been saved, accepting
        // that the change may be lost if the activity is restored from that saved state.
        transaction.commitAllowingStateLoss()
    }

    private fun setObserve() {
        moveModuleViewModel.title_.observe(this) { title ->
            binding.headerView.setTitle(title)
        }
        mRecentHistoryViewModel.firstItemImage
            .observe(this) { firstImage ->
                if (firstImage.foregroundType != BorderMode.INIT) {
                    binding.mainBottomView.setFirstImageTodaysView(firstImage)
                }
            }
    }

    private fun showRecentModuleFragment() {
        val fragment = RecentFragment.newInstance().apply {
            setIsDialog(false)
        }
        // The class name is the tag, and it must match the name looked up in onCreateSafe for the
        // duplicate check to work.
        replaceFragment(fragment, RecentFragment::class.java.name)
    }

    companion object {
        const val TAB = "tab"
    }
}
