/*
 * Registry of video player controllers by key, where implementers supply only the backing map and
 * clearAll releases each controller before emptying it.
 */
package video.content

import app.media2.VideoPlayerController

interface VideoMapManager {
    fun getManager(key: String): VideoPlayerController? {
        return getManagers()[key]
    }

    fun putManager(manager: VideoPlayerController, key: String) {
        getManagers()[key] = manager
    }

    fun getManagers(): MutableMap<String, VideoPlayerController>

    fun clearAll() {
        getManagers().values.forEach {
            it.release()
        }
        getManagers().clear()
    }
}
