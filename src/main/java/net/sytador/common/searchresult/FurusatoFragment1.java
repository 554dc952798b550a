/*
 * Shows a search-result grid for a fixed category code by putting a SearchResultAdapter into the
 * binding's RecyclerView and sending SearchInfo changes through searchViewModel. onActivityCreated
 * builds the first SearchInfo and applies it. Results come back through the SearchResultListener
 * callbacks, mainly onSearchInfoUpdated, which moves the list and may show a count snackbar. When
 * the promotion flag is "Y", direct filter taps are ignored and searches run through the view
 * model's command events, with the host cast to ModuleBaseActivity for filter updates. onResume
 * compares the cached login state and email and calls refreshData when either has changed.
 */
package net.sytador.common.searchresult;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

import app.util2.AppUtils;

import net.sytador.common.AppInitializer;
import net.sytador.common.data.models.module.FilterOrderData;
import net.sytador.common.data.models.module.LensFilterRequest;
import net.sytador.common.data.models.module.SectionInfoItem;
import net.sytador.common.data.preference.LoginPreferences;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.shopping.search.SearchInfo;
import net.sytador.common.views.SnackbarToast;

public class FurusatoFragment1 extends BaseFragment implements SearchResultListener {

    private SearchResultAdapter adapter;

    private AppCompatActivity hostActivity;

    /**
     * Login state and email are captured in onActivityCreated, and onResume compares against them
     * to detect a user switch.
     */
    private boolean cachedFlag;
    private String cachedCode;

    /**
     * A "call" event reruns the search with the SearchInfo captured at setup. A "finish" event
     * hides the host's filter and hands it the view model, but only while refreshEnabled is set,
     * and then clears the flag. Any other event is ignored.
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

    /**
     * Runs 500 ms after onSearchInfoUpdated moves the list, so pendingHide holds only for that
     * window.
     */
    private void clearLoadingFlag() {
        pendingHide = false;
    }

    @Override
    public void onFilterOrderChanged(FilterOrderData item) {
        // Returns early when onAttach found no AppCompatActivity host or when the view model is
        // not yet set.
        if (hostActivity == null || searchViewModel == null) {
            return;
        }
        // Under the promotion flag, the host's filter button is clicked before the view model is
        // pushed to it.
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
        // The helper targets the last filter-span row, one position before the row the layout
        // manager jumps to below. For example, a span count of 4 sends the helper to 3 and the
        // grid to 4.
        scrollHelper.scrollTo(adapter.getFilterSpanCount() - 1);
        if (!loading && !searchViewModel.isLoadingMore()) {
            // Fewer than three results with no extra filter tag marks the filter bar for hiding. A
            // count of 2 with extraFilterTag "" sets pendingHide, while a count of 3 clears it.
            if (((SectionInfoItem) searchViewModel.getSectionInfoLiveData().get()).getCount() < 3 && "".equals(searchViewModel.extraFilterTag)) {
                pendingHide = true;
            } else {
                pendingHide = false;
            }

            ((GridLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(adapter.getFilterSpanCount(), AppUtils.scaleDp(getContext(), 42F));

            // The filter view is hidden only when the promotion position lies beyond the first
            // visible item and pendingHide was just set.
            if (promotionPosition > firstVisiblePosition && pendingHide) {
                filterView.setVisibility(View.GONE);
            }
            // new Handler() binds to the current thread's looper, so this callback must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(FurusatoFragment1.this::clearLoadingFlag, 500L);
        }

        // Both loading flags are reset on every update, even when the list move above was skipped.
        searchViewModel.setLoading(false);
        loading = false;

        // The result-count snackbar appears only when the view model asked for it. Clearing the
        // request afterwards makes it show once per request.
        if (!searchViewModel.isShowingDialog()) {
            return;
        }

        SnackbarToast snackbarToast = new SnackbarToast(getActivity(), getContext());
        // The result count is formatted into a string resource fetched from the host activity.
        snackbarToast.showMessageSnackbar(binding.rootView, String.format(hostActivity.getString(2131886577), ((SectionInfoItem) searchViewModel.getSectionInfoLiveData().get()).getCount()), 0, true);

        searchViewModel.setShowingDialog(false);
    }

    public void notifyActivityRefresh() {
        ((ModuleBaseActivity) hostActivity).clickFilterButton();
    }

    public void requestSearch(SearchInfo searchInfo) {
        searchViewModel.setSearchInfo(searchInfo, this, false);
    }

    @Override
    public void onLoadFinished() {
        ((ModuleBaseActivity) hostActivity).resetFilters();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The "url" argument, or null when there are no arguments, is passed to setupFragment.
        String itemPageUrl = getArguments() != null ? getArguments().getString("url") : null;

        cachedFlag = LoginPreferences.getInstance(getActivity()).isLoggedIn();
        cachedCode = LoginPreferences.getInstance(getActivity()).getUserEmail();
        setupFragment(itemPageUrl);

        // Inside ShoppingMainActivity, an existing adapter is kept and a new one gets no listener.
        // Under any other host, a fresh adapter takes this fragment as its listener.
        if (getActivity() instanceof ShoppingMainActivity) {
            if (adapter == null) {
                adapter = new SearchResultAdapter(searchViewModel, wishViewModel);
            }
        } else {
            adapter = new SearchResultAdapter(searchViewModel, wishViewModel, this);
        }

        // The span lookup needs the binding's layout manager to already be a GridLayoutManager, or
        // the cast fails.
        adapter.setupSpanLookup((GridLayoutManager) binding.recyclerView.getLayoutManager(), getContext());
        binding.recyclerView.setAdapter(adapter);

        if (getArguments() != null) {
            getArguments().getString("url");
        }
        // The first SearchInfo has mostly empty fields plus the fixed category code set below. The
        // command observer later reuses this same instance.
        SearchInfo searchInfo = new SearchInfo("KW", "", "",
                "", "", "", "Y",
                new String[]{"", "", "", ""}, new String[]{"", "", "", ""},
                "", "", "", new ArrayList<>(),
                "0", "N", "", "",
                "", new LensFilterRequest());
        searchInfo.setCategoryCodeStr("120000011");

        searchViewModel.applySearchInfo(searchInfo, this);

        if ("Y".equalsIgnoreCase(AppInitializer.getPromotionFlag())) {
            // Observed with the view lifecycle owner, so the observer is removed when the view is
            // destroyed.
            searchViewModel.getCommandLiveData().observe(getViewLifecycleOwner(), event -> handleEvent(searchInfo, event));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof AppCompatActivity) {
            hostActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter, which lives in a field and may be reused under
        // ShoppingMainActivity, from the view that is going away.
        binding.recyclerView.setAdapter(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The email is compared case-insensitively, and a change in either value reloads data and
        // caches both again. getUserEmail must not return null here, or equalsIgnoreCase throws.
        if (!LoginPreferences.getInstance(getActivity()).getUserEmail().equalsIgnoreCase(cachedCode) ||
                (cachedFlag != LoginPreferences.getInstance(getActivity()).isLoggedIn())) {
            refreshData();
            cachedFlag = LoginPreferences.getInstance(getActivity()).isLoggedIn();
            cachedCode = LoginPreferences.getInstance(getActivity()).getUserEmail();
        }
    }

    @Override
    public void scrollToCategoryTop() {
        // 5: filter row
        ((GridLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(adapter.indexOfViewType(5), AppUtils.scaleDp(getContext(), 38F));
    }

    @Override
    public void onFilterSelected(SearchInfo searchInfo) {
        // With the promotion flag on, filter selection does nothing here, and searches arrive
        // through the "call" command event instead.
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
