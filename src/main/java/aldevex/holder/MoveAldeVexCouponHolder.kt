/*
 * Shows a section of coupons inside a list item by hosting Compose content in the item's view.
 * bindData casts the item to a coupon section and renders its coupons and total count through
 * CouponListContainer. Two state flows drive the UI. Each new refreshed value from
 * MoveAldeVexViewModel scrolls the list back to the start. The loading state from
 * MoveCouponViewModel shows the loading-more indicator and blocks coupon downloads. Reaching the
 * end of the list sends a LoadNextCouponPageEvent to MoveAldeVexViewModel.
 */
package aldevex.holder

import android.view.ViewGroup
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.coupon.ui.CouponListContainer
import app.ui.theme.AppLocals
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexSectionCouponObject
import net.sytador.common.shopping.move.aldevex.viewmodel.MoveCouponViewModel
import net.sytador.common.shopping.move.aldevex.viewmodel.MoveAldeVexViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class MoveAldeVexCouponHolder(
    private val parent: ViewGroup,
    private val viewModel: MoveAldeVexViewModel,
    private val couponViewModel: MoveCouponViewModel
) : BaseViewHolder<Any>(ComposeView(parent.context)) {

    init {
        (itemView as? ComposeView)?.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view detaches, so a recycled view keeps its composition while scrolling.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
    }

    override fun bindData(item: Any) {
        // Any item that is not a MoveAldeVexSectionCouponObject throws a ClassCastException here.
        bindCouponSection(item as MoveAldeVexSectionCouponObject)
    }

    fun bindCouponSection(item: MoveAldeVexSectionCouponObject) {
        (itemView as? ComposeView)?.setContent {
            AppLocals.provideAppLocals(LocalContext.current) {
                val couponListState = rememberLazyListState()
                val refreshFlag by viewModel.getStateFlow().collectAsState()
                val isLoading by couponViewModel.getStateFlow().collectAsState()
                // Holds the refreshed value seen at first composition, so the first run of the
                // effect below finds no difference and does not scroll.
                val refreshed = remember { mutableStateOf(refreshFlag?.refreshed) }
                // A null loading state counts as not loading.
                val currentLoading = remember { mutableStateOf(isLoading?.isLoading ?: false) }

                // Scroll the coupon list back to the start whenever the refresh value changes
                LaunchedEffect(refreshFlag) {
                    if (refreshed.value != refreshFlag?.refreshed) {
                        refreshed.value = refreshFlag?.refreshed

                        // Jumps without animation to item 0 at offset 0.
                        couponListState.scrollToItem(0, 0)
                    }
                }

                // Copies the latest loading flag into local state, which both the indicator and
                // the click guard read.
                LaunchedEffect(isLoading) {
                    currentLoading.value = isLoading?.isLoading ?: false
                }

                CouponListContainer(
                    couponList = item.couponList,
                    total = item.totalCount,
                    isMoreCouponLoading = currentLoading.value,
                    listState = couponListState,
                    onClick = {
                        if (!currentLoading.value) {
                            // Clicks are ignored while more coupons are loading.
                            couponViewModel.downloadCoupon(it)
                        }
                    }, onLoadMore = {
                        viewModel.emitEvent(MoveAldeVexViewModel.Event.LoadNextCouponPageEvent)
                    })
            }
        }
    }
}
