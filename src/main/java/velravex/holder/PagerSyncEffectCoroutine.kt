/*
 * Keeps a pager and a lazy list in step with a selected index, launching each scroll in the
 * receiver scope so the caller itself never suspends.
 */
package velravex.holder

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import compose.extension.animateToMatchingItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.sytador.common.domain.models.module.BeautyPromotionVO

internal fun CoroutineScope.pagerSyncEffect(
    pagerState: PagerState,
    index: Int,
    dummyState: MutableState<Boolean>,
    lazyListState: LazyListState,
    promotions: List<BeautyPromotionVO>
) {
    // Sync the pager state with the lazy column when scrolling.
    if (pagerState.currentPage != index) {
        // The pager scrolls only when its page differs from index, so repeated calls with the same
        // index launch nothing.
        launch {
            pagerState.scrollToPage(index)
        }
    }

    if (dummyState.value) {
        // The flag is cleared before launching, so the list animates once each time the flag is
        // set rather than on every call.
        dummyState.value = false
        launch {
            // The predicate compares each promotion with promotions[index]; for an out-of-range
            // index it compares with null and nothing matches.
            lazyListState.animateToMatchingItem(
                promotions,
                300,
                PromotionMatchPredicate(promotions, index)
            )
        }
    }
}
