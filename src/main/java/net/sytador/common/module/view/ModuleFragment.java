/*
 * Base fragment for a scrolling module list: it inflates a RecyclerView layout, obtains an
 * activity-scoped ModuleViewModel and WishViewModel, and reacts to their LiveData by updating the
 * adapter, scrolling, routing URLs, showing dialogs and sending analytics. Visibility is driven
 * from outside through onBarStateChanged, which sets isFragmentVisible, resets the impression
 * flag, recomputes the date fields and may reload data; most observers do nothing while the
 * fragment is hidden. Setup order matters: onCreate builds the item decoration, onCreateView
 * inflates and wires the binding, and onActivityCreated caches login state and runs initView.
 * initViewModel is left to subclasses and needs the binding and view lifecycle to exist. One
 * Handler carries delayed page-view tracking and is cleared on hide and pause.
 */
package net.sytador.common.module.view;

import logging.Logger;
import app.binding.adapter.SpacingItemDecoration;
import app.binding.adapter.ModuleItems;
import app.databinding.ModuleSortBinding;
import app.event.NavigationDTOWithAnim;
import app.session.ReferrerDataManager;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.GroupSheetDialog;
import app.ui.dialog.WishNameDialog;
import app.util2.AppUtils;
import app.util2.AccessLogger;
import app.util2.EventHolder;
import app.util3.ConfigUtils;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics2.AnalyticsLogger;

import app.context.ContextUtils;



import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import kotlin.jvm.functions.Function1;

import net.sytador.common.R;
import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.data.preference.LoginPreferences;
import net.sytador.common.main.BackToTopScrollListener;
import net.sytador.common.main.MainScrollCallback;
import net.sytador.common.main.SlideViewHelper;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.views.TextRefreshAnimator;

public abstract class ModuleFragment extends Hilt_ModuleFragment implements MainScrollCallback {
    /**
     * Fixed by the first non-empty analytics value (onAnalyticsNameChanged ignores later ones);
     * impression logging is skipped while it is empty.
     */
    public String analyticsName;

    protected ModuleSortBinding binding;
    protected ModuleViewModel viewModel;
    protected WishViewModel wishViewModel;
    private BackToTopScrollListener scrollStateHelper;
    protected AnalyticsLogger trackingManager;
    AccessLogger trackingHelper;
    protected SlideViewHelper headerController;
    protected TextRefreshAnimator loadingView;
    /**
     * Pixel height the list must clear at the top: main tab height inside ShoppingMainActivity,
     * otherwise the search sub header height; set in initView.
     */
    protected int contentTopOffset;
    Application application;
    /**
     * Turns a keyword into the factory used to create that keyword's ModuleViewModel.
     */
    Function1<String, ViewModelProvider.Factory> viewModelFactoryProvider;
    ViewModelProvider.Factory viewModelFactory;

    private SpacingItemDecoration itemDecoration;
    protected String lastUserId; // 마지막으로 읽은 user 상태.
    protected boolean lastLoginState; // 마지막으로 읽은 로그인 상태.

    private boolean isTablet;
    /**
     * 1,800,000 ms is 30 minutes; the best seller page reloads when more time than this has passed
     * since lastRefreshTimeMillis.
     */
    protected final int refreshIntervalMillis = 1800000;
    /**
     * While this stays 0, the elapsed time computed in onBarStateChanged is the whole epoch time
     * and always exceeds the interval.
     */
    protected long lastRefreshTimeMillis = 0;
    /**
     * Set by onBarStateChanged, and forced true in initView outside ShoppingMainActivity; dialogs,
     * impressions and scroll jumps are skipped while false.
     */
    protected boolean isFragmentVisible = false;
    /**
     * removeCallbacksAndMessages(null) is used on it, so every pending runnable on this handler is
     * cancelled at once, not just the latest.
     */
    private Handler handler = new Handler();
    /**
     * Keeps the first non-empty banner title; onBarStateChanged replays it through
     * scheduleFilterUpdate each time the fragment is shown with analyticsName set.
     */
    private String pendingTitle;
    /**
     * Measured header height; when it exceeds the list's scroll offset on show, the header is slid
     * back into view.
     */
    private int headerHeight;
    protected int cachedHeaderHeight = 0; // 캐시된 헤더 높이
    public long baseTimeMillis;
    /**
     * Current date as yyyy-MM-dd in the fixed zone, refreshed on every show.
     */
    public String sessionKey = null;

    /**
     * Day of month only ("dd"), for example "05", in the fixed zone.
     */
    public String todayDate = null;
    public String todayDay = null;
    public int currentHour = 0;
    public int currentMinute = 0;
    public int pageCount = 0;
    public TimeZone timeZone = null;
    /**
     * Date one calendar day ahead of now, formatted as yyyy-MM-dd in the fixed zone.
     */
    public String tomorrowDate = null;


    /**
     * Wraps prefetchAround so it can be queued by runAfterScrollIdle once the list stops.
     */
    private Runnable createScrollRunnable(final GridLayoutManager layoutManager, final int position) {
        return () -> prefetchAround(layoutManager, position);
    }

    /**
     * Adapter index of the first item with view type 0, or -1 without an adapter; callers treat -1
     * as nothing to scroll to.
     */
    private int getFirstItemPosition() {
        ModuleRecyclerAdapter adapter = (ModuleRecyclerAdapter) binding.recyclerView.getAdapter();
        if (adapter != null) {
            return adapter.indexOfViewType(0);
        }

        return -1;
    }

    private void scrollToPositionDelayed(int position, boolean isSmooth) {
        // Posted so the jump runs after any pending layout pass of the RecyclerView.
        binding.recyclerView.post(() -> scrollToPositionWithHeader(position, isSmooth));
    }

    /**
     * Refreshes the view holder at position only when the jump landed near it: first visible
     * equals position or position-1, the list is at the top, or the next item has view type 17.
     * Example: position 12 with first visible 11 refreshes; first visible 8 does not. A null
     * adapter or out-of-range lookup is swallowed.
     */
    private void prefetchAround(GridLayoutManager layoutManager, int position) {
        try {
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItemPosition == position || firstVisibleItemPosition == (position - 1)
                    || firstVisibleItemPosition == 0
                    || binding.recyclerView.getAdapter().getItemViewType(position + 1) == 17) {
                viewModel.refreshViewHolder(binding.recyclerView, position);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 상단에 가려진 부분만큼 offset 적용해서 처리 할 수 있게 한다.
     */
    private void scrollToPositionWithHeader(int position, boolean isSmooth) {
        try {
            GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
            // Inside ShoppingMainActivity contentTopOffset equals the main tab height, so the
            // offset is 0; elsewhere it is the sub header height minus the tab height.
            int moveOffset = contentTopOffset - getResources().getDimensionPixelSize(R.dimen.main_tab_height);
            // Stopping first keeps an ongoing fling from moving the list away from the new
            // position.
            binding.recyclerView.stopScroll();
            layoutManager.scrollToPositionWithOffset(position, moveOffset);
            if (isSmooth) {
                // For smooth requests the view holder refresh waits until scrolling is idle.
                Runnable runnable = createScrollRunnable(layoutManager, position);
                runAfterScrollIdle(binding.recyclerView, runnable);
            }
        } catch (Exception ignore) {
        }
    }

    //---------------------------------------------------------------------------------------------
    // Region Listener.

    public abstract String getTrackingPage();

    /**
     * Runs runnable once after scrolling settles: a one-shot listener removes itself at
     * SCROLL_STATE_IDLE and posts it; if the list is already idle, the listener is removed at once
     * and the runnable posted directly. Posting keeps the work out of the scroll callback.
     */
    protected void runAfterScrollIdle(RecyclerView recyclerView, Runnable runnable) {
        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int scrollState) {
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    view.removeOnScrollListener(this);
                    view.post(runnable);
                }
            }
        };

        recyclerView.addOnScrollListener(listener);
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) { // 스크롤이 멈춰있으면 바로 실행한다.
            recyclerView.removeOnScrollListener(listener);
            recyclerView.post(runnable);
        }
    }

    /**
     * Swipe-to-refresh handler; while a load is running or there is no view model, the spinner is
     * turned off instead so it does not stay visible.
     */
    private void onRefresh() {
        if (viewModel != null && !viewModel.hasLoadingData()) {
            loadData(true);
        } else {
            binding.swipeLayout.setRefreshing(false);
        }
    }

    /**
     * Tap on the header reloads with the text animation; taps during a running load are ignored.
     */
    private void onReloadClick(View v) {
        if (viewModel != null && !viewModel.hasLoadingData()) {
            if (loadingView != null) {
                loadingView.startAnimation();
            }

            loadData(true);
        }
    }

    /**
     * Jumps straight to item 0 with no offset, without a smooth scroll.
     */
    private void scrollToTop() {
        GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(0, 0);
    }


    protected void initViewModel(String keyword) {
        // Without an activity no view models are created and no observers are registered.
        if (getActivity() == null) return;

        // Both view models are scoped to the activity, so they outlive this view; observers below
        // use the view lifecycle owner and are removed when the view is destroyed.
        wishViewModel = new ViewModelProvider(getActivity(), viewModelFactory)
                .get(WishViewModel.class);

        // 메인이면 키워드별로 구분된 ViewModel 을 액티비티 범위에서 생성한다.
        if (getActivity() instanceof ShoppingMainActivity) {
            // The keyword is also the ViewModelProvider key here, so each keyword gets its own
            // ModuleViewModel in the activity; the factory only matters the first time a key is
            // created.
            viewModel = new ViewModelProvider(getActivity(), viewModelFactoryProvider.invoke(keyword))
                    .get(keyword, ModuleViewModel.class);
        } else {
            viewModel = new ViewModelProvider(getActivity(), viewModelFactoryProvider.invoke(keyword))
                    .get(ModuleViewModel.class);
        }

        binding.setViewModel(viewModel);
        LifecycleOwner viewLifecycle = getViewLifecycleOwner();

        viewModel.getSectionLiveData().observe(viewLifecycle, this::setRefreshing);

        // Cleared before observing because LiveData hands its current value to a new observer,
        // which would route a stale URL again.
        viewModel.clearClickEvent();
        viewModel.getClickEventData().observe(viewLifecycle, this::handleClickEvent);

        viewModel.getEventLiveData().observe(viewLifecycle, event -> handleActionEvent((EventHolder<NavigationDTOWithAnim>) event));

        viewModel.getAnalyticsLiveData().observe(viewLifecycle, this::onAnalyticsNameChanged);
        viewModel.getBannerLiveData().observe(viewLifecycle, this::onSearchTitleChanged);
        viewModel.getRankingTitleLiveData().observe(viewLifecycle, this::onScrollPositionRequested);
        viewModel.getItemsLiveData().observe(viewLifecycle, this::applyItems);
        viewModel.getSortLiveData().observe(viewLifecycle, this::trackImpressions);

        // On every scroll, reports whether the last visible position is beyond the view model's
        // item count; the view model decides whether to load more.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                GridLayoutManager manager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
                if (manager != null && viewModel != null) {
                    viewModel.loadMoreIfNeeded(manager.findLastVisibleItemPosition() > viewModel.getItemCount());
                }
            }
        });

        viewModel.getFilterLiveData().observe(viewLifecycle, this::handleRefreshFlag);

        wishViewModel.getRecentLiveData().observe(viewLifecycle, this::showSelectionDialog);
        wishViewModel.getEmptyLiveData().observe(viewLifecycle, this::showConfirmDialog);
    }

    /**
     * Accepts only the first non-empty name: it sets the sort view's analytics, tracks the screen
     * if visible, and scrolls to the top after 100 ms.
     */
    private void onAnalyticsNameChanged(String analytics) {
        if (!TextUtils.isEmpty(analyticsName)) {
            return;
        }

        analyticsName = analytics;
        binding.sortView.setAnalytics(analyticsName);

        if (isFragmentVisible) {
            trackingManager.trackScreenLowercase((AppCompatActivity) getActivity(), analyticsName);
        }

        binding.recyclerView.postDelayed(this::scrollToTop, 100);
    }

    /**
     * Stores only the first non-empty title; if hidden it waits for onBarStateChanged. Passing
     * null analytics here logs the page view without screen tracking.
     */
    private void onSearchTitleChanged(String title) {
        if (!TextUtils.isEmpty(pendingTitle)) return;

        pendingTitle = title;
        if (!isFragmentVisible) {
            return;
        }

        scheduleFilterUpdate(pendingTitle, viewModel.getKeywordField().get(), null, 0);
    }

    private void onScrollPositionRequested(Integer position) {
        if (position == null) {
            return;
        }

        // Posted so the scroll happens after the adapter has laid out the new items.
        binding.recyclerView.post(() -> restoreScrollPosition(position));
    }

    private void restoreScrollPosition(Integer position) {
        // Collapses the header and clears the ranking title even when no sort was requested.
        if (getActivity() != null && getActivity() instanceof ShoppingMainActivity) {
            ((ShoppingMainActivity) getActivity()).setHeaderExpanded(false);
            viewModel.clearRankingTitle();
        }

        GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
        // Acts only on a pending sort request and consumes the flag, so later emissions of the
        // same position do not scroll again.
        if (viewModel.sortRequested && layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position, contentTopOffset + getResources().getDimensionPixelSize(R.dimen.list_sort_height));
            binding.recyclerView.stopScroll();

            if (headerController != null && !headerController.isBaseAtTop()) {
                headerController.showView();
            }

            viewModel.sortRequested = false;
        }
    }

    /**
     * Pushes items into whichever of the two adapter types is attached; any other adapter gets
     * nothing, but clearPendingRefresh still runs. Exceptions are logged, not thrown.
     */
    private void applyItems(ModuleItems items) {
        try {
            if (binding.recyclerView.getAdapter() instanceof ModuleListAdapter) {
                ((ModuleListAdapter) binding.recyclerView.getAdapter()).setItemGroup(items);
            } else if (binding.recyclerView.getAdapter() instanceof ModuleRecyclerAdapter) {
                ((ModuleRecyclerAdapter) binding.recyclerView.getAdapter()).setItemGroup(items);
            }

            clearPendingRefresh();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Logs the deal list view at most once per shown period: needs analyticsName, visibility, and
     * impressionSent still false, which onBarStateChanged resets.
     */
    private void trackImpressions(ArrayList items) {
        if (TextUtils.isEmpty(analyticsName)) {
            return;
        }

        if (!isFragmentVisible) {
            return;
        }

        if (impressionSent) {
            return;
        }

        impressionSent = true;

        trackingManager.logDealListView(getActivity(), analyticsName, items);
    }

    /**
     * Reacts only to TRUE: when visible, smooth-scrolls to the first view-type-0 item, then turns
     * loading off even if hidden.
     */
    private void handleRefreshFlag(Boolean status) {
        if (!Boolean.TRUE.equals(status)) {
            return;
        }

        try {
            if (isFragmentVisible) {
                int position = getFirstItemPosition();
                if (position != -1) {
                    scrollToPositionDelayed(position, true);
                }
            }

            viewModel.postLoading(false);
        } catch (Exception ignore) {
        }
    }

    private void showSelectionDialog(List options) {
        if (!isFragmentVisible) {
            return;
        }

        // Shown only while visible, so an emission while hidden produces no dialog.
        new GroupSheetDialog(ContextUtils.getActivity(this), wishViewModel, options, false).show();
    }

    private void showConfirmDialog(Boolean needLogin) {
        if (!isFragmentVisible) {
            return;
        }

        // true shows the wish name dialog; false shows a plain confirm notice that
        // ConfirmDialogListener dismisses on either button.
        if (needLogin) {
            new WishNameDialog(ContextUtils.getActivity(this), wishViewModel, "B").show();
        } else {
            ConfirmDialog confirmDialog = new ConfirmDialog(requireContext(), requireContext().getString(R.string.no_recent_use_wish_folder_info), false, false);
            confirmDialog.setListener(new ConfirmDialogListener(this, confirmDialog));
            confirmDialog.show();
        }
    }

    private void setRefreshing(Boolean loading) {
        // Mirrors the section LiveData value onto the swipe spinner.
        binding.swipeLayout.setRefreshing(loading);
    }

    private void handleClickEvent(String url) {
        AppUtils.routeUrlSimple(getActivity(), url);
    }

    private void handleActionEvent(EventHolder<NavigationDTOWithAnim> navigationDTO) {
        // Marked handled before routing, so the same event re-delivered to a new observer does not
        // navigate twice.
        if (!navigationDTO.isHandled()) {
            navigationDTO.setHandled(true);
            AppUtils.routeUrlWithTransition(getActivity(), navigationDTO.getEvent().getHeaderMap(), navigationDTO.getEvent());
        }
    }

    /**
     * Close button handler: jumps to item 0, expands the main header, and logs "top_up_" plus the
     * current screen category; unlike resetToTop it leaves scrollStateHelper's offset alone.
     */
    private void onTopUpClicked(View v) {
        binding.recyclerView.stopScroll();
        binding.recyclerView.scrollToPosition(0);

        if (getActivity() != null) {
            if (getActivity() instanceof ShoppingMainActivity) {
                ((ShoppingMainActivity) getActivity()).setHeaderExpanded(true);
            }
            trackingManager.logCategoryViewed(getActivity(), "common_action", "top_up_" + trackingManager.getScreenCategory());
        }
    }
    //---------------------------------------------------------------------------------------------

    private void updateTopButtonVisibility() {
        // sortView shows only when the list is scrolled, loading status is true, the view-type-5
        // item has reached the first visible row, and the header base is at the top.
        boolean shouldShow = binding.recyclerView.computeVerticalScrollOffset() > 0 &&
                viewModel.getLoadingStatusLiveData().getValue() &&
                isNearBottom((LinearLayoutManager) binding.recyclerView.getLayoutManager()) &&
                headerController.isBaseAtTop();
        binding.sortView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    private void stopListScroll() {
        binding.recyclerView.stopScroll();
    }

    //---------------------------------------------------------------------------------------------
    // Region ScrollListener
    @Override
    public void onBarStateChanged(boolean isShown, int delay) {
        // Every show or hide resets impressionSent, so each shown period may log one impression.
        isFragmentVisible = isShown;
        impressionSent = false;

        if (isShown) {
            try {
                DateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                DateFormat sdfAddTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                DateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
                DateFormat sdfDate_today = new SimpleDateFormat("dd");
                DateFormat sdfHour = new SimpleDateFormat("HH");
                DateFormat sdfMinute = new SimpleDateFormat("mm");
                DateFormat sdfTomorrowDate = new SimpleDateFormat("yyyy-MM-dd");

                // Fixed zone from the tz database; "Etc/GMT-9" means nine hours ahead of UTC
                // because Etc names invert the sign.
                timeZone = TimeZone.getTimeZone("Etc/GMT-9");

                sdfTime.setTimeZone(timeZone);
                sdfDate.setTimeZone(timeZone);
                sdfDate_today.setTimeZone(timeZone);
                sdfHour.setTimeZone(timeZone);
                sdfMinute.setTimeZone(timeZone);
                sdfTomorrowDate.setTimeZone(timeZone);

                Date sessionTime = new Date();
                String sessionAddTime = sdfTime.format(sessionTime);

                Date addTime = new Date();
                sessionKey = sdfDate.format(addTime);

                Date todayTime = new Date();
                todayDate = sdfDate_today.format(todayTime);

                // The day is added on the default-zone calendar, then the result is formatted in
                // the fixed zone.
                Calendar tomorrowCalendar = Calendar.getInstance();
                tomorrowCalendar.setTime(new Date());
                tomorrowCalendar.add(Calendar.DATE, 1);
                Date tomorrowTime = tomorrowCalendar.getTime();
                tomorrowDate = sdfTomorrowDate.format(tomorrowTime);

                Date currentTime = new Date();
                currentHour = Integer.parseInt(sdfHour.format(currentTime));
                currentMinute = Integer.parseInt(sdfMinute.format(new Date()));

                // Formats then parses the same instant, dropping milliseconds from baseTimeMillis.
                Date sessionAddTimeDate = sdfAddTime.parse(sessionAddTime);
                baseTimeMillis = sessionAddTimeDate.getTime();

                // Inside the main activity this fragment registers as the current one, hides the
                // bottom tab and refreshes login display.
                if (ContextUtils.getActivity(this) != null && ContextUtils.getActivity(this) instanceof ShoppingMainActivity) {
                    ((ShoppingMainActivity) ContextUtils.getActivity(this)).currentFragment = this;
                    ((ShoppingMainActivity) ContextUtils.getActivity(this)).setBottomTabVisibility(View.GONE);
                    ((ShoppingMainActivity) ContextUtils.getActivity(this)).refreshLoginState();
                }

                if (scrollStateHelper != null) {
                    scrollStateHelper.updateTopButton();
                }
                boolean isLogin = LoginPreferences.getInstance(getActivity()).isLoggedIn();
                // Only the best seller API decides the refresh flag; loadData runs either way.
                // Example: with lastRefreshTimeMillis 0 needLoad is true; within 30 minutes, same
                // login state and same email (case ignored) it is false.
                if (viewModel.apiName.equals("GetSectionBestSellerPage")) {
                    long refreshTime = System.currentTimeMillis() - lastRefreshTimeMillis;
                    boolean needLoad = (refreshTime > refreshIntervalMillis) || (lastLoginState != isLogin) || (!LoginPreferences.getInstance(getActivity()).getUserEmail().equalsIgnoreCase(lastUserId));

                    loadData(needLoad);
                }
                // Cached after the comparison so the next show compares against this one.
                refreshPreferenceCache();

            } catch (Exception e) {
                // Any failure, such as a null viewModel, skips the rest of this block but the
                // header and tracking steps below still run.
                Logger.d(e);
            }
        }

        if (binding != null && headerController != null) {
            if (isShown) {
                // The header is re-shown only while the list has scrolled less than its height.
                if (headerHeight > binding.recyclerView.computeVerticalScrollOffset()) {
                    headerController.showView();
                }
                binding.sortView.post(this::updateTopButtonVisibility);
            } else {
                // On hide, stops any fling and cancels pending tracking runnables.
                binding.recyclerView.post(this::stopListScroll);
                handler.removeCallbacksAndMessages(null);
            }
        }

        // Replays tracking deferred while hidden, now with analyticsName and the caller's delay.
        if (isShown && viewModel != null && !TextUtils.isEmpty(analyticsName) && !TextUtils.isEmpty(pendingTitle)) {
            scheduleFilterUpdate(pendingTitle, viewModel.getKeywordField().get(), analyticsName, delay);
        }
    }

    /**
     * Saves the tracking page as referrer at once, then cancels any earlier pending call so only
     * the latest runs after delay milliseconds. The page name is set on trackingManager only
     * inside the main activity.
     */
    public void scheduleFilterUpdate(String pageName, String key, String analytics, int delay) {
        ReferrerDataManager.getInstance(application).saveUrl(getTrackingPage());

        handler.removeCallbacksAndMessages(null);
        if (getActivity() instanceof ShoppingMainActivity) {
            trackingManager.setPageName(analytics);
        }

        handler.postDelayed(() -> applyFilterAndTrack(pageName, key, analytics), delay);
    }

    public void refreshPreferenceCache() {
        // login 상태 refresh.
        FragmentActivity activity = getActivity();

        lastLoginState = LoginPreferences.getInstance(activity).isLoggedIn();
        lastUserId = LoginPreferences.getInstance(activity).getUserEmail();
    }

    /**
     * Reads the comma-separated value stored before, for example by the previous call, logs the
     * page view with its first two parts, then stores the current page and key. Example: "A,B"
     * gives cat1 "A" and cat2 "B"; "A" alone gives cat2 "".
     */
    private void applyFilterAndTrack(String pageName, String key, String analytics) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            String[] find_keys = AppPreferences.getInstance(activity).getTrackingData().split(",");
            String cat1_title = !TextUtils.isEmpty(find_keys[0]) ? find_keys[0] : "";
            String cat2_title = find_keys.length > 1 && !TextUtils.isEmpty(find_keys[1]) ? find_keys[1] : "";


            trackingHelper.logPageView(activity, pageName, key, cat1_title, cat2_title, "");

            AppPreferences.getInstance(activity).setTrackingData(pageName, key);


            if (!TextUtils.isEmpty(analytics)) {
                // Sends the stored goods list for this API once per shown period; otherwise only
                // the screen is tracked.
                if (viewModel.sectionGoodsNos.get(viewModel.apiName) != null && !impressionSent) {
                    impressionSent = true;
                    trackingManager.trackScreenLowercase(activity, analytics);
                    trackingManager.logDealListView(activity, analyticsName, (ArrayList<String>) viewModel.sectionGoodsNos.get(viewModel.apiName));
                } else {
                    trackingManager.trackScreenLowercase(activity, analytics);
                }
            }
        }
    }

    /**
     * Shows sortView when the view-type-5 item reaches the top and hides it otherwise, changing it
     * only when its visibility differs; scrolledY decides whether hiding animates.
     */
    protected void updateTopButton(int scrolledY, LinearLayoutManager layoutManager) {
        cacheHeaderHeight();

        if (isNearBottom(layoutManager)) {
            if (binding.sortView.getVisibility() == View.GONE) {
                binding.sortView.post(this::showTopButton);
            }
        } else {
            if (binding.sortView.getVisibility() == View.VISIBLE) {
                binding.sortView.post(() -> hideTopButton(scrolledY));
            }
        }

    }

    /**
     * Keeps the first non-zero height, since sortView measures 0 before layout.
     */
    private void cacheHeaderHeight() {
        if (cachedHeaderHeight == 0 && binding.sortView.getHeight() > 0) {
            cachedHeaderHeight = binding.sortView.getHeight();
        }
    }

    /**
     * view type 5 아이템이 첫 번째 보이는 위치까지 올라왔는지 확인한다.
     */
    private boolean isNearBottom(LinearLayoutManager layoutManager) {
        ModuleRecyclerAdapter adapter = (ModuleRecyclerAdapter) binding.recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || layoutManager == null) {
            return false;
        }

        int endItemIndex = adapter.indexOfViewType(5);
        int nowFirstVisibleIndex = layoutManager.findFirstVisibleItemPosition();

        return endItemIndex > -1 && endItemIndex - nowFirstVisibleIndex < 1;
    }

    private void showTopButton() {
        // Starts one view height above its place and slides down to 0.
        int offset = -binding.sortView.getHeight() - 0; // top:-height
        animateTopButton(offset, 0, true);
        binding.sortView.setVisibility(View.VISIBLE);
        viewModel.postLoadingState(true);
    }

    private void hideTopButton(int scrolledY) {
        animateTopButton(0, -binding.sortView.getHeight(), scrolledY != 0);
        binding.sortView.setVisibility(View.GONE);
        viewModel.postLoadingState(false);
    }

    private void animateTopButton(int fromY, int toY, boolean isOnScrolled) {
        // Cancels a running slide first; without isOnScrolled the change is instant.
        binding.sortView.clearAnimation();
        if (isOnScrolled) {
            TranslateAnimation animation = new TranslateAnimation(0, 0, fromY, toY);
            animation.setDuration(150);
            binding.sortView.startAnimation(animation);
        }
    }

    private void initView() {
        // In the main activity the header comes from the activity and the top-up layout slides
        // with it; elsewhere the helper has no view and the fragment counts as visible from the
        // start.
        if (getActivity() != null && getActivity() instanceof ShoppingMainActivity) {
            View headerView = getActivity().findViewById(R.id.main_tab_header);
            View trackedView = getActivity().findViewById(R.id.fragment_top_up_layout);

            headerController = new SlideViewHelper(headerView);
            if (trackedView != null) {
                headerController.addTrackedView(trackedView);
            }

            headerHeight = headerView.getMeasuredHeight();
        } else {
            headerController = new SlideViewHelper(null);
            isFragmentVisible = true;
        }

        contentTopOffset = (getActivity() != null && getActivity() instanceof ShoppingMainActivity)
                ? getActivity().getResources().getDimensionPixelOffset(R.dimen.main_tab_height)
                : getActivity().getResources().getDimensionPixelOffset(R.dimen.search_result_sub_header_height);

        // The decoration gets the same top offset so the list starts below the covered area.
        itemDecoration.setTopOffset(contentTopOffset);
        binding.swipeLayout.setOnRefreshListener(this::onRefresh);
        loadingView = new TextRefreshAnimator(binding.header.title);

        binding.header.getRoot().setPadding(0, contentTopOffset, 0, 0);
        binding.header.getRoot().setOnClickListener(this::onReloadClick);

        if (headerController != null) {
            headerController.addTrackedView(binding.sortView);

            // Same formula as moveOffset: 0 in the main activity, otherwise sub header height
            // minus tab height.
            int positionGap = contentTopOffset - getResources().getDimensionPixelSize(R.dimen.main_tab_height);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.sortView.getLayoutParams();
            params.setMargins(0, positionGap, 0, 0);
        }

        // Second scroll listener, separate from initViewModel's, driving sortView via
        // updateTopButton with the vertical delta.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (binding != null) {
                    updateTopButton(dy, (LinearLayoutManager) binding.recyclerView.getLayoutManager());
                }
            }
        });
    }

    /**
     * Runs only when the view model reports a filter: when visible it jumps without animation to
     * the first view-type-0 item and resets the initialized flag.
     */
    private void clearPendingRefresh() {
        if (!Boolean.TRUE.equals(viewModel.getHasFilter())) {
            return;
        }

        try {
            if (isFragmentVisible) {
                int position = getFirstItemPosition();
                if (position != -1) {
                    scrollToPositionDelayed(position, false);
                }
                viewModel.setInitialized(false);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Public form of the close-button action that also zeroes scrollStateHelper's offset; it needs
     * onCreateView to have run.
     */
    public void resetToTop() {
        binding.recyclerView.stopScroll();
        binding.recyclerView.scrollToPosition(0);
        scrollStateHelper.setScrollOffset(0);

        if (getActivity() != null) {
            if (getActivity() instanceof ShoppingMainActivity) {
                ((ShoppingMainActivity) getActivity()).setHeaderExpanded(true);
            }
            trackingManager.logCategoryViewed(getActivity(), "common_action", "top_up_" + trackingManager.getScreenCategory());
        }
    }

    /**
     * isRefresh true asks for a fresh load; called from swipe, header tap and the best seller
     * check.
     */
    public abstract void loadData(boolean isRefresh);

    // for ListView impression analytics stats
    private boolean impressionSent = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cached before initView so the first onBarStateChanged compares against the state at
        // creation.
        lastLoginState = LoginPreferences.getInstance(getActivity()).isLoggedIn();
        lastUserId = LoginPreferences.getInstance(getActivity()).getUserEmail();
        initView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTablet = ConfigUtils.isTablet(application);
        // Built here because onCreateView attaches it and initView sets its offset; relies on
        // application already being injected.
        itemDecoration = new SpacingItemDecoration(getResources(), isTablet);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ModuleSortBinding.inflate(inflater, container, false);
        // No item animator, so adapter updates apply without change animations.
        binding.recyclerView.setItemAnimator(null);

        // Watches scrolling to drive the close button; kept so onBarStateChanged and resetToTop
        // can reach it.
        scrollStateHelper = new BackToTopScrollListener(getContext(), this, binding.recyclerView, binding.closeButton);
        binding.recyclerView.addOnScrollListener(scrollStateHelper);
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.closeButton.setOnClickListener(this::onTopUpClicked);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels pending delayed tracking so it cannot fire while paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only on tablets, resuming replays onBarStateChanged with the current visibility and no
        // delay.
        if (ConfigUtils.isTablet(getContext())) {
            onBarStateChanged(isFragmentVisible, 0);
        }
    }

    //---------------------------------------------------------------------------------------------
}
