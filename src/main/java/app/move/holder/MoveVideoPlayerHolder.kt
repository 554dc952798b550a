package app.move.holder

import app.BR
import android.view.View
import android.view.ViewGroup
import app.databinding.VideoItemBinding2
import app.image.loadCroppedImage
import app.media2.PlaybackListener
import app.media2.VideoPlayerController
import movevideo.VideoRatingBinder
import app.recycler.base.BindingViewHolder
import app.util2.AppUtils
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.video.MoveVideoData

class MoveVideoPlayerHolder(
    layoutId: Int,
    parent: ViewGroup,
    private val wishViewModel: WishViewModel
) : BindingViewHolder<VideoItemBinding2>(layoutId, parent), PlaybackListener {

    private val context = binding.root.context
    private var player: VideoPlayerController? = null
    private var video: MoveVideoData? = null
    private var ratingHelper: VideoRatingBinder? = null

    /**
     * The click handlers read video with !!, so a click before bindVideo has run throws.
     */
    init {
        binding.actionLayout.setOnClickListener { onOpenLinkClick(it) }
        binding.checkBox.setOnLongClickListener { onWishLongClick(it) }
    }

    private fun onWishLongClick(view: View): Boolean {
        return AppUtils.tryQuickWish(
            view,
            wishViewModel,
            video!!.goods.gdNo,
            "G",
            "no_set",
            "",
            "N",
            video!!.goods.imageUrl,
            itemView.context,
            true
        )
    }

    private fun onOpenLinkClick(view: View) {
        AppUtils.routeUrlSimple(context, video!!.connectUrl)
    }

    private fun showThumbnail() {
        binding.badge.visibility = View.VISIBLE
        binding.ivVideoThumb.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the player view's layout size, so switching back to the
        // player does not shift the row.
        binding.exoplayerVideo.visibility = View.INVISIBLE
    }

    private fun showPlayer() {
        binding.badge.visibility = View.GONE
        binding.ivVideoThumb.visibility = View.GONE
        binding.exoplayerVideo.visibility = View.VISIBLE
    }

    fun bindVideo(item: MoveVideoData) {
        video = item
        // The holder is reachable from its item view through the tag.
        itemView.tag = this
        // The player is created once and reused across binds. Only the item it prepares changes.
        if (player == null) {
            player = VideoPlayerController(
                binding.exoplayerVideo,
                onPlayingChanged = { playing -> if (playing) showPlayer() else showThumbnail() },
                onErrorEvent = { showThumbnail() },
                getAutoPlayState = { AppPreferences.getInstance(context).videoAutoPlayState },
            )
        }
        // The rating binder is rebuilt on every bind, unlike the player.
        ratingHelper = VideoRatingBinder(
            binding.ratingVideo,
            binding.tvRatingVideo,
            binding.tvVideoDescription,
            binding.priceText
        )
        ratingHelper?.applyVideo(item)
        // Each bind starts on the thumbnail until the player reports that it is playing.
        showThumbnail()
        binding.ivVideoThumb.loadCroppedImage(item.imageUrl, false)

        binding.setVariable(BR.video, item)
        binding.setVariable(BR.wishViewModel, wishViewModel)
        binding.setVariable(BR.sourceType, "no_set")

        // Applies the bound variables now, so a recycled view does not show the previous video's
        // data for a frame.
        binding.executePendingBindings()
    }

    override fun bindData(item: Any?) {
        bindVideo(item as MoveVideoData)
    }

    override fun release() {
        player?.release()
        showThumbnail()
    }

    override fun prepare() {
        // Does nothing before the first bind, because video is still null.
        player?.prepareItem(video ?: return)
    }
}
