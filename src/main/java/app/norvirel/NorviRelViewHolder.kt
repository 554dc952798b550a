/*
 * Binds one section of a list: two header texts, a grid of goods and a divider that grows with the
 * grid's horizontal scroll position. bindData casts the item, bindItem drops null, and bindViews
 * fills the texts, the styled labels and the goods adapter. On the first bind it also attaches a
 * load-more listener and a progress listener, then resets the page counter from the item count.
 * The load-more listener asks the view model for 20 more items while fewer than totalCount are
 * loaded. parentWidth, taken from the divider's first laid-out width, is the base that scroll
 * progress adds to.
 */
package app.norvirel

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.BR
import app.R
import app.databinding.NorviRelGoodsGridBinding as MoveMainBinding
import kotlin.math.ceil
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.pick.NorviRelViewObject
import net.sytador.common.shopping.move.MoveMainViewModel
import net.sytador.common.shopping.move.pick.NorviRelViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import ui.pickbest.EndlessScrollListener
import ui.pickbest.LorveTorAdapter

class NorviRelViewHolder(layoutId: Int,
                         parent: ViewGroup,
                         private val wishViewModel: WishViewModel,
                         private val clickViewModel: ClickViewModel,
                         private val activityViewModel: MoveMainViewModel,
                         private val viewModel: NorviRelViewModel,
                         private val pageName: String)
    : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    companion object {
        const val maxSpanCount = 8
    }

    /**
     * DataBindingUtil.bind returns null for a view that is not a data-binding layout, so
     * requireNotNull makes construction fail at once instead of on first bind.
     */
    private val binding: MoveMainBinding = requireNotNull(DataBindingUtil.bind(itemView))

    /**
     * Last horizontal scroll metrics, rewritten and read only inside onGoodsScrolled.
     */
    private var scrollOffset = 0
    private var scrollExtent = 0
    private var scrollRange = 0

    /**
     * Set on the first bind; updatePageCount reads it, so it must not run before the listener
     * block in bindViews.
     */
    private lateinit var endlessScrollListener: EndlessScrollListener
    /**
     * Kept on the holder so the load-more listener checks the latest items and totalCount, not
     * those of the first bind.
     */
    private lateinit var viewObject: NorviRelViewObject

    /**
     * Zero means the divider has not been measured yet.
     */
    private var parentWidth = 0

    @SuppressLint("SetTextI18n")
    private fun bindViews(binding: MoveMainBinding, viewObject: NorviRelViewObject) {
        this.viewObject = viewObject

        bindStyles(binding, viewObject)

        binding.subtitleText.text = viewObject.description
        binding.titleText.text = viewObject.shareMessage

        bindItems(binding, viewObject)

        (binding.rvGoods.layoutManager as GridLayoutManager).let {
            // A recycled holder is bound many times, so the load-more and indicator scroll
            // listeners are created and attached only once.
            if (!::endlessScrollListener.isInitialized) {
                endlessScrollListener = NorviRelLoadMoreListener(it, this)
                binding.rvGoods.addOnScrollListener(endlessScrollListener)
                addScrollListener(binding)
            }
        }

        // Runs after the listener block because it dereferences the lateinit
        // endlessScrollListener.
        updatePageCount(viewObject)

        // A fresh listener is added on each bind; each one removes itself after its first layout
        // pass.
        binding.divider.viewTreeObserver.addOnGlobalLayoutListener(GoodsWidthLayoutListener(binding, this))

        binding.setVariable(BR.vo, viewObject)
        binding.setVariable(BR.activityModel, activityViewModel)
        binding.executePendingBindings()
    }

    private fun requestPage(page: Int, count: Int) {
        viewModel.loadMoreForType(page, count, 191)
    }

    private fun bindStyles(binding: MoveMainBinding, viewObject: NorviRelViewObject) {
        if (viewObject.style1.isNotEmpty()) {
            binding.priceText.visibility = View.VISIBLE

            val spannable = SpannableStringBuilder(viewObject.style1)
            val style = Color.WHITE
            // Only the first character turns white; the non-empty check above keeps the end index
            // 1 in range.
            spannable.setSpan(ForegroundColorSpan(style), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.priceText.text = spannable
        } else {
            binding.priceText.visibility = View.GONE
        }

        if (viewObject.style2.isNotEmpty()) {
            binding.countText.visibility = View.VISIBLE

            val spannable = SpannableStringBuilder(viewObject.style2)
            val style = Color.WHITE
            spannable.setSpan(ForegroundColorSpan(style), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.countText.text = spannable
        } else {
            binding.countText.visibility = View.GONE
        }
    }

    private fun bindItems(binding: MoveMainBinding, viewObject: NorviRelViewObject) {
        // The adapter, fixed size and spacing decoration are set up once, so rebinding a recycled
        // holder does not stack a second decoration.
        if (binding.rvGoods.adapter == null) {
            val adapter = LorveTorAdapter(R.layout.view_move_good, wishViewModel, clickViewModel, pageName)
            binding.rvGoods.adapter = adapter
            binding.rvGoods.setHasFixedSize(true)
            binding.rvGoods.isNestedScrollingEnabled = false
            binding.rvGoods.addItemDecoration(GridSpacingDecoration())
        }

        (binding.rvGoods.adapter as? LorveTorAdapter)?.let {
            // The whole item list is replaced on each bind, even on a recycled holder.
            it.replaceItems(viewObject.items)
        }
    }

    inner class GridSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            val adapterPosition = parent.getChildAdapterPosition(view)
            (view.layoutParams as? GridLayoutManager.LayoutParams)?.let {
                val column = it.spanIndex

                // Adapter positions 0 and 1 get the larger margin_l_20 on the left; every other
                // item gets margin_s_05. All items get margin_m_10 on the right.
                if (adapterPosition == 0 || adapterPosition == 1) {
                    outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.margin_l_20)
                    outRect.right = view.context.resources.getDimensionPixelOffset(R.dimen.margin_m_10)
                } else {
                    outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.margin_s_05)
                    outRect.right = view.context.resources.getDimensionPixelOffset(R.dimen.margin_m_10)
                }

                // Only items in span index 1 get a top offset.
                if (column == 1) {
                    outRect.top = view.context.resources.getDimensionPixelOffset(R.dimen.margin_s_05)
                }
            }
        }
    }

    /**
     * Page size 20 must match the count requested in NorviRelLoadMoreListener. 45 items gives
     * ceil(2.25) = 3 pages, and no items gives 0.
     */
    private fun updatePageCount(viewObject: NorviRelViewObject) {
        // Stays 0 if the calculation throws, so the listener is then reset to page 0.
        var pageCount = 0
        try {
            // pages of 20 items each
            pageCount = ceil((viewObject.items.size / 20f)
                    .toDouble()).toFloat().toInt()
        } catch (ignore: Exception) {
        }

        endlessScrollListener.setCurrentPage(pageCount)
    }

    class GoodsWidthLayoutListener(private val binding: MoveMainBinding,
                                   private val holder: NorviRelViewHolder)
        : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Removes itself first, so each registration runs once.
            binding.divider.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // Only the first width is kept, because onGoodsScrolled later stretches this divider
            // and a second reading would capture the stretched width.
            if (holder.parentWidth == 0) {
                holder.parentWidth = binding.divider.width
            }

            // Sizes the divider to the current scroll position once layout has a width for it.
            holder.onGoodsScrolled(binding.rvGoods)
        }
    }

    class NorviRelLoadMoreListener(layoutManager: GridLayoutManager, private val holder: NorviRelViewHolder) : EndlessScrollListener(layoutManager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            // Once the loaded item count reaches totalCount, further scroll events request
            // nothing.
            if (holder.viewObject.items.size < holder.viewObject.totalCount) {
                holder.requestPage(page, 20)
            }
        }
    }

    // Stretches the divider as a horizontal scroll progress bar.
    private fun onGoodsScrolled(view: RecyclerView) {
        scrollRange = view.computeHorizontalScrollRange()
        scrollOffset = view.computeHorizontalScrollOffset()
        scrollExtent = view.computeHorizontalScrollExtent()

        try {
            // Progress is offset over the scrollable distance. For example, range 1000, extent 400
            // and offset 150 give 150 / 600 = 0.25. With range equal to extent and offset 0, this
            // is 0.0/0 = NaN, which fails both tests below and leaves the width as it is.
            val percent = (scrollOffset * 1.0 / (scrollRange - scrollExtent)).toFloat()
            // Zero progress returns the divider to parentWidth once that is known.
            if (percent > 0.0f || (percent == 0.0f && parentWidth > 0)) {
                // For example, frame 1000, parentWidth 200 and percent 0.25 give 800 × 0.25 = 200,
                // so the divider becomes 400 wide.
                val totalWidth = binding.frame.width - parentWidth
                val progressWidth = (totalWidth * percent).toInt()
                val layoutParams = binding.divider.layoutParams
                layoutParams.width = parentWidth + progressWidth
                binding.divider.requestLayout()
            }
        } catch (ignore: Exception) {
        }

    }

    private fun addScrollListener(binding: MoveMainBinding) {
        // Recomputes the divider width on every scroll step of the goods grid.
        binding.rvGoods.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                onGoodsScrolled(recyclerView)
            }
        })
    }

    /**
     * A null item leaves the holder showing whatever it was last bound to.
     */
    fun bindItem(viewObject: NorviRelViewObject?) {
        viewObject?.let {
            bindViews(binding, it)
        }
    }

    override fun bindData(item: Any?) {
        // A non-null item of another type fails this cast with ClassCastException; null passes
        // through and is ignored.
        bindItem(item as NorviRelViewObject?)
    }
}
