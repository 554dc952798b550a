package app.media2

/**
 * The largest video size a VideoPlayerController may pick, in pixels; the player clamps it to the
 * screen. Only an enabled config limits the track selection.
 */
data class ResolutionConfig(
    val enabled: Boolean,
    val maxWidth: Int,
    val maxHeight: Int
)
