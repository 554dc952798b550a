/*
 * Hosts a promotions list page inside the move main screen. It hands sort popups, list-popup
 * dismissal and top-button visibility to the hosting MoveMainActivity or the shared
 * MoveMainViewModel. The list scroll position goes round a cycle: onPause captures the layout
 * manager state into the view model, and onViewStateRestored calls onEmptyState, which reads that
 * state back and applies it. Loading starts in onSelectedPage, where forceLoad lets init and
 * setObserve run on the first selection only.
 */
package net.sytador.common.shopping.move.aldevex

import net.sytador.common.move.domain.models.MoveSortData
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.image.loadImage
import input.DelayedRunner
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.shopping.move.MoveMainActivity
import net.sytador.common.shopping.move.MoveMainViewModel
import net.sytador.common.shopping.move.PageSelectionListener
import net.sytador.common.shopping.move.common.MoveCommonSortPopupFragment
import net.sytador.common.shopping.move.home.model.MoveRecyclerViewStateObject
import app.util2.delayScrollToPosition as scrollToPositionDelayed

@ExperimentalComposeUiApi
@AndroidEntryPoint
class MoveAldeVexFragment : Hilt_MoveAldeVexFragment(), PageSelectionListener {

    /**
     * Scoped to the activity, so this fragment and the activity share one MoveMainViewModel
     * instance.
     */
    private val moveMainViewModel: MoveMainViewModel by activityViewModels()

    /**
     * Switches between null and a stored state across calls to onEmptyState, so stored state is
     * applied on two calls in a row before it is read again.
     */
    private var savedRecyclerState: Parcelable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The emitted runnable goes to the delayed scroll, which is skipped unless this fragment
        // is resumed.
        getMainViewModel().getFinishListener().observe(viewLifecycleOwner) { runnable ->
            if (isResumed) {
                binding.rvModule.scrollToPositionDelayed(skipSpanScale = isBenefitsTab(), runnable = runnable)
            }
        }
    }

    private fun getMainViewModel(): MoveMainViewModel = moveMainViewModel

    override fun showSortPopup(
        itemList: List<MoveSortData>,
        popupInterface: MoveCommonSortPopupFragment.MoveSortPopupInterface
    ) {
        val activity = requireActivity()
        // Any host other than MoveMainActivity makes this a silent no-op.
        if (activity is MoveMainActivity) {
            activity.showSortPopup(itemList, popupInterface)
        }
    }

    override fun setTopButtonVisible(isShow: Boolean) {
        // Visibility is kept in the shared view model, not on a view in this fragment.
        getMainViewModel().setVisibility(isShow)
    }

    override fun clearSortSelection() {
        val activity = requireActivity()
        if (activity is MoveMainActivity) {
            // Clearing the sort selection here only hides the activity's list popup, and does
            // nothing under another host.
            activity.hideListPopup()
        }
    }

    override fun onEmptyState() {
        // With no saved view state, the method returns early and also skips the top-button setup
        // below.
        val recyclerState = viewModel.loadViewState() ?: return
        // First call restores the stored list position, the next one re-applies and clears it
        if (savedRecyclerState == null) {
            savedRecyclerState = recyclerState.recyclerviewState
            savedRecyclerState?.let { state ->
                binding.rvModule.layoutManager?.onRestoreInstanceState(state)
            }
        } else {
            // This second pass applies the same state again and then clears it, so a third call
            // reads fresh state from the view model.
            binding.rvModule.layoutManager?.onRestoreInstanceState(savedRecyclerState)
            savedRecyclerState = null
        }
        // Uses the flag stored by onSelectedPage.
        if (displayCurrentPage) setupTopButtonObserver()
    }

    override fun onPause() {
        super.onPause()
        // With no layout manager attached, nothing is saved and any earlier saved state stays in
        // the view model.
        captureRecyclerState()?.let { state ->
            viewModel.saveViewState(state)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after the framework restores view state, so the stored scroll position is applied
        // last.
        onEmptyState()
    }

    override fun onSelectedPage(
        displayCurrentPage: Boolean,
        delayTime: Int,
        skipLogEvent: Boolean
    ) {
        this.displayCurrentPage = displayCurrentPage
        if (displayCurrentPage) {
            // The comparison ignores case, so "y" also passes, and it runs only while forceLoad is
            // still false. Example: flag "Y" with forceLoad false runs init, and the next
            // selection skips it.
            if ("Y".equals(AppInitializer.getPromotionFlag(), true) && !forceLoad) {
                init()
                setObserve()
            }

            // Set even when the flag is not "Y", so turning the flag on later does not bring init
            // through this path.
            forceLoad = true

            // Screen tracking waits delayTime before it runs, and it is skipped when the fragment
            // is not added or skipLogEvent is true.
            if (isAdded && !skipLogEvent) {
                DelayedRunner.postDelayed(delayTime) {
                    refreshPromotions()
                }
            }
        }

        // Runs whether or not this page is now the current one.
        setupTopButtonObserver()
    }

    override fun showLoading(isLoading: Boolean) {
        // The margin is set only when showing; hiding leaves the last margin in place.
        if (isLoading) applyLoadingMargin()
        binding.loadingAnimation.isVisible = isLoading
        binding.loadingAnimation.loadImage(R.drawable.moving_skeleton)
    }

    private fun applyLoadingMargin() {
        (binding.loadingAnimation.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
            getMainViewModel().getHeaderHeight()
    }

    private fun captureRecyclerState(): MoveRecyclerViewStateObject? {
        val layoutManager = binding.rvModule.layoutManager ?: return null
        // The cast expects LinearLayoutManager saved state, and a null state passes through as
        // null.
        return MoveRecyclerViewStateObject(layoutManager.onSaveInstanceState() as LinearLayoutManager.SavedState?)
    }

    private fun refreshPromotions() {
        // The fragment may already be detached when the delayed call fires, and then tracking is
        // skipped.
        val activity = activity ?: return
        viewModel.trackScreen(activity as AppCompatActivity, screenName)
    }
}
