/*
 * Binds a MoveVideoData into a video row with a thumbnail, rating, description and date, and opens
 * the item's connect URL when the thumbnail is tapped. Each bind stores the item for the click
 * listener. It also builds a new VideoRatingBinder over the rating, text and date views, which
 * replaces the one from the previous bind. It then loads the image and pushes the item into the
 * layout's binding variables.
 */
package app.move.holder2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.MoveVideoBinding
import app.image.loadCroppedImage
import movevideo.VideoRatingBinder
import app.util2.AppUtils
import net.sytador.common.move.domain.models.video.MoveVideoData
import net.sytador.common.shopping.search.BaseViewHolder

class MoveVideoViewHolder(layoutId: Int, parent: ViewGroup)
    : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    private val binding = requireNotNull(DataBindingUtil.bind<MoveVideoBinding>(itemView))
    private val context: Context = binding.root.context
    private var videoData: MoveVideoData? = null
    private var ratingBinder: VideoRatingBinder? = null

    init {
        binding.ivVideoThumb.setOnClickListener {
            openConnectUrl(it)
        }
    }

    private fun openConnectUrl(view: View) {
        // videoData is read when the tap happens, not when the listener is set, so a recycled
        // holder routes to its current item.
        AppUtils.routeUrlSimple(context, videoData?.connectUrl)
    }

    private fun bindVideo(binding: MoveVideoBinding, video: MoveVideoData) {
        videoData = video

        // A new binder is built on every bind instead of being reused, so it only ever holds this
        // bind's views and video.
        ratingBinder = VideoRatingBinder(
            binding.ratingVideo,
            binding.tvRatingVideo,
            binding.tvVideoDescription,
            binding.dateText
        ).apply {
            applyVideo(video)
        }

        binding.ivVideoThumb.loadCroppedImage(video.imageUrl, false)
        binding.setVariable(94, video)
        // Applies the new variable now so a recycled row does not briefly show the old item.
        binding.executePendingBindings()
    }

    fun bindVideoData(data: MoveVideoData?) {
        if (data != null) {
            bindVideo(binding, data)
        }
    }

    override fun bindData(data: Any?) {
        // Any non-null payload that is not MoveVideoData throws here; null leaves the row as it
        // was.
        bindVideoData(data as MoveVideoData?)
    }
}
