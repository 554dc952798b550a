/*
 * A fragment that lists coupons in a RecyclerView, sends the chosen coupon back to a host helper
 * and works out a vertical position that it passes to a popup interface. newInstance puts the
 * helper and the popup interface into the arguments. onCreateView reads them back, records the
 * screen size and attaches the adapter. Once the coupon container has been laid out, it either
 * shows the helper's coupons or positions the popup from the measured layout height. The first
 * non-empty list given to showCoupons also sets popupY. Each coupon row formats its usable period,
 * and the extra-notice button opens a PopupWindow that lists the coupon pack entries.
 */
package net.sytador.common.shopping.move.common

import app.databinding.CouponFragmentBinding
import app.databinding.CouponItemBinding
import app.util2.AppUtils as DisplayUtils
import app.util3.DateUtil
import logging.Logger

import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.PopupWindowCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import net.sytador.common.R
import net.sytador.common.domain.models.MoveCouponData
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.shopping.move.srp.MovePopupViewInterface
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * SRP, MCP 공통 Coupon
 */
@AndroidEntryPoint
class MoveCouponFragment : Hilt_MoveCouponFragment() {


    /**
     * Host callback passed through the arguments Bundle, which is why it extends Parcelable. When
     * getCoupons returns null, onCreateView only positions the popup and shows no list.
     */
    interface ItemSelectedHelper : Parcelable {
        fun onCouponSelected(coupon: MoveCouponData)
        fun getCoupons(): List<RecyclerItems<*>>?

        override fun describeContents(): Int = 0
    }

    /**
     * Assigned in setupAdapter during onCreateView. Calling showCoupons before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: CouponAdapter

    lateinit var fragmentBinding: CouponFragmentBinding

    private var selectedHelper: ItemSelectedHelper? = null
    private var popupView: MovePopupViewInterface? = null

    /**
     * These are pixel sizes filled by initView. They stay 0 if the display lookup throws, and then
     * measureLayoutHeight measures against a width of 0.
     */
    private var screenHeight = 0
    private var screenWidth = 0
    /**
     * Holds the last y given to hidePopupAt. Zero or below means no position has been computed
     * yet, and onCreateView checks that before falling back to positionPopup.
     */
    private var popupY = 0

    /**
     * Any failure while reading the arguments is only logged. The fields then stay null, and every
     * later ?. call on them does nothing.
     */
    private fun init() {
        try {
            selectedHelper = arguments?.getParcelable<ItemSelectedHelper>("popupInterface")
            popupView = arguments?.getParcelable<MovePopupViewInterface>("interface")
        } catch (e: Throwable) {
            Logger.d(e)
        }
    }

    private fun initView() {
        try {
            val display = requireActivity().windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            screenHeight = size.y
            screenWidth = size.x
        } catch (e: Throwable) {
            Logger.d(e)
        }
        fragmentBinding.setHelper(selectedHelper)
        // Passes 0 to the popup interface first. The loading view stays visible until showCoupons
        // receives a non-empty list.
        popupView?.hidePopupAt(0)
        fragmentBinding.loadingView.visibility = View.VISIBLE
        fragmentBinding.recyclerView.addItemDecoration(SpacingItemDecoration())
    }

    /**
     * Measures with an exact screen width and an unspecified height, so the result is the
     * content's natural height whatever bounds the view has now; no layout pass is run.
     */
    private fun measureLayoutHeight(): Int {
        fragmentBinding.layoutCouponParent.measure(
            View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return fragmentBinding.layoutCouponParent.measuredHeight
    }

    /**
     * Worked example: 3 items at density 2 give a margin of (3*40+52)*2 = 344 px. With the anchor
     * at window y 500 and a height of 60, the result is 904.
     */
    private fun computePopupY(anchorView: View, dm: DisplayMetrics, itemSize: Int): Int {
        val marginDp = 40
        val baseLineOffsetDp = 52
        val viewMargin = ((itemSize * marginDp + baseLineOffsetDp) * dm.density).toInt()
        val pos = IntArray(2) // 앵커뷰 디스플레이 기준 좌표
        anchorView.getLocationInWindow(pos) // 앵커뷰의 위치 취득
        return pos[1] + anchorView.height + viewMargin
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        fragmentBinding = CouponFragmentBinding.inflate(inflater, container, false)

        init()
        initView()
        setupAdapter()

        // The list is read once here, and the deferred listener below uses this same list.
        val coupons = selectedHelper?.getCoupons()
        val couponParent = fragmentBinding.layoutCouponParent
        // Acts at once if layout has already settled. Otherwise it waits for the first layout
        // change, so that the measuring runs against a real layout.
        if (couponParent.isLaidOut && !couponParent.isLayoutRequested) {
            if (coupons != null) {
                showCoupons(coupons)
            } else if (popupY <= 0) {
                positionPopup(measureLayoutHeight())
            }
        } else {
            couponParent.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // The listener removes itself first so that it runs exactly once.
                    v.removeOnLayoutChangeListener(this)
                    if (coupons != null) {
                        showCoupons(coupons)
                    } else if (popupY <= 0) {
                        positionPopup(measureLayoutHeight())
                    }
                }
            })
        }

        return fragmentBinding.root
    }

    private fun setupAdapter() {
        // A null helper makes taps on enabled coupons do nothing.
        adapter = CouponAdapter { item ->
            selectedHelper?.onCouponSelected(item)
        }
        fragmentBinding.recyclerView.adapter = adapter
    }

    /**
     * Worked example: screenHeight 2000, popupHeight 900, status bar 63 and 29dp = 87 give
     * bottomBarHeight 150, with navigation 0. popupFactor is 400-150 = 250 and statusHeight is
     * 2000-900-150 = 950, so popupY is 950. With a popupHeight of 1800, statusHeight falls to 50
     * and popupY is held at the floor of 250.
     */
    private fun positionPopup(popupHeight: Int) {
        // position popup
        try {
            var popupFactor = screenHeight * 0.2f
            val bottomBarHeight =
                DisplayUtils.dpToPx(
                    context, 29f
                ) + DisplayUtils.getStatusBarHeight(resources)
            // The navigation bar height is taken into account only when the status bar height is
            // above 100 px.
            val navigationBarHeight = if (DisplayUtils.getStatusBarHeight(resources) > 100) {
                DisplayUtils.getNavigationBarHeight(resources)
            } else {
                0
            }
            popupFactor -= bottomBarHeight - navigationBarHeight
            val statusHeight =
                screenHeight - popupHeight - (bottomBarHeight - navigationBarHeight)

            // 기존 position 저장
            val popupYBefore = popupY
            // The result is never below popupFactor, which is how very tall content is limited.
            popupY = if (statusHeight >= popupFactor) statusHeight else popupFactor.toInt()
            popupView?.hidePopupAt(popupY)
        } catch (e: Throwable) {
            Logger.d(e)
        }
    }

    /**
     * Public entry for coupon data. An empty list leaves the loading view INVISIBLE rather than
     * GONE and leaves the items unchanged. The popup is repositioned only when the adapter held no
     * items before, so later refreshes keep their position.
     */
    fun showCoupons(couponList: List<RecyclerItems<*>>) {
        fragmentBinding.loadingView.visibility = View.INVISIBLE
        if (couponList.isNotEmpty()) {
            fragmentBinding.loadingView.visibility = View.GONE
            val prevItemCount = adapter.itemCount
            adapter.replaceItems(couponList)
            // position popup
            if (prevItemCount <= 0) {
                positionPopup(measureLayoutHeight())
            }
        }
    }

    private fun showCouponPack(data: List<MoveCouponData>, parent: View) {
        val context = parent.context
        val displayMetrics = resources.displayMetrics

        // Produces one pair for each pack entry: the cost value formatted through a string
        // resource looked up by numeric id, and the possible-price text.
        val pairList = data.map { Pair(context.getString(2131886452, it.costValue), it.possiblePriceText) }.toList()

        // Declared before the view so that the close lambda can capture it. It is assigned right
        // after, and that value is what the lambda dismisses.
        var popupWindow: PopupWindow? = null
        val popupView =
            requireActivity().createCouponPackView(pairList) {
                popupWindow?.dismiss()
            }

        //popupWindow
        popupWindow = PopupWindow(popupView, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        popupWindow.isTouchable = true // 터치 가능한지 여부
        // Being focusable lets the window take touches and dismiss itself on outside taps.
        popupWindow.isFocusable = true //포커스

        val toolBarH = DisplayUtils.getStatusBarHeight(context.resources)
        val statusBarH = displayMetrics.heightPixels + toolBarH

        val navigationBarH = context.resources.getDimensionPixelOffset(R.dimen.move_shipping_coupon_height)
        // The offset is statusBarH minus the computed anchor-based y, clamped to [-statusBarH,
        // navigationBarH]. For example, 2063 - 904 = 1159, which is clamped down to 150 when the
        // dimension is 150 px.
        val yOff = computePopupY(parent, displayMetrics, pairList.size).let { popupYModi ->
            val yOffApply = statusBarH - popupYModi
            yOffApply.coerceIn(-statusBarH, navigationBarH)
        }

        PopupWindowCompat.showAsDropDown(popupWindow, parent, 0, yOff, Gravity.BOTTOM)
    }

    private inner class CouponAdapter(private val onItemClick: (MoveCouponData) -> Unit) :
        RecyclerView.Adapter<BaseViewHolder<Any>>() {

        private val items = mutableListOf<RecyclerItems<*>>()

        /**
         * Replaces the whole list and refreshes every row, with no diffing.
         */
        fun replaceItems(newItems: List<RecyclerItems<*>>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
            holder.bindData(items[position].item)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): BaseViewHolder<Any> {
            // View type 250 is a coupon row and 251 a pack row. Any other type gets a bare, empty
            // View.
            return when (viewType) {
                250 -> CouponViewHolder(R.layout.move_common_coupon_item, parent)
                251 -> CouponPackViewHolder(R.layout.move_common_coupon_pack_item, parent)
                else -> EmptyViewHolder(View(parent.context))
            }
        }

        override fun getItemViewType(position: Int): Int = items[position].itemViewType

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getItemCount(): Int = items.size

        internal inner class CouponViewHolder(@LayoutRes layoutRes: Int, parent: ViewGroup) :
            BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

            /**
             * Throws if the inflated layout is not a data-binding layout.
             */
            private val binding: CouponItemBinding =
                requireNotNull(DataBindingUtil.bind(itemView))

            init {
                binding.couponLayout.setOnClickListener {
                    onItemClicked(it)
                }
                binding.couponExtraNoti.setOnClickListener {
                    onExtraNotiClicked(it)
                }
            }

            /**
             * A null item returns early and leaves the previous row content in place.
             */
            fun bindCoupon(item: MoveCouponData?) {
                if (item == null) return
                binding.setData(item)
                binding.periodText.text = formatPeriod(item)
            }

            /**
             * UTC values go through parseTimestamp. Other values are parsed with a fixed pattern
             * by a helper whose name points to GMT+9 and a now fallback.
             */
            private fun parseEpochMillis(value: String, isUtc: Boolean): Long {
                return if (isUtc) {
                    DateUtil.parseTimestamp(value)
                } else {
                    DateUtil.parseMillisOrNowGmt9("yyyy-MM-dd'T'HH:mm:ss", value)
                }
            }

            /**
             * The output always uses the yyyy.MM.dd HH:mm pattern in Asia/Tokyo time. The
             * costbasis dates are parsed with a Korean-locale AM/PM pattern, in UTC or Asia/Seoul
             * depending on periodTimezone.
             */
            private fun formatPeriod(item: MoveCouponData): String {
                val JDateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.US)
                JDateFormat.timeZone = TimeZone.getTimeZone("Asia/Tokyo")

                val isUtc = "UTC".equals(item.periodTimezone, ignoreCase = true)
                val dateFormat = SimpleDateFormat("yyyy-MM-dd a hh:mm:ss", Locale.KOREA)
                dateFormat.timeZone = TimeZone.getTimeZone(if (isUtc) "UTC" else "Asia/Seoul")

                try {
                    // Type 1 takes the overlap of the coupon and promotion windows: the later
                    // start and the earlier end. A coupon starting on the 1st with a promotion
                    // starting on the 5th shows the 5th.
                    when (item.usablePeriodType) {
                        "1" -> {
                            val couponStart = dateFormat.parse(item.costbasisStartDate)?.time
                            val promotionStart = parseEpochMillis(item.eStartDt, isUtc)
                            val couponEnd = dateFormat.parse(item.costbasisEndDate)?.time
                            val promotionEnd = parseEpochMillis(item.eEndDt, isUtc)

                            // When couponStart is null, the null reaches format. That throws, the
                            // catch handles it, and the text comes out empty.
                            val periodStart =
                                if (couponStart != null && couponStart < promotionStart) {
                                    promotionStart
                                } else {
                                    couponStart
                                }

                            val periodEnd = if (couponEnd != null && couponEnd > promotionEnd) {
                                promotionEnd
                            } else {
                                couponEnd
                            }

                            return "${JDateFormat.format(periodStart)} ~ ${JDateFormat.format(periodEnd)}"
                        }

                        "2" -> {
                            // Type 2 is also an overlap, here of the usable window and the coupon
                            // window. The coupon dates are used only when they are non-null and
                            // tighter.
                            val itemStart = parseEpochMillis(item.usablePeriodStartDate, isUtc)
                            val couponStart = dateFormat.parse(item.costbasisStartDate)?.time
                            val itemEnd = parseEpochMillis(item.usablePeriodEndDate, isUtc)
                            val couponEnd = dateFormat.parse(item.costbasisEndDate)?.time

                            val periodStart = if (couponStart != null && itemStart < couponStart) {
                                couponStart
                            } else {
                                itemStart
                            }

                            val periodEnd = if (couponEnd != null && itemEnd > couponEnd) {
                                couponEnd
                            } else {
                                itemEnd
                            }

                            return "${JDateFormat.format(periodStart)} ~ ${JDateFormat.format(periodEnd)}"
                        }

                        "3" -> {
                            // The sum of the two fields picks the text. A sum below 1 shows the
                            // first fixed text. Otherwise the count appears in the second, so 0 +
                            // 7 shows 7.
                            val until = item.usablePeriodActivate + item.usablePeriodDays
                            return when {
                                until < 1 -> "本日まで"
                                else -> "発行日から${until}日間有効"
                            }
                        }

                    }
                } catch (e: Throwable) {
                    // an unparsable period leaves the text empty
                }

                // Reached for any unknown period type or after any exception above.
                return ""
            }

            private fun onItemClicked(view: View) {
                // Only an enabled coupon is forwarded. Disabled or unbound rows ignore taps.
                binding.coupon?.takeIf { it.isEnabled }?.let(onItemClick)
            }

            private fun onExtraNotiClicked(view: View) {
                // Anchors the pack popup on the notice view itself and does nothing when the row
                // is unbound.
                val _coupon = binding.coupon ?: return
                val _couponPack = _coupon.couponPackList
                val popupParent = binding.couponExtraNoti
                showCouponPack(_couponPack, popupParent)
            }

            /**
             * A non-null item that is not a MoveCouponData throws ClassCastException here.
             */
            override fun bindData(item: Any?) = bindCoupon(item as MoveCouponData?)
        }

        internal inner class CouponPackViewHolder(@LayoutRes layoutRes: Int, parent: ViewGroup) :
            BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {
            override fun bindData(item: Any?) {
                // nothing
            }
        }

        private inner class EmptyViewHolder(view: View) : BaseViewHolder<Any>(view) {
            override fun bindData(item: Any?) {
                // nothing
            }
        }

    }

    /**
     * The first adapter position gets a header top padding, and every other row gets a uniform gap
     * above it.
     */
    inner class SpacingItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            outRect.top = when (parent.getChildAdapterPosition(view)) {
                0 -> view.context.resources.getDimensionPixelOffset(R.dimen.move_shipping_coupon_header_title_top_padding)
                else -> view.context.resources.getDimensionPixelOffset(R.dimen.move_shipping_coupon_item_gap)
            }
        }
    }

    companion object {
        /**
         * The Bundle keys must match the ones init reads. A null popup interface is allowed and
         * leaves every popup call a no-op.
         */
        fun newInstance(
            popupInterface: ItemSelectedHelper,
            mpvi: MovePopupViewInterface?,
        ): MoveCouponFragment {
            val args = Bundle()
            args.putParcelable("interface", mpvi)
            args.putParcelable("popupInterface", popupInterface)
            return MoveCouponFragment().apply { arguments = args }
        }
    }
}
