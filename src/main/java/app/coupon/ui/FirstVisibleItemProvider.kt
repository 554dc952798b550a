package app.coupon.ui

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState

/**
 * [state] 의 layoutInfo.visibleItemsInfo 중 첫번째 아이템을 반환하는
 * `Function0<LazyListItemInfo>` 구현체.
 */
internal class FirstVisibleItemProvider(
    private val state: LazyListState,
) : Function0<LazyListItemInfo> {
    /**
     * Throws NoSuchElementException when no item is visible, for example while the list is empty
     * or not yet laid out.
     */
    override fun invoke(): LazyListItemInfo =
        state.layoutInfo.visibleItemsInfo.first()
}
