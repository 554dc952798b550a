/*
 * Draws a speech-balloon background behind the children of a ConstraintLayout: a rounded rectangle
 * filled with a diagonal gradient, with a triangular arrow on one side and an optional border. The
 * geometry comes from XML attributes read once in init and can be changed later through setArrow
 * and setTrianglePosition. onMeasure sets the padding on the arrow side to the arrow's size so
 * children stay clear of it. onDraw builds the rectangle inset by the arrow and by half the
 * stroke, then merges it with the triangle into one path that is filled and stroked.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import net.sytador.common.R

class CustomBalloonLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * The side of the rectangle that the arrow sticks out from.
     */
    enum class Direction { TOP, BOTTOM, LEFT, RIGHT }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Set up only in init, so border values are fixed after construction.
     */
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Reused across draws; op() replaces its contents with the union on each frame.
     */
    private val balloonPath = Path()

    private var cornerRadius = dpToPx(4f) // Default: 4dp
    private var arrowWidth = dpToPx(14f)  // Default: 14dp
    private var arrowHeight = dpToPx(8f)  // Default: 8dp

    private var direction: Direction = Direction.TOP

    private var gradientStart = 0
    private var gradientEnd = 0

    private var borderWidth = 0f
    private var borderColor = 0

    /**
     * The arrow center in pixels along the arrow's side; null centers it.
     */
    private var trianglePosition: Float? = null

    init {
        // Load XML attributes
        gradientStart = ContextCompat.getColor(context, R.color.color_ff92b0)
        gradientEnd = ContextCompat.getColor(context, R.color.color_ff6784)
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CustomBalloonLayout, 0, 0)
            try {
                cornerRadius = typedArray.getDimension(R.styleable.CustomBalloonLayout_cornerRadius, cornerRadius)
                arrowWidth = typedArray.getDimension(R.styleable.CustomBalloonLayout_arrowWidth, arrowWidth)
                arrowHeight = typedArray.getDimension(R.styleable.CustomBalloonLayout_arrowHeight, arrowHeight)
                gradientStart = typedArray.getColor(R.styleable.CustomBalloonLayout_gradientStartColor, gradientStart)
                gradientEnd = typedArray.getColor(R.styleable.CustomBalloonLayout_gradientEndColor, gradientEnd)
                val dirInt = typedArray.getInt(
                    R.styleable.CustomBalloonLayout_direction,
                    direction.ordinal,
                )
                // Attribute values 0 to 3 map to TOP, BOTTOM, LEFT and RIGHT by ordinal, and any
                // other value throws ArrayIndexOutOfBoundsException.
                direction = Direction.values()[dirInt]

                borderWidth = typedArray.getDimension(R.styleable.CustomBalloonLayout_borderWidth, 0f)
                borderColor = typedArray.getColor(R.styleable.CustomBalloonLayout_borderColor, Color.TRANSPARENT)

                // Nullable float attribute
                if (typedArray.hasValue(R.styleable.CustomBalloonLayout_trianglePosition)) {
                    trianglePosition = typedArray.getDimension(R.styleable.CustomBalloonLayout_trianglePosition, 0f)
                }
            } finally {
                typedArray.recycle()
            }
        }
        // Configured after the attributes are read so that the border values from XML apply.
        strokePaint.apply {
            style = Paint.Style.STROKE
            color = borderColor
            strokeWidth = borderWidth
            strokeJoin = Paint.Join.ROUND
        }

        // ViewGroups skip onDraw by default; without this call the balloon would not be drawn.
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    private fun dpToPx(dp: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics,
    )

    /**
     * The arguments are in dp and converted here, unlike the XML attributes, which are already
     * dimensions. requestLayout is needed because onMeasure derives the padding from the arrow
     * size.
     */
    fun setArrow(newDirection: Direction, width: Float, height: Float, radius: Float) {
        this.direction = newDirection
        this.arrowWidth = dpToPx(width)
        this.arrowHeight = dpToPx(height)
        this.cornerRadius = dpToPx(radius)

        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Recreated on each draw so the gradient always spans the current size, from the top-left
        // to the bottom-right corner.
        fillPaint.shader = LinearGradient(
            0f, 0f, width.toFloat(), height.toFloat(),
            gradientStart, gradientEnd, Shader.TileMode.CLAMP,
        )

        // The stroke is centered on the path, so insetting by half its width keeps the outer half
        // inside the view. For example, a 2px border gives an inset of 1px.
        val strokeInset = if (borderWidth > 0f) borderWidth / 2f else 0f

        // Example: TOP, a 200×100 view, arrowHeight 8 and inset 1 give the rectangle (1, 9, 199,
        // 99).
        val rect = RectF(
            (if (direction == Direction.LEFT) arrowWidth else 0f) + strokeInset,
            (if (direction == Direction.TOP) arrowHeight else 0f) + strokeInset,
            (if (direction == Direction.RIGHT) width - arrowWidth else width.toFloat()) - strokeInset,
            (if (direction == Direction.BOTTOM) height - arrowHeight else height.toFloat()) - strokeInset,
        )

        val path = Path()
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)

        val arrowPath = Path()
        when (direction) {
            Direction.TOP, Direction.BOTTOM -> {
                val half = arrowWidth / 2f
                // Keeps the triangle's base within the rectangle. With left 1, right 199 and
                // arrowWidth 14, half is 7, so pos stays between 8 and 192, and a position of 300
                // draws at 192. If the rectangle is narrower than the arrow, the range is empty
                // and coerceIn throws.
                val pos = (trianglePosition ?: width / 2f).coerceIn(rect.left + half, rect.right - half)

                if (direction == Direction.TOP) {
                    arrowPath.moveTo(pos - half, rect.top)
                    // The tip ends at strokeInset rather than 0 so the stroke at the tip stays
                    // inside the view.
                    arrowPath.lineTo(pos, strokeInset)
                    arrowPath.lineTo(pos + half, rect.top)
                } else {
                    arrowPath.moveTo(pos - half, rect.bottom)
                    arrowPath.lineTo(pos, height - strokeInset)
                    arrowPath.lineTo(pos + half, rect.bottom)
                }
            }

            Direction.LEFT, Direction.RIGHT -> {
                // On the left and right sides, arrowHeight is the length of the base along the
                // edge and arrowWidth is how far the arrow sticks out, matching the rectangle
                // inset above.
                val half = arrowHeight / 2f
                val pos = (trianglePosition ?: height / 2f).coerceIn(rect.top + half, rect.bottom - half)

                if (direction == Direction.LEFT) {
                    arrowPath.moveTo(rect.left, pos - half)
                    arrowPath.lineTo(strokeInset, pos)
                    arrowPath.lineTo(rect.left, pos + half)
                } else {
                    arrowPath.moveTo(rect.right, pos - half)
                    arrowPath.lineTo(width - strokeInset, pos)
                    arrowPath.lineTo(rect.right, pos + half)
                }
            }
        }

        arrowPath.close()
        // With the union, the border outlines one shape instead of drawing a line across the
        // arrow's base.
        balloonPath.op(path, arrowPath, Path.Op.UNION)

        canvas.drawPath(balloonPath, fillPaint)
        if (borderWidth > 0f) {
            canvas.drawPath(balloonPath, strokePaint)
        }
    }

    /**
     * Any padding already set on the arrow side is replaced; the other three sides keep theirs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Add arrow offset to padding
        when (direction) {
            // toInt truncates, so an arrow height of 21.7px gives 21px of padding.
            Direction.TOP -> setPadding(paddingLeft, arrowHeight.toInt(), paddingRight, paddingBottom)
            Direction.BOTTOM -> setPadding(paddingLeft, paddingTop, paddingRight, arrowHeight.toInt())
            Direction.LEFT -> setPadding(arrowWidth.toInt(), paddingTop, paddingRight, paddingBottom)
            Direction.RIGHT -> setPadding(paddingLeft, paddingTop, arrowWidth.toInt(), paddingBottom)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Sets the horizontal or vertical center position of the triangle arrow in the view (in pixels).
     * This will be automatically clamped within the valid visible bounds.
     */
    fun setTrianglePosition(position: Float) {
        // No requestLayout, because the position does not affect padding or size.
        trianglePosition = position
        invalidate()
    }
}
