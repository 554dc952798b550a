/*
 * Reads the pager's current page and whether a scroll is in progress, returned together as a pair.
 */
package velravex.holder

import androidx.compose.foundation.pager.PagerState

internal class PagerStateSnapshot(private val pagerState: PagerState) : Function0<Pair<Int, Boolean>> {
    override operator fun invoke(): Pair<Int, Boolean> = pagerState.currentPage to pagerState.isScrollInProgress
}
