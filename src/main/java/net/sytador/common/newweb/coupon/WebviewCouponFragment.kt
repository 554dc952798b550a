/*
 * Shows a list of downloadable coupons and carries out their download through the host activity.
 * newInstance puts the coupon list and an OptionInterface into the arguments. onCreateView reads
 * them, measures the screen and reports a popup height to the OptionInterface, then attaches a
 * CouponListAdapter. setCouponSelection stores the chosen coupon number, row and type, then asks
 * ShoppingWebActivity or ShoppingMainActivity to download it. onCouponResult later reads those
 * same fields to update the row, show a dialog, reload or retry.
 */
package net.sytador.common.newweb.coupon

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.min

import app.databinding.SectionBinding3
import threading.runOnMainThread as runWithMain
import app.util2.AppUtils
import analytics2.AnalyticsLogger

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.data.models.jsonentity.CouponDownloadData
import net.sytador.common.data.models.jsonentity.CouponDownloadDataList
import net.sytador.common.data.models.option.WebCouponResultData
import net.sytador.common.newweb.ShoppingWebActivity
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.views.option.OptionInterface

@AndroidEntryPoint
class WebviewCouponFragment: Fragment() {

    @Inject lateinit var analyticsManager: AnalyticsLogger

    private lateinit var binding: SectionBinding3
    private lateinit var mContext: Context
    /**
     * Set in onAttach or initView. If it stays null or is another activity type, download and
     * follow requests do nothing.
     */
    private var activity: AppCompatActivity? = null
    private lateinit var dm: DisplayMetrics
    private var adapter: CouponListAdapter? = null
    private var optionInterface: OptionInterface? = null
    private var couponList: MutableList<CouponDownloadData> = ArrayList()
    private var couponType: String? = null
    /**
     * position, couponNo and couponType hold the last selection. onCouponResult and the dialogs
     * read them, so a result applies to whichever coupon was selected most recently.
     */
    private var position = 0
    private var couponNo: String? = null
    /**
     * Worked out in updateOptionHeight and reused by reloadOption for result code -9999.
     */
    private var popupHeight = 0
    /**
     * Stays 0 when no display is found. Any total height then exceeds it, which forces the minimum
     * popup height.
     */
    private var screenHeight = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) activity = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SectionBinding3.inflate(inflater, container, false)
        // Order matters: init sets mContext and dm, and initView sets screenHeight, before
        // initData sizes the list.
        init()
        initView()
        initData()
        return binding.root
    }

    private fun init() {
        mContext = binding.root.context
        dm = resources.displayMetrics
    }

    private fun initView() {
        // onAttach keeps the context only when it is an AppCompatActivity, so this tries the
        // fragment's activity as a second source.
        if (activity == null) activity = getActivity() as? AppCompatActivity

        var display: Display? = null
        if (activity != null) display = activity?.windowManager?.defaultDisplay

        val size = Point()
        display?.getSize(size)
        screenHeight = size.y
    }

    private fun initData() {
        runWithMain({
            arguments?.let {
                // Precondition: the couponList argument must be a CouponDownloadDataList, which
                // newInstance supplies. A mutable copy is kept so rows can be replaced later.
                couponList = (it.getParcelable<Parcelable>("couponList") as CouponDownloadDataList).list.toMutableList()
                optionInterface = it.getParcelable("interface")
            }

            // Runs after the arguments are read, so the height calculation uses the real coupon
            // count.
            setupRecyclerView()
        })

        // An app-wide resource flag decides whether the promotion message title is shown.
        if (AppInitializer.getInstance().resourceInfo.promotionCouponMsg) {
            val resourceInfo = AppInitializer.getInstance().resourceInfo.promotionCouponMessage
            binding.titleView.visibility = View.VISIBLE
            binding.titleView.text = resourceInfo.message
        } else {
            binding.titleView.visibility = View.GONE
        }
    }

    private fun setupRecyclerView() {
        updateOptionHeight()
        adapter = CouponListAdapter(couponList, this)
        binding.recyclerView.adapter = adapter
    }

    private fun updateOptionHeight() {
        // Each coupon row is budgeted 119 scaled dp, and 170 more is reserved along with the
        // status and navigation bars.
        val optionHeight = AppUtils.scaleDp(mContext, 119f) * couponList.size
        val totalHeight = AppUtils.scaleDp(mContext, 170f) + optionHeight + AppUtils.getStatusBarHeight(resources) + AppUtils.getNavBarHeightIfVisible(resources)
        // Example: on a 2000-high screen, rows plus reserve plus bars of 1500 leave a popup height
        // of 500. A total above 2000 falls back to scaleDp(46).
        if (totalHeight > screenHeight) {
            popupHeight = AppUtils.scaleDp(mContext, 46f)
            optionInterface?.deselectOption(popupHeight)
        } else {
            popupHeight = screenHeight - optionHeight - AppUtils.scaleDp(mContext, 170f) - AppUtils.getStatusBarHeight(resources) - AppUtils.getNavBarHeightIfVisible(resources)
            optionInterface?.deselectOption(popupHeight)
        }
    }

    /**
     * Only SHOW_TIPS is handled; every other tip type is ignored.
     */
    fun onEvent(couponEvent: WebviewCouponEvent) {
        when(couponEvent.data.type) {
            CouponTipType.SHOW_TIPS -> runWithMain({
                val view = layoutInflater.inflate(R.layout.section_section_3, null, false)
                // A missing tooltip list becomes empty, so the popup opens with no rows.
                val couponTooltips: List<List<String>> = couponEvent.data.item?.couponTooltip ?: emptyList()
                val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!
                recyclerView.adapter = CouponTooltipAdapter(couponTooltips)

                val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                popupWindow.isTouchable = true
                popupWindow.isFocusable = true

                view.findViewById<View>(R.id.close_button)!!.setOnClickListener { view ->
                    popupWindow.dismiss()
                }

                // min(0, …) only ever shifts the popup upward. Example: with heightPixels 2000 and
                // an estimated bottom of 2100, offsetY is -100. If the bottom fits, offsetY is 0.
                val offsetY = min(0.0, (dm.heightPixels - getTooltipOffset(couponEvent.data.view, couponTooltips.size)).toDouble()).toInt()
                // The anchor view must not be null here, even though getTooltipOffset tolerates a
                // null one.
                PopupWindowCompat.showAsDropDown(popupWindow, couponEvent.data.view!!, 0, offsetY, Gravity.BOTTOM)
            })
            else -> {}
        }
    }

    private fun getTooltipOffset(anchorView: View?, numToolTips: Int): Int {
        // Each tooltip row is estimated at 39 dp plus 20 dp in total. Example: 2 rows at density 3
        // give (78 + 20) × 3 = 294 px.
        val tooltipHeight = ((numToolTips * 39 + 20).toFloat() * dm.density).toInt()
        val anchorLoc = IntArray(2)
        anchorView?.getLocationInWindow(anchorLoc)
        // Gives the estimated bottom edge of a tooltip placed below the anchor, in window
        // coordinates. With a null anchor, the location stays 0 and only the tooltip height is
        // returned.
        return tooltipHeight + anchorLoc[1] + (anchorView?.height ?: 0)
    }

    fun trackEvent(context: Context?, eventName: String?, value: String?) {
        analyticsManager.logCustomEvent(context, eventName, value)
    }

    /**
     * The text and icon come from the stored couponType, compared without regard to case. Any
     * other type leaves the layout's default content.
     */
    fun showCouponTypeDialog() {
        runWithMain({
            val dialog = Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar)
            dialog.setContentView(R.layout.toast_popup_type_two)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)

            val messageView = dialog.findViewById<TextView>(R.id.message_view)!!
            val iconView = dialog.findViewById<ImageView>(R.id.icon_view)!!
            val confirmButton = dialog.findViewById<TextView>(R.id.confirm_button)!!

            if ("ITEMCOUPON".equals(couponType, true)) {
                messageView.text = mContext.getString(R.string.layer_tooltip_itemcoupon)
                iconView.setImageResource(R.drawable.icon_product_detail_item_coupon)
            } else if ("CARTCOUPON".equals(couponType, true) || "SELLERCOUPON".equals(couponType, true)) {
                messageView.text = mContext.getString(R.string.layer_tooltip_cartcoupon)
                iconView.setImageResource(R.drawable.icon_product_detail_cart_coupon)
            }

            confirmButton.setOnClickListener { it: View? -> dialog.dismiss() }
            dialog.show()
        })
    }

    /**
     * Closes itself after 3000 ms on the main looper, or sooner when its layout is tapped.
     */
    private fun showAutoDismissDialog() {
        val dialog = Dialog(mContext, R.style.CustomDialog2)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.toast_popup_type_one)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.findViewById<FrameLayout>(R.id.dialog_layout)!!.setOnClickListener { it: View? -> dialog.dismiss() }
        dialog.show()
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ dialog.dismiss() }, 3000)
    }

    /**
     * Cannot be cancelled, so only the two buttons close it. Follow calls applyFollow on the web
     * activity, or applyCoupon with the stored couponNo on the main activity.
     */
    private fun showConfirmDialog() {
        val dialog = Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.setContentView(R.layout.toast_popup)
        dialog.setCancelable(false)

        val cancelButton = dialog.findViewById<TextView>(R.id.cancel_button)!!
        val followButton = dialog.findViewById<TextView>(R.id.follow_button)!!

        followButton.setOnClickListener {
            if (activity != null) {
                if (activity is ShoppingWebActivity) {
                    (activity as ShoppingWebActivity).applyFollow()
                } else if (activity is ShoppingMainActivity) {
                    (activity as ShoppingMainActivity).applyCoupon(couponNo)
                }
            }
            dialog.dismiss()
        }
        cancelButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * The web activity receives an empty string for a null couponNo, while the main activity
     * receives couponNo and couponType as they are.
     */
    fun setCouponSelection(couponNo: String?, position: Int, couponType: String?) {
        this.couponType = couponType
        this.couponNo = couponNo
        this.position = position

        if (activity != null) {
            if (activity is ShoppingWebActivity) {
                (activity as ShoppingWebActivity).downloadCoupon(couponNo ?: "", position)
            } else if (activity is ShoppingMainActivity) {
                (activity as ShoppingMainActivity).downloadCoupon(couponNo, couponType, "Y")
            }
        }
    }

    fun onCouponResult(data: WebCouponResultData) {
        // resultCode is checked before result, so a "true" result matters only for codes other
        // than 1, -19, -6, -24 and -9999. In that case the stored download request is sent again.
        if (data.resultCode == 1 || data.resultCode == -19 || data.resultCode == -6) {
            updateCouponDownload(data.download_yn, data.couponNoticeYN)
        } else if (data.resultCode == -24) {
            showConfirmDialog()
        } else if (data.resultCode == -9999) {
            optionInterface?.reloadOption(popupHeight)
        } else if ("true".equals(data.result, true)) {
            if (activity != null) {
                if (activity is ShoppingWebActivity) {
                    (activity as ShoppingWebActivity).downloadCoupon(couponNo ?: "", position)
                } else if (activity is ShoppingMainActivity) {
                    (activity as ShoppingMainActivity).downloadCoupon(couponNo, couponType, "Y")
                }
            }
        }
    }

    private fun updateCouponDownload(download_yn: String?, couponNotice: String?) {
        // Replaces the stored position's entry with a copy carrying the new download flag, then
        // redraws only that row. The position must still be within the list.
        couponList[position] = couponList[position].makeCopyWithDownloadYn(download_yn)
        adapter?.notifyItemChanged(position)
        // A "Y" notice, in any case, shows the coupon type dialog; any other value shows the
        // self-closing dialog.
        if ("Y".equals(couponNotice, true)) showCouponTypeDialog()
        else showAutoDismissDialog()
    }

    companion object {
        @JvmStatic
        fun newInstance(couponDatas: CouponDownloadDataList, optionInterface: OptionInterface) = WebviewCouponFragment().apply {
            val bundle = Bundle()
            bundle.putParcelable("couponList", couponDatas)
            bundle.putParcelable("interface", optionInterface)
            arguments = bundle
        }
    }
}
