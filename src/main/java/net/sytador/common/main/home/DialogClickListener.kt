/*
 * Confirm-dialog listener whose positive and negative buttons both just dismiss the given dialog.
 */
package net.sytador.common.main.home

import app.ui.dialog.ConfirmDialog

class DialogClickListener(private val dialog: ConfirmDialog) : ConfirmDialog.ConfirmListener {

    override fun onNegativeClick() {
        dialog.dismiss()
    }

    override fun onPositiveClick() {
        dialog.dismiss()
    }

}
