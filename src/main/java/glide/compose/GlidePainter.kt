/*
 * Draws whatever a Glide request currently yields inside Compose, loading it only while the
 * painter is remembered. onRemembered starts a coroutine that collects requestFlow for the given
 * request and size, and each result goes through updateDrawable, which turns the Drawable into an
 * inner Painter. The inner painter lives in Compose state, so a new result triggers a redraw.
 * Alpha and color filter are stored here and passed to the inner painter at draw time. Remember
 * and forget callbacks are forwarded to the inner painter when it observes them.
 */
package glide.compose

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import com.bumptech.glide.RequestBuilder
import imageflow.ImageError
import imageflow.ImageSuccess
import imageflow.SizeSpec
import imageflow.requestFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * A [Painter] that draws the result from a Glide request.
 */
@Stable
public class GlidePainter(
    private val requestBuilder: RequestBuilder<*>,
    private val size: SizeSpec,
    scope: CoroutineScope
) : Painter(), RememberObserver {

    /**
     * Holds the Drawable behind the current inner painter, or null while nothing is loaded or an
     * error has no placeholder.
     */
    internal val drawableState: MutableState<Drawable?> = mutableStateOf(value = null)

    private var alpha: Float by mutableStateOf(value = DefaultAlpha)
    private var colorFilter: ColorFilter? by mutableStateOf(value = null)
    private var painter: Painter? by mutableStateOf(value = null)

    /**
     * The SupervisorJob is a child of the caller's job, so cancelling the outer scope stops
     * loading. cancelChildren stops only the collectors and leaves this scope usable for a later
     * onRemembered. Main.immediate keeps state writes on the main thread.
     */
    private val coroutineScope: CoroutineScope =
        scope + SupervisorJob(parent = scope.coroutineContext.job) + Dispatchers.Main.immediate

    /**
     * Stays Size.Unspecified until a drawable has been converted, so layout treats the painter as
     * having no intrinsic size.
     */
    override val intrinsicSize: Size
        get() = painter?.intrinsicSize ?: Size.Unspecified

    /**
     * Returning true tells Compose this painter applies alpha itself in onDraw.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun onAbandoned() {
        coroutineScope.coroutineContext.cancelChildren()
        (painter as? RememberObserver)?.onAbandoned()
    }

    override fun DrawScope.onDraw() {
        painter?.apply {
            // Draws the inner painter across the draw scope's bounds, using the alpha and color
            // filter last applied.
            draw(size = size, alpha = alpha, colorFilter = colorFilter)
        }
    }

    override fun onForgotten() {
        coroutineScope.coroutineContext.cancelChildren()
        (painter as? RememberObserver)?.onForgotten()
    }

    override fun onRemembered() {
        (painter as? RememberObserver)?.onRemembered()
        // The request starts only once remembered, so an abandoned painter never loads. Each
        // onRemembered replaces any running collector with a new one.
        coroutineScope.coroutineContext.cancelChildren()
        launchCollector()
    }

    private fun updateDrawable(drawable: Drawable?) {
        val current = painter
        // toPainter builds a new object on every call, so the identity check skips the update only
        // when both the old and new values are null.
        val new = drawable?.toPainter()
        if (new !== current) {
            (current as? RememberObserver)?.onForgotten()
            (new as? RememberObserver)?.onRemembered()
            // The old painter is forgotten before the new one is remembered, and drawableState is
            // kept in step with painter.
            drawableState.value = drawable
            painter = new
        }
    }

    /**
     * Launches a coroutine that collects the request's results and updates the drawn drawable.
     */
    private fun launchCollector() {
        coroutineScope.launch {
            // An ImageError result shows its placeholder, which may be null and then clears the
            // drawn image.
            requestFlow(requestBuilder, size).collect { value ->
                updateDrawable(
                    drawable = when (value) {
                        is ImageSuccess -> value.resource() as Drawable
                        is ImageError -> value.placeholder()
                    }
                )
            }
        }
    }

    /**
     * Converts the [Drawable] into a [Painter].
     */
    private fun Drawable.toPainter(): Painter {
        // Bitmap and color drawables get native Compose painters. Any other drawable is mutated
        // first, so changes made while drawing it do not reach other drawables that share its
        // constant state.
        return when (this) {
            is BitmapDrawable -> BitmapPainter(bitmap.asImageBitmap())
            is ColorDrawable -> ColorPainter(Color(color))
            else -> com.google.accompanist.drawablepainter.DrawablePainter(mutate())
        }
    }
}
