/*
 * Binds one shop section: a title and description, a row of style chips and a list of shops, each
 * list driven by its own nested adapter. The first bind of a holder creates those adapters and
 * their decorations, and later binds only replace their items, so a recycled holder never stacks
 * decorations. A style tap goes to PelraDorViewModel.selectStyle with the section's position and
 * the style's category code.
 */
package move.shop.view

import android.graphics.Canvas
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ProductCardBinding3
import input.RecyclerViewUtils
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.MoveStyleData
import net.sytador.common.move.domain.models.shop.PelraDorViewObject
import net.sytador.common.shopping.move.common.StyleItemDecoration
import net.sytador.common.shopping.move.shop.PelraDorViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.move.domain.models.PelraDorData

class PelraDorSectionViewHolder(
    layoutId: Int,
    parent: ViewGroup,
    private val viewModel: PelraDorViewModel,
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val pageName: String
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    /**
     * Construction fails here if the inflated layout yields no ProductCardBinding3.
     */
    private val binding = requireNotNull(DataBindingUtil.bind<ProductCardBinding3>(itemView))
    private val context = binding.root.context

    private var viewObject: PelraDorViewObject? = null

    override fun bindData(data: Any) {
        bindSection(data as PelraDorViewObject)
    }

    fun bindSection(data: PelraDorViewObject) {
        viewObject = data

        binding.apply {
            priceText.text = data.title
            titleText.text = data.description
        }

        if (binding.rvShopList.adapter == null) {
            binding.rvShopList.adapter = StyleAdapter(R.layout.product_check) {
                // bindingAdapterPosition is read when a style is tapped, not when the adapter is
                // made, so a recycled holder reports the section it currently shows.
                viewModel.selectStyle(bindingAdapterPosition, it.categoryCode)
            }
            binding.rvShopList.addItemDecoration(StyleItemDecoration())
            binding.rvShopList.setHasFixedSize(true)
        }
        (binding.rvShopList.adapter as? StyleAdapter)?.replaceItems(data.styles)

        // Passes isSelected as the match, so RecyclerViewUtils scrolls the style row to a selected
        // style after each bind.
        RecyclerViewUtils.scrollToMatchingItem(binding.rvShopList, data.styles, StyleSelectedPredicate)

        if (binding.topList.adapter == null) {
            binding.topList.adapter = PelraDorAdapter(R.layout.item_move_shop_item, viewModel, wishViewModel, clickViewModel, pageName)
            binding.topList.setHasFixedSize(true)
            binding.topList.addItemDecoration(
                DividerDecoration(
                    context.resources.getDimensionPixelOffset(R.dimen.space_8).toFloat(),
                    context.resources.getDimensionPixelOffset(R.dimen.home_margin).toFloat(),
                    ContextCompat.getColor(context, R.color.divider_color)
                )
            )
        }
        // The container works opposite to the shop list: it is shown only when data.shops is
        // empty.
        binding.container.visibility = if (data.shops.isNotEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        updateShops(data.shops)
    }

    private fun updateShops(updates: List<PelraDorData>) {
        val adapter = binding.topList.adapter as? PelraDorAdapter
        adapter?.replaceItems(updates)
    }

    /**
     * Paints a filled bar of height spacing just below each visible child, inset by
     * horizontalMargin from the padded edges. For example, in a 1080 px wide list with no padding
     * and a 48 px margin, the bar runs from x 48 to x 1032.
     */
    inner class DividerDecoration(
        private val spacing: Float,
        private val horizontalMargin: Float,
        private val color: Int,
    ) : RecyclerView.ItemDecoration() {
        private val paint = Paint()

        init {
            paint.color = color
        }

        /**
         * Drawn after the children, so the bar lies on top of them; it starts at the child's
         * bottom plus its bottom margin.
         */
        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val left = parent.paddingStart + horizontalMargin
            val right = parent.width - parent.paddingEnd - horizontalMargin

            val childCount = parent.childCount
            for (index in 0 until childCount) {
                val child = parent.getChildAt(index)
                val params =
                    child.layoutParams as RecyclerView.LayoutParams
                val top = child.bottom + params.bottomMargin
                val bottom = top + spacing
                canvas.drawRect(left, top.toFloat(), right, bottom, paint)
            }
        }
    }

    private companion object {
        /**
         * Kept in the companion so every bind passes the same function instance.
         */
        val StyleSelectedPredicate: (MoveStyleData) -> Boolean = { it.isSelected }
    }
}
