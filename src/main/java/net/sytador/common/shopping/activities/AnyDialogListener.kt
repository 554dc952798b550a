/*
 * Dialog callbacks that keep the shopping activity and its main view model in step with a dialog's
 * state.
 */
package net.sytador.common.shopping.activities

import app.dialog.DialogListener

internal class AnyDialogListener(private val activity: ShoppingMainActivity) : DialogListener {
    override fun onVisibilityChanged(visible: Boolean) {
        // Any visibility change closes search first, whether the dialog is shown or hidden.
        activity.setSearchOpen(false)
        activity.mainViewModel?.showAnyDialog(false, visible)
    }

    override fun onDismiss() {
        // The activity is resumed before the view model is told that no dialog is showing.
        activity.resumeActivity()
        activity.mainViewModel?.showAnyDialog(false, false)
    }
}
