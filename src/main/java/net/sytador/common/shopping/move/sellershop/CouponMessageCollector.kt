/*
 * Does the same job as CouponEffectCollector, but for MoveCouponViewModel's Effect type. It shows
 * a snackbar for toast effects, opens wish, password or mobile-confirm dialogs anchored at the
 * binding root, or routes a URL. Any other effect subtype reaches the empty else branch and is
 * ignored.
 */
package net.sytador.common.shopping.move.sellershop

import app.coupon.ui.showCouponDialog
import app.coupon.ui.showCouponMobileConfirmDialog
import app.coupon.ui.showCouponPasswordDialog
import app.util2.AppUtils
import kotlinx.coroutines.flow.FlowCollector
import net.sytador.common.shopping.move.aldevex.viewmodel.MoveCouponViewModel.Effect
import net.sytador.common.views.SnackbarToast

internal class CouponMessageCollector(private val activity: MoveSellerShopActivity) :
    FlowCollector<Effect> {
    override suspend fun emit(value: Effect) =
        handleCouponMessage(value)

    private suspend fun handleCouponMessage(effect: Effect) {
        when (effect) {
            is Effect.ShowToast -> {
                // The snackbar hangs off the window's content view (android.R.id.content), not the
                // binding root that the dialogs below use.
                SnackbarToast(activity, activity).showMessageSnackbar(
                    activity.findViewById(android.R.id.content),
                    effect.message,
                    0,
                    false
                )
            }
            is Effect.ShowRequestWishDialog -> {
                // The activity is passed twice: once to reach wishModel and once as the activity
                // for the wish request. The callback skips the request when sellCustNoEnc is empty
                // but still calls effect.onCallback.
                showCouponDialog(
                    activity,
                    activity.binding.root.rootView,
                    WishActionCallback(effect, activity, activity)
                )
            }
            is Effect.ShowRequestPasswordDialog -> {
                showCouponPasswordDialog(
                    activity,
                    activity.binding.root.rootView,
                    effect.onCallback
                )
            }
            is Effect.ShowRequestMobileConfirmDialog -> showCouponMobileConfirmDialog(
                activity,
                activity.binding.root.rootView,
                effect.onSMSConfirm,
                effect.onCallback
            )
            is Effect.StartActivityWithUrl -> AppUtils.routeUrlSimple(
                activity,
                effect.url
            )
            else -> {}
        }
    }
}
