/*
 * Shows a home-feed row with a horizontal list of interest categories and the selected category's
 * name as its title. The init block connects the category adapter to a centring layout manager and
 * to edge spacing; a click on a category goes to the view model's selectInterestItemByCode. Each
 * bind replaces the categories and picks the selected one, or the first if none is selected. It
 * scrolls only when that index differs from the one stored in selectedPosition, which persists
 * across binds.
 */
package app.move.viewholder

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.MoveInterestBinding
import net.sytador.common.library.utils.CenterScrollLayoutManager
import net.sytador.common.move.domain.models.home.MoveInterestCategoryData
import net.sytador.common.move.domain.models.home.MoveInterestViewObject
import net.sytador.common.shopping.move.home.MoveHomeViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class MoveInterestViewHolder(
    @LayoutRes layoutId: Int,
    parent: ViewGroup,
    private val viewModel: MoveHomeViewModel,
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    private val binding: MoveInterestBinding = requireNotNull(DataBindingUtil.bind<MoveInterestBinding>(itemView))
    /**
     * Starts at -1, so the first bind with a non-empty list always scrolls to its chosen index.
     */
    private var selectedPosition: Int = -1

    init {
        // The click handler ignores the position and passes the item's gdNo with isClick = true.
        val interestAdapter = InterestCategoryAdapter(R.layout.roulette_item) { _, item ->
            viewModel.selectInterestItemByCode(item.gdNo, isClick = true)
        }
        // Stable IDs rely on the adapter's getItemId so RecyclerView can match item views across
        // replaceItems.
        interestAdapter.setHasStableIds(true)
        binding.interestList.adapter = interestAdapter
        val linearLayoutManager: LinearLayoutManager = CenterScrollLayoutManager(parent.context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        binding.interestList.layoutManager = linearLayoutManager
        binding.interestList.addItemDecoration(CategorySpacingDecoration())
        binding.interestList.setHasFixedSize(true)
    }

    override fun bindData(data: Any) {
        bindCategories(data as MoveInterestViewObject)
    }

    fun bindCategories(item: MoveInterestViewObject) {
        val categoryList = item.categoryList
        if(categoryList.isNotEmpty()) {
            (binding.interestList.adapter as? InterestCategoryAdapter)?.replaceItems(categoryList)
            // Example: selected flags [false, true, false] give index 1; if no flag is set, index
            // 0 is used.
            val indexedValue: IndexedValue<MoveInterestCategoryData> = categoryList.withIndex().find { it.value.isSelected } ?: categoryList.withIndex().first()
            binding.interestTitle.text = indexedValue.value.gdNm
            // Skipping an unchanged index avoids a new smooth scroll when the row is rebound with
            // the same selection.
            if(selectedPosition != indexedValue.index) {
                selectedPosition = indexedValue.index
                binding.interestList.smoothScrollToPosition(indexedValue.index)
            }
        }

        // Runs even for an empty category list, so the binding still gets the latest object.
        binding.setInterestData(item)
        binding.executePendingBindings()
    }

    inner class CategorySpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            val spacing = view.context.resources
                .getDimensionPixelOffset(R.dimen.move_home_category_spacing)
            val position = parent.getChildAdapterPosition(view)
            // Example: 5 items give lastIndex 4. With no adapter it is -2, which matches no
            // position.
            val lastIndex = (parent.adapter?.itemCount ?: -1) - 1
            outRect.left = 0
            outRect.right = 0

            // With a single item, position 0 equals lastIndex and the first branch wins, so it
            // gets only right spacing.
            when (position) {
                lastIndex -> outRect.right = spacing
                0 -> outRect.left = spacing
            }
        }
    }
}
