/*
 * Binds one section with a title, a category list and a horizontal row of best goods, and reuses
 * the adapters across binds. The first bind creates the adapters, the decorations and a scroll
 * listener. Later binds only swap in new items, move the goods row back to its start and reset the
 * divider to its saved width. Category taps go to viewModel.selectCategoryCode, and the category
 * list scrolls to the item whose selected flag is set. The divider works as a progress bar: as the
 * row scrolls toward its end, its width grows from the width measured at first layout up to the
 * container's width.
 */
package app.move.pick4

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GridSectionBinding
import input.RecyclerViewUtils
import net.sytador.common.R
import norvirel.ui.CategoryAdapter
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.pick.NorviRelCategoryCode
import net.sytador.common.move.domain.models.pick.NorviRelViewObject
import net.sytador.common.shopping.move.common.CategoryItemDecoration
import net.sytador.common.shopping.move.pick.NorviRelViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import ui.pickbest.NorviRelBestAdapter

class NorviRelViewHolder(
    @LayoutRes resId: Int,
    parent: ViewGroup,
    private val viewModel: NorviRelViewModel,
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val pageName: String
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(resId, parent, false)) {

    /**
     * requireNotNull fails at construction if the inflated layout has no data binding.
     */
    private val binding: GridSectionBinding = requireNotNull(DataBindingUtil.bind(itemView))
    private val context: Context

    /**
     * These scroll fields are refreshed on every scroll event and are read only inside
     * updateScrollProgress.
     */
    private var scrollRange: Int = 0
    private var scrollOffset: Int = 0
    private var scrollExtent: Int = 0
    /**
     * Divider width measured at first layout. It stays zero until measured, and it is the resting
     * width the divider returns to on rebind.
     */
    private var itemWidth: Int = 0

    init {
        context = itemView.context
    }

    /**
     * One shared predicate object, so each bind passes the same instance to scrollToMatchingItem.
     */
    private object SelectedCategoryPredicate: (NorviRelCategoryCode) -> Boolean {
        override fun invoke(it: NorviRelCategoryCode) = it.selected
    }

    private fun bindCategoriesAndGoods(binding: GridSectionBinding, viewObject: NorviRelViewObject) {
        // 첫번째 그리드 - 카테고리
        binding.gridTitle.text = viewObject.title
        // A null adapter marks the first bind, so the decoration and the listener are added only
        // once; adding them on every bind would stack them.
        if (binding.rvCategory.adapter == null) {
            binding.rvCategory.adapter = CategoryAdapter(R.layout.item_pick_grid) { position, item ->
                this.viewModel.selectCategoryCode(position, item)
            }

            binding.rvCategory.addItemDecoration(CategoryItemDecoration())
            binding.rvCategory.setHasFixedSize(true)
        }
        (binding.rvCategory.adapter as? CategoryAdapter)?.replaceItems(viewObject.codeMoves)
        RecyclerViewUtils.scrollToMatchingItem(binding.rvCategory, viewObject.codeMoves, SelectedCategoryPredicate)

        // Second Grid
        if (binding.secondGrid.adapter == null) {
            binding.secondGrid.adapter = NorviRelBestAdapter(this.wishViewModel, this.clickViewModel, this.pageName)
            binding.secondGrid.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            binding.secondGrid.setHasFixedSize(true)

            binding.secondGrid.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateScrollProgress(recyclerView)
                }
            })
        } else {
            // On rebind the new goods start unscrolled, so the row jumps back to the start and the
            // divider goes back to its measured width.
            binding.secondGrid.scrollToPosition(0)
            binding.gridDivider.layoutParams.width = itemWidth
            binding.gridDivider.requestLayout()
        }

        (binding.secondGrid.adapter as? NorviRelBestAdapter)?.setItems(viewObject.bestGoods)

        // Runs on every bind and adds a one-shot layout listener each time; the width is captured
        // only while itemWidth is still zero.
        syncBindingWidth()
    }

    // 그리드 구분 선의 초기 가로 길이 저장
    private fun syncBindingWidth() {
        // The listener removes itself after its first callback, so each one measures the divider
        // at most once.
        binding.gridDivider.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (itemWidth == 0) {
                    itemWidth = binding.gridDivider.width
                }
                binding.gridDivider.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun updateScrollProgress(view: RecyclerView) {
        scrollRange = view.computeHorizontalScrollRange()
        scrollOffset = view.computeHorizontalScrollOffset()
        scrollExtent = view.computeHorizontalScrollExtent()

        try {
            // Fraction of the scrollable distance covered, from 0 at the start to 1 at the end.
            // Example: range 1000, extent 400 and offset 300 give 300 / 600 = 0.5. If nothing can
            // scroll, 0 / 0 gives NaN, which fails both checks below, so the width is left
            // unchanged.
            val progress = (scrollOffset * 1.0 / (scrollRange - scrollExtent)).toFloat()
            // At progress zero the width is reset only once itemWidth is known, so an unmeasured
            // divider is never set to zero width.
            if (progress > 0 || (progress == 0f && itemWidth > 0)) {
                val availableWidth = binding.gridContainer.width - itemWidth
                // Example: a container of 1000, an itemWidth of 200 and a progress of 0.5 give 200
                // + 800 × 0.5 = 600.
                binding.gridDivider.layoutParams.width = itemWidth + (availableWidth * progress).toInt()
                binding.gridDivider.requestLayout()
            }
        } catch (ignore: Exception) {
        }
    }

    fun bind(viewObject: NorviRelViewObject?) {
        // A null view object leaves the previous content in place.
        viewObject?.let {
            bindCategoriesAndGoods(binding, it)
        }
    }

    override fun bindData(`object`: Any?) {
        // A non-null object that is not a NorviRelViewObject throws ClassCastException here.
        bind(`object` as NorviRelViewObject?)
    }
}
