/*
 * No-argument action that hands its held state, player reference, callback and clip state to
 * onVideoPlayToggled with true as the final flag, where the Boolean toggle actions pass false.
 */
package home.holders

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.G_2
import kotlin.jvm.internal.Ref
import app.media2.VideoPlayerController

internal class DeferredToggleAction(
    private val stateRef: G_2,
    private val playerRef: Ref.ObjectRef<VideoPlayerController?>,
    private val callback: (Any?) -> Unit,
    private val currentClip: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onVideoPlayToggled(stateRef, playerRef, callback, currentClip, true)
    }
}
