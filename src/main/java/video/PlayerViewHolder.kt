/*
 * Shows one video product with inline playback. Each bind fills the rating texts, thumbnail and
 * data-binding variables, and reuses a single VideoPlayerController per holder, created on the
 * first bind. The controller's callbacks switch the play overlay and thumbnail on or off, so the
 * still image covers the player until the hide callback runs. The bound item is shared by the
 * click handlers, resumePlayback and onResume, so each of these does nothing useful until
 * bindVideo has run. onPause releases the player and brings the overlays back.
 */
package video

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.MoveVideoBinding
import app.image.loadCroppedImage
import app.media2.PlaybackListener
import app.media2.VideoPlayerController
import com.google.android.exoplayer2.ExoPlaybackException as PlayerEvent
import app.util2.AppUtils
import movevideo.VideoRatingBinder
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.video.MoveVideoData
import net.sytador.common.shopping.search.BaseViewHolder

class PlayerViewHolder(layoutId: Int, parent: ViewGroup, private val viewModel: WishViewModel, private val gaProductList: String) :
    BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)), PlaybackListener {

    private val binding = requireNotNull(DataBindingUtil.bind<MoveVideoBinding>(itemView))
    private val context: Context = binding.root.context
    private var item: MoveVideoData? = null
    private var ratingBinder: VideoRatingBinder? = null
    private var playerController: VideoPlayerController? = null

    init {
        // Before any bind, item is null, so null is passed as the URL.
        itemView.setOnClickListener { AppUtils.openUrl(context, item?.connectUrl) }
        // item!! needs a bound item; the Boolean from tryQuickWish becomes the long-click result,
        // deciding whether the event is consumed.
        binding.wishButton.setOnLongClickListener { v ->
            AppUtils.tryQuickWish(v, viewModel, item!!.goods.gdNo, "G", gaProductList, "", "N", item!!.goods.imageUrl, itemView.context, true)
        }
    }

    fun bindVideo(item: MoveVideoData) {
        // The player is released only when a different item arrives, by MoveVideoData equality, so
        // rebinding an equal item keeps its player.
        if (this.item != item) playerController?.release()
        this.item = item
        // The tag lets code holding only the item view reach this holder.
        itemView.tag = this
        if (playerController == null) {
            // The third callback hides the overlays; the others show them, either when the playing
            // flag is false or when a PlayerEvent arrives.
            playerController = VideoPlayerController(
                binding.exoplayerVideo,
                { isPlaying: Boolean -> if (!isPlaying) showOverlays() },
                { _: PlayerEvent -> showOverlays() },
                { hideOverlays() },
                { AppPreferences.getInstance(context).videoAutoPlayState }
            )
        }

        // A fresh VideoRatingBinder is built on every bind over the same four views.
        ratingBinder = VideoRatingBinder(binding.ratingVideo, binding.tvRatingVideo, binding.tvVideoDescription, binding.dateText)
        ratingBinder!!.applyVideo(item)
        // Overlays are shown before resumePlayback, so a recycled view never shows the previous
        // video's frame without the new thumbnail on top.
        showOverlays()
        binding.ivVideoThumb.loadCroppedImage(item.imageUrl, item.goods.isAdult)
        resumePlayback()
        binding.setVariable(94, item)
        binding.setVariable(175, viewModel)
        binding.setVariable(6, gaProductList)
        // Applying the bindings now puts the new values on screen in this frame rather than on a
        // later pass.
        binding.executePendingBindings()
    }

    private fun hideOverlays() {
        binding.playOverlay.visibility = View.GONE
        binding.ivVideoThumb.visibility = View.GONE
    }

    private fun showOverlays() {
        binding.playOverlay.visibility = View.VISIBLE
        binding.ivVideoThumb.visibility = View.VISIBLE
    }

    override fun resumePlayback() {
        // A holder that already has a player keeps it, so rebinding the same item does not prepare again.
        // Nothing happens while no item is bound.
        if (playerController?.hasPlayer() == true) return
        playerController?.preparePlayer(item ?: return)
    }

    override fun onResume() {
        // Does nothing until an item has been bound.
        playerController?.prepareItem(item ?: return)
    }

    override fun onPause() {
        playerController?.release()
        showOverlays()
    }

    fun onVisibilityChanged(visible: Boolean) {
    }

    override fun bindData(data: Any?) {
        // The cast fails for null or for any type other than MoveVideoData.
        bindVideo(data as MoveVideoData)
    }
}
