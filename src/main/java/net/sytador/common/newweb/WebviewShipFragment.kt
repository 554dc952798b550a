/*
 * Shows a picker for up to three delivery options read from the fragment arguments, where the user
 * picks a shipping method, a quantity and a region, and each change is reported to an
 * OptionInterface callback. onCreateView inflates the binding and calls init, which reads the
 * arguments, wires listeners in initView, computes a popup offset from the screen height and fills
 * the option rows through updateShipList. Tapping an option runs updateShipList, resetQuantity and
 * notifySelectionChanged in that order, so the callback sees the new index with quantity "1" and
 * region 0. The methods share selectedShipIndex, selectedRegionIndex, quantity, regionList and
 * popupOffset.
 */
package net.sytador.common.newweb

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.NumberPickerDialogBinding
import app.util2.AppUtils
import net.sytador.common.R
import input.KeyboardUtils
import net.sytador.common.data.models.jsonentity.WebviewDeliveryData
import net.sytador.common.views.option.OptionInterface

@AndroidEntryPoint
class WebviewShipFragment : Hilt_WebviewShipFragment(), View.OnClickListener {

    /**
     * Read from the arguments in init and null if absent. Positions 0, 1 and 2 map to the
     * yearPicker, dayPicker and monthPicker rows.
     */
    private var shipList: ArrayList<WebviewDeliveryData>? = null
    /**
     * Index into the selected option's delivery_region. It is reset to 0 on every option change
     * and set by selectRegion.
     */
    private var selectedRegionIndex = 0
    private var selectedShipIndex = 0
    private var optionListener: OptionInterface? = null
    /**
     * Pixel offset passed to optionListener through deselectOption, reloadOption and
     * setOptionValue.
     */
    private var popupOffset = 0
    /**
     * Set in onAttach, or lazily in initView from the host activity. It supplies the window size
     * and is the target of submitDelivery.
     */
    private var activity: AppCompatActivity? = null
    private var screenHeight = 0
    /**
     * Region names of the current option, used as the numberPicker's displayed values.
     * updateShipList rebuilds it, and it stays unchanged when the option has no regions.
     */
    private var regionList: Array<String?>? = null
    private lateinit var binding: NumberPickerDialogBinding
    private var mContext: Context? = null

    /**
     * Held as a string and parsed with toInt in changeQuantity, so it must only ever hold an
     * integer.
     */
    private var quantity = "1"

    private val ignoreClickListener = View.OnClickListener { }
    private val ignoreClickListener2 = View.OnClickListener { }

    /**
     * Marks row 0 selected, then refreshes the rows, resets quantity and region, and notifies. The
     * two listeners below differ only in the index and which icon is marked.
     */
    private val option0Listener = View.OnClickListener {
        selectedShipIndex = 0
        binding.yearPicker.icon.setImageResource(R.drawable.selected)
        binding.dayPicker.icon.setImageResource(R.drawable.disselected)
        binding.monthPicker.icon.setImageResource(R.drawable.disselected)
        updateShipList(selectedShipIndex)
        resetQuantity()
        notifySelectionChanged()
    }

    private val option1Listener = View.OnClickListener {
        selectedShipIndex = 1
        binding.yearPicker.icon.setImageResource(R.drawable.disselected)
        binding.dayPicker.icon.setImageResource(R.drawable.selected)
        binding.monthPicker.icon.setImageResource(R.drawable.disselected)
        updateShipList(selectedShipIndex)
        resetQuantity()
        notifySelectionChanged()
    }

    private val option2Listener = View.OnClickListener {
        selectedShipIndex = 2
        binding.yearPicker.icon.setImageResource(R.drawable.disselected)
        binding.dayPicker.icon.setImageResource(R.drawable.disselected)
        binding.monthPicker.icon.setImageResource(R.drawable.selected)
        updateShipList(selectedShipIndex)
        resetQuantity()
        notifySelectionChanged()
    }

    /**
     * Runs once on the next pre-draw of okText: if the text is ellipsized it shrinks to 11sp, and
     * the listener then removes itself. Every call adds a fresh listener, and resetQuantity calls
     * this on each option change.
     */
    private fun fitDescriptionText() {
        binding.okText.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (AppUtils.isTextEllipsized(binding.okText)) {
                    binding.okText.textSize = 11f
                    binding.okText.viewTreeObserver.removeOnPreDrawListener(this)
                }
                binding.okText.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })
    }

    /**
     * Same one-shot shrink-to-11sp check as fitDescriptionText, applied to unitText.
     */
    private fun fitPriceText() {
        binding.unitText.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (AppUtils.isTextEllipsized(binding.unitText)) {
                    binding.unitText.textSize = 11f
                }
                binding.unitText.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })
    }

    /**
     * Hides all three detail layouts first, so only the row for shipIndex can show details. An
     * index outside shipList returns here, leaving all three hidden. Only the first description
     * entry is used.
     */
    private fun updateShipInfo(shipIndex: Int) {
        binding.yearPicker.layout.visibility = View.GONE
        binding.dayPicker.layout.visibility = View.GONE
        binding.monthPicker.layout.visibility = View.GONE

        val webviewDeliveryData = shipList?.getOrNull(shipIndex) ?: return
        when (shipIndex) {
            0 -> {
                binding.yearPicker.icon.setImageResource(R.drawable.selected)
                binding.dayPicker.icon.setImageResource(R.drawable.disselected)
                binding.monthPicker.icon.setImageResource(R.drawable.disselected)

                if (webviewDeliveryData.description.size > 0) {
                    val shipInfo = webviewDeliveryData.description[0]
                    binding.yearPicker.layout.visibility = View.VISIBLE
                    // The detail layout stays hidden only when both surcharge_info and help_text
                    // are empty, compared ignoring case. If these fields can be null, a null value
                    // does not count as empty in this check.
                    if ("".equals(shipInfo.surcharge_info, true) && "".equals(shipInfo.help_text, true)) {
                        binding.yearPicker.layout.visibility = View.GONE
                    } else {
                        binding.yearPicker.layout.visibility = View.VISIBLE
                        if (!"".equals(shipInfo.surcharge_info, true)) {
                            binding.yearPicker.surchargeLayout.visibility = View.VISIBLE
                            binding.yearPicker.surchargeText.text = shipInfo.surcharge_info
                        } else {
                            binding.yearPicker.surchargeLayout.visibility = View.GONE
                        }
                        if (!"".equals(shipInfo.help_text, true)) {
                            binding.yearPicker.helpLayout.visibility = View.VISIBLE
                            binding.yearPicker.helpText.text = shipInfo.help_text
                        } else {
                            binding.yearPicker.helpLayout.visibility = View.GONE
                        }
                    }
                }
            }
            // Same rule as row 0, applied to dayPicker.
            1 -> {
                binding.yearPicker.icon.setImageResource(R.drawable.disselected)
                binding.dayPicker.icon.setImageResource(R.drawable.selected)
                binding.monthPicker.icon.setImageResource(R.drawable.disselected)

                if (webviewDeliveryData.description.size > 0) {
                    val shipInfo = webviewDeliveryData.description[0]
                    binding.dayPicker.layout.visibility = View.VISIBLE
                    if ("".equals(shipInfo.surcharge_info, true) && "".equals(shipInfo.help_text, true)) {
                        binding.dayPicker.layout.visibility = View.GONE
                    } else {
                        binding.dayPicker.layout.visibility = View.VISIBLE
                        if (!"".equals(shipInfo.surcharge_info, true)) {
                            binding.dayPicker.surchargeLayout.visibility = View.VISIBLE
                            binding.dayPicker.surchargeText.text = shipInfo.surcharge_info
                        } else {
                            binding.dayPicker.surchargeLayout.visibility = View.GONE
                        }
                        if (!"".equals(shipInfo.help_text, true)) {
                            binding.dayPicker.helpLayout.visibility = View.VISIBLE
                            binding.dayPicker.helpText.text = shipInfo.help_text
                        } else {
                            binding.dayPicker.helpLayout.visibility = View.GONE
                        }
                    }
                }
            }
            // Same rule as row 0, applied to monthPicker.
            2 -> {
                binding.yearPicker.icon.setImageResource(R.drawable.disselected)
                binding.dayPicker.icon.setImageResource(R.drawable.disselected)
                binding.monthPicker.icon.setImageResource(R.drawable.selected)

                if (webviewDeliveryData.description.size > 0) {
                    val shipInfo = webviewDeliveryData.description[0]
                    binding.monthPicker.layout.visibility = View.VISIBLE
                    if ("".equals(shipInfo.surcharge_info, true) && "".equals(shipInfo.help_text, true)) {
                        binding.monthPicker.layout.visibility = View.GONE
                    } else {
                        binding.monthPicker.layout.visibility = View.VISIBLE
                        if (!"".equals(shipInfo.surcharge_info, true)) {
                            binding.monthPicker.surchargeLayout.visibility = View.VISIBLE
                            binding.monthPicker.surchargeText.text = shipInfo.surcharge_info
                        } else {
                            binding.monthPicker.surchargeLayout.visibility = View.GONE
                        }
                        if (!"".equals(shipInfo.help_text, true)) {
                            binding.monthPicker.helpLayout.visibility = View.VISIBLE
                            binding.monthPicker.helpText.text = shipInfo.help_text
                        } else {
                            binding.monthPicker.helpLayout.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the selected option's group number, the quantity and the sz_no of the selected region.
     * With no option or no regions it sends "0" as the region, and with no option the group number
     * is null. selectedRegionIndex must be below the region count, or the indexing fails.
     */
    private fun notifySelectionChanged() {
        val selectedWebviewDeliveryData = shipList?.getOrNull(selectedShipIndex)
        if (selectedWebviewDeliveryData != null && selectedWebviewDeliveryData.delivery_region.size > 0) {
            optionListener?.showDialogMessage(
                    selectedWebviewDeliveryData.delivery_group_no,
                    quantity,
                    selectedWebviewDeliveryData.delivery_region[selectedRegionIndex].sz_no)
        } else {
            optionListener?.showDialogMessage(selectedWebviewDeliveryData?.delivery_group_no, quantity, "0")
        }
    }

    /**
     * Worked values: "3" with minus gives "2"; "1" with minus returns "1" without writing the
     * field; "1" with plus gives "2". There is no upper bound.
     */
    private fun changeQuantity(isMinus: Boolean): String {
        var quantity = quantity.toInt()
        if (isMinus) {
            if (quantity == 1) {
                return quantity.toString()
            }
            quantity--
        } else
            quantity++
        this.quantity = quantity.toString()
        return this.quantity
    }

    /**
     * Returns region and quantity to their starting values and shows the quantity in cancelText,
     * then re-arms the text fitting for the new content.
     */
    private fun resetQuantity() {
        selectedRegionIndex = 0
        quantity = "1"
        binding.cancelText.text = quantity
        fitPriceText()
        fitDescriptionText()
    }

    /**
     * Calls updateShipInfo first, so icons and details match idx even when shipList is null. Only
     * the first three entries get a row, and rows are only ever made visible here, never hidden
     * again.
     */
    private fun updateShipList(idx: Int) {
        updateShipInfo(idx)
        val shipArray = shipList ?: return
        val size = shipArray.size

        if (size > 0) {
            binding.minuteLayout.visibility = View.VISIBLE
            binding.yearPicker.transcName.text = shipArray[0].transc_nm
            binding.yearPicker.feeText.text = shipArray[0].delivery_fee
        }
        if (size > 1) {
            binding.meridiemLayout.visibility = View.VISIBLE
            binding.dayPicker.transcName.text = shipArray[1].transc_nm
            binding.dayPicker.feeText.text = shipArray[1].delivery_fee
        }
        if (size > 2) {
            binding.secondLayout.visibility = View.VISIBLE
            binding.monthPicker.transcName.text = shipArray[2].transc_nm
            binding.monthPicker.feeText.text = shipArray[2].delivery_fee
        }

        val shipArrayElement = shipArray.getOrNull(idx)
        // An empty region list is treated like a missing one, so the footer is hidden.
        val regionInfoArray = shipArrayElement?.delivery_region?.takeIf { it.isNotEmpty() }

        if (regionInfoArray != null) {
            // The footer shows the first region name, which matches selectedRegionIndex being
            // reset to 0 by the option listeners.
            regionList = arrayOfNulls(regionInfoArray.size)
            var i = 0
            for (regionInfo in regionInfoArray) {
                regionList!![i++] = regionInfo.sz_nm
            }
            binding.footerLayout.visibility = View.VISIBLE
            binding.resetText.text = regionInfoArray[0].sz_nm
        } else {
            binding.footerLayout.visibility = View.GONE
        }

        // Compared ignoring case, so "y" also shows the header. A missing option hides it.
        if ("Y".equals(shipArrayElement?.qty_yn, true)) {
            binding.headerLayout.visibility = View.VISIBLE
        } else {
            binding.headerLayout.visibility = View.GONE
        }
        // Shows calc_fee until setTotalPrice replaces it. The next updateShipList writes calc_fee
        // again.
        binding.hintText.text = shipArrayElement?.calc_fee ?: ""
    }

    /**
     * If 119dp plus 170dp exceeds screenHeight, the offset becomes 40dp plus the status bar
     * height. Otherwise it is a quarter of the screen height for more than one option and a third
     * for one or none. For example, screenHeight 2000 with two options gives 500, and with one
     * gives 666. screenHeight must be set by initView first.
     */
    private fun updatePopupOffset() {
        KeyboardUtils.runSafely({
            if (AppUtils.scaleDp(mContext, 119f) + AppUtils.scaleDp(mContext, 170f) > screenHeight) {
                popupOffset = AppUtils.scaleDp(mContext, 40f) + AppUtils.getStatusBarHeight(resources)
                optionListener?.deselectOption(popupOffset)
                return@runSafely
            }

            val shipSize = shipList?.size ?: 0
            if (shipSize > 2) {
                popupOffset = AppUtils.scaleDp(mContext, 40f)
            }
            popupOffset = if (shipSize > 1) {
                screenHeight / 4
            } else {
                screenHeight / 3
            }
            optionListener?.deselectOption(popupOffset)
        })
    }

    /**
     * The order matters: the arguments must be read before the rows are filled, and initView must
     * set screenHeight before updatePopupOffset reads it.
     */
    private fun init() {
        mContext = binding.root.context

        KeyboardUtils.runSafely({
            shipList =
                arguments?.getSerializable(SHIP_LIST) as? ArrayList<WebviewDeliveryData>
            optionListener = arguments?.getParcelable(OPTION_LISTENER)

            selectedShipIndex = 0
            initView()
            updatePopupOffset()
            updateShipList(selectedShipIndex)
        })
    }

    private fun initView() {
        // Prefers the activity cached in onAttach, otherwise the host if it is an
        // AppCompatActivity. The result is cached for later clicks.
        val shippingWebActivity = activity ?: getActivity() as? AppCompatActivity
        activity = shippingWebActivity

        val display = shippingWebActivity?.windowManager?.defaultDisplay
        val size = Point()
        // With no activity the Point stays at 0,0, so screenHeight is 0 and updatePopupOffset
        // takes its small-screen branch.
        display?.getSize(size)
        screenHeight = size.y

        fitPriceText()
        fitDescriptionText()

        // A no-op listener makes pickerLayout consume taps, so they do not reach the views behind
        // it.
        binding.pickerLayout.setOnClickListener(ignoreClickListener2)
        binding.yearPicker.frame.setOnClickListener(option0Listener)
        binding.dayPicker.frame.setOnClickListener(option1Listener)
        binding.monthPicker.frame.setOnClickListener(option2Listener)
        // These views route to onClick by id, and ids without a branch there do nothing.
        binding.contentLayout.setOnClickListener(this)
        binding.cancelFrame.setOnClickListener(this)
        binding.applyFrame.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.dimView.setOnClickListener(this)
        binding.closeFrame.setOnClickListener(this)
        binding.resetFrame.setOnClickListener(this)
    }

    /**
     * An idx outside regionList shows empty text, but notifySelectionChanged still indexes
     * delivery_region with it.
     */
    fun selectRegion(idx: Int) {
        selectedRegionIndex = idx
        binding.resetText.text = regionList?.getOrNull(idx) ?: ""
        notifySelectionChanged()
    }

    /**
     * Overwrites the calc_fee text set by updateShipList.
     */
    fun setTotalPrice(totalPrice: String?) {
        binding.hintText.text = totalPrice
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Caches the host so initView and the apply branch can use it.
        if (context is AppCompatActivity) {
            activity = context
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // decrease quantity
            R.id.cancel_frame -> {
                binding.cancelText.text = changeQuantity(true)
                notifySelectionChanged()
            }
            //Apply
            R.id.apply_frame -> {
                (activity as? ShoppingWebActivity)?.submitDelivery(shipList?.getOrNull(selectedShipIndex)?.delivery_group_no)
                optionListener?.reloadOption(popupOffset)
            }
            // increase quantity
            R.id.cancel_frame_plus -> {
                binding.cancelText.text = changeQuantity(false)
                notifySelectionChanged()
            }
            // show region picker
            R.id.reset_frame -> {
                binding.dialogLayout.visibility = View.VISIBLE
                // The picker starts on the current region, and its colors come from parsing the
                // string form of color resources.
                binding.numberPicker.displayedValues = regionList
                binding.numberPicker.value = selectedRegionIndex
                binding.numberPicker.setDividerColor(Color.parseColor(resources.getString(R.color.divider)))
                binding.numberPicker.setSelectedTextColor(Color.parseColor(resources.getString(R.color.confirm_tag_color)))
                binding.numberPicker.setNormalTextColor(Color.parseColor(resources.getString(R.color.divider)))
                // The listener receives 40dp together with the previous offset, and only after
                // that is popupOffset replaced by 40dp, so these two lines must stay in this
                // order.
                optionListener?.setOptionValue(AppUtils.scaleDp(mContext, 40f), popupOffset)
                popupOffset = AppUtils.scaleDp(mContext, 40f)
            }
            R.id.confirm_button -> {
                // Commits the picker value through selectRegion, which updates the label and
                // notifies, then hides the dialog.
                selectRegion(binding.numberPicker.value)
                binding.dialogLayout.visibility = View.GONE
            }
            R.id.cancel_button -> binding.dialogLayout.visibility = View.GONE
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // binding must be assigned before init, because init and everything it calls read it.
        binding = NumberPickerDialogBinding.inflate(inflater, container, false)
        init()
        return binding.root
    }

    companion object {
        /**
         * These keys must match the ones init reads back.
         */
        private const val SHIP_LIST = "shipList"
        private const val OPTION_LISTENER = "interface"

        /**
         * Packs the list as Serializable and the callback as Parcelable. Either may be null, which
         * leaves shipList or optionListener null after init.
         */
        fun newInstance(list: ArrayList<WebviewDeliveryData>?, optionInterface: OptionInterface?): WebviewShipFragment {
            val fragment = WebviewShipFragment()
            val args = Bundle()

            args.putSerializable(SHIP_LIST, list)
            args.putParcelable(OPTION_LISTENER, optionInterface)

            fragment.arguments = args
            return fragment
        }
    }
}
