/*
 * Handles the wish-list message dialog: confirming applies the pending list, and cancelling drops
 * it and reopens the wish popup. The dialog is dismissed either way.
 */
package net.sytador.common.newweb

import app.ui.dialog.MessageDialog
import net.sytador.common.module.WishViewModel

class WishListDialogListener internal constructor(private val activity: ShoppingWebActivity,
                             private val list: List<Any>,
                             private val dialog: MessageDialog) : MessageDialog.ConfirmListener {

    override fun onPositiveClick() {
        val wishViewModel: WishViewModel = activity.wishViewModel
        // The list is passed as given to the view model, with no filtering here.
        wishViewModel.applyWishList(list)
        dialog.dismiss()
    }

    override fun onNegativeClick() {
        activity.wishViewModel.cancelWishList()
        // The popup is shown again after the cancel so the user can choose again.
        activity.wishViewModel.showWishPopup()
        dialog.dismiss()
    }
}
