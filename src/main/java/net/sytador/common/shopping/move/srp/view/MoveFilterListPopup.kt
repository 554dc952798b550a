/*
 * Bottom-aligned container that holds one popup fragment at a time. The LP list, filter or sort
 * popup each replaces whatever fragment sits in the inflated row's container. setActivity must run
 * first, because it stores the activity and inflates the binding that every show method and both
 * slide callbacks dereference with !!. Each fragment receives this view, so it can call
 * showPopupAt or hidePopupAt to move the activity's slide layer or panel.
 */
package net.sytador.common.shopping.move.srp.view

import net.sytador.common.move.domain.models.menu.MoveMenuSubData
import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.databinding.CheckableRowBinding
import net.sytador.common.module.filterpopup.FilterBrandFragment
import net.sytador.common.move.domain.models.filterpopup.MoveFilterOrderData
import net.sytador.common.newweb.ShoppingWebActivity
import net.sytador.common.shopping.move.filterpopup.MoveFilterInterface
import net.sytador.common.shopping.move.filterpopup.MoveFilterPopupFragment
import net.sytador.common.shopping.move.filterpopup.MoveLpPopupFragment
import net.sytador.common.shopping.move.filterpopup.MoveSortPopupFragment
import net.sytador.common.shopping.move.srp.MoveModuleBaseActivity
import net.sytador.common.shopping.move.srp.MovePopupViewInterface

/**
 * Suppresses Android lint's check for a missing CREATOR field, since this view overrides the
 * parcel methods without declaring one.
 */
@SuppressLint("ParcelCreator")
class MoveFilterListPopup : LinearLayout, MovePopupViewInterface {
    private var binding: CheckableRowBinding? = null
    private var activity: FragmentActivity? = null

    lateinit var filterBrandFragment: FilterBrandFragment

    private lateinit var filterPopupFragment: MoveFilterPopupFragment
    private lateinit var moveSortPopupFragment: MoveSortPopupFragment
    private lateinit var moveLpPopupFragment: MoveLpPopupFragment

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private fun initBinding() {
        // Attaches the row as a child of this layout and starts it checked through
        // applyHandleMode.
        binding = CheckableRowBinding.inflate(this.activity!!.layoutInflater, this, true)
            .apply { applyHandleMode(this, true) }

        gravity = Gravity.BOTTOM
    }

    private fun applyHandleMode(binding: CheckableRowBinding, isHandleMode: Boolean) {
        binding.setChecked(isHandleMode)
    }

    /**
     * The activity must be a ShoppingWebActivity; null or any other type throws.
     */
    override fun showPopupAt(slideOffset: Int) {
        (activity as ShoppingWebActivity?)!!.hideSlideLayer(slideOffset)
    }

    /**
     * Here the activity must be a MoveModuleBaseActivity; the panel is expanded with the given
     * offset and a second argument of 0.
     */
    override fun hidePopupAt(slideOffset: Int) {
        (activity as MoveModuleBaseActivity).expandPanel(slideOffset, 0)
    }

    fun showLpPopup(lpData: List<*>, selectPos: Int, filterInterface: MoveFilterInterface) {
        // Elements that are not MoveMenuSubData are dropped before the list reaches the fragment.
        moveLpPopupFragment = MoveLpPopupFragment.newInstance(lpData.filterIsInstance<MoveMenuSubData>(), selectPos, filterInterface, this)
        activity!!.supportFragmentManager
            .beginTransaction()
            .replace(binding!!.container.id, moveLpPopupFragment)
            .commitAllowingStateLoss()
    }

    fun showFilterPopup(filterData: MoveFilterOrderData, filterInterface: MoveFilterInterface, filterId: String) {
        filterPopupFragment = MoveFilterPopupFragment.newInstance(filterData, filterInterface, this, filterId, null)

        // Unlike the LP and sort popups, this uses commit, which throws IllegalStateException if
        // the activity has already saved its state.
        activity!!.supportFragmentManager
            .beginTransaction()
            .replace(binding!!.container.id, filterPopupFragment)
            .commit()
    }

    fun showSortPopup(selectPos: Int, filterInterface: MoveFilterInterface) {
        moveSortPopupFragment = MoveSortPopupFragment.newInstance(selectPos, filterInterface, this)
        activity!!.supportFragmentManager
            .beginTransaction()
            .replace(binding!!.container.id, moveSortPopupFragment)
            .commitAllowingStateLoss()
    }

    fun setActivity(activity: FragmentActivity?) {
        //init
        this.activity = activity
        initBinding()
    }

    fun setShipTotalPrice(totalPrice: String?) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun describeContents(): Int {
        return 0
    }
}
