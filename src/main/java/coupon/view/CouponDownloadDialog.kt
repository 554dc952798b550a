/*
 * Builds a confirm dialog from the dialog_confirm layout with its message row hidden, and lets the
 * caller attach a single confirm action that takes the place of the default close on OK.
 */
package coupon.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import net.sytador.common.R

/**
 * Asks before downloading coupons (dialog_confirm: the title, OK and cancel). OK runs the confirm
 * listener, which closes the dialog itself; cancel and back just close it.
 */
class CouponDownloadDialog(context: Context, title: String) : Dialog(context) {

    /**
     * Stays null until setOnConfirmListener is called, and while it is null a tap on OK only
     * dismisses the dialog.
     */
    private var onConfirm: (() -> Unit)? = null

    init {
        val childLayout = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null, true)
        childLayout.findViewById<TextView>(R.id.dialog_confirm_title)!!.text = title
        childLayout.findViewById<TextView>(R.id.dialog_confirm_message)!!.visibility = View.GONE
        childLayout.findViewById<Button>(R.id.dialog_confirm_ok)!!.apply {
            setText(R.string.coupon_download)
            // invoke() returns Unit, which is never null, so dismiss() runs only when no listener
            // is set; with a listener the dialog stays open unless the listener dismisses it.
            setOnClickListener { onConfirm?.invoke() ?: dismiss() }
        }
        childLayout.findViewById<Button>(R.id.dialog_confirm_cancel)!!.apply {
            setText(R.string.cancel)
            setOnClickListener { dismiss() }
        }
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The platform requires requestWindowFeature before setContentView and throws if it comes
        // after, so these two lines must keep this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(childLayout)
    }

    /**
     * The click handler reads onConfirm at tap time, so this may be called after construction;
     * each call replaces the earlier listener.
     */
    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }
}
