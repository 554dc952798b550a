/*
 * Shows one filter's items in a one- or two-column grid of checkboxes, or a text message when the
 * item list is empty. newInstance stores the filter data, the relation interface and the
 * single/multi flag as arguments. onCreateView inflates the binding, then init reads those
 * arguments back and calls initView. initView attaches the adapter, subscribes to cleared-filter
 * events to refresh the affected rows, and finishes by calling resetFilter.
 */
package net.sytador.common.module.filterpopup

import app.module.adapter.FilterAdapter2
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TextRecyclerBinding
import logging.Logger
import net.sytador.common.R
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.module.view.FilterRelationInterface

@AndroidEntryPoint
class FilterColorLensCheckBoxFragment : Hilt_FilterColorLensCheckBoxFragment() {

    /**
     * Filled from arguments in init. If it is null, the empty check in initView evaluates to
     * false, so the list branch runs with a null filter.
     */
    private var filterData: FilterData? = null
    private var relationInterface: FilterRelationInterface? = null
    /**
     * Set in onAttach only when the host is an AppCompatActivity; otherwise it stays null.
     */
    private var activity: AppCompatActivity? = null
    lateinit var binding: TextRecyclerBinding
    private var adapter: FilterAdapter2? = null
    lateinit var mContext: Context

    companion object {
        /**
         * The keys written here must match the keys init reads. The interface goes in with
         * putParcelable, so it has to be Parcelable.
         */
        fun newInstance(filterData: FilterData, filterRelationInterface: FilterRelationInterface, isSingleCheckBox: Boolean): FilterColorLensCheckBoxFragment {
            val args = Bundle().apply {
                putSerializable("filterData", filterData)
                putParcelable("interface", filterRelationInterface)
                putBoolean("isSingleCheckBox", isSingleCheckBox)
            }
            val fragment = FilterColorLensCheckBoxFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Starts as true, but init overwrites it and uses false when the argument key is missing.
     */
    private var singleCheckBox = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TextRecyclerBinding.inflate(inflater, container, false)

        init()
        return binding.root
    }

    private fun init() {
        // Assigned before the try block so that the fallback string lookup in initView has a
        // context.
        mContext = binding.root.context
        // requireArguments throws if the fragment was built without newInstance. The catch logs
        // it, and the inflated view is returned with no list or message set up.
        try {
            filterData = requireArguments().getSerializable("filterData") as FilterData?
            relationInterface = requireArguments().getParcelable("interface")
            singleCheckBox = requireArguments().getBoolean("isSingleCheckBox", false)
            initView()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    fun initView() {
        // This branch runs only when items is non-null and empty. A null items list goes on to the
        // list branch.
        if (filterData?.items?.isEmpty() == true) {
            binding.recyclerView.visibility = View.GONE
            // Uses the filter's own text when it is non-empty and turns each literal backslash-n
            // into a real line break, so "No\\nresults" shows on two lines. Otherwise it falls
            // back to the string resource.
            binding.text.text = filterData?.empty_data_text
                ?.takeIf { it.isNotEmpty() }
                ?.replace("\\n", "\n")
                ?: mContext.getString(R.string.search_filter_no_data)
            binding.text.visibility = View.VISIBLE
            return
        }

        binding.recyclerView.visibility = View.VISIBLE
        binding.text.visibility = View.GONE

        // The adapter is built once per fragment instance and reused if initView runs again.
        if (adapter == null) {
            adapter = FilterAdapter2(filterData, relationInterface)
        }

        // 싱글 체크인 경우 1열, 멀티 체크인 경우 2열
        val layoutManager = GridLayoutManager(context,
            if (singleCheckBox) 1 else 2)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager

        // The observer is bound to the view lifecycle. For each non-null event it rebinds only
        // this filter's cleared rows, passing a payload so the adapter can do a partial update.
        relationInterface?.searchViewModel?.clearedFilterLiveData?.observe(viewLifecycleOwner) { event ->
            if (event != null && filterData != null) {
                // An empty string stands in for the id when filterData.id is null.
                val indices = relationInterface?.searchViewModel?.findClearedFilterIndices(filterData?.id ?: "", filterData?.items)
                indices?.forEach { index ->
                    adapter?.notifyItemChanged(index, "update_state")
                }
            }
        }

        // Runs last, after the cleared-filter observer is registered.
        relationInterface?.resetFilter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) {
            this.activity = context
        }
    }
}
