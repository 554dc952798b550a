/*
 * Shows a grid of beauty sections fed by a search view model, with pull-to-refresh, a back-to-top
 * button, jumps to sections and a bottom filter tab owned by the host ShoppingMainActivity.
 * onAttach stores the host; onActivityCreated reads the category and gender arguments and calls
 * initViews, which wires the timer, scroll listeners, adapter, live-data observer and search info.
 * Visibility changes arrive through onBarStateChanged, which uses maybeRefresh to reload when 30
 * minutes have passed or the login state or user email has changed, then starts or stops the
 * refresh timer. A timer result of "0" schedules delayed sort retries until three have run. Most
 * host calls cast hostActivity to ShoppingMainActivity, so the fragment expects that host.
 */
package net.sytador.common.main.beauty;

import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import input.DelayedRunner;

import net.sytador.common.data.models.module.FilterOrderData;
import net.sytador.common.data.models.module.FilterToggle;
import net.sytador.common.data.preference.LoginPreferences;
import net.sytador.common.main.BackToTopScrollListener;
import net.sytador.common.main.MainScrollCallback;
import net.sytador.common.main.TimeSale.TimeSaleTimer;
import net.sytador.common.module.data.BeautyData;
import net.sytador.common.module.view.BeautyStateCallback;
import net.sytador.common.searchresult.BaseFragment;
import net.sytador.common.searchresult.SearchResultListener;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.shopping.search.SearchInfo;

import app.util3.ConfigUtils;
import app.context.ContextUtils;
import logging.Logger;
import app.util2.AppUtils;

public class BeautyFragment2 extends BaseFragment implements MainScrollCallback, SearchResultListener, BeautyStateCallback {
    private BeautyAdapter beautyAdapter;
    private AppCompatActivity hostActivity;
    private GridLayoutManager gridLayoutManager;
    private TimeSaleTimer refreshTimer;
    /**
     * Counts sort retries started by a timer result of "0". onRetryResult stops scheduling at 3,
     * and clearPendingTimer resets the count to 0 when the fragment is hidden.
     */
    private int retryCount = 0;
    /**
     * reloadSearch sends this to the view model only when filterType is nonzero.
     */
    public String sortOrder = "";
    public int filterType = 0;
    public boolean sectionLoaded = false;
    public String defaultSortCode = "1";
    public int pageIndex = 0;
    public boolean filterApplied2 = false;
    /**
     * Set once a toggle with a nonempty background color has been bound and never reset in this
     * class. updateBarVisibility requires it before showing the bottom tab.
     */
    boolean hasFilterToggle = false;
    private SearchInfo searchInfo;
    /**
     * Default category, replaced by the "ctg" argument when that is nonempty. It is passed to
     * initViews and to changeSortByPrd.
     */
    private String categoryCode = "2";
    /**
     * Pushed to the view model at init, on every reload and on every retry.
     */
    private String sortType = "4";
    public HashMap filterMap = new HashMap();
    public BeautyData beautyData;
    private LinearSmoothScroller smoothScroller;
    public boolean bestTabActive = false;

    public List pendingItems = new ArrayList();
    public HashMap extraParams = new HashMap();
    public boolean refreshPending = false;
    private Handler uiHandler = new Handler();

    /**
     * Held in a field so the same listener instance is registered with the timer, which initViews
     * creates once per fragment.
     */
    private TimeSaleTimer.TickListener timerListener = (result -> onRetryResult(result));
    /**
     * 30 * 60 * 1000 = 1,800,000 ms. onBarStateChanged forces a refresh when more time than this
     * has passed since lastRefreshTime.
     */
    protected final int refreshIntervalMs = 30 * 60 * 1000;
    CompositeDisposable searchRepository = new CompositeDisposable();
    /**
     * Snapshot of the login state and user email. onBarStateChanged compares the current
     * preferences against it to detect a login or account change, and refreshPreferences updates
     * it after each comparison.
     */
    protected boolean savedLoginState;
    protected String savedUserId;
    /**
     * Starting at 0 makes the first visible check see a very large elapsed time (now minus 0
     * exceeds 1,800,000), so the first showing always refreshes.
     */
    protected long lastRefreshTime = 0;
    /**
     * Written only by onBarStateChanged; read by the refresh, timer and resume logic.
     */
    protected boolean visibleToUser = false;

    /**
     * SNAP_TO_START aligns the target item with the top of the list instead of scrolling only
     * until it becomes visible. This must run before scrollToBestTab or scrollToSection use
     * smoothScroller; initViews keeps that order.
     */
    private void initSmoothScroller() {
        smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
    }

    /**
     * Runs only while the activity flag scrollToAllSection is set. The listener stays registered
     * through every layout until section 37 has a position above 0. It then scrolls, removes
     * itself and clears the flag, so the jump happens once per flag.
     */
    private void scrollToBestTab() {
        ShoppingMainActivity activity = (ShoppingMainActivity) hostActivity;

        if (activity.isScrollToAllSection()) {
            binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (beautyAdapter.getPositionOfSection(37) > 0) {
                        // Posting defers the scroll until the current layout callback has
                        // returned. The listener is removed only inside the posted task.
                        uiHandler.postDelayed(() -> { scrollToTargetPosition(); }, 1);
                    }
                }

                // Declared inside the anonymous listener so that
                // removeOnGlobalLayoutListener(this) removes this listener and not the fragment.
                private void scrollToTargetPosition() {
                    smoothScroller.setTargetPosition(beautyAdapter.getPositionOfSection(37));
                    binding.recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
                    binding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    ((ShoppingMainActivity) hostActivity).setScrollToAllSection(false);
                }
            });
        }
    }

    /**
     * Returns without wiring anything when there is no activity. Order matters: the span lookup is
     * attached to the grid manager before the adapter is set, and initSmoothScroller runs before
     * scrollToBestTab, which may scroll with it.
     */
    private void initViews(String ctgCode, String sex) {
        if (getActivity() == null) return;

        // The timer survives view recreation, so its listener is added only on the first call.
        if (refreshTimer == null) {
            refreshTimer = new TimeSaleTimer(searchRepository);
            refreshTimer.addListener(timerListener);    //리스너 등록해주고
        }

        // A new back-to-top helper is created and added on every call; scrollHelper always refers
        // to the latest one.
        scrollHelper = new BackToTopScrollListener(getContext(), this, binding.recyclerView, binding.topButton);
        binding.recyclerView.addOnScrollListener(scrollHelper);   //스크롤 리스너를 사용하기 위해서

        // Cached for updateBarVisibility. The cast assumes the layout uses a GridLayoutManager.
        gridLayoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Re-evaluates the bottom tab each time scrolling starts, settles or stops.
                updateBarVisibility();
            }
        });

        setupFragment("GetSectionBeautyGroup2");

        beautyAdapter.setupSpanLookup((GridLayoutManager) binding.recyclerView.getLayoutManager(), getContext());
        binding.recyclerView.setAdapter(beautyAdapter);

        // Sets the search type only when the view model holds none, so an existing value is kept.
        if(searchViewModel.getSearchTypeData().getValue()==null) {
            searchViewModel.setSearchType(ctgCode, null);
        }

        // Tied to the view lifecycle so delivery stops when the view is destroyed. Each emission
        // is stored for getBeautyData and reloadSearch and pushed into the adapter.
        searchViewModel.getBeautyDataLiveData().observe(getViewLifecycleOwner(), data -> onDataLoaded(data));
        binding.swipeLayout.setOnRefreshListener(() -> onRefreshRequested());
        // Carries only the category. reloadSearch reapplies this same object.
        searchInfo = new SearchInfo();
        searchInfo.setCtg(ctgCode);
        searchViewModel.applySearchInfo(searchInfo, this);
        searchViewModel.setSortType(sortType);
        binding.beautyTabView.setBestTabInterface(this);

        initSmoothScroller();
        scrollToBestTab();
    }

    /**
     * Keeps the latest emission so getBeautyData and reloadSearch can read it.
     */
    private void onDataLoaded(BeautyData data) {
        beautyData = data;
        beautyAdapter.updateBeautyData(data);
    }

    /**
     * With loading set, the next onSearchInfoUpdated does not jump to section 5 and clears the
     * flag, so pull-to-refresh keeps the current scroll position.
     */
    private void onRefreshRequested() {
        loading = true;
        reloadSearch();
    }

    private void retryLoad() {
        searchViewModel.setSortType(sortType);
        retryCount++;
    }

    /**
     * Only the exact result "0" schedules retries, and only while fewer than 3 have run. For
     * example, at retryCount 2 a retry is scheduled, the count becomes 3, and later "0" results do
     * nothing. Exceptions are logged and swallowed.
     */
    private void onRetryResult(String result) {
        try {
            if ("0".equals(result) && retryCount < 3) {
                DelayedRunner.runDelayed(() -> retryLoad(), binding.swipeLayout, new Long[]{1000L, 2000L, 3000L});
            }
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    private void stopRecyclerScroll() {
        binding.recyclerView.stopScroll();
    }

    /**
     * Acts only after at least one retry. When the filter header is visible it drops every pending
     * callback on that header's handler and stops the swipe animation. It then resets the count so
     * a later "0" can retry again.
     */
    private void clearPendingTimer() {
        if (retryCount > 0) {       //리트라이 중인 상태였다면
            if (binding.filterHeader.getRoot().getVisibility() == View.VISIBLE) {
                binding.filterHeader.getRoot().getHandler().removeCallbacksAndMessages(null);
                if (swipeHelper != null)
                    swipeHelper.stopAnimation();
            }

            retryCount = 0;
        }
    }

    /**
     * When hidden, it clears retry state. When visible, it marks this as the current fragment and
     * refreshes if the timer has finished. In both cases it ends by matching the timer to the
     * visibility.
     */
    private void updateRefreshState() {
        if (!visibleToUser) {
            clearPendingTimer();
        } else {
            ((ShoppingMainActivity) ContextUtils.findActivity(this)).currentFragment = this;

            boolean timerExpired = refreshTimer != null && refreshTimer.isFinished();
            maybeRefresh(timerExpired);
        }

        setTimerActive(visibleToUser);
    }


    /**
     * The bottom tab is shown only when three things hold: the list is scrolled to within 2 items
     * of section 5, section 5 has a nonzero position, and a filter toggle was bound. For example,
     * with section 5 at position 10, the tab shows once the first visible position is 8 or more.
     * Before layout, it waits for one layout and re-checks only if the list has moved past 0.
     */
    private void updateBarVisibility() {
        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) before any child is
        // laid out, which routes to the wait-for-layout branch.
        if (gridLayoutManager.findFirstVisibleItemPosition() >= 0) {
            if (gridLayoutManager.findFirstVisibleItemPosition() + 2 >= beautyAdapter.getPositionOfSection(5) && beautyAdapter.getPositionOfSection(5) != 0 && hasFilterToggle) {
                ((ShoppingMainActivity) hostActivity).setBottomTabVisibility(View.VISIBLE);
            } else {
                ((ShoppingMainActivity) hostActivity).setBottomTabVisibility(View.GONE);
            }
        } else {
            // One-shot listener: it removes itself after the first layout whether or not it
            // re-checks.
            binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (gridLayoutManager.findFirstVisibleItemPosition() > 0)
                        updateBarVisibility();
                    binding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }


    /**
     * Does nothing until initViews has created the timer.
     */
    private void setTimerActive(boolean active) {
        if (refreshTimer != null) {
            if (active) {
                refreshTimer.start();
            } else {
                refreshTimer.stop();
            }
        }
    }

    @Override
    protected void setMenuVisibility(int i) {
        ((ShoppingMainActivity) hostActivity).setBottomTabVisibility(i);
    }

    /**
     * A toggle is usable only with a nonempty background color. hasFilterToggle is set after the
     * bind call, so a bind that throws leaves it false, and the tab is hidden.
     */
    @Override
    protected void onFilterToggleChanged(FilterToggle filterToggle) {
        try {
            if (filterToggle != null && AppUtils.isNotEmpty(filterToggle.getFilter_tgl_bg_color())) {
                ((ShoppingMainActivity) hostActivity).bindFilterToggle(filterToggle, searchViewModel);
                hasFilterToggle = true;
            } else {
                setMenuVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.d(e);
            setMenuVisibility(View.GONE);
        }
    }


    /**
     * Targets two items above the section start, clamped at 0. For example, a section at 10
     * scrolls to 8, and a section at 1 scrolls to max(0, -1) = 0.
     */
    public void scrollToSection(int sectionCode) {
        smoothScroller.setTargetPosition(Math.max(0, beautyAdapter.getPositionOfSection(sectionCode) - 2));
        binding.recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    /**
     * When shown, it marks this fragment current, updates the tab and login state, and decides
     * whether to refresh. When hidden, it stops scrolling and clears pending handler work. It then
     * may run a keyword search and finally calls updateRefreshState.
     */
    @Override
    public void onBarStateChanged(boolean isMenuVisible, int bottomMargin) {
        this.visibleToUser = isMenuVisible;

        if (visibleToUser) {
            if (ContextUtils.findActivity(this) instanceof ShoppingMainActivity) {
                ((ShoppingMainActivity) ContextUtils.findActivity(this)).currentFragment = this;
                updateBarVisibility();
                ((ShoppingMainActivity) ContextUtils.findActivity(this)).refreshLoginState();
            }

            if (scrollHelper != null) scrollHelper.updateTopButton();

            boolean loggedIn = LoginPreferences.getInstance(getActivity()).isLoggedIn();
            boolean timeoutExpired = (System.currentTimeMillis() - lastRefreshTime) > refreshIntervalMs;
            boolean loginChanged = savedLoginState != loggedIn;

            // savedUserId starts as null and equalsIgnoreCase(null) returns false, so the negated
            // check forces a refresh until refreshPreferences has stored an email.
            maybeRefresh(timeoutExpired || loginChanged
                    || !LoginPreferences.getInstance(getActivity()).getUserEmail().equalsIgnoreCase(savedUserId));
            // Runs after the comparison so the next call compares against the state seen now.
            refreshPreferences();

            // On tablets the best-tab jump is retried on every showing; on other devices it runs
            // only from initViews.
            if (ConfigUtils.isTablet(hostActivity)) {
                scrollToBestTab();
            }
        }

        //화면에서 없어졌을 경우에는 동작 멈춤
        if (binding != null && !visibleToUser) {
            // Posted so stopScroll runs on the view's message queue after the current work.
            binding.recyclerView.post(() -> stopRecyclerScroll());
            handler.removeCallbacksAndMessages(null);
        }

        // The delayed search runs only when both categoryKey and initialKeyword are nonempty,
        // using the view model's current keyword.
        if (visibleToUser && searchViewModel != null) {
            if (!TextUtils.isEmpty(categoryKey) && !TextUtils.isEmpty(initialKeyword)) {
                String keywordValue = (String) searchViewModel.getKeyword().get();
                delayedSearch(initialKeyword, keywordValue, categoryKey, bottomMargin);
            }
        }

        // Kept last so the timer follows the visibility just stored.
        updateRefreshState();
    }


    @Override
    public void onFilterOrderChanged(FilterOrderData filterOrderData) {
        if (hostActivity != null && searchViewModel != null)
            ((ShoppingMainActivity) hostActivity).showFilterOrder(searchViewModel);
    }

    /**
     * Jumps to section 5 with a scaled zero offset unless a pull-to-refresh set loading. loading
     * is cleared on every call, and the back-to-top helper is given section 5's position as its
     * offset.
     */
    @Override
    public void onSearchInfoUpdated(SearchInfo info) {
        binding.recyclerView.stopScroll();
        if (loading == false) {

            ((GridLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(beautyAdapter.getPositionOfSection(5), AppUtils.scaleDp(getContext(), 0));
        }
        loading = false;

        scrollHelper.setScrollOffset(beautyAdapter.getPositionOfSection(5));
    }

    @Override
    public BeautyData getBeautyData() {
        return beautyData;
    }

    @Override
    public void onFilterSelected(SearchInfo info) {
        search(info);
    }

    public void search(SearchInfo info) {
        searchViewModel.setSearchInfo(info, this, false);
    }

    @Override
    public void onRetry() {
        ((ShoppingMainActivity) hostActivity).openFilter();
    }

    @Override
    public void setChecked(boolean value) {
        this.bestTabActive = value;
    }

    @Override
    public boolean isChecked() {
        return this.bestTabActive;
    }

    @Override
    public HashMap getParamMap() {
        return this.filterMap;
    }

    /**
     * The index is used as a section code for scrollToSection.
     */
    @Override
    public void setSelectedIndex(int setType) {
        scrollToSection(setType);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Snapshot taken before the first visibility check so a login change can be detected.
        savedLoginState = LoginPreferences.getInstance(getActivity()).isLoggedIn();
        // Gender mapping: default "W"; "F" in any case gives "W"; any other nonempty value gives
        // "M". For example, "m" gives "M", and an empty value keeps "W".
        String gender = "W";
        if (getArguments() != null) {
            String ctgCode = getArguments().getString("ctg");
            String genderValue = getArguments().getString("gender");

            if (!TextUtils.isEmpty(ctgCode)) {
                categoryCode = ctgCode;
            }

            if (!TextUtils.isEmpty(genderValue)) {
                if ("F".equalsIgnoreCase(genderValue)) {
                    gender = "W";
                } else {
                    gender = "M";
                }
            }
        }

        initViews(categoryCode, gender);
    }

    @Override
    public void onLoadFinished() {
        ((ShoppingMainActivity) hostActivity).resetFilters();
    }

    /**
     * The product sort change is applied only once beautyData has been loaded. The sort order is
     * applied only when filterType is nonzero.
     */
    public void reloadSearch() {
        // Reapplies the searchInfo object built in initViews.
        searchViewModel.applySearchInfo(searchInfo, this);

        searchViewModel.setSortType(sortType);
        if (filterType != 0)
            searchViewModel.setSortOrder(sortOrder);

        sectionLoaded = true;

        if (beautyData != null && beautyData.getPrdValue() != null)
            searchViewModel.changeSortByPrd(categoryCode, beautyData.getPrdValue());

        if (beautyData != null && beautyData.getPrdValue() != null)
            searchViewModel.changeSortByPrd(categoryCode, beautyData.getPrdValue());

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any other context leaves hostActivity null.
        if (context instanceof AppCompatActivity) {
            hostActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null && binding.recyclerView != null) {
            // Detaches the adapter so the recycler no longer holds it once the view is destroyed.
            binding.recyclerView.setAdapter(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is not restarted in onResume except on tablets, where onBarStateChanged
        // reaches updateRefreshState, and that restarts it when visibleToUser is true.
        setTimerActive(false);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // On tablets, rerun the visibility handling when resumed
        if (ConfigUtils.isTablet(hostActivity)) {
            // Replays the stored visibility with a bottom margin of 0.
            onBarStateChanged(visibleToUser, 0);
        }
    }

    /**
     * With a view model present and isTimeout true, it refreshes unconditionally. In any other
     * case it refreshes only when visible and the timer exists and has finished. For example,
     * isTimeout false, visible and timer finished gives a refresh.
     */
    public void maybeRefresh(boolean isTimeout) {
        if (searchViewModel == null || !isTimeout) {
            if (!visibleToUser) return;
            if (refreshTimer == null || !refreshTimer.isFinished()) return;
        }

        // Stamped before refreshData so the 30-minute window counts from this refresh.
        lastRefreshTime = System.currentTimeMillis();
        refreshData();
    }

    public void refreshPreferences() {
        savedLoginState = LoginPreferences.getInstance(getActivity()).isLoggedIn();
        savedUserId = LoginPreferences.getInstance(getActivity()).getUserEmail();
    }
}
