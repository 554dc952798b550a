/*
 * Drives a search-result filter bar made of a horizontal row of filter tabs, a row of chips for
 * the chosen filters, a color lens strip, a related list, and a popup that shows either one
 * filter's fragment or the full filter sheet. Most state lives in the shared SearchViewModel: the
 * chosen filters, the open popup's tag in extraFilterTag, the adapters, and the category and price
 * fields, which the popup reaches through this view's interface methods. A tab choice flows from
 * setFilterPosition or selectFilter into applyFilterSelection, which marks the tab, opens the
 * matching fragment and mirrors the choice and scroll position to the hosting ShoppingMainActivity
 * or ModuleBaseActivity. Closing goes through removeFilterId, and chip changes go through
 * applySelectedItem. A view model must be attached before setFilterInfoItem runs, since that
 * method decides visibility and builds the adapters through loadFilterData; work that needs
 * unloaded filter data is parked on the view model as a pending action.
 */
package net.sytador.common.module.view;

import app.databinding.SearchResultBinding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.util2.VibratorHelper;
import app.util2.AppUtils;

import app.weltenor.list.ItemSpacingDecoration;
import app.searchresult.adapter.FilterAdapter;
import app.searchresult.adapter.FilterItemAdapter;
import app.searchresult.adapter.FilterSelectAdapter;
import app.searchresult.adapter.RelatedFilterAdapter;
import analytics2.AnalyticsLogger;
import constants.FilterConstants;
import input.KeyboardUtils;
import logging.Logger;

import net.sytador.common.R;
import net.sytador.common.data.models.module.FilterOrderData;
import net.sytador.common.data.models.module.SectionInfoItem;
import net.sytador.common.data.models.searchresult.FilterData;
import net.sytador.common.data.models.searchresult.FilterId;
import net.sytador.common.data.models.searchresult.FilterItemData;
import net.sytador.common.library.utils.CenterScrollLayoutManager;
import net.sytador.common.searchresult.SearchResultListener;
import net.sytador.common.searchresult.ModuleBaseActivity;
import net.sytador.common.searchresult.SearchViewModel;
import net.sytador.common.searchresult.data.FilterSelectItemData;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.shopping.search.SearchInfo;

import org.jetbrains.annotations.NotNull;

import app.context.ContextUtils;

@SuppressLint("ParcelCreator")
public class FilterRelationView extends FrameLayout implements View.OnClickListener, FilterRelationInterface {
	/**
	 * Inflated in initView with this view as its parent, and read by nearly every method, so the
	 * view is unusable if inflation did not happen.
	 */
	public SearchResultBinding binding;

	private boolean isReady = false;
	private ArrayList pendingList = new ArrayList();
	private boolean isFilterVisible = false;
	/**
	 * Stays -1 until setStartPadding is called, and is handed unchanged to every tab and chip
	 * adapter created here, so it must be set before those adapters are built.
	 */
	private int startPadding = -1;
	/**
	 * Computed by updatePopupOffset from the host's available height, and read back by
	 * getTypePosition; it stays 0 until updatePopupOffset succeeds once.
	 */
	private int popupHeight;
	private int screenHeight;
	/**
	 * Holds only the most recently scheduled dismiss, so cancelPendingDismiss can remove that one
	 * and no earlier one.
	 */
	private Runnable pendingDismissRunnable = null;
	private SearchViewModel viewModel;
	private Context context;
	private VibratorHelper popupHelper;
	private RelatedFilterAdapter relatedAdapter;
	private FilterAdapter colorLensAdapter = null;
	private String analyticsTag;
	/**
	 * Copied from the filter order data each time loadFilterData finds a non-empty filter list.
	 */
	public List displayOrder = null;
	private AnalyticsLogger filterAnalyticsManager;
	/**
	 * Raw list of FilterData, taken from the view model in loadFilterData and
	 * reloadFilterAndSelect and replaced with an empty list when the filter bar is hidden;
	 * selectedIndex indexes into it.
	 */
	public List filterList = new ArrayList();
	/**
	 * True while the full filter sheet is open; showFullPopup uses it to toggle, and
	 * removeFilterId clears it on every successful close.
	 */
	private boolean isFullPopupShown = false;
	private FilterData selectedFilter = new FilterData();
	/**
	 * Position of the tab most recently passed to applyFilterSelection; the fragment-opening
	 * methods read filterList at this index.
	 */
	private int selectedIndex = 0;
	private SearchResultListener filterInterface;
	/**
	 * Target computed in applyFilterSelection and applied half a second later by
	 * scrollToPendingPosition.
	 */
	private int scrollTargetPosition = -1;
	private List itemList = new ArrayList();
	private List secondaryList = new ArrayList();


    public FilterRelationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * Runs 300 ms after scheduleDismiss. It drops every chosen filter, hides the chip row,
	 * refreshes the brand fragment if that popup is open, and repaints the tab, filter and chip
	 * adapters before restoring scroll positions.
	 */
	private void onPopupDismissed(Pair pair) {
		viewModel.clearSelectedFilters();
		binding.selectedContainer.setVisibility(View.GONE);
		if (FilterId.BRAND.equalsId(viewModel.extraFilterTag)) {
			binding.filterPopup.refreshBrandFragment();
		}
		if (viewModel.filterAdapter != null) {
			viewModel.filterAdapter.notifyDataSetChanged();
		}
		if (binding.filterList.getAdapter() != null) {
			binding.filterList.getAdapter().notifyDataSetChanged();
		}
		if (viewModel.filterCallback != null) {
			viewModel.filterCallback.notifyDataSetChanged();
		}
		// An empty tag means no popup is open. Otherwise a remove-flagged item with the open
		// popup's id makes clearSelectedFilter refresh that popup's fragment, because its id then
		// equals extraFilterTag.
		if(!"".equals(viewModel.extraFilterTag)) {
			FilterSelectItemData data = new FilterSelectItemData();
			data.setSelectRemove(true);
			data.setId(viewModel.extraFilterTag);
			clearSelectedFilter(data);
		}
		// A null pair re-applies the lists' current positions, which pushes them to the host as
		// well.
		applyActivityScroll(pair);
		applyListScroll(pair);
	}

	/**
	 * Acts as a toggle: a first call tells the host the sheet is visible, flips the arrow, tags
	 * the popup as the full sheet and shows its shadow and overlay, and a second call closes it
	 * through removeFilterId.
	 */
	private void showFullPopup() {
		if (!isFullPopupShown) {
			if (ContextUtils.getActivity(context) instanceof ShoppingMainActivity) {
				((ShoppingMainActivity) ContextUtils.getActivity(context)).setFilterRelationVisible(true, null);
			} else {
				if (context instanceof ModuleBaseActivity) {
					((ModuleBaseActivity) context).setFilterVisible(true);
				}
			}
			binding.expandArrow.setImageResource(R.drawable.icon_arrow_collpase);
			// The "fullPopup" tag routes the close button and hide() into the full-sheet branch of
			// removeFilterId.
			viewModel.extraFilterTag = "fullPopup";
			binding.filterPopup.showPopupFragment(viewModel.getFilterOrderField().get(), this, viewModel.getSearchRequestCache());
			isFullPopupShown = true;
			binding.fullPopupShadow.setVisibility(View.VISIBLE);
			binding.fullPopupOverlay.setVisibility(View.VISIBLE);
			if (viewModel.filterAdapter != null) viewModel.filterAdapter.notifyDataSetChanged();
		} else {
			removeFilterId("fullPopup");
		}
	}

	/**
	 * Adds or removes one on/off filter such as free shipping as a chip, then closes the popup.
	 * The id is matched case-insensitively against the tab list to find the chip's title.
	 */
	private void setFilterSelected(String id, boolean selectRemove) {
		try {
			FilterSelectItemData selectData = new FilterSelectItemData();
			int filterIndex = -1;
			for (int i = 0; i < filterList.size(); i++) {
				if (id.equalsIgnoreCase(((FilterData) filterList.get(i)).getId())) {
					filterIndex = i;
					break;
				}
			}
			// The flag becomes the chip item's select state: applyFilterSelection passes true to
			// add the chip, and removeFilterId passes false to remove it.
			selectData.setSelect(selectRemove);
			selectData.setId(id);
			// When no tab matches, filterIndex is still -1 and get throws, so the catch logs it
			// and nothing is added or closed.
			selectData.setName(((FilterData) filterList.get(filterIndex)).getTitle());
			addSelectItem(selectData);
			// An empty id clears the popup tag and hides the popup without deselecting any tab,
			// because removeFilterId skips deselection for "".
			removeFilterId("");
		} catch (Exception e) {
			Logger.d(e);
		}
	}

	/**
	 * Returns early if a spacing decoration is already attached, so repeated adapter setup never
	 * stacks extra spacing between color lens items.
	 */
	private void addSpacingDecoration() {
		for (int i = 0; i < binding.colorLensList.getItemDecorationCount(); i++) {
			if (binding.colorLensList.getItemDecorationAt(i) instanceof ItemSpacingDecoration)
				return;
		}
		binding.colorLensList.addItemDecoration(new ItemSpacingDecoration());
	}

	/**
	 * Does nothing unless the color lens filter applies. A missing adapter is built first, and an
	 * existing adapter just receives the current color lens items.
	 */
	private void refreshColorLensAdapter() {
		if (viewModel.isColorLensMatched()) {
			if (colorLensAdapter == null) {
				initColorLensAdapter();
			} else {
				colorLensAdapter.submitList(viewModel.getFilterOrderField().get().getColorLensFilter().getItems());
			}
		}
	}

	/**
	 * Needs both the filter order data and its color lens filter. The adapter is assigned before
	 * refreshColorLensAdapter runs, so that call takes its submit branch and loads the items
	 * before the recycler is wired.
	 */
	private void initColorLensAdapter() {
		if (viewModel.getFilterOrderField().get() != null && viewModel.getFilterOrderField().get().getColorLensFilter() != null) {
			if (colorLensAdapter == null) {
				colorLensAdapter = new FilterAdapter(this);
				refreshColorLensAdapter();
				setupColorLensRecycler();
			}
			addSpacingDecoration();
		}
	}

	/**
	 * A pair parked on the view model carries a Boolean throttle flag in first and the chip item
	 * in second. It is replayed as a click and then handed back through onFilterEmpty; a pair
	 * without an item is ignored.
	 */
	private void applyPendingSelection() {
		Pair popupPair = viewModel.consumePendingFilterPair();
		if (popupPair != null && popupPair.second != null) {
			applySelectedItem((FilterSelectItemData) popupPair.second, (Boolean) popupPair.first, true);
			viewModel.onFilterEmpty();
		}
	}

	/**
	 * Captures the tab list's scroll state as (first visible position, pixel offset from the
	 * padded start edge), which is the form scrollToPositionWithOffset takes. For example, item 3
	 * whose decorated start is 40 px in a list with 16 px start padding gives (3, 24). A partly
	 * scrolled-off item gives a negative offset.
	 */
	private Pair getScrollPosition(LinearLayoutManager lmanager, OrientationHelper helper) {
		LinearLayoutManager layoutManager = lmanager != null ? lmanager : (LinearLayoutManager) binding.filterList.getLayoutManager();
		// Either argument may be null; the missing one is built from the tab list's own layout
		// manager.
		OrientationHelper orientationHelper = helper != null ? helper : layoutManager != null ? OrientationHelper.createOrientationHelper(layoutManager, layoutManager.getOrientation()) : null;
		int lastScrollPos = 0;
		int lastScrollOffset = 0;

		try {
			if (layoutManager != null) {
				lastScrollPos = layoutManager.findFirstVisibleItemPosition();

				View v = layoutManager.findViewByPosition(lastScrollPos);
				// With no view at that position, such as in an empty list, this call throws and
				// the catch returns (0, 0).
				int itemStart = orientationHelper.getDecoratedStart(v);
				int paddingStart = binding.filterList.getPaddingStart();

				lastScrollOffset = itemStart - paddingStart;
			}

			return Pair.create(lastScrollPos, lastScrollOffset);
		} catch (Exception e) {
			return Pair.create(0, 0);
		}
	}

	private boolean isFilterActive() {
		// A filter counts as active when display is enabled, or on the WelteNor API when it is
		// enabled by default.
		return viewModel.isDisplayFilterEnabled() || ("GetWelteNorSearchItems".equalsIgnoreCase(viewModel.apiName) && viewModel.isFilterEnabledByDefault());
	}


	/**
	 * Uses a horizontal CenterScrollLayoutManager for the color lens strip; the adapter must
	 * already exist when this runs.
	 */
	private void setupColorLensRecycler() {
		final LinearLayoutManager layoutManager = new CenterScrollLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		binding.colorLensList.setLayoutManager(layoutManager);
		binding.colorLensList.setAdapter(colorLensAdapter);
	}

	/**
	 * Restores the color lens strip and reports its position to a ModuleBaseActivity host; a null
	 * pair is replaced by the strip's current position.
	 */
	private void applyListScroll(Pair pair) {

		final Pair finalPair = pair != null ? pair : getColorScrollPosition();

		scrollColorListTo((int) finalPair.first, (int) finalPair.second);

		if (context instanceof ModuleBaseActivity) {
			((ModuleBaseActivity) context).onScrollPositionChanged((Integer) finalPair.first, (Integer) finalPair.second, true);
		}
	}

	/**
	 * Same as applyListScroll but for the tab list. The position goes to
	 * ShoppingMainActivity.scrollFilterList or to ModuleBaseActivity.onScrollPositionUpdated,
	 * whichever host is present.
	 */
	private void applyActivityScroll(Pair pair) {
		final Pair finalPair = pair != null ? pair : getScrollPosition(null, null);

		scrollFilterListTo((int) finalPair.first, (int) finalPair.second);

		if (ContextUtils.getActivity(context) instanceof ShoppingMainActivity) {
			((ShoppingMainActivity) ContextUtils.getActivity(context)).scrollFilterList((int) finalPair.first, (int) finalPair.second, true);
		} else {
			if (context instanceof ModuleBaseActivity) {
				((ModuleBaseActivity) context).onScrollPositionUpdated((int) finalPair.first, (int) finalPair.second, true);
			}
		}
	}


	/**
	 * False for an empty list and for a list whose first entry is flagged as dummy data, so
	 * placeholder tabs count as not loaded.
	 */
	private boolean hasFilterItems() {
		return hasFilters() && !((FilterData) filterList.get(0)).isDummyData();
	}

	/**
	 * Inflates the layout into this view, wires clicks for the overlay, reset, full-sheet overlay,
	 * thumbnail and close button, and mirrors scrolling of both lists to the host.
	 */
	private void initView(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (inflater != null) {
			binding = SearchResultBinding.inflate(inflater, this, true);
		}
		screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		binding.overlayFrame.setOnClickListener(this);
		binding.resetButton.setOnClickListener(this);
		binding.fullPopupOverlay.setOnClickListener(this);
		binding.thumbnail.setOnClickListener(this);
		ContextUtils.expandTouchArea(binding.thumbnail, 25.0F);
		popupHelper = new VibratorHelper(context);
		binding.closeButton.setOnClickListener(this);
		// The tab list's layout manager comes from the inflated layout; its helper is built once
		// here and reused by every scroll event.
		final LinearLayoutManager layoutManager = (LinearLayoutManager) binding.filterList.getLayoutManager();
		final OrientationHelper helper = OrientationHelper.createOrientationHelper(layoutManager, layoutManager.getOrientation());
		// The host flag gates the mirroring. An event that arrives while the flag is false is not
		// forwarded and sets the flag back to true, so only later events reach the host.
		// ShoppingMainActivity uses isSearchOpen and ModuleBaseActivity uses isTabMode.
		binding.filterList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				Context viewContext = FilterRelationView.this.context;
				if (ContextUtils.getActivity(viewContext) instanceof ShoppingMainActivity) {
					if (((ShoppingMainActivity) ContextUtils.getActivity(viewContext)).isSearchOpen) {
						Pair pair = getScrollPosition(layoutManager, helper);
						((ShoppingMainActivity) ContextUtils.getActivity(viewContext)).scrollFilterList(((int) pair.first), (int) (pair.second), true);
					}
					((ShoppingMainActivity) ContextUtils.getActivity(viewContext)).isSearchOpen = true;
				} else if (viewContext instanceof ModuleBaseActivity) {
					if (((ModuleBaseActivity) viewContext).isTabMode) {
						Pair pair = getScrollPosition(layoutManager, helper);
						((ModuleBaseActivity) viewContext).onScrollPositionUpdated(((int) pair.first), (int) (pair.second), true);
					}
					((ModuleBaseActivity) viewContext).isTabMode = true;
				}
			}
		});

		// Only a ModuleBaseActivity host gets color lens positions, gated by the same isTabMode
		// flag as the tab list.
		binding.colorLensList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				Context viewContext = FilterRelationView.this.context;
				if (viewContext instanceof ModuleBaseActivity) {
					if (((ModuleBaseActivity) viewContext).isTabMode) {
						Pair pair = getColorScrollPosition();
						((ModuleBaseActivity) viewContext).onScrollPositionChanged((int) pair.first, (int) (pair.second), true);
					}
					((ModuleBaseActivity) viewContext).isTabMode = true;
				}
			}
		});
	}

	/**
	 * Same (position, offset) capture as getScrollPosition for the color lens strip. A missing
	 * layout manager, a missing view or any exception yields (0, 0).
	 */
	private Pair<Integer, Integer> getColorScrollPosition() {
		final LinearLayoutManager layoutManager = (LinearLayoutManager) binding.colorLensList.getLayoutManager();
		if (layoutManager == null) {
			return Pair.create(0, 0);
		}

		final OrientationHelper orientationHelper = OrientationHelper.createOrientationHelper(layoutManager, layoutManager.getOrientation());
		try {
			final int firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition();
			final View view = layoutManager.findViewByPosition(firstVisibleItemIndex);
			if (view == null) return Pair.create(0, 0);

			final int itemStartPosition = orientationHelper.getDecoratedStart(view);
			final int paddingStart = binding.colorLensList.getPaddingStart();
			final int viewScrollOffset = itemStartPosition - paddingStart;

			return Pair.create(firstVisibleItemIndex, viewScrollOffset);
		} catch (Exception e) {
			return Pair.create(0, 0);
		}
	}

	/**
	 * Refreshes the popup fragment that belongs to a removed chip, but only when the chip carries
	 * the remove flag and its id matches the open popup's tag. The flag is then cleared so the
	 * same item does not refresh again. Shipping-from and review score both refresh the sort
	 * fragment, because both are shown through showSortFragment.
	 */
	private void clearSelectedFilter(FilterSelectItemData data) {
		if (FilterId.CATEGORY.equalsId(data.getId())) {
			if (data.isSelectRemove() && viewModel.extraFilterTag.equals(data.getId())) {
				applyCategoryFilter(true);
				data.setSelectRemove(false);
			}
		} else if (FilterId.BRAND.equalsId(data.getId())){
			if (data.isSelectRemove() && viewModel.extraFilterTag.equals(data.getId())) {
				binding.filterPopup.refreshBrandFragment();
				data.setSelectRemove(false);
			}
		} else if (FilterId.PRICE.equalsId(data.getId())){
			if (data.isSelectRemove() && viewModel.extraFilterTag.equals(data.getId())){
				binding.filterPopup.refreshPriceFragment();
				data.setSelectRemove(false);
			}
		} else if (FilterId.SHIPPING_FROM.equalsId(data.getId())){
			if (data.isSelectRemove() && viewModel.extraFilterTag.equals(data.getId())){
				binding.filterPopup.refreshSortFragment();
				data.setSelectRemove(false);
			}
		} else if (FilterId.REVIEW_SCORE.equalsId(data.getId())){
			if (data.isSelectRemove() && viewModel.extraFilterTag.equals(data.getId())){
				binding.filterPopup.refreshSortFragment();
				data.setSelectRemove(false);
			}
		}else if (FilterId.FREE_SHIPPING.equalsId(data.getId())){

		}else if (FilterId.SEARCH_SUBKEYWORD.equalsId(data.getId())){

		}
	}

	/**
	 * Anchors the popup's top below the full-sheet anchor when the full sheet is open, and below
	 * the tab anchor otherwise.
	 */
	private void setPopupAnchor(boolean isFullPopup) {
		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.filterPopup.getLayoutParams();
		layoutParams.topToBottom = isFullPopup ? binding.fullPopupAnchor.getId() : binding.tabAnchor.getId();
		binding.filterPopup.setLayoutParams(layoutParams);
	}

	/**
	 * Does nothing when animate is false. Otherwise it scrolls the tab list to
	 * scrollTargetPosition with offset 0 and tells the host; failures are swallowed.
	 */
	private void scrollToPendingPosition(boolean animate) {
		if (animate) {
			try {
				scrollFilterListTo(scrollTargetPosition, 0);
				if (ContextUtils.getActivity(context) instanceof ShoppingMainActivity) {
					((ShoppingMainActivity) ContextUtils.getActivity(context)).scrollFilterList(scrollTargetPosition, 0, true);
				} else {
					if (context instanceof ModuleBaseActivity) {
						((ModuleBaseActivity) context).onScrollPositionUpdated(scrollTargetPosition, 0, true);
					}
				}
			} catch (Exception e) {

			}
		}
	}

	/**
	 * The 100 ms delay matches the delay onClick uses after closing the sub-keyword input.
	 */
	private void postShowFullPopup(Handler handler) {
		handler.postDelayed(() -> showFullPopup(), 100L);
	}

	/**
	 * Re-reads the tab list first, because the parked action runs after the view model has loaded
	 * data this view has not yet picked up.
	 */
	private void reloadFilterAndSelect(String id, int position) {
		filterList = viewModel.getFilterList();
		selectFilter(id, position);
	}

	private void postReloadAndSelect(Handler handler, String id, int position) {
		handler.post(() -> reloadFilterAndSelect(id, position));
	}

	/**
	 * Reports popup open or closed to the view model; the second argument is always false here.
	 */
	private void setPopupState(boolean state) {
		viewModel.showAnyDialog(state, false);
	}

	/**
	 * Only applies when the color lens filter is active. The show-all state shrinks the result
	 * root to 50 dp and hides the title, while the other state uses 114 dp with the title shown,
	 * and the adapter is told which one applies.
	 */
	private void setSimplified(boolean isShowAll) {
		if(viewModel != null && viewModel.isColorLensMatched()) {
			ViewGroup.LayoutParams layoutParams = binding.resultRoot.getLayoutParams();
			if (isShowAll) {
				layoutParams.height = AppUtils.dpToPxContext(context, 50.0f);
				binding.titleText.setVisibility(View.GONE);
			} else {
				layoutParams.height = AppUtils.dpToPxContext(context, 114.0f);
				binding.titleText.setVisibility(View.VISIBLE);
			}
			binding.resultRoot.setLayoutParams(layoutParams);
			if (binding.colorLensList.getAdapter() instanceof FilterAdapter) {
				((FilterAdapter) binding.colorLensList.getAdapter()).setExpanded(isShowAll);
			}
		}
	}

	private void runSearchKeyword(String keyword) {
		applySearchKeyword(keyword);
	}

	/**
	 * Posting defers the keyword to the next loop pass, after the pending color lens action that
	 * triggers it has finished.
	 */
	private void postSearchKeyword(Handler handler, String keyword) {
		handler.post(() -> runSearchKeyword(keyword));
	}

	/**
	 * Marks the current tab as grid when the view model's view type equals 6, then opens the
	 * goods-view fragment for that tab.
	 */
	public void refreshGoodsViewType() {
		((FilterData) filterList.get(selectedIndex)).setGridType(viewModel.getViewTypeField().get() == 6);
		binding.filterPopup.showGoodsViewFragment((FilterData) filterList.get(selectedIndex), this);
	}

	/**
	 * Returns the popup height for "popup" less a top allowance, and the plain height for any
	 * other type. The allowance is 70 dp when expanded. Otherwise it is 22 dp when the API is
	 * GetSectionSearchPage and either there are chosen filters, or the filters are visible and the
	 * chip row is showing. Any other case takes 70 dp.
	 */
	@Override
	public int getTypePosition(String type) {
		if ("popup".equals(type)) {
			int popupOffset;
			if (binding.isExpanded()) {
				popupOffset = AppUtils.dpToPxContext(context, 70.0F);
			} else {
				if ((binding.selectedContainer.getVisibility() == View.GONE && viewModel.selectedFilters.size() == 0) || !viewModel.apiName.equals("GetSectionSearchPage") || !isFilterVisible) {
					if (viewModel.apiName.equals("GetSectionSearchPage") && viewModel.selectedFilters.size() > 0) {
						popupOffset = AppUtils.dpToPxContext(context, 22.0F);
					} else {
						popupOffset = AppUtils.dpToPxContext(context, 70.0F);
					}
				} else {
					popupOffset = AppUtils.dpToPxContext(context, 22.0F);
				}
			}
			return popupHeight - popupOffset;
		} else {
			return popupHeight;
		}
	}

	/**
	 * Always animates the follow-up scroll.
	 */
	public void selectFilter(String id, int position) {
		applyFilterSelection(id, position, true);
	}

	/**
	 * Chooses the tab with this id at this position. It marks the tab, opens its popup fragment or
	 * toggles its chip, scrolls the tab list and forwards the choice to the host. All exceptions
	 * are logged and abandon the rest.
	 */
	public void applyFilterSelection(String id, int position, boolean animate) {
		try {
			// A real filter tab with no items cannot open; it is deselected and a toast is shown.
			// Positions past the end skip this check.
			if (!viewModel.isFilterIdOrGoodsView(id) && filterList.size() > position && !((FilterData) filterList.get(position)).hasItems()) {
				((FilterData) filterList.get(position)).setSelect(false);
				Toast.makeText(context, context.getString(R.string.no_items_to_select), Toast.LENGTH_SHORT).show();
				return;
			}
			if (ContextUtils.getActivity(context) instanceof ShoppingMainActivity) {
                ((ShoppingMainActivity) ContextUtils.getActivity(context)).setPromotionPanelOpen(true);
            } else {
                if (context instanceof ModuleBaseActivity) {
                    ((ModuleBaseActivity) context).setFragmentFilterMode(true);
                }
            }
            // The chip row is shown again if chips exist, since onPopupDismissed may have hidden
            // it.
            if (viewModel.selectedFilters.size() > 0) {
				binding.selectedContainer.setVisibility(View.VISIBLE);
			}
			// An open sub-keyword input on the host is removed and its flag cleared before the new
			// filter takes over.
			if (ContextUtils.getActivity(context) instanceof ShoppingMainActivity) {
				if (((ShoppingMainActivity) ContextUtils.getActivity(context)).isDrawerOpen) {
					((ShoppingMainActivity) ContextUtils.getActivity(context)).clearSubKeywordFilter();
					((ShoppingMainActivity) ContextUtils.getActivity(context)).isDrawerOpen = false;
				}
			} else {
				if (context instanceof ModuleBaseActivity && ((ModuleBaseActivity) context).isKeywordInputShowing) {
					((ModuleBaseActivity) context).removeSearchSubKeyword();
					((ModuleBaseActivity) context).isKeywordInputShowing = false;
				}
			}
			KeyboardUtils.hideKeyboard(context, binding.getRoot());
			// flagThree is set only for the on/off filters on the
			// GetSectionLowestPriceByElasticSearch API, and cleared for every other combination.
			if (viewModel.apiName.equalsIgnoreCase("GetSectionLowestPriceByElasticSearch") && (
					FilterId.FREE_SHIPPING.equalsId(id) ||
					FilterId.OFFICIAL_SHOP.equalsId(id) ||
					FilterId.COUPON_LABEL.equalsId(id) ||
					FilterId.WELTENOR.equalsId(id) ||
					FilterId.GUARANTEE.equalsId(id))) {
				viewModel.flagThree = true;
			} else {
				viewModel.flagThree = false;
			}
			selectedIndex = position;
			viewModel.extraFilterTag = id;
			// Exact id match selects the tab and records it. On/off filter tabs keep their state
			// when another tab is chosen, and every other tab is deselected.
			for (int i = 0; i < filterList.size(); i++) {
				if (((FilterData) filterList.get(i)).getId().equals(id)) {
					((FilterData) filterList.get(i)).setSelect(true);
					selectedFilter = (FilterData) filterList.get(i);
				} else {
					if (FilterId.FREE_SHIPPING.equalsId(((FilterData) filterList.get(i)).getId()) ||
							FilterId.OFFICIAL_SHOP.equalsId(((FilterData) filterList.get(i)).getId()) ||
							FilterId.COUPON_LABEL.equalsId(((FilterData) filterList.get(i)).getId()) ||
							FilterId.WELTENOR.equalsId(((FilterData) filterList.get(i)).getId()) ||
							FilterId.GUARANTEE.equalsId(((FilterData) filterList.get(i)).getId())) {

					} else {
						((FilterData) filterList.get(i)).setSelect(false);
					}
				}
			}
			// Each kind of filter has its own follow-up: sort, price, review score, shipping,
			// goods view, sub-keyword, category and brand open their fragment or input, and on/off
			// filters are added as chips immediately.
			if (FilterId.SORT.equalsId(id)) {
				applySortSelection(position);
			} else if (FilterId.FREE_SHIPPING.equalsId(id)) {
				setFilterSelected(id, true);
			} else if (FilterId.OFFICIAL_SHOP.equalsId(id)) {
				setFilterSelected(id, true);
			} else if (FilterId.COUPON_LABEL.equalsId(id)) {
				setFilterSelected(id, true);
			} else if (FilterId.WELTENOR.equalsId(id)) {
				setFilterSelected(id, true);
			} else if (FilterId.GUARANTEE.equalsId(id)) {
				setFilterSelected(id, true);
			} else if (FilterId.PRICE.equalsId(id)) {
				applyPriceFilter(position);
			} else if (FilterId.REVIEW_SCORE.equalsId(id)) {
				applyReviewScoreFilter(position);
			} else if (FilterId.SHIPPING_FROM.equalsId(id)) {
				applyShippingFilter();
			} else if (FilterId.GOODS_VIEW_TYPE.equalsId(id)) {
				refreshGoodsViewType();
			} else if (FilterId.SEARCH_SUBKEYWORD.equalsId(id)) {
				applySearchSubkeyword();
			} else if (FilterId.CATEGORY.equalsId(id)) {
				applyCategoryFilter(true);
			} else if (FilterId.BRAND.equalsId(id)) {
				applyBrandFilter();
			}
			// Keeps the chosen tab with one neighbour in view. With 10 tabs, position 1 gives 0,
			// position 8 gives 9 (since 8 + 2 >= 10), and position 5 gives 4.
			if (position < 2) {
				scrollTargetPosition = 0;
			} else if (position + 2 >= filterList.size()) {
				scrollTargetPosition = filterList.size() - 1;
			} else {
				scrollTargetPosition = position - 1;
			}
			// Delayed by 500 ms; the animate flag is captured now and checked when the scroll
			// runs.
			new Handler().postDelayed(() -> scrollToPendingPosition(animate), 500L);
			// If the host's field holds "holder", that marker is cleared and this one selection is
			// not forwarded; otherwise the host is told about the tab choice.
			if (ContextUtils.getActivity(context) instanceof ShoppingMainActivity) {
				if ("holder".equals(((ShoppingMainActivity) ContextUtils.getActivity(context)).searchKeyword)) {
					((ShoppingMainActivity) ContextUtils.getActivity(context)).searchKeyword = "";
				} else {
					((ShoppingMainActivity) ContextUtils.getActivity(context)).selectFilterTab(id, position, "tab", animate);
				}
			} else {
				if (context instanceof ModuleBaseActivity) {
					if ("holder".equals(((ModuleBaseActivity) context).tabState)) {
						((ModuleBaseActivity) context).tabState = "";
					} else {
						((ModuleBaseActivity) context).onFilterSelected(id, position, "tab", animate);
					}
				}
			}
		}catch (Exception e){
			Logger.d(e);
		}
	}

	/**
	 * Reads the tab at selectedIndex, which applyFilterSelection has already set to this position.
	 */
	public void applyPriceFilter(int position) {
		binding.filterPopup.showPriceFragment((FilterData) filterList.get(selectedIndex), this);
	}

	public void applyReviewScoreFilter(int position) {
		binding.filterPopup.showSortFragment((FilterData)filterList.get(selectedIndex), false, this);
	}

	/**
	 * Resets the current tab's items so only the first is selected, and sets the tab title to that
	 * item's name, then schedules the dismiss. The dismiss is also scheduled when anything throws.
	 */
	public void resetFilterSelection() {
	    try {
            if (viewModel.getFilterList().size() > 0) {
                List items = viewModel.getFilterList().get(selectedIndex).getItems();
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        if (i == 0) {
                            ((FilterItemData) items.get(i)).setSelect(true);
                        } else {
                            ((FilterItemData) items.get(i)).setSelect(false);
                        }
                    }
                    viewModel.getFilterList().get(selectedIndex).setTitle(((FilterItemData) items.get(0)).getName());
                }
            }
            scheduleDismiss(null);
        }catch (Exception e){
            Logger.d(e);
            scheduleDismiss(null);
        }
	}

	/**
	 * Opens the same fragment as review score. Both pass false, while sort passes true.
	 */
	public void applyShippingFilter() {
		binding.filterPopup.showSortFragment((FilterData)filterList.get(selectedIndex), false, this);
	}

	/**
	 * Marks the change as user-driven, tells the host the filter panel is closed, and runs
	 * onPopupDismissed 300 ms later on the chip row's queue. Without a view model nothing happens.
	 */
	public void scheduleDismiss(Pair pair) {
		if (viewModel != null) {
			viewModel.flagFour = true;
			viewModel.setSkipFilterUpdate(true);
			if (ContextUtils.getActivity(context) instanceof ShoppingMainActivity) {
				((ShoppingMainActivity) ContextUtils.getActivity(context)).setPromotionPanelOpen(false);
			} else {
				if (context instanceof ModuleBaseActivity) {
					((ModuleBaseActivity) context).setFragmentFilterMode(false);
				}
			}
			pendingDismissRunnable = () -> onPopupDismissed(pair);
			binding.selectedContainer.postDelayed(pendingDismissRunnable, 300);
		}
	}

	/**
	 * Opens the single-filter popup: it reports the dialog state, shows the popup anchored to the
	 * full sheet or the tabs, and tells the host to show its header and pending state.
	 */
	@Override
	public void resetFilter() {
		setPopupState(true);
		binding.filterPopup.setVisibility(View.VISIBLE);
		if (isFullPopupShown) {
			binding.fullPopupAnchor.setVisibility(View.VISIBLE);
			setPopupAnchor(true);
		} else {
			setPopupAnchor(false);
		}
		if (ContextUtils.getActivity(context) instanceof ShoppingMainActivity) {
			((ShoppingMainActivity) ContextUtils.getActivity(context)).setPromotionVisible(true);
		} else {
			if (context instanceof ModuleBaseActivity) {
				((ModuleBaseActivity) context).setHeaderVisible(true);
			}
		}
		if (viewModel.filterAdapter != null) viewModel.filterAdapter.notifyDataSetChanged();
		if (binding.filterList.getAdapter() != null) {
			binding.filterList.getAdapter().notifyDataSetChanged();
		}
		if (ContextUtils.getActivity(context) instanceof ShoppingMainActivity) {
			((ShoppingMainActivity) ContextUtils.getActivity(context)).setPromotionPending(true);
		} else {
			if (context instanceof ModuleBaseActivity) {
				((ModuleBaseActivity) context).updateFilterState(true);
			}
		}
	}

	/**
	 * Closes the open popup and undoes the tab's selection. On/off ids remove their chip, and any
	 * close while the full sheet is open also collapses the sheet. Errors still hide the popup.
	 */
	@Override
	public void removeFilterId(String id) {
	    try {
            viewModel.extraFilterTag = "";
            KeyboardUtils.hideKeyboard(context, binding.getRoot());
            // This branch requires the context to be a ModuleBaseActivity.
            if (FilterId.SEARCH_SUBKEYWORD.equalsId(id)) {
				((ModuleBaseActivity) context).setKeywordInputVisible(false, "");
			} else if (FilterId.SORT.equalsId(id)) {
                ((FilterData) filterList.get(selectedIndex)).setSelect(false);
            } else if (FilterId.FREE_SHIPPING.equalsId(id)) {
				setFilterSelected(id, false);
			} else if (FilterId.OFFICIAL_SHOP.equalsId(id)) {
				setFilterSelected(id, false);
			} else if (FilterId.COUPON_LABEL.equalsId(id)) {
				setFilterSelected(id, false);
			} else if (FilterId.WELTENOR.equalsId(id)) {
				setFilterSelected(id, false);
			} else if (FilterId.GUARANTEE.equalsId(id)) {
				setFilterSelected(id, false);
			} else if ("fullPopup".equals(id) || isFullPopupShown) {
                binding.expandArrow.setImageResource(R.drawable.icon_arrow_expand);
                isFullPopupShown = false;
                binding.fullPopupAnchor.setVisibility(View.GONE);
                if (viewModel.filterAdapter != null) viewModel.filterAdapter.notifyDataSetChanged();
                binding.fullPopupShadow.setVisibility(View.GONE);
                binding.fullPopupOverlay.setVisibility(View.GONE);
                if (viewModel.selectedFilters.size() > 0) {
                    binding.selectedContainer.setVisibility(VISIBLE);
                }
                if(viewModel.isColorLensMatched()){
                    binding.resultRoot.setVisibility(View.VISIBLE);
                }

            }
            // Ids "" (from setFilterSelected) and "fullPopup" close without deselecting the
            // current tab.
            if(!"".equals(id) && !"fullPopup".equals(id)) {
                ((FilterData) filterList.get(selectedIndex)).setSelect(false);

            }
            setPopupState(false);
            binding.filterPopup.setVisibility(View.GONE);

            if (ContextUtils.getActivity(context) instanceof ShoppingMainActivity) {
                ((ShoppingMainActivity) ContextUtils.getActivity(context)).setPromotionVisible(false);
                if (viewModel.filterAdapter != null)
                    viewModel.filterAdapter.notifyDataSetChanged();
                ((ShoppingMainActivity) ContextUtils.getActivity(context)).setPromotionPending(false);
                ((ShoppingMainActivity) ContextUtils.getActivity(context)).setPromotionPanelOpen(false);
            } else {
                if (context instanceof ModuleBaseActivity) {
                    ((ModuleBaseActivity) context).setHeaderVisible(false);
                    if (viewModel.filterAdapter != null)
                        viewModel.filterAdapter.notifyDataSetChanged();
                    if (binding.filterList.getAdapter() != null) {
                        binding.filterList.getAdapter().notifyDataSetChanged();
                    }
                    ((ModuleBaseActivity) context).updateFilterState(false);
                    ((ModuleBaseActivity) context).setFragmentFilterMode(false);
                }
            }
            // Cleared again because the branches above skip the full-sheet block whenever an
            // earlier id matched.
            isFullPopupShown = false;
        }catch (Exception e){
            Logger.d(e);
            setPopupState(false);
            binding.filterPopup.setVisibility(View.GONE);
        }
	}

	/**
	 * Applies one chip change from the popup or an on/off tab. Filter chips go through the view
	 * model and refresh the chip row, while sort changes the sort type, reloads and closes. Either
	 * way the device vibrates for 50 ms and the matching tab row is repainted.
	 */
	public void applySelectedItem(FilterSelectItemData data, Boolean throttle, Boolean isClick) {
		viewModel.flagFour = isClick;
		// Choosing anything but sort marks a dialog as showing, which setFilterInfoItem later
		// reads.
		if (data.isSelect()) {
			if (!FilterId.SORT.equalsId(data.getId())) {
				viewModel.setShowingDialog(true);
			}
		}
		if (FilterId.PRICE.equalsId(data.getId())
				|| FilterId.REVIEW_SCORE.equalsId(data.getId())
				|| FilterId.SHIPPING_FROM.equalsId(data.getId())
				|| FilterId.SEARCH_SUBKEYWORD.equalsId(data.getId())
				|| FilterId.CATEGORY.equalsId(data.getId())
				|| FilterId.BRAND.equalsId(data.getId())
				|| FilterId.FREE_SHIPPING.equalsId(data.getId())
				|| FilterId.OFFICIAL_SHOP.equalsId(data.getId())
				|| FilterId.COUPON_LABEL.equalsId(data.getId())
				|| FilterId.WELTENOR.equalsId(data.getId())
				|| FilterId.GUARANTEE.equalsId(data.getId())
				|| FilterId.WEARING_PERIOD.equalsId(data.getId())
				|| FilterId.MODEL.equalsId(data.getId())
				|| FilterId.COLOR.equalsId(data.getId())
				|| FilterId.GDIA.equalsId(data.getId())
				|| FilterId.CURVE.equalsId(data.getId())
				|| FilterId.OPTIONS.equalsId(data.getId())
				|| FilterId.STYLE.equalsId(data.getId())) {
			// Selection and removal both happen in the view model; clearSelectedFilter then
			// refreshes the open fragment for a removal.
			viewModel.applyFilterSelection(data, throttle, context);
			clearSelectedFilter(data);
			if (viewModel.selectedFilters.size() > 0) {
				binding.selectedContainer.setVisibility(View.VISIBLE);
			} else {
				binding.selectedContainer.setVisibility(View.GONE);
				if (FilterId.BRAND.equalsId(viewModel.extraFilterTag)){
					binding.filterPopup.refreshBrandFragment();
				}
			}
			// An existing chip adapter is repainted and scrolled to the last chip, and the first
			// chip creates the adapter.
			if (viewModel.filterCallback != null && binding.selectedList.getAdapter() != null) {
				binding.selectedList.getAdapter().notifyDataSetChanged();
				viewModel.filterCallback.notifyDataSetChanged();
				binding.selectedList.scrollToPosition(viewModel.selectedFilters.size() - 1);
			} else {
				viewModel.filterCallback = new FilterSelectAdapter(context, viewModel, viewModel.selectedFilters, this, startPadding);
				binding.selectedList.setAdapter(viewModel.filterCallback);
			}
		} else if (FilterId.SORT.equalsId(data.getId())) {
			viewModel.getSearchInfo().setSortType(data.getValue());
			viewModel.reloadWithSearchInfo(viewModel.getSearchInfo());
			removeFilterId(data.getId());
		}
		popupHelper.vibrate(50L);
		KeyboardUtils.hideKeyboard(context, binding.getRoot());
		// Finds this id's tab, matched case-insensitively, and repaints only that row. If no tab
		// adapter exists yet, the tab list gets a new one.
		for (int i = 0; i < viewModel.getFilterList().size(); i++) {
			if (data.getId().equalsIgnoreCase((viewModel.getFilterList().get(i).getId()))) {
				if (viewModel.filterAdapter != null) {
					binding.filterList.getAdapter().notifyItemChanged(i);
					viewModel.filterAdapter.notifyItemChanged(i);
				} else {
					viewModel.filterAdapter = new FilterItemAdapter(context, viewModel, filterList, this, startPadding);
					binding.filterList.setAdapter(viewModel.filterAdapter);
				}
				break;
			}
		}
	}

	/**
	 * Marks the sort option whose name equals the tab's current title as selected and every other
	 * option as unselected, so the fragment opens on the active sort.
	 */
	public void applySortSelection(int position) {
		try {
			for (int i = 0; i < ((FilterData) filterList.get(position)).getItems().size(); i++) {

				if (((FilterData) filterList.get(position)).getTitle().equals(((FilterData) filterList.get(position)).getItems().get(i).getName())) {

					((FilterData) filterList.get(position)).getItems().get(i).setSelect(true);
				} else {

					((FilterData) filterList.get(position)).getItems().get(i).setSelect(false);
				}
			}
			binding.filterPopup.showSortFragment((FilterData) filterList.get(selectedIndex), true, this);
		} catch (Exception e) {
			Logger.d(e);
		}
	}

	/**
	 * Shows the host's keyword input prefilled with the tab's value instead of a popup. It
	 * requires a ModuleBaseActivity context and an existing tab adapter.
	 */
	public void applySearchSubkeyword() {
		setPopupState(true);
		((ModuleBaseActivity) context).setKeywordInputVisible(true, ((FilterData) filterList.get(selectedIndex)).getValue());
		binding.filterPopup.setVisibility(View.GONE);
		((ModuleBaseActivity) context).setHeaderVisible(true);
		viewModel.filterAdapter.notifyDataSetChanged();
	}

	/**
	 * Counterpart of scrollFilterListTo for the color lens strip; does nothing without a layout
	 * manager.
	 */
	public void scrollColorListTo(int position, int offset) {
		LinearLayoutManager layoutManager = (LinearLayoutManager) binding.colorLensList.getLayoutManager();
		if (layoutManager != null) {
			layoutManager.scrollToPositionWithOffset(position, offset);
		}
	}

	/**
	 * Stops a scheduled onPopupDismissed, if the latest one has not run yet.
	 */
	public void cancelPendingDismiss() {
		if (pendingDismissRunnable != null) {
			binding.selectedContainer.removeCallbacks(pendingDismissRunnable);
		}
	}


	/**
	 * Exact, case-sensitive match against the chosen chips, whereas setFilterSelected matches tab
	 * ids ignoring case.
	 */
	@Override
	public boolean isFilterSelected(String filterId) {
		boolean isSelected = false;
		for (int i = 0; i < viewModel.selectedFilters.size(); i++) {
			if (filterId.equals(((FilterSelectItemData) viewModel.selectedFilters.get(i)).getId())) {
				isSelected = true;
				break;
			}
		}
		return isSelected;
	}

	/**
	 * Adds up fixed allowances and asks the host for the height left over. An API-specific
	 * allowance comes first (62, 58 or 51), then 48 when expanded, 48 for a visible chip row on
	 * GetSectionSearchPage, and always 51. For example, expanded GetSectionSearchPage with chips
	 * gives 62 + 48 + 48 + 51 = 209, and a plain other API gives 51 + 51 = 102.
	 */
	public void updatePopupOffset() {
		try {
			List offsets = new ArrayList<>();
			if (viewModel.apiName.equals("GetSectionSearchPage")) {
				offsets.add(62);
			} else if (viewModel.apiName.equals("GetWelteNorSearchItems")) {
				offsets.add(58);
			} else {
				offsets.add(51);
			}
			if (binding.isExpanded()) {
				offsets.add(48);
			}
			if (binding.selectedContainer.getVisibility() == View.VISIBLE && viewModel.apiName.equals("GetSectionSearchPage")) {
				offsets.add(48);
			}

			offsets.add(51);
			int offset = 0;
			Iterator iterator = offsets.iterator();

			while (iterator.hasNext()) {
				offset += (Integer) iterator.next();
			}

			if (ContextUtils.getActivity(context) instanceof ShoppingMainActivity) {
				popupHeight = AppUtils.getAvailableHeight((ShoppingMainActivity) ContextUtils.getActivity(context), offset);
			} else {
				if (context instanceof ModuleBaseActivity) {
					popupHeight = AppUtils.getAvailableHeight((ModuleBaseActivity) context, offset);
				}
			}
		} catch (Exception e) {
			Logger.d(e);
		}
	}

	/**
	 * Runs the overlay branch of onClick as if tapped.
	 */
	public void performFilterClick() {
		binding.overlayFrame.performClick();
	}

	/**
	 * Closes whatever popup the current tag names.
	 */
	public void refreshCurrentFilter() {
		removeFilterId(viewModel.extraFilterTag);
	}


	/**
	 * Picks up the view model's tab list and, when it is non-empty, records display order and
	 * whether filters are shown. It builds or repaints the tab, color lens and chip adapters, and
	 * gives the popup its host activity. Pending selections are replayed even when the list is
	 * empty.
	 */
	public void loadFilterData() {
		filterList = viewModel.getFilterList();
		if (filterList.size() > 0) {
			FilterOrderData data = viewModel.getFilterOrderField().get();
			// Throws if filter data is missing, since every later step depends on it.
			Objects.requireNonNull(data);
			displayOrder = data.getDisplayOrder();
			if (FilterConstants.FILTER_VISIBLE_VALUE.equals(viewModel.getFilterOrderField().get().getFilterHidden())) {
				isFilterVisible = true;
			} else {
				isFilterVisible = false;
			}
			if (isFilterVisible) {
				if (binding.filterList.getAdapter() != null && viewModel.filterAdapter != null) {
					viewModel.filterAdapter.notifyDataSetChanged();
				} else {
					// A first build, with no tab adapter yet, starts from no chosen filters and no
					// chip adapter.
					if (viewModel.filterAdapter == null) {
						resetSelectedItems();
						viewModel.filterCallback = null;
					}
					viewModel.filterAdapter = new FilterItemAdapter(context, viewModel, filterList, this, startPadding);
					binding.filterList.setAdapter(viewModel.filterAdapter);
					binding.filterList.scrollToPosition(0);
					if (viewModel.isColorLensMatched()) {
						initColorLensAdapter();
						binding.colorLensList.scrollToPosition(0);
						if (context instanceof ModuleBaseActivity) {
							getSearchViewModel().flagTwo = true;
						}
					}
					// Chips that survived from a previous load get an adapter if they lack one, so
					// the row can show them.
					if(viewModel.selectedFilters.isEmpty()) {
						binding.selectedContainer.setVisibility(View.GONE);
					} else {
						if (binding.selectedList.getAdapter() == null || viewModel.filterCallback == null) {
							viewModel.filterCallback = new FilterSelectAdapter(context, viewModel, viewModel.selectedFilters, this, startPadding);
							binding.selectedList.setAdapter(viewModel.filterCallback);
						}
						binding.selectedContainer.setVisibility(View.VISIBLE);
					}
				}
			}
			if (ContextUtils.getActivity(context) instanceof ShoppingMainActivity) {
				binding.filterPopup.setActivity((ShoppingMainActivity) ContextUtils.getActivity(context));
			} else {
				if (context instanceof ModuleBaseActivity) {
					binding.filterPopup.setActivity((ModuleBaseActivity) context);
				}
			}
		}
		applyPendingSelection();
	}

	public void scrollFilterListTo(int position, int offset) {
		LinearLayoutManager layoutManager = (LinearLayoutManager) binding.filterList.getLayoutManager();
		if (layoutManager != null) {
			layoutManager.scrollToPositionWithOffset(position, offset);
		}
	}

	/**
	 * True for a list that holds only placeholder entries too; hasFilterItems excludes those.
	 */
	public boolean hasFilters() {
		return filterList.size() > 0;
	}

	/**
	 * Also replaces the context, which setFilterViewModel leaves unchanged.
	 */
	public void attachViewModel(SearchViewModel searchViewModel, Context context) {
		this.viewModel = searchViewModel;
		this.binding.setSearchViewModel(searchViewModel);
		this.context = context;
	}

	public void resetSelectedItems() {
		viewModel.selectedFilters = new ArrayList<>();
	}

	@Override
	@NotNull
	public List<FilterSelectItemData> getBrandItemArr() {
		return viewModel.selectedBrandItems;
	}

	/**
	 * These category position accessors read and write view model fields directly, so the popup's
	 * category fragment and this view share one set of indices.
	 */
	@Override
	public int getCateLcPos() {
		return viewModel.selectedCategoryIndex;
	}

	@Override
	public int getCateMcPos() {
		return viewModel.selectedSubCategoryIndex;
	}

	@Override
	public int getCateNmLcPos() {
		return viewModel.lastCategoryIndex;
	}

	@Override
	public int getCateNmMcPos() {
		return viewModel.lastSubCategoryIndex;
	}

	@Override
	public int getCateNmScPos() {
		return viewModel.lastSubSubCategoryIndex;
	}

	@NotNull
	public String getCateNmType() {
		return viewModel.sortCode;
	}

	@Override
	public int getCateScPos() {
		return viewModel.selectedSubSubCategoryIndex;
	}

	@Override
	@NotNull
	public String getCateType() {
		return viewModel.selectedCategoryCode;
	}

	@Override
	public boolean getFullPopupState() {
		return isFullPopupShown;
	}

	@Override
	@NotNull
	public String getPriceMax() {
		return viewModel.maxPriceText;
	}

	@Override
	@NotNull
	public String getPriceMin() {
		return viewModel.minPriceText;
	}

	@Override
	@NotNull
	public SearchInfo getSearchInfoData() {
		return viewModel.getSearchInfo();
	}

	@Override
	@NotNull
	public SearchViewModel getSearchViewModel() {
		return viewModel;
	}

	@Override
	@NotNull
	public List<FilterSelectItemData> getShippingItemArr() {
		return viewModel.selectedShippingFromItems;
	}

	public void showBrandFilter() {
		binding.filterPopup.filterBrandFragment.resetSearch(true);
	}

	/**
	 * The overlay closes any sub-keyword input, refreshes the host, then opens the full sheet
	 * after 0 or 100 ms, or parks the open until filter data loads. Reset schedules a dismiss,
	 * close shuts the current popup, and the thumbnail toggles the full sheet.
	 */
	@Override
	public void onClick(View view) {
		if (view == binding.overlayFrame) {
			KeyboardUtils.hideKeyboard(context, binding.getRoot());
			int delay = 0;
			if (ContextUtils.getActivity(context) instanceof ShoppingMainActivity) {
				if (((ShoppingMainActivity) ContextUtils.getActivity(context)).isDrawerOpen) {
					((ShoppingMainActivity) ContextUtils.getActivity(context)).clearSubKeywordFilter();
					((ShoppingMainActivity) ContextUtils.getActivity(context)).isDrawerOpen = false;
					delay = 100;
				}
				((ShoppingMainActivity) ContextUtils.getActivity(context)).refreshPromotion();
			} else {
				if (context instanceof ModuleBaseActivity) {
					if (((ModuleBaseActivity) context).isKeywordInputShowing) {
						((ModuleBaseActivity) context).removeSearchSubKeyword();
						((ModuleBaseActivity) context).isKeywordInputShowing = false;
						delay = 100;
					}
					((ModuleBaseActivity) context).refreshCurrentFragment();
				}
			}
			Handler handler = new Handler();
			if (hasFilterItems()) {
				handler.postDelayed(this::showFullPopup, delay);
			} else {
				// With no real tabs yet, the open is parked on the view model and later posted
				// with a 100 ms delay.
				viewModel.setPendingCallAction(() -> postShowFullPopup(handler));
			}
		} else if (view == binding.resetButton) {
			scheduleDismiss(null);
		} else if (view == binding.closeButton) {
			removeFilterId(viewModel.extraFilterTag);
		} else if (view == binding.thumbnail) {
			showFullPopup();
		}
		// The tooltip preference defaults to true, so the first click of any kind hides the
		// tooltip and stores false; later clicks skip this.
		if (AppUtils.getPrefBoolean(context, "filter_tooltip", true)) {
			viewModel.setVisibilityValue(false);
			AppUtils.setPrefBoolean(context, "filter_tooltip", false);
		}
	}

	/**
	 * Stored as text exactly as the price fragment supplies it.
	 */
	@Override
	public void setPriceRange(String minPrice, String maxPrice) {
		viewModel.minPriceText = minPrice;
		viewModel.maxPriceText = maxPrice;
	}


	/**
	 * Posts the keyword to the view model unless the color lens data is empty, in which case a
	 * toast is shown.
	 */
	public void applySearchKeyword(String keyword) {
		try {
			if (viewModel.isColorLensEmpty()) {
				Toast.makeText(context, context.getString(R.string.no_items_to_select), Toast.LENGTH_SHORT).show();
				return;
			}
			viewModel.postKeyword(keyword);
		}catch (Exception e){
			Logger.d(e);
		}
	}

	/**
	 * When color lens data is not loaded yet, the keyword is parked and later posted. The
	 * emptiness check is then repeated inside applySearchKeyword when it runs.
	 */
	@Override
	public void addFilterId(String id) {
		final Handler handler = new Handler();
		if (viewModel.isColorLensEmpty()) {
			viewModel.setPendingColorLensAction(() -> postSearchKeyword(handler, id));
		} else {
			applySearchKeyword(id);
		}
	}

	public void setAnalytics(String id) {
		this.analyticsTag = id;
	}


	@Override
	public void setCateLcPos(int i) {
		viewModel.selectedCategoryIndex = i;
	}

	@Override
	public void setCateMcPos(int i) {
		viewModel.selectedSubCategoryIndex = i;
	}

	@Override
	public void setCateNmLcPos(int i) {
		viewModel.lastCategoryIndex = i;
	}

	@Override
	public void setCateNmMcPos(int i) {
		viewModel.lastSubCategoryIndex = i;
	}

	@Override
	public void setCateNmScPos(int i) {
		viewModel.lastSubSubCategoryIndex = i;
	}

	public void setCateNmType(@NotNull String str) {
		viewModel.sortCode = str;
	}

	@Override
	public void setCateScPos(int i) {
		viewModel.selectedSubSubCategoryIndex = i;
	}

	@Override
	public void setCateType(@NotNull String str) {
		viewModel.selectedCategoryCode = str;
	}

	/**
	 * Android's View.VISIBLE is 0 and View.GONE is 8. The given state applies only when the color
	 * lens filter is active; otherwise the result root is always hidden.
	 */
	public void setColorLensFilterState(int state) {
		if(viewModel != null && viewModel.isColorLensMatched()) {
			binding.resultRoot.setVisibility(state);
		} else {
			binding.resultRoot.setVisibility(View.GONE);
		}
	}

	public void setFilterAnalyticsManager(AnalyticsLogger manager) {
		filterAnalyticsManager = manager;
	}

	/**
	 * Decides what the filter area shows for a section, then loads or clears the tabs and sizes
	 * the popup. Nothing but the overlay and simplified layout steps runs without both a view
	 * model and info, or without search info.
	 */
	public void setFilterInfoItem(SectionInfoItem info) {
		if (viewModel != null && info != null) {
			binding.filterRoot.setVisibility(View.VISIBLE);
			binding.setSearchViewModel(viewModel);
			binding.setSectionInfo(info);
			binding.executePendingBindings();
			if (viewModel.getSearchInfo() != null) {
                // Filter state 21 hides the color lens, bar and chips. State 19 shows them, with
                // chips only when some are chosen.
                if (viewModel.getSearchInfo().getFilterState() == 21) {
                    setColorLensFilterState(8);
                    binding.filterBar.setVisibility(View.GONE);
                    binding.selectedContainer.setVisibility(View.GONE);
                } else if (viewModel.getSearchInfo().getFilterState() == 19) {
                    setColorLensFilterState(0);
                    binding.filterBar.setVisibility(View.VISIBLE);
                    if (viewModel.selectedFilters.size() > 0) {
                        binding.selectedContainer.setVisibility(View.VISIBLE);
                    } else
                        binding.selectedContainer.setVisibility(View.GONE);
                } else {
                    // Small results (fewer than 11 items) with no chips, an empty promotion value
                    // and no active filter hide everything for a ModuleBaseActivity host but keep
                    // the bar for ShoppingMainActivity.
                    if (info.getCount() < 11 && viewModel.selectedFilters.size() == 0 && "".equalsIgnoreCase(viewModel.getSearchInfo().getPromotion_yn()) && !isFilterActive()) {
                        if (context instanceof ModuleBaseActivity) {
                            setColorLensFilterState(8);
                            binding.filterBar.setVisibility(View.GONE);
                            binding.selectedContainer.setVisibility(View.GONE);
                        } else if (ContextUtils.getActivity(context) instanceof ShoppingMainActivity) {
                            setColorLensFilterState(0);
                            binding.filterBar.setVisibility(View.VISIBLE);
                        }
                    } else {
                        setColorLensFilterState(0);
                        binding.filterBar.setVisibility(View.VISIBLE);
                        if (viewModel.selectedFilters.size() > 0) {
                            binding.selectedContainer.setVisibility(View.VISIBLE);
                        } else
                            binding.selectedContainer.setVisibility(View.GONE);
                    }
                }
                // Runs before loadFilterData, so the expanded flag used by getTypePosition and
                // updatePopupOffset is current.
                setRelationData(info);
                // A hidden bar empties the tab list, so hasFilterItems turns false and tab choices
                // are parked until data loads.
                if (binding.filterBar.getVisibility() == View.VISIBLE) {
                    loadFilterData();
                } else {
                    filterList = new ArrayList();
                }


                // With more items pending and no popup open, a ModuleBaseActivity host without an
                // expanded search hides the whole filter area.
                if ("GetSectionSearchPage".equalsIgnoreCase(viewModel.apiName) && viewModel.hasMoreItems() && binding.filterPopup.getVisibility() == View.GONE) {
                    if (context instanceof ModuleBaseActivity) {
                        if (!((ModuleBaseActivity) context).hasExpandedSearch()) {
                            setColorLensFilterState(8);
                            binding.filterBar.setVisibility(View.GONE);
                            binding.selectedContainer.setVisibility(View.GONE);
                        }

                    }

                }


                boolean clearSelection = viewModel.filterOrderChanged;
                // filterOrderChanged forces the hide check even when selections or a dialog are
                // present.
                boolean showFilters = (!viewModel.flagFour && !viewModel.isShowingDialog() && viewModel.selectedFilters.size() == 0) || clearSelection;
                // Applies only on GetSectionSearchPage with color lens data in a
                // ModuleBaseActivity when no more items are pending.
                if ("GetSectionSearchPage".equalsIgnoreCase(viewModel.apiName) && viewModel.isColorLensMatched() && context instanceof ModuleBaseActivity && showFilters && !viewModel.hasMoreItems()) {
                    setColorLensFilterState(8);
                    binding.filterBar.setVisibility(View.GONE);
                    binding.selectedContainer.setVisibility(View.GONE);
                }
                // Recomputed last, since it reads the bar's expanded state and the chip row's
                // visibility set above.
                updatePopupOffset();
            }
		}

		// A ShoppingMainActivity host never shows the overlay or its divider.
		if (ContextUtils.getActivity(context) instanceof ShoppingMainActivity) {
			binding.overlayFrame.setVisibility(View.GONE);
			binding.overlayDivider.setVisibility(View.GONE);
		}

		// Only ever passes true for color lens sections, so those use the compact 50 dp layout.
		if(viewModel != null) {
			setSimplified(viewModel.isColorLensMatched());
		}
	}

	public void setFilterInterface(SearchResultListener listener) {
		filterInterface = listener;
	}

	public void setFilterViewModel(SearchViewModel searchViewModel) {
		this.viewModel = searchViewModel;
		this.binding.setSearchViewModel(searchViewModel);
	}

	/**
	 * A non-empty related list expands the bar and fills a horizontal list with a fresh adapter. A
	 * null or empty list collapses the bar and hides the list.
	 */
	public void setRelationData(SectionInfoItem info) {
		if (info.getRelated() != null && info.getRelated().size() > 0) {
			info.setRelated(true);
			binding.setExpanded(true);
			binding.resultList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
			// The listener passed here is whatever setFilterInterface stored before this call.
			relatedAdapter = new RelatedFilterAdapter(context, viewModel, info.getRelated(), info.getRelatedList(), filterInterface);
			binding.resultList.setAdapter(relatedAdapter);
			binding.resultList.setVisibility(View.VISIBLE);

		} else {
			info.setRelated(false);
			binding.setExpanded(false);
			binding.resultList.setVisibility(View.GONE);
		}
	}


	/**
	 * Replaces every chosen filter with the popup's list. Each item is applied throttled, then the
	 * chip row is rebuilt, the search reloads and the device vibrates; a non-empty result also
	 * marks a dialog as showing.
	 */
	@Override
	public void setSelectPopupData(@NotNull List<FilterSelectItemData> list) {
		viewModel.flagFour = true;
		viewModel.clearFilterLists();
		for (int i = 0; i < list.size(); i++) {
			viewModel.applyFilterSelection(list.get(i), true, context);
		}
		if (viewModel.selectedFilters.size() > 0) {
			binding.selectedContainer.setVisibility(View.VISIBLE);
			viewModel.setShowingDialog(true);
		} else
			binding.selectedContainer.setVisibility(View.GONE);
		viewModel.filterCallback = new FilterSelectAdapter(context, viewModel, viewModel.selectedFilters, this, startPadding);
		binding.selectedList.setAdapter(viewModel.filterCallback);
		viewModel.reloadWithSearchInfo(viewModel.getSearchInfo());
		popupHelper.vibrate(50L);
	}

	public void setStartPadding(int padding) {
		startPadding = padding;
	}

	public void applyBrandFilter() {
		binding.filterPopup.showBrandFragment((FilterData) filterList.get(selectedIndex), this);
	}

	/**
	 * Counts as an unthrottled user click.
	 */
	@Override
	public void addSelectItem(FilterSelectItemData data) {
		applySelectedItem(data, false, true);
	}

	/**
	 * The reset flag is passed through to the category fragment.
	 */
	public void applyCategoryFilter(boolean reset) {
		binding.filterPopup.showCategoryFragment((FilterData) filterList.get(selectedIndex), this, reset);
	}

	@Override
	public void setFilterPosition(String id, int position) {
		final Handler handler = new Handler();
		// Filter data is loaded first when neither the filter list nor this filter id is ready yet
		if (!hasFilterItems() && !viewModel.isFilterIdOrGoodsView(id)) {
			// The parked action posts a reload of the tab list followed by the selection.
			viewModel.setPendingCallAction(() -> postReloadAndSelect(handler, id, position));
		} else {
			selectFilter(id, position);
		}
	}

	/**
	 * Zero means the flattened form holds no special objects such as file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {

	}

	/** Closes whichever filter popup is open, as a click outside it does. */
	public void hide() {
		// Without a view model nothing is closed.
		if (viewModel != null) removeFilterId(viewModel.extraFilterTag);
	}
}
