/*
 * Binds one wish category row: the name text shows the category's selected state as both bold type
 * and a visible divider, and a tap on the name passes the bound category to the click callback
 * supplied by the adapter.
 */
package net.sytador.common.shopping.wish.presentation.goods

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.WishCategoryBinding
import net.sytador.common.domain.models.wish.WishCategory
import net.sytador.common.shopping.search.BaseViewHolder

class WishCategoryViewHolder : BaseViewHolder<Any> {
    private val binding: WishCategoryBinding
    private val onClick: (WishCategory) -> Unit

    constructor(layout: Int, parent: ViewGroup, onClick: (WishCategory) -> Unit) : super(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
        this.onClick = onClick
        binding = requireNotNull(DataBindingUtil.bind(itemView))
    }

    /**
     * Casts the untyped item from the shared BaseViewHolder API; anything other than a
     * WishCategory or null throws ClassCastException.
     */
    override fun bindData(item: Any?) {
        bindCategory(item as WishCategory?)
    }

    /**
     * A null item leaves the row as it was, and the listener is set again on every bind so it
     * holds the category now shown rather than one from a recycled row.
     */
    fun bindCategory(item: WishCategory?) {
        if (item != null) {
            binding.setCategory(item)
            binding.nameText.isSelected = item.isSelected
            binding.nameText.setTypeface(null, if (binding.nameText.isSelected) Typeface.BOLD else Typeface.NORMAL)
            binding.divider.visibility = if (binding.nameText.isSelected) View.VISIBLE else View.GONE
            binding.nameText.setOnClickListener { onCategoryClick(this, item, it) }
            binding.executePendingBindings()
        }
    }

    companion object {
        @JvmStatic
        private fun onCategoryClick(holder: WishCategoryViewHolder, item: WishCategory, view: View) {
            holder.onClick(item)
        }
    }
}
