/*
 * A RecyclerView holder for a search-result section header: a horizontal filter strip (gridList),
 * an optional color-lens chip row (secondList) and a row of selected filters (thirdList). bindData
 * chooses what is visible from the view model's filter state and the first section item, then
 * bindFilterList builds the adapters on first use or refreshes them. Filter picks coming back
 * through FilterRelationInterface are forwarded to the host activity, which is either
 * ShoppingMainActivity or ModuleBaseActivity. If filter data has not loaded yet, a pick is stored
 * as the view model's pending call and later posted to a main-thread Handler. Scroll listeners
 * report each list's first visible item and pixel offset to the host, and one-shot flags on the
 * host suppress a single report.
 */
package net.sytador.common.searchresult.holder;

import logging.Logger;

import app.databinding.SearchSectionBinding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.searchresult.adapter.FilterAdapter;
import app.searchresult.adapter.FilterItemAdapter;
import app.searchresult.adapter.FilterSelectAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;

import net.sytador.common.R;
import net.sytador.common.data.models.module.FilterOrderData;
import net.sytador.common.data.models.module.SectionInfoItem;
import net.sytador.common.data.models.searchresult.FilterData;
import net.sytador.common.data.models.searchresult.FilterId;
import net.sytador.common.library.utils.CenterScrollLayoutManager;
import net.sytador.common.module.view.FilterRelationInterface;
import net.sytador.common.searchresult.SearchResultListener;
import net.sytador.common.searchresult.ModuleBaseActivity;
import net.sytador.common.searchresult.SearchViewModel;
import net.sytador.common.searchresult.data.FilterSelectItemData;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.shopping.search.BaseViewHolder;
import net.sytador.common.shopping.search.SearchInfo;

import app.weltenor.list.ItemSpacingDecoration;

import constants.FilterConstants;

import app.context.ContextUtils;

/**
 * Silences the lint check for a parcelable type that has no CREATOR field; writeToParcel below
 * writes no data.
 */
@SuppressLint(("ParcelCreator"))
public class FilterHolder extends BaseViewHolder<List<SectionInfoItem>> implements View.OnClickListener, FilterRelationInterface {
    /**
     * Public so adapters and hosts can reach the inflated views; it is set once in the
     * constructor.
     */
    public SearchSectionBinding binding;

    private SearchViewModel viewModel;
    private SearchResultListener callback;
    private Context context;
    private boolean hidden = false;

    /**
     * Stays -1 when built by createDefault; it is passed unchanged to every FilterItemAdapter and
     * FilterSelectAdapter this holder creates.
     */
    private int position = -1;
    /**
     * Created lazily by bindFilterList. It is set back to null when the filter list comes back
     * empty or the view model's flagOne is set, so the next bind builds a new one.
     */
    public FilterItemAdapter filterAdapter;
    /**
     * Built once by initColorLensAdapter and cleared only by the flagOne reset in bindData.
     */
    private FilterAdapter colorLensAdapter = null;
    public List displayOrder = null;
    /**
     * Holds FilterData. It is replaced by the view model's list in bindFilterList and
     * applyFilterData, and indexed by filter position in selectFilter and hasFilterData.
     */
    public List filterDataList = new ArrayList<>();
    /**
     * Holds FilterSelectItemData. After a non-empty bind it refers to the same list object as
     * viewModel.selectedFilters, so isFilterSelected sees changes the view model makes to it.
     */
    public List selectedItems = new ArrayList<>();
    public FilterSelectAdapter relatedAdapter = null;

    /**
     * True only when the filter order data's hidden value equals FILTER_SHOWN; bindFilterList
     * builds or refreshes the filter strip only while it is true.
     */
    private boolean filterHidden = false;
    /**
     * Set by selectFilter and read once the deferred scroll runs, so the last selection before
     * that post wins.
     */
    private int pendingScrollPosition = -1;

    /**
     * Requires gridList to already have a LinearLayoutManager from the inflated layout, because
     * its orientation is read here to build the helper that the scroll listener reuses. All five
     * clickable views share onClick, which tells them apart by identity.
     */
    private FilterHolder(ViewGroup parent, SearchSectionBinding binding, SearchViewModel viewModel, SearchResultListener callback, int position) {
        super(binding.getRoot());
        binding.setSearchViewModel(viewModel);
        this.viewModel = viewModel;
        this.context = ContextUtils.fromView(parent);
        binding.badgeText.setOnClickListener(this);
        binding.moreText.setOnClickListener(this);
        binding.titleView.setOnClickListener(this);
        this.binding = binding;
        this.callback = callback;
        binding.emptyContainer.setOnClickListener(this);
        binding.bottomPanel.setOnClickListener(this);
        this.position = position;

        filterAdapter = null;
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.gridList.getLayoutManager();
        OrientationHelper helper = OrientationHelper.createOrientationHelper(layoutManager, layoutManager.getOrientation());

        // On every scroll of the filter strip, reports its first visible index and offset to the
        // host so the host can mirror or restore the position.
        binding.gridList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // isSearchOpen acts as a one-shot mute: while it is true the report is skipped,
                // and it is cleared on each scroll either way.
                if (ContextUtils.unwrap(context) instanceof ShoppingMainActivity) {
                    if (!((ShoppingMainActivity) ContextUtils.unwrap(context)).isSearchOpen) {
                        Pair pair = computeVerticalScroll(layoutManager, helper);
                        ((ShoppingMainActivity) ContextUtils.unwrap(context)).scrollFilterList((Integer) pair.first, (Integer) pair.second, false);
                    }
                    ((ShoppingMainActivity) ContextUtils.unwrap(context)).isSearchOpen = false;
                } else {
                    // isTabMode plays the same one-shot role for a module host; here the context
                    // is cast directly rather than unwrapped.
                    if (!((ModuleBaseActivity) context).isTabMode) {
                        Pair pair = computeVerticalScroll(layoutManager, helper);
                        ((ModuleBaseActivity) context).onScrollPositionUpdated((Integer) pair.first, (Integer) pair.second, false);
                    }
                    ((ModuleBaseActivity) context).isTabMode = false;
                }
            }
        });
        // The color-lens row reports its position only when the host unwraps to
        // ModuleBaseActivity; under any other host its scrolls are not reported.
        binding.secondList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (ContextUtils.unwrap(context) instanceof ModuleBaseActivity) {
                    if (!((ModuleBaseActivity) context).isTabMode) {
                        Pair pair = computeHorizontalScroll();
                        ((ModuleBaseActivity) context).onScrollPositionChanged((Integer) pair.first, (Integer) pair.second, false);
                    }
                    ((ModuleBaseActivity) context).isTabMode = false;
                }
            }
        });
    }

    /**
     * Leaves position at -1.
     */
    public static FilterHolder createDefault(ViewGroup parent, SearchViewModel searchViewModel, SearchResultListener listener) {
        SearchSectionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.search_section, parent, false);
        return new FilterHolder(parent, binding, searchViewModel, listener, -1);
    }

    /**
     * Stores i as the position that is later handed to the adapters.
     */
    public static FilterHolder createWithPosition(ViewGroup parent, SearchViewModel searchViewModel, SearchResultListener listener, int i) {
        SearchSectionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.search_section, parent, false);
        return new FilterHolder(parent, binding, searchViewModel, listener, i);
    }

    @Override
    public void setFilterPosition(String id, int pos) {
        // new Handler() binds to the calling thread's Looper, so a deferred select runs on this
        // same thread.
        Handler handler = new Handler();
        // Without real (non-dummy) filter data, a plain filter id is parked as the view model's
        // pending call. Ids the view model classifies as filter-id or goods-view are selected at
        // once.
        if (!hasFilterData() && !viewModel.isFilterIdOrGoodsView(id)) {
            viewModel.setPendingCallAction(() -> deferSelect(handler, id, pos));
        } else {
            select(id, pos);
        }
    }

    /**
     * Returns 0 for every id. This and the other interface members below that only return 0, false
     * or null, or have empty bodies, ignore their arguments.
     */
    @Override
    public int getTypePosition(String filterId) {
        return 0;
    }

    @Override
    public void setPriceRange(String min, String max) {
    }

    @Override
    public boolean getFullPopupState() {
        return false;
    }

    @Override
    public void resetFilter() {
    }

    /**
     * Forwards the id to the host: applyRelationFilter on ShoppingMainActivity, otherwise
     * selectFilterById on the module host.
     */
    @Override
    public void removeFilterId(String id) {
        if (ContextUtils.unwrap(context) instanceof ShoppingMainActivity) {
            ((ShoppingMainActivity) ContextUtils.unwrap(context)).applyRelationFilter(id);
        } else {
            ((ModuleBaseActivity) context).selectFilterById(id);
        }
    }

    @Override
    public void addFilterId(String id) {
        Handler handler = new Handler();
        // Before filter data loads, the keyword is parked as a pending call and later posted to
        // the handler; after that it is applied at once.
        if (!viewModel.isFilterDataLoaded()) {
            viewModel.setPendingCallAction(() -> deferKeywordSelect(handler, id));
        } else {
            selectKeywordInternal(id);
        }
    }

    @Override
    public void addSelectItem(FilterSelectItemData data) {
        // Scrolls the category list to the top before the host applies the picked item.
        callback.scrollToCategoryTop();
        if (ContextUtils.unwrap(context) instanceof ShoppingMainActivity) {
            ((ShoppingMainActivity) ContextUtils.unwrap(context)).onSelectedFilterClick(data);
        } else {
            ((ModuleBaseActivity) context).applySelectItem(data);
        }
    }

    @Override
    public SearchInfo getSearchInfoData() {
        return null;
    }

    @Override
    public void setCateScPos(int position) {
    }

    @Override
    public void setCateNmScPos(int position) {
    }

    @Override
    public void setCateNmMcPos(int position) {
    }

    @Override
    public void setCateNmLcPos(int position) {
    }

    @Override
    public void setCateMcPos(int position) {
    }

    @Override
    public void setCateLcPos(int position) {
    }

    @Override
    public String getCateType() {
        return null;
    }

    @Override
    public int getCateNmScPos() {
        return 0;
    }

    @Override
    public int getCateNmMcPos() {
        return 0;
    }

    @Override
    public int getCateNmLcPos() {
        return 0;
    }

    @Override
    public int getCateMcPos() {
        return 0;
    }

    @Override
    public int getCateLcPos() {
        return 0;
    }

    @Override
    public int getCateScPos() {
        return 0;
    }

    @Override
    public void setCateType(String cateType) {
    }

    @Override
    public String getPriceMin() {
        return null;
    }

    @Override
    public void setSelectPopupData(List list) {
    }

    @Override
    public List getShippingItemArr() {
        return null;
    }

    @Override
    public String getPriceMax() {
        return null;
    }

    @Override
    public List getBrandItemArr() {
        return null;
    }

    @Override
    public SearchViewModel getSearchViewModel() {
        return null;
    }

    /**
     * Linear scan that stops at the first match. For example, with selected ids [a, b], "b"
     * returns true on the second item. keyword must be non-null, since equals is called on it.
     */
    @Override
    public boolean isFilterSelected(String keyword) {
        boolean isFilterSelect = false;
        for (int i = 0; i < selectedItems.size(); i++) {
            if (keyword.equals(((FilterSelectItemData) selectedItems.get(i)).getId())) {
                isFilterSelect = true;
                break;
            }
        }
        return isFilterSelect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Not Support
    }

    /**
     * When the view model reports an empty color lens, only an error toast is shown; no scroll
     * happens and no keyword is posted.
     */
    public void selectKeywordInternal(String keyword) {
        if (viewModel.isColorLensEmpty()) {
            Toast.makeText(context, context.getString(R.string.DETAIL_LAB_ERROR_MSG2), Toast.LENGTH_SHORT).show();
            return;
        }
        callback.scrollToCategoryTop();
        viewModel.postKeyword(keyword);
    }

    /**
     * Scrolls the color-lens row so item index sits top pixels from its start; this is a no-op
     * when the row has no layout manager.
     */
    public void scrollListToPosition(int index, int top) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.secondList.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(index, top);
        }
    }

    /**
     * Treats the pick as a state change, so selectFilter scrolls the category to the top.
     */
    public void select(String keyword, int index) {
        selectFilter(keyword, index, true);
    }

    public void selectFilter(String filterId, int filterPosition, boolean isStateChange) {
        // The empty-filter guard runs only for ids the view model does not classify as filter-id
        // or goods-view, and only when filterPosition is in range. In that case the filter is
        // deselected, a toast is shown, and nothing is forwarded.
        if (!viewModel.isFilterIdOrGoodsView(filterId)) {
            if (filterDataList.size() > filterPosition && !((FilterData) filterDataList.get(filterPosition)).hasItems()) {
                ((FilterData) filterDataList.get(filterPosition)).setSelect(false);
                Toast.makeText(context, context.getString(R.string.DETAIL_LAB_ERROR_MSG2), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // For this API the three flag-type filters set flagThree and keep the scroll position; any
        // other id clears flagThree and always scrolls to the top, whatever isStateChange says.
        if (viewModel.apiName.equalsIgnoreCase("GetSectionLowestPriceByElasticSearch")) {
            if (FilterId.FREE_SHIPPING.equalsId(filterId) || FilterId.OFFICIAL_SHOP.equalsId(filterId) || FilterId.GUARANTEE.equalsId(filterId)) {
                viewModel.flagThree = true;
            } else {
                viewModel.flagThree = false;
                callback.scrollToCategoryTop();
            }
        } else {
            if (isStateChange) {
                callback.scrollToCategoryTop();
            }
        }

        if (ContextUtils.unwrap(context) instanceof ShoppingMainActivity) {
            // A non-empty searchKeyword on the host swallows this selection once: the keyword is
            // cleared and selectFilterTab is not called.
            if ("".equals(((ShoppingMainActivity) ContextUtils.unwrap(context)).searchKeyword)) {
                ((ShoppingMainActivity) ContextUtils.unwrap(context)).selectFilterTab(filterId, filterPosition, "holder", isStateChange);
            } else {
                ((ShoppingMainActivity) ContextUtils.unwrap(context)).searchKeyword = "";
            }
        } else {
            // A non-empty tabState likewise consumes one selection and is cleared instead of
            // calling onFilterSelected.
            if (!"".equals(((ModuleBaseActivity) context).tabState)) {
                ((ModuleBaseActivity) context).tabState = "";
            } else {
                ((ModuleBaseActivity) context).onFilterSelected(filterId, filterPosition, "holder", isStateChange);
            }
        }

        // 화면의 필터 최 상단/하단 영역을 넘어갔을 때 리스트를 특정 필터 위치로 스크롤 할때 사용
        if (filterPosition < 2) {
            // The target keeps one neighbour visible before the picked filter. With 10 filters:
            // positions 0 and 1 give 0, position 5 gives 4, position 7 gives 6, and positions 8
            // and 9 give 9 because 8 + 2 >= 10.
            pendingScrollPosition = 0;
        } else if ((filterPosition + 2) >= filterDataList.size()) {
            pendingScrollPosition = filterDataList.size() - 1;
        } else {
            pendingScrollPosition = filterPosition - 1;
        }

        Handler handler = new Handler();
        // Even with zero delay, the scroll runs only after the current main-thread work, including
        // the host's selection handling above, has finished.
        handler.postDelayed(() -> scrollToPendingPosition(), 0);
    }

    /**
     * Runs only while gridList is visible (see bindData). A non-empty list builds or refreshes the
     * strip and the selected row; an empty list tears the strip adapter down.
     */
    public void bindFilterList() {
        filterDataList = viewModel.getFilterList();
        if (filterDataList.size() > 0) {
            displayOrder = viewModel.getFilterOrderField().get().getDisplayOrder();

            if (FilterConstants.FILTER_SHOWN.equals(viewModel.getFilterOrderField().get().getFilterHidden())) {
                filterHidden = true;
            } else {
                filterHidden = false;
            }

            if (filterHidden) {
                // The first bind with data creates the strip adapter. A color-lens adapter is
                // added only when the view model reports a color-lens match.
                if (filterAdapter == null) {
                    filterAdapter = new FilterItemAdapter(context, viewModel, filterDataList, FilterHolder.this, position);
                    binding.gridList.setAdapter(filterAdapter);

                    if (viewModel.isColorLensMatched()) initColorLensAdapter();
                } else {
                    // On later binds, a selection the host stored while the holder was away
                    // (lastQuery plus pendingPosition) is replayed once and cleared. Otherwise the
                    // host's tooltip position is restored.
                    if (ContextUtils.unwrap(context) instanceof ShoppingMainActivity) {
                        if (!"".equals(((ShoppingMainActivity) ContextUtils.unwrap(context)).lastQuery) && ((ShoppingMainActivity) ContextUtils.unwrap(context)).pendingPosition != -1) {
                            select(((ShoppingMainActivity) ContextUtils.unwrap(context)).lastQuery, ((ShoppingMainActivity) ContextUtils.unwrap(context)).pendingPosition);
                            ((ShoppingMainActivity) ContextUtils.unwrap(context)).lastQuery = "";
                            ((ShoppingMainActivity) ContextUtils.unwrap(context)).pendingPosition = -1;
                        } else {
                            androidx.core.util.Pair pair = ((ShoppingMainActivity) ContextUtils.unwrap(context)).getTooltipPosition();
                            // A first value of -1 means nothing was saved; otherwise the pair is
                            // applied as scrollBy x and y distances.
                            if ((Integer) pair.first > -1) {
                                binding.gridList.scrollBy((Integer) pair.first, (Integer) pair.second);
                            }
                        }
                    } else {
                        if (!"".equals(((ModuleBaseActivity) context).selectedFilterId) && ((ModuleBaseActivity) context).selectedFilterPos != -1) {
                            select(((ModuleBaseActivity) context).selectedFilterId, ((ModuleBaseActivity) context).selectedFilterPos);
                            ((ModuleBaseActivity) context).selectedFilterId = "";
                            ((ModuleBaseActivity) context).selectedFilterPos = -1;
                        } else {
                            // 모듈에서만 스크롤 위치 저장확인.
                            kotlin.Pair pair = ((ModuleBaseActivity) context).getSavedPositions();
                            // The module host keeps separate saved pairs for the filter strip and
                            // the color-lens row, and each is restored only when its first value
                            // is not negative.
                            if (((Integer) pair.getFirst()) > -1) {
                                binding.gridList.scrollBy(((Integer) pair.getFirst()), ((Integer) pair.getSecond()));
                            }

                            kotlin.Pair pair2 = ((ModuleBaseActivity) context).getLastPositions();
                            if (((Integer) pair2.getFirst()) > -1) {
                                binding.secondList.scrollBy(((Integer) pair2.getFirst()), ((Integer) pair2.getSecond()));
                            }
                        }
                    }
                    // Refreshes the color-lens chips and then the strip contents with the view
                    // model's current list; summitList is the adapter's own method name.
                    submitColorLensList();
                    filterAdapter.summitList(viewModel.getFilterList());
                }
            }

            selectedItems = viewModel.selectedFilters;
            // A new FilterSelectAdapter is built on every bind that has selections; without
            // selections the whole group is hidden.
            if (selectedItems.size() > 0) {
                binding.groupSection.setVisibility(View.VISIBLE);
                relatedAdapter = new FilterSelectAdapter(context, viewModel, selectedItems, FilterHolder.this, position);
                binding.thirdList.setAdapter(relatedAdapter);
            } else {
                binding.groupSection.setVisibility(View.GONE);
            }
        } else {
            // The old adapter is handed the empty list so the strip clears, and the field is
            // dropped so the next non-empty bind builds a fresh adapter.
            FilterItemAdapter adapter = filterAdapter;
            if (adapter != null) {
                adapter.summitList(viewModel.getFilterList());
            }
            filterAdapter = null;
        }
    }

    /**
     * Records on the item whether it has related entries and shows itemList only when it does.
     */
    public void updateRelatedVisibility(SectionInfoItem sectionItem) {
        if (sectionItem.getRelated() == null || sectionItem.getRelated().size() <= 0) {
            sectionItem.setRelated(false);
            binding.itemList.setVisibility(View.GONE);
        } else {
            sectionItem.setRelated(true);
            // For this API the related list also stays hidden while the view model reports more
            // items to load.
            if ("GetSectionSearchPage".equalsIgnoreCase(viewModel.apiName) && viewModel.hasMoreItems()) {
                binding.itemList.setVisibility(View.GONE);
            } else {
                binding.itemList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The filter strip's counterpart of scrollListToPosition; it is also what the deferred scroll
     * in selectFilter calls.
     */
    public void scrollFilterList(int index, int top) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.gridList.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(index, top);
        }
    }

    /**
     * Adds at most one ItemSpacingDecoration, so repeated initColorLensAdapter calls do not stack
     * extra spacing.
     */
    private void ensureItemDecoration() {
        for (int i = 0; i < binding.secondList.getItemDecorationCount(); i++) {
            if (binding.secondList.getItemDecorationAt(i) instanceof ItemSpacingDecoration) {
                return;
            }
        }
        binding.secondList.addItemDecoration(new ItemSpacingDecoration());
    }

    private void resetScrollIfNeeded() {
        // flagTwo is a one-shot request: both lists jump to their first item and the flag is
        // cleared, but only when a color lens is matched.
        if (viewModel.flagTwo && viewModel.isColorLensMatched()) {
            binding.gridList.scrollToPosition(0);
            binding.secondList.scrollToPosition(0);
            viewModel.flagTwo = false;
        }
    }

    private void selectKeyword(String keyword) {
        selectKeywordInternal(keyword);
    }

    /**
     * True when the view model enables the display filter, or when this API is in use and
     * filtering is on by default. bindData uses it to keep small sections from hiding the strip.
     */
    private boolean isSearchOrWelteNor() {
        boolean isSearch = viewModel.isDisplayFilterEnabled();
        boolean isQuickMart = "GetWelteNorSearchItems".equalsIgnoreCase(viewModel.apiName) && viewModel.isFilterEnabledByDefault();
        return isSearch || isQuickMart;
    }

    private void setListVisibility(int visibility) {
        // Under ShoppingMainActivity the empty container and divider are always hidden; under
        // other hosts they follow the requested visibility like the strip and the loading view.
        if (ContextUtils.unwrap(context) instanceof ShoppingMainActivity) {
            binding.emptyContainer.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
        } else {
            binding.emptyContainer.setVisibility(visibility);
            binding.divider.setVisibility(visibility);
        }
        binding.gridList.setVisibility(visibility);
        binding.loadingView.setVisibility(visibility);
        setFilterVisibility(visibility);
    }

    /**
     * The strip's visibility is the gate bindData uses to decide whether bindFilterList runs.
     */
    private int getListVisibility() {
        return binding.gridList.getVisibility();
    }

    /**
     * Returns (first visible index, offset), where offset is the child's decorated start minus the
     * row's start padding. For example, with padding 16 and a decorated start of -24, item 3
     * yields (3, -40). It returns (0, 0) when there is no layout manager or no child, or when
     * lookup throws.
     */
    private Pair computeHorizontalScroll() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.secondList.getLayoutManager();
        if (layoutManager == null) {
            return new Pair(0, 0);
        }

        OrientationHelper helper = OrientationHelper.createOrientationHelper(layoutManager, layoutManager.getOrientation());
        try {
            int index = layoutManager.findFirstVisibleItemPosition();
            View child = layoutManager.findViewByPosition(index);
            if (child == null) {
                return new Pair(0, 0);
            }
            int offset = helper.getDecoratedStart(child) - binding.secondList.getPaddingStart();
            return new Pair(index, offset);
        } catch (Exception e) {
            Logger.d(e);
            return new Pair(0, 0);
        }
    }

    private void setFilterVisibility(int visibility) {
        // The header is shown only for a color-lens match; in every other case it is hidden
        // regardless of the requested visibility.
        if (viewModel != null && viewModel.isColorLensMatched()) {
            binding.headerLayout.setVisibility(visibility);
        } else {
            binding.headerLayout.setVisibility(View.GONE);
        }
    }

    private void initColorLensAdapter() {
        FilterOrderData filterOrderData = viewModel.getFilterOrderField().get();
        // Does nothing until the filter order data carries a color-lens filter. colorLensAdapter
        // is assigned before submitColorLensList runs, so that call submits items instead of
        // calling back into this method.
        if (filterOrderData != null && filterOrderData.getColorLensFilter() != null) {
            if (colorLensAdapter == null) {
                colorLensAdapter = new FilterAdapter(FilterHolder.this);
                submitColorLensList();
                setupColorLensLayout();
            }
            ensureItemDecoration();
        }
    }

    /**
     * With no adapter yet, this defers to initColorLensAdapter, which creates the adapter and then
     * calls back here once to submit the items.
     */
    private void submitColorLensList() {
        if (viewModel.isColorLensMatched()) {
            if (colorLensAdapter == null) {
                initColorLensAdapter();
            } else {
                colorLensAdapter.submitList(viewModel.getFilterOrderField().get().getColorLensFilter().getItems());
            }
        }
    }

    /**
     * Null arguments fall back to the filter strip, which is how onClick calls it. If the first
     * visible child is missing, getDecoratedStart throws and the catch returns (0, 0).
     */
    private Pair computeVerticalScroll(LinearLayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager == null) {
            layoutManager = (LinearLayoutManager) binding.gridList.getLayoutManager();
        }
        if (helper == null && layoutManager != null) {
            helper = OrientationHelper.createOrientationHelper(layoutManager, layoutManager.getOrientation());
        }
        try {
            if (layoutManager != null) {
                int index = layoutManager.findFirstVisibleItemPosition();
                View child = layoutManager.findViewByPosition(index);
                int offset = helper.getDecoratedStart(child) - binding.gridList.getPaddingStart();
                return new Pair(index, offset);
            } else {
                return new Pair(0, 0);
            }
        } catch (Exception e) {
            return new Pair(0, 0);
        }
    }

    /**
     * Replaces the row's layout manager with a horizontal CenterScrollLayoutManager. Later row
     * scrolls and position reads therefore go through that manager.
     */
    private void setupColorLensLayout() {
        LinearLayoutManager layoutManager = new CenterScrollLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.secondList.setLayoutManager(layoutManager);
        binding.secondList.setAdapter(colorLensAdapter);
    }

    /**
     * False for an empty list, or when the first item is marked as dummy data.
     */
    private boolean hasFilterData() {
        return filterDataList.size() > 0 && !((FilterData) filterDataList.get(0)).isDummyData();
    }

    /**
     * Scrolls the strip and tells the host the same index with a zero offset; any exception, such
     * as a failed host cast, is dropped.
     */
    private void scrollToPendingPosition() {
        try {
            scrollFilterList(pendingScrollPosition, 0);
            if (ContextUtils.unwrap(context) instanceof ShoppingMainActivity) {
                ((ShoppingMainActivity) ContextUtils.unwrap(context)).scrollFilterList(pendingScrollPosition, 0, false);
            } else {
                ((ModuleBaseActivity) context).onScrollPositionUpdated(pendingScrollPosition, 0, false);
            }
        } catch (Exception ignore) {}
    }

    private void openHeaderFilterPopup(View view) {
        if (ContextUtils.unwrap(context) instanceof ShoppingMainActivity) {
            ((ShoppingMainActivity) ContextUtils.unwrap(context)).callHeaderFilterPopupBtn(view);
        } else {
            ((ModuleBaseActivity) context).callHeaderFilterPopupBtn(view);
        }
    }

    /**
     * Anchors the popup on emptyContainer, because a deferred open has no tapped view to use.
     */
    private void openDefaultHeaderFilterPopup() {
        if (ContextUtils.unwrap(context) instanceof ShoppingMainActivity) {
            ((ShoppingMainActivity) ContextUtils.unwrap(context)).callHeaderFilterPopupBtn(binding.emptyContainer);
        } else {
            ((ModuleBaseActivity) context).callHeaderFilterPopupBtn(binding.emptyContainer);
        }
    }

    /**
     * Runs as the pending call once data loads, and posts the popup open to the main handler.
     */
    private void openFilterPopupAfterLoad(Handler handler) {
        handler.post(() -> openDefaultHeaderFilterPopup());
    }

    /**
     * Refreshes filterDataList before selecting, so the empty-filter guard in selectFilter checks
     * the loaded data rather than the placeholder.
     */
    private void applyFilterData(String filterId, int filterPos) {
        filterDataList = viewModel.getFilterList();
        select(filterId, filterPos);
    }

    private void deferSelect(Handler handler, String filterId, int filterPos) {
        handler.post(() -> applyFilterData(filterId, filterPos));
    }

    private void deferKeywordSelect(Handler handler, String keyword) {
        handler.post(() -> selectKeyword(keyword));
    }

    @Override
    public void onClick(View view) {
        // A tap on the empty container scrolls to the top and opens the filter popup 100 ms later.
        // Without real data, the open is parked as a pending call.
        if (view == binding.emptyContainer) {
            callback.scrollToCategoryTop();

            Handler handler = new Handler();
            if (hasFilterData()) {
                handler.postDelayed(() -> openHeaderFilterPopup(view), 100);
            } else {
                viewModel.setPendingCallAction(() -> openFilterPopupAfterLoad(handler));
            }
        } else if (view == binding.bottomPanel) {
            // The bottom panel hands the strip's current (index, offset) to the host.
            if (ContextUtils.unwrap(context) instanceof ShoppingMainActivity) {
                ((ShoppingMainActivity) ContextUtils.unwrap(context)).applyScrollPositions(computeVerticalScroll(null, null));
            } else {
                ((ModuleBaseActivity) ContextUtils.unwrap(context)).setRelationPositions(computeVerticalScroll(null, null));
            }
        }
        // The tooltip preference defaults to true. The first click on any wired view, including
        // the badge, more text and title, which have no branch above, hides the tooltip and stores
        // false, so this block runs only once.
        if (AppUtils.getPrefBoolean(context, "filter_tooltip", true)) {
            viewModel.setVisibilityValue(Boolean.FALSE);
            AppUtils.setPrefBoolean(context, "filter_tooltip", false);
        }
    }

    @Override
    public void bindData(List<SectionInfoItem> resultItems) {
        // Only the first item of the list drives this section; a null or empty list leaves
        // sectionItem null.
        SectionInfoItem sectionItem = (resultItems != null && resultItems.size() > 0) ? resultItems.get(0) : null;

        // flagOne is a one-shot reset: both adapters are dropped so bindFilterList rebuilds them
        // from scratch.
        if (viewModel.flagOne) {
            filterAdapter = null;
            colorLensAdapter = null;
            viewModel.flagOne = false;
        }
        if (!"".equals(viewModel.extraFilterTag)) {
            binding.spacer.setVisibility(View.VISIBLE);
        } else {
            binding.spacer.setVisibility(View.GONE);
        }
        // Filter state 21 hides the strip and the selected row; state 19 shows the strip even for
        // small sections.
        if (viewModel.getSearchInfo().getFilterState() == 21) {
            setListVisibility(View.GONE);
            binding.groupSection.setVisibility(View.GONE);
        } else if (viewModel.getSearchInfo().getFilterState() == 19) {
            setListVisibility(View.VISIBLE);
            if (viewModel.selectedFilters.size() > 0) {
                binding.groupSection.setVisibility(View.VISIBLE);
            } else {
                binding.groupSection.setVisibility(View.GONE);
            }
        } else if (sectionItem != null && sectionItem.getCount() < 11 && viewModel.selectedFilters.size() == 0 && "".equalsIgnoreCase(viewModel.getSearchInfo().getPromotion_yn()) && !isSearchOrWelteNor()) {
            if (context instanceof ModuleBaseActivity) {
                setListVisibility(View.GONE);
                binding.groupSection.setVisibility(View.GONE);
            } else if (context instanceof ShoppingMainActivity) {
                setListVisibility(View.VISIBLE);
            }
        } else {
            setListVisibility(View.VISIBLE);
            if (viewModel.selectedFilters.size() > 0) {
                binding.groupSection.setVisibility(View.VISIBLE);
            } else {
                binding.groupSection.setVisibility(View.GONE);
            }
        }

        if (sectionItem != null) {
            updateRelatedVisibility(sectionItem);
        }
        // The one-shot scroll reset runs before rebinding so restored or selected positions apply
        // afterwards. bindFilterList is skipped while the strip is hidden, so hidden sections keep
        // their old adapters.
        resetScrollIfNeeded();
        if (getListVisibility() == View.VISIBLE) {
            bindFilterList();
        }
        // Checked after bindFilterList, because that call may have just shown the selected row;
        // the skip flag hides it for this one bind and is then cleared.
        if (viewModel.isSkipFilterUpdate()) {
            binding.groupSection.setVisibility(View.GONE);
            viewModel.setSkipFilterUpdate(false);
        }

        binding.setSectionInfo(sectionItem);
        binding.setSearchViewModel(viewModel);
        // Flushes the new binding variables immediately so the views match this bind before the
        // next frame.
        binding.executePendingBindings();
    }
}
