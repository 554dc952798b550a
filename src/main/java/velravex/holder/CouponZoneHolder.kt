/*
 * Shows a coupon zone inside a view holder by hosting Compose content in its ComposeView. bindData
 * casts the item and passes it to bindCouponZone, which sets the composition: a header and a
 * coupon row when the list has entries, otherwise a skeleton. showContent and hideContent flip
 * shared state that the composition reads as autoScroll, so visibility changes recompose without
 * rebinding. One scroll state is kept on the holder across bindings.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.holder.CommonTitleContent
import app.ui.theme.AppLocals.provideAppLocals
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.module.CouponZoneListVO
import net.sytador.common.main.velravex.VelraVexViewModel
import net.sytador.common.searchresult.clickUrlDefault
import net.sytador.common.shopping.search.BaseViewHolder

class CouponZoneHolder(parent: ViewGroup, private val velraVexViewModel: VelraVexViewModel) :
    BaseViewHolder<Any>(ComposeView(parent.context)) {

    /**
     * Snapshot state read as autoScroll inside the composition, so writes from showContent or
     * hideContent trigger recomposition.
     */
    private val visibleState = mutableStateOf(false)
    /**
     * Filled during the first composition and then reused by later bindings, so every bind shares
     * one scroll state.
     */
    private var listState: LazyListState? = null

    private val onLinkClick: (String) -> Unit = { url ->
        velraVexViewModel.clickUrlDefault(parent.context, url)
    }
    private val onBannerClick: (String) -> Unit = { url ->
        velraVexViewModel.clickUrlDefault(parent.context, url)
    }

    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
    }

    fun bindCouponZone(couponZone: CouponZoneListVO?) {
        (itemView as? ComposeView)?.setContent {
            val context = LocalContext.current

            if(listState == null){
                listState = rememberLazyListState(couponZone?.initialPage?:0)
            }

            // Keyed on modified: a bind with a different modified value restarts the effect and
            // jumps to initialPage (0 when absent), while an equal value keeps the current
            // position.
            LaunchedEffect(couponZone?.modified) {
                listState?.scrollToItem(couponZone?.initialPage?:0)
            }

            provideAppLocals(context) {
                // A null coupon zone, a null list and an empty list all take the skeleton branch.
                if (!couponZone?.list.isNullOrEmpty()) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        couponZone?.header?.let {
                            CommonTitleContent(
                                it,
                                onLinkClick
                            )
                        }
                        CouponZoneContent(
                            items = couponZone?.list ?: emptyList(),
                            userScrollEnabled = couponZone?.canScroll?:false,
                            autoScroll = visibleState.value,
                            onClickShop = onBannerClick,
                            state = listState?:rememberLazyListState(couponZone?.initialPage?:0)
                        )
                    }
                } else {
                    // Placeholder shown while there is nothing to list
                    SkeletonContent(3)
                }
            }

        }
    }

    fun showContent() {
        visibleState.value = true
    }

    fun hideContent() {
        visibleState.value = false
    }

    override fun bindAnalytics(dto: AnalyticsDTO?) {
        super.bindAnalytics(dto)
    }

    override fun bindData(item: Any?) {
        // A null item passes the cast and shows the skeleton, but a non-null item of another type
        // throws ClassCastException.
        bindCouponZone(item as CouponZoneListVO?)
    }
}
