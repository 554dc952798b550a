/*
 * Shows search results for one group code, read from the "groupCode" argument, through a
 * SearchResultAdapter in the binding's RecyclerView. onActivityCreated applies a GROUP-type
 * SearchInfo and observes filter clicks, which it turns into app routes. It also shows or hides
 * emptyView by scroll position and then requests promotion info. The SearchResultListener
 * callbacks push filter state to the host, cast to ModuleBaseActivity, and move the list after
 * each search update. A promotion flag of "Y" turns off direct filter selection in favour of the
 * view model's command events.
 */
package net.sytador.common.searchresult;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;

import logging.Logger;

import net.sytador.common.AppInitializer;
import net.sytador.common.data.models.module.FilterOrderData;
import net.sytador.common.data.models.module.FilterToggle;
import net.sytador.common.data.models.module.SectionInfoItem;
import net.sytador.common.shopping.search.SearchInfo;
import net.sytador.common.views.SnackbarToast;

public class GroupFragment1 extends BaseFragment implements SearchResultListener {

    private SearchResultAdapter adapter;

    private AppCompatActivity hostActivity;
    /**
     * Set once a filter toggle with a background color has been applied, and emptyView is shown on
     * scroll only after that.
     */
    boolean hasFilterToggle = false;
    /**
     * Read in onActivityCreated and added to every filter route built from SearchInfo.
     */
    private String groupCode;

    /**
     * Builds a route from the filter number and the current group code. For example, filter number
     * 7 with group "1" ends the route in filter_no=7&g=1. Nothing happens while the fragment has
     * no activity.
     */
    private void openFilterUrlFromInfo(SearchInfo filterInfo) {
        if (getActivity() != null) {
            String url = "qoo10://GetSectionCategoryFilter?filter_no=" + filterInfo.getFilterNo() + "&g=" + groupCode;
            AppUtils.routeUrlSimple(getActivity(), url);
        }
    }

    /**
     * Routes a URL that arrives complete. It is ignored when the fragment has no activity.
     */
    private void openFilterUrl(String url) {
        if (getActivity() != null) {
            AppUtils.routeUrlSimple(getActivity(), url);
        }
    }

    /**
     * A "call" event reruns the search with the captured SearchInfo. A "finish" event hides the
     * host's filter and hands it the view model once per refreshEnabled. Other events do nothing.
     */
    private void handleEvent(SearchInfo searchInfo, String event) {
        if ("call".equalsIgnoreCase(event)) {
            requestSearch(searchInfo);
        } else if ("finish".equalsIgnoreCase(event)) {

            if (refreshEnabled) {
                ((ModuleBaseActivity) hostActivity).setFilterVisible(false);

                ((ModuleBaseActivity) hostActivity).setSearchViewModel(searchViewModel);
                ((ModuleBaseActivity) hostActivity).applyFilterViewModel(searchViewModel);

                refreshEnabled = false;
            }
        }
    }

    private void clearLoadingFlag() {
        pendingHide = false;
    }

    /**
     * The toggle is applied only when it has a non-empty background color. The menu is hidden in
     * every branch, including when applying throws, and the exception is only logged.
     */
    @Override
    protected void onFilterToggleChanged(FilterToggle item) {
        try {
            if (item != null && AppUtils.isNotEmpty(item.getFilter_tgl_bg_color())) {
                applyFilter(item);
                setMenuVisibility(View.GONE);
                hasFilterToggle = true;
            } else {
                setMenuVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.d(e);
            setMenuVisibility(View.GONE);
        }
    }

    @Override
    public void onFilterOrderChanged(FilterOrderData item) {
        // Returns early when onAttach kept no AppCompatActivity host or when the view model is not
        // yet set.
        if (hostActivity == null || searchViewModel == null) {
            return;
        }
        if ("Y".equalsIgnoreCase(AppInitializer.getPromotionFlag())) {
            notifyActivityRefresh();
        }

        ((ModuleBaseActivity) hostActivity).setSearchViewModel(searchViewModel);
        ((ModuleBaseActivity) hostActivity).applyFilterViewModel(searchViewModel);
        filterApplied = false;
    }

    @Override
    public void onSearchInfoUpdated(SearchInfo searchInfo) {
        adapter.onSearchInfoChanged(searchInfo);

        binding.recyclerView.stopScroll();
        // The list is moved only when no load is in progress, and this branch also makes the
        // host's filter visible.
        if (!loading) {
            // Fewer than three results with an empty extra filter tag mark the filter bar for
            // hiding. A count of 2 sets pendingHide, while a count of 5 clears it.
            if (((SectionInfoItem) searchViewModel.getSectionInfoLiveData().get()).getCount() < 3 && "".equals(searchViewModel.extraFilterTag)) {
                pendingHide = true;
            } else {
                pendingHide = false;
            }

            ((GridLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(adapter.getFilterSpanCount(), AppUtils.scaleDp(getContext(), 38F));
            ((ModuleBaseActivity) hostActivity).setFilterVisible(true);
            if (promotionPosition > firstVisiblePosition && pendingHide) {
                filterView.setVisibility(View.GONE);
            }
            // new Handler() uses the current thread's looper, so this must run on a looper thread
            // such as the main thread.
            new Handler().postDelayed(GroupFragment1.this::clearLoadingFlag, 500L);

        }

        // Unlike the list jump above, these two steps run on every update, and the helper targets
        // the filter-span position itself.
        loading = false;
        scrollHelper.scrollTo(adapter.getFilterSpanCount());

        // The count snackbar is shown only on request, and the request is cleared so it appears
        // once.
        if (!searchViewModel.isShowingDialog()) {
            return;
        }

        SnackbarToast snackbarToast = new SnackbarToast(getActivity(), getContext());
        snackbarToast.showMessageSnackbar(binding.rootView, String.format(hostActivity.getString(2131886577), ((SectionInfoItem) searchViewModel.getSectionInfoLiveData().get()).getCount()), 0, true);

        searchViewModel.setShowingDialog(false);
    }

    public void notifyActivityRefresh() {
        ((ModuleBaseActivity) hostActivity).clickFilterButton();
    }

    public void requestSearch(SearchInfo searchInfo) {
        searchViewModel.setSearchInfo(searchInfo, this, false);
    }

    /**
     * After the base handling, the host's scroll position is reset. While emptyView is visible,
     * the header is hidden and the footer is shown.
     */
    @Override
    public void onLoadFinished() {
        super.onLoadFinished();

        ((ModuleBaseActivity) hostActivity).resetScrollPosition();
        if (binding.emptyView.getVisibility() == View.VISIBLE) {
            binding.headerView.setVisibility(View.GONE);
            binding.footerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setupFragment gets a fixed string here rather than a value from the arguments.
        setupFragment("GetSectionGroup");
        adapter = new SearchResultAdapter(searchViewModel, wishViewModel, this);

        adapter.setupSpanLookup((GridLayoutManager) binding.recyclerView.getLayoutManager(), getContext());
        binding.recyclerView.setAdapter(adapter);

        // Falls back to "1" only when there are no arguments at all. A Bundle that lacks the key
        // yields null instead.
        groupCode = getArguments() != null ? getArguments().getString("groupCode") : "1";

        SearchInfo searchInfo = new SearchInfo();
        searchInfo.setCtg(groupCode);
        searchInfo.setFilterType("GROUP");

        searchViewModel.applySearchInfo(searchInfo, this);
        final GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
        // On each scroll-state change, emptyView is shown only when three things hold: the last
        // visible position minus one reaches the filter span count, that count is not zero, and a
        // toggle was applied. With a span count of 4, the last visible position must be 5 or more.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (layoutManager.findLastVisibleItemPosition() - 1 >= adapter.getFilterSpanCount() && adapter.getFilterSpanCount() != 0 && hasFilterToggle) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyView.setVisibility(View.GONE);
                }
            }
        });
        // Filter clicks arrive either as SearchInfo or as a ready URL, and both are observed for
        // the view's lifetime.
        searchViewModel.getFilterClickInfo().observe(getViewLifecycleOwner(), this::openFilterUrlFromInfo);
        searchViewModel.getFilterClickUrl().observe(getViewLifecycleOwner(), this::openFilterUrl);

        if ("Y".equalsIgnoreCase(AppInitializer.getPromotionFlag())) {
            searchViewModel.getCommandLiveData().observe(getViewLifecycleOwner(), event -> handleEvent(searchInfo, event));
        }

        // Requested last, once the adapter, search info and observers are all set up.
        searchViewModel.loadPromotionInfo();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only an AppCompatActivity host is kept. Any other context leaves hostActivity null,
        // which makes onFilterOrderChanged return early.
        if (context instanceof AppCompatActivity) {
            hostActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public void scrollToCategoryTop() {
        // 5: filter row
        ((GridLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(adapter.indexOfViewType(5), AppUtils.scaleDp(getContext(), 38F));
    }

    @Override
    public void onFilterSelected(SearchInfo searchInfo) {
        // With the promotion flag on, selection is ignored here, and searches come through the
        // "call" command event.
        if ("Y".equalsIgnoreCase(AppInitializer.getPromotionFlag())) {
            return;
        }

        requestSearch(searchInfo);
    }

    @Override
    public void onRetry() {
        ((ModuleBaseActivity) hostActivity).reopenFilterPanel();
    }
}
