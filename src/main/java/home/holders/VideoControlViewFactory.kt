/*
 * Creates a VideoControlView from a context with no attribute set, sizes it to fill its parent in
 * both directions and sets the UPSIDE_CONTROL control type.
 */
package home.holders

import android.content.Context
import android.view.ViewGroup
import net.sytador.common.views.video.VideoControlView

internal object VideoControlViewFactory : (Context) -> VideoControlView {
    override fun invoke(ctx: Context): VideoControlView = VideoControlView(ctx, null).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setControlType(VideoControlView.ControlType.UPSIDE_CONTROL)
    }
}
