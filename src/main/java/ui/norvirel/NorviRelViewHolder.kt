/*
 * Binds one list section made of a title, a description with an optional coloured lead-in, a grid
 * of items and a divider that widens as the grid scrolls horizontally. bindContent stores the view
 * object in vo, fills the texts, and creates the grid adapter or reuses it. On the first bind it
 * attaches a scroll listener that resizes the divider and a LoadMoreListener that requests further
 * pages through the view model. On each bind the page counter is reset from the item count. A
 * one-shot global layout listener then records the divider's starting width in rootWidth and runs
 * the first indicator update.
 */
package ui.norvirel

import android.content.Context
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameRecyclerBinding
import kotlin.math.ceil
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.pick.NorviRelViewObject
import net.sytador.common.shopping.move.pick.NorviRelViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import ui.pickbest.EndlessScrollListener
import ui.pickbest.LorveTorAdapter

class NorviRelViewHolder(
    layoutRes: Int,
    parent: ViewGroup,
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val viewModel: NorviRelViewModel,
    private val pageName: String
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    /**
     * Construction fails if the inflated layout is not a data-binding layout, since bind then
     * yields null.
     */
    private val binding: FrameRecyclerBinding =
        DataBindingUtil.bind<FrameRecyclerBinding>(itemView) ?: throw java.lang.IllegalArgumentException(
            "Required value was null."
        )

    private val context: Context = binding.root.context

    /**
     * Created on the first bind and kept across rebinds; while it is uninitialized, neither scroll
     * listener has been attached yet.
     */
    private lateinit var endlessScrollListener: EndlessScrollListener
    /**
     * Starting width of the divider, read after its first layout; a positive ratio only ever adds
     * to it.
     */
    private var rootWidth = 0
    private var scrollRange = 0
    private var scrollOffset = 0
    private var scrollExtent = 0

    private lateinit var vo: NorviRelViewObject

    override fun bindData(item: Any?) {
        // A non-null item of any other type throws ClassCastException here; null binds nothing.
        bindViewObject(item as NorviRelViewObject?)
    }

    fun bindViewObject(item: NorviRelViewObject?) {
        item?.let { bindContent(binding, it) }
    }

    private fun bindContent(frame: FrameRecyclerBinding, item: NorviRelViewObject) {
        // Stored first because LoadMoreListener compares vo's total count with the loaded items.
        vo = item

        frame.moreView.text = item.title

        applyDescriptionHighlight(frame, item)

        bindItemList(frame, item)

        // The indicator listener is added before endlessScrollListener is assigned below, so both
        // uninitialized checks pass on the same first bind and each listener is added once per
        // holder.
        if (!this::endlessScrollListener.isInitialized) addScrollListener(frame)

        val layoutManager: GridLayoutManager = frame.listView.layoutManager as GridLayoutManager

        if (!this::endlessScrollListener.isInitialized) {
            endlessScrollListener = LoadMoreListener(layoutManager, this)
            frame.listView.addOnScrollListener(endlessScrollListener)
        }

        // Runs on every bind so the page counter matches the items just bound.
        updateScrollPages(item)

        // Added on each bind; it removes itself after its first callback.
        frame.dividerView.viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutListener(
                frame,
                this
            )
        )
    }

    private fun fetchItems(page: Int, count: Int) {
        // LoadMoreListener always passes a count of 20.
        viewModel.loadMoreForType(page, count, 192)
    }

    private fun applyDescriptionHighlight(frame: FrameRecyclerBinding, item: NorviRelViewObject) {
        if (item.descriptionHighlight.isNotEmpty()) {
            runCatching {
                // The highlight goes in front, so highlight "New " and description "shoes" give
                // "New shoes", coloured from index 0 to 4.
                val str = "${item.descriptionHighlight}${item.description}"
                val spanText = SpannableStringBuilder(str)
                val firstIndex = spanText.indexOf(item.descriptionHighlight)
                val spanIndex = spanText.indexOf(item.description)
                spanText.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, 2131099749)),
                    firstIndex,
                    spanIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spanText
            }.onSuccess {
                frame.titleView.text = it
            }.onFailure {
                // If building the span throws, the plain description is shown instead. With an
                // empty highlight the plain description is shown as well.
                frame.titleView.text = item.description
            }
        } else {
            frame.titleView.text = item.description
        }
    }

    private fun bindItemList(frame: FrameRecyclerBinding, item: NorviRelViewObject) {
        // Adapter, fixed size, disabled nested scrolling and spacing are set up once; later binds
        // only replace the items.
        if (frame.listView.adapter == null) {
            val adapter = LorveTorAdapter(2131558810, wishViewModel, clickViewModel, pageName)
            frame.listView.adapter = adapter
            frame.listView.setHasFixedSize(true)
            frame.listView.isNestedScrollingEnabled = false
            frame.listView.addItemDecoration(SpacingDecoration())
        }

        (frame.listView.adapter as? LorveTorAdapter)?.replaceItems(item.items)
    }

    private fun updateScrollPages(item: NorviRelViewObject) {
        var pages = 0
        try {
            // Pages hold 20 items, so 45 items give ceil(2.25) = 3 and an empty list gives 0.
            pages = ceil(item.items.size / 20F).toInt()
        } catch (e: Exception) {
        }
        endlessScrollListener.setCurrentPage(pages)
    }

    // Stretches the indicator view in proportion to the horizontal scroll position.
    private fun updateScrollIndicator(view: RecyclerView) {
        scrollRange = view.computeHorizontalScrollRange()
        scrollOffset = view.computeHorizontalScrollOffset()
        scrollExtent = view.computeHorizontalScrollExtent()
        try {
            // Fraction of the scrollable distance covered. With range 1000, extent 400 and offset
            // 300 the ratio is 0.5; at offset 0 the indicator returns to its base width.
            val ratio: Float = (scrollOffset * 1.0 / (scrollRange - scrollExtent)).toFloat()
            // When range equals extent the division is by zero; at offset 0 it yields NaN, which
            // fails both tests and leaves the width unchanged.
            if (ratio > 0.0f || (ratio == 0.0f && rootWidth > 0)) {
                // Extra width comes from the space the container leaves beyond the base width:
                // container 600, rootWidth 100 and ratio 0.5 give 100 + 250 = 350.
                val maxWidth: Int = binding.containerView.width - this.rootWidth
                val resultWidth: Int = ((maxWidth.toFloat()) * ratio).toInt()
                binding.dividerView.layoutParams.width = this.rootWidth + resultWidth
                binding.dividerView.requestLayout()
            }
        } catch (e: java.lang.Exception) {
        }
    }

    private fun addScrollListener(frame: FrameRecyclerBinding) {
        frame.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateScrollIndicator(recyclerView)
            }
        })
    }

    inner class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            val position = parent.getChildAdapterPosition(view)

            if (view.layoutParams is GridLayoutManager.LayoutParams) {
                val params = view.layoutParams as GridLayoutManager.LayoutParams
                val spanIndex = params.spanIndex

                // The first two adapter positions get their own left inset; all items share the
                // right inset.
                if (position == 0 || position == 1) {
                    outRect.left = view.context.resources.getDimensionPixelOffset(2131165759)
                    outRect.right = view.context.resources.getDimensionPixelOffset(2131165778)
                } else {
                    outRect.left = view.context.resources.getDimensionPixelOffset(2131165799)
                    outRect.right = view.context.resources.getDimensionPixelOffset(2131165778)
                }

                // Items in span 1 receive a top offset; the others keep a top of zero.
                if (spanIndex == 1) {
                    outRect.top = view.context.resources.getDimensionPixelOffset(2131165799)
                }
            }
        }
    }

    class LoadMoreListener(
        layoutManager: GridLayoutManager,
        private val holder: NorviRelViewHolder
    ) :
        EndlessScrollListener(layoutManager) {

        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            // More is requested only while the total count exceeds the items the adapter holds, so
            // loading stops once everything is fetched.
            if (holder.vo.totalCount > totalItemsCount) {
                holder.fetchItems(page, 20)
            }
        }
    }

    class GlobalLayoutListener(
        private val frame: FrameRecyclerBinding,
        private val holder: NorviRelViewHolder
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Removed at once so each registration runs a single time.
            frame.dividerView.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // Only the first measured width is kept, because later layouts can report a width
            // already stretched by updateScrollIndicator.
            if (holder.rootWidth == 0) {
                holder.rootWidth = frame.dividerView.width
            }

            // Matches the indicator to the list's current offset, for example after a scrolled
            // list is rebound.
            holder.updateScrollIndicator(holder.binding.listView)
        }
    }
}
