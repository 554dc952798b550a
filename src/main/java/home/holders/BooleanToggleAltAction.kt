/*
 * Routes a Boolean flag to the shared video helpers: true calls onVideoShown, and false calls
 * onVideoPlayToggled with a final false; both get the same player reference, state, callback and
 * clip state.
 */
package home.holders

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.G_2
import kotlin.jvm.internal.Ref
import app.media2.VideoPlayerController

internal class BooleanToggleAltAction(
    private val playerRef: Ref.ObjectRef<VideoPlayerController?>,
    private val stateRef: G_2,
    private val callback: (Any?) -> Unit,
    private val currentClip: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(playing: Boolean) {
        if (playing) {
            onVideoShown(playerRef, stateRef, callback, currentClip)
        } else {
            onVideoPlayToggled(stateRef, playerRef, callback, currentClip, false)
        }
    }
}
