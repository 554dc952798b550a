/*
 * Binds one video list row: it stores the video data, shows the thumbnail, and builds a video
 * player controller on the first bind, which later binds reuse. The controller's shown callback
 * swaps between the thumbnail and the player view, and a row click routes to the data's connect
 * URL. Playback is prepared only when autoPlay is set and the sequence number passes the check in
 * refreshPlayback, so setAutoPlay must run before a bind to affect it. onResume, onPause and reset
 * pass through to the player.
 */
package movelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import app.databinding.MoveVideoBinding
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.move.domain.models.video.MoveVideoData
import net.sytador.common.shopping.search.BaseViewHolder
import app.media2.PlaybackListener
import app.media2.VideoPlayerController
import app.util2.AppUtils

class MoveVideoViewHolder(@LayoutRes layoutRes: Int, parent: ViewGroup) : BaseViewHolder<Any>(
    LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
), PlaybackListener {

    /**
     * Throws at construction if the inflated layout has no data binding.
     */
    private val binding: MoveVideoBinding = requireNotNull(DataBindingUtil.bind(itemView))
    private val context = binding.root.context
    private var videoData: MoveVideoData? = null
    private var player: VideoPlayerController? = null
    private var autoPlay = false

    init {
        itemView.setOnClickListener {
            // The URL is read at click time, so a click before any bind passes null.
            AppUtils.routeUrlSimple(context, videoData?.connectUrl)
        }
    }

    override fun bindData(data: Any?) {
        bindVideoData(data as MoveVideoData?)
    }

    fun bindVideoData(videoData: MoveVideoData?) {
        videoData?.let {
            bindVideoView(binding, it)
        }
    }

    override fun reset() {
        player?.release()
        showThumbnail()
    }

    fun refreshPlayback() {
        if (autoPlay) {
            // Only every sixth sequence number is prepared: 0, 6 and 12 pass, but 13 does not.
            videoData?.takeIf { it.videoSequenceNumber % 6 == 0 }?.let {
                player?.prepareItemOnMobile(it)
            }
        }
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    /** The screen shows this item again: playback restarts as refreshPlayback decides. */
    override fun onResume() {
        refreshPlayback()
    }

    /** The screen hides this item: the playing video pauses. */
    override fun onPause() {
        player?.pause()
    }

    private fun bindVideoView(view: MoveVideoBinding, videoData: MoveVideoData) {
        this.videoData = videoData
        itemView.tag = view

        showThumbnail()
        // The controller is built once per holder, not once per bind.
        if (player == null) {
            setupPlayer()
        }

        refreshPlayback()

        // binding variable holding the video data
        view.setVariable(94, videoData)
        view.executePendingBindings()
    }

    private fun setupPlayer() {
        val playerView = binding.exoplayerVideo
        // The lambda passed as getVideoAutoPlayState reads the preference each time it is called,
        // so a change applies without rebuilding the player.
        player = VideoPlayerController(
            playerView,
            { shown ->
                if (shown) {
                    showPlayer()
                } else {
                    showThumbnail()
                }
            },
            { showThumbnail() },
            getVideoAutoPlayState = { AppPreferences.getInstance(context).videoAutoPlayState }
        )
    }

    private fun showThumbnail() {
        binding.apply {
            ivVideoThumb.visibility = View.VISIBLE
            playOverlay.visibility = View.VISIBLE
            // INVISIBLE keeps the player's layout space, while showPlayer uses GONE for the
            // thumbnail and overlay.
            exoplayerVideo.visibility = View.INVISIBLE
        }
    }

    private fun showPlayer() {
        binding.apply {
            ivVideoThumb.visibility = View.GONE
            playOverlay.visibility = View.GONE
            exoplayerVideo.visibility = View.VISIBLE
        }
    }
}
