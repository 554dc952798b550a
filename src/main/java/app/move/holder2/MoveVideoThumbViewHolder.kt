/*
 * Shows a cropped thumbnail for a MoveVideoData item and opens the item's connect URL when the
 * image is tapped. bindThumb stores the item in videoData. The click listener set in init reads
 * that field at tap time, so a tap always uses whichever item was bound last.
 */
package app.move.holder2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.AvatarImageBinding
import app.image.loadCroppedImage
import app.util2.AppUtils
import net.sytador.common.move.domain.models.video.MoveVideoData
import net.sytador.common.shopping.search.BaseViewHolder

class MoveVideoThumbViewHolder(layoutId: Int, parent: ViewGroup)
    : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    private val binding = requireNotNull(DataBindingUtil.bind<AvatarImageBinding>(itemView))
    private val context: Context = binding.root.context
    /**
     * Stays null until the first non-null bind, so a tap before then passes a null URL to
     * routeUrlSimple.
     */
    private var videoData: MoveVideoData? = null

    init {
        binding.avatarImage.setOnClickListener {
            openConnectUrl(it)
        }
    }

    private fun openConnectUrl(view: View) {
        AppUtils.routeUrlSimple(context, videoData?.connectUrl)
    }

    private fun bindThumb(binding: AvatarImageBinding, video: MoveVideoData) {
        videoData = video
        itemView.tag = binding

        binding.avatarImage.loadCroppedImage(video.imageUrl, false)
    }

    fun bindVideoData(data: MoveVideoData?) {
        // A null item leaves the previous thumbnail and videoData in place on a recycled holder.
        if (data != null) {
            bindThumb(binding, data)
        }
    }

    override fun bindData(data: Any?) {
        // A non-null value that is not MoveVideoData makes this cast throw; null is skipped.
        bindVideoData(data as MoveVideoData?)
    }
}
