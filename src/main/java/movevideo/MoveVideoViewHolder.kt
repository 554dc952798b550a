/*
 * Binds one video item to a data-bound card, opening the item's link on tap and adding a quick
 * wish on a long press of the wish button. bindData or bindVideo stores the video, fills rating
 * and description through a new VideoRatingBinder, loads the thumbnail and pushes values into the
 * binding. The listeners set in init read the stored video, so they act on the item bound last.
 */
package movevideo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.MoveVideoBase
import app.image.loadCroppedImage
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.video.MoveVideoData
import net.sytador.common.shopping.search.BaseViewHolder
import app.util2.AppUtils

class MoveVideoViewHolder(layoutId: Int, parent: ViewGroup, private val wishViewModel: WishViewModel) :
    BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    private var video: MoveVideoData? = null

    private var ratingBinder: VideoRatingBinder? = null

    /**
     * bind returns null when the inflated view is not a data binding layout of this type, so
     * layoutId must name such a layout or construction throws.
     */
    private val binding = DataBindingUtil.bind<MoveVideoBase>(itemView)
        ?: throw IllegalArgumentException("Required value was null.")

    private val context: Context = binding.root.context

    private fun updateViews(itemBinding: MoveVideoBase, video: MoveVideoData) {
        this.video = video
        ratingBinder = VideoRatingBinder(binding.ratingVideo, binding.tvRatingVideo, binding.tvVideoDescription, null).apply {
            applyVideo(video)
        }

        binding.ivVideoThumb.loadCroppedImage(video.imageUrl, video.goods.isAdult)

        // Data binding variable ids
        itemBinding.setVariable(94, video)
        itemBinding.setVariable(175, wishViewModel)
        itemBinding.setVariable(6, video.gaProductList)
        itemBinding.executePendingBindings()
    }

    /**
     * A null item is ignored, leaving the views and stored video from the previous bind in place.
     */
    fun bindVideo(video: MoveVideoData?) {
        video ?: return
        updateViews(binding, video)
    }

    init {
        itemView.setOnClickListener {
            openConnectUrl(this, it)
        }
        binding.wishButton.setOnLongClickListener {
            onItemLongClick(this, it)
        }
    }

    /**
     * A non-null value of another type fails the cast with ClassCastException.
     */
    override fun bindData(data: Any?) {
        bindVideo(data as MoveVideoData?)
    }

    private fun onItemLongClick(holder: MoveVideoViewHolder, view: View): Boolean {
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

    private fun openConnectUrl(holder: MoveVideoViewHolder, view: View) {
        AppUtils.routeUrlSimple(holder.context, holder.video?.connectUrl)
    }

}
