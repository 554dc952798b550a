/*
 * After a 10 ms delay, scrolls a lazy list once so the target item shows with about a third of the
 * visible rows above it. It then sets visibleState, so later calls do nothing.
 */
package net.sytador.common.newweb.delivery

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ScrollToVisibleItem(
    private val index: Int,             // 대상 인덱스
    private val listState: LazyListState,
    private val visibleState: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(10)
        if (!visibleState.value && index >= 0) {
            // first is one less than the first visible index; a target index below it causes no
            // scroll.
            val first = listState.layoutInfo.visibleItemsInfo.first().index - 1
            if (index >= first) {
                // 마지막 인덱스
                val lastItem = (listState.layoutInfo.totalItemsCount - 1).coerceAtLeast(0)
                // 이미 마지막 인덱스이면 그대로, 아니면 뷰포트의 1/3 정도만 남기고 앞으로
                val target = if (lastItem == index) {
                    lastItem
                } else {
                    // Example: index 10 with 9 visible items gives a buffer of 3, so the list
                    // scrolls to item 7.
                    val buffer = listState.layoutInfo.visibleItemsInfo.size / 3
                    (index - buffer).coerceAtLeast(0)
                }
                listState.scrollToItem(target)
            }

            visibleState.value = true
        }
    }
}
