/*
 * Draws a speech bubble: a rounded rectangle with a shadow, a triangular pointer on the left or
 * right edge, and wrapped text inside. The size is fixed in the constructor. The width comes from
 * the text's single-line width plus padding and pointer room, capped at maxWidth, and the height
 * from the wrapped StaticLayout plus padding. The pointer path is built once in intrinsic-size
 * coordinates, while the rectangle follows the bounds set in onBoundsChange. Alpha and colour
 * filter reach all four paints; dither and bitmap filtering reach only the shadow paint.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.core.content.ContextCompat
import kotlin.math.min
import res.R.color as ColorRes
import res.R.dimen as DimenRes

internal class TextBubbleDrawable(
    context: Context,
    private val text: String,
    maxWidth: Float,
    private val direction: Direction,
) : Drawable() {

    private val padding = context.resources.getDimension(DimenRes.bubble_padding)
    private val cornerRadius = context.resources.getDimension(DimenRes.bubble_corner_radius)
    private val arrowWidth = context.resources.getDimension(DimenRes.bubble_arrow_width)
    private val arrowHeight = context.resources.getDimension(DimenRes.bubble_arrow_height)
    private val textSize = context.resources.getDimension(DimenRes.bubble_text_size)

    private val bounds = RectF()

    private val textColor = ContextCompat.getColor(context, ColorRes.bubble_text_color)
    private val fillColor = ContextCompat.getColor(context, ColorRes.bubble_fill_color)
    private val shadowColor = ContextCompat.getColor(context, ColorRes.shadow_color)

    private val textPaint = TextPaint()
    private val pointerPaint = Paint()
    private val pointerPath = Path()
    private val shadowPaint = Paint()
    private val fillPaint = Paint()
    private val shadowStyle = Dimensions(context)

    private val width: Int
    private val textLayout: StaticLayout
    private val height: Int

    init {
        // The text paint must be set up before the text is measured
        configureTextPaint()
        // For example, with a text width of 100, padding 8, arrowHeight 10 and maxWidth 200, the
        // width is 126 and the text region is 126 − 10 − 16 = 100, so the text fits on one line.
        // With maxWidth 80 the region is 54 and the text wraps. Padding is truncated to an int
        // before doubling.
        width = measureWidth(maxWidth)
        val textRegionWidth = width - arrowHeight.toInt() - padding.toInt() * 2
        textLayout = StaticLayout(
            text, textPaint, textRegionWidth,
            Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false,
        )
        height = textLayout.height + 2 * padding.toInt()
        configureFillPaint()
        configureShadowPaint()
        configureStrokePaint()
        buildArrowPath()
    }

    private fun measureWidth(maxWidth: Float): Int {
        val naturalWidth = textPaint.measureText(text) + 2 * padding + arrowHeight
        return if (naturalWidth <= maxWidth) naturalWidth.toInt() else maxWidth.toInt()
    }

    private fun computeArrowPoints(): Array<Pair<Float, Float>> {
        // The pointer's vertical centre is the smaller of half the height and half the shadow
        // margin, so on tall bubbles it sits near the top. The tip is at x = 0 and the base at x =
        // arrowWidth, arrowWidth tall.
        val centerY = min(height / 2f, shadowStyle.margin / 2f)
        val leftEdge = 0f
        val rightEdge = arrowWidth

        val raw = arrayOf(
            Pair(leftEdge, centerY),
            Pair(rightEdge, centerY - arrowWidth / 2),
            Pair(rightEdge, centerY + arrowWidth / 2),
        )
        return when (direction) {
            Direction.LEFT -> raw
            // RIGHT mirrors the x values across the width. With width 126 and arrowWidth 12, the
            // tip moves to x = 126 and the base to x = 114.
            Direction.RIGHT -> raw.map { Pair(width - it.first, it.second) }.toTypedArray()
        }
    }

    private fun configureFillPaint() = fillPaint.apply {
        isAntiAlias = true
        isDither = true
        color = fillColor
    }

    private fun configureShadowPaint() = shadowPaint.apply {
        isAntiAlias = true
        isDither = true
        color = fillColor
        setShadowLayer(shadowStyle.bottomMargin, shadowStyle.closeSize, shadowStyle.closeMargin, shadowColor)
    }

    private fun configureTextPaint() = textPaint.apply {
        isAntiAlias = true
        color = textColor
        textAlign = Paint.Align.LEFT
        textSize = this@TextBubbleDrawable.textSize
    }

    /**
     * FILL_AND_STROKE with a 4 px stroke grows the triangle by about 2 px on each side, so it
     * overlaps the rectangle's edge. It also gets its own shadow.
     */
    private fun configureStrokePaint() = pointerPaint.apply {
        strokeWidth = 4f
        color = fillColor
        style = Paint.Style.FILL_AND_STROKE
        isAntiAlias = true
        setShadowLayer(shadowStyle.bottomMargin, shadowStyle.closeSize, shadowStyle.closeMargin, shadowColor)
    }

    /**
     * Moving to the last point and then drawing lines through all three traces the triangle once,
     * and close() seals it.
     */
    private fun buildArrowPath() {
        val pts = computeArrowPoints()
        pointerPath.apply {
            fillType = Path.FillType.EVEN_ODD
            moveTo(pts[2].first, pts[2].second)
            pts.forEach { lineTo(it.first, it.second) }
            close()
        }
    }

    /**
     * The drawing order is: shadowed rectangle, shadowed pointer, then the plain fill drawn over
     * both, so only the outer shadows and the pointer tip remain visible. The pointer and the text
     * are placed from the canvas origin, not from bounds.left or bounds.top. On the left-pointing
     * side the text is shifted past the pointer inset.
     */
    override fun draw(canvas: Canvas) {
        val bubbleRect = when (direction) {
            Direction.LEFT -> RectF(bounds.left + arrowHeight, bounds.top, bounds.right, bounds.bottom)
            Direction.RIGHT -> RectF(bounds.left, bounds.top, bounds.right - arrowHeight, bounds.bottom)
        }
        canvas.drawRoundRect(bubbleRect, cornerRadius, cornerRadius, shadowPaint)
        canvas.drawPath(pointerPath, pointerPaint)
        canvas.drawRoundRect(bubbleRect, cornerRadius, cornerRadius, fillPaint)
        canvas.save()
        val textOffsetX = when(direction){
            Direction.LEFT -> arrowHeight + padding
            Direction.RIGHT -> padding
        }
        canvas.translate(textOffsetX, padding)
        textLayout.draw(canvas)
        canvas.restore()
    }

    override fun getIntrinsicHeight() = height
    override fun getIntrinsicWidth() = width

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        this.bounds.set(bounds)
    }

    /**
     * The change check reads only shadowPaint's alpha. This works because all four paints are
     * always set together.
     */
    override fun setAlpha(alpha: Int) {
        if (shadowPaint.alpha != alpha) {
            shadowPaint.alpha = alpha
            fillPaint.alpha = alpha
            pointerPaint.alpha = alpha
            textPaint.alpha = alpha
            invalidateSelf()
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        shadowPaint.colorFilter = colorFilter
        fillPaint.colorFilter = colorFilter
        pointerPaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun setDither(dither: Boolean) {
        shadowPaint.isDither = dither
        invalidateSelf()
    }

    override fun setFilterBitmap(filterBitmap: Boolean) {
        shadowPaint.isFilterBitmap = filterBitmap
        invalidateSelf()
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
