package app.media2

/**
 * An item that VideoPlayerController can play: the stream at videoUrl, started on its own when
 * autoPlay is set (holders switch it as the item scrolls in and out), with sound only when
 * hasAudio.
 */
interface VideoItem {
    val videoUrl: String
    var autoPlay: Boolean
    val hasAudio: Boolean
}
