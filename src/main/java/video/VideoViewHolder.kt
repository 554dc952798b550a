/*
 * Binds a video product card that has no player. The bind fills the rating texts, thumbnail and
 * data-binding variables. A click opens the item's connectUrl, and a long click quick-wishes its
 * goods, both reading the item stored by the last bind.
 */
package video

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.MoveVideoItemBinding
import app.image.loadCroppedImage
import app.util2.AppUtils
import movevideo.VideoRatingBinder
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.video.MoveVideoData
import net.sytador.common.shopping.search.BaseViewHolder

class VideoViewHolder(layoutId: Int, parent: ViewGroup, private val viewModel: WishViewModel, private val gaProductList: String) : BaseViewHolder<Any>(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false)) {
    private val binding = requireNotNull(DataBindingUtil.bind<MoveVideoItemBinding>(itemView))
    private val context: Context = binding.root.context
    /**
     * Set by bindVideo and read by both listeners.
     */
    private var item: MoveVideoData? = null
    private var ratingBinder: VideoRatingBinder? = null

    init {
        itemView.setOnClickListener({
            AppUtils.openUrl(context, item?.connectUrl)
        })
        binding.wishButton.setOnLongClickListener({
            // item!! requires a bind before any long click; the returned Boolean tells whether the
            // event is consumed.
            v -> AppUtils.tryQuickWish(v, viewModel, item!!.goods.gdNo, "G", gaProductList, "", "N", item!!.goods.imageUrl, itemView.context, true)
        })
    }

    fun bindVideo(item: MoveVideoData) {
        this.item = item
        // A new VideoRatingBinder is made on every bind.
        ratingBinder = VideoRatingBinder(binding.ratingBar, binding.commentText, binding.titleText, binding.statusText)
        ratingBinder!!.applyVideo(item)
        binding.thumbnail.loadCroppedImage(item.imageUrl, false)

        binding.setVariable(94, item)
        binding.setVariable(175, viewModel)
        binding.setVariable(6, gaProductList)
        // Applies the new variables at once, so a recycled card does not show stale values.
        binding.executePendingBindings()
    }

    override fun bindData(data: Any?) {
        // The cast fails for null or for any type other than MoveVideoData.
        bindVideo(data as MoveVideoData)
    }
}
