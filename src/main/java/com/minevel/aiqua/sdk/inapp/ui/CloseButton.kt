/*
 * Shows a close icon drawn as a circle, with or without a shadow.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import res.R

@SuppressLint("ViewConstructor")
internal class CloseButton : AppCompatImageView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)
    constructor(context: Context) : super(context, null, 0)

    fun setDrawable(hasShadow: Boolean) {
        val dim = Dimensions(context)
        val drawableResource = if (hasShadow) R.drawable.close_with_shadow else R.drawable.close_without_shadow
        // The cast requires the resource to be a bitmap drawable. Its bitmap is wrapped in a
        // CircleImageDrawable that uses the corner_radius dimension truncated to Int.
        val drawable = ContextCompat.getDrawable(context, drawableResource) as BitmapDrawable
        setImageDrawable(CircleImageDrawable(getContext(), drawable.bitmap, dim.radius.toInt(), hasShadow))
    }
}
