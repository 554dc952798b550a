/*
 * Shows a titled module with two horizontal lists: category codes on top and best goods below.
 * Under them sits a divider whose width grows as the lower list scrolls. bindPicks creates each
 * list's adapter on the first bind only, and just refills the lists on later binds. A tap on a
 * category goes to viewModel.selectCategoryCode. The divider's starting width is captured once
 * from layout into itemWidth. onRecyclerScrolled then stretches the divider from that width toward
 * the frame's width.
 */
package norvirel.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DualRecyclerBinding2
import input.scrollToFirstMatch
import net.sytador.common.R
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.pick.NorviRelViewObject
import net.sytador.common.shopping.move.common.CategoryItemDecoration
import net.sytador.common.shopping.move.pick.NorviRelViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import ui.pickbest.NorviRelBestAdapter

internal class NorviRelViewHolder(
    layoutId: Int, parent: ViewGroup,
    private val viewModel: NorviRelViewModel,
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val pageName: String,
) : BaseViewHolder<Any>(
    LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
) {
    /**
     * The inflated layout must be a DualRecyclerBinding2 root, otherwise construction throws.
     */
    private val binding = requireNotNull(DataBindingUtil.bind<DualRecyclerBinding2>(itemView))

    private val context = itemView.context

    /**
     * Horizontal scroll metrics of the bottom list from the latest scroll event. Range minus
     * extent is how far the list can travel.
     */
    private var scrollRange: Int = 0
    private var scrollOffset: Int = 0
    private var scrollExtent: Int = 0

    /**
     * The divider's width at the first layout after binding. It stays 0 until that layout happens
     * and is never overwritten once it is set.
     */
    private var itemWidth: Int = 0

    private fun onRecyclerScrolled(recyclerView: RecyclerView) {
        scrollRange = recyclerView.computeHorizontalScrollRange()
        scrollOffset = recyclerView.computeHorizontalScrollOffset()
        scrollExtent = recyclerView.computeHorizontalScrollExtent()

        try {
            // Example: offset 150, range 1000, extent 400 gives 150 / 600 = 0.25. If the list
            // cannot scroll, range equals extent, and an offset of 0 gives NaN. NaN fails both
            // tests below, so the divider is left as it is.
            val progress = (scrollOffset * 1.0 / (scrollRange - scrollExtent)).toFloat()
            // A progress of exactly 0 resizes the divider only once itemWidth is known. Scrolling
            // back to the start then resets the divider to its measured width instead of
            // collapsing it to 0.
            if (progress > .0f || (progress == .0f && itemWidth > 0)) {
                val itemView = binding.frame
                // Example: frame 1000, itemWidth 200, progress 0.25 gives a divider of 200 + 800 ×
                // 0.25 = 400. At progress 1 the divider spans the whole frame.
                val progressWidth = itemView.width - itemWidth
                val realProgressWidth = progressWidth * progress

                val params = binding.divider.layoutParams
                params.width = itemWidth + realProgressWidth.toInt()
                // The layout params are changed in place, so a new layout pass must be requested
                // for the new width to take effect.
                binding.divider.requestLayout()
            }
        } catch (e: Exception) {
            // skip exception
        }
    }

    /**
     * Registers a one-shot listener that removes itself after the next global layout. It is called
     * on every bind, but only the first non-zero width it reads is kept.
     */
    private fun observeLayoutWidth() {
        binding.divider.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (itemWidth == 0) {
                    itemWidth = binding.divider.width
                }

                binding.divider.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun bindPicks(binding: DualRecyclerBinding2, item: NorviRelViewObject) {
        binding.titleText.text = item.title

        // The adapter and decoration are added only on the first bind of this holder. Adding them
        // on every bind would stack item decorations.
        if (binding.topList.adapter == null) {
            binding.topList.adapter = CategoryAdapter(R.layout.product_check) { position, categoryCode ->
                viewModel.selectCategoryCode(position, categoryCode)
            }

            binding.topList.addItemDecoration(CategoryItemDecoration())
            binding.topList.setHasFixedSize(true)
        }
        (binding.topList.adapter as? CategoryAdapter)?.replaceItems(item.codeMoves)
        binding.topList.scrollToFirstMatch(item.codeMoves) { it.selected }

        if (binding.bottomList.adapter == null) {
            binding.bottomList.adapter = NorviRelBestAdapter(wishViewModel, clickViewModel, pageName)
            binding.bottomList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.bottomList.setHasFixedSize(true)

            binding.bottomList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    onRecyclerScrolled(recyclerView)
                }
            })
        } else {
            // On a rebind, the new goods start unscrolled. The list returns to the start and the
            // divider goes back to its measured width, so the previous item's stretched divider
            // does not carry over.
            binding.bottomList.scrollToPosition(0)

            binding.divider.layoutParams.width = itemWidth
            binding.divider.requestLayout()
        }
        (binding.bottomList.adapter as? NorviRelBestAdapter)?.setItems(item.bestGoods)

        observeLayoutWidth()
    }

    fun bindObject(item: NorviRelViewObject?) {
        // A null item leaves the views showing whatever was bound before.
        item?.also { bindPicks(binding, it) }
    }

    override fun bindData(data: Any?) {
        bindObject(data as NorviRelViewObject?)
    }
}
