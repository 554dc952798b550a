package net.sytador.common.shopping.move

import android.text.TextUtils
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel

/**
 * Snackbar action: updates the wish state for the event's goods, if any, then runs the event's own action.
 */
internal class CouponActionRunnable(
    private val effect: CouponViewModel.SideEffect,
    private val activity: MoveMainActivity
) : Function0<Unit> {
    override fun invoke() {
        // The effect must be a SnackbarEvent; any other type fails this cast.
        val snackResultData = (effect as CouponViewModel.SideEffect.SnackbarEvent)
        if (!TextUtils.isEmpty(snackResultData.goodsCode)) {
            // Wish state is reset to false before toggling. The event's action runs whether or not
            // a goods code is present.
            MoveMainActivity.getWishModelOf(activity)?.setWishState(false)
            MoveMainActivity.getWishModelOf(activity)?.toggleWish(activity, false, snackResultData.goodsCode, true)
        }
        snackResultData.onAction.invoke()
    }
}
