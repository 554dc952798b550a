/*
 * Shows a list of category entries in a nested RecyclerView inside one row of an outer list. The
 * holder builds its own item adapter from the shared view model and attaches a spacing decoration
 * once. Each bind hands the new list to that adapter and scrolls to the entry whose isSelect flag
 * is set. The decoration reads the adapter's current item count to find the last child.
 */
package app.move.holder

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.SearchSectionBinding2
import app.move.adapter.MoveSearchItemAdapter
import input.scrollToSelectedItem
import net.sytador.common.move.domain.models.menu.MoveMenuSubData
import net.sytador.common.shopping.move.srp.MoveSearchViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class CategoryListHolder(
    resID: Int,
    parent: ViewGroup,
    private val viewModel: MoveSearchViewModel,
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(resID, parent, false)) {
    /**
     * requireNotNull throws at construction if the inflated layout yields no
     * SearchSectionBinding2.
     */
    private val binding = requireNotNull(DataBindingUtil.bind<SearchSectionBinding2>(itemView))
    val adapter = MoveSearchItemAdapter(viewModel)

    init {
        binding.recyclerView.apply {
            adapter = this@CategoryListHolder.adapter
            addItemDecoration(CategoryItemDecoration())
        }
    }

    override fun bindData(data: Any?) {
        bindData(data = data as List<MoveMenuSubData>?)
    }

    fun bindData(data: List<MoveMenuSubData>?) {
        adapter.summitList(data)

        // The list must be non-null here; a null list throws at the !! after the adapter has
        // already received it.
        binding.recyclerView.scrollToSelectedItem(data!!.toList()) { standard -> standard.isSelect }
    }

    inner class CategoryItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            outRect.left = view.resources.getDimensionPixelOffset(R.dimen.margin3_0)
            // Every child first gets margin3_0 on the left, and when takes only the first matching
            // branch: position 0 gets margin10_0 on the left instead, and the last position keeps
            // margin3_0 left and adds margin10_0 right. With 5 items, 0 gets a wide left margin, 1
            // to 3 a narrow left margin, and 4 a narrow left and a wide right margin; with 1 item
            // only the first branch applies, so no right margin is set.
            when (val position = parent.getChildAdapterPosition(view)) {
                0 -> outRect.left = view.resources.getDimensionPixelOffset(R.dimen.margin10_0)
                adapter.itemCount - 1 -> outRect.right = view.resources.getDimensionPixelOffset(R.dimen.margin10_0)
            }
        }
    }
}
