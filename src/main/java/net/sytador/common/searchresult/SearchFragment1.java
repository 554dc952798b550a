/*
 * Shows search results in a grid RecyclerView bound to a SearchResultAdapter2 kept in a static
 * field. onActivityCreated builds a keyword SearchInfo from the fragment arguments and hands it to
 * the view model. When the promotion flag is not "Y", the search is requested at once; otherwise
 * the fragment waits for a "call" command. The view model reports back through the
 * SearchResultListener methods, which refresh the adapter, manage scrolling and filter-menu
 * visibility, and pass the view model to the host. The casts require that host to be a
 * ModuleBaseActivity.
 */
package net.sytador.common.searchresult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;

import net.sytador.common.AppInitializer;
import net.sytador.common.R;
import net.sytador.common.data.models.module.FilterOrderData;
import net.sytador.common.data.models.module.FilterToggle;
import net.sytador.common.data.models.module.LensFilterRequest;
import net.sytador.common.data.models.module.SectionInfoItem;
import net.sytador.common.shopping.search.SearchInfo;
import net.sytador.common.views.SnackbarToast;

public class SearchFragment1 extends BaseFragment implements SearchResultListener {

    /**
     * Set in onAttach only when the context is an AppCompatActivity; otherwise it stays null.
     */
    private AppCompatActivity activity;
    private SearchInfo searchInfo;
    /**
     * Because it is static, it outlives this instance and is replaced whenever onActivityCreated
     * runs in any instance.
     */
    public static SearchResultAdapter2 searchResultAdapter;
    /**
     * applyKeywordSearch clears this; while it is false, the next onSearchInfoUpdated scrolls to
     * the top and sets it back to true.
     */
    private boolean firstLoad = true;

    /**
     * Commands are compared case-insensitively. "call" re-runs the search; "finish" pushes the
     * view model to the host only while refreshEnabled is set, then clears it so later "finish"
     * commands do nothing.
     */
    private void handleSearchEvent(String event) {
        if ("call".equalsIgnoreCase(event)) {
            requestSearch(searchInfo);
        } else if ("finish".equalsIgnoreCase(event)) {
            if (refreshEnabled) {
                ((ModuleBaseActivity) activity).setSearchViewModel(searchViewModel);
                ((ModuleBaseActivity) activity).applyFilterViewModel(searchViewModel);
                refreshEnabled = false;
            }
        }
    }


    private void scrollToSectionLater() {
        scrollToCategoryTop();
    }

    /**
     * Stops any fling first so it cannot carry on after the jump to position 0, then zeroes both
     * the helper's and this fragment's scroll offsets.
     */
    private void resetScrollPosition() {
        binding.recyclerView.stopScroll();
        binding.recyclerView.scrollToPosition(0);
        scrollHelper.setScrollPosition(0);
        scrollOffset = 0;
    }

    @Override
    protected void onFilterToggleChanged(FilterToggle filterToggle) {
        try {
            // The filter is applied only for a toggle with a background colour and more than 10
            // results. A count of 10 hides the menu; 11 applies the filter. Any exception, such as
            // missing section info, also hides the menu.
            if (filterToggle != null && AppUtils.isNotEmpty(filterToggle.getFilter_tgl_bg_color())) {
                int totalCount = searchViewModel.getSectionInfo().get().getCount();
                if (totalCount > 10) {
                    applyFilter(filterToggle);
                } else {
                    setMenuVisibility(View.GONE);
                }
            } else {
                setMenuVisibility(View.GONE);
            }
        } catch (Exception e) {
            logging.Logger.d(e);
            setMenuVisibility(View.GONE);
        }
    }

    @Override
    public void onFilterOrderChanged(FilterOrderData filterOrderData) {
        // Skipped before attach, or before the view model exists.
        if (activity == null || searchViewModel == null) {
            return;
        }
        // Redraws the row of view type 5, the same row that scrollToCategoryTop targets.
        searchResultAdapter.notifyItemChanged(searchResultAdapter.indexOfViewType(5));

        if ("Y".equalsIgnoreCase(AppInitializer.getPromotionFlag())) {
            refreshActivityState();
        }

        ((ModuleBaseActivity) activity).setSearchViewModel(searchViewModel);
        ((ModuleBaseActivity) activity).applyFilterViewModel(searchViewModel);

        // Reset before the toggle is evaluated; an inactive toggle, or a failure reading it, hides
        // the menu.
        filterApplied = false;
        try {
            FilterToggle toggle = (FilterToggle) searchViewModel.getFilterToggleLiveDataPackage().getValue();
            if (isToggleActive(toggle)) {
                onFilterToggleChanged(toggle);
            } else {
                setMenuVisibility(View.GONE);
            }
        } catch (Exception e) {
            setMenuVisibility(View.GONE);
        }
    }

    @Override
    public void onSearchInfoUpdated(SearchInfo searchInfo) {
        searchResultAdapter.refreshSearchInfo(searchInfo);

        // With firstLoad true, only the scroll is stopped. After a keyword search it is false, so
        // this update jumps to the top once and restores the flag.
        if (firstLoad) {
            binding.recyclerView.stopScroll();
        } else {
            resetScrollPosition();
            firstLoad = true;
        }

        // flagFour is cleared right after posting, so the section scroll runs 500 ms later, once
        // for each time flagFour is set.
        if (searchViewModel.isScrollToSectionEnabled() && searchViewModel.flagFour) {
            Handler handler = new Handler();
            handler.postDelayed(() -> scrollToSectionLater(), 500);
            searchViewModel.flagFour = false;
        }

        loading = false;

        ((ModuleBaseActivity) activity).setSearchViewModel(searchViewModel);

        // Shows the total result count from the section info in a long snackbar, then clears the
        // flag so the message appears only once.
        if (searchViewModel.isShowingDialog()) {
            new SnackbarToast(getActivity(), getContext()).showMessageSnackbar(binding.snackbarContainer, String.format(activity.getString(R.string.msg_total_count), searchViewModel.getSectionInfo().get().getCount()), Snackbar.LENGTH_LONG, true);
            searchViewModel.setShowingDialog(false);
        }
    }

    public void refreshActivityState() {
        ((ModuleBaseActivity) activity).clickFilterButton();
    }

    /**
     * Submits the view model's current search info, with this fragment as the listener for the
     * result.
     */
    public void requestSearch(SearchInfo _searchInfo) {
        searchViewModel.setSearchInfo(searchViewModel.getCurrentSearchInfo().get(), this, false);
    }

    public void applyKeywordSearch(String keyword, String relatedBgColor, String _gartaVelType) {
        ArrayList<String> list = new ArrayList<>();
        // Starts a fresh keyword search: type "KW", the keyword, relatedBgColor in its slot and an
        // empty lens filter. Only the category code carries over, copied from the view model's
        // category info.
        searchInfo = new SearchInfo(
                "KW",
                keyword,
                "",
                "",
                "",
                "",
                "Y",
                new String[]{"", "", "", ""},
                new String[]{"", "", "", ""},
                "",
                "",
                "",
                list,
                "0",
                "N",
                relatedBgColor,
                "",
                "",
                new LensFilterRequest());
        searchInfo.setCategoryCodeStr(searchViewModel.getCategoryInfo().getCategoryCodeStr());
        searchInfo.setGartaVelType(_gartaVelType);
        searchViewModel.initSearchInfo(activity, searchInfo, this);

        // Without the promotion flag, the search runs now. With it, the scroll, filter list and
        // filter state are reset, the section row is redrawn, and no request is made here.
        if (!"Y".equalsIgnoreCase(AppInitializer.getPromotionFlag())) {
            requestSearch(searchInfo);
        } else {
            resetScrollPosition();

            if (searchViewModel.filterAdapter != null) {
                searchViewModel.setFilterList(new ArrayList<>());
                searchViewModel.filterAdapter.summitList(searchViewModel.getFilterList());
            }
            searchViewModel.resetFilter();
            notifyAdapterSection();
        }

        // Marks the next onSearchInfoUpdated to reset the scroll position.
        firstLoad = false;
        searchViewModel.onSearchPrepared();
    }

    @Override
    public void onLoadFinished() {
        super.onLoadFinished();

        ((ModuleBaseActivity) activity).resetScrollPosition();

        // The result layout replaces the loading layout only when the header is visible.
        if (binding.headerLayout.getVisibility() == View.VISIBLE) {
            binding.loadingLayout.setVisibility(View.GONE);
            binding.resultLayout.setVisibility(View.VISIBLE);
        }
    }

    public void notifyAdapterSection() {
        searchResultAdapter.notifyItemChanged(searchResultAdapter.indexOfViewType(5));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String logger = "GetSectionSearchPage";
        setupFragment(logger);

        // The layout manager must be a GridLayoutManager, or this cast fails.
        searchResultAdapter = new SearchResultAdapter2((GridLayoutManager) binding.recyclerView.getLayoutManager(), searchViewModel, wishViewModel, this, getContext());
        binding.recyclerView.setAdapter(searchResultAdapter);

        // Without arguments, each value is the empty string; with arguments, a missing key yields
        // null.
        String keyword = getArguments() != null ? getArguments().getString("keyword") : "";
        String category = getArguments() != null ? getArguments().getString("category") : "";
        String gartaVelType = getArguments() != null ? getArguments().getString("gartaVelType") : "";
        String promotionYn = getArguments() != null ? getArguments().getString("promotionYn") : "";

        List<String> keywordList = new ArrayList<>();
        keywordList.add(keyword);

        searchInfo = new SearchInfo(
                "KW",
                keyword,
                "",
                "",
                "",
                "",
                "Y",
                new String[]{"", "", "", ""},
                new String[]{"", "", "", ""},
                "",
                "",
                "",
                keywordList, "0", "N", "", "", "", new LensFilterRequest());
        searchInfo.setCategoryCodeStr(category);
        searchInfo.setGartaVelType(gartaVelType);
        searchInfo.setPromotion_yn(promotionYn); // 프로모션 업데이트
        searchInfo.setFilterType("SRP");

        searchViewModel.initSearchInfo(activity, searchInfo, this);
        searchResultAdapter.setSearchInfo(searchInfo);

        // With the promotion flag set, searching waits for view-model commands. These are observed
        // for the view's lifetime and handled by handleSearchEvent.
        if (!"Y".equalsIgnoreCase(AppInitializer.getPromotionFlag())) {
            requestSearch(searchInfo);
        } else {
            searchViewModel.getCommandLiveData().observe(getViewLifecycleOwner(), this::handleSearchEvent);
        }

        searchViewModel.onSearchPrepared();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 999 that carries extras starts a new keyword
        // search.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null)
            applyKeywordSearch(data.getExtras().getString("keyword"), data.getExtras().getString("relatedBgColor"), data.getExtras().getString("gartaVelType"));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if ((context instanceof AppCompatActivity)) {
            activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared adapter only if it is still the one on this fragment's list, so an
        // adapter set by a newer instance is left alone.
        if (binding != null && searchResultAdapter == binding.recyclerView.getAdapter()) {
            searchResultAdapter = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void scrollToCategoryTop() {
        // Scroll to the sort section, offset by the height of the top layout
        int topOffset = 0;
        // Which dimension sets the offset depends on hasSpecialBrand.
        if (searchViewModel.hasSpecialBrand) {
            topOffset = activity.getResources().getDimensionPixelOffset(R.dimen.srp_topayout_height_gcocss_and_spbrand);
        } else {
            topOffset = activity.getResources().getDimensionPixelOffset(R.dimen.srp_topayout_height_all);
        }
        GridLayoutManager mgr = (GridLayoutManager) binding.recyclerView.getLayoutManager();
        // Places the view type 5 row topOffset pixels below the list's top edge.
        mgr.scrollToPositionWithOffset(searchResultAdapter.indexOfViewType(5), topOffset);
    }

    @Override
    public void onFilterSelected(SearchInfo searchInfo) {
        // Always refreshes the adapter and scrolls to the top, but requests a search only when the
        // promotion flag is not "Y".
        this.searchResultAdapter.refreshSearchInfo(searchInfo);
        resetScrollPosition();
        if (!"Y".equalsIgnoreCase(AppInitializer.getPromotionFlag())) {
            requestSearch(searchInfo);
        }
    }

    @Override
    public void onRetry() {
        ((ModuleBaseActivity) activity).reopenFilterPanel();
    }
}
