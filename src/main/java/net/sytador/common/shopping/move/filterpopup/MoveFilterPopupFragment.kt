/*
 * Shows a filter popup as a sticky-header list and keeps its state in an activity-scoped view
 * model that it shares with the search screen. init reads the order data, two callback interfaces,
 * the filter id to open and a seller number from the arguments. It loads them into the view model,
 * optionally copies the search screen's current filters, and then calls initView to build the
 * adapter. LiveData and a flow from the view model drive adapter refreshes and the result-count
 * title. The fragment also implements the popup interface the adapter calls back into, mostly by
 * forwarding to the view model.
 */
package net.sytador.common.shopping.move.filterpopup

import app.move.filter.MoveFilterAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ListLayoutBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import net.sytador.common.R
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.move.domain.models.filterpopup.MoveFilterOrderData
import net.sytador.common.move.domain.models.filterpopup.MoveFilterSelectItemData
import net.sytador.common.move.domain.models.srp.MoveFilterItem
import net.sytador.common.move.domain.models.srp.MoveFilterReviewVO
import net.sytador.common.shopping.move.filterpopup.model.MoveFilterPopupViewModel
import net.sytador.common.shopping.move.srp.MovePopupViewInterface
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.views.filter.StickyHeaderGridLayoutManager
import app.util2.AppUtils

/**
 * The lint check is suppressed because the class carries describeContents and writeToParcel
 * without a CREATOR.
 */
@SuppressLint("ParcelCreator")
@AndroidEntryPoint
class MoveFilterPopupFragment : Hilt_MoveFilterPopupFragment(), MoveFilterPopupInterface {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: ListLayoutBinding

    lateinit var mContext: Context
    /**
     * activityViewModels scopes this instance to the host activity, so the state outlives this
     * fragment's view and is shared with other fragments of that activity.
     */
    private val viewModel: MoveFilterPopupViewModel by activityViewModels()
    private var hostActivity: AppCompatActivity? = null

    private var keyword: String = ""
    private var sellerNo: String = ""
    private var categoryCode: String = ""
    private var openIndex = 0
    private var openFilterId = ""

    private var screenHeight = 0
    private var screenWidth = 0

    /**
     * Set only by adjustPopupHeight, either to the space left under the list or to a fixed scaled
     * 40dp.
     */
    private var bottomOffset = 0
    private var layoutManager: StickyHeaderGridLayoutManager? = null
    var adapter: MoveFilterAdapter? = null
        private set
    private var filter_interface: MoveFilterInterface? = null
    private var popupViewInterface: MovePopupViewInterface? = null


    private var searchInfo: SearchInfo = SearchInfo();
    private var filterdata: FilterData = FilterData();

    companion object {
        /**
         * The bundle keys here must match the ones init reads back. The callback interfaces travel
         * as Parcelables, so they must implement Parcelable.
         */
        fun newInstance(
                filterData: MoveFilterOrderData, filterInterface: MoveFilterInterface,
                popupViewInterface: MovePopupViewInterface, filterId: String,
                sellCustNo: String?
        ): MoveFilterPopupFragment {
            val args = Bundle()
            args.putSerializable("filterData", filterData)
            args.putParcelable("interface", filterInterface)
            args.putParcelable("popupViewInterface", popupViewInterface)
            args.putString("openFilterId", filterId)
            args.putString("sellCustNo", sellCustNo)

            val fragment = MoveFilterPopupFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * hostActivity stays null for a non-AppCompatActivity host, and adjustPopupHeight then does
     * nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) {
            this.hostActivity = context as AppCompatActivity
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = ListLayoutBinding.inflate(inflater, container, false)
        init()

        return binding.root
    }

    /**
     * Needs binding to be inflated first, because the context comes from its root. Any exception,
     * such as a missing "openFilterId" hitting !!, is logged and skips the remaining steps
     * including initView, which leaves adapter null.
     */
    private fun init() {
        mContext = binding.root.context
        try {
            viewModel.setContext(mContext)


            filter_interface = requireArguments().getParcelable("interface")
            popupViewInterface = requireArguments().getParcelable<Parcelable>("popupViewInterface") as MovePopupViewInterface?

            viewModel.setFilterOrderData(requireArguments().getSerializable("filterData") as MoveFilterOrderData?)
            viewModel.setFilterInterface(requireArguments().getParcelable("interface"))
            openFilterId = requireArguments().getString("openFilterId")!!
            viewModel.setSellCustNo(requireArguments().getString("sellCustNo", null))

            openIndex = 0


            // initFilterState runs before the search condition and the copied filters are pushed
            // in, so it cannot overwrite them.
            viewModel.setDefaultSearchYn(viewModel.getFilterOrderData()!!.defaultSearchYn!!)
            viewModel.initFilterState()
            viewModel.setSearchCondition(filter_interface!!.getSearchViewModel()!!.searchInfoData)
            // Outside search mode, the popup starts from the search screen's current selection.
            // filterItems is passed both as the working options and as the originals.
            if (!viewModel.isSearchMode()) {
                viewModel.setSelectedFilters(filter_interface!!.getSearchViewModel()!!.selectedList)
                viewModel.setFilterOptions(filter_interface!!.getSearchViewModel()!!.filterItems)
                viewModel.setOriginalFilterOptions(filter_interface!!.getSearchViewModel()!!.filterItems)
                viewModel.setMenuSubData(filter_interface!!.getSearchViewModel()!!.menuSubData.deepCopy())
            }



            // openFilter must run before setupFilterList and initSelection, which build the list
            // and selection from the opened filter.
            viewModel.openFilter(this.openFilterId)

            viewModel.setupFilterList();
            viewModel.initSelection();


            // Only search type "sc" gets the extra category filter section.
            if (viewModel.getSearchType().equals("sc")) {
                viewModel.setupCategoryFilter()
            }

            // The observer runs after init has returned, so it is outside the try. The value must
            // be a decimal string, for example "12", which is formatted into
            // move_filter_result_count; null or non-numeric text throws here.
            viewModel.getResultCount()!!.observe(
                    viewLifecycleOwner,
                    { value: String? ->
                        binding.titleText.text = String.format(
                                mContext.getString(R.string.move_filter_result_count),
                                value!!.toInt()
                        )
                        updateFilterCount()
                    }
            )

            // A null position is ignored; otherwise only that section is rebound.
            viewModel.getRefreshPosition()!!.observe(
                    viewLifecycleOwner,
                    { resetPosition: Int? ->
                        if (resetPosition != null) {
                            adapter!!.refreshSection(resetPosition)
                        }
                    }
            )
            viewModel.getClearPosition()!!.observe(viewLifecycleOwner) { resetPosition ->
                if (resetPosition != null) {
                    adapter!!.clearSection(resetPosition)
                }
            }

            // Collecting in the view lifecycle scope stops the collection when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.getRefreshEvent().collect {
                    adapter!!.refreshAll()
                }
            }

            // Search mode rebinds everything after the first filter row. Otherwise only the
            // section at categoryPos + 2 is rebound, so a categoryPos of 1 refreshes section 3.
            viewModel.getFilterUpdated()!!
                    .observe(
                            viewLifecycleOwner
                    ) {
                        if (viewModel.isSearchMode()) {
                            adapter!!.refreshRange(
                                    viewModel.getFirstFilterPos() + 1,
                                    if (adapter != null) adapter!!.itemCount else 1
                            )
                        } else {
                            adapter!!.refreshSection(viewModel.getCategoryPos() + 2)
                        }

                        // A pending scroll is done once, then cleared so later updates do not jump
                        // the list again.
                        if (viewModel.isScrollPending()) {
                            binding.itemList.scrollToPosition(adapter!!.getSectionPosition(viewModel.getScrollSection()))
                            viewModel.setScrollPending(false)
                        }
                    }


            initView()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    private fun initView() {
        // The grid has 3 columns, and SpanSizeLookup gives every item all 3 spans.
        layoutManager = StickyHeaderGridLayoutManager(3)
        layoutManager!!.setHeaderBottomMargin(resources.getDimensionPixelSize(R.dimen.margin_size_1))
        layoutManager!!.setSpanCountLookup(SpanSizeLookup())
        binding.itemList.itemAnimator = null;
        binding.itemList.layoutManager = layoutManager

        adapter = MoveFilterAdapter(
            mContext,
            viewModel.getFilterListData().searchListData,
            filter_interface,
            this,
            viewModel,
            viewModel.getFilterOrderData()!!.defaultSearchYn
        )
        binding.itemList.adapter = adapter

        // list height is provided by the filter interface
        val layoutParams = binding.itemList.layoutParams
        layoutParams.height = filter_interface!!.indexOfType("popup")
        binding.itemList.layoutParams = layoutParams

        // Only this click applies the filter before reporting "fullPopup". The subtitle click
        // reports "fullPopup" without applying, and emptyContainer resets the filter.
        binding.loadingContainer.setOnClickListener({ view: View? ->
            viewModel.applyFilter()
            filter_interface!!.setSelectedId("fullPopup")
        })
        binding.subtitleText.setOnClickListener({ view: View? -> filter_interface!!.setSelectedId("fullPopup") })
        binding.emptyContainer.setOnClickListener({ view: View? -> viewModel.resetFilter() })
        // consume clicks so they do not reach the views below
        binding.rootLayout.setOnClickListener({ view: View? -> })
        binding.footerLayout.setOnClickListener({ view: View? -> })

        // The screen size is read here because adjustPopupHeight compares against screenHeight.
        val display = requireActivity().windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        screenHeight = size.y
        screenWidth = size.x

        adjustPopupHeight()

        // Once the list is laid out, scroll to the selected section.
        binding.itemList.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    // The listener removes itself, so the scroll happens only after the first
                    // layout. A scroll section of 0 is not scrolled to.
                    override fun onGlobalLayout() {
                        if (viewModel.getScrollSection() > 0) {
                            binding.itemList.scrollToPosition(adapter!!.getSectionPosition(viewModel.getScrollSection()))
                        }
                        binding.itemList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
        )
    }

    /**
     * listHeight is the scaled 52dp plus zero pixels. For example, if scaleDp returns 156 on a
     * 2000-pixel screen, bottomOffset becomes 1844 and hidePopupAt receives 156. Only when
     * listHeight exceeds the screen do both use the scaled 40dp instead.
     */
    private fun adjustPopupHeight() {
        try {
            if (hostActivity != null) {
                val dp52th: Int = AppUtils.scaleDp(hostActivity!!, 52f)
                val listHeight: Int =
                    dp52th + AppUtils.dpToPx(context, 0f)
                if (listHeight > screenHeight) {
                    bottomOffset = AppUtils.scaleDp(context, 40f)
                    popupViewInterface!!.hidePopupAt(bottomOffset)
                } else {
                    bottomOffset = screenHeight - listHeight
                    popupViewInterface!!.hidePopupAt(dp52th)
                }
            }
        } catch (e: java.lang.Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Counts the active filters for the badge. For example, a minimum price of "1000" with two
     * checked brands and a chosen review gives 1 + 2 + 1 = 4, shown as "(4)", and the reset
     * container becomes visible. At zero, the text is cleared and the reset container is hidden.
     */
    fun updateFilterCount() {
        // Prepare the count
        var filterCount = 0
        // Any price setting counts once, whether it is a preset range position or a typed minimum
        // or maximum.
        if (viewModel.getPriceRangePos() != -1 || viewModel.getPriceMin() != "" || viewModel.getPriceMax() != "") {
            filterCount++
        }
        filterCount += viewModel.getCheckedCategories().size
        filterCount += viewModel.getCheckedOptions().size
        filterCount += viewModel.getCheckedTags().size
        filterCount += viewModel.getCheckedBrands().size

        // The large-category position and the review position each add one when set, since -1
        // means none.
        if (viewModel.cateLcPos != -1) filterCount++
        if (viewModel.getReviewPos() != -1) filterCount++

        if (filterCount > 0) {
            binding.filterCountText.text = "($filterCount)"
            binding.emptyContainer.visibility = View.VISIBLE
        } else {
            binding.filterCountText.text = ""
            binding.emptyContainer.visibility = View.GONE
        }
    }

    override val items: List<SectionItem>
        get() = viewModel.getFilterItems()


    override fun selectItem(itemData: MoveFilterSelectItemData?) {
        viewModel.selectItem(itemData)
    }

    override val selectedPosition: Int
        get() = viewModel.selectedPosition

    override val priceMin: String
        get() = viewModel.getPriceMin()

    override val priceMax: String
        get() = viewModel.getPriceMax()

    /**
     * Null prices are stored as empty strings, which updateFilterCount treats as unset.
     */
    override fun setPriceRange(minPrice: String?, maxPrice: String?, headerPos: Int) {
        viewModel.setPriceRange(minPrice ?: "", maxPrice ?: "", headerPos)
    }

    override val selectedValue: String
        get() = viewModel.getSelectedValue()

    /**
     * Only scrolls the list; no selection state is changed here.
     */
    override fun selectItemAt(position: Int, headerPos: Int) {
        binding.itemList.scrollToPosition(position)
    }

    override fun removeItem(pos: Int) {
        viewModel.removeItem(pos)
    }

    /**
     * Clears the adapter section directly, whereas removeItem goes through the view model.
     */
    override fun clearHeader(headerPos: Int) {
        adapter!!.clearSection(headerPos)
    }

    /**
     * Returning the full 3 spans makes each item fill a whole row.
     */
    class SpanSizeLookup : StickyHeaderGridLayoutManager.SpanCountLookup() {
        override fun getSpanCount(section: Int, position: Int): Int {
            return 3
        }
    }

    /**
     * Rebinds every section regardless of headerPos.
     */
    override fun resetHeader(headerPos: Int) {
        adapter!!.refreshAll()
    }

    override fun setHeaderValue(headerPos: Int, value: String?) {
        viewModel.setHeaderValue(headerPos, value ?: "")
    }

    /**
     * The item at headerPos must be a MoveFilterItem with review items. Clearing every isSelect
     * before setting the one at reviewScorePos leaves exactly one review score selected, and a
     * reviewScorePos out of range throws.
     */
    override fun setHeaderAndReviewScore(headerPos: Int, reviewScorePos: Int) {
        val reviewItemData: MoveFilterReviewVO? = (viewModel.getFilterListData().searchListData.get(headerPos) as MoveFilterItem).filterData.review
        for (j in reviewItemData!!.items!!.indices) {
            reviewItemData.items!!.get(j).isSelect = false
        }
        reviewItemData.items!!.get(reviewScorePos).isSelect = true
        viewModel.setReviewScorePos(reviewScorePos)
    }

    /**
     * writeToParcel writes nothing, so a parceled instance carries none of this fragment's state.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
