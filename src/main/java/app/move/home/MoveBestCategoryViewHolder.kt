/*
 * Shows a horizontal strip of best-seller categories and keeps the current one in view.
 * bindCategories fills MoveCategoryAdapter, records the selected index and sets the binding
 * variable. A tap on a normal category goes to MoveHomeViewModel.selectCategoryBestItemByCode. A
 * blank category, or a tap on the subtitle, saves the category as JSON in AppPreferences and sends
 * a tab action to MoveMainViewModel.
 */
package app.move.home

import app.BR
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MoveHomeCategoryBinding
import input.JsonUtils
import net.sytador.common.R
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.library.utils.CenterScrollLayoutManager
import net.sytador.common.move.domain.models.MoveCategoryData
import net.sytador.common.move.domain.models.home.MoveHomeCategoryBestObject
import net.sytador.common.shopping.move.MoveMainViewModel
import net.sytador.common.shopping.move.home.MoveHomeViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class MoveBestCategoryViewHolder(
    @LayoutRes resId: Int,
    parent: ViewGroup,
    private val activityViewModel: MoveMainViewModel,
    private val viewModel: MoveHomeViewModel,
) :
    BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(resId, parent, false)) {

    private val binding = DataBindingUtil.bind<MoveHomeCategoryBinding>(itemView) ?: throw IllegalArgumentException("Required value was null.")

    /**
     * Adapter index of the category last scrolled to. It stays -1 until bindCategories sees a
     * non-empty list, and the subtitle tap reads it.
     */
    private var selectedIndex = -1

    init {
        binding.subtitleText.setOnClickListener {
            val adapter = binding.list.adapter as? MoveCategoryAdapter
            // The safe casts end the click when there is no MoveCategoryData at selectedIndex, so
            // nothing is saved or opened.
            val data = adapter?.getItem(selectedIndex) as? MoveCategoryData ?: return@setOnClickListener
            saveAndOpenBest(data)
        }

        val adapter =
            MoveCategoryAdapter(
                R.layout.move_category_adapater_item, CategorySelectHandler()
            )
        adapter.setHasStableIds(true)
        binding.list.adapter = adapter

        val layoutManager = CenterScrollLayoutManager(parent.context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        binding.list.layoutManager = layoutManager

        binding.list.addItemDecoration(SpacingItemDecoration())
        binding.list.setHasFixedSize(true)
        binding.list.itemAnimator = null
    }

    private fun saveAndOpenBest(data: MoveCategoryData) {
        // The preference is written before the tab action is sent.
        AppPreferences.getInstance(itemView.context).putStringPref("moveBestSellerSelectedFromHome", JsonUtils.toJson(data))
        activityViewModel.setTabAction("shopapp://moveBest") // Best 탭 화면 열기
    }

    fun bindCategories(bestObject: MoveHomeCategoryBestObject?) {
        bestObject ?: return

        if (bestObject.categoryList.isNotEmpty()) {
            (binding.list.adapter as? MoveCategoryAdapter)?.replaceItems(bestObject.categoryList)

            // Falls back to the first category when none is flagged. For example, flags [false,
            // true, false] pick index 1, and all false pick index 0.
            val selectedItem = bestObject.categoryList.withIndex().firstOrNull { it.value.isSelected } ?:
            bestObject.categoryList.withIndex().first()
            // Only a changed selection starts a smooth scroll, so rebinding the same data leaves
            // the list where it is.
            if (selectedIndex != selectedItem.index) {
                selectedIndex = selectedItem.index
                binding.list.smoothScrollToPosition(selectedItem.index)
            }
        }

        binding.setVariable(BR.best, bestObject)
        binding.executePendingBindings()
    }

    override fun bindData(data: Any?) {
        bindCategories(data as MoveHomeCategoryBestObject?)
    }

    private inner class CategorySelectHandler : Function3<Int, MoveCategoryData, Boolean, Unit> {
        override operator fun invoke(position: Int, shop: MoveCategoryData, isBlank: Boolean) {
            val bestCategory = binding.bestCategory ?: return
            // A blank category opens the Best tab instead of being selected. The list then jumps
            // back to the flagged category, or to 0 when none is flagged.
            if (isBlank) {
                saveAndOpenBest(shop)

                val index =
                    bestCategory.categoryList.withIndex().firstOrNull { it.value.isSelected }?.index ?: 0
                binding.list.scrollToPosition(index)
            } else {
                // the page argument is left to its default value
                viewModel.selectCategoryBestItemByCode(shop.gdmcCd, postScroll = true)
            }
        }
    }

    inner class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            val position = parent.getChildAdapterPosition(view)
            val lastPosition = (parent.adapter?.itemCount ?: -1) - 1

            outRect.right = view.context.resources.getDimensionPixelOffset(R.dimen.home_move_category_gap)
            outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.home_move_category_gap)
            // Every item first gets the gap on both sides. The last item's right side and the
            // first item's left side then use the white width. With one item, position 0 is also
            // the last, so only its right side changes.
            if (position == lastPosition) {
                outRect.right = view.context.resources.getDimensionPixelOffset(R.dimen.home_move_category_white_width)
            } else if (position == 0) {
                outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.home_move_category_white_width)
            }
        }
    }
}
