/*
 * Shows a toggle between grid and list display of goods, driven by a FilterData and a
 * FilterRelationInterface passed as fragment arguments. onCreateView inflates the binding and then
 * reads the arguments back, binds the interface's searchViewModel and resets the filter. A click
 * on either button asks the search view model to change view type, updates the binding flag and
 * the stored FilterData, and removes the goods-view-type filter id through the interface.
 */
package net.sytador.common.module.filterpopup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SearchViewBinding
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.data.models.searchresult.FilterId
import net.sytador.common.module.view.FilterRelationInterface

@AndroidEntryPoint
class FilterGoodsViewFragment : Hilt_FilterGoodsViewFragment(), View.OnClickListener {

    private var filterData: FilterData? = null
    private var relationInterface: FilterRelationInterface? = null
    lateinit var viewContext: Context
    lateinit var binding: SearchViewBinding
    /**
     * Set in onAttach only when the context is an AppCompatActivity; otherwise it stays null.
     */
    private var activity: AppCompatActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) {
            activity = context
        }
    }

    /**
     * Needs relationInterface set and the binding inflated, since it attaches click listeners to
     * the binding's views.
     */
    fun initView() {
        relationInterface!!.resetFilter()
        binding.searchBar.setOnClickListener(this)
        binding.resultView.setOnClickListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchViewBinding.inflate(inflater, container, false)
        init()
        return binding.root
    }

    private fun init() {
        viewContext = binding.root.context
        // If an argument is missing or of the wrong type, the exception is logged and initView is
        // skipped, leaving the buttons without listeners.
        try {
            this.filterData = requireArguments().getSerializable("filterData") as FilterData?
            relationInterface = requireArguments().getParcelable("interface")
            binding.setViewModel(relationInterface!!.searchViewModel)
            // The loading variable mirrors the grid flag, true for grid and false for list, and
            // the click handlers keep them in step.
            binding.setLoading(filterData!!.isGridType)
            initView()
        } catch (e: Exception) {
            logging.Logger.d(e)
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.searchBar) { // grid
            // changeViewType switches away from the type it is given: from list (6) to grid (8)
            relationInterface!!.searchViewModel!!.changeViewType(6)
            binding.setLoading(true)
            filterData!!.isGridType = true
            // Both branches remove the same filter id after switching the type.
            relationInterface!!.removeFilterId(FilterId.GOODS_VIEW_TYPE.getId())
        } else if (v == binding.resultView) { // list
            relationInterface!!.searchViewModel!!.changeViewType(8)
            binding.setLoading(false)
            filterData!!.isGridType = false
            relationInterface!!.removeFilterId(FilterId.GOODS_VIEW_TYPE.getId())
        }
    }

    companion object {
        /**
         * The bundle keys must match the ones read back in init.
         */
        fun newInstance(filterData: FilterData, filterRelationInterface: FilterRelationInterface): FilterGoodsViewFragment {
            return FilterGoodsViewFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("filterData", filterData)
                    putParcelable("interface", filterRelationInterface)
                }
            }
        }
    }

}
