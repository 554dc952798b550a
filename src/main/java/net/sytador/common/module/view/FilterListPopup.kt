/*
 * Hosts one filter fragment at a time inside the binding's listLayout container on behalf of a
 * host FragmentActivity. setActivity must run first: it stores the activity and inflates the
 * layout. Each show method then builds a fragment through its factory, keeps it in a field and
 * replaces the container's current fragment with it. The refresh methods call back into the last
 * shown fragment of their kind. As an OptionInterface it forwards slide-layer calls to the host
 * activity and leaves the other option callbacks empty.
 */
package net.sytador.common.module.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import app.databinding.LinearLayoutBinding3

import net.sytador.common.data.models.module.FilterOrderData
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.module.api.RequestCacheInterface
import net.sytador.common.module.filterpopup.FilterBrandFragment
import net.sytador.common.module.filterpopup.FilterCategoryFragment
import net.sytador.common.module.filterpopup.FilterGoodsViewFragment
import net.sytador.common.module.filterpopup.FilterPopupFragment
import net.sytador.common.module.filterpopup.FilterPriceFragment
import net.sytador.common.module.filterpopup.FilterSortFragment
import net.sytador.common.module.filterpopup.FilterSubKeywordFragment
import net.sytador.common.newweb.ShoppingWebActivity
import net.sytador.common.searchresult.ModuleBaseActivity
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.views.option.OptionInterface

/**
 * The class declares no CREATOR field, which this lint check would otherwise flag for a Parcelable
 * type.
 */
@SuppressLint("ParcelCreator")
class FilterListPopup : LinearLayout, OptionInterface {

    private var binding: LinearLayoutBinding3? = null
    private var activity: FragmentActivity? = null
    /**
     * Each fragment field is set only by its show method, so a refresh method called before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var filterGoodsViewFragment: FilterGoodsViewFragment
    private lateinit var filterPriceFragment: FilterPriceFragment
    private lateinit var filterSortFragment: FilterSortFragment
    private lateinit var filterCategoryFragment: FilterCategoryFragment
    /**
     * Public, so callers can reach the brand fragment that was shown last.
     */
    lateinit var filterBrandFragment: FilterBrandFragment
    private lateinit var filterSubKeywordFragment: FilterSubKeywordFragment
    private lateinit var filterPopupFragment: FilterPopupFragment

    private var pendingGroupNo: String? = null


    /**
     * Inflation is deferred to setActivity because it needs the activity's layoutInflater.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private fun initBinding() {
        binding = LinearLayoutBinding3.inflate(activity!!.layoutInflater, this, true)
    }

    /**
     * Works only when the activity is a ShoppingWebActivity: a null activity throws
     * NullPointerException and any other type throws ClassCastException.
     */
    override fun reloadOption(slideOffset: Int) {
        (activity as ShoppingWebActivity?)!!.hideSlideLayer(slideOffset)
    }

    /**
     * Branches on the activity type and always passes 0 as the second argument. For a
     * ModuleBaseActivity and offset 120 it calls showPanel(120, 0), and a null or unlisted
     * activity makes it a no-op.
     */
    override fun deselectOption(slideOffset: Int) {
        when (val activity = activity) {
            is ShoppingWebActivity -> activity.showSlideLayer(slideOffset, 0)
            is ModuleBaseActivity -> activity.showPanel(slideOffset, 0)
            is ShoppingMainActivity -> activity.openOtherPopup(slideOffset, 0)
        }
    }

    /**
     * Same activity requirement as reloadOption, but pastHeight is passed through instead of the
     * fixed 0 used by deselectOption.
     */
    override fun setOptionValue(slideOffset: Int, pastHeight: Int) {
        (activity as ShoppingWebActivity?)!!.showSlideLayer(slideOffset, pastHeight)
    }

    /**
     * These option callbacks do nothing in this view.
     */
    override fun changeOption(index: Int, qty: Int, price: String?, discountPrice: String?) {}
    override fun removeOption(position: Int) {}
    override fun selectOption(index: Int) {}
    override fun showMessage(selectOption: String) {}

    /**
     * Records groupNo before requesting the delivery fee. The ShoppingWebActivity requirement of
     * reloadOption applies here too.
     */
    override fun showDialogMessage(groupNo: String, qty: String, szNo: String) {
        pendingGroupNo = groupNo
        (activity as ShoppingWebActivity?)!!.requestDeliveryFee(groupNo, qty, szNo)
    }

    /**
     * commit() only schedules the replacement, so the fragment is not attached when this returns.
     * It also throws IllegalStateException once the activity has saved its state. The show methods
     * below follow the same pattern.
     */
    fun setSubKeywordFragment(filterRelationInterface: FilterRelationInterface) {
        filterSubKeywordFragment = FilterSubKeywordFragment.newInstance(filterRelationInterface)
        activity!!.supportFragmentManager.beginTransaction()
            .replace(binding!!.listLayout.id, filterSubKeywordFragment).commit()
    }


    fun showCategoryFragment(filterData: FilterData, filterRelationInterface: FilterRelationInterface, isCategory: Boolean) {
        filterCategoryFragment = FilterCategoryFragment.newInstance(filterData, filterRelationInterface, isCategory)
        activity!!.supportFragmentManager.beginTransaction()
            .replace(binding!!.listLayout.id, filterCategoryFragment).commit()
    }

    fun showBrandFragment(filterData: FilterData, filterRelationInterface: FilterRelationInterface) {
        filterBrandFragment = FilterBrandFragment.newInstance(filterData, filterRelationInterface)
        activity!!.supportFragmentManager.beginTransaction()
            .replace(binding!!.listLayout.id, filterBrandFragment).commit()
    }

    /**
     * Refreshes only the fragment created by the latest showBrandFragment call.
     */
    fun refreshBrandFragment() {
        filterBrandFragment.notifyAdapterChanged()
    }

    fun showGoodsViewFragment(filterData: FilterData, filterRelationInterface: FilterRelationInterface) {
        filterGoodsViewFragment = FilterGoodsViewFragment.newInstance(filterData, filterRelationInterface)
        activity!!.supportFragmentManager.beginTransaction()
            .replace(binding!!.listLayout.id, filterGoodsViewFragment).commit()
    }



    fun showPriceFragment(filterData: FilterData, filterRelationInterface: FilterRelationInterface) {
        filterPriceFragment = FilterPriceFragment.newInstance(filterData, filterRelationInterface)
        activity!!.supportFragmentManager.beginTransaction()
            .replace(binding!!.listLayout.id, filterPriceFragment).commit()
    }

    fun refreshPriceFragment() {
        filterPriceFragment.refreshAdapter()
    }


    fun showSortFragment(filterData: FilterData, isSort: Boolean, filterRelationInterface: FilterRelationInterface) {
        filterSortFragment = FilterSortFragment.newInstance(filterData, isSort,filterRelationInterface)
        activity!!.supportFragmentManager.beginTransaction()
            .replace(binding!!.listLayout.id, filterSortFragment).commit()
    }

    fun refreshSortFragment() {
        filterSortFragment.refreshAdapter()
    }



    /**
     * Unlike the other show methods, this one uses createInstance and also hands the request cache
     * to the fragment.
     */
    fun showPopupFragment(filterData: FilterOrderData, filterRelationInterface: FilterRelationInterface, cache: RequestCacheInterface<*>) {
        filterPopupFragment = FilterPopupFragment.createInstance(filterData, filterRelationInterface, cache)
        activity!!.supportFragmentManager.beginTransaction()
            .replace(binding!!.listLayout.id, filterPopupFragment).commit()
    }


    override fun notifyOption(deltaPx: Int) {}
    override fun onOptionChanged(inventoryNo: Int) {}
    override fun saveOption(level: Int, sel_value1: String, sel_value2: String, sel_value3: String, sel_value4: String) {}

    /**
     * Must run before any show method, since those dereference activity and binding with !!. A
     * null activity makes initBinding throw.
     */
    fun setActivity(activity: FragmentActivity?) {
        this.activity = activity
        initBinding()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
