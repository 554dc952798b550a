/*
 * Backs a menu screen with two tabs: a category tab built from locally managed contents bundles,
 * and a shop tab filled from network requests, with every result published through LiveData fields
 * that the view observes. Click handlers turn user choices into URLs, SearchInfo objects or group
 * selections posted on LiveData, and most of them also log an analytics event. Shop data flows
 * from getShopData or getShopSearchData through RxJava on the IO scheduler, returns on the main
 * scheduler and reaches makeRecyclerItems, which rebuilds or extends the shared shopList and posts
 * it. Several LiveData fields are created lazily by their getters, so the matching getter must run
 * before any loader or handler posts to that field. Every subscription goes into one
 * CompositeDisposable, which is disposed in onCleared.
 */
package net.sytador.common.menu.viewmodel;

import app.event.NavigationDTO;

import app.di.SchedulerHolder;

import android.app.Application;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.util2.ConfigManager;

import analytics2.AnalyticsLogger;

import app.notice.MyItemCountHandler;

import io.reactivex.disposables.CompositeDisposable;

import net.sytador.common.R;
import net.sytador.common.data.models.jsonentity.ContentsMainCategoryDataList;
import net.sytador.common.data.models.jsonentity.GdlcDataListener;
import net.sytador.common.data.preference.LoginPreferences;
import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.data.remote.service.ApiService;
import net.sytador.common.domain.models.RecyclerItems;
import net.sytador.common.menu.data.BannerList;
import net.sytador.common.menu.data.CategoryData;
import net.sytador.common.menu.data.MenuCountData;
import net.sytador.common.menu.data.MoveMenuGroupData;
import net.sytador.common.menu.data.PelraDorMoreValue;
import net.sytador.common.menu.data.PelraDorSearchData;
import net.sytador.common.menu.data.MoveWishShop;
import net.sytador.common.move.data.models.menu.MoveItemList;
import net.sytador.common.move.data.models.menu.MoveMenuCategoryList;
import net.sytador.common.move.data.models.menu.PelraDor;
import net.sytador.common.move.data.models.menu.PelraDorData;
import net.sytador.common.move.data.models.menu.PelraDorMore;
import net.sytador.common.move.domain.models.menu.MoveMenuSubData;
import net.sytador.common.shopping.search.SearchInfo;
import net.sytador.qlibrary.contents.ContentsLoadData;
import net.sytador.qlibrary.contents.ContentsManager2;
import net.sytador.qlibrary.contents.OnContentsManagerListener;

import app.session.WishListCache;

/**
 * Passes itself to getGdlcName and getGrName as their GdlcDataListener; its own
 * getCategoryMultiLangName returns an empty string.
 */
public class MenuViewModel extends ViewModel implements GdlcDataListener {

    private static final String INNERWEAR_CATEGORY_CODE = "100000049";

    private Application application;
    private AppPreferences preferenceManager;
    private CompositeDisposable compositeDisposable;
    private ContentsManager2 contentsManager2;
    private AnalyticsLogger analyticsManager;
    private SchedulerHolder schedulerProvider;
    private ApiService networkService;

    // Banner
    private MutableLiveData<BannerList> bannerList;

    /**
     * -1 means no group is selected; the constructor sets it, and onGroupClick toggles it.
     */
    private ObservableInt selGroupNumber = new ObservableInt();

    private MutableLiveData<SearchInfo> filterClickInfo = new MutableLiveData<>();
    private final MutableLiveData<String> filterClickUrl = new MutableLiveData<>();
    /**
     * Posted true before each non-paging search request, and never posted for a paging request.
     */
    private MutableLiveData<Boolean> initPage = new MutableLiveData<>();

    /**
     * Picks the criteria getShopSearchDataMore sends, compared case-insensitively with "abc",
     * "style" and "search"; any other value makes paging send no request.
     */
    public String isSearchTab = "abc";
    public String pelraDorAbc = "A";
    public String pelraDorSearchTitle = "A";
    /**
     * Index into shopData's style list, read only when the "style" tab asks for the next page.
     */
    public int pelraDorStylePos = 0;

    public String moveSearchText = "";

    private MutableLiveData<MenuCountData> myCountData;
    private MutableLiveData<Pair<Integer, ContentsMainCategoryDataList.GroupData>> groupClickInfo;
    private MutableLiveData<SearchInfo> largeClickInfo;
    private MutableLiveData<String> clickUrl;
    private MutableLiveData<NavigationDTO> headerClickUrl;
    private MutableLiveData<ContentsMainCategoryDataList> categoryList;
    private int currentGdlcSize;
    /**
     * -1 while no group is expanded; it is also written into the analytics action names for
     * large-category clicks.
     */
    private int currentGroupIndex;

    private MutableLiveData<List<MoveMenuGroupData>> moveCategoryList;
    public int openCategoryPos = 1;
    public boolean isCategoryTab = true;
    /**
     * Number of 20-item pages, computed by changePageNo from the total count of the list last
     * built.
     */
    private MutableLiveData<Integer> lastPage = new MutableLiveData<>();
    private MutableLiveData<List<RecyclerItems<?>>> recyclerItems = new MutableLiveData<>();
    private PelraDorData shopData = null;
    /**
     * Holds the last search page; getShopData replaces it with an empty list, so a full rebuild
     * then falls back to shopData's own shop list.
     */
    private MoveItemList shopItemList = new MoveItemList();
    /**
     * Page last requested; getShopSearchData sets it before the request, and a failed paging
     * request rolls it back by one.
     */
    public int pageNo = 1;
    /**
     * Cleared when a search response or a search error arrives.
     */
    public boolean isStartPaging = false;
    /**
     * The same list instance is cleared or appended to and then posted again by makeRecyclerItems.
     */
    private List<RecyclerItems<?>> shopList = new ArrayList<>();
    public int requestItemPosition = -1;

    private int shopTotalCnt = 0;
    /**
     * Number of shop items now in shopList; a rebuild replaces it and each appended page adds to
     * it.
     */
    public int shopShowCnt = 0;

    // Constructor
    public MenuViewModel(@NonNull Application app,
                         AnalyticsLogger analyticsManager,
                         SchedulerHolder res,
                         MyItemCountHandler gmc4,
                         ContentsManager2 contentsManager2,
                         ApiService apiService2) {
        super();

        // Starts with no group expanded, so the first onGroupClick with any index opens that
        // group.
        currentGroupIndex = -1;

        application = app;
        this.analyticsManager = analyticsManager;
        preferenceManager = AppPreferences.getInstance(application);
        schedulerProvider = res;
        this.contentsManager2 = contentsManager2;
        compositeDisposable = new CompositeDisposable();
        this.networkService = apiService2;

        this.selGroupNumber.set(-1);

    }

    /**
     * Ceiling division by the page size of 20: a total of 45 gives 2 full pages plus 1 for the
     * remainder of 5, so 3; 40 gives 2; 0 gives 0.
     */
    private int changePageNo(int totalCount) {
        int pageCount = 0;
        pageCount = (totalCount % 20) > 0 ? pageCount + 1 : pageCount;
        return (totalCount / 20) + pageCount;
    }

    private void loadCategoryBanner() {
    }

    @Override
    public String getCategoryMultiLangName(String categoryType, String categoryCode) {
        return "";
    }

    /**
     * Loads the shop tab from page 1. The wish-listed shop ids from WishListCache are serialized
     * by Gson to a JSON array and then stripped of brackets and quotes, leaving a comma-separated
     * string, so ["a","b"] becomes a,b. On error the list is still rebuilt, from an earlier
     * shopData if one exists or as the empty layout if none does.
     */
    public void getShopData() {
        pageNo = 1;
        Map<String, Object> param = new ArrayMap<>();

        MoveWishShop shopIds = new MoveWishShop();

        param.put("page_no", pageNo);
        param.put("page_size", "0");

        Gson gson = new Gson();
        shopIds.setWish_sellershop_list(gson.toJson(WishListCache.getInstance(application).getShopList(true)).replace("[", "").replace("]", "").replace("\"", ""));
        param.put("value", shopIds);
        // Emptied before the request, so the rebuild that follows skips search results and uses
        // shopData's shop list.
        shopItemList = new MoveItemList();
        compositeDisposable.add(networkService.getMoveSectionMenuPopupShop(param)
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .subscribe((result) -> {
                    PelraDor shop = (PelraDor) result;
                    if (shop != null) {
                        shopData = shop.getD();
                        makeRecyclerItems(false, false);
                    }
                }, error -> {
                    makeRecyclerItems(false, false);
                    logging.Logger.logError(error.toString());
                }));
    }

    /**
     * Requests one page of 20 shops filtered by keyword, style code or initial. pageNum must parse
     * as an int, or NumberFormatException is thrown before any request is made. A non-paging call
     * rebuilds the whole list from the response; a paging call appends to it.
     */
    public void getShopSearchData(String pageNum, String like, String styleCode, String initial, boolean isPaging) {
        pageNo = Integer.parseInt(pageNum);
        Map<String, Object> param = new ArrayMap<>();

        PelraDorMoreValue shopIds = new PelraDorMoreValue();

        param.put("page_no", pageNum);
        param.put("page_size", "20");

        shopIds.setSearchKeyword(like);
        shopIds.setStyleCode(styleCode);
        shopIds.setInitial(initial);
        param.put("value", shopIds);

        if (!isPaging) {
            initPage.postValue(true);
        }

        compositeDisposable.add(networkService.getMoveSectionMenuPopupShopSearch(param)
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .subscribe((result) -> {
                    PelraDorMore shop = (PelraDorMore) result;
                    // A null response leaves shopList and shopItemList as they were.
                    if (shop != null) {
                        shopItemList = shop.getD();
                        makeRecyclerItems(isPaging, true);
                    }
                    isStartPaging = false;
                }, error -> {
                    // Rolls back only if no later request has changed pageNo, so the failed page
                    // is asked for again next time: a request for page 3 sets pageNo to 3, and its
                    // failure restores 2.
                    if (isPaging && pageNo == Integer.parseInt(pageNum)) {
                        pageNo--;
                    }
                    isStartPaging = false;
                    logging.Logger.logError(error.toString());
                }));
    }

    /**
     * Asks for the next page with the current tab's criteria. The "style" tab needs shopData
     * loaded and a valid pelraDorStylePos.
     */
    public void getShopSearchDataMore(int position) {
        if ("abc".equalsIgnoreCase(isSearchTab)) {
            getShopSearchData(Integer.toString(pageNo + 1), "", "", pelraDorAbc, true);
        } else if ("style".equalsIgnoreCase(isSearchTab)) {
            getShopSearchData(Integer.toString(pageNo + 1), "", shopData.getStyle().get(pelraDorStylePos).getCategoryCode(), "", true);
        } else if ("search".equalsIgnoreCase(isSearchTab)) {
            getShopSearchData(Integer.toString(pageNo + 1), moveSearchText, "", "", true);
        }
    }

    /**
     * Builds the shop tab's items. A full rebuild (isMore false) clears shopList and adds a
     * type-12 header, a type-13 wish item when present, and a type-15 item that joins the abc and
     * style lists when either exists. It then adds either the search page (a type-17 total plus
     * one type-20 item per shop), a type-21 "noList" item for an empty search, or shopData's own
     * shop page. Paging (isMore true) only appends type-20 items from shopItemList.
     */
    private void makeRecyclerItems(boolean isMore, boolean isSearch) {
        if (!isMore) {
            shopList.clear();
            if (shopData != null) {
                shopList.add(RecyclerItems.create(12, null));
                if (shopData.getWish() != null) {
                    shopList.add(RecyclerItems.create(13, shopData.getWish()));
                }

                if (shopData.getAbc() != null || shopData.getStyle() != null) {
                    PelraDorSearchData shopSearchData = new PelraDorSearchData();
                    shopSearchData.setAbc(shopData.getAbc());
                    shopSearchData.setStyle(shopData.getStyle());
                    shopList.add(RecyclerItems.create(15, shopSearchData));
                }
                // A non-empty shopItemList wins even when isSearch is false; getShopData empties
                // it first so that the initial load reaches the last branch.
                if (shopItemList.getItems() != null && shopItemList.getItems().size() > 0) {
                    // totalCnt is a string parsed to int; a non-numeric value throws
                    // NumberFormatException inside the subscriber.
                    lastPage.postValue(changePageNo(Integer.parseInt(shopItemList.getTotalCnt())));
                    shopTotalCnt = Integer.parseInt(shopItemList.getTotalCnt());
                    shopList.add(RecyclerItems.create(17, shopItemList.getTotalCnt()));
                    for (int i = 0; i < shopItemList.getItems().size(); i++) {
                        shopList.add(RecyclerItems.create(20, shopItemList.getItems().get(i)));
                    }
                    shopShowCnt = shopItemList.getItems().size();
                } else if (isSearch) {
                    shopList.add(RecyclerItems.create(21, "noList"));
                    shopShowCnt = 0;
                } else {
                    if (shopData.getShop() != null) {
                        lastPage.postValue(changePageNo(Integer.parseInt(shopData.getShop().getTotalCnt())));
                        shopTotalCnt = Integer.parseInt(shopData.getShop().getTotalCnt());
                        shopList.add(RecyclerItems.create(17, shopData.getShop().getTotalCnt()));
                        for (int i = 0; i < shopData.getShop().getItems().size(); i++) {
                            shopList.add(RecyclerItems.create(20, shopData.getShop().getItems().get(i)));
                        }
                        shopShowCnt = shopData.getShop().getItems().size();
                    }
                }
                // Points at the second-to-last entry: a header, a total and 10 shops make 12
                // entries, so the position is 10.
                requestItemPosition = shopList.size() - 2;
                recyclerItems.postValue(shopList);
            } else {
                // Without shopData the list holds only the header and a type-22 item.
                shopList.add(RecyclerItems.create(12, null));
                shopList.add(RecyclerItems.create(22, null));
                recyclerItems.postValue(shopList);
            }
        } else if (shopItemList.getItems() != null) {
            for (int i = 0; i < shopItemList.getItems().size(); i++) {
                shopList.add(RecyclerItems.create(20, shopItemList.getItems().get(i)));
            }
            recyclerItems.postValue(shopList);
            shopShowCnt += shopItemList.getItems().size();
        }
    }


    /**
     * Fetches the main category bundle through ContentsManager2 and posts it with its contents
     * directory set; a null or empty result posts nothing. An exception thrown by getContents
     * itself is logged, not rethrown.
     */
    private void loadCategory() {
        try {
            contentsManager2.getContents(
                    "ContentsMainCategory9", "Contents.json", "D", ContentsMainCategoryDataList.class
                    , new OnContentsManagerListener() {
                        @Override
                        public void onContentsLoaded(ContentsLoadData d, Object data) {
                            ContentsMainCategoryDataList list = (ContentsMainCategoryDataList) data;
                            if (list != null && list.size() > 0) {
                                list.setContentsDirPath(d.getContentsDir());
                                categoryList.postValue(list);
                            }
                        }
                    }, false);
        } catch (Exception e) {
            logging.Logger.logException(e);
        }
    }

    /**
     * Posts the grouped result of setMoveCategoryData; moveCategoryList must already exist, which
     * getMoveCategoryList makes sure of.
     */
    private void loadMoveCategory() {
        try {
            contentsManager2.getContents(
                    "MoveContentsCategory", "Contents.json", "D", MoveMenuCategoryList.class
                    , new OnContentsManagerListener() {
                        @Override
                        public void onContentsLoaded(ContentsLoadData d, Object data) {
                            MoveMenuCategoryList list = (MoveMenuCategoryList) data;
                            if (list != null && list.size() > 0) {
                                moveCategoryList.postValue(setMoveCategoryData(list));
                            }
                        }
                    }, false);
        } catch (Exception e) {
            logging.Logger.logException(e);
        }
    }

    /**
     * Groups a flat category list into one group per "L" entry, after a placeholder group at index
     * 0 with an empty name and a null sub list. Each group starts with a made-up "all" entry that
     * uses the large category's code as both code and parent, then collects the "M" entries whose
     * parent code matches, scanning forward from the L entry. The scan breaks at the first
     * non-matching entry after at least one match, so children must be contiguous: L1, M(L1),
     * M(L1), L2 gives L1 three entries, and the scan stops at L2.
     */
    private List<MoveMenuGroupData> setMoveCategoryData(MoveMenuCategoryList movedata) {
        List<MoveMenuGroupData> list = new ArrayList<>();
        List<MoveMenuSubData> subList = new ArrayList<>();
        list.add(new MoveMenuGroupData("", null, "", ""));
        for (int i = 0; i < movedata.size(); i++) {
            // A fresh list for each entry keeps groups from sharing one sub list.
            subList = new ArrayList<>();
            if ("L".equalsIgnoreCase(movedata.get(i).getCategoryType())) {
                MoveMenuSubData allData = new MoveMenuSubData();
                allData.setCategoryCode(movedata.get(i).getCategoryCode());
                allData.setParentCategoryCode(movedata.get(i).getCategoryCode());
                allData.setCategoryType("all");
                allData.setCategoryName("全体");
                allData.setAllImgUrl(R.drawable.ic_cate_move_all);
                subList.add(allData);
                for (int j = i; j < movedata.size(); j++) {
                    if ("M".equalsIgnoreCase(movedata.get(j).getCategoryType()) && movedata.get(i).getCategoryCode().equalsIgnoreCase(movedata.get(j).getParentCategoryCode())) {
                        subList.add(movedata.get(j));
                    } else {
                        if (subList.size() > 1) {
                            break;
                        }
                    }
                }
                list.add(new MoveMenuGroupData(movedata.get(i).getCategoryName(), subList, movedata.get(i).getImageUrl(), movedata.get(i).getCategoryCode()));
            }
        }
        return list;
    }

    public void cancel() {

    }

    @Override
    protected void onCleared() {
        try {
            // Disposing cancels pending shop requests so that their callbacks no longer post after
            // the ViewModel is cleared; a failure while disposing is only logged.
            compositeDisposable.dispose();
        } catch (Exception e) {
            logging.Logger.logException(e);
        }
        super.onCleared();
    }

    public void onClick(final String url) {
        clickUrl.postValue(url);
    }

    public void onClick(final NavigationDTO navigationDTO) {
        headerClickUrl.postValue(navigationDTO);
    }

    public void onClickWithLogInfo(final String url, final String endAction) {
        clickUrl.postValue(url);
        // The analytics event carries the caller's endAction unchanged, after the URL has been
        // posted.
        analyticsManager.logCustomEvent(application, "common_action", endAction);
    }

    /**
     * Returns early on null group data, so neither selection nor analytics changes. Clicking the
     * same grNumber again clears the selection to -1. A new index either opens the group link
     * directly (grNumber 100 or more) and resets expansion state, or posts the group with a count
     * derived from numGroup; clicking the open index posts null to collapse it.
     */
    public void onGroupClick(final int numGroup, int index, ContentsMainCategoryDataList.GroupData grClickInfo) {
        if (grClickInfo == null) {
            return;
        }
        final int grNumber = grClickInfo.getGrNumber();
        selGroupNumber.set(grNumber == selGroupNumber.get() ? -1 : grNumber);

        if (index != currentGroupIndex) {
            if (grClickInfo.getGrNumber() >= 100) {
                onClick(grClickInfo.getGrLink());
                currentGroupIndex = -1;
                currentGdlcSize = 0;
            } else {
                // Odd numGroup adds 3 and even adds 2: 5 gives 8 and 4 gives 6.
                int groupSize = (numGroup % 2 == 1) ? numGroup + 3 : numGroup + 2;
                groupClickInfo.postValue(Pair.create(groupSize, grClickInfo));
                currentGroupIndex = index;
            }
        } else {
            groupClickInfo.postValue(null);
            currentGroupIndex = -1;
            currentGdlcSize = 0;
        }

        final String formatString = "menu_popup_2_%d";
        // Index 3 gives the action name menu_popup_2_3; Locale.US keeps the digits ASCII.
        final String endAction = String.format(Locale.US, formatString, index);
        analyticsManager.logCustomEvent(application, "common_action", endAction);
    }

    /**
     * For the single gdlcCode checked below, a user whose last login adult flag is not "Y" is
     * routed through startAdultCategoryBeforeConfirm, and nothing else is posted or logged.
     * Otherwise a SearchInfo holding the group and large-category codes and names in the first two
     * slots, with the lower levels empty, is posted.
     */
    public void onLargeClick(final ContentsMainCategoryDataList.GdlcData cateInfo, int clickIndex) {
        if (cateInfo == null) {
            return;
        }
        final String grNum = cateInfo.getGrNumber();
        final String gdlcCode = cateInfo.getGdlcCode();
        final String gdlcName = cateInfo.getGdlcName(this);
        final String grName = cateInfo.getGrName(this);

        // 성인 인증
        if ("120000008".equals(gdlcCode)) {
            boolean isLogin = LoginPreferences.getInstance(application).isLoggedIn();
            boolean isAdult = "Y".equals(LoginPreferences.getInstance(application).getLastLoginAdultFlag());
            if (!isAdult) {
                startAdultCategoryBeforeConfirm(isLogin, grNum, grName, gdlcCode, gdlcName);
                return;
            }
        }

        String[] code = {grNum, gdlcCode, "", ""};
        String[] name = {grName, gdlcName, "", ""};
        SearchInfo info = new SearchInfo(code, name);
        largeClickInfo.postValue(info);

        final String formatString = "menu_popup_2_%d_%d";
        // Group index 2 and click 4 give menu_popup_2_2_4; with no group expanded the name becomes
        // menu_popup_2_-1_4.
        final String endAction = String.format(Locale.US, formatString, currentGroupIndex, clickIndex);
        analyticsManager.logCustomEvent(application, "common_action", endAction);
    }

    /**
     * Same flow as the GdlcData overload, but the names come from CategoryData without passing a
     * listener.
     */
    public void onLargeClick(final CategoryData cateInfo, int clickIndex) {
        if (cateInfo == null) {
            return;
        }
        final String grNum = cateInfo.getGrNumber();
        final String gdlcCode = cateInfo.getGdlcCode();
        final String gdlcName = cateInfo.getGdlcName();
        final String grName = cateInfo.getGrName();

        // 성인 인증
        if ("120000008".equals(gdlcCode)) {
            boolean isLogin = LoginPreferences.getInstance(application).isLoggedIn();
            boolean isAdult = "Y".equals(LoginPreferences.getInstance(application).getLastLoginAdultFlag());
            if (!isAdult) {
                startAdultCategoryBeforeConfirm(isLogin, grNum, grName, gdlcCode, gdlcName);
                return;
            }
        }

        String[] code = {grNum, gdlcCode, "", ""};
        String[] name = {grName, gdlcName, "", ""};
        SearchInfo info = new SearchInfo(code, name);
        largeClickInfo.postValue(info);

        final String formatString = "menu_popup_2_%d_%d";
        final String endAction = String.format(Locale.US, formatString, currentGroupIndex, clickIndex);
        analyticsManager.logCustomEvent(application, "common_action", endAction);
    }

    /**
     * Builds the SearchInfo through its names, code and group-number constructor; null input posts
     * nothing.
     */
    public void onFilterClick(final CategoryData cateInfo) {
        if (cateInfo != null) {
            String gdlcCode = cateInfo.getGdlcCode();
            String[] name = {cateInfo.getGrName(), cateInfo.getGdlcName(), "", ""};
            String grNum = cateInfo.getGrNumber();
            SearchInfo info = new SearchInfo(name, gdlcCode, grNum);
            filterClickInfo.postValue(info);
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread; an empty URL posts nothing.
     */
    public void onFilterUrlClick(String linkUrl) {
        if (!linkUrl.isEmpty())
            filterClickUrl.setValue(linkUrl);
    }

    /**
     * Logs with a fixed click index of 0, then posts a group-category URL ending with cateNo.
     */
    public void onGroupCateClick(String cateNo) {
        final String formatString = "menu_popup_2_%d_%d";
        int clickIndex = 0;
        final String endAction = String.format(Locale.US, formatString, currentGroupIndex, clickIndex);

        analyticsManager.logCustomEvent(application, "common_action", endAction);
        clickUrl.postValue("qoo10://groupcategory?ctg=" + cateNo);
    }


    /**
     * When both codes equal the literal checked here, a dedicated URL is posted; otherwise
     * category takes selParentCategory and categoryParent takes selChildCategory.
     */
    public void clickMoveCategory(String selParentCategory, String selChildCategory) {
        if ("100000049".equals(selParentCategory) && "100000049".equals(selChildCategory)) {
            clickUrl.postValue("qoo10://moveInnerWear");
        } else {
            String url = "qoo10://GetMoveSectionCategory?" +
                    "category=" + selParentCategory + "&categoryParent=" + selChildCategory;
            clickUrl.postValue(url);
        }
    }


    /**
     * Like the other lazy getters, it creates the LiveData on first access so that loaders and
     * handlers post to the same instance the view observes.
     */
    public LiveData<List<RecyclerItems<?>>> getPelraDorList() {
        if (recyclerItems == null) {
            recyclerItems = new MutableLiveData<>();
        }
        return recyclerItems;
    }

    public LiveData<BannerList> getBannerList() {
        if (bannerList == null) {
            bannerList = new MutableLiveData<>();
        }
        return bannerList;
    }

    /**
     * clickUrl is created only here, so onClick, onClickWithLogInfo, onGroupClick links,
     * onGroupCateClick, clickMoveCategory and the adult redirect need this getter to have run
     * first.
     */
    public LiveData<String> getClickUrl() {
        if (clickUrl == null) {
            clickUrl = new MutableLiveData<>();
        }
        return clickUrl;
    }

    public LiveData<NavigationDTO> getHeaderClickUrl() {
        if (headerClickUrl == null) {
            headerClickUrl = new MutableLiveData<>();
        }
        return headerClickUrl;
    }

    public LiveData<Pair<Integer, ContentsMainCategoryDataList.GroupData>> getGroupClickInfo() {
        if (groupClickInfo == null) {
            groupClickInfo = new MutableLiveData<>();
        }
        return groupClickInfo;
    }

    public LiveData<SearchInfo> getLargeClickInfo() {
        if (largeClickInfo == null) {
            largeClickInfo = new MutableLiveData<>();
        }
        return largeClickInfo;
    }

    /**
     * The first call both creates categoryList and starts loadCategory, so later calls neither
     * reload nor recreate it.
     */
    public LiveData<ContentsMainCategoryDataList> getCategoryList() {
        if (categoryList == null) {
            categoryList = new MutableLiveData<>();
            loadCategory();
        }
        return categoryList;
    }

    /**
     * Loads on first access only if the category tab is active; otherwise changeTab(true) triggers
     * the load later.
     */
    public LiveData<List<MoveMenuGroupData>> getMoveCategoryList() {
        if (moveCategoryList == null) {
            moveCategoryList = new MutableLiveData<>();
            if (isCategoryTab) {
                loadMoveCategory();
            }
        }
        return moveCategoryList;
    }

    public LiveData<SearchInfo> getFilterClickInfo() {
        return filterClickInfo != null ? filterClickInfo : new MutableLiveData<>();
    }

    public LiveData<String> getFilterClickUrl() {
        return filterClickUrl != null ? filterClickUrl : new MutableLiveData<>();
    }

    /**
     * Reloads on every switch: the category tab fetches its bundle again, and the shop tab
     * restarts from page 1.
     */
    public void changeTab(boolean isCategoryTab) {
        this.isCategoryTab = isCategoryTab;

        if (isCategoryTab) {
            loadMoveCategory();
        } else {
            getShopData();
        }
    }

    public LiveData<Boolean> getInitPage() {
        return initPage;
    }

    public LiveData<Integer> getLastPage() {
        return lastPage;
    }

    public ObservableInt getSelGroupNumber() {
        return selGroupNumber;
    }

    /**
     * Builds a section-category URL carrying only gdlcCode, lets ConfigManager.urlToAdultUrl
     * rewrite it with the login state, and posts the result on clickUrl.
     */
    private void startAdultCategoryBeforeConfirm(
            final boolean isLogin,
            final String grNum,
            final String grName,
            final String gdlcCode,
            final String gdlcName
    ) {
        String url = String.format("%s?gdlc=%s", "qoo10://GetSectionCategory", gdlcCode);
        url = ConfigManager.getInstance().urlToAdultUrl(isLogin, url);
        clickUrl.postValue(url);
    }

}
