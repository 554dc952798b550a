/*
 * Holds main-screen state. It exposes LiveData for the selected home fragment position, click
 * URLs, the my-item count, the top menu, dialog visibility and a ticket-floating flag, plus a
 * coroutine Channel exposed as a Flow for view-state signals. Home "see more" clicks match an
 * action string against changeMenuList to post a fragment position, then log analytics by keyword.
 * myCountData and topMenuList are created lazily by their getters, which also start the first
 * load. Rx work subscribes on the io scheduler, observes on the main scheduler, and is collected
 * in one CompositeDisposable that is disposed in onCleared.
 */
package net.sytador.common.main.viewmodel;

import kotlinx.coroutines.channels.Channel;

import kotlinx.coroutines.flow.Flow;

import io.reactivex.disposables.CompositeDisposable;

import app.di.SchedulerHolder;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.dialog.DialogPresenter;

import app.cache.NetworkCacheDao;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import analytics2.AnalyticsLogger;

import app.analytics2.AnalyticsKeys;

import app.context.ViewModelChannels;

import logging.Logger;

import app.move.api.MoveDataSource;

import app.notice.MyItemCountHandler;

import move.home.state.MoveStateStore;

import net.sytador.common.AppInitializer;

import net.sytador.common.data.models.contents.ColorLensEntity;
import net.sytador.common.data.models.jsonentity.MyItemCountData4;
import net.sytador.common.data.models.jsonentity.PMNoticeAction;
import net.sytador.common.data.models.menu.MenuData;
import net.sytador.common.data.models.menu.TopMenu;
import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.data.preference.LoginPreferences;
import net.sytador.common.data.remote.service.ApiService;
import net.sytador.qlibrary.contents.ContentsLoadData;
import net.sytador.qlibrary.contents.ContentsManager2;
import net.sytador.qlibrary.contents.OnContentsManagerListener;

public class MainViewModel extends ViewModel implements DialogPresenter {

    private MyItemCountHandler mMyItemCountRequester;
    private MutableLiveData<MyItemCountData4> myCountData;

    /**
     * Starts at 0 so observers get a position immediately; the see-more handlers post indexes into
     * changeMenuList here.
     */
    private MutableLiveData<Integer> fragmentPosition = new MutableLiveData<>(0);
    /**
     * Has no initial value, so observers receive nothing until the three-argument
     * onHomeSeeMoreClick posts an action that lacks the deep-link scheme.
     */
    private MutableLiveData<String> clickEventData = new MutableLiveData<>();

    /**
     * Written only through sendViewState. viewStateChange is built from this same channel, and
     * initializers run in textual order, so this field must stay declared before it.
     */
    private final Channel _viewStateChange = ViewModelChannels.INSTANCE.createChannel();

    public Flow viewStateChange = ViewModelChannels.INSTANCE.toFlow(_viewStateChange);

    Application application;

    /**
     * Reset at the start of each see-more handler and filled by keyword matching; as a field, it
     * keeps the last click's value between calls.
     */
    private String gaActionType = "";
    /**
     * Public and not assigned in this class. Its indexes become fragmentPosition values, and while
     * it is null every see-more click posts position 0.
     */
    public List<MenuData> changeMenuList;
    /**
     * Maps a position to a cache key. clearTimeSaleFashionCache can set it to null, so both
     * accessors re-create it before use.
     */
    private HashMap<Integer, String> timeSaleFashionCache = new HashMap<>();

    /**
     * 0 or less means no pending leave time; setRefreshBrandAd consumes a positive value and
     * resets it to 0.
     */
    private Long lastLeaveTime = 0L;
    private boolean isRefreshBrandAd = false;

    /**
     * Null until the first showAnyDialog call posts a pair; only the pair's first flag is compared
     * there.
     */
    private MutableLiveData<Pair<Boolean, Boolean>> showSearchDialog = new MutableLiveData<>(null);

    private MutableLiveData<Boolean> isShowTicketFloating = new MutableLiveData<>(false);
    private MutableLiveData<List<MenuData>> topMenuList;
    /**
     * Content version of the last processed top menu; a callback carrying the same version is
     * ignored.
     */
    private String topMenuVersion = "";

    MoveDataSource moveRepository;
    AppPreferences preferenceManager;
    AnalyticsLogger analyticsManager;
    ApiService networkService;
    NetworkCacheDao networkCacheDao;
    ContentsManager2 contentsManager2;
    CompositeDisposable compositeDisposable;
    SchedulerHolder schedulerProvider;

    public MainViewModel(@NonNull Application application
            , AnalyticsLogger analyticsManager
            , ApiService networkService
            , SchedulerHolder schedulerProvider
            , MyItemCountHandler requester
            , ContentsManager2 contentsManager2
            , MoveDataSource repository
            , NetworkCacheDao networkCacheDao) {
        this.application = application;
        // Preferences come from the AppPreferences singleton rather than from an injected
        // argument.
        this.preferenceManager = AppPreferences.getInstance(application);
        this.analyticsManager = analyticsManager;
        this.networkService = networkService;
        this.schedulerProvider = schedulerProvider;
        this.mMyItemCountRequester = requester;
        this.contentsManager2 = contentsManager2;
        // A new CompositeDisposable is created per instance rather than injected, so the dispose in onCleared
        // affects only this instance's own CompositeDisposable.
        this.compositeDisposable = new CompositeDisposable();
        this.moveRepository = repository;
        this.networkCacheDao = networkCacheDao;
    }


    /**
     * A promotion flag of "Y" (any case) forces 600000 ms. Otherwise the configured seconds are
     * converted, e.g. "30" gives 30000 ms. A non-numeric or null value makes Long.parseLong throw
     * NumberFormatException, which returns the fallback.
     */
    private long getBrandAdRefreshDuration() {
        if ("Y".equalsIgnoreCase(AppInitializer.getPromotionFlag()))
            return 10 * 60 * 1000L;
        try {
            long second = Long.parseLong(AppInitializer.resourceInfo.getVelraVexBrandAdRefreshIntervalInSeconds());
            return second * 1000L;
        } catch (NumberFormatException e) {
            return 10 * 1000L; //default is 10 seconds
        }
    }

    /**
     * Launches a send on the private channel through ViewModelChannels; collectors of
     * viewStateChange receive it.
     */
    public void sendViewState() {
        ViewModelChannels.INSTANCE.launchSender(this, _viewStateChange);
    }

    /**
     * Drops the map rather than emptying it; the next get or set creates a fresh empty one.
     */
    public void clearTimeSaleFashionCache() {
        timeSaleFashionCache = null;
    }

    public LiveData<Integer> getFragmentPosition() {
        return fragmentPosition;
    }

    public LiveData<String> getClickEventData() {
        return clickEventData;
    }

    /**
     * Sends a "home" GA event with the layout as category and the click name as action. An empty
     * or null layoutName sends nothing, while clickName is not checked.
     */
    public void setClickGaData(String layoutName, String clickName) {
        if (!TextUtils.isEmpty(layoutName)) {
            Map<String, String> map = new ArrayMap<>();
            map.put(AnalyticsKeys.INSTANCE.getCategory(), layoutName);
            map.put(AnalyticsKeys.INSTANCE.getAction(), clickName);
            analyticsManager.sendGaEvent(map, "home");
        }
    }

    public Long getLastLeaveTime() {
        return this.lastLeaveTime;
    }

    public void setLastLeaveTime(long lastLeaveTime) {
        this.lastLeaveTime = lastLeaveTime;
    }

    public boolean getRefreshBrandAd() {
        return isRefreshBrandAd;
    }

    /**
     * Example: with a duration of 10000 ms, lastLeaveTime 50000 and currentTime 61000, the flag
     * becomes true because 61000 >= 60000. A second call then sees 0 and sets false, so a refresh
     * is signalled once per return.
     */
    public void setRefreshBrandAd(long currentTime) {
        //lastLeaveTime 이 0 이하이면 갱신하지 않음
        //lastLeaveTime 이 있으면 갱신 주기가 지났는지 확인하고 lastLeaveTime 을 초기화함
        if (lastLeaveTime <= 0) {
            isRefreshBrandAd = false;
        } else {
            isRefreshBrandAd = currentTime >= lastLeaveTime + getBrandAdRefreshDuration();
            lastLeaveTime = 0L;
        }
    }

    /**
     * A repeated position overwrites its earlier key.
     */
    public void setTimeSaleFashionCache(int position, String cacheKey) {
        if (timeSaleFashionCache == null)
            timeSaleFashionCache = new HashMap<>();
        timeSaleFashionCache.put(position, cacheKey);
    }

    /**
     * Returns null for a position never stored, including every position after
     * clearTimeSaleFashionCache.
     */
    public String getTimeSaleFashionCache(int position) {
        if (timeSaleFashionCache == null)
            timeSaleFashionCache = new HashMap<>();
        return timeSaleFashionCache.get(position);
    }

    public void onHomeSeeMoreClick(String action) {
        onHomeSeeMoreOrTitleClick(action, "more");
    }

    public void onHomeSeeMoreTitleClick(String action) {
        onHomeSeeMoreOrTitleClick(action, "title");
    }

    /**
     * Stores the raw action in preferences under bestSellerSelectedFromHome, then routes through
     * the fixed best-seller section link. The keyword match logs that link as bestSeller with
     * "more".
     */
    public void onHomeBestSellerMoreClick(String action) {
        preferenceManager.putStringPref("bestSellerSelectedFromHome", action);
        onHomeSeeMoreClick("qoo10://GetSectionBestSellerPage");
    }

    /**
     * An empty action or a null menu list first posts position 0, and an empty action then stops.
     * Otherwise the first menu whose action is a substring of the given action posts its index:
     * menu actions [A, B] and the action "B?x=1" post 1. No match posts nothing.
     */
    private void onHomeSeeMoreOrTitleClick(String action, String gaEventKey1) {
        if (TextUtils.isEmpty(action) || changeMenuList == null)
            fragmentPosition.postValue(0);
        if (TextUtils.isEmpty(action))
            return;

        String gaCategory = "";
        gaActionType = "";

        int size = changeMenuList != null ? changeMenuList.size() : 0;
        for (int i = 0; i < size; i++) {
            MenuData menuData = changeMenuList.get(i);
            if (menuData.getAction() != null && action.contains(menuData.getAction())) {
                fragmentPosition.postValue(i);
                break;
            }
        }

        // Lowercasing happens after menu matching, so menu actions are compared case-sensitively
        // but the keywords are not. The keywords are tested in fixed order, so an action
        // containing both "timesale" and "fashion" is logged as timeSale.
        action = action.toLowerCase();
        if (action.contains("timesale")) {
            gaActionType = "app_home_timesale";
            gaCategory = "timeSale";
        } else if (action.contains("dailydeal")) {
            gaActionType = "app_home_dailydeal";
            gaCategory = "dailyDeal";
        } else if (action.contains("bestseller")) {
            gaActionType = "app_home_bestseller";
            gaCategory = "bestSeller";
        } else if (action.contains("groupbuy")) {
            gaActionType = "app_home_groupbuy";
            gaCategory = "groupBuy";
        } else if (action.contains("onedaychance")) {
            gaActionType = "app_home_chancedeal";
            gaCategory = "oneDayChance";
        } else if (action.contains("beauty")) {
            gaActionType = "app_home_cosme";
            gaCategory = "beauty";
        } else if (action.contains("fashion")) {
            gaActionType = "app_home_fashion";
            gaCategory = "fashion";
        }

        // Two separate events go out: a custom event of category and key, and a GA event of action
        // type and key. Both are skipped when no keyword matched.
        if (!TextUtils.isEmpty(gaCategory)) {
            analyticsManager.logCustomEvent(application, gaCategory, gaEventKey1);
        }

        if (!TextUtils.isEmpty(gaActionType)) {
            Map<String, String> params = new ArrayMap<>();
            params.put(AnalyticsKeys.INSTANCE.getCategory(), gaActionType);
            params.put(AnalyticsKeys.INSTANCE.getAction(), gaEventKey1);
            analyticsManager.sendGaEvent(params, "home");
        }
    }

    /**
     * Only actions containing the deep-link scheme are matched to a menu position; any other
     * action is posted to clickEventData. The GA event uses a smaller keyword set with a fixed
     * "more" action. The custom event uses the caller's category and label and is sent only when
     * both are non-empty.
     */
    public void onHomeSeeMoreClick(String action, String category, String label) {
        if (TextUtils.isEmpty(action) || changeMenuList == null)
            fragmentPosition.postValue(0);
        if (TextUtils.isEmpty(action))
            return;

        if (action.contains("qoo10://")) {
            int size = changeMenuList != null ? changeMenuList.size() : 0;
            for (int i = 0; i < size; i++) {
                MenuData menuData = changeMenuList.get(i);
                String menuAction = menuData.getAction();
                if (menuAction != null && action.contains(menuAction)) {
                    fragmentPosition.postValue(i);
                    break;
                }
            }

        } else {
            clickEventData.postValue(action);
        }

        gaActionType = "";
        action = action.toLowerCase();

        // onedaychance is tested first, so an action containing both it and "special" logs
        // app_home_chancedeal.
        if (action.contains("onedaychance")) {
            gaActionType = "app_home_chancedeal";
        } else if (action.contains("special")) {
            gaActionType = "app_home_qspecial";
        }

        if (!TextUtils.isEmpty(category) && !TextUtils.isEmpty(label))
            analyticsManager.logCustomEvent(application, category, label);

        if (!TextUtils.isEmpty(gaActionType)) {
            Map<String, String> params = new ArrayMap<>();
            params.put(AnalyticsKeys.INSTANCE.getCategory(), gaActionType);
            params.put(AnalyticsKeys.INSTANCE.getAction(), "more");
            analyticsManager.sendGaEvent(params, "home");
        }
    }

    /**
     * The first call creates the LiveData and starts a request; later calls return the same object
     * without requesting again.
     */
    public LiveData<MyItemCountData4> getMyItemCountData() {
        if (myCountData == null) {
            myCountData = new MutableLiveData<>();
            requestMyItemCount();
        }
        return myCountData;
    }

    /**
     * Makes exactly one request per call: the lazy path requests inside getMyItemCountData, and
     * the other path requests directly.
     */
    public void fetchMyItemCount() {
        if (myCountData == null) {
            getMyItemCountData();
        } else {
            requestMyItemCount();
        }
    }

    /**
     * The result is cast to MyItemCountData4 and applied only when a login key is stored. The
     * message count is saved as the qpost state string, the handler receives the data, and
     * myCountData is updated. myCountData must already exist when a result arrives, which both
     * getMyItemCountData and fetchMyItemCount ensure. Errors are only logged.
     */
    public void requestMyItemCount() {
        compositeDisposable.add(mMyItemCountRequester.fetchMyItemCount("Default", PMNoticeAction.IGNORE_PM_NOTICE)
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .subscribe(result -> {
                    MyItemCountData4 data = (MyItemCountData4) result;
                    if (!TextUtils.isEmpty(LoginPreferences.getInstance(application).getLoginKeyValue())) {
                        AppPreferences.getInstance(application).setQpostState(Integer.toString(data.messageCount()));
                        mMyItemCountRequester.applyCountData(data, 0);
                        myCountData.postValue(data);
                    }
                }, throwable -> Logger.logError(throwable))
        );
    }

    /**
     * Clears the whole network cache on the io scheduler; completion does nothing and errors are
     * only logged.
     */
    public void deleteNetworkCache() {
        compositeDisposable.add(networkCacheDao.deleteAll().subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .subscribe(() -> {
                }, Logger::logError)
        );
    }

    /**
     * The move state store is cleared synchronously on the calling thread, while the repository
     * cache is cleared on the io scheduler. The returned true only satisfies fromCallable.
     */
    public void deleteMoveCache() {
        MoveStateStore.obtain(application).clearAll();
        compositeDisposable.add(io.reactivex.Completable.fromCallable(() -> {
                    moveRepository.clearMoveCache();
                    return true;
                })
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .subscribe(() -> {
                }, Logger::logError)
        );
    }

    /**
     * Nulls application and preferenceManager, then disposes the CompositeDisposable so pending
     * subscriptions stop delivering. A disposal exception is logged, and super.onCleared still
     * runs.
     */
    @Override
    protected void onCleared() {
        preferenceManager = null;
        application = null;

        try {
            if (!compositeDisposable.isDisposed())
                compositeDisposable.dispose();
        } catch (Exception ex) {
            Logger.logError(ex);
        }
        super.onCleared();
    }

    /**
     * Matches the color name ignoring case and returns the drawable for the listed resource id; a
     * null, empty or unknown name gets the same drawable as purple.
     */
    public Drawable getBackgroundBg(String bgColor, Context context) {
        if ("purple".equalsIgnoreCase(bgColor))
            return ContextCompat.getDrawable(context, 2131230931);
        else if ("blue".equalsIgnoreCase(bgColor))
            return ContextCompat.getDrawable(context, 2131230927);
        else if ("orange".equalsIgnoreCase(bgColor))
            return ContextCompat.getDrawable(context, 2131230929);
        else if ("pink".equalsIgnoreCase(bgColor))
            return ContextCompat.getDrawable(context, 2131230930);
        else if ("green".equalsIgnoreCase(bgColor))
            return ContextCompat.getDrawable(context, 2131230928);

        //default
        return ContextCompat.getDrawable(context, 2131230931);
    }

    @NonNull
    public MutableLiveData<Pair<Boolean, Boolean>> isShowAnyDialog() {
        return showSearchDialog;
    }

    /**
     * Posts only when there is no state yet or the first flag differs, so a call that changes only
     * the second flag is dropped.
     */
    @Override
    public void showAnyDialog(boolean b, boolean b1) {
        Pair<Boolean, Boolean> curState = showSearchDialog.getValue();
        if (curState == null || b != curState.getFirst()) {
            showSearchDialog.postValue(new Pair<>(b, b1));
        }
    }

    public void setIsShowTicketFloating(Boolean show) {
        isShowTicketFloating.postValue(show);
    }

    public LiveData<Boolean> getTicketFloatingState() {
        return isShowTicketFloating;
    }

    /**
     * Lazy like getMyItemCountData: the first call creates the LiveData and starts
     * loadTopMenuList.
     */
    public LiveData<List<MenuData>> getTopMenuList() {
        if (topMenuList == null) {
            topMenuList = new MutableLiveData<>();
            loadTopMenuList();
        }
        return topMenuList;
    }

    /**
     * topMenuList must exist before a non-empty menu arrives, since the callback posts to it.
     * Exceptions thrown while starting the request are logged.
     */
    public void loadTopMenuList() {
        try {
            contentsManager2.getContents("ContentsTopMenu13", "Contents.json", "D", TopMenu.class, new OnContentsManagerListener() {
                @Override
                public void onContentsLoaded(ContentsLoadData contentsLoadData, Object t) {
                    // The version is recorded even when the list is null or empty, so later
                    // callbacks with that version are skipped.
                    if (!topMenuVersion.equals(contentsLoadData.getContentsVersion())) {
                        TopMenu menuList = (TopMenu) t;
                        if (menuList != null && menuList.size() > 0) {
                            changeBeautyAction(menuList);
                            changeBeautyAction(menuList);
                            topMenuList.postValue(menuList);
                        }

                        topMenuVersion = contentsLoadData.getContentsVersion();
                    }
                }
            }, false);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Serializes the loaded entity with Gson and stores the JSON in preferences under
     * color_lens_list. A null result stores nothing, and any failure inside the callback is only
     * logged.
     */
    public void loadColorLensList() {
        try {
            contentsManager2.getContents("ColorLensFinderContents", "Contents.json", "D", ColorLensEntity.class, new OnContentsManagerListener() {
                @Override
                public void onContentsLoaded(ContentsLoadData contentsLoadData, Object t) {
                    try {
                        ColorLensEntity colorLensEntity = (ColorLensEntity) t;
                        if (colorLensEntity != null) {
                            String jsonStr = new Gson().toJson(colorLensEntity);
                            AppPreferences.getInstance(application).putStringPref("color_lens_list", jsonStr);
                        }
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                }
            }, false);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Replaces in place each entry whose action equals the GetSectionBeautyGroup link with a copy
     * carrying the GetSectionBeautyGroup2 link, keeping every other field. A null action throws
     * NullPointerException, which the empty catch swallows, so entries after it stay unchanged.
     */
    private void changeBeautyAction(TopMenu topMenuList) {
        try {
            for (int i = 0; i < topMenuList.size(); i++) {
                MenuData menuData = topMenuList.get(i);
                if (menuData.getAction().equals("qoo10://GetSectionBeautyGroup")) {
                    topMenuList.set(i, new MenuData(
                            menuData.getSeqNo(),
                            "qoo10://GetSectionBeautyGroup2",
                            menuData.getIconImage(),
                            menuData.getTitleEN(),
                            menuData.getNewMarkBegin(),
                            menuData.getNewMarkEnd(),
                            menuData.getTitleJA(),
                            menuData.getDefaultImageUrl(),
                            menuData.getActiveImageUrl(),
                            menuData.getDisplayBegin(),
                            menuData.getDisplayEnd(),
                            menuData.getMenuColor(),
                            menuData.getItemStartVersion(),
                            menuData.getItemEndVersion()
                    ));
                }
            }
        } catch (Exception ignore) {
        }
    }

}
