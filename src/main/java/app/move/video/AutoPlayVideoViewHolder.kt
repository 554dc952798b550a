/*
 * Plays one video inside a list row, keeps a cover image over it, and routes taps on the card or
 * the cover to the video's connect URL. bindVideo records the video, creates the player controller
 * once per holder, fills the rating and text views, shows the cover, and prepares playback only
 * when no player exists yet. onPause releases the player and restores the cover, and onResume
 * prepares the stored video again. The controller's callbacks call showOverlay and hideOverlay, so
 * the cover follows the player's state.
 */
package app.move.video

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.MoveVideoItemBinding4
import app.image.loadCroppedImage
import app.media2.PlaybackListener
import app.media2.VideoPlayerController
import app.util2.AppUtils
import movevideo.VideoRatingBinder
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.move.domain.models.video.MoveVideoData
import net.sytador.common.shopping.move.video.MoveVideoViewModel
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * This holder owns one player per instance and reuses it across rebinds of the same video until
 * onPause or a different video releases it.
 */
class AutoPlayVideoViewHolder(itemLayout: Int, parent: ViewGroup, viewModel: MoveVideoViewModel) :
    BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)), PlaybackListener {

    private val binding: MoveVideoItemBinding4
    private val viewModel: MoveVideoViewModel
    private val context: Context

    /**
     * Last bound video. It is null before the first bind, so a click before then routes a null URL
     * and onResume returns early.
     */
    private var videoData: MoveVideoData? = null
    private var playerController: VideoPlayerController? = null
    private var infoBinder: VideoRatingBinder? = null

    init {
        this.viewModel = viewModel
        this.binding = requireNotNull(DataBindingUtil.bind(itemView))
        this.context = binding.root.context

        binding.cardView.setOnClickListener { onConnectClick(it) }
        binding.shapeImage.setOnClickListener { onThumbnailClick(it) }
    }

    private fun onConnectClick(view: View) {
        AppUtils.routeUrlSimple(context, videoData?.connectUrl)
    }

    private fun onThumbnailClick(view: View) {
        AppUtils.routeUrlSimple(context, videoData?.connectUrl)
    }

    override fun bindData(data: Any) {
        val video = data as MoveVideoData
        bindVideo(video)
    }

    fun bindVideo(video: MoveVideoData) {
        // A different video releases the old player, while rebinding an equal video keeps it, so
        // playback is not restarted on rebind.
        if (videoData != null && videoData != video) playerController?.release()
        videoData = video

        itemView.tag = this

        // The controller is built only once per holder and survives rebinds; only its player is
        // released and prepared again.
        if (playerController == null) {
            playerController = VideoPlayerController(
                binding.playerView,
                { if (!it) showOverlay() },
                { showOverlay() },
                { hideOverlay() },
                { AppPreferences.getInstance(context).videoAutoPlayState }
            )
        }

        infoBinder = VideoRatingBinder(
            binding.ratingBar,
            binding.titleText,
            binding.dateText,
            binding.priceText
        )
        infoBinder!!.applyVideo(video)

        // The cover is shown on every bind and stays until the controller signals playback through
        // hideOverlay.
        showOverlay()
        binding.shapeImage.loadCroppedImage(video.imageUrl, false)

        val tag = "#" + video.tag
        binding.countText.text = tag

        playCurrentVideo()

        binding.apply {
            setVariable(173, viewModel)
            setVariable(94, video)
            executePendingBindings()
        }
    }

    /**
     * 플레이어가 준비되지 않은 경우에만 현재 영상 준비
     */
    private fun playCurrentVideo() {
        if (playerController?.hasPlayer() == true) return

        // The elvis return skips preparation when no video has been bound yet.
        playerController?.preparePlayer(videoData ?: return)
    }

    /**
     * 영상 커버 이미지들 숨기기
     */
    private fun hideOverlay() {
        binding.thumbnail.visibility = View.GONE
        binding.shapeImage.visibility = View.GONE
    }

    /**
     * 영상 커버 이미지들 표시
     */
    private fun showOverlay() {
        binding.thumbnail.visibility = View.VISIBLE
        binding.shapeImage.visibility = View.VISIBLE
    }

    override fun onPause() {
        playerController?.release()
        showOverlay()
    }

    override fun onResume() {
        playerController?.prepareItem(videoData ?: return)
    }

}
