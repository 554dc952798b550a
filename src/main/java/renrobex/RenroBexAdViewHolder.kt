/*
 * Drives a video ad banner row in a list. bind pushes the banner model into the data-binding and
 * compose views, then either restarts the VideoPlayerController or only shows the thumbnail and
 * creates the player. Three pieces of state decide what happens: videoItem, the onScreen flag set
 * by setOnScreen, and the user-pause flag. resumePlayback prepares the item only while the row is
 * on screen and not paused by the user. onPause and reset release the player and fall back to the
 * thumbnail.
 */
package renrobex

import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.VideoBannerBinding
import app.media2.PlaybackListener
import app.media2.VideoItem
import app.media2.VideoPlayerController
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.module.RenroBexAdBannerVO
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class RenroBexAdViewHolder private constructor(
    private val binding: VideoBannerBinding,
    private val viewModel: ModuleViewModel
) : BaseViewHolder<Any>(binding.root), PlaybackListener {

    private var videoItem: VideoItem? = null
    private var onScreen = false
    /**
     * Set when the user taps pause and cleared by bind and reset. While it is set, resumePlayback
     * does nothing.
     */
    private var paused = false

    override fun setOnScreen(onScreen: Boolean) {
        this.onScreen = onScreen
    }

    /**
     * Updated by bindAnalytics and sent with the CPM banner load when the ad info is clicked.
     */
    private var analytics: String? = ""

    private val onAdInfoClick: () -> Unit = {
        binding.bannerData?.let { data ->
            val connectUrl = data.connectUrl
            // When connectUrl is empty, nothing happens: no navigation and no CPM load.
            if (!TextUtils.isEmpty(connectUrl)) {
                viewModel.openUrl(binding.root.context, connectUrl)
                viewModel.loadCpmBanners(data.cpmInfo, analytics)
            }
        }
    }

    private var onUrlClick: (String) -> Unit = {
        viewModel.openUrl(binding.root.context, it)
    }

    /**
     * The first callback shows the player view when given true and hides the thumbnail otherwise.
     * The next two show and hide the thumbnail.
     */
    private var playerManager: VideoPlayerController? = VideoPlayerController(
        binding.playerView,
        { if (it) showVideo() else hideThumbnail() },
        { showThumbnail() },
        { hideThumbnail() },
        { "Y" },
        binding.controlView,
        true
    )

    init {
        // The !! is safe here because the property initializer above runs before this init block.
        binding.controlView.setVideoPlayManager(playerManager!!)
        binding.controlView.setOnMuteState { viewModel.mute = it }
        binding.controlView.setOnClickPlay { playerManager?.playOrWarn(videoItem) }
        binding.controlView.setOnClickPause {
            paused = true
            playerManager?.pause()
        }
        binding.controlView.setOnClick { onAdInfoClick.invoke() }
    }

    fun bind(item: RenroBexAdBannerVO) {
        val banner = item.banner

        binding.bannerData = banner
        binding.setAutoPlay(item.hasTopLine)
        binding.setMuted(item.hideTopPadding)
        binding.executePendingBindings()

        binding.controlView.setHasAudio(banner.hasAudio)

        val header = item.header
        binding.composeView.setCommonTitleContent(header) {
            onUrlClick(header?.connectUrl ?: "")
        }

        val adInfo = item.adInfo
        binding.composeOverlay.setBrandTitleContent(adInfo) {
            onAdInfoClick()
        }

        // True only when a previous item had a non-empty URL that differs from the new one. A
        // first bind, where videoItem is null, or a rebind with the same URL gives false.
        val updated =
            !videoItem?.videoUrl.isNullOrEmpty() && banner.videoUrl != videoItem?.videoUrl

        videoItem = banner
        paused = false
        // A ready player or a changed video is released and restarted. Otherwise the thumbnail
        // stays up and the player is created without preparing playback.
        if (playerManager?.isReady() == true || updated) {
            reset()
            updatePlayer()
            resumePlayback()
        } else {
            showThumbnail()
            updatePlayer()
        }
    }

    override fun reset() {
        paused = false
        playerManager?.release()
        showThumbnail()
    }

    fun getVisibleRect() = Rect().also {
        binding.playerView.getGlobalVisibleRect(it)
    }

    override fun resumePlayback() {
        if (onScreen && !paused) {
            playerManager?.setStartMuted(isAudioAllowed())
            // When videoItem is null, the method returns early and prepares nothing.
            playerManager?.prepareItem(videoItem ?: return)
        }
    }


    override fun onResume() {
        resumePlayback()
    }

    override fun onPause() {
        reset()
    }

    override fun bindAnalytics(dto: AnalyticsDTO?) {
        super.bindAnalytics(dto)
        analytics = dto?.analytics
    }

    override fun bindData(o: Any?) {
        // Any model other than RenroBexAdBannerVO throws a ClassCastException here.
        bind(o as RenroBexAdBannerVO)
    }

    /**
     * True when the shared mute flag is on or the item has no audio, and it is passed as the
     * start-muted flag. When videoItem is null, only the mute flag counts.
     */
    private fun isAudioAllowed(): Boolean =
        viewModel.mute || videoItem?.hasAudio == false

    private fun updatePlayer() {
        // The player is created once and kept until reset releases it.
        if (playerManager?.hasPlayer() == true) return

        playerManager?.setStartMuted(isAudioAllowed())

        playerManager?.preparePlayer(videoItem ?: return)
    }

    private fun showVideo() {
        binding.playerView.visibility = View.VISIBLE
    }

    private fun hideThumbnail() {
        binding.thumbnailImage.visibility = View.GONE
    }

    private fun showThumbnail() {
        binding.thumbnailImage.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the player view's layout space while the thumbnail
        // shows.
        binding.playerView.visibility = View.INVISIBLE
    }

    companion object {
        @JvmStatic
        fun create(
            parent: ViewGroup,
            viewModel: ModuleViewModel
        ) =
            RenroBexAdViewHolder(
                binding = VideoBannerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                viewModel = viewModel
            )
    }
}
