/*
 * On each click, calls playOrWarn with the banner on whatever player playerRef holds at that
 * moment; if the player is null, nothing happens.
 */
package home.holders

import kotlin.jvm.internal.Ref
import app.media2.VideoPlayerController
import net.sytador.common.domain.models.common.video.VideoBannerVO

internal class VideoBannerClickAction(
    private val playerRef: Ref.ObjectRef<VideoPlayerController?>,
    private val banner: VideoBannerVO,
) : () -> Unit {
    override fun invoke() {
        playerRef.element?.playOrWarn(banner)
    }
}
