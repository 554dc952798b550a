/*
 * Binds one video card with a thumbnail, rating details and a lazily created player, and listens
 * for playback so the list can resume or pause it. The card shows the thumbnail until the player
 * reports it is playing, and goes back to it when playing stops or fails. bindVideo stores the
 * video that the click handlers and prepare later read, so it must run before them.
 */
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
) : BindingViewHolder(layoutId, parent), PlaybackListener {

    /**
     * The cast assumes layoutId inflates a VideoItemBinding2 layout; any other binding throws
     * ClassCastException at construction.
     */
    private val videoBinding = binding as VideoItemBinding2

    private val context = videoBinding.root.context
    private var player: VideoPlayerController? = null
    private var video: MoveVideoData? = null
    private var ratingHelper: VideoRatingBinder? = null

    init {
        videoBinding.actionLayout.setOnClickListener { onOpenLinkClick(it) }
        // The returned Boolean tells the view whether the long click was consumed.
        videoBinding.checkBox.setOnLongClickListener { onWishLongClick(it) }
    }

    private fun onWishLongClick(view: View): Boolean {
        // Sends the bound goods number and image with fixed source values; video is
        // force-unwrapped, so a long press before any bind throws.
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
        videoBinding.badge.visibility = View.VISIBLE
        videoBinding.thumbnail.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the player view's space while the thumbnail covers it.
        videoBinding.player.visibility = View.INVISIBLE
    }

    private fun showPlayer() {
        videoBinding.badge.visibility = View.GONE
        videoBinding.thumbnail.visibility = View.GONE
        videoBinding.player.visibility = View.VISIBLE
    }

    fun bindVideo(item: MoveVideoData) {
        video = item
        // Tagging the item view with this holder lets code that has only the view reach the
        // holder.
        itemView.tag = this
        // The controller is created once per holder and reused on later binds; its callbacks
        // switch between the thumbnail and player views.
        if (player == null) {
            player = VideoPlayerController(
                videoBinding.player,
                onPlayingEvent = { playing -> if (playing) showPlayer() else showThumbnail() },
                onErrorPlayer = { showThumbnail() },
                getVideoAutoPlayState = { AppPreferences.getInstance(context).videoAutoPlayState },
            )
        }
        // A new rating binder replaces the previous one on every bind.
        ratingHelper = VideoRatingBinder(
            videoBinding.ratingBar,
            videoBinding.titleText,
            videoBinding.dateText,
            videoBinding.priceText
        )
        ratingHelper?.applyVideo(item)
        // Each bind starts in the thumbnail state, so a recycled holder does not show the previous
        // video's player surface.
        showThumbnail()
        videoBinding.thumbnail.loadCroppedImage(item.imageUrl, false)

        videoBinding.setVariable(BR.video, item)
        videoBinding.setVariable(BR.wishViewModel, wishViewModel)
        videoBinding.setVariable(BR.sourceType, "no_set")

        // Applies the binding variables set above right away instead of on the next frame.
        videoBinding.executePendingBindings()
    }

    override fun bindData(item: Any?) {
        bindVideo(item as MoveVideoData)
    }

    fun release() {
        player?.release()
        // The thumbnail shows again, and the controller reference is kept rather than cleared.
        showThumbnail()
    }

    fun prepare() {
        // Does nothing when no video has been bound or no player has been created yet.
        player?.prepareItem(video ?: return)
    }

    /**
     * The list resumes a holder that comes into view: its player plays.
     */
    override fun onResume() {
        player?.play()
    }

    override fun onPause() {
        player?.pause()
    }
}
