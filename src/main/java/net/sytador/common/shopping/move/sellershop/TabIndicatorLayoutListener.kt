package net.sytador.common.shopping.move.sellershop

import android.view.ViewTreeObserver
import app.databinding.MoveMainBinding2
import kotlin.collections.IndexedValue

class TabIndicatorLayoutListener internal constructor(
    private val binding: MoveMainBinding2,
    private val indexedTab: IndexedValue<*>,
    private val activity: MoveSellerShopActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        binding.tabLayout.getTabAt(indexedTab.index)?.view?.let {
            binding.tooltipView.showAt(binding.root.width, it)
        }
        // The flag is set even when the tab view is missing and no tooltip was shown.
        activity.setTooltipVisible(true)
        // The listener is removed after the first layout pass, so this runs only once.
        binding.tabLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
