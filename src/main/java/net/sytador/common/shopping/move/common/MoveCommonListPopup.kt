/*
 * A bottom-aligned container view that hosts one popup fragment at a time (filter, sort or home
 * banner) and passes slide offsets to the hosting activity. setActivity must run first: it stores
 * the activity and inflates the checkable row into this view. Until then binding is null and every
 * show method does nothing. Each show method sets the checked state, builds a new fragment that
 * gets this view as its popup interface, and replaces whatever fragment is in the row's container.
 */
package net.sytador.common.shopping.move.common

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.databinding.CheckableRowBinding
import net.sytador.common.move.domain.models.MoveSortData
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.filterpopup.MoveFilterOrderData
import net.sytador.common.shopping.move.MoveMainActivity
import net.sytador.common.shopping.move.filterpopup.MoveFilterInterface
import net.sytador.common.shopping.move.filterpopup.MoveFilterPopupFragment
import net.sytador.common.shopping.move.home.MoveHomeBannerFragment
import net.sytador.common.shopping.move.module.MoveModuleActivity
import net.sytador.common.shopping.move.srp.MovePopupViewInterface

@SuppressLint("ParcelCreator")
class MoveCommonListPopup(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), MovePopupViewInterface {

    private var binding: CheckableRowBinding? = null

    private var activity: FragmentActivity? = null

    /**
     * Each field holds the most recently created fragment of its kind and is assigned only by the
     * matching show method.
     */
    private lateinit var moveSortPopupFragment: MoveCommonSortPopupFragment
    private lateinit var moveHomeBannerPopupFragment: MoveHomeBannerFragment
    private lateinit var filterPopupFragment: MoveFilterPopupFragment

    private fun initBinding() {
        activity?.let {
            // attachToRoot is true, so the row is added as a child of this LinearLayout; with a
            // null activity nothing is inflated and binding stays null.
            val binding = CheckableRowBinding.inflate(it.layoutInflater, this, true)
            this.binding = binding
            setHandleMode(binding, true)
            gravity = Gravity.BOTTOM
        }
    }

    /**
     * checked mirrors handle mode: filter and sort popups set it true, the banner popup sets it
     * false.
     */
    private fun setHandleMode(binding: CheckableRowBinding, isHandleMode: Boolean) {
        binding.setChecked(isHandleMode)
    }

    /**
     * Forwards the offset to closeListPopup on MoveMainActivity or to hidePanel on
     * MoveModuleActivity; for any other activity, or none, the call does nothing.
     */
    override fun showPopupAt(slideOffset: Int) {
        if (activity is MoveMainActivity) {
            (activity as MoveMainActivity).closeListPopup(slideOffset)
        } else if (activity is MoveModuleActivity) {
            (activity as MoveModuleActivity).hidePanel(slideOffset)
        }
    }

    /**
     * Asks MoveMainActivity to open the list popup, or MoveModuleActivity to show its panel, with
     * VISIBLE; any other host is ignored.
     */
    override fun hidePopupAt(slideOffset: Int) {
        if (activity is MoveMainActivity) {
            (activity as MoveMainActivity).openListPopup(slideOffset, View.VISIBLE)
        } else if (activity is MoveModuleActivity) {
            (activity as MoveModuleActivity).showPanel(slideOffset, View.VISIBLE)
        }
    }

    fun showFilterPopup(
        filterData: MoveFilterOrderData,
        filterInterface: MoveFilterInterface,
        filterId: String,
        sellCustNo: String,
    ) {
        binding?.let {
            setHandleMode(it, true)

            filterPopupFragment =
                MoveFilterPopupFragment.newInstance(
                    filterData,
                    filterInterface,
                    this,
                    filterId,
                    sellCustNo
                )

            val transaction = activity?.supportFragmentManager?.beginTransaction()
            // commitAllowingStateLoss lets the replace go through even after the activity has
            // saved its state, but the change is not restored if the activity is recreated.
            transaction?.replace(it.container.id, filterPopupFragment)?.commitAllowingStateLoss()
        }
    }

    fun showHomeBannerPopup(data: List<*>, popupInterface: MoveHomeBannerFragment.MoveHomeBannerPopupInterface) {
        binding?.let {
            setHandleMode(it, false)

            // Only LorveTorData entries are kept from the untyped list, and other entries are
            // dropped; an empty result still opens the banner fragment.
            moveHomeBannerPopupFragment = MoveHomeBannerFragment.newInstance(data.filterIsInstance<LorveTorData>(), popupInterface, this)

            val transaction = activity?.supportFragmentManager?.beginTransaction()
            transaction?.replace(it.container.id, moveHomeBannerPopupFragment)?.commitAllowingStateLoss()
        }
    }

    fun showSortPopup(data: List<MoveSortData>, popupInterface: MoveCommonSortPopupFragment.MoveSortPopupInterface) {
        binding?.let {
            setHandleMode(it, true)

            moveSortPopupFragment = MoveCommonSortPopupFragment.newInstance(data, popupInterface, this)

            val transaction = activity?.supportFragmentManager?.beginTransaction()
            transaction?.replace(it.container.id, moveSortPopupFragment)?.commitAllowingStateLoss()
        }
    }

    /**
     * Each call with a non-null activity inflates and attaches a new row and points binding at it,
     * so this is meant to be called once per view.
     */
    fun setActivity(activity: FragmentActivity?) {
        this.activity = activity
        initBinding()
    }

    override fun describeContents(): Int = 0

    /**
     * Nothing is written, so a parceled form of this view carries no state.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }
}
