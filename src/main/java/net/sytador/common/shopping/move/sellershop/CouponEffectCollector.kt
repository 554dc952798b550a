package net.sytador.common.shopping.move.sellershop

import app.coupon.ui.MoveCouponView
import app.util2.AppUtils
import kotlinx.coroutines.flow.FlowCollector
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel.SideEffect

internal class CouponEffectCollector(private val activity: MoveSellerShopActivity) :
    FlowCollector<SideEffect> {
    override suspend fun emit(value: SideEffect) = handleCouponEffect(value)

    private suspend fun handleCouponEffect(effect: SideEffect) {
        when (effect) {
            is SideEffect.NavigateEvent -> {
                AppUtils.routeUrlSimple(
                    activity,
                    effect.url
                )
            }
            is SideEffect.DialogEvent ->
                MoveCouponView.showDialog(
                    activity,
                    activity.binding.root.rootView,
                    effect.message
                )
            is SideEffect.ConfirmDialogEvent -> MoveCouponView.showMobileConfirmDialog(
                activity,
                activity.binding.root.rootView,
                effect.onSMSConfirm,
                effect.onCallback
            )
            is SideEffect.SnackbarEvent -> {
                // A null or empty message falls back to getApplyLayout(). If that is empty too,
                // CouponWishCallback skips the wish request.
                val message =
                    if (effect.message.isNullOrEmpty()) activity.sellerShopModel.getApplyLayout() else effect.message
                // Snackbar events open the wish dialog, not a snackbar.
                MoveCouponView.showWishDialog(
                    activity,
                    activity.binding.root.rootView,
                    CouponWishCallback(message, activity, effect)
                )
            }
        }
    }
}
