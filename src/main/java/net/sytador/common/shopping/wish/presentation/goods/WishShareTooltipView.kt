/*
 * A dismissible tooltip whose arrow icon can be lined up with a given horizontal position. Closing
 * it through the right icon writes to AppPreferences and hides the view, and isExpired compares
 * that stored preference with the current time.
 */
package net.sytador.common.shopping.wish.presentation.goods

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ImageTextItemBinding2
import app.media.DimenUtil
import net.sytador.common.R
import net.sytador.common.data.preference.AppPreferences

open class WishShareTooltipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ImageTextItemBinding2

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.image_text_item, this, true)

        binding.rightIcon.setOnClickListener { onDismissClick(context, this, it) }
        binding.root.setOnClickListener { onTooltipClick(it) }
    }

    /**
     * True once the current time in milliseconds is past the value stored as
     * wishShareTooltipCloseDelay.
     */
    fun isExpired(): Boolean {
        return System.currentTimeMillis() > AppPreferences.getInstance(context).wishShareTooltipCloseDelay
    }

    /**
     * wishCenterPos is a pixel offset from the start edge; the arrow's start margin becomes that
     * offset plus the base_space_12dp dimension, and reassigning layoutParams makes the view lay
     * out again.
     */
    fun setArrowPos(wishCenterPos: Int) {
        val arrowParam = binding.leftIcon.layoutParams as ViewGroup.MarginLayoutParams
        arrowParam.marginStart = wishCenterPos + DimenUtil.getDimenPixel(context, R.dimen.base_space_12dp)
        binding.leftIcon.layoutParams = arrowParam
    }

    companion object {
        @JvmStatic
        private fun onDismissClick(context: Context, tooltipView: WishShareTooltipView, v: View) {
            AppPreferences.getInstance(context).setWishShareTooltipCloseDelay(14)
            tooltipView.visibility = View.GONE
        }

        // Consumes clicks on the tooltip so they do not reach the views below it
        @JvmStatic
        private fun onTooltipClick(v: View) {

        }
    }
}
