package net.sytador.common.shopping.activities;

import app.event.NavigationDTOWithAnim;
import app.event.NavigationDTOWithIndex;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.databinding.MainFragmentBinding3;
import app.di.SchedulerHolder;
import app.ui.dialog.MessageDialog;
import app.util2.AppUtils;
import app.util2.StateDrawableLoader;
import app.util2.WebUtilsKt;
import constants.FilterConstants;
import io.reactivex.disposables.CompositeDisposable;
import logging.Logger;
import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.R;
import net.sytador.common.activitys.MainBaseActivity;
import net.sytador.common.data.models.menu.MenuData;
import net.sytador.common.data.models.module.FilterToggle;
import net.sytador.common.data.models.module.SectionInfoItem;
import net.sytador.common.main.MainScrollCallback;
import net.sytador.common.main.MainTab;
import net.sytador.common.main.MenuPagerAdapter;
import net.sytador.common.main.fragments.PromotionFragment;
import net.sytador.common.module.view.ModuleFragment;
import app.util2.ConfigManager;
import net.sytador.common.main.TabFragmentCache;
import net.sytador.common.main.beauty.BeautyFragment1;
import net.sytador.common.main.home.HomeFragment;
import net.sytador.common.main.velravex.VelraVexFragment;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.main.viewmodel.MainViewModel;
import net.sytador.common.main.viewmodel.RecentHistoryViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.view.FilterRelationView;
import net.sytador.common.newweb.CommWebManager;
import net.sytador.common.searchresult.SearchViewModel;
import net.sytador.common.searchresult.data.FilterSelectItemData;
import net.sytador.common.shopping.wish.presentation.WishListActivity;
import net.sytador.common.shopping.search.SearchInfo;
import net.sytador.common.shopping.weltenor.presentation.views.main.WelteNorMainFragment;
import net.sytador.common.views.CustomViewPager;
import tabs.PageChangeListener;
import tabs.TabSelectionListener;

/**
 * The main screen: the top menu tabs over a pager of the main fragments (home, best seller, time
 * sale, the section groups, promotion and web pages), the header above them and the bottom bar
 * below. The intro activity starts it once the app is ready; routes to shop://home,
 * shop://HomeWithReset and the top menus bring it to the front with the tab to show.
 */
public class ShoppingMainActivity extends Hilt_ShoppingMainActivity {

    /**
     * The running main screen, for callers without an instance (AppCloser, the push receiver).
     */
    public static WeakReference<ShoppingMainActivity> activityRef = new WeakReference<>(null);

    /**
     * The filter list shared by the search holders of the current page.
     */
    public static RecyclerView filterRecyclerView;

    ClickViewModel clickViewModel;
    Gson gson;
    ViewModelProvider.Factory viewModelFactory;
    SchedulerHolder schedulerProvider;

    public MainFragmentBinding3 mBinding;
    public CustomViewPager viewPager;
    public Fragment currentFragment;
    public WishViewModel wishViewModel;

    /**
     * "tab" while a tab tap moves the pager, "page" after a swipe (see TabSelectionListener and
     * PageChangeListener).
     */
    public String currentCategory = "";
    public boolean isTab = true;

    public String searchKeyword = "";
    public String lastQuery = "";
    public int pendingPosition = -1;
    public boolean isSearchOpen = false;
    public boolean isDrawerOpen = false;
    public boolean scrollToWomenSection = false;

    private MenuPagerAdapter pagerAdapter;
    private PageChangeListener pageChangeListener;
    private SearchViewModel searchViewModel;
    private FilterRelationView filterRelationView;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private StateDrawableLoader itemIconHelper;

    private boolean sectionScrollRequest = false;
    private boolean scrollToAllSection = false;
    private boolean promotionVisible = false;
    private boolean promotionPending = false;
    private boolean promotionPanelOpen = false;
    private boolean menuOpen = false;
    private boolean paused = false;
    private String pendingTopMenu;
    private int otherPopupHeight = 0;
    private long lastBackPressTime = 0;

    @Override
    public void onCreateSafe(Bundle savedInstanceState) {
        super.onCreateSafe(savedInstanceState);
        activityRef = new WeakReference<>(this);
        CommApplication.addActivity(this);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_shopping_main);
        mBinding.setLifecycleOwner(this);
        viewPager = mBinding.viewPager;

        mainViewModel = new ViewModelProvider(this, viewModelFactory).get(MainViewModel.class);
        wishViewModel = new ViewModelProvider(this, viewModelFactory).get(WishViewModel.class);
        mWishModel = wishViewModel;
        mRecentHistoryViewModel = new ViewModelProvider(this, viewModelFactory).get(RecentHistoryViewModel.class);
        itemIconHelper = new StateDrawableLoader(schedulerProvider, this, compositeDisposable);

        mBinding.bottomView.bind(clickViewModel, mRecentHistoryViewModel, wishViewModel,
                MainTab.HOME, analyticsManager, writeAccessLogger, this);
        mBinding.floatingEventView.setAnalyticsManager(analyticsManager);
        // The header's logo, cart, my, home, category and Q:Post buttons post to the same click model.
        mBinding.headerView.bind(clickViewModel, ConfigManager.getInstance());

        mBinding.headerView.getBinding().searchBox.setOnClickListener(v -> openSearch());

        pagerAdapter = new MenuPagerAdapter(getSupportFragmentManager(), new TabFragmentCache());
        viewPager.setAdapter(pagerAdapter);
        mBinding.tabLayout.addOnTabSelectedListener(
                new TabSelectionListener(viewPager, pagerAdapter, this, analyticsManager));
        pageChangeListener = new PageChangeListener(this, mBinding.tabLayout, pagerAdapter,
                getApplication(), viewPager, analyticsManager);
        viewPager.addOnPageChangeListener(pageChangeListener);

        pendingTopMenu = getIntent().getStringExtra("topMenu");
        mainViewModel.getTopMenuList().observe(this, this::showTopMenus);
        mainViewModel.loadTopMenuList();
        // the colour-lens keywords and categories the search result matches (SearchViewModel.updateColorLensMatch)
        mainViewModel.loadColorLensList();

        clickViewModel.getClickEventData().observe(this, holder -> {
            if (holder == null || holder.isHandled()) {
                return;
            }
            holder.setHandled(true);
            NavigationDTOWithIndex event = holder.getEvent();
            if (event != null && event.getUrl() != null) {
                AppUtils.routeUrlSimple(this, event.getUrl());
            }
            mBinding.bottomView.dismissBottomSheet();
        });
        // The bottom bar's Move button posts the move home's link.
        clickViewModel.getMoveClickEventData().observe(this, url -> {
            AppUtils.routeUrlSimple(this, url);
            mBinding.bottomView.dismissBottomSheet();
        });
        // The header's category button opens the category menu, as the bottom bar's menu tab does.
        clickViewModel.getClickCategoryEvent().observe(this, event -> mBinding.bottomView.selectTab(MainTab.MENU));
        // Goods taps of the pages' lists, with the tapped card's image, as on the home detail screen.
        clickViewModel.getClickEventDataWithAnim().observe(this, holder -> {
            if (holder == null || holder.isHandled()) {
                return;
            }
            holder.setHandled(true);
            NavigationDTOWithAnim event = (NavigationDTOWithAnim) holder.getEvent();
            Map<String, String> params = new ArrayMap<>();
            params.put("PageScreenView", analyticsManager.getScreenCategory());
            params.put("Priority", analyticsManager.getProductPriority());
            params.put("ProductList", analyticsManager.getItemListName());
            params.put("ga_idx", String.valueOf(event.getIndex()));
            AppUtils.routeUrlWithTransition(this, params, event);
        });
        // The home's see-more links: a link naming a tab moves the pager there, any other opens.
        mainViewModel.getFragmentPosition().observe(this, this::selectTab);
        mainViewModel.getClickEventData().observe(this, url -> AppUtils.routeUrlSimple(this, url));
        // The home page tells whether it shows; the ticket button shows on it only.
        mainViewModel.getTicketFloatingState().observe(this, show -> mBinding.ticketButton.setTicketVisibility(show));
        // Goods wished while signed out are offered after sign-in (WishDialogListener applies or drops them).
        wishViewModel.getGroupCountState().observe(this, list -> {
            MessageDialog dialog = new MessageDialog(this, getString(R.string.wish_filter_dialog_message));
            dialog.setListener(new WishDialogListener(this, list, dialog));
            dialog.show();
        });
        // The banner lists' "more" opens the list in the popup, as on the WelteNor screen.
        clickViewModel.getMainBannerData().observe(this, item -> {
            mBinding.optionPopup.setActivity(this);
            mBinding.optionPopup.showBannerList(item.getPageId(), item.getCurrentPageIndex(), item.getDataList());
        });
        clickViewModel.getWelteNorMainBannerData().observe(this, banners -> WebUtilsKt.showBannerPopup(this,
                mBinding.optionPopup, banners.getFirst(), banners.getSecond(), mBinding.overlayView));

        mBinding.tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new TooltipLayoutListener(false, this));

        CommApplication.startupDone = true;
        CommApplication.stopAppTrace();

        handleStartLink();
        handleTabTarget(getIntent().getStringExtra(FilterConstants.TAB_TARGET));
    }

    /**
     * Fills the tabs from the top menu list and shows the page the intent asked for: "topMenu"
     * names a menu action, "current_tab" a page kept over a process restart; else the first tab.
     */
    private void showTopMenus(List<MenuData> menus) {
        if (menus == null || menus.isEmpty()) {
            return;
        }
        pagerAdapter.setMenuItems(menus);
        pagerAdapter.notifyDataSetChanged();
        mainViewModel.changeMenuList = menus;

        TabLayout tabLayout = mBinding.tabLayout;
        tabLayout.removeAllTabs();
        for (int i = 0; i < menus.size(); i++) {
            MenuData menu = menus.get(i);
            View label = LayoutInflater.from(this).inflate(R.layout.main_tab_label, tabLayout, false);
            TextView title = label.findViewById(R.id.title_text);
            if (title != null) {
                title.setText(menu.getTitleJA());
            }
            tabLayout.addTab(tabLayout.newTab().setCustomView(label), false);
        }

        int position = pagerAdapter.getInitialPosition();
        if (getIntent().getBooleanExtra("memory_destroyed", false)) {
            position = getIntent().getIntExtra("current_tab", position);
        }
        viewPager.setCurrentItem(position, false);
        TabLayout.Tab first = tabLayout.getTabAt(pagerAdapter.getItemViewType(position));
        if (first != null) {
            first.select();
        }
        if (!TextUtils.isEmpty(pendingTopMenu)) {
            selectTopMenu(pendingTopMenu);
            pendingTopMenu = null;
        }
    }

    /**
     * Moves the pager to the tab whose action is the given one, ignoring case.
     */
    private void selectTopMenu(String action) {
        if (pagerAdapter == null || pagerAdapter.getItems().isEmpty()) {
            pendingTopMenu = action;
            return;
        }
        MenuActionMatcher matcher = new MenuActionMatcher(action.replace("shop://", "qoo10://"));
        List<MenuData> items = pagerAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (matcher.matchesAction(items.get(i))) {
                selectTab(i);
                return;
            }
        }
    }

    /**
     * Moves the pager to the tab at the given index of the top menu list and tells its page that it
     * shows, as a tap on the tab does (TabSelectionListener).
     */
    private void selectTab(int index) {
        if (index >= pagerAdapter.getItems().size() || index == pagerAdapter.getItemViewType(viewPager.getCurrentItem())) {
            return;
        }
        currentCategory = "tab";
        viewPager.setCurrentItem(pagerAdapter.findPosition(index, viewPager.getCurrentItem()), false);
        try {
            ((MainScrollCallback) pagerAdapter.getItem(index)).onBarStateChanged(true, 0);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * The launcher shortcuts open the wish list, the cart or the order history over the main screen.
     */
    private void handleTabTarget(String target) {
        if (TextUtils.isEmpty(target)) {
            return;
        }
        switch (target) {
            case "wish":
                startActivity(new Intent(this, WishListActivity.class));
                break;
            case "cart":
                startActivity(new Intent(this, CartActivity.class));
                break;
            case "order":
                AppUtils.routeUrlSimple(this, AppInitializer.resourceInfo.getWebSiteUrl()
                        + "/gmkt.inc/Mobile/MY/MyOrderHistory.aspx");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // handleStartLink reads the launch bundle: this intent's, as onCreateSafe takes the first.
        setLaunchBundle(intent.getExtras());
        setStartFromPush(intent.hasExtra("nationCode"));
        if (intent.getBooleanExtra("reset", false)) {
            if (pagerAdapter != null) {
                viewPager.setCurrentItem(pagerAdapter.getInitialPosition(), false);
                pagerAdapter.refreshHome();
            }
        }
        String topMenu = intent.getStringExtra("topMenu");
        if (!TextUtils.isEmpty(topMenu)) {
            selectTopMenu(topMenu);
        }
        handleStartLink();
        handleTabTarget(intent.getStringExtra(FilterConstants.TAB_TARGET));
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onResumeSafe() {
        super.onResumeSafe();
        paused = false;
        activityRef = new WeakReference<>(this);
        refreshLoginState();
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.clear();
        CommApplication.removeActivity(this);
        if (activityRef.get() == this) {
            activityRef.clear();
        }
        if (filterRecyclerView != null && filterRecyclerView.getContext() == this) {
            filterRecyclerView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (otherPopupHeight > 0) {
            closeOtherPopup(otherPopupHeight);
            return;
        }
        if (!isFirstTabSelected() && pagerAdapter != null && !pagerAdapter.getItems().isEmpty()) {
            viewPager.setCurrentItem(pagerAdapter.getInitialPosition(), false);
            return;
        }
        // A second press within two seconds leaves the app.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            CommApplication.finishAllActivities();
            finish();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this, getString(R.string.qoo_app_backbutton_noti), Toast.LENGTH_SHORT).show();
        }
    }

    public ClickViewModel getClickModel() {
        return clickViewModel;
    }

    public MainViewModel getMainViewModel() {
        return mainViewModel;
    }

    public StateDrawableLoader getItemIconHelper() {
        return itemIconHelper;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public boolean isDefaultTab() {
        return isFirstTabSelected();
    }

    public boolean isFirstTabSelected() {
        return pagerAdapter == null || pagerAdapter.isHomeTab(viewPager.getCurrentItem());
    }

    public boolean isMenuOpen() {
        return menuOpen;
    }

    /**
     * The header's search box: the search opens over the main screen, and closes the search state
     * again when it is dismissed (AnyDialogListener).
     */
    private void openSearch() {
        setSearchOpen(true);
        mainViewModel.showAnyDialog(true, false);
        AppUtils.showDialogWithTabsAndListener(this, mBinding.headerView, mBinding.appBarLayout, "main", null, null,
                viewModelFactory, new AnyDialogListener(this));
    }

    public void setSearchOpen(boolean open) {
        isSearchOpen = open;
    }

    /**
     * Called when a dialog over the main screen is dismissed: the current page resumes its bars.
     */
    public void resumeActivity() {
        if (currentFragment instanceof MainScrollCallback) {
            ((MainScrollCallback) currentFragment).onBarStateChanged(true, 0);
        }
    }

    public void onCurrentFragmentChanged() {
        if (mBinding != null) {
            mBinding.bottomView.setVisibility(View.VISIBLE);
        }
        refreshLoginState();
    }

    /**
     * The pages' "bottom tab" is the filter toggle (BeautyFragment shows it once the filter is active,
     * ModuleFragment hides it when its page shows): the same view as setToggleVisibility.
     */
    public void setBottomTabVisibility(int visibility) {
        setToggleVisibility(visibility);
    }

    /**
     * The tab pages' scroll listener (BackToTopScrollListener) shows the "Top" button while the
     * list's first item is off screen; a tap takes the current page back to its top, by the page's own method.
     */
    public void setBottomBarVisible(boolean visible) {
        View topUp = findViewById(R.id.fragment_top_up_layout);
        if (topUp != null) {
            topUp.setVisibility(visible ? View.VISIBLE : View.GONE);
            topUp.setOnClickListener(view -> {
                if (currentFragment instanceof ModuleFragment) {
                    ((ModuleFragment) currentFragment).resetToTop();
                } else if (currentFragment instanceof HomeFragment) {
                    ((HomeFragment) currentFragment).scrollToTop();
                } else if (currentFragment instanceof PromotionFragment) {
                    ((PromotionFragment) currentFragment).scrollToTop();
                } else if (currentFragment instanceof BeautyFragment1) {
                    ((BeautyFragment1) currentFragment).scrollToTop();
                } else if (currentFragment instanceof VelraVexFragment) {
                    ((VelraVexFragment) currentFragment).resetToTop();
                } else if (currentFragment instanceof WelteNorMainFragment) {
                    ((WelteNorMainFragment) currentFragment).goToTop();
                }
            });
        }
    }

    public int bottomBarHeight() {
        return mBinding != null ? mBinding.bottomView.getBottomMenuHeight() : 0;
    }

    public void setBottomMenu() {
        if (mBinding != null) {
            mBinding.bottomView.showMenuTab();
        }
    }

    public void setHeaderExpanded(boolean expanded) {
        if (mBinding != null) {
            mBinding.appBarLayout.setExpanded(expanded, true);
        }
    }

    public void expandHeader(boolean animate) {
        if (mBinding != null) {
            mBinding.appBarLayout.setExpanded(true, animate);
        }
    }

    /**
     * Reloads what depends on the login: the badge counts of the bottom bar and the wish list.
     */
    public void refreshLoginState() {
        if (mBinding != null) {
            mBinding.bottomView.refreshBadgeCount();
        }
        if (wishViewModel != null) {
            wishViewModel.refreshWishList();
        }
    }

    public void reloadRecentHistory() {
        if (mRecentHistoryViewModel != null) {
            mRecentHistoryViewModel.loadGoodsData();
        }
    }

    public void clearPendingScreen() {
        pendingTopMenu = null;
    }

    public void showFloatingEvent() {
        if (mBinding != null && !paused) {
            mBinding.floatingEventView.showContents(contentsManager2, false, false);
        }
    }

    /**
     * The event view calls this once it has placed its banner after showFloatingEvent's load; the
     * contents are loaded already, so nothing is loaded again here.
     */
    public void showFloatingEvent2() {
    }

    public void showFloatingBanner() {
        if (mBinding != null) {
            mBinding.floatingEventView.setBannerVisible(true);
        }
    }

    public void setSearchViewModel(SearchViewModel searchViewModel) {
        this.searchViewModel = searchViewModel;
    }

    public void clearSearchState() {
        searchKeyword = "";
        lastQuery = "";
        pendingPosition = -1;
        isSearchOpen = false;
    }

    public void bindFilterView(SearchViewModel searchViewModel, FilterRelationView relationView) {
        this.searchViewModel = searchViewModel;
        this.filterRelationView = relationView;
        if (relationView != null) {
            relationView.setFilterViewModel(searchViewModel);
            relationView.setFilterAnalyticsManager(analyticsManager);
            relationView.setFilterInfoItem((SectionInfoItem) searchViewModel.getFieldInfo().get());
        }
    }

    public void setFilterRelationVisible(boolean visible, FilterRelationView relationView) {
        if (relationView != null) {
            filterRelationView = relationView;
        }
        if (mBinding != null) {
            mBinding.filterContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (filterRelationView != null) {
            filterRelationView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void bindFilterToggle(FilterToggle filterToggle, SearchViewModel searchViewModel) {
        this.searchViewModel = searchViewModel;
        if (mBinding != null) {
            mBinding.setFilterToggle(filterToggle);
        }
    }

    public void showFilterToggle(FilterToggle filterToggle, SearchViewModel searchViewModel) {
        bindFilterToggle(filterToggle, searchViewModel);
        setToggleVisibility(View.VISIBLE);
    }

    public void refreshFilterToggle() {
        if (mBinding != null) {
            mBinding.invalidateAll();
        }
    }

    public void setToggleVisibility(int visibility) {
        if (mBinding != null) {
            mBinding.searchContainer.setVisibility(visibility);
        }
    }

    public void closeFilterToggle() {
        setToggleVisibility(View.GONE);
    }

    public void showFilterOrder(SearchViewModel searchViewModel) {
        this.searchViewModel = searchViewModel;
        setFilterRelationVisible(true, null);
    }

    public void openFilter() {
        isDrawerOpen = true;
        setFilterRelationVisible(true, null);
    }

    public void resetFilters() {
        clearSubKeywordFilter();
        clearCouponFilter();
        setDefaultSort();
    }

    public void clearSubKeywordFilter() {
        if (searchViewModel != null && searchViewModel.getSearchInfo() != null) {
            searchViewModel.getSearchInfo().setSearch_subKeyword("");
        }
    }

    public void clearCouponFilter() {
        if (searchViewModel != null && searchViewModel.getSearchInfo() != null) {
            searchViewModel.getSearchInfo().setCouponNo("");
        }
    }

    public void setDefaultSort() {
        if (searchViewModel != null && searchViewModel.getSearchInfo() != null) {
            searchViewModel.getSearchInfo().setSortType("");
        }
    }

    /**
     * The filter bar's forms of ModuleBaseActivity's selectFilterById, applySelectItem,
     * onFilterSelected and callHeaderFilterPopupBtn, on the promotion page's filter views.
     */
    public void applyRelationFilter(String id) {
        if (filterRelationView != null) {
            filterRelationView.removeFilterId(id);
        }
    }

    public void onSelectedFilterClick(Object data) {
        openFilter();
        if (filterRelationView != null) {
            filterRelationView.addSelectItem((FilterSelectItemData) data);
        }
    }

    /**
     * searchKeyword holds where the selection came from ("holder" or "tab"), so the other side
     * takes it without reporting it back.
     */
    public void selectFilterTab(String filterId, int position, String from, boolean animate) {
        searchKeyword = from;
        lastQuery = filterId;
        pendingPosition = position;
        setFilterRelationVisible(true, null);
        if ("holder".equals(from)) {
            if (filterRelationView != null) {
                filterRelationView.applyFilterSelection(filterId, position, animate);
            }
        } else if (currentFragment instanceof PromotionFragment) {
            ((PromotionFragment) currentFragment).updateFilterHolder(filterId, position);
        }
    }

    public void callHeaderFilterPopupBtn(View view) {
        openFilter();
        if (filterRelationView != null) {
            filterRelationView.performFilterClick();
        }
    }

    /** PromotionFragment's forms of ModuleBaseActivity's: the section header's filter entry, the filter bar shown. */
    public void reopenFilterPanel() {
        callHeaderFilterPopupBtn(null);
    }

    public void setFilterVisible(boolean visible) {
        setFilterRelationVisible(visible, null);
    }

    /**
     * The position of the filter tooltip: the pending filter position and its offset.
     */
    public Pair<Integer, Integer> getTooltipPosition() {
        return new Pair<>(pendingPosition, 0);
    }

    public void scrollFilterList(int position, int offset, boolean fromRelation) {
        if (filterRecyclerView != null && filterRecyclerView.getLayoutManager() != null
                && filterRecyclerView.getLayoutManager() instanceof androidx.recyclerview.widget.LinearLayoutManager) {
            ((androidx.recyclerview.widget.LinearLayoutManager) filterRecyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(position, offset);
        }
    }

    public void applyScrollPositions(android.util.Pair<Integer, Integer> positions) {
        if (filterRelationView != null) {
            filterRelationView.scheduleDismiss(positions);
        }
    }

    public void showCategoryTags(List<String> titles, List<String> urls) {
        if (mBinding == null || titles == null) {
            return;
        }
        mBinding.pagerTabs.setVisibility(titles.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setSectionScrollRequest(boolean request) {
        sectionScrollRequest = request;
    }

    public boolean hasSectionScrollRequest() {
        return sectionScrollRequest;
    }

    public void setScrollToAllSection(boolean scroll) {
        scrollToAllSection = scroll;
    }

    public void setPromotionVisible(boolean visible) {
        promotionVisible = visible;
    }

    public void setPromotionPending(boolean pending) {
        promotionPending = pending;
    }

    public void setPromotionPanelOpen(boolean open) {
        promotionPanelOpen = open;
        if (mBinding != null) {
            mBinding.dimView.setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }

    public void hidePromotionFragment() {
        if (promotionPanelOpen) {
            setPromotionPanelOpen(false);
        }
        promotionVisible = false;
    }

    public void refreshPromotion() {
        if (promotionPending) {
            promotionPending = false;
            reloadPromotion();
        }
    }

    /**
     * A category picked on the promotion page (ModuleViewModel.changeSearchType, which has set it in
     * the search info) loads the page's list again with it.
     */
    public void reloadPromotion() {
        if (searchViewModel != null) {
            searchViewModel.reloadWithSearchInfo(searchViewModel.getSearchInfo());
        }
    }

    /**
     * A best-seller category picked on the promotion page (ModuleViewModelKt.applyCategorySelection, which has
     * set it in the search info and flagged it, sortValid) loads the page's list again with it: reloadWithSearchInfo
     * hands the codes to changeBestSellerCategoryValue, as the view model does without a host (no page value is "").
     */
    public void reloadBestSeller() {
        if (searchViewModel != null) {
            SearchInfo info = searchViewModel.getSearchInfo();
            if (info.getCtg() == null) info.setCtg("");
            searchViewModel.reloadWithSearchInfo(info);
        }
    }

    public void openOtherPopup(int height, int animDuration) {
        otherPopupHeight = height;
        if (mBinding != null) {
            mBinding.overlayView.setVisibility(View.VISIBLE);
            mBinding.optionPopup.setVisibility(View.VISIBLE);
        }
    }

    public void closeOtherPopup(int height) {
        otherPopupHeight = 0;
        if (mBinding != null) {
            mBinding.overlayView.setVisibility(View.GONE);
            mBinding.optionPopup.setVisibility(View.GONE);
        }
    }

    /**
     * The coupon page inside the main screen applies a coupon to the current search.
     */
    public void applyCoupon(String couponNo) {
        if (searchViewModel != null && searchViewModel.getSearchInfo() != null) {
            searchViewModel.getSearchInfo().setCouponNo(couponNo);
            searchViewModel.runPendingCallAction();
        }
    }

    /**
     * The coupon list of the option popup downloads through the web bridge, as the web pages do.
     */
    public void downloadCoupon(String couponNo, String couponType, String showResult) {
        CommWebManager.downloadCoupon("", "", couponNo, null, null);
    }

    /**
     * True while the page on screen is the WelteNor main page, so its banner timers only move
     * pages the user can see.
     */
    public boolean isWelteNorShown() {
        return currentFragment instanceof net.sytador.common.shopping.weltenor.presentation.views.main.WelteNorMainFragment;
    }

    /**
     * Pages call this to hide or show a top-scroll button; the main screen's layout has none, so
     * there is nothing to change here.
     */
    public void setTopButtonVisible(boolean visible) {
    }

    /**
     * Read by the beauty page to scroll to the all-section once it is laid out; set through
     * setScrollToAllSection.
     */
    public boolean isScrollToAllSection() {
        return scrollToAllSection;
    }

    /**
     * Shows the result count of the promotion page's latest search, as the other result pages do
     * with their count snackbar.
     */
    public void updateResultCount(int count) {
        new net.sytador.common.views.SnackbarToast(this, this).showMessageSnackbar(findViewById(android.R.id.content),
                String.format(getString(R.string.filter_total_count), count), com.google.android.material.snackbar.Snackbar.LENGTH_LONG, true);
    }
}
