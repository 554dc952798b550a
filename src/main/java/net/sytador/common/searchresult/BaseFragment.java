/*
 * Hosts a module result list in a RecyclerView and keeps the floating filter bar, the tab bars and
 * ad playback in step with how far the list has scrolled. It binds to a SearchViewModel and a
 * WishViewModel. Their LiveData streams feed private handlers that update the adapter, the refresh
 * spinner, URL routing, dialogs and analytics logging. Each scroll event runs one pass of the
 * scroll listener in setupFragment. That pass recomputes shared position fields such as
 * promotionPosition and firstVisiblePosition, which the filter-bar and tab methods then read.
 * setupFragment needs the binding from onCreateView and the item decoration from onCreate. It must
 * also run before onPause or onResume, because both dereference searchViewModel.
 */
package net.sytador.common.searchresult;

import app.binding.adapter.ModuleItems;
import app.binding.adapter.ModuleViewState;
import app.binding.adapter.SpacingItemDecoration;
import app.context.ContextUtils;
import app.databinding.SearchResultBinding6;
import app.event.NavigationDTOWithAnim;
import app.media2.ItemCallback;
import app.media2.PlaybackListener;
import app.session.ReferrerDataManager;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.GroupSheetDialog;
import app.ui.dialog.WishNameDialog;
import app.util2.AccessLogger;
import app.util2.AppUtils;
import app.util2.EventHolder;
import app.util3.ConfigUtils;
import app.util3.DateUtil;
import analytics2.AnalyticsLogger;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

import renrobex.RenroBexAdViewHolder;

import net.sytador.common.R;
import net.sytador.common.activitys.CommIntroActivity;
import net.sytador.common.data.models.module.FilterOrderData;
import net.sytador.common.data.models.module.FilterToggle;
import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.main.BackToTopScrollListener;
import net.sytador.common.main.SlideViewHelper;
import net.sytador.common.main.beauty.BeautyFragment1;
import net.sytador.common.main.fragments.PromotionFragment;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.view.FilterRelationView;
import net.sytador.common.module.view.ModuleListAdapter;
import net.sytador.common.module.view.ModuleRecyclerAdapter;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.shopping.search.SearchInfo;
import net.sytador.common.views.TextRefreshAnimator;

/**
 * Serves as the search-result callback target. It is also the click listener for the promotion
 * toggle buttons and the ItemCallback that registers playback holders on long press.
 */
public class BaseFragment extends Hilt_BaseFragment implements SearchResultListener, View.OnClickListener, ItemCallback {
    protected SearchViewModel searchViewModel;
    protected WishViewModel wishViewModel;
    @Inject
    Application application;
    public FilterRelationView filterView;
    protected SearchResultBinding6 binding;
    private ModuleViewState loadState;
    protected SpacingItemDecoration itemDecoration;
    /**
     * The first keyword received from the banner LiveData. It is set only while empty, and
     * onResume later uses it to log the search again.
     */
    public String initialKeyword;
    /**
     * The screen name taken from the analytics LiveData. CategoryFragment replaces it on every
     * emission; other subclasses keep the first non-empty value.
     */
    protected String categoryKey;
    protected TextRefreshAnimator swipeHelper;
    protected BackToTopScrollListener scrollHelper;
    /**
     * The adapter index of the first view-type-5 item, refreshed by isPromotionVisible on every
     * scroll. The code treats -1 as "no such item".
     */
    public int promotionPosition;
    /**
     * Written by isPromotionVisible, updateTabStates and isProductTabVisible, so it always holds
     * the value from the most recent of those calls. updatePromotionVisibility and
     * updateFilterState read it.
     */
    public int firstVisiblePosition;
    /**
     * The running sum of vertical scroll deltas. It is reset to 0 only by the top button, so after
     * a data reload it can drift from the true position.
     */
    public int scrollOffset;
    /**
     * When true, updateFilterState hides the filter view in the non-search branch and skips the
     * show branch in the search branch. Both scroll paths clear it, so it affects a single update.
     */
    public boolean pendingHide;
    public @Inject AccessLogger eventTracker;
    /**
     * Set true by reloadData and false by onSearchInfoUpdated.
     */
    public boolean loading;
    protected boolean filterApplied;
    protected FilterToggle currentFilter;
    protected boolean refreshEnabled;
    @Inject ViewModelProvider.Factory viewModelFactory;

    @Inject
    Function1 viewModelFactoryProvider;
    protected boolean pendingLoad;
    /**
     * Dialogs, wish link routing and the scroll to the first tab run only while this is true.
     */
    protected boolean active;
    @Inject
    protected AnalyticsLogger analyticsHelper;
    private int prdTabPosition;
    private int keywordTabPosition;
    private int reviewTabPosition;
    /**
     * Created lazily from the first layout manager seen in updateFilterViewOnScroll.
     * updateFilterState and updatePromotionVisibility read it without a null check.
     */
    private OrientationHelper orientationHelper;
    /**
     * Playback holders added by onItemLongPressed and removed by onItemSelected. onPause turns
     * them all off and onResume turns them back on.
     */
    private ArrayList<PlaybackListener> listeners;
    /**
     * Stays -1 until onCreateView computes it. getFilterOffset returns it only while the view
     * model reports a colour-lens match.
     */
    private int filterTopOffset;
    private int productTabPosition;
    /**
     * Used as the content frame's top margin and as the offset in scrollToPendingPosition;
     * setupFragment chooses it by API name.
     */
    private int scrollThreshold;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the fragment.
     * delayedSearch uses it.
     */
    public Handler handler;

    public BaseFragment() {
        scrollOffset = 0;
        pendingHide = false;
        filterApplied = false;
        refreshEnabled = true;
        pendingLoad = false;
        active = false;
        orientationHelper = null;
        listeners = new ArrayList();
        filterTopOffset = -1;
        scrollThreshold = 0;
        loading = false;
        loadState = ModuleViewState.DEFAULT;
        handler = new Handler();
    }

    /**
     * Logs the screen with the view model's GA parameters. It does so only when the host is an
     * AppCompatActivity, the tag is non-empty and the view model exists.
     */
    private void logSearchTag(String tag) {
        if (!(this.getActivity() instanceof AppCompatActivity)) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (searchViewModel == null) {
            return;
        }
        analyticsHelper.logScreenWithParams(this.getActivity(), tag, searchViewModel.getGaParams());
    }

    /**
     * Runs after every items update. A null hasFilter counts as false, and any exception during
     * the scroll is swallowed.
     */
    private void scrollToPendingItem() {
        if (!Boolean.TRUE.equals(searchViewModel.getHasFilter())) {
            return;
        }
        try {
            if (active) {
                final int targetIndex = this.findFirstTabPosition();
                if (targetIndex != -1) {
                    this.postScrollToPosition(targetIndex);
                }
                // Cleared only inside the active branch, so an inactive fragment leaves the
                // initialized flag as it was.
                searchViewModel.setInitialized(false);
            }
        } catch (final Exception ignored) {}
    }

    /**
     * In ShoppingMainActivity the filter view lives in this fragment's own layout. Any other host
     * must be a ModuleBaseActivity, or the cast throws.
     */
    private void updateFilterVisibility() {
        if (requireActivity() instanceof ShoppingMainActivity) {
            filterView = binding.filterRelationView;
        } else {
            filterView = ((ModuleBaseActivity)requireActivity()).getFilterRelationView();
        }
        // For the search-page API with more items, only the colour-lens, filter and result rows
        // collapse and the filter view stays attached. Every other API hides the whole view.
        if ("GetSectionSearchPage".equals(searchViewModel.apiName)) {
            if (searchViewModel.hasMoreItems()) {
                filterView.binding.colorLensList.setVisibility(searchViewModel.getColorLensVisibility(false));
                filterView.binding.filterRoot.setVisibility(View.GONE);
                filterView.binding.resultRoot.setVisibility(View.GONE);
            }
        } else {
            filterView.setVisibility(View.GONE);
        }
    }

    /**
     * Captures the position so that runAfterScrollIdle can run the refresh later, once scrolling
     * has stopped.
     */
    private Runnable scrollRunnable(int position) {
        return () -> applyScrollPosition(position);
    }

    /**
     * Sets the group tab state from where the three tab items sit relative to the first visible
     * row. Example: prdTabPosition 10 and first visible 11 give a difference of -1, so the state
     * becomes "prd".
     */
    private boolean updateTabStates(LinearLayoutManager layoutManager) {
        ModuleRecyclerAdapter adapter = (ModuleRecyclerAdapter)binding.recyclerView.getAdapter();
        if (adapter != null && adapter.getItemCount() != 0 && layoutManager != null) {

            prdTabPosition = adapter.indexOfViewType(37); //prdTabPosition
            keywordTabPosition = adapter.indexOfViewType(40); //keywordTabPosition
            reviewTabPosition = adapter.indexOfViewType(43); // reviewTabPosition

            // Overwrites the shared firstVisiblePosition field as a side effect.
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

            boolean isTabVisible = false;
            boolean tabMatched = true;
            // The product window is -2..0, meaning the tab is at or up to two items above the
            // first visible item. The keyword and review windows are 0..2, meaning at or below it.
            // The checks run in order, so "prd" wins wherever windows overlap.
            if (prdTabPosition - firstVisiblePosition == 0 || prdTabPosition - firstVisiblePosition == -1 || prdTabPosition - firstVisiblePosition == -2) {
                // recyclerview의 firstVisibleItemPosition이 prdTabPosition일 때 second tab 이벤트 발생
                binding.beautyTabView.setTabState("prd");
            } else if (keywordTabPosition - firstVisiblePosition == 2 || keywordTabPosition - firstVisiblePosition == 1 || keywordTabPosition - firstVisiblePosition == 0) {
                // recyclerview의 firstVisibleItemPosition이 keywordTabPosition일 때 second tab 이벤트 발생
                binding.beautyTabView.setTabState("keyword");
            } else if (reviewTabPosition - firstVisiblePosition == 2 || reviewTabPosition - firstVisiblePosition == 1 || reviewTabPosition - firstVisiblePosition == 0) {
                // recyclerview의 firstVisibleItemPosition이 reviewTabPosition일 때 second tab 이벤트 발생
                binding.beautyTabView.setTabState("review");
            } else {
                tabMatched = false;
            }

            // A keyword or review match alone is not enough. With prdTabPosition -1, keyword 5 and
            // first visible 4, the keyword state is still set but the method returns false and the
            // tab bar is hidden.
            if (prdTabPosition > -1 && tabMatched) {
                isTabVisible = true;
            }

            return isTabVisible;
        } else {
            return false;
        }
    }

    /**
     * Only the two group APIs ever show the beauty tab bar; every other API keeps it gone.
     */
    private void updateTabVisibility(int dy, LinearLayoutManager layoutManager, String apiName) {
        if ("GetSectionBeautyGroup2".equals(apiName) || "GetSectionWomanFashionGroup".equals(apiName)) {
            if (updateTabStates(layoutManager)) {
                binding.beautyTabView.setVisibility(View.VISIBLE);
            } else {
                binding.beautyTabView.setVisibility(View.GONE);
            }
        } else {
            binding.beautyTabView.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the beauty tabs, the bottom tab bar is decided the same way for every API.
     */
    private void updateFilterBarVisibility(int dy, LinearLayoutManager layoutManager, String apiName) {
        if (this.isProductTabVisible(layoutManager)) {
            binding.bottomTabView.setVisibility(View.VISIBLE);
        } else {
            binding.bottomTabView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns -1 when the adapter is missing, which callers treat as nothing to scroll to.
     */
    private int findFirstTabPosition() {
        ModuleRecyclerAdapter adapter = (ModuleRecyclerAdapter)binding.recyclerView.getAdapter();
        return adapter != null ? adapter.indexOfViewType(0) : -1;
    }

    /**
     * Works like the product-tab check in updateTabStates, but for view type 50. Example: tab at
     * 20 and first visible at 22 give -2, so the bar shows unless the last item is already
     * visible.
     */
    private boolean isProductTabVisible(LinearLayoutManager layoutManager) {
        ModuleRecyclerAdapter adapter = (ModuleRecyclerAdapter)binding.recyclerView.getAdapter();
        boolean isVisible = false;
        if (adapter != null && adapter.getItemCount() != 0 && layoutManager != null) {
            // Stored in a field but only read inside this method.
            productTabPosition = adapter.indexOfViewType(50);

            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            boolean showTab = false;
            if (productTabPosition - firstVisiblePosition == 0 || productTabPosition - firstVisiblePosition == -1 || productTabPosition - firstVisiblePosition == -2) {
                showTab = true;
            }

            // hidden once the list is scrolled to its last item
            if (layoutManager.getItemCount() - 1 == layoutManager.findLastVisibleItemPosition()) {
                showTab = false;
            }

            if (productTabPosition > -1 && showTab) {
                isVisible = true;
            }
            return isVisible;
        }

        return false;
    }

    /**
     * Works on the same filter view that updateFilterVisibility picks. Any running animation is
     * cleared first, so a new call always replaces the old one. The Y values are pixel deltas from
     * the view's layout position.
     */
    private void animateFilterView(int fromY, int toY, boolean animate, int duration) {
        View targetView;
        if (requireActivity() instanceof ShoppingMainActivity) {
            targetView = binding.filterRelationView;
        } else {
            targetView = ((ModuleBaseActivity)requireActivity()).getFilterRelationView();
        }

        targetView.clearAnimation();
        if (animate) {
            TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, (float)fromY, (float)toY);
            animation.setDuration((long)duration);
            targetView.startAnimation(animation);
        }
    }

    /**
     * Returns early until a filter view with a binding exists, for example before setupFragment
     * has assigned one.
     */
    private void updatePromotionVisibility(LinearLayoutManager layoutManager) {
        if (filterView == null || filterView.binding == null) {
            return;
        }
        // With a low sort position, no relation keywords and an empty promotion flag, the extra
        // filter rows stay collapsed whatever the scroll position.
        if (searchViewModel.getSortPosition() < 11 && searchViewModel.relationKeywords.isEmpty() && searchViewModel.getSearchInfo() != null && "".equalsIgnoreCase(searchViewModel.getSearchInfo().getPromotion_yn())) {
            filterView.binding.colorLensList.setVisibility(searchViewModel.getColorLensVisibility(false));
            filterView.binding.filterRoot.setVisibility(View.GONE);
            filterView.binding.resultRoot.setVisibility(View.GONE);
        } else {
            final View promotionItem = layoutManager.findViewByPosition(promotionPosition);
            if (promotionItem != null && filterView != null && filterView.binding != null) {
                final int offset = itemDecoration.getTopOffset();
                // The promotion item's top minus the decoration's top offset, plus the filter
                // offset, reaching 0 or less means the item has scrolled under the header.
                // Example: start 300, offset 200, filter offset 0 gives 100, so the rows stay
                // hidden. A start of 150 gives -50, so they show.
                if (orientationHelper.getDecoratedStart(promotionItem) - offset + this.getFilterOffset() <= 0) {
                    filterView.binding.colorLensList.setVisibility(searchViewModel.getColorLensVisibility(true));
                    filterView.binding.filterRoot.setVisibility(View.VISIBLE);
                    // The "fullPopup" extra filter tag keeps the result row hidden here, but the
                    // off-screen branch below does not check that tag.
                    if (searchViewModel.relationKeywords.size() > 0 && !"fullPopup".equals(searchViewModel.extraFilterTag)) {
                        filterView.binding.resultRoot.setVisibility(View.VISIBLE);
                    }
                } else {
                    filterView.binding.colorLensList.setVisibility(searchViewModel.getColorLensVisibility(false));
                    filterView.binding.filterRoot.setVisibility(View.GONE);
                    filterView.binding.resultRoot.setVisibility(View.GONE);
                }
            } else if (promotionItem == null && filterView != null && filterView.binding != null && filterView.hasFilters() && firstVisiblePosition > promotionPosition) {
                filterView.binding.colorLensList.setVisibility(searchViewModel.getColorLensVisibility(true));
                filterView.binding.filterRoot.setVisibility(View.VISIBLE);
                if (searchViewModel.relationKeywords.size() > 0) {
                    filterView.binding.resultRoot.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Posting delays the jump until the RecyclerView has handled pending adapter changes, so the
     * index matches the laid-out items.
     */
    private void postScrollToPosition(final int position) {
        binding.recyclerView.post(() -> scrollToOffset(position));
    }

    /**
     * Reports the module host's keywordChanged flag; every other host type counts as not busy.
     */
    private boolean isModuleBusy() {
        if (getActivity() instanceof ModuleBaseActivity) {
            return ((ModuleBaseActivity)requireActivity()).keywordChanged;
        }
        return false;
    }

    /**
     * Turns a holder off and resets its playback; setListenersEnabled uses this for every
     * registered listener.
     */
    private static void deactivateHelper(PlaybackListener helper) {
        helper.setOnScreen(false);
        helper.reset();
    }

    /**
     * Marks the holder as on screen; playback resumes only when resume is true.
     */
    private static void activateHelper(boolean resume, PlaybackListener helper) {
        helper.setOnScreen(true);
        if (resume) {
            helper.resumePlayback();
        }
    }

    /**
     * Any exception from refreshing the holder is swallowed, because the holder may have been
     * recycled by the time the idle callback runs.
     */
    private void applyScrollPosition(int position) {
        try {
            searchViewModel.refreshViewHolder(binding.recyclerView, position);
        } catch (final Exception ignored) {
        }
    }

    /**
     * Places the item just below the top strip of height top_state_height. PromotionFragment uses
     * offset 0 and scrolls to the very top. The layout manager must be a GridLayoutManager or the
     * cast throws.
     */
    private void scrollToOffset(int position) {
        final GridLayoutManager layoutManager = (GridLayoutManager)binding.recyclerView.getLayoutManager();
        int offset = getResources().getDimensionPixelOffset(R.dimen.top_state_height);
        if (this instanceof PromotionFragment) {
            offset = 0;
        }
        // Stops any fling first, so the fling does not move the list again after the jump.
        binding.recyclerView.stopScroll();
        layoutManager.scrollToPositionWithOffset(position, offset);
    }

    private void setRefreshing(final Boolean refreshing) {
        binding.swipeLayout.setRefreshing(refreshing);
    }

    /**
     * While a load is already running, the spinner is switched off at once instead of starting a
     * second load.
     */
    private void onRefresh() {
        if (!searchViewModel.hasLoadingData()) {
            this.reloadData();
        } else {
            binding.swipeLayout.setRefreshing(false);
        }
    }

    /**
     * A failure in the title animation is only logged, so the refresh still runs.
     */
    private void onRetryClick(View view) {
        if (!searchViewModel.hasLoadingData()) {

            try {
                swipeHelper.startAnimation();
            } catch (final Exception e) {
                logging.Logger.d(e);
            }

            refreshData();
        }
    }

    /**
     * Null and false both return at once. Otherwise the list scrolls to the first view-type-0
     * item, and once scrolling is idle the view holder at that index is refreshed.
     */
    private void onDataReady(final Boolean ready) {
        if (!Boolean.TRUE.equals(ready)) {
            return;
        }
        try {
            if (active) {
                final int targetIndex = findFirstTabPosition();
                if (targetIndex != -1) {
                    postScrollToPosition(targetIndex);
                    if (ready) {
                        runAfterScrollIdle(binding.recyclerView, scrollRunnable(targetIndex));
                    }
                }
            }
            // Runs whether or not the fragment is active, so the loading flag is cleared even when
            // no scroll happens.
            searchViewModel.postLoading(false);
        } catch (final Exception ignored) {
        }
    }

    /**
     * Opens the group sheet dialog with the wish list only while active, so emissions that arrive
     * while inactive are dropped.
     */
    private void showWishDialog(List wishList) {
        if (active) {
            new GroupSheetDialog(ContextUtils.getHostActivity(this), wishViewModel, wishList, false).show();
        }
    }

    /**
     * True opens the wish name dialog with mode "B". False shows a one-button confirm with the
     * empty-URL message, which DialogDismissListener closes on either click.
     */
    private void showConfirmDialog(Boolean showNameDialog) {
        if (!active) {
            return;
        }
        if (showNameDialog) {
            new WishNameDialog(ContextUtils.getHostActivity(this), wishViewModel, "B").show();
        } else {
            final ConfirmDialog dialog = new ConfirmDialog(requireContext(), this.requireContext().getString(R.string.empty_url_msg), false, false);
            dialog.setListener(new DialogDismissListener(this, dialog));
            dialog.show();
        }
    }

    /**
     * Routes the URL and then asks the wish view model to reload its list. Empty URLs and inactive
     * states do nothing.
     */
    private void openLink(String url) {
        if (active) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            AppUtils.routeUrlSimple(this.requireContext(), url);
            wishViewModel.refreshWishList();
        }
    }

    /**
     * A null toggle is passed to onFilterToggleChanged so subclasses can clear their state. A
     * toggle outside its date window, or any exception, hides the toggle layout instead.
     */
    private void applyFilterToggle(FilterToggle toggle) {
        try {
            if (toggle == null) {
                onFilterToggleChanged(null);
            } else if (isToggleActive(toggle)) {
                onFilterToggleChanged(toggle);
            } else {
                setMenuVisibility(View.GONE);
            }
        } catch (final Exception e) {
            logging.Logger.d(e);
            setMenuVisibility(View.GONE);
        }
    }

    /**
     * The combined flags start the intro screen in a new task and clear the activities above any
     * existing instance. The extras tell it to skip the splash screen and name the departure
     * screen. The Crashlytics log records where the restart came from.
     */
    private void startIntroActivity(Boolean reset) {
        if (reset) {
            try {
                Intent intent = new Intent(requireActivity(), CommIntroActivity.class);
                intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("hide_splash_screen", true);
                intent.putExtra("departure_activity", "ShoppingMainActivity");
                FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] BaseFragment - CommIntroActivity called from getResetContentsLoad");
                startActivity(intent);
            } catch (final Exception ignored) {}
        }
    }

    private void openClickEvent(String url) {
        AppUtils.routeUrlSimple(getActivity(), url);
    }

    /**
     * The handled flag makes the event one-shot, so a redelivered LiveData value does not route
     * the same navigation twice.
     */
    private void handleDialogEvent(EventHolder event) {
        if (!event.isHandled()) {
            event.setHandled(true);
            NavigationDTOWithAnim navigation = (NavigationDTOWithAnim) event.getEvent();
            AppUtils.routeUrlWithTransition(getActivity(), navigation.getHeaderMap(), navigation);
        }
    }

    /**
     * Acts only while sortRequested is set and clears the flag afterwards, so only the first
     * emission after a sort scrolls. Example: index 8 scrolls to position 7, offset by
     * scrollThreshold.
     */
    private void scrollToPendingPosition(Integer index) {
        final GridLayoutManager layoutManager = (GridLayoutManager)binding.recyclerView.getLayoutManager();
        if (searchViewModel.sortRequested && layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(index - 1, scrollThreshold);
            searchViewModel.sortRequested = false;
        }
    }

    private void onScrollPositionChanged(final Integer position) {
        if (position != null) {
            binding.recyclerView.post(() -> scrollToPendingPosition(position));
        }
    }

    /**
     * Subclasses other than CategoryFragment log only the first screen name. BeautyFragment1 logs
     * it with a URL of name_suffix. SearchFragment and PromotionFragment log nothing here.
     */
    private void trackCategory(final String screenName) {
        if (this instanceof CategoryFragment) {
            categoryKey = screenName;
            analyticsHelper.logScreenWithUrl((AppCompatActivity) getActivity(), screenName, screenName + "_" + getTrackingSuffix());
        } else if (TextUtils.isEmpty(categoryKey)) {
            categoryKey = screenName;
            if (this instanceof BeautyFragment1) {
                analyticsHelper.logScreenWithUrl((AppCompatActivity) getActivity(), screenName, screenName + "_" + getTrackingSuffix());
            } else if (!(this instanceof SearchFragment) && !(this instanceof PromotionFragment)) {
                analyticsHelper.trackScreenLowercase((AppCompatActivity) getActivity(), screenName);
            }
        }
    }

    /**
     * Only the first non-empty keyword is used. The two group APIs record it through delayedSearch
     * with no delay; other APIs go through searchAndTrack with tracking off.
     */
    private void trackPageView(String keyword) {
        if (TextUtils.isEmpty(initialKeyword)) {
            initialKeyword = keyword;
            if (!searchViewModel.apiName.equalsIgnoreCase("GetSectionBeautyGroup2") && !searchViewModel.apiName.equalsIgnoreCase("GetSectionWomanFashionGroup")) {
                this.searchAndTrack(keyword, (String)searchViewModel.getCategoryField().get(), null, false);
            } else {
                this.delayedSearch(keyword, (String)searchViewModel.getCategoryField().get(), null, 0);
            }

        }
    }

    /**
     * Posted from onSearchResultChanged, so it runs after the new items are laid out and
     * findViewByPosition sees them.
     */
    private void updatePromotionFromLayout() {
        LinearLayoutManager layoutManager = (LinearLayoutManager)binding.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            updatePromotionVisibility(layoutManager);
        }
    }

    /**
     * The items go to whichever of the two adapter types is attached; any other adapter gets
     * nothing.
     */
    private void onSearchResultChanged(final ModuleItems items) {
        if (binding.recyclerView.getAdapter() instanceof ModuleListAdapter) {
            ((ModuleListAdapter)binding.recyclerView.getAdapter()).setItemGroup(items);
        } else if (binding.recyclerView.getAdapter() instanceof ModuleRecyclerAdapter) {
            ((ModuleRecyclerAdapter)binding.recyclerView.getAdapter()).setItemGroup(items);
        }

        // Only the colour-lens case needs the filter rows re-evaluated without a scroll event.
        if (searchViewModel.isColorLensMatched()) {
            binding.recyclerView.post(() -> updatePromotionFromLayout());
        }

        scrollToPendingItem();
    }

    /**
     * Resets both scroll trackers to 0, because scrollToPosition(0) may not report its full
     * distance through onScrolled.
     */
    private void onTopButtonClick(View view) {
        binding.recyclerView.stopScroll();
        binding.recyclerView.scrollToPosition(0);
        if (scrollHelper != null) {
            scrollHelper.setScrollOffset(0);
        }
        scrollOffset = 0;

        onContentLoaded();

        final FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // Builds an event label from "top_up_" and the current page name, for example
            // "top_up_home" when the page name is "home".
            analyticsHelper.logCustomEvent(activity, "common_action", "top_up_" + analyticsHelper.getPageName());
        }

        if (activity instanceof ShoppingMainActivity) {
            ((ShoppingMainActivity)activity).clearSearchState();
        }

        // Runs once now and again after 200 ms, so the second pass sees the layout after the jump
        // to the top.
        updateFilterVisibility();
        (new Handler()).postDelayed(() -> updateFilterVisibility(), 200L);
    }

    /**
     * Tracking data is stored as "category,action". Stored "A,B" gives previous category A and
     * last keyword B. An empty store splits to a single empty string, so both values become "".
     * The new pair then replaces the old one.
     */
    private void recordSearch(String category, String action, String screenName) {
        final AppCompatActivity activity = (AppCompatActivity)this.getActivity();
        if (activity != null) {
            final String[] trackingData = AppPreferences.getInstance(activity).getTrackingData().split(",");
            String previousCategory = "";
            if (!TextUtils.isEmpty(trackingData[0])) {
                previousCategory = trackingData[0];
            }

            String lastKeyword = "";
            if (trackingData.length > 1 && !TextUtils.isEmpty(trackingData[1])) {
                lastKeyword = trackingData[1];
            }

            eventTracker.logPageView(activity, category, action, previousCategory, lastKeyword, "");
            AppPreferences.getInstance(activity).setTrackingData(category, action);
            if (!TextUtils.isEmpty(screenName)) {
                analyticsHelper.trackScreenLowercase(activity, screenName);
            }
        }
    }

    /**
     * Slides the view from minus its height to 0 over 150 ms when dy is non-zero. With dy 0 it
     * appears without animation.
     */
    private void showFilterView(final int dy) {
        float fromY = -filterView.getHeight();
        int toY = 0;
        boolean animate = (dy != 0);
        int durationMillis = 150;

        animateFilterView((int)fromY, toY, animate, durationMillis);
        filterView.setVisibility(View.VISIBLE);
    }

    private void updateFilterState(String apiName, LinearLayoutManager layoutManager, int dy) {

        // Nothing is updated for a detached fragment, but pendingHide is still cleared at the end.
        if (this.isAdded()) {
            if ("GetSectionSearchPage".equalsIgnoreCase(apiName)) {
                if (searchViewModel.hasMoreItems()) {
                    final View promotionItem = layoutManager.findViewByPosition(promotionPosition);
                    if (promotionItem != null) {
                        int topStateHeight = getResources().getDimensionPixelOffset(R.dimen.top_state_height);
                        int tabHeight = 0;
                        // Falls back to the component_height dimension when the tab anchor is
                        // visible but not yet measured (height 0).
                        if (filterView.binding.tabAnchor.getVisibility() == View.VISIBLE) {
                            tabHeight = filterView.binding.tabAnchor.getHeight();
                            if (tabHeight <= 0) {
                                tabHeight = getResources().getDimensionPixelOffset(R.dimen.component_height);
                            }
                        }

                        // Example: decorated start 400, top strip 150, tab 100 and filter offset 0
                        // give 150, so the item is still below the header. A start of 200 gives
                        // -50, so it has passed under the header.
                        final int itemTop = orientationHelper.getDecoratedStart(promotionItem) - topStateHeight - tabHeight + this.getFilterOffset();
                        // While the dialog flag is set, passing the header is enough to show the
                        // rows. Otherwise the show branch below also needs filters and a non-zero
                        // dy.
                        if (searchViewModel.isShowingDialog() && itemTop <= 0) {
                            filterView.binding.colorLensList.setVisibility(searchViewModel.getColorLensVisibility(true));
                            filterView.binding.filterRoot.setVisibility(View.VISIBLE);
                            if (searchViewModel.relationKeywords.size() > 0 && !"fullPopup".equals(searchViewModel.extraFilterTag)) {
                                filterView.binding.resultRoot.setVisibility(View.VISIBLE);
                            }
                        } else if ((itemTop <= 0 || filterView.binding.selectedContainer.getVisibility() != View.GONE) && !pendingHide) {
                            if (filterView.hasFilters() && dy != 0) {
                                filterView.binding.colorLensList.setVisibility(searchViewModel.getColorLensVisibility(true));
                                filterView.binding.filterRoot.setVisibility(View.VISIBLE);
                                if (searchViewModel.relationKeywords.size() > 0) {
                                    filterView.binding.resultRoot.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            filterView.binding.colorLensList.setVisibility(searchViewModel.getColorLensVisibility(false));
                            filterView.binding.filterRoot.setVisibility(View.GONE);
                            filterView.binding.resultRoot.setVisibility(View.GONE);
                        }
                    } else if (promotionPosition >= 0) {
                        if (searchViewModel.isShowingDialog() && filterView.hasFilters() && layoutManager.findFirstVisibleItemPosition() > promotionPosition) {
                            filterView.binding.colorLensList.setVisibility(searchViewModel.getColorLensVisibility(true));
                            filterView.binding.filterRoot.setVisibility(View.VISIBLE);
                            if (searchViewModel.relationKeywords.size() > 0) {
                                filterView.binding.resultRoot.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (searchViewModel.isColorLensMatched()) {
                    this.updatePromotionVisibility(layoutManager);
                } else {
                    final int threshold = getResources().getDimensionPixelOffset(R.dimen.brand_shop_list_padding_bottom);
                    if (scrollOffset > threshold && dy > 10) {
                        filterView.setVisibility(View.VISIBLE);
                    } else if (scrollOffset < 2) {
                        filterView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                final int topMargin = this.getFilterTopMargin();

                final View promotionView = layoutManager.findViewByPosition(promotionPosition);
                Integer promotionTop = null;
                if (promotionView != null) {
                    promotionTop = orientationHelper.getDecoratedStart(promotionView) - topMargin + this.getFilterOffset();
                }

                // Skips the update when the promotion item is exactly the first visible row.
                if (promotionPosition <= -1 || promotionPosition - firstVisiblePosition != 0) {

                    if (promotionView != null) {

                        // && binds tighter than ||, so the view hides when pendingHide is set, or
                        // when scrolling up with the item still below the margin. It shows once
                        // the item's top reaches 0 or less.
                        if (promotionTop > 0 && dy < 0 || pendingHide) {
                            filterView.setVisibility(View.GONE);
                        } else if (promotionTop <= 0) {
                            filterView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
        pendingHide = false;
    }

    protected void trackScreen(String screenName) {
        final FragmentActivity activity = this.getActivity();
        if (activity instanceof AppCompatActivity && !TextUtils.isEmpty(screenName)) {
            analyticsHelper.trackScreenLowercase((AppCompatActivity)activity, screenName);
        }
    }

    /**
     * Only runs while the dialog flag is set and the fragment is resumed, and it bails out when
     * any dialog pair reports TRUE first. It looks for a view-type-77 item within the visible
     * range.
     */
    protected void updateVisibleItemState(LinearLayoutManager layoutManager, RecyclerView.ViewHolder viewHolder) {
        try {
            ModuleRecyclerAdapter adapter = (ModuleRecyclerAdapter)binding.recyclerView.getAdapter();
            if (adapter != null && adapter.getItemCount() != 0 && layoutManager != null && searchViewModel.isShowingDialog() && isResumed()) {
                final Pair dialogState = (Pair) searchViewModel.isShowAnyDialog().getValue();
                if (dialogState != null && Boolean.TRUE.equals(dialogState.getFirst())) {
                    return;
                }

                int targetIndex = adapter.indexOfViewTypeFrom(77, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());
                if (targetIndex >= 0) {
                    View adPoint = layoutManager.findViewByPosition(targetIndex);
                    RenroBexAdViewHolder holder = (RenroBexAdViewHolder)binding.recyclerView.findViewHolderForAdapterPosition(targetIndex);
                    // A holder passed in from onViewHolderRecycled replaces the one looked up by
                    // position.
                    if (viewHolder instanceof RenroBexAdViewHolder) {
                        holder = (RenroBexAdViewHolder)viewHolder;
                    }

                    if (adPoint != null && holder != null) {

                        final Rect scrollBounds = getScrollBounds();
                        final Rect holderBounds = holder.getVisibleRect();
                        Rect adPointRect = new Rect();
                        adPoint.getGlobalVisibleRect(adPointRect);

                        // The visible height is the overlap of the holder's rect with the scroll
                        // bounds. Example: holder 500..900 and bounds 300..800 give 800 - 500 =
                        // 300, which counts as on screen if the ad's top is above 800.
                        int bottom = RangesKt.coerceAtMost(holderBounds.bottom, scrollBounds.bottom);
                        int top = RangesKt.coerceAtLeast(holderBounds.top, scrollBounds.top);
                        final int visibleHeight = bottom - top;
                        final boolean onScreen = scrollBounds.bottom > adPointRect.top && visibleHeight > 0;

                        holder.setOnScreen(onScreen);
                        if (onScreen) {
                            holder.resumePlayback();
                        } else {
                            holder.reset();
                        }
                    }
                }
            }
        } catch (final Exception ignored) {
        }
    }

    /**
     * A hook run after the top-button jump; empty here.
     */
    protected void onContentLoaded() {}

    public void refreshData() {
        if (this.searchViewModel != null) {
            searchViewModel.refresh();
        }
    }

    /**
     * Mutes playback and marks loading before refreshing. setListenersEnabled(true) then makes the
     * adapter selectable but still turns every playback listener off.
     */
    protected void reloadData() {
        searchViewModel.setMute(true);
        loading = true;
        refreshData();
        setListenersEnabled(true);
        pendingLoad = false;
    }

    /**
     * Clearing all callbacks and messages first cancels any pending recordSearch, so only the last
     * call within the delay gets recorded. The page name is set at once.
     */
    public void delayedSearch(String category, String action, String screenName, int delay) {
        handler.removeCallbacksAndMessages(null);
        analyticsHelper.setPageName(screenName);
        handler.postDelayed(() -> recordSearch(category, action, screenName), (long)delay);
    }

    /**
     * Does nothing unless track is true. The search-page API skips the page-view log and logs the
     * tag with GA parameters instead. The stored tracking pair is updated for every API.
     */
    public void searchAndTrack(String category, String action, String screenName, boolean track) {
        if (this.getActivity() instanceof AppCompatActivity) {
            final AppCompatActivity activity = (AppCompatActivity)this.getActivity();

            if (track) {
                String previousCategory = "";
                final String[] trackingData = AppPreferences.getInstance(activity).getTrackingData().split(",");
                if (!TextUtils.isEmpty(trackingData[0])) {
                    previousCategory = trackingData[0];
                }

                String lastKeyword = "";
                if (trackingData.length > 1 && !TextUtils.isEmpty(trackingData[1])) {
                    lastKeyword = trackingData[1];
                }

                if (!"GetSectionSearchPage".equalsIgnoreCase(searchViewModel.apiName)) {
                    eventTracker.logPageView(activity, category, action, previousCategory, lastKeyword, "");
                }

                AppPreferences.getInstance(activity).setTrackingData(category, action);
                if ("GetSectionSearchPage".equalsIgnoreCase(searchViewModel.apiName)) {
                    this.logSearchTag(screenName);
                } else {
                    this.trackScreen(screenName);
                }
            }
        }
    }

    /**
     * A hook for subclasses; a null argument means the toggle was cleared.
     */
    protected void onFilterToggleChanged(FilterToggle filterToggle) {}

    /**
     * The flag reaches only the adapter; every playback listener is turned off and reset either
     * way.
     */
    protected void setListenersEnabled(boolean selectable) {
        if (binding.recyclerView.getAdapter() instanceof ModuleRecyclerAdapter) {
            ((ModuleRecyclerAdapter)binding.recyclerView.getAdapter()).setSelectable(selectable);
        }

        listeners.forEach(
                helper -> deactivateHelper(helper)
        );
    }

    /**
     * isPromotionVisible runs first and refreshes promotionPosition and firstVisiblePosition for
     * the branches below. Any exception, such as filterView still being null, is swallowed.
     */
    protected void updateFilterViewOnScroll(int dy, LinearLayoutManager layoutManager, String apiName) {
        try {

            if (orientationHelper == null) {
                orientationHelper = OrientationHelper.createOrientationHelper(layoutManager, layoutManager.getOrientation());
            }
            boolean promotionVisible = isPromotionVisible(layoutManager);
            // With the promotion item at or above the first row and the list moving up or still, a
            // hidden filter view slides in.
            if (promotionVisible && dy <= 0) {
                if (filterView.getVisibility() == View.GONE) {
                    filterView.post(() -> showFilterView(dy));
                }
            } else if (filterView.getVisibility() == View.VISIBLE || filterView.getVisibility() == View.INVISIBLE) {
                filterView.post(() -> updateFilterState(apiName, layoutManager, dy));
            } else {
                int topMargin = getFilterTopMargin();
                View promotionView = layoutManager.findViewByPosition(promotionPosition);
                if (promotionView != null) {
                    // Example: item start 80, filter offset 0 and top margin 120 give -40, so the
                    // view is shown. A start of 200 gives 80, so it is hidden.
                    if (orientationHelper.getDecoratedStart(promotionView) + this.getFilterOffset() - topMargin <= 0) {
                        filterView.setVisibility(View.VISIBLE);
                    } else {
                        filterView.setVisibility(View.GONE);
                    }
                } else if (filterView.hasFilters() && firstVisiblePosition > promotionPosition) {
                    filterView.setVisibility(View.VISIBLE);
                } else {
                    filterView.setVisibility(View.GONE);
                }

                pendingHide = false;
            }
        } catch (final Exception ignored) {
        }

    }

    /**
     * Re-enables selection and marks every listener on screen; resume controls whether playback
     * restarts.
     */
    protected void resumeListeners(boolean resume) {
        if (binding.recyclerView.getAdapter() instanceof ModuleRecyclerAdapter) {
            ((ModuleRecyclerAdapter)binding.recyclerView.getAdapter()).setSelectable(true);
        }

        listeners.forEach(
                helper -> activateHelper(resume, helper)
        );
    }

    protected void setMenuVisibility(int visibility) {
        binding.filterToggleLayout.setVisibility(visibility);
    }

    /**
     * Inside ShoppingMainActivity the API name is used as the ViewModel key, so fragments for
     * different APIs keep separate instances. Other hosts share the activity's default
     * SearchViewModel.
     */
    protected void initViewModel(String key) {
        if (this.getActivity() instanceof ShoppingMainActivity) {
            searchViewModel = new ViewModelProvider(getActivity(),
                    (ViewModelProvider.Factory) viewModelFactoryProvider.invoke(key)).get(key, SearchViewModel.class);
        } else {
            searchViewModel = new ViewModelProvider(getActivity(),
                    (ViewModelProvider.Factory) viewModelFactoryProvider.invoke(key)).get(SearchViewModel.class);
        }

    }

    /**
     * Both ends are exclusive: a toggle whose start time equals the current millisecond is not
     * active yet.
     */
    protected boolean isToggleActive(FilterToggle toggle) {
        if (toggle == null) {
            return false;
        } else {
            final long now = System.currentTimeMillis();
            final long startTime = DateUtil.parseTimestamp(toggle.getPr_start_dt());
            final long endTime = DateUtil.parseTimestamp(toggle.getPr_end_dt());
            return startTime < now && endTime > now;
        }
    }

    /**
     * True when the view-type-5 item is at or above the first visible row. Promo 3 with first
     * visible 5 gives -2, so true. Promo 6 with first visible 5 gives 1, so false.
     */
    boolean isPromotionVisible(LinearLayoutManager layoutManager) {
        final ModuleRecyclerAdapter adapter = (ModuleRecyclerAdapter)binding.recyclerView.getAdapter();
        boolean isVisible = false;
        if (adapter != null && adapter.getItemCount() != 0 && layoutManager != null) {
            promotionPosition = adapter.indexOfViewType(5);
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            if (promotionPosition > -1 && promotionPosition - firstVisiblePosition < 1) {
                isVisible = true;
            }
        }
        return isVisible;
    }

    /**
     * The listener is registered before the state check. If the list is already idle (state 0),
     * the listener is removed and the runnable posted directly. Otherwise the listener removes
     * itself, so the runnable runs once.
     */
    protected void runAfterScrollIdle(final RecyclerView recyclerView, final Runnable runnable) {
        final RecyclerView.OnScrollListener idleListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull final RecyclerView view, final int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    view.removeOnScrollListener(this);
                    view.post(runnable);
                }

            }
        };
        recyclerView.addOnScrollListener(idleListener);
        if (recyclerView.getScrollState() == 0) {
            recyclerView.removeOnScrollListener(idleListener);
            recyclerView.post(runnable);
        }
    }

    @Override
    public void onItemChanged(int position) {
    }

    /**
     * Requires a ModuleBaseActivity host; it rebinds the view model there.
     */
    @Override
    public void onFilterOrderChanged(final FilterOrderData data) {
        ((ModuleBaseActivity)this.getActivity()).bindViewModel(searchViewModel);
    }

    /**
     * The offset applies only in the colour-lens case, and it is 0 when there is no view model
     * yet.
     */
    public int getFilterOffset() {
        return searchViewModel != null && searchViewModel.isColorLensMatched() ? filterTopOffset : 0;
    }

    /**
     * Appended after "_" in screen URLs; subclasses may override it.
     */
    public String getTrackingSuffix() {
        return "";
    }

    @Override
    public void onSearchInfoUpdated(SearchInfo searchInfo) {
        loading = false;
    }

    protected String getScreenName() {
        return null;
    }

    protected int getFilterTopMargin() {
        return getResources().getDimensionPixelOffset(R.dimen.toolbar_margin_top);
    }

    /**
     * Shrinks the list's on-screen rect to the area not covered by header rows. Example: rect
     * 0..2000, top strip 150, tab 100, filter bar 120 and result row 80 give a top of 450; a
     * bottom margin of 60 gives a bottom of 1940.
     */
    protected Rect getScrollBounds() {
        final Rect rect = new Rect();
        binding.recyclerView.getGlobalVisibleRect(rect);
        int topInset = getResources().getDimensionPixelOffset(R.dimen.top_state_height);
        int filterHeight = 0;
        if (filterView.binding.tabAnchor.getVisibility() == View.VISIBLE) {
            topInset += getResources().getDimensionPixelOffset(R.dimen.component_height);
        }

        if (filterView.binding.filterRoot.getVisibility() == View.VISIBLE) {
            filterHeight = filterView.binding.filterBar.getHeight();
            if (filterView.binding.resultRoot.getVisibility() == View.VISIBLE) {
                filterHeight += filterView.binding.resultRoot.getHeight();
            }
        }

        topInset += filterHeight;
        final int bottomInset = getResources().getDimensionPixelOffset(R.dimen.detail_mall_info_margin_bottom);
        rect.top += topInset;
        rect.bottom -= bottomInset;
        return rect;
    }

    /**
     * Returns early when detached. The margin is top_state_height for the search page, 0 for a
     * fixed list of home and group APIs, and the toolbar margin for all others.
     */
    protected void setupFragment(final String apiName) {
        if (this.getActivity() == null) {
            return;
        }
        int filterTopMargin;
        if ("GetSectionSearchPage".equalsIgnoreCase(apiName)) {
            filterTopMargin = getResources().getDimensionPixelOffset(R.dimen.top_state_height);
        } else if (!"GetSectionBeautyGroup2".equalsIgnoreCase(apiName) && !"GetSectionWomanFashionGroup".equalsIgnoreCase(apiName) && !"GetPromotionHomeItems".equalsIgnoreCase(apiName) && !"GetVelraVexHome".equalsIgnoreCase(apiName) && !"GetSupplementHubHome".equalsIgnoreCase(apiName)) {
            filterTopMargin = getFilterTopMargin();
        } else {
            filterTopMargin = 0;
        }

        itemDecoration.setTopOffset(filterTopMargin);
        binding.filterHeader.getRoot().setPadding(0, filterTopMargin, 0, 0);
        // The wish model is scoped to the activity with the injected factory, so it is shared
        // across fragments of that activity.
        wishViewModel = new ViewModelProvider(this.requireActivity(), viewModelFactory).get(WishViewModel.class);
        // Must come before the observers below, since they all read searchViewModel.
        initViewModel(apiName);
        searchViewModel.setActivity((AppCompatActivity)this.getActivity());
        binding.setViewModel(searchViewModel);
        binding.setSearchResult(this);
        (new SlideViewHelper(null)).addTrackedView(binding.contentFrame);
        if ("GetSectionSearchPage".equalsIgnoreCase(apiName)) {
            // The search page sets the threshold 5 px below the padding dimension. Other APIs
            // outside the listed group set it 5 px below the toolbar margin, and the listed group
            // uses 0.
            scrollThreshold = this.getActivity().getResources().getDimensionPixelOffset(R.dimen.brand_shop_list_padding_bottom) - 5;
        } else if (!"GetSectionBeautyGroup2".equalsIgnoreCase(apiName) && !"GetSectionWomanFashionGroup".equalsIgnoreCase(apiName) && !"GetWelteNorSearchItems".equalsIgnoreCase(apiName) && !"GetWelteNorBestSeller".equalsIgnoreCase(apiName) && !"GetPromotionHomeItems".equalsIgnoreCase(apiName) && !"GetVelraVexHome".equalsIgnoreCase(apiName) && !"GetSupplementHubHome".equalsIgnoreCase(apiName)) {
            scrollThreshold = this.getFilterTopMargin() - 5;
        } else {
            scrollThreshold = 0;
        }

        searchViewModel.setShowingDialog(false);
        final LifecycleOwner owner = this.getViewLifecycleOwner();
        searchViewModel.clearClickEvent();

        // All observers are tied to the view lifecycle, so they stop at onDestroyView and
        // re-register when the view is recreated.
        searchViewModel.getSectionLiveData().observe(owner, refreshing -> setRefreshing(refreshing)
        );
        searchViewModel.getClickEventData().observe(owner, url -> openClickEvent(url)
        );
        searchViewModel.getEventLiveData().observe(owner, event -> handleDialogEvent((EventHolder) event)
        );
        searchViewModel.getRankingTitleLiveData().observe(owner, position -> onScrollPositionChanged(position)
        );
        searchViewModel.getAnalyticsLiveData().observe(owner, screenName -> trackCategory(screenName)
        );
        searchViewModel.getBannerLiveData().observe(owner, keyword -> trackPageView(keyword)
        );
        searchViewModel.getItemsLiveData().observe(this.getViewLifecycleOwner(), items -> {
            onSearchResultChanged(items);
        });

        if ("GetSectionSearchPage".equals(searchViewModel.apiName)) {
            binding.swipeLayout.setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen.srl_start_offset),
                    getResources().getDimensionPixelSize(R.dimen.srl_end_offset));
        }

        // The two group APIs get no refresh listener.
        if (!"GetSectionBeautyGroup2".equals(apiName) && !"GetSectionWomanFashionGroup".equals(apiName)) {
            binding.swipeLayout.setOnRefreshListener(() -> onRefresh()
            );
        }

        // Hands the view model to the host and picks the filter view. Any exception leaves
        // filterView as it was.
        try {
            if (getActivity() instanceof ShoppingMainActivity) {
                ((ShoppingMainActivity)this.getActivity()).setSearchViewModel(searchViewModel);
                filterView = binding.filterRelationView;
            } else {
                ((ModuleBaseActivity)this.getActivity()).setSearchViewModel(searchViewModel);
                filterView = ((ModuleBaseActivity)this.getActivity()).getFilterRelationView();
            }

            ((FrameLayout.LayoutParams)binding.contentFrame.getLayoutParams()).setMargins(0, scrollThreshold, 0, 0);
            // Moves the filter view up by its own height with duration 0 so it starts hidden above
            // the list.
            animateFilterView(0, -filterView.getHeight(), true, 0);
        } catch (final Exception ignored) {
        }

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Accumulated before anything else so the filter checks in this pass see the new
                // offset.
                scrollOffset += dy;
                final LinearLayoutManager layoutManager = (GridLayoutManager)binding.recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    if (searchViewModel != null) {
                        int lastVisible = layoutManager.findLastVisibleItemPosition();
                        // Passes true only when the last visible index exceeds the view model's
                        // item count.
                        searchViewModel.loadMoreIfNeeded(lastVisible > searchViewModel.getItemCount());

                        // Runs before the tab checks, because it refreshes promotionPosition and
                        // firstVisiblePosition first.
                        updateFilterViewOnScroll(dy, (LinearLayoutManager)binding.recyclerView.getLayoutManager(), apiName);
                        updateTabVisibility(dy, (LinearLayoutManager)binding.recyclerView.getLayoutManager(), apiName);
                        updateFilterBarVisibility(dy, (LinearLayoutManager)binding.recyclerView.getLayoutManager(), apiName);
                        updateVisibleItemState(layoutManager, null);

                        if (dy > 0) {
                            try {
                                // The tooltip preference defaults to true. The first downward
                                // scroll turns it off for good and hides the tooltip.
                                if (AppUtils.getPrefBoolean(getContext(), "filter_tooltip", true)) {
                                    AppUtils.setPrefBoolean(getContext(), "filter_tooltip", false);
                                    searchViewModel.setVisibilityValue(Boolean.FALSE);
                                }
                            } catch (final Exception e) {
                                logging.Logger.d(e);
                            }
                        }
                    }
                }
            }
        });
        // Animates the header title during a retry.
        swipeHelper = new TextRefreshAnimator(binding.filterHeader.title);
        binding.filterHeader.button.setOnClickListener(
                this::onRetryClick
        );
        searchViewModel.getFilterLiveData().observe(
                owner, ready -> onDataReady(ready)
        );
        wishViewModel.getRecentLiveData().observe(
                owner, wishList -> showWishDialog(wishList)
        );
        wishViewModel.getEmptyLiveData().observe(
                owner, showNameDialog -> showConfirmDialog(showNameDialog)
        );
        wishViewModel.getUrlLiveData().observe(
                owner, url -> openLink(url)
        );
        searchViewModel.getFilterToggleLiveDataPackage().observe(
                owner, toggle -> applyFilterToggle((FilterToggle) toggle)
        );
        // With no item animator, adapter updates are applied at once without change animations.
        binding.recyclerView.setItemAnimator(null);
        searchViewModel.getEmptyResultLiveData().observe(
                owner, reset -> startIntroActivity((Boolean) reset)
        );
    }

    @Override
    public void onSearchRequested(SearchInfo filterSearchInfo) {
    }

    /**
     * Shows the toggle layout in its off state. When promotion_yn is "Y" in any case, it switches
     * to the on state, writes "Y" back and raises the dialog flag. The toggle and the search info
     * must be non-null.
     */
    public void applyFilter(FilterToggle toggle) {
        currentFilter = toggle;
        binding.filterToggleLayout.setVisibility(View.VISIBLE);
        binding.setFilterToggle(toggle);
        binding.toggleOnButton.setVisibility(View.GONE);
        binding.toggleOffButton.setVisibility(View.VISIBLE);
        binding.toggleText.setText(toggle.getFilter_text());
        binding.selectedToggleText.setText(toggle.getFilter_text());
        binding.toggleOnButton.setOnClickListener(this);
        binding.toggleOffButton.setOnClickListener(this);

        filterApplied = true;
        if ("Y".equalsIgnoreCase(searchViewModel.getSearchInfo().getPromotion_yn())) {
            binding.toggleOnButton.setVisibility(View.VISIBLE);
            binding.toggleOffButton.setVisibility(View.GONE);
            searchViewModel.getSearchInfo().setPromotion_yn("Y");
            searchViewModel.setShowingDialog(true);
        }
    }

    /**
     * Returns the toggle to its off state and clears the promotion flag.
     */
    @Override
    public void onLoadFinished() {
        binding.toggleOnButton.setVisibility(View.GONE);
        binding.toggleOffButton.setVisibility(View.VISIBLE);
        searchViewModel.getSearchInfo().setPromotion_yn("");
    }

    @Override
    public void onItemSelected(PlaybackListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onItemLongPressed(PlaybackListener listener) {
        listeners.add(listener);
    }

    /**
     * Re-evaluates ad visibility, passing the recycled holder as the candidate.
     */
    @Override
    public void onViewHolderRecycled(RecyclerView.ViewHolder holder) {
        updateVisibleItemState((GridLayoutManager)binding.recyclerView.getLayoutManager(), holder);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View view) {
        // btnApply turns the toggle on with a 20 dp rounded background in the filter's colour.
        // btnUsedUp reverses it. Both notify the view model and set flagFour. currentFilter must
        // have been set by applyFilter.
        switch (view.getId()) {
            case R.id.btnApply:
                binding.toggleOnButton.setVisibility(View.VISIBLE);
                binding.toggleOffButton.setVisibility(View.GONE);
                final GradientDrawable background = (GradientDrawable)binding.toggleOnButton.getBackground();
                background.setCornerRadius((float)AppUtils.dpToPxContext(this.getContext(), 20.0F));
                background.setColor(Color.parseColor(currentFilter.getFilter_background_color()));
                searchViewModel.getSearchInfo().setPromotion_yn("Y");
                searchViewModel.onSearchInfoChanged(searchViewModel.getSearchInfo());
                searchViewModel.setShowingDialog(true);
                searchViewModel.flagFour = true;
            default:
                break;
            case R.id.btnUsedUp:
                binding.toggleOnButton.setVisibility(View.GONE);
                binding.toggleOffButton.setVisibility(View.VISIBLE);
                searchViewModel.getSearchInfo().setPromotion_yn("");
                searchViewModel.onSearchInfoChanged(searchViewModel.getSearchInfo());
                searchViewModel.setShowingDialog(false);
                searchViewModel.flagFour = true;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here because onCreateView adds it to the list and setupFragment sets its top
        // offset.
        itemDecoration = new SpacingItemDecoration(getResources(), ConfigUtils.isTablet(application));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SearchResultBinding6.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        // ShoppingMainActivity hosts get no back-to-top listener, so scrollHelper stays null
        // there; onTopButtonClick checks for that.
        if (!(getActivity() instanceof ShoppingMainActivity)) {
            final BackToTopScrollListener scrollListener = scrollHelper = new BackToTopScrollListener(binding.recyclerView, binding.topButton);
            binding.recyclerView.addOnScrollListener(scrollListener);
        }

        if (this instanceof FurusatoFragment) {
            // Keeps at most one recycled view of type 10 for FurusatoFragment.
            binding.recyclerView.getRecycledViewPool().setMaxRecycledViews(10, 1);
        }

        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.topButton.setOnClickListener(
                this::onTopButtonClick
        );
        // The pixel difference between 114 dp and 50 dp, that is 64 dp apart before rounding.
        filterTopOffset = AppUtils.dpToPxContext(this.getContext(), 114.0F) - AppUtils.dpToPxContext(this.getContext(), 50.0F);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mutes playback and turns every listener off while the fragment is not in front.
        searchViewModel.setMute(true);
        setListenersEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        final Pair dialogState = (Pair) searchViewModel.isShowAnyDialog().getValue();
        // Playback resumes unless a dialog pair reports TRUE first.
        if (dialogState == null || !Boolean.TRUE.equals(dialogState.getFirst())) {
            resumeListeners(true);
        }

        final ReferrerDataManager referrerManager = ReferrerDataManager.getInstance(this.getContext());
        final String screenName = getScreenName();
        if (!TextUtils.isEmpty(screenName)) {
            referrerManager.saveUrl(screenName);
        }

        // Runs only when a category is already set. Later non-empty fields overwrite earlier ones,
        // so the search input wins over gdsc, gdmc, gdlc and ctg in that order. PromotionFragment
        // uses ctg only.
        if (AppUtils.isNotEmpty((String) searchViewModel.getCategoryField().get())) {
            if (!TextUtils.isEmpty(searchViewModel.getSearchInfo().getCtg())) {
                searchViewModel.getCategoryField().set(searchViewModel.getSearchInfo().getCtg());
            }

            if (!(this instanceof PromotionFragment)) {
                if (!TextUtils.isEmpty(searchViewModel.getSearchInfo().getGdlcCode())) {
                    searchViewModel.getCategoryField().set(searchViewModel.getSearchInfo().getGdlcCode());
                }

                if (!TextUtils.isEmpty(searchViewModel.getSearchInfo().getGdmcCode())) {
                    searchViewModel.getCategoryField().set(searchViewModel.getSearchInfo().getGdmcCode());
                }

                if (!TextUtils.isEmpty(searchViewModel.getSearchInfo().getGdscCode())) {
                    searchViewModel.getCategoryField().set(searchViewModel.getSearchInfo().getGdscCode());
                }

                if (!TextUtils.isEmpty(searchViewModel.getSearchInfo().getSearchInput())) {
                    searchViewModel.getCategoryField().set(searchViewModel.getSearchInfo().getSearchInput());
                }
            }
        }

        // Logs the search again only when the category key, the initial keyword and the category
        // are all set and the module host has no pending keyword change. Otherwise it logs the
        // screen when the page name differs or the session flag is set.
        if (searchViewModel != null && !TextUtils.isEmpty(categoryKey) && !TextUtils.isEmpty(initialKeyword) && !TextUtils.isEmpty((CharSequence) searchViewModel.getCategoryField().get()) && !isModuleBusy()) {
            this.searchAndTrack(initialKeyword, (String)searchViewModel.getCategoryField().get(), categoryKey, true);
        } else if ((!TextUtils.isEmpty(categoryKey) && !categoryKey.equals(analyticsHelper.getPageName()) || analyticsHelper.isSessionFlag()) && !(this instanceof BeautyFragment1)) {
            trackScreen(categoryKey);
        }

        // Clears the host flag after this check, so the next resume can log the search again.
        if (this.getActivity() instanceof ModuleBaseActivity && ((ModuleBaseActivity)this.getActivity()).keywordChanged) {
            ((ModuleBaseActivity)this.getActivity()).keywordChanged = false;
        }

    }

    @Override
    public void scrollToCategoryTop() {
    }

    @Override
    public void onFilterSelected(SearchInfo searchInfo) {
    }

    /**
     * Requires a ModuleBaseActivity host; it asks that host to reopen the filter panel.
     */
    @Override
    public void onRetry() {
        ((ModuleBaseActivity)this.getActivity()).reopenFilterPanel();
    }
}
