package app.media2

/**
 * A list item that plays a video: the adapter or screen resumes it when it comes into view or the
 * screen resumes, and pauses it when it leaves or the screen pauses.
 */
interface PlaybackListener {
    fun onResume()
    fun onPause()

    /**
     * The module and search screens tell an item whether it is on screen before they resume or
     * reset it; an item that does not track this ignores it.
     */
    fun setOnScreen(onScreen: Boolean) {}

    /** The module and search screens' name for [onResume]. */
    fun resumePlayback() = onResume()

    /** The module and search screens' name for [onPause]: the item stops its video. */
    fun reset() = onPause()
}
