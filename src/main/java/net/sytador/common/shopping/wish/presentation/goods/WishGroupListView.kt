/*
 * A horizontal strip of wish groups with an add button on the left and an edit button on the
 * right, all forwarding to a WishGoodsViewModel. Tapping a group calls selectGroupFilter, and user
 * scrolling is reported as first visible position plus pixel offset through setFilterState. The
 * owner pushes state back with setGroupListData and scrollToOffset, which restores that same
 * position and offset without reporting it again. setViewModel has to run before any click or
 * scroll, because every callback reads the lateinit model.
 */
package net.sytador.common.shopping.wish.presentation.goods

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageRecyclerBinding2
import net.sytador.common.domain.models.wish.WishGroup

class WishGroupListView : FrameLayout {
    lateinit var binding: ImageRecyclerBinding2
    lateinit var model: WishGoodsViewModel

    lateinit var groupAdapter: WishGoodsAdapter3
    // Set before a programmatic scroll so that the resulting scroll event is not reported to the model
    private var ignoreScroll = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ImageRecyclerBinding2.inflate(inflater, this, true)

        binding.leftImage.setOnClickListener { onAddGroupClick(this, it) }
        binding.rightImage.setOnClickListener { onEditGroupClick(this, it) }

        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        binding.recyclerView.apply {
            groupAdapter = WishGoodsAdapter3 { item, pos ->
                model.selectGroupFilter(item, pos)
            }
            groupAdapter.setHasStableIds(true)
            adapter = groupAdapter
            this.layoutManager = layoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (!ignoreScroll) {
                        // The offset is the first visible item's start edge measured from the
                        // padding, e.g. an item scrolled 30 pixels out of view with 16 pixels
                        // start padding starts at -14, giving -30; scrollToOffset with the same
                        // pair restores this view.
                        val totalX = layoutManager.findFirstVisibleItemPosition()
                        val firstView = layoutManager.findViewByPosition(totalX) ?: return
                        val offset = horizontalHelper.getDecoratedStart(firstView) - recyclerView.paddingStart
                        model.setFilterState(totalX, offset, true)
                    }
                    // Cleared on every scroll event, so only the first event after scrollToOffset
                    // is skipped.
                    ignoreScroll = false
                }
            })
        }
    }

    fun scrollToOffset(totalX: Int, offset: Int) {
        ignoreScroll = true
        (this@WishGroupListView.binding.recyclerView.layoutManager as? LinearLayoutManager)?.apply {
            scrollToPositionWithOffset(totalX, offset)
        }
    }

    /**
     * A null list is ignored and the strip keeps its current groups.
     */
    fun setGroupListData(items: List<WishGroup>?) {
        if (items != null) {
            groupAdapter.submitItems(items)
        }
    }

    /**
     * Negative positions are ignored; unlike scrollToOffset this does not set ignoreScroll, so the
     * resulting scroll is reported to the model.
     */
    fun setGroupScrollTop(pos: Int) {
        if (pos >= 0) {
            (this@WishGroupListView.binding.recyclerView.layoutManager as? LinearLayoutManager)?.apply {
                scrollToPositionWithOffset(pos, 0)
            }
        }
    }

    fun setViewModel(model: WishGoodsViewModel?) {
        if(model != null) {
            this.model = model
        }
    }

    companion object {
        @JvmStatic
        private fun onAddGroupClick(view: WishGroupListView, v: View) {
            view.model.loadCatalog()
        }

        @JvmStatic
        private fun onEditGroupClick(view: WishGroupListView, v: View) {
            view.model.changeMode(WishGoodsViewModel.ViewMode.GROUP_EDIT)
        }
    }
}
