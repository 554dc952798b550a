/*
 * Binds a shop item title: bindData casts the item and sets it on the binding, and
 * executePendingBindings applies it at once rather than on the next frame.
 */
package sellershop.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ShopTitleBinding
import net.sytador.common.move.domain.models.sellershop.ShopItemTitleViewObject
import net.sytador.common.shopping.search.BaseViewHolder

class ShopItemTitleHolder(resId: Int, parent: ViewGroup) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(resId, parent, false)) {
  private val binding: ShopTitleBinding = requireNotNull(DataBindingUtil.bind<ShopTitleBinding>(itemView))

  override fun bindData(item: Any?) {
    // A null or non-title item makes this cast throw.
    bindTitle(item as ShopItemTitleViewObject)
  }

  fun bindTitle(item: ShopItemTitleViewObject) {
    binding.setShopItemTitle(item)
    binding.executePendingBindings()
  }
}
