/*
 * Holder for a single text row: it inflates the given layout, binds it as SingleTextBinding2 and
 * shows a PelraDorViewObject's title.
 */
package app.shop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.SingleTextBinding2
import net.sytador.common.move.domain.models.shop.PelraDorViewObject
import net.sytador.common.shopping.search.BaseViewHolder

class ShopTitleViewHolder(layoutId: Int, parent: ViewGroup) :
    BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    /**
     * Throws at construction if the inflated layout is not a SingleTextBinding2 data-binding
     * layout.
     */
    private val binding: SingleTextBinding2 = requireNotNull(DataBindingUtil.bind<ViewDataBinding>(itemView)) as SingleTextBinding2

    /**
     * data must be a PelraDorViewObject. Any other type throws ClassCastException.
     */
    override fun bindData(data: Any?) {
        bindTitle(data as PelraDorViewObject)
    }

    fun bindTitle(item: PelraDorViewObject) {
        binding.text.text = item.title
    }
}
