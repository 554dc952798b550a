/*
 * Shows one non-playing video as a list row. bindVideo stores the video for the click handler,
 * writes rating, title, date and duration through a new VideoRatingBinder, loads the cropped image
 * and sets the tag text, then passes the view model and video to the data binding. A tap on the
 * profile image opens the video's connect URL.
 */
package app.move.video

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.MoveVideoItemBinding2
import app.image.loadCroppedImage
import app.util2.AppUtils
import movevideo.VideoRatingBinder
import net.sytador.common.move.domain.models.video.MoveVideoData
import net.sytador.common.shopping.move.video.MoveVideoViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class VideoItemViewHolder(itemLayout: Int, parent: ViewGroup, viewModel: MoveVideoViewModel) :
    BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)) {

    private val binding: MoveVideoItemBinding2
    private val viewModel: MoveVideoViewModel
    private val context: Context

    /**
     * Null until the first bind, so a tap before then routes a null URL.
     */
    private var videoData: MoveVideoData? = null
    private var infoBinder: VideoRatingBinder? = null

    init {
        this.viewModel = viewModel
        this.binding = requireNotNull(DataBindingUtil.bind(itemView))
        this.context = binding.root.context

        binding.profileImage.setOnClickListener { onConnectClick(it) }
    }

    private fun onConnectClick(view: View) {
        AppUtils.routeUrlSimple(context, videoData?.connectUrl)
    }

    override fun bindData(data: Any) {
        val video = data as MoveVideoData
        bindVideo(video)
    }

    fun bindVideo(video: MoveVideoData) {
        videoData = video
        // A new binder is made on every bind, so nothing from the previous video's binder carries
        // over to this one.
        infoBinder = VideoRatingBinder(
            binding.ratingBar,
            binding.titleText,
            binding.dateText,
            binding.durationText
        )
        infoBinder!!.applyVideo(video)
        binding.profileImage.loadCroppedImage(video.imageUrl, false)

        // The tag gets a "#" prefix, so a tag of "sale" is shown as "#sale".
        val tags = "#" + video.tag
        binding.viewCountText.text = tags

        binding.apply {
            setVariable(173, viewModel)
            setVariable(94, video)
            executePendingBindings()
        }
    }

}
