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
            binding.layoutTooltip.attachToAnchor(binding.root.width, it)
        }
        // The tooltip is shown even when the tab view is missing and its arrow was not placed.
        activity.positionTooltip(true)
        // The listener is removed after the first layout pass, so this runs only once.
        binding.tabLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
