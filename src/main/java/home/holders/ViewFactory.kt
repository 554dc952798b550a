/*
 * Inflates view_video_overlay_banner without a parent, so the layout attributes on the XML root
 * are not applied.
 */
package home.holders

import android.content.Context
import android.view.View
import net.sytador.common.R

internal object ViewFactory : (Context) -> View {
    override fun invoke(ctx: Context): View = View.inflate(ctx, R.layout.view_video_overlay_banner, null)
}
