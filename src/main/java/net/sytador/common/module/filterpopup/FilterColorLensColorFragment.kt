/*
 * Shows one filter's options in a grid of equal one-span cells, or a message when the list is
 * empty. The screen's smallest width sets four or five columns. The flow matches the checkbox
 * variant: newInstance stores arguments, onCreateView inflates the binding and calls init, and
 * init reads the filter and interface, then calls initView. initView sets the layout manager,
 * adapter and spacing decoration, subscribes to cleared-filter events and finishes with
 * resetFilter. Any exception during setup is logged, and the inflated view is returned without
 * content.
 */
package net.sytador.common.module.filterpopup

import app.module.adapter.FilterOptionAdapter
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ProductBaseBinding
import logging.Logger
import net.sytador.common.R
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.module.view.FilterRelationInterface
import app.util2.AppUtils
import app.util2.AppUtils as CommonUtils
import app.util2.getScreenMinDp

@AndroidEntryPoint
class FilterColorLensColorFragment : Hilt_FilterColorLensColorFragment() {

    /**
     * Filled from arguments in init. If it is null, the empty check fails and the adapter is built
     * with a null filter.
     */
    private var filterData: FilterData? = null
    private var relationInterface: FilterRelationInterface? = null
    /**
     * Stays null unless the host passed to onAttach is an AppCompatActivity.
     */
    private var activity: AppCompatActivity? = null
    lateinit var binding: ProductBaseBinding
    private var adapter: FilterOptionAdapter? = null
    lateinit var mContext: Context

    companion object {
        /**
         * The bundle keys must match those read in init. No column flag is stored because the
         * column count comes from screen width.
         */
        fun newInstance(filterData: FilterData, filterRelationInterface: FilterRelationInterface): FilterColorLensColorFragment {
            val args = Bundle().apply {
                putSerializable("filterData", filterData)
                putParcelable("interface", filterRelationInterface)
            }
            val fragment = FilterColorLensColorFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProductBaseBinding.inflate(inflater, container, false)
        init()
        return binding.root
    }

    private fun init() {
        // Assigned before the try block so the fallback message lookup can use it.
        mContext = binding.root.context
        try {
            // requireArguments throws when the fragment has no arguments. The catch below logs it
            // and initView is skipped.
            filterData = requireArguments().getSerializable("filterData") as FilterData?
            relationInterface = requireArguments().getParcelable("interface")
            initView()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    fun initView() {
        if (filterData?.items?.isEmpty() == true) {
            binding.recyclerView.visibility = View.GONE
            // The title view doubles as the empty message. Non-empty filter text has each literal
            // backslash-n turned into a newline; otherwise the resource string is shown.
            binding.titleView.text = filterData?.empty_data_text
                ?.takeIf { it.isNotEmpty() }
                ?.replace("\\n", "\n")
                ?: mContext.getString(R.string.search_filter_no_data)
            binding.titleView.visibility = View.VISIBLE
            return
        }

        binding.recyclerView.visibility = View.VISIBLE
        binding.titleView.visibility = View.GONE

        // The adapter is created once per instance and kept across later initView calls.
        if (adapter == null) {
            adapter = FilterOptionAdapter(filterData, relationInterface)
        }

        // The threshold is the screen's smallest width in dp: 411 gives 5 columns, 360 gives 4.
        val spanCount = if (getScreenMinDp(mContext) >= 390) 5 else 4

        val layoutManager = GridLayoutManager(context, spanCount).apply {
            // Every option takes exactly one span, so each row holds spanCount options.
            spanSizeLookup = SingleSpanSizeLookup()
        }

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // The decoration gets the same spanCount as the grid, so its column index lines up with
        // the layout.
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(spanCount))

        // The observer is bound to the view lifecycle. On each non-null event it asks the view
        // model which of this filter's items were cleared and rebinds just those positions with a
        // payload.
        relationInterface?.searchViewModel?.clearedFilterLiveData?.observe(viewLifecycleOwner) { event ->
            if (event != null && filterData != null) {
                // An empty string stands in for the id when filterData.id is null.
                val indices = relationInterface?.searchViewModel?.findClearedFilterIndices(filterData?.id ?: "", filterData?.items)
                indices?.forEach { index ->
                    adapter?.notifyItemChanged(index, "update_state")
                }
            }
        }

        // Called after the observer is in place, as the last setup step.
        relationInterface?.resetFilter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) {
            this.activity = context
        }
    }

    // 콘텐츠 사이 간격
    inner class ItemSpacingDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {
        /**
         * Converts 10dp to pixels using the fragment's context once, when the decoration is
         * constructed, which happens during onCreateView while the fragment is attached.
         */
        private val spacing = AppUtils.dpToPxContext(context, 10f)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Subtracts one before taking the column. With spanCount 5, adapter position 6 gives
            // childPosition 5 and spanIndex 0.
            val childPosition = parent.getChildAdapterPosition(view) - 1
            val spanIndex = childPosition % spanCount

            // Both sides start at spacing. Every branch below also leaves both sides at spacing,
            // so each item gets the same horizontal offset whatever its spanIndex.
            outRect.left = spacing
            outRect.right = spacing

            when (spanIndex) {
                0 -> {
                    // 첫 열: 오른쪽 여백 추가
                    outRect.right = spacing
                }
                spanCount - 1 -> {
                    // 마지막 열: 왼쪽 여백 추가
                    outRect.left = spacing
                }
                else -> {
                    // 중간 열들: 양쪽 여백 추가
                    outRect.left = spacing
                    outRect.right = spacing
                }
            }
        }
    }
}
