/*
 * Shows a horizontal, scrollable row of filter chips inside a frame and keeps the row's scroll
 * position in the shared view model. setViewModel must run before any scroll or click reaches this
 * view, because mModel is lateinit. Each user scroll is reported to the model as a first-visible
 * position plus a pixel offset. scrollToPosition restores such a pair and sets pendingScroll so
 * that the scroll event it triggers is not reported back. setFilterData builds the adapter on its
 * first call and afterwards only submits new lists.
 */
package net.sytador.common.shopping.move.sellershop.adapter.allitems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchResultSectionBinding
import app.move.filter3.MoveFilterItemAdapter
import net.sytador.common.shopping.move.srp.MoveSearchFilterViewModel
import sellershop.MoveSellerShopViewModel2

class MoveSellerShopFilterView : FrameLayout {
    lateinit var mModel: MoveSellerShopViewModel2
    private var adapter: MoveFilterItemAdapter? = null
    /**
     * Set by scrollToPosition and cleared by the next onScrolled, so the scroll it caused is not
     * reported.
     */
    private var pendingScroll = false

    lateinit var binding: SearchResultSectionBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupViews(context)
    }

    private fun setupViews(context: Context) {
        binding = SearchResultSectionBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true
        )

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager)

        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Any exception inside this block, such as from an unassigned mModel, is
                    // swallowed and the scroll goes unreported.
                    runCatching {
                        if (!pendingScroll) {
                            val adapterPosition = layoutManager.findFirstVisibleItemPosition()
                            val viewHolder = layoutManager.findViewByPosition(adapterPosition)
                            // The chip's decorated start edge minus the padding, e.g. 4 - 16 =
                            // -12, which is the offset form scrollToPositionWithOffset takes to
                            // restore it.
                            val offset = orientationHelper.getDecoratedStart(viewHolder) - recyclerView.paddingStart
                            mModel.setTabScrollPosition(adapterPosition, offset, true)
                        }
                        // Only the single scroll that follows a programmatic scroll is suppressed.
                        pendingScroll = false
                    }
                }
            })
        }
    }

    fun scrollToPosition(startPos: Int, offset: Int) {
        pendingScroll = true
        (binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(startPos, offset)
    }

    fun setFilterData(model: MoveSearchFilterViewModel) {
        // Later calls with a different model keep the adapter built from the first model.
        if (adapter == null) {
            adapter = MoveFilterItemAdapter(model)
            binding.recyclerView.adapter = adapter
            binding.frame.setOnClickListener {
                mModel.onFilterSelected("")
            }
        }
        adapter?.summitList(model.filterItems)
    }

    fun setViewModel(model: MoveSellerShopViewModel2?) {
        // Null leaves the previous model in place.
        if (model != null)
            mModel = model
    }
}
