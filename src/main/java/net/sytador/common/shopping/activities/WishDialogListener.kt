/*
 * Two-button wish confirmation; both buttons dismiss the dialog, and a null wishViewModel skips
 * only the wish calls.
 */
package net.sytador.common.shopping.activities

import app.ui.dialog.MessageDialog

internal class WishDialogListener(private val activity: ShoppingMainActivity, private val list: List<*>, private val dialog: MessageDialog) : MessageDialog.ConfirmListener {

    override fun onNegativeClick() {
        // Cancelling the pending wishes is followed by showing the wish popup again.
        activity.wishViewModel?.cancelWishList()
        activity.wishViewModel?.showWishPopup()
        dialog.dismiss()
    }

    override fun onPositiveClick() {
        // Applies the list given at construction, not a list read when the button is clicked.
        activity.wishViewModel?.applyWishList(list)
        dialog.dismiss()
    }
}
