/*
 * Binds a plain string as the label of a LabeledImageBinding row and applies it right away.
 */
package weltenor.sort

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import app.databinding.LabeledImageBinding
import net.sytador.common.shopping.search.BaseViewHolder

internal class TextViewHolder(
    @LayoutRes layoutResId: Int,
    parent: ViewGroup
) : BaseViewHolder<Any>(
    LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
) {

    /**
     * Construction throws if the inflated layout does not bind as a LabeledImageBinding.
     */
    private val binding = requireNotNull(DataBindingUtil.bind<LabeledImageBinding>(itemView))

    override fun bindData(data: Any?) {
        // The cast is to a non-null String, so null or any other type throws here.
        bindData(data as String)
    }

    fun bindData(item: String) {
        binding.setLabel(item)
        binding.executePendingBindings()
    }
}
