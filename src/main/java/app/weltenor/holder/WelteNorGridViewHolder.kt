/*
 * Shows a three-column grid of goods in one row of a larger list. It hands each bound list to
 * GoodsAdapter, then measures the grid so its minimum height grows to fit the content.
 */
package app.weltenor.holder

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerHolderBinding
import app.util2.AppUtils
import net.sytador.common.R
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.views.CountedView

class WelteNorGridViewHolder(
    @LayoutRes viewRes: Int,
    parent: ViewGroup,
    private val viewModel: WelteNorMainViewModel,
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val pageName: String
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(viewRes, parent, false)) {

    private val binding: RecyclerHolderBinding = requireNotNull(DataBindingUtil.bind<RecyclerHolderBinding>(itemView))

    init {
        if (binding.itemList.adapter == null) {
            binding.itemList.adapter = GoodsAdapter(
                R.layout.item_weltenor_list_type,
                viewModel,
                wishViewModel,
                clickViewModel,
                pageName
            )
            // Spacing is the result of AppUtils.scaleDp for 8f, which GridItemDecoration shares
            // out over three columns.
            binding.itemList.addItemDecoration(GridItemDecoration(3, AppUtils.scaleDp(binding.itemList.context, 8f)))
        }
    }

    override fun bindData(item: Any?) {
        bindData(item as List<*>)
    }

    fun bindData(item: List<*>) {
        (binding.itemList.adapter as? GoodsAdapter)?.setList(item as List<Any>)
        with(binding.itemList) {
            // The grid is measured at exactly CountedView.counter wide with unbounded height.
            // Because minimumHeight only ever grows, the row never shrinks when a later list is
            // shorter.
            measure(
                View.MeasureSpec.makeMeasureSpec(CountedView.counter, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            if (minimumHeight < measuredHeight) minimumHeight = measuredHeight
        }
    }

    class GridItemDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount
            // Each column's left and right offsets combine so every gap between columns equals
            // spacing. With spacing 24, the three columns get left/right offsets of 24/8, 16/16
            // and 8/24, giving gaps of 8+16 and 16+8.
            outRect.left = spacing - (column * spacing) / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            // Only the first spanCount positions, the top row, get a top offset, while every item
            // gets the same bottom offset.
            if (position < spanCount) outRect.top = AppUtils.scaleDp(view.context, 20f)
            outRect.bottom = AppUtils.scaleDp(view.context, 20f)
        }
    }
}
