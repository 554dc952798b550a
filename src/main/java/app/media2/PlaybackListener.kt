package app.media2

/**
 * A list item that plays a video: the adapter or screen resumes it when it comes into view or the
 * screen resumes, and pauses it when it leaves or the screen pauses.
 */
interface PlaybackListener {
    fun onResume()
    fun onPause()

    /**
     * Tells the item whether its list is on screen (the current page), so it may autoplay; an
     * item with nothing to play keeps ignoring it.
     */
    fun setOnScreen(onScreen: Boolean) {}
}
