package net.sytador.common.shopping.move.sellershop

import android.text.TextUtils
import net.sytador.common.shopping.move.aldevex.viewmodel.MoveCouponViewModel

internal class WishActionCallback(
    private val effect: MoveCouponViewModel.Effect.ShowRequestWishDialog,
    private val activity: MoveSellerShopActivity,
    private val requestActivity: MoveSellerShopActivity
) : () -> Unit {
    override fun invoke() {
        // A wish is requested only for a non-empty sellCustNoEnc, and loading is cleared first. If
        // wishModel is null, nothing is requested.
        if (!TextUtils.isEmpty(effect.sellCustNoEnc)) {
            activity.wishModel?.hideLoading()
            // The wish is the seller shop's (not a goods wish), shown with the wish popup.
            activity.wishModel?.requestWish(
                context = requestActivity,
                add = true,
                gdNo = effect.sellCustNoEnc,
                analytics = null,
                imageUrl = null,
                showPopup = true,
                isGoods = false
            )
        }
        // Runs whether or not a wish request was sent.
        effect.onCallback()
    }
}
