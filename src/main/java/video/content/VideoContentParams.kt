/*
 * Bundles an item's tag, position, video manager registry, loading state and view.
 */
package video.content

import android.view.View

data class VideoContentParams(
    val tag: String,
    val position: Int,
    val videoMapManager: VideoMapManager,
    val videoState: LoadingHolder,
    val itemView: View?
)
