/*
 * Keeps a floating overlay window inside the usable screen area and slides it to the nearest of
 * six edge anchors. snapToClosestAnchor measures that area, turns the layoutParams offsets into
 * left/top coordinates, picks an anchor and converts it back into offsets for animateTo. animateTo
 * changes the shared layoutParams on every frame and pushes them through the updateViewLayout
 * callback. Only one animation is held at a time, because starting a new one cancels the previous
 * one.
 */
package app.overlay

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class OverlayPositioner(
    private val context: Context,
    private val windowManager: WindowManager,
    private val layoutParams: WindowManager.LayoutParams,
    private val updateViewLayout: (WindowManager.LayoutParams) -> Unit,
) {

    data class OverlayBaseArea(
        val width: Int,
        val height: Int,
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int,
    )

    /**
     * Running animation, kept so a later animateTo or cancelAnimation can stop it; null when idle.
     */
    private var animator: ValueAnimator? = null

    fun cancelAnimation() {
        animator?.cancel()
        animator = null
    }

    fun animateTo(targetX: Int, targetY: Int, durationMs: Long = 260L) {
        val startX = layoutParams.x
        val startY = layoutParams.y

        // This returns before cancelling, so an animation already running toward another target
        // keeps going.
        if (startX == targetX && startY == targetY) {
            return
        }

        // startX/startY were read before this cancel, which snaps the window to the old target, so
        // the new animation still starts from the position at call time.
        cancelAnimation()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMs
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                val fraction = animator.animatedValue as Float
                // Linear blend of the eased fraction, e.g. start 100, target 300, fraction 0.5
                // gives 200.
                layoutParams.x = (startX + (targetX - startX) * fraction).roundToInt()
                layoutParams.y = (startY + (targetY - startY) * fraction).roundToInt()
                // Any exception from the callback is swallowed, so a failed frame does not stop
                // the animation.
                runCatching { updateViewLayout(layoutParams) }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                // Writes the exact target so rounding in the last frame cannot leave the window a
                // pixel off.
                override fun onAnimationEnd(animation: Animator) {
                    layoutParams.x = targetX
                    layoutParams.y = targetY
                    runCatching { updateViewLayout(layoutParams) }
                }
                // An interrupted animation still lands on its destination rather than stopping
                // midway.
                override fun onAnimationCancel(animation: Animator) {
                    layoutParams.x = targetX
                    layoutParams.y = targetY
                    runCatching { updateViewLayout(layoutParams) }
                }
                override fun onAnimationRepeat(animation: Animator) = Unit
            })
            start()
        }
    }

    /**
     * right and bottom are coordinates of the inner edges, not inset sizes, e.g. a height of 2400
     * with a 126 bottom inset gives bottom 2274.
     */
    private fun measureBaseArea(): OverlayBaseArea {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = windowManager.currentWindowMetrics
            val bounds = metrics.bounds
            val insets = metrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout(),
            )
            OverlayBaseArea(
                width = bounds.width(),
                height = bounds.height(),
                left = insets.left,
                top = insets.top,
                right = bounds.width() - insets.right,
                bottom = bounds.height() - insets.bottom,
            )
        } else {
            // Before API 30 the whole display is used and no system bars are excluded.
            val displayMetrics = context.resources.displayMetrics
            OverlayBaseArea(
                width = displayMetrics.widthPixels,
                height = displayMetrics.heightPixels,
                left = 0,
                top = 0,
                right = displayMetrics.widthPixels,
                bottom = displayMetrics.heightPixels,
            )
        }
    }

    fun snapToClosestAnchor(
        width: Int,
        height: Int,
        margin: Int,
        edgePadding: Int,
        force: Boolean,
    ) {
        val baseArea = measureBaseArea()
        // layoutParams x/y are offsets from the right/bottom edges
        val currentX = baseArea.right - width - layoutParams.x
        val currentY = baseArea.bottom - height - layoutParams.y

        // min/max keep the range ordered when the overlay plus margins exceeds the area, so
        // coerceIn cannot throw; e.g. right 300, width 280, margin 16 gives minX 4, maxX 16.
        val minX = min(baseArea.left + margin, baseArea.right - width - margin)
        val maxX = max(baseArea.left + margin, baseArea.right - width - margin)
        val minY = min(baseArea.top + edgePadding, baseArea.bottom - height - edgePadding)
        val maxY = max(baseArea.top + edgePadding, baseArea.bottom - height - edgePadding)

        if (!force && currentX in minX..maxX && currentY in minY..maxY) {
            return
        }

        // Distances are taken from the clamped point, so an off-screen window picks the anchor
        // nearest to where it would be pulled in.
        val clampedX = currentX.coerceIn(minX, maxX)
        val clampedY = currentY.coerceIn(minY, maxY)
        val centeredY = ((baseArea.top + baseArea.bottom - height) / 2).coerceIn(minY, maxY)

        val candidates = listOf(
            minX to minY,
            minX to centeredY,
            minX to maxY,
            maxX to minY,
            maxX to centeredY,
            maxX to maxY,
        )

        // Long arithmetic keeps the squared pixel distances from overflowing Int.
        fun squaredDistance(x: Int, y: Int): Long {
            val dx = (x - clampedX).toLong()
            val dy = (y - clampedY).toLong()
            return dx * dx + dy * dy
        }

        // On ties minBy keeps the first candidate, so left beats right and top beats lower rows.
        val target = candidates.minBy { squaredDistance(it.first, it.second) }
        val desiredRawX = baseArea.right - width - target.first
        val desiredRawY = baseArea.bottom - height - target.second
        animateTo(desiredRawX, desiredRawY)
    }
}
