/*
 * Shows a page counter for a video item and sends clicks on its container to the adapter's
 * listener. The binding and context are taken from the inflated row once, when the holder is
 * built. The click handler is registered in init, so it is active before any bind call. Each bind
 * formats the current and total page with a string resource and hands the text to the label.
 */
package move.video.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.LinearLabelBinding
import app.image.setBoldUntilSlash
import net.sytador.common.R
import net.sytador.common.move.domain.models.video.MoveVideoViewObject
import net.sytador.common.shopping.move.video.MoveVideoAdapter
import net.sytador.common.shopping.search.BaseViewHolder

class NextProductViewHolder(
    layoutId: Int, parent: ViewGroup,
    private val videoActionSetListener: MoveVideoAdapter.VideoActionSetListener
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    private val binding: LinearLabelBinding =
        requireNotNull(DataBindingUtil.bind<ViewDataBinding>(itemView)) as LinearLabelBinding
    private val context: Context = binding.root.context

    init {
        binding.container.setOnClickListener { onNextClicked(this, it) }
    }

    private fun setPageText(currentPage: Int, totalPage: Int) {
        val pageFormat = context.resources.getString(R.string.cast_video_page_format)
        val pageText = String.format(pageFormat, currentPage, totalPage)
        binding.label.apply {
            // The second argument is where the current page number first appears in the formatted
            // text; for a text "3 / 10" it is 0. If the same digits occur earlier in the text,
            // that earlier position is used.
            setBoldUntilSlash(pageText, pageText.indexOf(currentPage.toString()))
        }
    }

    private fun onNextClicked(holder: NextProductViewHolder, view: View) {
        // Every container click reports onVideoClosed, whatever page is shown.
        holder.videoActionSetListener.onVideoClosed()
    }

    private fun bindPage(binding: LinearLabelBinding, obj: MoveVideoViewObject) {
        setPageText(obj.currentPage, obj.totalPage)
        binding.executePendingBindings()
    }

    override fun bindData(obj: Any?) {
        bindVideo(obj as MoveVideoViewObject?)
    }

    fun bindVideo(obj: MoveVideoViewObject?) {
        // A null item leaves the label showing its previous text.
        obj?.let { bindPage(binding, it) }
    }
}
