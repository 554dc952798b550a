/*
 * Draws a bitmap clipped to a circle of a fixed diameter, optionally with a drop shadow under it.
 * The constructor crops the centre of the source to a square, scales it to diameter × diameter,
 * and puts it in a clamped BitmapShader on bitmapPaint. draw fills an oval over the current bounds
 * with that paint, so the image shows only inside the oval. Bounds are copied in onBoundsChange,
 * and alpha, colour filter, dither and filtering settings reach only the bitmap paint.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import res.R.color as ColorRes

internal class CircleImageDrawable(
    context: Context,
    sourceBitmap: Bitmap,
    private val diameter: Int,
    private val withShadow: Boolean,
) : Drawable() {

    private val bounds = RectF()
    private val shadowColor = ContextCompat.getColor(context, ColorRes.shadow_color)
    private val shadowStyle = Dimensions(context)

    private val bitmapPaint = Paint()
    private val shadowPaint = Paint()

    init {
        val processed = cropAndScale(sourceBitmap)
        val shader = BitmapShader(processed, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        configureBitmapPaint(shader)
        if (withShadow) configureShadowPaint()
    }

    /**
     * Takes the largest centred square and scales it with filtering. For example, a 300×200 source
     * gives side 200, cropX 50 and cropY 0, so the middle 200×200 is scaled to diameter ×
     * diameter.
     */
    private fun cropAndScale(src: Bitmap): Bitmap {
        val side = minOf(src.width, src.height)
        val cropX = (src.width - side) / 2
        val cropY = (src.height - side) / 2
        val cropped = Bitmap.createBitmap(src, cropX, cropY, side, side)
        return Bitmap.createScaledBitmap(cropped, diameter, diameter, true)
    }

    /**
     * The fill colour is transparent, so only the shadow layer shows. The shadow's blur radius, x
     * offset and y offset come from the Dimensions fields in that order.
     */
    private fun configureShadowPaint() = shadowPaint.apply {
        color = Color.TRANSPARENT
        setShadowLayer(
            shadowStyle.bottomMargin,
            shadowStyle.closeSize,
            shadowStyle.closeMargin,
            shadowColor,
        )
    }

    private fun configureBitmapPaint(shader: BitmapShader) = bitmapPaint.apply {
        isAntiAlias = true
        isDither = true
        this.shader = shader
    }

    /**
     * The shadow oval is drawn first so the image covers it. Both ovals use the same bounds, so
     * the result is a circle only when the bounds are square. The shader has no matrix, so the
     * bitmap is anchored at the canvas origin and its edge pixels are clamped beyond the diameter.
     */
    override fun draw(canvas: Canvas) {
        if (withShadow) canvas.drawOval(bounds, shadowPaint)
        canvas.drawOval(bounds, bitmapPaint)
    }

    override fun getIntrinsicHeight() = diameter

    override fun getIntrinsicWidth() = diameter

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        this.bounds.set(bounds)
    }

    /**
     * The drawable only invalidates when the alpha actually changes.
     */
    override fun setAlpha(alpha: Int) {
        if (bitmapPaint.alpha != alpha) {
            bitmapPaint.alpha = alpha
            invalidateSelf()
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        bitmapPaint.colorFilter = colorFilter
    }

    override fun setDither(dither: Boolean) {
        bitmapPaint.isDither = dither
        invalidateSelf()
    }

    override fun setFilterBitmap(filterBitmap: Boolean) {
        bitmapPaint.isFilterBitmap = filterBitmap
        invalidateSelf()
    }

    /**
     * Translucent because everything outside the oval is left transparent.
     */
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
