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
            is SideEffect.StartActivityWithUrl -> {
                AppUtils.routeUrlSimple(
                    activity,
                    effect.url
                )
            }
            is SideEffect.ShowRequestPasswordDialog ->
                MoveCouponView.showDialog(
                    activity,
                    activity.binding.root.rootView,
                    effect.onCallback
                )
            is SideEffect.ShowRequestMobileConfirmDialog -> MoveCouponView.showMobileConfirmDialog(
                activity,
                activity.binding.root.rootView,
                effect.onSMSConfirm,
                effect.onCallback
            )
            is SideEffect.ShowRequestWishDialog -> {
                // A null seller number becomes empty, and CouponWishCallback then skips the wish
                // request.
                val message = effect.sellCustNoEnc.orEmpty()
                MoveCouponView.showWishDialog(
                    activity,
                    activity.binding.root.rootView,
                    CouponWishCallback(message, activity, effect)
                )
            }
        }
    }
}
