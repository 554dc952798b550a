/*
 * Drives one ExoPlayer behind a PlayerView for a video item. The player is created lazily on the
 * first prepare call, with track selection limits and media read through VideoCacheManager's
 * shared cache. Playing state, the first frame and errors are reported through the callback
 * fields, which setCallbacks can replace at runtime. preparePlayer builds and wires the player,
 * prepareItem or prepareItemOnMobile start it once AuthModule allows it, and playOrWarn toggles
 * play and pause once the player is ready. After release() no player exists until the next prepare
 * call.
 */
package app.media2

import com.google.android.exoplayer2.util.Util
import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.util3.ContextUtil
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.SimpleExoPlayer
import app.move.mapper.AuthModule
import java.util.Formatter
import java.util.Locale

/**
 * If videoEnabled is false, zero audio channel and bitrate limits are applied. If resolutionConfig
 * is present and enabled, the screen-bounded player is built.
 */
class VideoPlayerController(
    playerView: PlayerView,
    private var onPlayingEvent: (Boolean) -> Unit,
    private var onErrorPlayer: (ExoPlaybackException) -> Unit,
    private var onFirstFrame: (() -> Unit)? = null,
    private val getVideoAutoPlayState: () -> String,
    private var listener: PlaybackListener? = null,
    private val videoEnabled: Boolean = false,
    private val resolutionConfig: ResolutionConfig? = null
) {

  /**
   * Replaced by attachView, so the context used for dialogs, permission checks and new players
   * comes from the latest view.
   */
  var playerView: PlayerView = playerView
    private set

  private var player: SimpleExoPlayer? = null
  /**
   * Raw isPlaying from the player. The value passed to onPlayingEvent also requires the ready
   * state.
   */
  private var playing: Boolean = false
  private var firstFrameRendered: Boolean = false
  private var startMuted: Boolean = true
  /**
   * The builder and formatter are created once and reused by every getDurationText call.
   */
  private val stringBuilder by lazy { StringBuilder() }
  private val formatter by lazy { Formatter(stringBuilder, Locale.getDefault()) }

  fun playOrWarn(item: VideoItem?) {
    // With no network or any player error, only the dialog shows. In state 3 this toggles pause
    // and play, and a null item that is not ready does nothing.
    when {
      canPlay() -> when {
        isReady() -> if (player?.isPlaying == true) pause() else play()
        item != null -> prepareItemOnMobile(item)
      }

      else -> AlertDialog.Builder(playerView.context)
          .setMessage("ネットワークまたはビデオに問題があります。")
          .setCancelable(false)
          .setNegativeButton("確認") { di, i -> di.dismiss() }
          .show()
    }
  }

  fun prepareItemOnMobile(item: VideoItem) {
    val preference = getVideoAutoPlayState()
    if (AuthModule.isAllowedOnMobile(playerView.context, preference)) {
      // The item is only used when the player is created. Later calls reuse the existing player
      // and its media item.
      if (player == null) {
        player = preparePlayer(item)
      }
      // Skipped while the player is loading, so repeated calls do not prepare it again.
      player?.takeIf { !it.isLoading() }?.apply {
        setPlayWhenReady(true)
        prepare()
      }
    }
  }

  fun prepareItem(item: VideoItem) {
    val preference = getVideoAutoPlayState()
    // Unlike prepareItemOnMobile, the item itself is passed to the permission check.
    if (AuthModule.isAllowed(item, playerView.context, preference)) {
      if (player == null) {
        player = preparePlayer(item)
      }
      player?.takeIf { !it.isLoading() }?.apply {
        setPlayWhenReady(true)
        prepare()
      }
    }
  }

  /**
   * Detaching the view afterwards leaves hasPlayer() false, and the next prepare call builds a new
   * player.
   */
  fun release() {
    player?.apply { setPlayWhenReady(false) }?.release()
    player = null
    playerView.player = null
  }

  /**
   * If no player exists yet, the listener is only stored, and preparePlayer adds it to the next
   * player it builds.
   */
  fun setListener(listener: PlaybackListener) {
    this.listener?.let { player?.removeListener(it) }
    player?.addListener(listener)
    this.listener = listener
  }

  /**
   * Moves the current player, which may be null, onto a new view without rebuilding it.
   */
  fun attachView(playerView: PlayerView) {
    this.playerView = playerView
    playerView.player = player
  }

  /**
   * With no player, isMuted() is true, so unmute runs and has no effect. The listener is still
   * notified after each toggle.
   */
  fun toggleMute() = when {
    isMuted() -> unmute()
    else -> mute()
  }.also { listener?.onPlayerReady() }

  private fun unmute() {
    player?.setVolume(1.0f)
  }

  private fun mute() {
    player?.setVolume(0.0f)
  }

  fun setCallbacks(
      onPlayingEvent: (Boolean) -> Unit,
      onErrorPlayer: (ExoPlaybackException) -> Unit,
      onFirstFrame: (() -> Unit)?
  ) {
    this.onPlayingEvent = onPlayingEvent
    this.onErrorPlayer = onErrorPlayer
    this.onFirstFrame = onFirstFrame
  }

  /**
   * Shows the remaining time, duration minus position. For example, 90000 ms minus 30000 ms gives
   * 60000 ms, formatted as "01:00".
   */
  fun getDurationText(): String =
      player?.run { Util.getStringForTime(stringBuilder, formatter, getDuration() - getCurrentPosition()) }
          ?: "00:00"

  fun hasPlayer(): Boolean = player != null

  /**
   * Only read when a player is created, so it does not change the volume of a player that already
   * exists.
   */
  fun setStartMuted(muted: Boolean) {
    startMuted = muted
  }

  fun preparePlayer(item: VideoItem): SimpleExoPlayer {
    val context = playerView.context
    // The screen-bounded player is used only when a config is present and enabled. Otherwise the
    // fixed-limit player is built.
    val newPlayer = resolutionConfig?.takeIf { it.enabled }?.run { createVideoPlayer(context) }
        ?: createPlayer(context)
    player = newPlayer
    val mediaItem = MediaItem.Builder().setUri(item.videoUrl).build()
    playerView.player = player
    // Reset so that isReadyToShow stays false until this player renders a frame and starts
    // playing.
    firstFrameRendered = false
    playing = false
    newPlayer.setMediaItem(mediaItem)
    // prepareItem later calls setPlayWhenReady(true) and then prepare().
    player?.setPlayWhenReady(false)
    // The callback fields are read when each event fires, so replacements from setCallbacks reach
    // this player.
    player?.addListener(object : Player.Listener {
      override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        firstFrameRendered = true
        onFirstFrame?.invoke()
      }

      override fun onIsPlayingChanged(isPlaying: Boolean) {
        playing = isPlaying
        // 3 is the player's ready state
        val playing = isPlaying && player?.takeIf {
          it.playbackState == 3
        } != null
        // Reports true only when the player is playing and in the ready state, not while it is
        // buffering.
        onPlayingEvent(playing)
        super.onIsPlayingChanged(isPlaying)
      }

      override fun onPlayerError(error: ExoPlaybackException) {
        onErrorPlayer(error)
        super.onPlayerError(error)
      }
    })
    // The external listener is added after the internal one, so it receives events after them.
    listener?.let { player?.addListener(it) }
    return newPlayer
  }

  /**
   * A missing player counts as muted.
   */
  fun isMuted(): Boolean = (player?.getVolume() ?: 0.0f) == 0.0f

  fun isLoading(): Boolean = player?.isLoading() == true

  fun isReadyToShow(): Boolean = firstFrameRendered && playing

  // 3 is the player's ready state
  fun isReady(): Boolean = player?.playbackState == 3

  /**
   * The network type is compared with "None" ignoring case.
   */
  private fun canPlay(): Boolean {
    val mNetworkType = ContextUtil.networkType(playerView.context)
    val noNetwork = mNetworkType.equals("None", true)
    // Any playerError counts as an error, including a source error whose type is 0.
    val hasError = player?.playerError != null
    return !noNetwork && !hasError
  }

  /** Resumes playback. */
  fun play() {
    player?.play()
  }

  /** Pauses playback. */
  fun pause() {
    player?.pause()
  }

  /**
   * Applies tiny fixed video limits: a 10x10 viewport and maximum size and a 1000 bps video
   * bitrate cap. Because exceeding the limits is disabled, a stream with no video track inside
   * them gets no video track selected.
   */
  private fun createPlayer(context: Context): SimpleExoPlayer {
    val playerBuilder = SimpleExoPlayer.Builder(context)
    val trackSelector = DefaultTrackSelector(context)
    var parameters = trackSelector.buildUponParameters()
        .setViewportSize(10, 10, false)
        .setMaxVideoSize(10, 10)
        .setForceHighestSupportedBitrate(true)
        .setMaxVideoBitrate(1000)
        .setExceedVideoConstraintsIfNecessary(false)
    parameters = when {
      videoEnabled -> parameters
      else -> parameters
          .setMaxAudioChannelCount(0).setMaxAudioBitrate(0)
    }
    trackSelector.setParameters(parameters)
    return playerBuilder.setTrackSelector(trackSelector)
        .setMediaSourceFactory(VideoCacheManager.get(context).createDataSourceFactory())
        .build()
        .apply {
          // The starting volume comes from startMuted when the player is built.
          setVolume(when {
            startMuted -> 0.0f
            else -> 1.0f
          })
          setRepeatMode(1) // repeat the current item
        }
  }

  /**
   * Bounds video to the smaller of the configured size (100 if there is no config) and the screen.
   * For example, a 1920x1080 config on a 1080x2340 screen gives a 1080x1080 limit, with a
   * 2,000,000 bps bitrate cap.
   */
  private fun createVideoPlayer(context: Context): SimpleExoPlayer {
    val metrics = context.resources.displayMetrics
    val configuredMaxWidth = resolutionConfig?.let {
      resolutionConfig!!.maxWidth
    } ?: 100
    val configuredMaxHeight = resolutionConfig?.let {
      resolutionConfig!!.maxHeight
    } ?: 100
    val maxWidth = Math.min(configuredMaxWidth, metrics.widthPixels)
    val maxHeight = Math.min(configuredMaxHeight, metrics.heightPixels)
    val playerBuilder = SimpleExoPlayer.Builder(context)
    val trackSelector = DefaultTrackSelector(context)
    var parameters = trackSelector.buildUponParameters()
        .setViewportSize(maxWidth, maxHeight, true)
        .setMaxVideoSize(maxWidth, maxHeight)
        .setForceHighestSupportedBitrate(false)
        .setMaxVideoBitrate(2_000_000)
        .setExceedVideoConstraintsIfNecessary(false)
    parameters = when {
      videoEnabled -> parameters
      else -> parameters
          .setMaxAudioChannelCount(0).setMaxAudioBitrate(0)
    }
    trackSelector.setParameters(parameters)
    return playerBuilder.setTrackSelector(trackSelector)
        .setMediaSourceFactory(VideoCacheManager.get(context).createDataSourceFactory())
        .build()
        .apply {
          setVolume(when {
            startMuted -> 0.0f
            else -> 1.0f
          })
          setRepeatMode(1) // repeat the current item
        }
  }

  /**
   * Extends Player.Listener so it can be passed to the player's addListener() and removeListener().
   */
  interface PlaybackListener : Player.Listener {
    /**
     * Called by toggleMute after each mute change.
     */
    fun onPlayerReady()
  }
}
