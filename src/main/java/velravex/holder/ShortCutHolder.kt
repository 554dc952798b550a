/*
 * Shows a shortcut module inside a recycled ComposeView: bindData casts the payload and
 * bindShortCuts sets new content on the view. The content shows an optional header and the
 * shortcut list, sending header, shortcut and more taps to the view model, or a one-item skeleton
 * when the list is null or empty. Scroll state is kept in a field so rebinding reuses it, and an
 * effect keyed on the bound object scrolls back to the top when its modified version changes.
 */
package velravex.holder

import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.holder.CommonTitleContent
import app.ui.theme.AppLocals.provideAppLocals
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.module.ShortCutListVO
import net.sytador.common.main.velravex.VelraVexViewModel
import net.sytador.common.searchresult.clickUrlDefault
import net.sytador.common.shopping.search.BaseViewHolder

class ShortCutHolder(
    parent: ViewGroup,
    private val velraVexViewModel: VelraVexViewModel
): BaseViewHolder<Any>( ComposeView(parent.context) ) {

    /**
     * Set during the first composition and reused by later binds of this holder, so the scroll
     * position survives rebinding.
     */
    private var listState: LazyListState? = null
    init {
        itemView.let {
            if (it is ComposeView) {
                // Disposes the composition when the view leaves the window or is released from a
                // recycler pool.
                it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            }
        }
    }

    fun bindShortCuts( vo: ShortCutListVO?) {
        (itemView as? ComposeView)?.setContent {
            val context = LocalContext.current

            if (listState == null) {
                listState = rememberLazyListState()
            }

            // Last seen modified value; -1 means none has been recorded yet.
            val versionState = remember { mutableStateOf<Long>(-1) }
            // Scroll back to the first item when a changed shortcut list arrives
            LaunchedEffect(vo) {
                if(!vo?.list.isNullOrEmpty()) {
                    val vNow = vo?.modified ?: -1L
                    // The first non-empty list only records its version and does not scroll.
                    if (versionState.value == -1L) {
                        versionState.value = vNow
                    } else if (vo?.modified != versionState.value) {
                        listState?.scrollToItem(0, 0)
                        versionState.value = vNow
                    }
                }
            }

            provideAppLocals(context) {
                // A null object, a null list or an empty list all fall through to the skeleton
                // branch.
                if(!vo?.list.isNullOrEmpty()) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        vo?.header?.let { header ->
                            CommonTitleContent(
                                header,
                                onClickMore = {
                                    velraVexViewModel.clickUrlDefault(itemView.context, it)
                                }
                            )
                        }

                        // The fallback exists because a mutable field can't be smart-cast; after
                        // the check above the field already holds a state.
                        ShortCutContent(
                            vo?.list ?: emptyList(),
                            onClickShortCut = {
                                velraVexViewModel.openUrl2(itemView.context, it)
                            },
                            onClickMore = {
                                velraVexViewModel.emitGoods(it)
                            },
                            state = listState ?: rememberLazyListState()
                        )
                    }

                } else {
                    SkeletonContent(1)
                }
            }

        }
    }

    override fun bindAnalytics(items: AnalyticsDTO) {
        super.bindAnalytics(items)
    }

    /**
     * A non-null payload of any other type throws ClassCastException here; null is passed through.
     */
    override fun bindData(data: Any?) {
        bindShortCuts(data as ShortCutListVO?)
    }

}
