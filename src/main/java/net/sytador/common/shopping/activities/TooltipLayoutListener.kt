/*
 * On the first global layout it either waits for the floating view's tooltip before showing the
 * floating event, or shows it at once. Then it unregisters itself from the tab layout's observer.
 */
package net.sytador.common.shopping.activities

import android.view.ViewTreeObserver

/**
 * 플로팅 tooltip
 */
internal class TooltipLayoutListener(private val showTooltip: Boolean, private val activity: ShoppingMainActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (showTooltip) {
            // The runnable is only stored here; the floating view decides when to run it.
            activity.mBinding.floatingEventView.setTooltipLoadRunnable { showTooltipAfterLayout(activity) }
        } else {
            activity.showFloatingEvent()
        }
        // Without removal this would fire on every layout pass. It must have been added to the tab
        // layout's observer for the removal to work.
        activity.mBinding.tabLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    companion object {

        /**
         * Tooltip 이 load 된 후 floating event 를 보여줌
         */
        fun showTooltipAfterLayout(activity: ShoppingMainActivity) {
            activity.showFloatingEvent()
        }
    }
}
