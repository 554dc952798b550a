/*
 * Confirm action for CouponViewModel's wish dialog. With a non-empty seller number it hides the
 * wish model's loading and sends a follow request, then in every case runs the effect's callback.
 */
package net.sytador.common.shopping.move.sellershop

import android.text.TextUtils
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel

internal class CouponWishCallback(
    val message: String,
    val activity: MoveSellerShopActivity,
    val effect: CouponViewModel.SideEffect.ShowRequestWishDialog
) : () -> Unit {
    override fun invoke() {
        if (!TextUtils.isEmpty(message)) {
            activity.wishModel?.hideLoading()
            // The seller shop is followed (false: not followed yet; requestShopWish).
            activity.wishModel?.requestWish(activity, false, message, true)
        }
        // This sits outside the check, so the effect's callback runs even when no request was
        // made.
        effect.onCallback()
    }
}
