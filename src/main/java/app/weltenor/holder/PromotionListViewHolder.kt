/*
 * Shows a promotion list as one row of an outer list. The holder inflates and binds its layout,
 * and at construction gives its inner RecyclerView a GoodsAdapter, built from the main, wish and
 * click view models and the page name, plus a spacing decoration. Each bind passes the promotion
 * list to the adapter's setList and takes the list's minimum height from the data.
 * SpacingItemDecoration gives the first and last items edge spacing on their outer side and inner
 * spacing everywhere else.
 */
package app.weltenor.holder

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListBinding6
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.weltenor.domain.models.WelteNorPromotionListViewObject
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class PromotionListViewHolder(
    private val layoutId: Int,
    parent: ViewGroup,
    private val viewModel: WelteNorMainViewModel,
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val pageName: String
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    /**
     * requireNotNull fails construction at once when the inflated view carries no binding of this
     * type.
     */
    private val binding: ListBinding6 = requireNotNull(DataBindingUtil.bind<ListBinding6>(itemView))

    init {
        binding.let {
            with(it.recyclerView) {
                // The adapter and decoration are attached only when no adapter exists, so the
                // decoration is never stacked twice.
                if (adapter == null) {
                    // 2131558764: item layout resource id
                    adapter = GoodsAdapter(2131558764, viewModel, wishViewModel, clickViewModel, pageName)
                    addItemDecoration(SpacingItemDecoration())
                }
            }

        }
    }

    override fun bindData(data: Any?) {
        // Any value other than a WelteNorPromotionListViewObject, including null, throws here.
        bindPromotionList(data as WelteNorPromotionListViewObject)
    }

    fun bindPromotionList(data: WelteNorPromotionListViewObject) {
        with(binding.recyclerView) {
            (adapter as? GoodsAdapter)?.setList(data.promotionList)
            // The minimum height is taken from the data on every bind, instead of from a dimension
            // resource as in the category row.
            minimumHeight = data.recyclerViewHeight
        }
    }

    // Offsets use dimension resource ids 2131165770 (edge) and 2131165785 (inner)
    private inner class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val pos = parent.getChildAdapterPosition(view)
            // With no adapter this becomes -2, which matches no position.
            val lastItemPos = (parent.adapter?.itemCount ?: -1) - 1
            when {
                // The last-item case is tested first, so a one-item list (position 0 equals last
                // position 0) gets edge spacing on the right and inner spacing on the left.
                pos == lastItemPos -> {
                    outRect.right = view.context.resources.getDimensionPixelOffset(2131165770)
                    outRect.left = view.context.resources.getDimensionPixelOffset(2131165785)
                }
                pos == 0 -> {
                    outRect.right = view.context.resources.getDimensionPixelOffset(2131165785)
                    outRect.left = view.context.resources.getDimensionPixelOffset(2131165770)
                }
                else -> {
                    // Middle items, and views reporting NO_POSITION (-1), get inner spacing on
                    // both sides.
                    outRect.right = view.context.resources.getDimensionPixelOffset(2131165785)
                    outRect.left = view.context.resources.getDimensionPixelOffset(2131165785)
                }
            }
        }
    }
}
