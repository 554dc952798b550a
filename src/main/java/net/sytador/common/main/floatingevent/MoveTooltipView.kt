/*
 * Pill-shaped tooltip that opens a stored URL when tapped. The click handler is set once in init
 * on the inflated root. It routes eventUrl and then notifies the optional TooltipClickListener.
 * The caller sets text, text color and a tinted background through the setters, and toggles
 * visibility with show and hide.
 */
package net.sytador.common.main.floatingevent

import net.sytador.common.R
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import app.databinding.ImageTextBinding
import app.util2.AppUtils

open class MoveTooltipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: ImageTextBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.image_text, this, true)

    /**
     * Null until setEventUrl is called; a tap before that passes null to AppUtils.routeUrlSimple.
     */
    private var eventUrl: String? = null

    private lateinit var listener: TooltipClickListener

    interface TooltipClickListener {
        fun onTooltipClick()
    }

    init {
        binding.root.setOnClickListener {
            onTooltipClicked()
        }
    }

    private fun onTooltipClicked() {
        AppUtils.routeUrlSimple(context, eventUrl)
        // The listener is optional: this check lets taps still route the URL when setListener was
        // never called.
        if (::listener.isInitialized) {
            listener.onTooltipClick()
        }
    }

    fun setEventUrl(url: String) {
        eventUrl = url
    }

    fun setListener(listener: TooltipClickListener) {
        this.listener = listener
    }

    fun show() {
        // The fade targets alpha 1, but hide never lowers alpha, so it only animates when
        // something else set a lower alpha first.
        animate().alpha(1f)
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    fun setText(label: String) {
        binding.firstTextView.text = label
    }

    fun setTextColor(textColor: Int) {
        binding.firstTextView.setTextColor(textColor)
    }

    fun setBackGroundColor(backgroundColor: Int) {
        val backgroundDrawable = ResourcesCompat.getDrawable(resources, R.drawable.rectangle_circle_48, null)
        val buttonDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_close_12_pressed, null)

        // Both the pill background and the close icon get the same SRC_ATOP tint, which replaces
        // their drawn colours with backgroundColor while keeping each drawable's shape.
        backgroundDrawable?.colorFilter = PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP)
        buttonDrawable?.colorFilter = PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP)

        binding.firstTextView.background = backgroundDrawable
        binding.firstImageView.background = buttonDrawable
    }
}
