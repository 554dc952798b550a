/*
 * Shows a grid of goods inside a fragment, filled from arguments that newInstance packs into a
 * Bundle. onCreateView inflates the binding, reads the arguments, wires the close button and then
 * builds the RecyclerView, in that order, because the later steps use the binding and the fields
 * read from the arguments. Item taps go to the popup interface. Opening the fragment hides popup 0
 * on the view interface, and the close button shows it again. The inner decoration spaces items by
 * row and column.
 */
package net.sytador.common.shopping.move.home

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HeaderBinding3
import input.RecyclerViewUtils
import app.lorvetor.ui.LorveTorAdapter
import net.sytador.common.R
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.shopping.move.srp.MovePopupViewInterface

class MoveHomeBannerFragment : Hilt_MoveHomeBannerFragment() {

    /**
     * Parcelable so an implementation can be carried in the arguments Bundle under
     * "popupInterface".
     */
    interface MoveHomeBannerPopupInterface : Parcelable {

        fun onGoodsItemClick(position: Int, item: LorveTorData)
    }

    companion object {

        /**
         * The keys "data", "interface" and "popupInterface" must match those read in init; a null
         * mpvi leaves viewInterface null there.
         */
        fun newInstance(data: List<LorveTorData>, popupInterface: MoveHomeBannerPopupInterface, mpvi: MovePopupViewInterface?): MoveHomeBannerFragment {
            val arguments = Bundle().apply {
                putParcelableArrayList("data", ArrayList(data))
                putParcelable("interface", mpvi)
                putParcelable("popupInterface", popupInterface)
            }
            return MoveHomeBannerFragment().apply {
                this.arguments = arguments
            }
        }
    }

    private var goods: MutableList<LorveTorData> = kotlin.collections.arrayListOf()
    private var viewInterface: MovePopupViewInterface? = null
    private var popupInterface: MoveHomeBannerPopupInterface? = null
    lateinit var fragmentBinding: HeaderBinding3
    private var adapter: LorveTorAdapter? = null

    private fun init() {
        // If a read throws, for example the cast when "data" is absent and the value is null, the
        // error is logged; fields assigned before the failure keep their values and later ones
        // stay at their defaults.
        runCatching {
            this.popupInterface = arguments?.getParcelable("popupInterface")
            this.viewInterface = arguments?.getParcelable("interface")
            this.goods = arguments?.getParcelableArrayList<LorveTorData>("data") as MutableList<LorveTorData>
        }.onFailure { logging.Logger.d(it) }
    }

    private fun initView() {
        // Does nothing when viewInterface is null.
        viewInterface?.hidePopupAt(0)
        fragmentBinding.closeButton.setOnClickListener {
            viewInterface?.showPopupAt(0)
        }
    }

    private fun setupRecyclerView() {
        // The click lambda passes the tapped position and item straight to popupInterface, if set.
        adapter = LorveTorAdapter(
            gridWidth = 0,
            itemWidth = 0,
            infiniteScroll = false) { position, lorveTorData ->
            popupInterface?.onGoodsItemClick(position, lorveTorData)
        }
        // Two spans per row, which the span lookup below relies on.
        val layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // view type 101 takes the full row, everything else one column
                return when (adapter?.getItemViewType(position)) {
                    101 -> {
                        2
                    }

                    else -> {
                        2.div(2)
                    }
                }
            }

        }
        fragmentBinding.recyclerView.addItemDecoration(ItemOffsetDecoration())
        fragmentBinding.recyclerView.layoutManager = layoutManager
        fragmentBinding.recyclerView.adapter = adapter
        // Items are handed over after the adapter is attached; the list is empty if init failed
        // before reading "data".
        adapter?.replaceItems(goods)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before initView and setupRecyclerView, which use the lateinit binding and would
        // throw if it were unset.
        fragmentBinding = HeaderBinding3.inflate(inflater, container, false)

        init()
        initView()
        setupRecyclerView()
        return fragmentBinding.root
    }

    /**
     * Inner, so it can read the fragment's adapter; no offsets are applied while that is null.
     */
    inner class ItemOffsetDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            if (adapter != null) {
                val itemPosition = parent.getChildAdapterPosition(view)
                val layoutManager = parent.layoutManager
                val gridLayoutManager = if (layoutManager is GridLayoutManager) {
                    layoutManager
                } else {
                    null
                }
                gridLayoutManager?.let {
                    val layoutParams = view.layoutParams
                    val glp = if (layoutParams is GridLayoutManager.LayoutParams) {
                        layoutParams
                    } else {
                        null
                    }

                    // Items without grid layout params are treated as the first column.
                    val spanIndex = glp?.spanIndex ?: 0
                    val spanCount = it.spanCount

                    // Span group 0 is the first row. Two one-span items at positions 0 and 1 both
                    // fall in group 0 and both get the top offset; a type 101 item at position 0
                    // fills group 0 alone.
                    if (it.spanSizeLookup.getSpanGroupIndex(
                            itemPosition,
                            spanCount
                        ) == 0
                    ) {
                        outRect.top = view.resources.getDimensionPixelOffset(R.dimen.dp_8)
                    }

                    // A full-width 101 item has span index 0, so it gets the right offset like a
                    // left-column item.
                    if (spanIndex == 0) {
                        outRect.right = view.resources.getDimensionPixelOffset(R.dimen.dp_4)
                    } else {
                        outRect.left = view.resources.getDimensionPixelOffset(R.dimen.dp_17)
                    }

                    // The last row reported by RecyclerViewUtils gets the smaller dp_9 bottom
                    // offset; every other row gets dp_25.
                    if (RecyclerViewUtils.isLastRow(it, itemPosition, state)) {
                        outRect.bottom = view.resources.getDimensionPixelOffset(R.dimen.dp_9)
                    } else {
                        outRect.bottom = view.resources.getDimensionPixelOffset(R.dimen.dp_25)
                    }
                }
            }
        }
    }
}
