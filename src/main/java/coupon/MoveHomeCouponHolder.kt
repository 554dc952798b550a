/*
 * Shows one home section as a Compose view inside a view holder, built on the parent's context.
 * Each bind replaces the view's content with a padded column that holds at most one coupon box.
 * The box is enabled when any coupon in the list is downloadable. Tapping it hands the whole
 * coupon list to the activity view model, but only when the coupon view model reports a login and
 * says not all coupons are undownloaded.
 */
package coupon

import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel
import net.sytador.common.shopping.move.MoveMainViewModel
import net.sytador.common.shopping.move.home.model.MoveHomeCouponSendData
import net.sytador.common.shopping.search.BaseViewHolder
import app.ui.theme.AppLocals.LocalExtendDimensions as LocalDimens
import app.ui.theme.AppLocals.provideAppLocals

/**
 * Home section holder that shows the first coupon of the section's coupon list.
 */
class MoveHomeCouponHolder(
    parent: ViewGroup,
    private val activityViewModel: MoveMainViewModel,
    private val couponViewModel: CouponViewModel,
) : BaseViewHolder<Any>(ComposeView(parent.context)) {

    /**
     * The composition survives detach and is disposed only when the view tree's lifecycle is
     * destroyed, so a recycled holder keeps reusing it across binds.
     */
    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    override fun bindData(data: Any?) {
        // A null value passes the cast and renders an empty column, while any other non-section
        // type throws ClassCastException.
        bindSection(data as MoveHomeSectionViewObject?)
    }

    /**
     * Each call replaces the earlier content, so binding a new section fully redraws from it.
     */
    fun bindSection(section: MoveHomeSectionViewObject?) {
        (itemView as? ComposeView)?.setContent {
            provideAppLocals(LocalContext.current) {
                val dimens = LocalDimens.current
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            PaddingValues(
                                start = dimens.spacing.horizontal,
                                end = dimens.spacing.horizontal,
                                bottom = dimens.spacing.vertical,
                            )
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A null section, a null coupon list or an empty list each leave the column
                    // empty.
                    section?.couponList?.let { couponList ->
                        if (couponList.getAllCoupons().isEmpty()) return@let
                        val coupons = couponList.getAllCoupons()
                        // Only the first coupon is drawn, but the enabled state and the tap check
                        // use every coupon: if the first is not downloadable and the second is,
                        // the box is still enabled.
                        coupons.firstOrNull()?.let { first ->
                            MoveCouponBox(
                                coupon = first,
                                isEnabled = coupons.any { coupon ->
                                    coupon.isDownloadable()
                                },
                            ) { _ ->
                                if (couponViewModel.checkLogin() &&
                                    !couponViewModel.isAllNotDownloaded(coupons)
                                ) {
                                    // The full coupon list is sent, not just the coupon shown.
                                    activityViewModel.sendCouponData(
                                        MoveHomeCouponSendData(couponList)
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
