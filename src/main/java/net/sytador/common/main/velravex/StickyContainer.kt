/*
 * Holds Compose content inside a FrameLayout, one ComposeView per tag, each full width and
 * wrapping its height, and removable by tag or all at once.
 */
package net.sytador.common.main.velravex

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

class StickyContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
{
    fun addComposeView(viewTag: Any, content: @Composable () -> Unit) {
        // A repeat tag does nothing, so existing content is kept, not replaced.
        if (findViewWithTag<View>(viewTag) != null) return

        val view = ComposeView(context).apply {
            tag = viewTag
            // The composition is disposed when the view detaches from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            setContent(content)
        }
        addView(view)
    }
    fun clearViews() {
        this.removeAllViews()
    }
    fun removeViewByTag(viewTag: Any) {
        findViewWithTag<View?>(viewTag)?.let { removeView(it) }
    }
}
