/*
 * Renders one label whose text is the bound string inserted into a format string resource, with a
 * foreground color span applied to the start of the result. The adapter-facing bindData(Any?)
 * casts the item to String? and forwards it to the typed overload.
 */
package app.move.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.SingleTextBinding3
import net.sytador.common.shopping.search.BaseViewHolder

class HighlightedTextViewHolder(layoutId: Int, parent: ViewGroup) : BaseViewHolder<Any>(
    LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
) {
    private val binding: SingleTextBinding3 = requireNotNull(DataBindingUtil.bind(itemView))
    private val context: Context = parent.context

    fun bindData(text: String?) {
        val formatString =
            itemView.context.getString(2131886873)
        val formatText = String.format(formatString, text)
        val builder = SpannableString(formatText)

        val highlightColorSpan = ForegroundColorSpan(
            ContextCompat.getColor(
                context, 2131099735
            )
        )

        // The span runs from index 0 for as many characters as the inserted text has, so it covers
        // exactly that text only when the format begins with its placeholder; for example, text
        // "abc" colors characters 0 to 3. A null text throws here because of !!.
        builder.setSpan(
            highlightColorSpan,
            0,
            text!!.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // BufferType.SPANNABLE keeps the color span on the label.
        binding.label.setText(builder, TextView.BufferType.SPANNABLE)
    }

    override fun bindData(data: Any?) {
        bindData(data as String?)
    }
}
