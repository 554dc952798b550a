/*
 * Shows the same promotions page as a standalone screen in MoveModuleActivity. Sort popups, panel
 * collapse and top-button visibility go to that activity and to the activity-scoped
 * MoveModuleViewModel. newInstance stores a tab string in the arguments, and onResume reads it
 * back to send a screen view for one tab value only. onViewCreated marks the page as current, sets
 * the title, and scrolls the list each time the refresh trigger fires while the fragment is
 * resumed.
 */
package net.sytador.common.shopping.move.aldevex

import net.sytador.common.move.domain.models.MoveSortData
import android.os.Bundle
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.image.loadImage
import net.sytador.common.R
import net.sytador.common.shopping.move.common.MoveCommonSortPopupFragment
import net.sytador.common.shopping.move.module.MoveModuleActivity
import net.sytador.common.shopping.move.module.MoveModuleViewModel
import app.util2.delayScrollToPosition as scrollToPositionDelayed

@ExperimentalComposeUiApi
@AndroidEntryPoint
class MoveAldeVexModuleFragment : Hilt_MoveAldeVexModuleFragment() {

    private val moduleViewModel: MoveModuleViewModel by activityViewModels()

    @JvmName("moduleViewModel")
    private fun getModuleViewModel(): MoveModuleViewModel = moduleViewModel

    override val screenName: String
        get() = "move_shoppromotionpage"

    override val isCacheEnabled: Boolean
        get() = false

    /**
     * Unlike the main-screen fragment, this does not change the bottom margin.
     */
    override fun showLoading(isLoading: Boolean) {
        binding.loadingAnimation.isVisible = isLoading
        binding.loadingAnimation.loadImage(R.drawable.moving_skeleton)
    }

    override fun showSortPopup(
        itemList: List<MoveSortData>,
        popupInterface: MoveCommonSortPopupFragment.MoveSortPopupInterface
    ) {
        val activity = requireActivity()
        if (activity is MoveModuleActivity) {
            // Hands the activity a mutable copy, so the caller's list is not the one passed on.
            activity.showSortPopup(itemList.toMutableList(), popupInterface)
        }
    }

    override fun setTopButtonVisible(isShow: Boolean) {
        getModuleViewModel().setShowPanel(isShow)
    }

    override fun clearSortSelection() {
        val activity = requireActivity()
        if (activity is MoveModuleActivity) {
            // Any host other than MoveModuleActivity makes this a no-op.
            activity.collapsePanel()
        }
    }

    override fun onResume() {
        super.onResume()
        // Missing arguments or a missing key give an empty string, which never matches the tab
        // below.
        val tab = arguments?.getString("tab") ?: ""
        // On a match, the screen view and page name are sent again on every resume, not only the
        // first.
        if ("qoo10://moveAldeVex" == tab) {
            analyticsManager.sendScreenView(requireContext(), screenName)
            getWishViewModel().setPageName(screenName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set at once because this screen never goes through onSelectedPage.
        displayCurrentPage = true
        getModuleViewModel().setTitle(getString(R.string.STR_SELLER_PROMOTION))

        getModuleViewModel().refreshTrigger_.observe(viewLifecycleOwner) {
            if (isResumed) {
                // Passes no runnable, while the main-screen fragment passes on the one from its
                // finish listener.
                binding.rvModule.scrollToPositionDelayed(skipSpanScale = isBenefitsTab(), runnable = null)
            }
        }
    }

    companion object {

        /**
         * The "tab" key must match the key that onResume reads.
         */
        fun newInstance(tab: String): MoveAldeVexModuleFragment {
            val args = Bundle().apply {
                putString("tab", tab)
            }
            val fragment = MoveAldeVexModuleFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
