/*
 * Confirm-dialog listener that dismisses the dialog on either button without other action.
 */
package net.sytador.common.newweb

import app.ui.dialog.ConfirmDialog

class DialogCloseListener internal constructor(private val dialog: ConfirmDialog) : ConfirmDialog.ConfirmListener {

    override fun onPositiveClick() {
        dialog.dismiss()
    }

    override fun onNegativeClick() {
        dialog.dismiss()
    }
}
