/*
 * Inflates a row bound as BrandImageBinding and shows one WelteNorBrandViewObject through the
 * layout's brand variable. bindData casts its data to that type, so null or any other type throws.
 * bindItem then runs the pending bindings at once, so the row shows the new brand before it is
 * drawn.
 */
package app.weltenor.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.BrandImageBinding
import net.sytador.common.weltenor.domain.models.WelteNorBrandViewObject
import net.sytador.common.shopping.search.BaseViewHolder

class WelteNorBrandViewHolder(layoutId: Int, parent: ViewGroup) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val binding: BrandImageBinding

    override fun bindData(data: Any?) {
        val item = data as WelteNorBrandViewObject
        bindItem(item)
    }

    fun bindItem(item: WelteNorBrandViewObject) {
        binding.setBrand(item)
        binding.executePendingBindings()
    }

    init {
        binding = requireNotNull(DataBindingUtil.bind<ViewDataBinding>(itemView)) as BrandImageBinding
    }
}
