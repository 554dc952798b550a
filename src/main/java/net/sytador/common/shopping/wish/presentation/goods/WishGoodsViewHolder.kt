/*
 * Binds one wished goods row and lets the user toggle its selection. The selected look comes from
 * productImage.isSelected, which is read from the adapter's selection on every bind. A click asks
 * the adapter to flip that state, and the adapter then rebinds all rows, which redraws this one.
 */
package net.sytador.common.shopping.wish.presentation.goods

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.WishGoodsBinding2
import net.sytador.common.domain.models.wish.WishGoods
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class WishGoodsViewHolder(
    layoutId: Int,
    private val parent: ViewGroup,
    private val moveViewModel: WishGoodsMoveViewModel,
    private val wishViewModel: WishViewModel
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    private val binding: WishGoodsBinding2 = requireNotNull(DataBindingUtil.bind<WishGoodsBinding2>(itemView))

    override fun bindData(data: Any?) {
        // A null item is accepted and bound as null.
        val goods = data as WishGoods?
        bindGoods(goods)
    }

    fun bindGoods(goods: WishGoods?) {
        binding.setWishGoods(goods)

        val adapter = bindingAdapter
        // Selection is shown and handled only when the holder sits in a WishGoodsAdapter.
        // Otherwise the row just shows the goods.
        if (adapter is WishGoodsAdapter) {
            val selected: List<WishGoods> = adapter.getSelectedItems()
            binding.productImage.isSelected = selected.contains(goods)

            binding.root.setOnClickListener {
                goods?.let {
                    // The new state is the opposite of what is shown, so the view must already
                    // match the adapter's selection.
                    adapter.setItemSelected(goods, !binding.productImage.isSelected)
                }
            }
        }

        // Applies the bindings now rather than on the next frame, so a recycled row does not
        // briefly show the previous goods.
        binding.executePendingBindings()
    }
}
