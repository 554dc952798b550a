/*
 * Android view that hosts a Compose video control overlay and turns player callbacks into Compose
 * state. Listener calls from VideoPlayerController update the playing, muted and time state
 * values. Content reads those values, so the overlay recomposes when they change, and it passes
 * the click lambdas and control type to VideoControlContent. Call setVideoPlayManager before
 * playback callbacks arrive: until then mute reads as true and position polling returns at once.
 */
package net.sytador.common.views.video

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.media2.VideoPlayerController
import app.ui.theme.AppLocals.provideAppLocals
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlaybackException

class VideoControlView constructor(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs), VideoPlayerController.PlaybackListener {
    private val playingState = mutableStateOf(false)
    private val hasAudioState = mutableStateOf(true)
    private val isMutedState = mutableStateOf(true)
    private val currentTimeState = mutableStateOf("")

    /**
     * Toggles mute on the manager, and does nothing while no manager is set.
     */
    private val onClickAction: () -> Unit = { videoPlayManager?.toggleMute() }
    /**
     * These lambdas and controlType are plain fields, not state, so a setter changes what Content
     * passes only when some other state change triggers recomposition.
     */
    private var onClick: (() -> Unit)? = null
    private var onClickPlay: () -> Unit = { videoPlayManager?.pause() }
    private var onClickPause: () -> Unit = { videoPlayManager?.pause() }
    private var controlType = ControlType.NONE

    private var onMuteState: ((Boolean) -> Unit)? = null
    private var videoPlayManager: VideoPlayerController? = null

    enum class ControlType {
        NONE,   // 전체 화면 U/I 없음.
        UPSIDE_CONTROL, // 상단 전체화면/음소거 및 하단 재생/일시정지 U/I
    }

    @Composable
    override fun Content() {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        provideAppLocals(context) {
            VideoControlContent(currentTimeState.value, hasAudioState.value, playingState.value, isMutedState.value, onClick, onClickPlay, onClickPause, onClickAction, controlType)
        }
    }

    fun setHasAudio(hasAudio: Boolean) {
        hasAudioState.value = hasAudio
    }

    fun setControlType(type: ControlType) {
        controlType = type
    }

    fun setOnClick(onClick: () -> Unit) {
        this.onClick = onClick
    }

    fun setOnClickPause(onClickPause: () -> Unit) {
        this.onClickPause = onClickPause
    }

    fun setOnClickPlay(onClickPlay: () -> Unit) {
        this.onClickPlay = onClickPlay
    }

    fun setOnMuteState(onChangedMute: (Boolean) -> Unit) {
        onMuteState = onChangedMute
    }

    fun setVideoPlayManager(manager: VideoPlayerController) {
        videoPlayManager = manager
    }

    fun onStart() {
        setPlayUI(true)
    }

    override fun onPlayerReady() {
        // With no manager the view treats audio as muted, and the same value goes to both the
        // onMuteState callback and the UI state.
        val isMuted = videoPlayManager?.isMuted() ?: true
        onMuteState?.invoke(isMuted)
        isMutedState.value = isMuted
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // The UI shows playing only when both hold, so playing=true with isReady false still shows
        // the paused UI.
        val isReady = (isPlaying && videoPlayManager?.isReady() == true)
        setPlayUI(isReady)
        super.onIsPlayingChanged(isPlaying)
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        // Any playback error switches the UI to the paused state.
        setPlayUI(false)
        super.onPlayerError(error)
    }

    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
        // Polling starts only when the event set holds any of these three event codes.
        if (events.containsAny(5, 6, 8)) {
            pollCurrentPosition()
        }
    }

    /**
     * Kept in a field so removeCallbacks can find and drop this same instance before each repost.
     */
    private val pollPositionFunction = Runnable { pollCurrentPosition() }

    private fun setPlayUI(isPlaying: Boolean) {
        // Mute is read again from the manager on each play-state change and falls back to muted
        // when no manager is set.
        isMutedState.value = videoPlayManager?.isMuted() ?: true
        playingState.value = isPlaying
    }

    // Refreshes the time text and reschedules itself every 200 ms while isLoading() holds.
    private fun pollCurrentPosition() {
        val player = videoPlayManager ?: return
        if (player.isLoading()) {
            // Removing first leaves at most one pending poll, even when onEvents starts polling
            // while a repost is already queued.
            removeCallbacks(pollPositionFunction)
            // The text shown is whatever getDurationText returns at each tick.
            setCurrentTime(player.getDurationText())
            postDelayed(pollPositionFunction, 200L)
        }
    }

    private fun setCurrentTime(timeText: String) {
        currentTimeState.value = timeText
    }

}
