/*
 * Shows a sort or brand filter list in a fragment, backed by FilterBrandAdapter. The factory
 * stores FilterData, an isSort flag and a parcelable FilterRelationInterface in the arguments.
 * onCreateView inflates the binding before init reads them and calls initView. Unlike the price
 * list, it builds a new adapter on every initView and leaves the list height to the layout.
 */
package net.sytador.common.module.filterpopup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.module.adapter.FilterBrandAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RecyclerListBinding11
import logging.Logger
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.module.view.FilterRelationInterface

@AndroidEntryPoint
class FilterSortFragment : Hilt_FilterSortFragment() {
    private var activity: AppCompatActivity? = null

    lateinit var mContext: Context

    lateinit var binding: RecyclerListBinding11

    private var adapter: FilterBrandAdapter? = null

    private var filterData: FilterData? = null

    /**
     * Passed straight to the adapter, which uses it to choose between sort and brand behaviour.
     */
    private var isSort = false

    private var scrollPosition = 0

    private var filterRelation: FilterRelationInterface? = null

    companion object Factory {
        fun newInstance(filterData: FilterData, isSort: Boolean, filterRelationInterface: FilterRelationInterface): FilterSortFragment {
            val args = Bundle()
            args.putSerializable("filterData", filterData)
            args.putBoolean("isSort", isSort)
            args.putParcelable("interface", filterRelationInterface)
            val fragment = FilterSortFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) activity = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RecyclerListBinding11.inflate(inflater, container, false)
        init()
        return binding.root
    }

    private fun init() {
        mContext = binding.root.context
        try {
            filterData = requireArguments().getSerializable("filterData") as FilterData?
            isSort = requireArguments().getBoolean("isSort")
            filterRelation = requireArguments().getParcelable("interface") as FilterRelationInterface?
            scrollPosition = 0
            initView()
        } catch (e: Exception) {
            // Setup failures are only logged, which leaves an empty list on screen.
            Logger.log(e)
        }
    }

    fun initView() {
        // A fresh adapter replaces any earlier one, so earlier adapter state is dropped.
        adapter = FilterBrandAdapter(mContext, filterData, isSort, filterRelation)
        binding.recyclerView.adapter = adapter
        // Resets the filter through the relation and needs it to be non-null.
        filterRelation!!.resetFilter()
    }

    fun refreshAdapter() {
        // Throws if called before initView has created the adapter.
        adapter!!.notifyDataSetChanged()
    }
}
