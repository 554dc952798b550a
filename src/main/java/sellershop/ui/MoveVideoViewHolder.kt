/*
 * Binds one video-and-product item into a list row and plays it inline. bindVideoData stores the
 * item, creates one VideoPlayerController per holder, fills the rating and price views, loads the
 * thumbnail and asks the player to prepare the video. The controller's callbacks switch the
 * play-icon and thumbnail overlay. The overlay is shown on every bind and pause and hidden only on
 * the first frame, so the thumbnail covers the view until video appears. onPause releases the
 * player and onResume prepares the stored item again. A row tap routes to the item's connect URL,
 * and a long press on the like box tries a quick wish.
 */
package sellershop.ui

import app.BR
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.MoveVideoItemBinding3
import app.image.loadCroppedImage
import app.media2.PlaybackListener
import app.media2.VideoPlayerController
import movevideo.VideoRatingBinder
import app.util2.AppUtils
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.video.MoveVideoData
import net.sytador.common.shopping.search.BaseViewHolder

class MoveVideoViewHolder(
    itemLayout: Int,
    parent: ViewGroup,
    private val wishViewModel: WishViewModel,
    private val gaProductList: String
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)),
    PlaybackListener
{
    // requireNotNull makes construction fail at once if the inflated layout has no binding of this
    // class.
    private val binding: MoveVideoItemBinding3 = requireNotNull(DataBindingUtil.bind<MoveVideoItemBinding3>(itemView))
    private val context: Context = binding.root.context
    private var player: VideoPlayerController? = null
    private var currentVideo: MoveVideoData? = null
    private var ratingBinder: VideoRatingBinder? = null

    init {
        itemView.setOnClickListener { openConnectUrl(it) }
        binding.likeCheckBox.setOnLongClickListener { handleLongClick(it) }
    }

    // currentVideo!! throws if the like box is long-pressed before the first bind; tryQuickWish's
    // Boolean is returned as the long-click consumed result.
    private fun handleLongClick(it: View): Boolean {
        return AppUtils.tryQuickWish(
            it,
            wishViewModel,
            currentVideo!!.goods.gdNo,
            "G",
            gaProductList,
            "",
            "N",
            currentVideo!!.goods.imageUrl,
            itemView.context,
            true
        )
    }

    private fun hideOverlay() {
        binding.playIcon.visibility = View.GONE
        binding.thumbnailImage.visibility = View.GONE
    }

    private fun showOverlay() {
        binding.playIcon.visibility = View.VISIBLE
        binding.thumbnailImage.visibility = View.VISIBLE
    }

    private fun loadCurrentVideo() {
        // Returns early when the controller already holds a player, and also before the first
        // bind, when currentVideo is still null.
        if (player?.hasPlayer() == true) return

        val video = currentVideo ?: return
        player?.preparePlayer(video)
    }

    private fun openConnectUrl(it: View) {
        AppUtils.routeUrlSimple(context, currentVideo?.connectUrl)
    }

    override fun bindData(item: Any?) {
        bindVideoData(item as MoveVideoData)
    }

    fun bindVideoData(item: MoveVideoData) {
        currentVideo = item
        // Puts the holder on its view, so code that has only the view can reach it.
        itemView.tag = this
        // The controller is built once and reused on rebinds, so a recycled holder keeps the same
        // player view.
        if (player == null) {
            player = VideoPlayerController(
                binding.playerView,
                onPlayingEvent = { if (!it) showOverlay() },
                onErrorPlayer = { showOverlay() },
                onFirstFrame = { hideOverlay() },
                getVideoAutoPlayState = {
                    AppPreferences.getInstance(context).getVideoAutoPlayState()
                }
            )
        }
        ratingBinder = VideoRatingBinder(binding.ratingBar, binding.originalPriceText, binding.discountText, binding.reviewCountText)
        ratingBinder?.applyVideo(item)

        // Shown before preparing, so no stale frame is visible; onFirstFrame hides the overlay
        // again.
        showOverlay()
        binding.thumbnailImage.loadCroppedImage(item.imageUrl, false)
        loadCurrentVideo()
        binding.setVariable(BR.videoItem, item)
        binding.setVariable(BR.wishViewModel, wishViewModel)
        binding.setVariable(BR.gaProductList, gaProductList)
        // Applies the binding variables now instead of on the next frame, so a recycled row does
        // not briefly show the old item.
        binding.executePendingBindings()
    }

    // After release the player view is empty, so the overlay brings the thumbnail back.
    override fun onPause() {
        player?.release()
        showOverlay()
    }

    // Calls prepareItem directly, skipping loadCurrentVideo's hasPlayer check.
    override fun onResume() {
        val video = currentVideo ?: return
        player?.prepareItem(video)
    }
}
