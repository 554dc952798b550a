/*
 * Binds a row whose label is built from the current and total style indexes, and tells the video
 * action listener the video was released when the container is tapped.
 */
package movelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import app.databinding.LinearLabelBinding
import net.sytador.common.move.domain.models.pick.NorviRelViewObject
import net.sytador.common.shopping.move.pick.NorviRelAdapter
import net.sytador.common.shopping.search.BaseViewHolder
import app.image.setBoldUntilSlash

class NorviRelNextProductViewHolder(
    @LayoutRes layoutRes: Int,
    parent: ViewGroup,
    videoActionListener: NorviRelAdapter.VideoActionListener
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    private val binding: LinearLabelBinding = requireNotNull(DataBindingUtil.bind(itemView))
    private val context = binding.root.context

    init {
        binding.container.setOnClickListener {
            videoActionListener.onVideoReleased()
        }
    }

    override fun bindData(data: Any?) {
        // Null data leaves the row unchanged, and data of any other type throws
        // ClassCastException.
        bindPick(data as NorviRelViewObject?)
    }

    fun bindPick(pick: NorviRelViewObject?) {
        pick?.let {
            bindStyleCount(binding, it)
        }
    }

    private fun bindStyleCount(view: LinearLabelBinding, pick: NorviRelViewObject) {
        // The string resource is formatted with the current index first and the total second.
        val styleText = context.resources.getString(2131886856)
            .format(pick.currentStyleIndex, pick.totalStyleIndex)
        view.label.setBoldUntilSlash(
            styleText,
            styleText.indexOf(pick.currentStyleIndex.toString())
        )
        view.executePendingBindings()
    }

}
