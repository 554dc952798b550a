/*
 * The delete target: a square image view of side iconWidth, pinned to the bottom centre of its
 * RelativeLayout parent with iconMargin below it.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import res.R

@SuppressLint("ViewConstructor")
internal class DeleteButton(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    init {
        val dimension = Dimensions(context)
        layoutParams = RelativeLayout.LayoutParams(dimension.iconWidth.toInt(), dimension.iconWidth.toInt()).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            bottomMargin = dimension.iconMargin.toInt()
        }
        ContextCompat.getDrawable(context, R.drawable.delete_button).also {
            setImageDrawable(it)
        }
        // Starts hidden. BaseDraggableLayout shows it while a drag moves and hides it when the
        // drag ends.
        visibility = View.GONE
    }
}
