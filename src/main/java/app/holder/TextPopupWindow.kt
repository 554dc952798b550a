/*
 * A popup 260dp wide and as tall as its content that shows styled text from a data-bound layout.
 * It appears as a dropdown under an anchor view.
 */
package app.holder

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.LinearTextBinding
import app.util2.AppUtils as DisplayUtils

class TextPopupWindow(context: Context) : PopupWindow(
    null,
    DisplayUtils.dpToPx(context, 260.0f).toInt(),
    WindowManager.LayoutParams.WRAP_CONTENT
) {

    private val binding: LinearTextBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        contentView = inflater.inflate(R.layout.linear_text, null)

        // Unclipped, so the popup may extend past the screen edge. It is also focusable, so it
        // takes input while shown.
        isClippingEnabled = false
        isOutsideTouchable = true
        isFocusable = true
        // Throws if the inflated view cannot be bound.
        binding = requireNotNull(DataBindingUtil.bind<LinearTextBinding>(contentView))
    }

    private fun showWhenShown(anchor: View) {
        if (anchor.isShown) {
            // Offset 5 pixels below the anchor, with no horizontal shift.
            showAsDropDown(anchor, 0, 5)
        }
    }

    fun setPopupText(text: SpannableString) {
        binding.valueText.text = text
    }

    fun showAnchored(anchor: View) {
        // Deferred to the anchor's message queue so it runs after work already queued there. It is
        // skipped if the anchor is no longer shown by then.
        anchor.post({
            showWhenShown(anchor)
        })
    }

}
