/*
 * Shows a full-width bottom sheet built through data binding, turns two fixed substrings of its
 * text views into tappable spans, and lets the title dismiss the sheet. The framework calls
 * onCreate, onCreateDialog, onCreateView and then onViewCreated, so the theme, window size,
 * binding and click wiring are set up in that order. One span opens a fixed help page, while the
 * other calls onLinkClick, which the host sets.
 */
package net.sytador.common.shopping.move.common

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.databinding.DetailBinding
import net.sytador.common.R
import app.util2.AppUtils

@StabilityInferred(parameters = 0)
class MoveTerminationBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Assigned only in onCreateView, so reading it any earlier throws because it is lateinit.
     */
    lateinit var binding: DetailBinding

    /**
     * Called when the website text is tapped. When it is null, that tap does nothing.
     */
    var onLinkClick: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onCreateDialog builds the dialog, or the theme is not applied.
        setStyle(STYLE_NORMAL, R.style.MoveBottomSheetDialogTheme);
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 전체 View 폭 설정
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.apply {
            window?.apply {
                // Width spans the screen and height fits the content. The safe call skips both
                // when the dialog has no window.
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                attributes?.windowAnimations = R.style.BottomSheetHappyMoveStyle
            }
        }

        return dialog;
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent. bind returns null when the layout is not a data-binding
        // layout, and that null is turned into an exception here.
        binding = DataBindingUtil.bind<DetailBinding>(View.inflate(context, R.layout.dialog_move_termination, null)) ?: throw IllegalArgumentException("Required value was null.")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvQoo10jp.linkifyWebsiteLink()
        binding.tvHelp.linkifyHelpLink()
        binding.titleView.setOnClickListener { onCloseClick(it) }
    }


    private fun TextView.linkifyHelpLink() {
        // Converting to a plain String drops any spans already on the text, so the result carries
        // only the span added below.
        val text = text.toString()

        // Only the first occurrence is linked. If the marker is missing, the text is left
        // untouched.
        val startIndex = text.indexOf("[ヘルプ]")
        if (startIndex == -1) {
            return
        }

        val spannableString = SpannableString(text)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val ncmNo = "E16"
                val url = "https://www.shop.example/CS/NHelpFaqList.aspx?searchkind=$ncmNo&_zucks_suid=SUID_PLACEHOLDER"
                AppUtils.routeUrlSimple(widget.context, url)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = this@MoveTerminationBottomSheetDialog.resources.getColor(R.color.color_da2d20, null)
            }
        }

        // For the text "ab[ヘルプ]", startIndex is 2 and the marker is 5 characters long, so the span
        // runs from 2 to 7. EXCLUSIVE_EXCLUSIVE keeps text inserted at either end out of the span.
        val endIndex = startIndex + "[ヘルプ]".length
        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        this.text = spannableString
        // LinkMovementMethod routes taps to the ClickableSpan; without it the span is drawn but
        // never clicked. The transparent highlight hides the tap selection colour.
        this.movementMethod = LinkMovementMethod.getInstance()
        this.highlightColor = Color.TRANSPARENT
    }

    fun TextView.linkifyWebsiteLink() {
        val text = text.toString()

        val startIndex = text.indexOf("www.shop.example")
        if (startIndex == -1) {
            return
        }

        val spannableString = SpannableString(text)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Delegates to the host's callback instead of opening a page itself.
                onLinkClick?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = this@MoveTerminationBottomSheetDialog.resources.getColor(R.color.color_ea2866, null)
            }
        }

        val endIndex = startIndex + "www.shop.example".length
        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        this.text = spannableString
        this.movementMethod = LinkMovementMethod.getInstance()
        this.highlightColor = Color.TRANSPARENT
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    companion object
}
