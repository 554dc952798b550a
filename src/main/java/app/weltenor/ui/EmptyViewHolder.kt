/*
 * Inflates a placeholder row and binds it as PlaceholderBinding3. bindData ignores its data, so
 * the row keeps the layout as inflated. The cast in init throws if the layout's generated binding
 * is another class.
 */
package app.weltenor.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.PlaceholderBinding3
import net.sytador.common.shopping.search.BaseViewHolder

class EmptyViewHolder(layoutId: Int, parent: ViewGroup) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val binding: PlaceholderBinding3

    override fun bindData(data: Any?) {
    }

    init {
        binding = requireNotNull(DataBindingUtil.bind<ViewDataBinding>(itemView)) as PlaceholderBinding3
    }
}
