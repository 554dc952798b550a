/*
 * Binds a row holding a title, a category list on top and a horizontal list of best goods below,
 * with a divider bar whose width follows the bottom list's scroll position. Adapters, decorations
 * and the scroll listener are created on the first bind only; later binds of the recycled holder
 * just replace items and reset the bottom list. The divider's resting width is captured once from
 * the first layout into itemWidth, and updateWidthOnScroll grows it from there toward the frame's
 * width.
 */
package norvirel

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DualRecyclerBinding2
import input.RecyclerViewUtils
import norvirel.ui.CategoryAdapter
import net.sytador.common.R
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.pick.NorviRelCategoryCode
import net.sytador.common.move.domain.models.pick.NorviRelViewObject
import net.sytador.common.shopping.move.common.CategoryItemDecoration
import net.sytador.common.shopping.move.pick.NorviRelViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import ui.pickbest.NorviRelBestAdapter

class NorviRelViewHolder(
    layoutId: Int, parent: ViewGroup, private val viewModel: NorviRelViewModel,
    private val wishViewModel: WishViewModel, private val clickViewModel: ClickViewModel, private val pageName: String
)
    : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    private val context = itemView.context

    private var itemWidth = 0
    private var scrollRange = 0
    private var scrollExtent = 0
    private var scrollOffset = 0
    /**
     * Construction fails when itemView has no data binding.
     */
    private val binding = DataBindingUtil.bind<DualRecyclerBinding2>(itemView) ?: throw IllegalArgumentException("Required value was null.")

    override fun bindData(data: Any?) {
        // The cast is unchecked: a non-null value of another type throws ClassCastException, while
        // bind ignores null.
        bind(data as NorviRelViewObject?)
    }

    fun bind(item: NorviRelViewObject?) {
        item?.let {
            bindContent(binding, it)
        }
    }

    private fun bindContent(binding: DualRecyclerBinding2, viewObject: NorviRelViewObject) {
        binding.titleText.text = viewObject.title

        // The adapter doubles as a first-bind flag, so the decoration is added only once and does
        // not stack on rebinds.
        if (binding.topList.adapter == null) {
            binding.topList.adapter = CategoryAdapter(R.layout.layout_move_search_category_item) { position: Int, styleCode: NorviRelCategoryCode ->
                viewModel.selectStyleCode(position, styleCode)
            }

            binding.topList.addItemDecoration(CategoryItemDecoration())
            binding.topList.setHasFixedSize(true)
        }
        (binding.topList.adapter as? CategoryAdapter)?.replaceItems(viewObject.codeMoves)
        // Selected state comes from each code's selected flag via CategoryIsSelected.
        RecyclerViewUtils.scrollToSelected(this.binding.topList, viewObject.codeMoves, CategoryIsSelected)

        // bottom list
        if (binding.bottomList.adapter == null) {
            binding.bottomList.adapter = NorviRelBestAdapter(wishViewModel, clickViewModel, pageName)

            binding.bottomList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.bottomList.setHasFixedSize(true)
            binding.bottomList.addOnScrollListener(object: androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateWidthOnScroll(recyclerView)
                }
            })
        } else {
            // A rebound row starts at the first item, with the divider back at its captured
            // resting width.
            binding.bottomList.scrollToPosition(0)
            this.binding.divider.layoutParams.width = itemWidth
            this.binding.divider.requestLayout()
        }

        (binding.bottomList.adapter as? NorviRelBestAdapter)?.setItems(viewObject.bestGoods)

        // A listener is registered on every bind, but the itemWidth == 0 check keeps the first
        // measured width.
        applyInitialWidth()
    }

    private fun applyInitialWidth() {
        binding.divider.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (itemWidth == 0) {
                    itemWidth = binding.divider.width
                }

                // Removed after one callback so later layouts never re-read the width.
                binding.divider.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun updateWidthOnScroll(view: androidx.recyclerview.widget.RecyclerView) {
        scrollRange = view.computeHorizontalScrollRange()
        scrollOffset = view.computeHorizontalScrollOffset()
        scrollExtent = view.computeHorizontalScrollExtent()

        try {
            // This is the fraction scrolled: range 1000, extent 400 and offset 300 give 0.5, and
            // with frame width 360 and itemWidth 60 the divider becomes 60 + 150 = 210.
            val percent = (scrollOffset * 1.0 / (scrollRange - scrollExtent)).toFloat()
            // NaN fails this test, so the width is left unchanged; percent 0 (start position) returns
            // it to itemWidth once that is known.
            if (percent > 0 || (percent == 0f && itemWidth > 0)) {
                binding.divider.layoutParams.width = itemWidth + ((binding.frame.width - itemWidth) * percent).toInt()
                binding.divider.requestLayout()
            }
        } catch (e: Exception) {
            // the width update is cosmetic; failures are ignored
        }
    }

    /**
     * Predicate handed to scrollToSelected; it reads a category code's selected flag.
     */
    object CategoryIsSelected : (NorviRelCategoryCode) -> Boolean {
        override fun invoke(data: NorviRelCategoryCode): Boolean {
            return data.selected
        }
    }
}
