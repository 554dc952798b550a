/*
 * Hosts a Compose category list inside a view holder and keeps its scroll position in step with
 * the view model's state. Each bind sets new content that collects the state flow and scrolls the
 * list to any position that this holder did not report itself. When the user's scroll stops, it
 * sends the first visible index and offset back as a ChangeScroll event. The autoScrollPending
 * flag stops a programmatic scroll from being reported back as a user position.
 */
package aldevex.holder

import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.theme.AppLocals
import compose.extension.needsScrollTo
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexCategoriesObject
import net.sytador.common.shopping.move.aldevex.viewmodel.CategorySelectedEvent
import net.sytador.common.shopping.move.aldevex.viewmodel.ChangeScroll
import net.sytador.common.shopping.move.aldevex.viewmodel.Idle
import net.sytador.common.shopping.move.aldevex.viewmodel.MoveAldeVexViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class AldeVexCategoryHolder(
    private val parent: ViewGroup,
    private val viewModel: MoveAldeVexViewModel,
) : BaseViewHolder<Any>(
    (ComposeView(parent.context))
) {
    /**
     * Set just before the programmatic scrollToItem, then cleared on the next change of
     * isScrollInProgress, so the stop of that scroll is not reported.
     */
    private var autoScrollPending = false

    /**
     * The composition is kept until the hosting lifecycle is destroyed, not disposed when the view
     * detaches.
     */
    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    fun bindCategory(item: MoveAldeVexCategoriesObject) {
        (itemView as? ComposeView)?.setContent {
            AppLocals.provideAppLocals(LocalContext.current) {
                val lazyListState = rememberLazyListState()

                val uiState = viewModel.getStateFlow().collectAsState()

                // Runs again on every new state value; a null state or null scrollState returns
                // early.
                LaunchedEffect(uiState.value) {
                    val scrollState = uiState.value?.scrollState ?: return@LaunchedEffect
                    // Positions sent by sendScrollPosition carry true here, so this holder does
                    // not replay its own reports.
                    if (!scrollState.isHolder) {
                        if (lazyListState.needsScrollTo(scrollState.firstIndex, scrollState.firstIndexOffset)) {
                            // 스크롤 이동 예약(이동 중 조작 방지)
                            autoScrollPending = true
                            lazyListState.scrollToItem(scrollState.firstIndex, scrollState.firstIndexOffset)
                        }
                    }
                }

                // Runs when a scroll starts and when it stops. For example, after an auto scroll
                // to index 5, this skips reporting once and then clears the flag.
                LaunchedEffect(lazyListState.isScrollInProgress) {
                    //정지된 시점에 좌표 저장
                    if (!lazyListState.isScrollInProgress && !autoScrollPending) {
                        reportScroll(lazyListState)
                    }
                    autoScrollPending = false
                }

                CategoryListContent(
                    categories = item.categories,
                    onCategorySelected = {
                        viewModel.emitEvent(CategorySelectedEvent(it))
                    },
                    changeToDialog = {
                        viewModel.emitEvent(Idle.instance)
                    },
                    resetScroll = {
                        reportScroll(lazyListState)
                    },
                    listState = lazyListState
                )
            }
        }
    }

    private fun reportScroll(listState: LazyListState) {
        sendScrollPosition(listState)
    }

    // ViewModel에 Scroll 이동 정보 저장
    private fun sendScrollPosition(listState: LazyListState) {
        // The true argument marks the position as coming from the holder.
        viewModel.emitEvent(
            ChangeScroll(
                listState.firstVisibleItemIndex,
                listState.firstVisibleItemScrollOffset,
                true
            )
        )
    }

    /**
     * Any item that is not a MoveAldeVexCategoriesObject, null included, throws on this cast.
     */
    override fun bindData(item: Any?) {
        bindCategory(item as MoveAldeVexCategoriesObject)
    }

}
