/*
 * Playback-error callback: the incoming ExoPlaybackException is ignored, and the player reference,
 * callback and clip state are handed to onVideoPaused.
 */
package home.holders

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import app.media2.VideoPlayerController
import com.google.android.exoplayer2.ExoPlaybackException as PlayerEvent

internal class LayoutChangeAltAction(
    private val playerRef: Ref.ObjectRef<VideoPlayerController?>,
    private val callback: (Any?) -> Unit,
    private val currentClip: MutableState<Boolean>
) : (PlayerEvent) -> Unit {
    override fun invoke(it: PlayerEvent) = onVideoPaused(playerRef, callback, currentClip)
}
