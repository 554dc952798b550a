/*
 * Shows shortcut items in a grid whose column count and visible-row limit come from the view
 * model, with gaps computed from the screen width. The inner ShortCutAdapter keeps the full list
 * and a display list; when the data reports more items than the limit, it shows the first
 * visibleLimit entries plus a "more" row that toggles between the cut list and the full list. The
 * "more" row (view type 205) spans every column, while shortcut cells (207) get evenly split
 * horizontal gaps from GridSpacingDecoration. The recycler's side padding is reduced by that same
 * gap, so the outer edges still come to 25 dp.
 */
package app.weltenor.holder

import app.databinding.OverlayItemBinding
import app.databinding.WelteNorShortcutBinding
import app.databinding.SimpleRecyclerBinding
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
import app.util2.getScreenWidth
import net.sytador.common.weltenor.domain.models.WelteNorShortCutListViewObject
import net.sytador.common.weltenor.domain.models.WelteNorShortCutViewObject
import net.sytador.common.weltenor.domain.models.WelteNorShortCutViewType
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class ShortCutListViewHolder constructor(
    @LayoutRes layoutId: Int,
    parent: ViewGroup,
    val viewModel: WelteNorMainViewModel
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val binding: SimpleRecyclerBinding = requireNotNull(DataBindingUtil.bind(itemView))
    /**
     * Lazy, but first created in init when it is attached to the recycler.
     */
    private val adapter: ShortCutAdapter by lazy { ShortCutAdapter(viewModel) }
    val spanCount: Int
    val visibleLimit: Int

    override fun bindData(data: Any?) {
        bindShortCuts(data as WelteNorShortCutListViewObject)
    }

    fun bindShortCuts(item: WelteNorShortCutListViewObject) {
        // A null or empty list leaves the previously shown shortcuts in place.
        if (!item.shortCutList.isNullOrEmpty()) {
            adapter.setShortCuts(item)
        }
    }

    init {
        // Both values must be set before calculateSpacing and the span lookup read spanCount.
        spanCount = viewModel.getColumnCount()
        visibleLimit = viewModel.shortcutLimit()
        val layoutManager = GridLayoutManager(binding.root.context, spanCount, GridLayoutManager.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // the "more" row (view type 205) spans the whole width
                    return if (adapter.getItemViewType(position) == 205) this@ShortCutListViewHolder.spanCount else 1
                }
            }
        }

        // The decoration adds a full gap to the left of the first column and to the right of the
        // last one, so subtracting it keeps each outer edge at 25 dp.
        val padding = AppUtils.scaleDp(itemView.context, 25f) - calculateSpacing()
        binding.recyclerView.setPadding(padding, 0, padding, 0)

        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = this@ShortCutListViewHolder.adapter
            isNestedScrollingEnabled = false
            this.layoutManager = layoutManager
            addItemDecoration(GridSpacingDecoration(calculateSpacing()))
        }
    }

    private fun calculateSpacing(): Int {
        val screenWidth = getScreenWidth(itemView.context)
        val paddingHorizontal = AppUtils.scaleDp(itemView.context, 25f)
        val itemWidth = AppUtils.scaleDp(itemView.context, 56f)
        // Example: a 1080 px screen at density 3 with 5 columns gives (1080 − 5·168 − 2·75) / 4 =
        // 22 px of gap, leaving 75 − 22 = 53 px of padding.
        return (screenWidth - (itemWidth * spanCount) - (paddingHorizontal * 2)) / (spanCount - 1)
    }

    inner class ShortCutAdapter(private val viewModel: WelteNorMainViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var moreItem: WelteNorShortCutViewObject? = null
        /**
         * Kept across setShortCuts calls, so a list refreshed while expanded stays expanded.
         */
        private var expanded = false
        private val items = ArrayList<WelteNorShortCutViewObject>()
        private val displayItems = mutableListOf<WelteNorShortCutViewObject>()
        private val moreListener =
            ExpandableTitleViewHolder.ClickListener {
                expanded = !expanded
                displayItems.clear()
                if (moreItem != null) addMoreItem()
                notifyDataSetChanged()
            }

        private fun addMoreItem() {
            // Example: with a limit of 8 and 12 items, 8 shortcuts plus the "more" row are shown;
            // when expanded, all 12 plus the row are shown.
            displayItems.addAll(if (expanded) items else items.subList(0, visibleLimit))
            // The "more" row is a copy that carries the current expanded flag, so its view can
            // reflect the state.
            displayItems.add(moreItem!!.copy(expanded = expanded))
        }

        fun setShortCuts(shortCutListViewObject: WelteNorShortCutListViewObject) {
            items.clear()
            displayItems.clear()
            val shortCutList = shortCutListViewObject.shortCutList
            if (shortCutList != null) {
                items.addAll(shortCutList)
                if (shortCutListViewObject.hasMore) {
                    moreItem = WelteNorShortCutViewObject(
                        viewType = WelteNorShortCutViewType.MORE,
                        title = shortCutListViewObject.moreBtn
                    )

                    // The "more" row appears only when hasMore is set and the list exceeds
                    // visibleLimit; otherwise all items are shown without it.
                    if (items.size > visibleLimit) {
                        addMoreItem()

                    } else {
                        displayItems.addAll(items)
                    }

                } else displayItems.addAll(items)
            }
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return displayItems.size
        }

        override fun getItemViewType(position: Int): Int {
            // 205 marks the "more" row and 207 marks a normal shortcut; the span lookup and the
            // decoration both rely on these numbers.
            return if (displayItems[position].viewType == WelteNorShortCutViewType.MORE) 205
            else 207
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as BaseViewHolder<Any>).bindData(displayItems[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
            return when (viewType) {
                205 -> {
                    val moreBinding = OverlayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    ExpandableTitleViewHolder(moreBinding).apply { setListener(moreListener) }
                }
                207 -> {
                    val binding = WelteNorShortcutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    ShortcutViewHolder(binding, viewModel)
                }
                else -> {
                    // 데이터 이상상태 - 빈뷰 반환
                    val view = View(parent.context)
                    EmptyShortCutHolder(view)
                }
            }
        }

        internal inner class EmptyShortCutHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
            override fun bindData(data: Any?) {}
        }
    }

    inner class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)

            val verticalSpace =
                if (position >= spanCount) AppUtils.scaleDp(view.context, 12f) else 0

            outRect.apply {
                top = verticalSpace
                val holder = parent.getChildViewHolder(view)
                if (holder.itemViewType == 207) {
                    val column = position % spanCount
                    // Splits the gap so neighbouring cells share it. Example: with a gap of 22 and
                    // 5 columns, column 0 gets left 22 and right 4, column 1 gets left 18 and
                    // right 8, and column 4 gets left 5 and right 22.
                    left = spacing - column * spacing / spanCount
                    right = (column + 1) * spacing / spanCount
                } else {
                    // The full-width "more" row gets the whole gap on both sides.
                    left = spacing
                    right = spacing
                }
            }
        }
    }
}
