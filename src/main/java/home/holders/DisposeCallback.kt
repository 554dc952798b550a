/*
 * Compose disposal hook: when the effect leaves composition or its keys change, dispose() hands
 * the player reference, callback and clip state to onVideoStopped.
 */
package home.holders

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import app.media2.VideoPlayerController

class DisposeCallback(
    private val playerRef: Ref.ObjectRef<VideoPlayerController?>,
    private val callback: (Any?) -> Unit,
    private val currentClip: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        onVideoStopped(playerRef, callback, currentClip)
    }
}
