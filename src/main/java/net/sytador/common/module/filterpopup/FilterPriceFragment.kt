/*
 * Shows a price filter as a RecyclerView list inside a fragment that also serves as the adapter's
 * FilterPriceInterface callback. The factory puts FilterData and a parcelable
 * FilterRelationInterface into the arguments. onCreateView inflates the binding, and init then
 * reads those arguments back and calls initView. initView picks a row height, builds the adapter
 * once, resets the filter through the relation and sizes the list to its rows. Any exception
 * during setup is logged, and the inflated view is returned without a populated list.
 */
package net.sytador.common.module.filterpopup

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.module.adapter.FilterAdapter
import app.util3.ConfigUtils
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RecyclerListBinding10
import logging.Logger
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.main.fragments.PromotionFragment
import net.sytador.common.module.view.FilterPriceInterface
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.shopping.activities.ShoppingMainActivity
import app.util2.AppUtils

/**
 * The class overrides describeContents and writeToParcel but has no CREATOR, and this annotation
 * silences the lint check for that.
 */
@SuppressLint("ParcelCreator")
@AndroidEntryPoint
class FilterPriceFragment : Hilt_FilterPriceFragment(), FilterPriceInterface {
    private var activity: AppCompatActivity? = null

    lateinit var mContext: Context

    lateinit var binding: RecyclerListBinding10

    lateinit var params: ViewGroup.LayoutParams

    /**
     * Row height in dp, shared by the adapter and by adjustListHeight so both agree on list size;
     * 49 by default, lowered to 42 in initView.
     */
    private var itemHeight = 49f

    private var adapter: FilterAdapter? = null

    private var filterData: FilterData? = null

    private var scrollPosition = 0

    private var filterRelation: FilterRelationInterface? = null

    companion object Factory {
        /**
         * Argument keys must match the ones init reads; the relation interface travels as a
         * Parcelable.
         */
        fun newInstance(filterData: FilterData, filterRelationInterface: FilterRelationInterface): FilterPriceFragment {
            val args = Bundle()
            args.putSerializable("filterData", filterData)
            args.putParcelable("interface", filterRelationInterface)
            val fragment = FilterPriceFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the host is not an AppCompatActivity, activity stays null, so the narrow-screen
        // check in initView never matches.
        if (context is AppCompatActivity) activity = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding must exist before init, because init takes its context from binding.root.
        binding = RecyclerListBinding10.inflate(inflater, container, false)
        init()
        return binding.root
    }

    private fun init() {
        mContext = binding.root.context
        try {
            // A missing argument or failed cast throws here and is caught below, which skips
            // initView.
            filterData = requireArguments().getSerializable("filterData") as FilterData?
            filterRelation = requireArguments().getParcelable("interface") as FilterRelationInterface?
            scrollPosition = 0
            initView()
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    // Sizes the list to fit all rows plus a fixed extra space
    private fun adjustListHeight() {
        params = binding.recyclerList.layoutParams
        // A null items list throws here; when called from initView, the try in init catches it.
        val row = filterData?.items!!.size
        val maxDpPxSize = AppUtils.dpToPxContext(mContext, itemHeight) * row
        // Each part is converted separately and then added, for example 4 rows at 49dp gives
        // dpToPx(49)*4 + dpToPx(68).
        params.height = AppUtils.dpToPxContext(mContext, 68f) + maxDpPxSize
        binding.recyclerList.layoutParams = params
    }

    fun initView() {
        // Smaller rows on narrow screens while the promotion tab is shown
        if (ConfigUtils.getSmallestScreenWidthDp(context) <= 340 && activity is ShoppingMainActivity) {
            val mainAct = activity as ShoppingMainActivity
            if (mainAct.currentFragment is PromotionFragment) {
                itemHeight = 42f
            }
        }

        // set list
        if (adapter == null) {
            // The adapter is created only once, so a repeated initView keeps it and only updates
            // its row height.
            adapter = FilterAdapter(filterData, filterRelation, this)
            binding.recyclerList.adapter = adapter
        }
        adapter?.setItemHeight(itemHeight)
        // Requires a non-null relation; it resets the filter every time the view is set up.
        filterRelation!!.resetFilter()
        adjustListHeight()
    }

    fun refreshAdapter() {
        // Valid only after initView has created the adapter; before that, the !! throws.
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Called by the adapter through FilterPriceInterface; it scrolls so the given row sits at the
     * top with a zero offset.
     */
    override fun onPricePositionChanged(position: Int) {
        val layoutManager = binding.recyclerList.layoutManager as LinearLayoutManager?
        layoutManager!!.scrollToPositionWithOffset(position, AppUtils.scaleDp(context, 0f))
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    // No state is written to the parcel
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }
}
