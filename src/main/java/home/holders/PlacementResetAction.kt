/*
 * Placement block for a layout: it puts the measured placeable at the top-left corner (0, 0), then
 * sets the video's loadingState to false only while autoplay is on.
 */
package home.holders

import androidx.compose.runtime.State
import androidx.compose.ui.layout.Placeable
import video.content.VideoContentParams

internal class PlacementResetAction(
    private val placeable: Placeable,
    private val autoplayState: State<Boolean>,
    private val params: VideoContentParams,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.place(0, 0)
        }
        if (autoplayState.value) {
            params.videoState.loadingState.value = false
        }
    }
}
