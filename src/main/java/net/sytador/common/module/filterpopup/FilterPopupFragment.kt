/*
 * Shows a filter popup as a sticky-header list. Its setup comes from arguments that createInstance
 * packs: the filter definition, a relation callback object and a request cache. It seeds the
 * activity-scoped FilterPopupViewModel with these and with the current search state, then
 * registers observers that push view-model updates into FilterAdapter3. The adapter calls back
 * through the FilterPopupInterface methods, and nearly all of them forward straight to the view
 * model. onCreateView inflates the binding before init runs, and init must finish filling the view
 * model before initView builds the adapter from viewModel.getFilterData().
 */
package net.sytador.common.module.filterpopup

import app.module.adapter.FilterAdapter3
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import constants.FilterConstants as Constants
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RecyclerSectionBinding2
import javax.inject.Inject
import logging.Logger
import net.sytador.common.R
import net.sytador.common.data.models.module.FilterOrderData
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.data.models.searchresult.FilterId
import net.sytador.common.module.api.RequestCacheInterface
import net.sytador.common.module.view.FilterPopupInterface
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.module.viewmodel.FilterPopupViewModel
import net.sytador.common.searchresult.data.FilterSelectItemData
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.views.filter.StickyHeaderGridLayoutManager

/**
 * Lint's missing-CREATOR warning is suppressed because FilterPopupInterface makes the fragment
 * implement describeContents and writeToParcel, but no CREATOR is declared.
 */
@SuppressLint("ParcelCreator")
@AndroidEntryPoint
class FilterPopupFragment : Hilt_FilterPopupFragment(), FilterPopupInterface {

    companion object {
        /**
         * The bundle keys "filterData", "interface" and "cache" must match the keys read back in
         * init. The filter data goes in as Serializable and the other two as Parcelable.
         */
        fun createInstance(filterData: FilterOrderData, filterRelationInterface: FilterRelationInterface, cache: RequestCacheInterface<*>): FilterPopupFragment {
            return FilterPopupFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("filterData", filterData)
                    putParcelable("interface", filterRelationInterface)
                    putParcelable("cache", cache)
                }
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * activityViewModels scopes this view model to the host activity, so its state outlives the
     * fragment's view and is shared with other fragments of that activity that use the same
     * delegate.
     */
    private val viewModel: FilterPopupViewModel by activityViewModels()
    private var relationInterface: FilterRelationInterface? = null

    /**
     * Set only in initView. The observers registered in init dereference it with !!. LiveData
     * delivers only once the lifecycle reaches STARTED, which comes after onCreateView has
     * returned and initView has run.
     */
    var filterAdapter: FilterAdapter3? = null
        private set
    private var gridLayoutManager: StickyHeaderGridLayoutManager? = null

    private var activity: AppCompatActivity? = null

    private var selectedIndex: Int = 0

    lateinit var binding: RecyclerSectionBinding2

    lateinit var mContext: Context

    private var categoryType: String = ""
    private var priceMaxText: String = ""

    private var keyword: String? = ""

    private var searchInfo: SearchInfo = SearchInfo()

    private var selectedFilter: FilterData = FilterData()

    /**
     * The steps run in order: arguments, then initParams, then the filtered copy of the filter
     * data, then search and price state, then observers, then copied selections, then
     * initSelectData, then initView. Any exception stops the chain where it occurs and is only
     * logged.
     */
    private fun init() {
        mContext = binding.root.context
        try {
            viewModel.setContext(mContext)
            // init data
            requireArguments().apply {
                relationInterface = getParcelable("interface")
                // getSerializable may return null if the argument is absent. The !! on
                // filterHidden below would then throw into the catch, and initView would not run.
                viewModel.setOriginFilterData(getSerializable("filterData") as FilterOrderData?)
                viewModel.setRelationInterface(getParcelable("interface"))
                viewModel.setRequestCache(getParcelable("cache"))

                selectedIndex = 0
            }

            // init param value
            viewModel.initParams()

            // filter out brand
            filterOutBrand()

            // relationInterface is read with !!, so a missing "interface" argument ends setup
            // here.
            viewModel.setSearchInfo(relationInterface!!.searchInfoData?.deepCopy())
            viewModel.setPriceMin(relationInterface!!.priceMin)
            viewModel.setPriceMax(relationInterface!!.priceMax)
            viewModel.setFilterHidden(viewModel.getOriginFilterData()!!.filterHidden!!)
            // title text with count
            if (Constants.FILTER_HIDDEN_TYPE == viewModel.getOriginFilterData()!!.filterHidden) {
                viewModel.getTitleCount()!!.observe(viewLifecycleOwner) { size: String ->
                    binding.sectionTitle.text = String.format(mContext.getString(R.string.filter_title_type_more), size.toInt())
                }
            }

            viewModel.getSectionUpdate()!!.observe(viewLifecycleOwner) { value: Int? -> value?.let { filterAdapter!!.updateSection(it) } }
            viewModel.getSectionItemsUpdate()!!.observe(viewLifecycleOwner) { value: Int? -> value?.let { filterAdapter!!.updateSectionItems(it) } }
            viewModel.getRefreshAll()!!.observe(viewLifecycleOwner) { flag: Boolean -> if (flag) filterAdapter!!.notifyDataSetChanged() }
            // Each selected filter is cast to FilterSelectItemData, so any other element type
            // throws a ClassCastException and aborts init.
            for (i2 in relationInterface!!.searchViewModel!!.selectedFilters.indices) {
                viewModel.getSelectItemList().add((relationInterface!!.searchViewModel!!.selectedFilters[i2] as FilterSelectItemData).deepCopy())
            }
            // The loop runs over the indices of brandItemArr but reads searchViewModel.brandNoList
            // by the same index. brandNoList must therefore be at least as long as brandItemArr,
            // and the shipping lists below follow the same pairing.
            for (i in relationInterface!!.brandItemArr.indices) viewModel.getBrandNoList().add(relationInterface!!.searchViewModel!!.brandNoList[i])
            for (i in relationInterface!!.shippingItemArr.indices) viewModel.getShippingCodeList().add(relationInterface!!.searchViewModel!!.shippingFromCodes[i])
            // Called only after the selection, brand and shipping lists above are filled, since
            // those lists are its input.
            viewModel.initSelectData()
            initView()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun initView() {
        // With three columns and a span size of 3 returned for every position, each item fills a
        // whole row.
        gridLayoutManager = StickyHeaderGridLayoutManager(3)
        gridLayoutManager!!.setItemSpacing(resources.getDimensionPixelSize(R.dimen.filter_line_width))
        gridLayoutManager!!.setSpanSizeLookup(object : StickyHeaderGridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(section: Int, position: Int): Int
                    = 3
        })
        // finish removals immediately without animation
        binding.itemList.itemAnimator = object : DefaultItemAnimator() {
            override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
                // Returning false tells RecyclerView that no pending animation needs
                // runPendingAnimations for this removal.
                dispatchRemoveFinished(holder)
                return false
            }
        }
        binding.itemList.layoutManager = gridLayoutManager
        filterAdapter = FilterAdapter3(mContext, viewModel.getFilterData(), relationInterface, this)
        binding.itemList.adapter = filterAdapter
        val params = binding.itemList.layoutParams
        // The list height comes from the relation object's getTypePosition("popup") and is applied
        // as a pixel height.
        params.height = relationInterface!!.getTypePosition("popup")
        binding.itemList.layoutParams = params
        relationInterface!!.resetFilter()

        // The view model handles the "more" action first, and then the "fullPopup" id is removed
        // through the relation object.
        binding.firstFrame.setOnClickListener {
            viewModel.onMoreClick()
            relationInterface!!.removeFilterId("fullPopup")
        }
        binding.secondFrame.setOnClickListener { viewModel.onFooterClick() }
        // The empty listeners make these layouts clickable, so they consume taps instead of
        // letting them pass to views behind.
        binding.headerLayout.setOnClickListener { }
        binding.sectionLayout.setOnClickListener { }
    }

    /**
     * When the search view model reports a colour-lens match, items whose id matches
     * FilterId.BRAND are dropped before the filter data is stored. Otherwise the whole origin data
     * is stored via deepCopy. If there is no origin data, the filter data is left unchanged.
     */
    private fun filterOutBrand() {
        viewModel.getOriginFilterData()?.let {
            if (relationInterface != null && relationInterface!!.searchViewModel?.isColorLensMatched() == true) {
                viewModel.setFilterData(it.copy(filter = it.filter?.filter { item -> !FilterId.BRAND.equalsId(item.id) }?.toCollection(arrayListOf())).deepCopy())
                return
            }
            viewModel.setFilterData(it.deepCopy())
        }
    }

    override fun setSelectItemState(selectItem: FilterSelectItemData, isSelect: Boolean, headerPos: Int) {
        viewModel.setSelectItemState(selectItem, isSelect, headerPos)
    }

    override fun setSearchWord(word: String) {
        viewModel.updateSearchWord(word)
    }

    /**
     * isSaveData is not used. The keyword text is cleared and only the section at headerPos is
     * redrawn.
     */
    override fun saveHeaderState(headerPos: Int, isSaveData: Boolean) {
        viewModel.setKeywordText("")
        filterAdapter!!.updateSection(headerPos)
    }

    override fun setCategoryMoreVisible(isCategoryMore: Boolean) {
        viewModel.setCategoryMoreVisible(isCategoryMore)
    }

    override fun hasPriceFilter(): Boolean
        = viewModel.hasPriceFilter()


    override fun getSelectedPosition(): Int
        = viewModel.getSelectedPosition()


    override fun updateSectionItem(type: String, pos: Int, sectionPos: Int, categoryItem: SectionItem, isCategory: Boolean) {
        viewModel.updateSectionItem(type, pos, sectionPos, categoryItem, isCategory)
    }

    override fun setSelectItem(selectItem: FilterSelectItemData, isSelect: Boolean, headerPos: Int) {
        viewModel.updateSelectItem(selectItem, isSelect, headerPos)
    }

    override fun setPriceSelection(pricePos: Int) {
        viewModel.setPricePosition(pricePos)
    }

    override fun setHeaderSearchVisible(headerPos: Int, isSearchShow: Boolean) {
        viewModel.setHeaderSearchVisible(headerPos, isSearchShow)
    }

    override fun onFilterItemSelected(type: String, position: Int, headerPos: Int, isCategory: Boolean) {
        viewModel.selectFilterItem(type, position, headerPos, isCategory)
    }

    override fun setBrandMoreVisible(isBrandMore: Boolean) {
        viewModel.setBrandMoreVisible(isBrandMore)
    }

    override fun setReviewScorePosition(reviewScorePos: Int) {
        viewModel.setReviewScorePosition(reviewScorePos)
    }

    override fun getCategoryType(): String
        = viewModel.getCategoryType()


    override fun getPriceMax(): String
        = viewModel.getPriceMax()


    override fun getPriceMin(): String
        = viewModel.getPriceMin()


    override fun getPricePosition(): Int
        = viewModel.getPricePosition()


    override fun setInputText(inputText: String, headerPos: Int) {
        viewModel.setInputText(inputText)
    }

    override fun getSectionPosition(): Int
        = viewModel.getSectionPosition()


    override fun removeFilterItem(pos: Int) {
        viewModel.removeFilterItem(pos)
    }

    override fun setPriceRange(minPrice: String, maxPrice: String, headerPos: Int) {
        viewModel.setPriceRange(minPrice, maxPrice, headerPos)
    }

    /**
     * The activity reference is kept only when the host is an AppCompatActivity; otherwise it
     * stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is AppCompatActivity) {
            this.activity = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RecyclerSectionBinding2.inflate(inflater, container, false)
        init()
        return binding.root
    }

    /**
     * headerPos is ignored; every section is refreshed.
     */
    override fun clearSection(headerPos: Int) {
        filterAdapter!!.updateAllSections()
    }

    override fun getSearchWord(): String
        = viewModel.getSearchWord()


    /**
     * Choosing a preset price position blanks the custom min and max before the header text is
     * updated. A typed range therefore does not survive a preset pick.
     */
    override fun updatePriceValue(pricePos: Int, value: String, headerPos: Int, isInput: Boolean) {
        viewModel.setPricePosition(pricePos)
        viewModel.setPriceMin("")
        viewModel.setPriceMax("")
        viewModel.setHeaderValue(headerPos, value)
    }

    override fun getSelectedItems(): MutableList<FilterSelectItemData>? {
        return viewModel.getSelectedItems()
    }

    /**
     * Only scrolls the list to the adapter position; headerPos is not used.
     */
    override fun selectFilterPosition(position: Int, headerPos: Int) {
        binding.itemList.scrollToPosition(position)
    }

    /**
     * The tab type is stored first. Then removeFilterItem(-1) is called, and only after that does
     * changeTab run with the new type.
     */
    override fun setTabType(tabType: Int) {
        viewModel.setTabType(tabType)
        viewModel.removeFilterItem(-1)
        viewModel.changeTab(tabType)
    }

    override fun addSelectItem(itemData: FilterSelectItemData) {
        viewModel.addSelectItem(itemData)
    }

    override fun getCategoryItems(): MutableList<SectionItem> {
        return viewModel.getCategoryItems()
    }

    override fun getPriceItems() = viewModel.getPriceItems()

    override fun setHeaderValue(headerPos: Int, value: String) {
        viewModel.setHeaderValue(headerPos, value)
    }

    override fun hasBrandSelected(): Boolean
        = viewModel.hasBrandSelected()


    override fun getTabIndex(): Int
        = viewModel.getTabIndex()


    override fun getSearchItems(): MutableList<FilterSelectItemData> {
        return viewModel.getSearchItems()
    }

    override fun describeContents(): Int
        = 0


    /**
     * Nothing is written, so a parceled instance carries no fragment state.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
