/*
 * Shows a promotion coupon card as Compose content inside a list view holder whose item view is a
 * ComposeView. bindData casts the bound item and hands it to bindCoupon. bindCoupon replaces the
 * view's content on every call and wraps it in the app's composition locals. The dimensions and
 * colors are made receivers to supply padding. Only the promotion's first coupon is drawn, through
 * PromotionCouponBox. Its download and help clicks go to MoveCouponViewModel.
 */
package app.coupon

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.theme.AppLocals
import app.ui.theme.AppLocals.LocalExtendColors
import app.ui.theme.AppLocals.LocalExtendDimensions
import net.sytador.common.R
import net.sytador.common.domain.models.module.PromotionCouponViewObject
import net.sytador.common.shopping.move.aldevex.viewmodel.MoveCouponViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class CouponViewHolder(
    parent: ViewGroup,
    private val couponViewModel: MoveCouponViewModel,
) : BaseViewHolder<Any>(ComposeView(parent.context)) {
    /**
     * Disposes the composition only when the view tree's lifecycle owner is destroyed, so a
     * recycled view that detaches and reattaches keeps its composition.
     */
    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    override fun bindData(data: Any?) {
        // Unchecked nullable cast: null passes through to an empty card, while any other non-null
        // type throws ClassCastException.
        val promotion = data as PromotionCouponViewObject?
        bindCoupon(promotion)
    }

    fun bindCoupon(promotion: PromotionCouponViewObject?) {
        (itemView as? ComposeView)?.setContent {
            // A null promotion or flag counts as disabled. rememberUpdatedState keeps the latest
            // value in state, which PromotionCouponBox reads through the enabled delegate below.
            rememberUpdatedState(promotion?.isEnabled ?: false).let { enabledState ->
                AppLocals.provideAppLocals(LocalContext.current) {
                    // These run calls make the current dimensions and colors receivers, so members
                    // such as stateLayerSpec resolve on them.
                    LocalExtendDimensions.current.run {
                        LocalExtendColors.current.run {
                            // Fills the width on a white background, with content pinned to the
                            // top start.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(colorResource(id = R.color.white_FFFFFF)),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // The padding comes from stateLayerSpec on the current dimensions
                                // receiver.
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .fillMaxHeight()
                                        .padding(stateLayerSpec.padding),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // Draws nothing when the promotion or its coupon list is null
                                    // or empty; any coupons after the first are ignored.
                                    promotion?.couponList?.firstOrNull()?.let { coupon ->
                                        val enabled by enabledState
                                        // Null text fields are passed as empty strings. The
                                        // download click is a bound reference to downloadCoupon.
                                        // The help click passes couponUsageUrl, or an empty
                                        // string, to showUsageHelp.
                                        PromotionCouponBox(
                                            coupon,
                                            enabled,
                                            promotion.promotionType ?: "",
                                            promotion.couponTitle ?: "",
                                            promotion.couponSubTitle ?: "",
                                            promotion.couponAllDown ?: "",
                                            promotion.couponAllDownComplete ?: "",
                                            couponClick = couponViewModel::downloadCoupon,
                                            helpClick = {
                                                couponViewModel.showUsageHelp(promotion.couponUsageUrl ?: "")
                                            },
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
