package app.media2

/**
 * An item VideoPlayerController can play: the video's address, whether it starts on its own, and
 * whether it has sound.
 */
interface VideoItem {
    val videoUrl: String
    var autoPlay: Boolean
    val hasAudio: Boolean
}
