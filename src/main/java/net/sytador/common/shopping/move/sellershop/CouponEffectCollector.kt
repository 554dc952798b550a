/*
 * Turns each coupon side effect from CouponViewModel into a UI action on the seller shop activity.
 * The action is one of URL routing, a password dialog, a mobile-confirm dialog or a wish dialog.
 * Every dialog is anchored to the root view of the activity's binding. The effect's own callbacks
 * are handed to the dialog unchanged, so the follow-up work stays with whoever built the effect.
 */
package net.sytador.common.shopping.move.sellershop

import app.coupon.ui.showCouponDialog
import app.coupon.ui.showCouponMobileConfirmDialog
import app.coupon.ui.showCouponPasswordDialog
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
                showCouponPasswordDialog(
                    activity,
                    activity.binding.root.rootView,
                    effect.onCallback
                )
            is SideEffect.ShowRequestMobileConfirmDialog -> showCouponMobileConfirmDialog(
                activity,
                activity.binding.root.rootView,
                effect.onSMSConfirm,
                effect.onCallback
            )
            is SideEffect.ShowRequestWishDialog -> {
                // A null seller number becomes empty, and CouponWishCallback then skips the wish
                // request.
                val message = effect.sellCustNoEnc.orEmpty()
                // CouponWishCallback calls effect.onCallback after its seller-number check whether
                // or not the wish request was sent, so the effect's owner is told in both cases.
                showCouponDialog(
                    activity,
                    activity.binding.root.rootView,
                    CouponWishCallback(message, activity, effect)
                )
            }
        }
    }
}
