/*
 * Inflates a row whose binding must be BaseViewBinding, and the cast in init throws otherwise.
 * bindData does nothing with its data, so every bind leaves the inflated layout unchanged.
 */
package app.weltenor.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.BaseViewBinding
import net.sytador.common.shopping.search.BaseViewHolder

class PlaceholderViewHolder(layoutId: Int, parent: ViewGroup) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val binding: BaseViewBinding

    override fun bindData(data: Any?) {}

    init {
        binding = requireNotNull(DataBindingUtil.bind<ViewDataBinding>(itemView)) as BaseViewBinding
    }
}
