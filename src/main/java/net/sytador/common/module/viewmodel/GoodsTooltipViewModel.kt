package net.sytador.common.module.viewmodel

import android.view.View
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import goods.GoodsCommonRepository

internal class GoodsTooltipViewModel(private val viewModelScope: CoroutineScope,
    private val goodsRepository : GoodsCommonRepository
) : TooltipHost {

    // Tooltip State 관리
    private val state = MutableStateFlow(GoodsTooltipState())
    fun dismiss() {
        // Only clears the popup cache; it does not reset the visible flag in state.
        adapter.clearCache()
    }

    // Tooltip 을 보여줄 지에 대한 logic
    // 해당 함수 값이 true 일 경우 tooltip 을 보여주지 않고 return
    fun isAnchorBlocked(): Boolean {
        // Always false, so tooltips are never blocked.
        return false
    }

    // UI 에서 현재의 tooltip 상태를 읽을 때 해당 변수 사용
    private val stateFlow: StateFlow<GoodsTooltipState> = state.asStateFlow()

    override fun getTooltipDelegate(): StateFlow<GoodsTooltipState> = stateFlow

    // goods tooltip 을 보여주기 위해 사용
    override fun showTooltipWithCallback(text: String?, anchorView: View, textSize: Float,
        onSelected: (Boolean) -> Unit) {
        if (isAnchorBlocked()) return
        // A null text is shown as an empty string.
        adapter.showAtAnchor(text ?: "", anchorView, textSize, onSelected)
    }

    // Tooltip 을 사용하기 위한 logic
    override fun showGoodsTooltip(gdNo : String, rootView : View, targetBounds : Rect, hitSize : Float) {
        adapter.showAtBounds(gdNo, rootView, targetBounds, hitSize, { isVisible ->
            state.value = state.value.copy(visible = isVisible, selectedItem = if (isVisible) gdNo else null)
        })
    }

    // adapter 관리를 위함
    // lazy 사용으로 인해 하나의 Instance 만 관리
    private val adapterLazy = lazy {
        // Created on first use, so calling dismiss before any show still creates it.
        PriceDetailPopupViewModel(viewModelScope) { goodsMap ->
            goodsRepository.fetchPriceInfo(goodsMap)
        }
    }

    private val adapter by adapterLazy
}
