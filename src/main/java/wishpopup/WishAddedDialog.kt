package wishpopup

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The notice shown once an item was added to the wish list: a message and one button. */
class WishAddedDialog(context: Context, message: String) {

    private var onButtonClick: (() -> Unit)? = null

    private val dialog: Dialog = AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { _, _ -> onButtonClick?.invoke() }
        .create()

    fun setOnButtonClickListener(listener: () -> Unit) {
        onButtonClick = listener
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
