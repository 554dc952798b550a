package net.sytador.common.shopping.move

import android.text.TextUtils
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel

/**
 * Dialog confirm action: adds the shop of the request to the wish list, if any, then runs the
 * request's own action.
 */
internal class CouponActionRunnable(
    private val effect: CouponViewModel.SideEffect,
    private val activity: MoveMainActivity
) : Function0<Unit> {
    override fun invoke() {
        // The effect must be a ShowRequestWishDialog; any other type fails this cast.
        val wishRequest = (effect as CouponViewModel.SideEffect.ShowRequestWishDialog)
        if (!TextUtils.isEmpty(wishRequest.sellCustNoEnc)) {
            // Loading is cleared before the shop wish is sent. The request's action runs whether
            // or not a seller code is present.
            MoveMainActivity.getWishModelOf(activity)?.hideLoading()
            MoveMainActivity.getWishModelOf(activity)?.requestWish(activity, false, wishRequest.sellCustNoEnc, true)
        }
        wishRequest.onCallback.invoke()
    }
}
