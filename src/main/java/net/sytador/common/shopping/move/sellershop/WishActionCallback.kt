/*
 * Confirm action for MoveCouponViewModel's wish dialog. When sellCustNoEnc is non-empty it hides
 * the wish model's loading and sends a follow request, with requestActivity as the request's
 * activity.
 */
package net.sytador.common.shopping.move.sellershop

import android.text.TextUtils
import net.sytador.common.shopping.move.aldevex.viewmodel.MoveCouponViewModel

internal class WishActionCallback(
    private val effect: MoveCouponViewModel.Effect.ShowRequestWishDialog,
    private val activity: MoveSellerShopActivity,
    private val requestActivity: MoveSellerShopActivity
) : () -> Unit {
    override fun invoke() {
        // TextUtils.isEmpty is true for both null and an empty string, so a missing seller number
        // skips the request entirely.
        if (!TextUtils.isEmpty(effect.sellCustNoEnc)) {
            activity.wishModel?.hideLoading()
            // The seller shop is followed (false: not followed yet; requestShopWish).
            activity.wishModel?.requestWish(requestActivity, false, effect.sellCustNoEnc, true)
        }
        // This is outside the check, so the effect's callback runs whether or not a request was
        // sent.
        effect.onCallback()
    }
}
