/*
 * Binds one home section as a rotating banner list with a progress bar beneath it and a title that
 * opens the full item list in a popup. The constructor sets up the inner list, its adapter, click
 * handling and a scroll listener; bindSection then loads the section's items and count. While the
 * list scrolls, SnapScrollListener builds a SnapState from the snap helper and passes it to a
 * callback that resizes the divider view to show how far through the items the list is. Clicks
 * from the adapter, the rotation view and the popup all go through one callback that reports to
 * the view model. start and stop switch the list's auto scroll.
 */
package net.sytador.common.shopping.move.home.mainbanner

import android.os.Parcel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.context.ContextUtils
import app.databinding.MoveHomeSectionBinding4
import kotlin.math.abs
import app.lorvetor.ui.LorveTorAdapter
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject
import net.sytador.common.shopping.move.MoveMainActivity
import net.sytador.common.shopping.move.home.MoveHomeAdapter
import net.sytador.common.shopping.move.home.MoveHomeBannerFragment
import net.sytador.common.shopping.move.home.MoveHomeViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import app.bestseller.ui.BestSellerSnapHelper
import app.util2.AppUtils.dpToPxContext

class MoveHomeMainBannerViewHolder(layoutRes: Int, parent: ViewGroup, private val viewModel: MoveHomeViewModel, private val pageName: String) :
    BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)), MoveHomeAdapter.AutoScrollable {
    companion object {
        const val DEFAULT_VISIBLE_COUNT = 8
    }

    private val binding = requireNotNull(DataBindingUtil.bind<ViewDataBinding>(itemView)) as MoveHomeSectionBinding4
    private val snapHelper = BestSellerSnapHelper()

    /**
     * The item count is the modulus and divisor in the progress bar math; it starts at 1 and is
     * replaced on each bind.
     */
    private var itemCount = 1
    private lateinit var onScrollListener: RecyclerView.OnScrollListener

    init {
        // These pixel widths from 160dp and 335dp go to the adapter; the page width also sets the
        // list paging and, plus a 6dp margin, the scroll step for the progress bar.
        val pageWidth = dpToPxContext(itemView.context, 160f)
        val cardWidth = dpToPxContext(itemView.context, 335f)

        // Reads the section at click time, so it reports against whatever is bound then; it does
        // nothing if no section is bound or the adapter is not a LorveTorAdapter.
        val clickEvent: (Int, LorveTorData) -> Unit = { position: Int, posItem: LorveTorData ->
            binding.section?.let { section ->
                (binding.bannerList.adapter as? LorveTorAdapter)?.let { adapter ->
                    viewModel.onItemClick(adapter.createClickEvent(posItem), posItem, section.gaProductType, position, pageName)
                }
            }
        }
        val bannerAdapter = LorveTorAdapter(pageWidth, cardWidth, onClickItem = clickEvent)
        binding.bannerList.apply {
            this.adapter = bannerAdapter
            this.layoutManager = this.linearLayoutManager
            this.setHasFixedSize(true)
            this.setPageWidth(pageWidth)
            this.setScrollMode(MoveRotationRecyclerView.ScrollMode.FlowingScroll)
        }
        // The snap helper is attached only outside flowing mode, while computeSnapState queries it
        // in either mode.
        if (!binding.bannerList.isFlowingMode()) {
            snapHelper.attachToRecyclerView(binding.bannerList)
        }
        binding.bannerList.setRotationRecyclerClickListener(object : MoveRotationRecyclerView.RotationRecyclerClickListener {
            override fun onItemClick(position: Int) {
                val posItem = bannerAdapter.getItem(position)
                clickEvent(position, posItem)
            }
        })

        val itemMargin = dpToPxContext(itemView.context, 6f)
        val scrollItemWidth = pageWidth + itemMargin
        // This assigns the lateinit onScrollListener, so it must run before the listener is added
        // on the next line.
        attachScrollListener(binding.bannerList.isFlowingMode(), scrollItemWidth)
        binding.bannerList.addOnScrollListener(onScrollListener)

        binding.titleText.setOnClickListener {
            // Nothing happens unless the item view sits in a MoveMainActivity; the popup is hidden
            // before the chosen item goes to the shared click handler.
            val activity = ContextUtils.findActivityContext(itemView.context) as? MoveMainActivity ?: return@setOnClickListener
            binding.section?.let { section ->
                activity.showBannerPopup(
                    section.lorveTorList,
                    object : MoveHomeBannerFragment.MoveHomeBannerPopupInterface {
                        override fun onGoodsItemClick(position: Int, posItem: LorveTorData) {
                            activity.hideListPopup()
                            clickEvent(position, posItem)
                        }

                        override fun describeContents(): Int {
                            return 0
                        }

                        override fun writeToParcel(dest: Parcel, flags: Int) {
                        }
                    }
                )
            }
        }
    }

    /**
     * Builds a listener in mode 0 that reports on every scroll step and, in flowing mode, even
     * when the snapped position has not changed.
     */
    private fun attachScrollListener(flowingMode: Boolean, scrollItemWidth: Int) {
        onScrollListener = SnapScrollListener(0, true, flowingMode, object : SnapStateListener {
            override fun onSnapStateChanged(newSnapState: SnapState) {
                val containerWidth = binding.container.width
                // Wraps the adapter position into the item range; position 6 with 4 items gives
                // index 2.
                var snapIndex = newSnapState.position % itemCount
                if (flowingMode && newSnapState.distance > 0 && snapIndex == 0) {
                    // In flowing mode a wrapped index of 0 that is still moving forward counts as past the last item
                    snapIndex = itemCount
                }
                // Example for the wrap rule above: position 8 with 4 items wraps to 0, becomes 4,
                // then steps back to 3 below, so the bar stays near full width instead of
                // restarting.
                if (containerWidth > 0 && itemCount > 0) {
                    val distance: Int
                    val width: Int
                    // For distance 0 or more the index steps back one and progress is the previous
                    // item's width minus that distance; for negative distance it is the distance's
                    // magnitude within the snap item's width.
                    if (newSnapState.distance >= 0) {
                        snapIndex--
                        width = newSnapState.prevItemWidth
                        distance = width - newSnapState.distance
                    } else {
                        width = newSnapState.width
                        distance = abs(newSnapState.distance)
                    }

                    val sliderWidth = containerWidth.toFloat()
                    val screenWidth = (sliderWidth / itemCount)
                    val spaceWidth = scrollItemWidth.toFloat()
                    val sliderRatio = spaceWidth / width

                    // sliderRatio cancels out, so the fraction is distance / width. Example:
                    // container 800 px and 4 items give 200 px per item; position 5, distance 40
                    // and previous width 160 give index 0 and fraction 120 / 160 = 0.75, so the
                    // bar is 150 px. With distance -40 and width 160, index 1 and fraction 0.25
                    // give 250 px.
                    val nextTranslateRatio = distance * sliderRatio / (width * sliderRatio)
                    val sliderFullWidth = screenWidth * (snapIndex + nextTranslateRatio)

                    // Changing layoutParams.width alone does not relayout the view, hence the
                    // requestLayout call.
                    binding.divider.layoutParams.width = sliderFullWidth.toInt()
                    binding.divider.requestLayout()
                }
            }
        })
    }

    fun bindSection(section: MoveHomeSectionViewObject?) {
        // A null section leaves the holder unchanged; itemCount is updated first so later progress
        // bar updates use the new size.
        if (section == null) return
        itemCount = section.lorveTorList.size

        (binding.bannerList.adapter as? LorveTorAdapter)?.let {
            it.replaceItems(section.lorveTorList)
        }
        binding.bannerList.setItemCount(itemCount)

        // Moves the list to the position the rotation view reports as its next move, with no
        // offset.
        val nextMovePosition = binding.bannerList.getNextMovePosition()
        binding.bannerList.linearLayoutManager.scrollToPositionWithOffset(nextMovePosition, 0)

        // Passes the section to the layout's binding and applies it now rather than waiting for
        // the next frame.
        binding.setVariable(94, section)
        binding.executePendingBindings()
    }

    override fun start() {
        binding.bannerList.startAutoScroll()
    }

    override fun stop() {
        binding.bannerList.stopAutoScroll()
    }

    override fun bindData(data: Any?) {
        // Data must be a MoveHomeSectionViewObject or null; any other type fails the cast.
        bindSection(data as MoveHomeSectionViewObject?)
    }

    override fun releaseOnRecycled() {
        super.releaseOnRecycled()

        // Only the first visible inner view holder is handed to the adapter's onViewRecycled;
        // nothing happens if the adapter is not a LorveTorAdapter or no such holder is found.
        val adapter = binding.bannerList.adapter as? LorveTorAdapter ?: return
        val firstPosition = binding.bannerList.linearLayoutManager.findFirstVisibleItemPosition()
        val viewHolder = binding.bannerList.findViewHolderForAdapterPosition(firstPosition)

        (viewHolder as? BaseViewHolder<Any>)?.let { adapter.onViewRecycled(it) }
    }

    /**
     * Tracks the last reported snap position and decides when a SnapState reaches the listener;
     * notifyOnRepeat also reports when the position is unchanged.
     */
    private inner class SnapScrollListener(
        private val snapMode: Int,
        private val snapOnFirst: Boolean,
        private val notifyOnRepeat: Boolean,
        private val listener: SnapStateListener,
        private var lastSnapPosition: Int = -1
    ) : RecyclerView.OnScrollListener() {
        private fun notifySnapListener(snapState: SnapState) {
            listener.onSnapStateChanged(snapState)
        }

        /**
         * Falls back to a NO_POSITION state with zero sizes when there is no layout manager or
         * snap view. Distance is the first element of the snap helper's result, or 0; the previous
         * width falls back to the snap item's own width at position 0 or when that view is not
         * laid out.
         */
        private fun computeSnapState(recyclerView: RecyclerView): SnapState {
            val defaultState = SnapState(RecyclerView.NO_POSITION, 0, 0, 0)
            val manager = recyclerView.layoutManager ?: return defaultState
            val snapView = snapHelper.findSnapView(manager) ?: return defaultState
            val distance = snapHelper.calculateDistanceToFinalSnap(manager, snapView)
            val snapItemLength = snapHelper.getItemLength(manager, snapView)
            val snapPos = manager.getPosition(snapView)

            val prevView = if (snapPos - 1 >= 0) manager.findViewByPosition(snapPos - 1) else null
            val prevItemLength = prevView?.let { snapHelper.getItemLength(manager, it) } ?: snapItemLength
            return SnapState(snapPos, distance?.firstOrNull() ?: 0, snapItemLength, prevItemLength)
        }

        private val hasSnapPosition: Boolean
            get() = lastSnapPosition != RecyclerView.NO_POSITION

        /**
         * On a new position the listener hears it if a position was already known, or, for the
         * very first position, only when snapOnFirst is set; either way the new position is
         * recorded.
         */
        private fun dispatchSnapState(snapState: SnapState) {
            if (lastSnapPosition != snapState.position) {
                // Notify on first snap position
                if (snapOnFirst && !hasSnapPosition) {
                    notifySnapListener(snapState)
                } else if (hasSnapPosition) {
                    notifySnapListener(snapState)
                }
                lastSnapPosition = snapState.position
            } else if (notifyOnRepeat) {
                notifySnapListener(snapState)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Mode 1 reports only once scrolling has come to rest
            if (snapMode == 1) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dispatchSnapState(computeSnapState(recyclerView))
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Mode 0 reports on every scroll step
            if (snapMode == 0 || !hasSnapPosition) {
                // Until a first position is recorded, every scroll step computes a state, whatever
                // the mode.
                dispatchSnapState(computeSnapState(recyclerView))
            }
        }
    }

    /**
     * The distance is the first value from calculateDistanceToFinalSnap; width and prevItemWidth
     * are the item lengths of the snap item and the one before it.
     */
    data class SnapState(val position: Int, val distance: Int, val width: Int, val prevItemWidth: Int)

    interface SnapStateListener {
        fun onSnapStateChanged(snapState: SnapState)
    }

}
