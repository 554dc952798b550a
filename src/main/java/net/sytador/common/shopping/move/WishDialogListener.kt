/*
 * Handles the two buttons of a wish list message dialog. Confirming applies the given guest items,
 * and declining cancels the wish list and shows the wish popup. Either choice then dismisses the
 * dialog.
 */
package net.sytador.common.shopping.move

import app.ui.dialog.MessageDialog
import net.sytador.common.domain.models.wish.WishGuestGoods

class WishDialogListener internal constructor(
    private val activity: MoveMainActivity,
    private val list: List<WishGuestGoods>,
    private val dialog: MessageDialog
) : MessageDialog.ConfirmListener {
    override fun onNegativeClick() {
        // Each wish model call is skipped when the activity has no wish model, but the dialog is
        // still dismissed.
        MoveMainActivity.getWishModelOf(activity)?.cancelWishList()
        MoveMainActivity.getWishModelOf(activity)?.showWishPopup()
        dialog.dismiss()
    }

    override fun onPositiveClick() {
        MoveMainActivity.getWishModelOf(activity)?.applyWishList(list)
        dialog.dismiss()
    }
}
