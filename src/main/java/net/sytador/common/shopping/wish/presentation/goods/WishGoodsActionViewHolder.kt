/*
 * A fixed action row in the wish goods list: its first text reloads the catalog and its third text
 * returns the view model to its previous mode, while the second text is always hidden.
 */
package net.sytador.common.shopping.wish.presentation.goods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ThreeTextBinding
import net.sytador.common.shopping.search.BaseViewHolder

class WishGoodsActionViewHolder : BaseViewHolder<Any> {
    private val binding: ThreeTextBinding
    private val viewModel: WishGoodsViewModel

    constructor(layout: Int, parent: ViewGroup, viewModel: WishGoodsViewModel) : super(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
        this.viewModel = viewModel
        binding = requireNotNull(DataBindingUtil.bind(itemView))
        binding.firstText.setOnClickListener { onCloseClick(this, it) }
        binding.thirdText.setOnClickListener { onSelectClick(this, it) }
        binding.secondText.visibility = View.GONE
        binding.thirdText.visibility = View.VISIBLE
    }

    /**
     * Nothing depends on the bound item; the listeners and visibility set in the constructor are
     * the whole state of this row.
     */
    override fun bindData(item: Any?) {
    }

    companion object {
        @JvmStatic
        private fun onCloseClick(holder: WishGoodsActionViewHolder, v: View) {
            holder.viewModel.loadCatalog()
        }

        @JvmStatic
        private fun onSelectClick(holder: WishGoodsActionViewHolder, v: View) {
            holder.viewModel.changeMode(holder.viewModel.getPreviousMode(), true)
        }
    }
}
