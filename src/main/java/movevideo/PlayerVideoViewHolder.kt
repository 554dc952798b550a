/*
 * Binds a video item to a card that can play it inline, switching between a thumbnail and the
 * player view. Each bind stores the video, creates a VideoPlayerController once per holder, fills
 * rating and name through VideoRatingBinder, shows and loads the thumbnail, and prepares the
 * player if it has none yet. As a PlaybackListener the holder releases the player in onPause and,
 * only after setVisibleToUser(true), prepares the stored item again in onResume. Taps and wish
 * long presses use the last bound video.
 */
package movevideo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.MoveVideoWishItemBinding
import app.image.loadCroppedImage
import app.media2.PlaybackListener
import app.media2.VideoPlayerController
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.video.MoveVideoData
import net.sytador.common.shopping.search.BaseViewHolder
import app.util2.AppUtils

class PlayerVideoViewHolder(layoutId: Int, parent: ViewGroup, private val wishViewModel: WishViewModel) :
    BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)),
    PlaybackListener {

    private var video: MoveVideoData? = null

    private var playerController: VideoPlayerController? = null

    /**
     * Starts false, so onResume does nothing until setVisibleToUser(true) is called.
     */
    private var visible = false

    private var ratingBinder: VideoRatingBinder? = null

    private val binding = DataBindingUtil.bind<MoveVideoWishItemBinding>(itemView)
        ?: throw IllegalArgumentException("Required value was null.")

    private val context: Context = binding.root.context

    init {
        itemView.setOnClickListener {
            openConnectUrl(this, it)
        }

        binding.wishCheckBox.setOnLongClickListener {
            onItemLongClick(this, it)
        }
    }

    private fun onItemLongClick(holder: PlayerVideoViewHolder, view: View): Boolean {
        return AppUtils.tryQuickWish(
            view,
            holder.wishViewModel,
            holder.video!!.goods.gdNo,
            "G",
            holder.video!!.gaProductList,
            "",
            "N",
            holder.video!!.goods.imageUrl,
            holder.itemView.context, true
        )
    }

    private fun bindPlayerVideo(itemBinding: MoveVideoWishItemBinding, video: MoveVideoData) {
        this.video = video
        // Puts the holder on its item view so code that has only the view can reach the holder.
        itemView.tag = this

        // Created only on the first bind and reused on later binds; the callbacks switch the
        // thumbnail and player views and read the auto-play setting each time they are called.
        if (playerController == null) {
            playerController = VideoPlayerController(
                binding.playerView,
                { show -> if (show) showPlayerView() else showThumbnail() },
                { showThumbnail() },
                { hideThumbnail() },
                { AppPreferences.getInstance(context).videoAutoPlayState }
            )
        }

        ratingBinder = VideoRatingBinder(
            binding.ratingBar,
            binding.reviewCountText,
            binding.nameText,
            null
        ).apply {
            applyVideo(video)
        }

        // The thumbnail is made visible and the player view hidden before preparing, so the card
        // starts from the still image on each bind.
        showThumbnail()

        binding.thumbnail.loadCroppedImage(video.imageUrl, video.goods.isAdult)

        startPlayback()

        // Data binding variable ids
        itemBinding.setVariable(94, video)
        itemBinding.setVariable(175, wishViewModel)
        itemBinding.setVariable(6, video.gaProductList)
        itemBinding.executePendingBindings()
    }

    private fun hideThumbnail() {
        binding.wishIcon.visibility = View.GONE
        binding.thumbnail.visibility = View.GONE
    }

    private fun showThumbnail() {
        binding.wishIcon.visibility = View.VISIBLE
        binding.thumbnail.visibility = View.VISIBLE
        // INVISIBLE keeps the player's layout space, so swapping it with the thumbnail does not
        // resize the card.
        binding.playerView.visibility = View.INVISIBLE
    }

    // Prepares the player only when it has none yet
    private fun startPlayback() {
        // The elvis returns when there is no controller, and the next line also returns when no
        // video is stored.
        val needInitialize = playerController?.hasPlayer()?.not() ?: return
        if (needInitialize) playerController?.preparePlayer(this.video ?: return)
    }

    private fun showPlayerView() {
        binding.playerView.visibility = View.VISIBLE
    }

    fun bindVideo(video: MoveVideoData?) {
        video ?: return
        bindPlayerVideo(binding, video)
    }

    override fun bindData(data: Any?) {
        bindVideo(data as MoveVideoData?)
    }

    /**
     * Releasing and then showing the thumbnail leaves the card on the still image until playback
     * is prepared again.
     */
    override fun onPause() {
        playerController?.release()
        showThumbnail()
    }

    override fun onResume() {
        if (visible)
            playerController?.prepareItem(this.video ?: return)
    }

    fun setVisibleToUser(visible: Boolean) {
        this.visible = visible
    }

    private fun openConnectUrl(holder: PlayerVideoViewHolder, view: View) {
        AppUtils.routeUrlSimple(holder.context, holder.video?.connectUrl)
    }

}
