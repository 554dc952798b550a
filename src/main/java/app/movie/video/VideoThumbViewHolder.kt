/*
 * Shows a video's cropped image as a thumbnail, and a tap routes to that video's connectUrl.
 * bindVideo stores the bound video, so the click listener set in init always uses the current
 * item.
 */
package app.movie.video

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import app.databinding.ShapeImageBinding
import app.util2.AppUtils
import net.sytador.common.move.domain.models.video.MoveVideoData
import net.sytador.common.shopping.search.BaseViewHolder
import app.image.loadCroppedImage

class VideoThumbViewHolder(@LayoutRes layoutRes : Int, parent: ViewGroup): BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    private val context: Context
    private val binding: ShapeImageBinding = requireNotNull(DataBindingUtil.bind(itemView))
    /**
     * Null until the first bind; a tap before then passes a null url to routeUrlSimple.
     */
    private var video : MoveVideoData? = null

    init {
        context = binding.root.context
        binding.shapeImage.setOnClickListener {
            onConnectClick(it)
        }
    }

    private fun onConnectClick(view: View) {
        val url = video?.connectUrl
        AppUtils.routeUrlSimple(context, url)
    }

    override fun bindData(data: Any?) {
        // An unchecked cast: null or any other type throws here.
        bindVideo(data as MoveVideoData)
    }

    fun bindVideo(data: MoveVideoData) {
        this.video = data
        binding.shapeImage.loadCroppedImage(data.imageUrl, false)

    }
}
