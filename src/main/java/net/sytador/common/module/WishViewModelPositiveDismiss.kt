/*
 * Listener whose positive click dismisses the dialog, while a negative click does nothing.
 */
package net.sytador.common.module

import app.ui.dialog.ConfirmDialog

class WishViewModelPositiveDismiss(
    private val dialog: ConfirmDialog,
) : ConfirmDialog.ConfirmListener {
    override fun onPositiveClick() {
        dialog.dismiss()
    }

    override fun onNegativeClick() {
        // nothing to do
    }
}
