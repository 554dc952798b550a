/*
 * Inflates the given layout as a list row and shows a video item's title and description in its
 * two text views.
 */
package move.video.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.TwoTextBinding
import net.sytador.common.move.domain.models.video.MoveVideoViewObject
import net.sytador.common.shopping.search.BaseViewHolder

class MoveVideoViewHolder(layoutId: Int, parent: ViewGroup) :
    BaseViewHolder<Any>(
        LayoutInflater.from(parent.context).inflate(
            layoutId,
            parent,
            false
        )
    ) {

    /**
     * Throws if the inflated view has no data binding, and throws ClassCastException if the
     * layout's binding is not TwoTextBinding.
     */
    private val binding: TwoTextBinding =
        requireNotNull(DataBindingUtil.bind<ViewDataBinding>(itemView)) as TwoTextBinding

    private fun bindTexts(binding: TwoTextBinding, obj: MoveVideoViewObject) {
        binding.firstTextView.text = obj.title
        binding.secondTextView.text = obj.description
        // Applies the new text immediately instead of waiting for the next frame.
        binding.executePendingBindings()
    }

    override fun bindData(obj: Any?) {
        // A null item passes the cast and is ignored, but a non-null item of another type throws
        // ClassCastException.
        bindVideo(obj as MoveVideoViewObject?)
    }

    fun bindVideo(obj: MoveVideoViewObject?) {
        obj?.let { bindTexts(binding, it) }
    }
}
