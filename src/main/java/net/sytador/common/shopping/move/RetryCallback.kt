/*
 * Resumes the activity when its dialog is dismissed and does nothing when the dialog's visibility
 * changes.
 */
package net.sytador.common.shopping.move

import app.dialog.DialogListener

class RetryCallback internal constructor(private val activity: MoveMainActivity) : DialogListener {
    override fun onVisibilityChanged(isVisible: Boolean) {}

    override fun onDismiss() {
        MoveMainActivity.resumeActivity(activity)
    }
}
