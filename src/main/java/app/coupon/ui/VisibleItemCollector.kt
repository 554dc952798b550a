/*
 * Flow collector that calls onVisible for each non-null emission while state.isNearEnd(count = 4)
 * is true, and ignores null emissions.
 */
package app.coupon.ui

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import compose.extension.isNearEnd
import kotlinx.coroutines.flow.FlowCollector

/**
 * 보이는 아이템이 있고 LazyListState 가 끝에 근접하면 [onVisible] 을 호출.
 */
internal class VisibleItemCollector(
    private val state: LazyListState,
    private val onVisible: () -> Unit,
) : FlowCollector<LazyListItemInfo?> {
    private suspend fun handleVisibleItem(info: LazyListItemInfo?) {
        // isNearEnd is read from state when emit runs, not from the emitted info, and a null info
        // skips the call.
        if (info != null && state.isNearEnd(count = 4)) {
            onVisible()
        }
    }

    override suspend fun emit(value: LazyListItemInfo?) = handleVisibleItem(value)
}
