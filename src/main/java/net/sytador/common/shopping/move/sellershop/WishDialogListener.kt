/*
 * Button handler for a wish MessageDialog. Both buttons dismiss the dialog after acting through
 * the activity's nullable wishModel.
 */
package net.sytador.common.shopping.move.sellershop

import app.ui.dialog.MessageDialog

class WishDialogListener internal constructor(
    private val activity: MoveSellerShopActivity,
    private val list: List<Any>,
    private val dialog: MessageDialog
) : MessageDialog.ConfirmListener {

    override fun onNegativeClick() {
        activity.wishModel?.hideWishPopup()
        // The negative button hides the wish popup and then shows it again.
        activity.wishModel?.showWishPopup()
        dialog.dismiss()
    }

    override fun onPositiveClick() {
        // The positive button applies the list given at construction.
        activity.wishModel?.applyWishList(list)
        dialog.dismiss()
    }
}
