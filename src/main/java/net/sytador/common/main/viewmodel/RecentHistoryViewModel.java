/*
 * Drives the recent-history and interest item screens. The recent list comes from the server for
 * logged-in users. For logged-out users it comes from locally stored item info sent to the
 * repository, or from the cached local list. The list gets date header rows and is published
 * through LiveData, together with a bottom-bar thumbnail. The deletion selection lives in the
 * itemInfoList LiveData: deletes update the cached entity and local store, call the server or
 * local delete, then reload and clear the selection. Interest items are fetched, filtered,
 * deduplicated, grouped into rows and posted to interestItemList or interestItemListMore.
 * TodayPreferences flags (shouldFetchRecent, shouldFetchInterest, and a thumbnail URL that may
 * hold the markers "init" or "none") decide between fetching and reusing local data; live-commerce
 * calls are forwarded to an owned LiveCommerceViewModel, and all Rx work shares one
 * CompositeDisposable.
 */
package net.sytador.common.main.viewmodel;

import io.reactivex.disposables.CompositeDisposable;

import app.di.SchedulerHolder;

import app.util2.AppUtils;

import app.util3.ConfigUtils;
import app.util3.LogPrinter;

import analytics2.AnalyticsLogger;

import recent.RecentRepository;

import app.keyword.PreferenceEvent;
import app.keyword.PreferenceWatcher;

import app.listutil.RecyclerItemListKt;

import logging.Logger;

import mapper.RecentHistoryUtil;

import app.session.TodayPreferences;

import constants.FilterConstants;

import measure.ItemHeightMeasurer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.room.EmptyResultSetException;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import net.sytador.common.data.models.livecommerce.LiveShoppingData;
import net.sytador.common.data.models.option.WebCouponResultData;
import net.sytador.common.data.models.option.WebSMSResultData;
import net.sytador.common.data.models.recent.ItemInfo;
import net.sytador.common.data.models.recent.RecentHistoryEntity;
import net.sytador.common.data.models.recent.RecentHistoryItem;
import net.sytador.common.data.models.recent.RecentHistoryItemInfoEntity;
import net.sytador.common.data.models.recent.RecentHistoryViewType;
import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.data.preference.LoginPreferences;
import net.sytador.common.domain.models.interest.InterestArrayItem;
import net.sytador.common.domain.models.interest.InterestArrayItemViewObject;
import net.sytador.common.domain.models.interest.InterestItemListViewObject;
import net.sytador.common.domain.models.interest.InvalidInterestEntity;
import net.sytador.common.domain.models.recent.RecentHistoryItemViewObject;
import net.sytador.common.domain.models.recent.RecentHistoryThumbnailViewObject;
import net.sytador.common.domain.models.recent.RecentHistoryViewObject;
import net.sytador.common.livecommerce.LiveCommerceCallback;
import net.sytador.common.livecommerce.LiveCommerceViewModel;
import net.sytador.common.main.home.LoadState;
import net.sytador.common.main.recentHistory.RecentHistoryActivity;
import net.sytador.common.newweb.CommWebManager;
import net.sytador.common.views.BottomTodayImg;
import net.sytador.common.views.BorderMode;
import net.sytador.qlibrary.contents.ContentsManager2;

/**
 * Keeps the Application rather than an Activity and uses it for every preference singleton lookup,
 * so nothing here holds a screen context across configuration changes.
 */
public class RecentHistoryViewModel extends ViewModel {

    private final Application application;

    private final AnalyticsLogger analyticsManager;
    private final Gson gson;
    /**
     * Every Rx subscription in this class is added here and none is removed one by one; onCleared
     * disposes them all together.
     */
    private final CompositeDisposable compositeDisposable;
    private final SchedulerHolder schedulerProvider;
    private final RecentRepository repository;

    /**
     * Last entity passed to setRecentHistoryEntity, null until the first successful load;
     * updateItemInfo and selectAllItem dereference it, so they need a load to have completed
     * first.
     */
    public RecentHistoryEntity recentHistoryEntity;

    /**
     * Mirrors LoginPreferences.isLoggedIn: set once at construction and again on each LoginInfo
     * preference event.
     */
    private final ObservableBoolean isLoginState = new ObservableBoolean();
    /**
     * Recycler-ready recent list with date header rows; an empty RecentHistoryViewObject is the
     * "nothing to show" state used after empty results, errors, delete-all and logout.
     */
    private final MutableLiveData<RecentHistoryViewObject> todaysList = new MutableLiveData<>();
    /**
     * Current deletion selection of (gdNo, siteNo) pairs. selectItem mutates the held list in
     * place and re-posts it, while resets store an immutable empty list, which is why selectItem
     * builds a new list when the size is 0.
     */
    private final MutableLiveData<List<ItemInfo>> itemInfoList = new MutableLiveData<>();
    /**
     * Starts as INIT; later it is DEFAULT when no usable thumbnail is stored, or a bordered image
     * carrying the adult flag.
     */
    private final MutableLiveData<BottomTodayImg> firstItemImage = new MutableLiveData<>(BottomTodayImg.INIT);
    /**
     * First-page interest rows; posted with postValue because interest loads deliver on the IO
     * scheduler.
     */
    private final MutableLiveData<InterestArrayItemViewObject> _interestItemList = new MutableLiveData<>();
    public final LiveData<InterestArrayItemViewObject> interestItemList = _interestItemList;

    /**
     * Rows for non-first interest pages. The Boolean is true when the value comes from an error
     * path, and false when rows were built or the response was simply empty.
     */
    private final MutableLiveData<Pair<List<InterestArrayItem>, Boolean>> _interestItemListMore = new MutableLiveData<>();
    public final LiveData<Pair<List<InterestArrayItem>, Boolean>> interestItemListMore = _interestItemListMore;
    /**
     * Posted with postValue, so the header edit mode can be switched from any thread.
     */
    private final MutableLiveData<Boolean> _recentHeaderEditMode = new MutableLiveData<>();
    public final LiveData<Boolean> recentHeaderEditMode = _recentHeaderEditMode;

    /**
     * Number passed to groupChunksFiltered for interest rows, 1 or 2, recomputed on each
     * makeRecyclerItem call.
     */
    private int interestLabel = 1;
    /**
     * Outcome of the latest interest initialisation, written SUCCESS or ERROR by the loaders and
     * also settable from outside.
     */
    private LoadState isInitInterest = LoadState.READY;
    /**
     * When true, the next initInterestItemListOnCallback takes the code-based path regardless of
     * login and then clears this flag.
     */
    private boolean isRefreshInterest = false;
    /**
     * Last thumbnail URL applied by setFirstItemImage, or "login" after a login event;
     * loadFirstItemImage(boolean) compares it with the stored URL to decide whether to fetch.
     */
    String oldImageUrl;

    /* Live Commerce ViewModel */
    LiveCommerceViewModel liveCommerceViewModel;

    /* Log Print */
    LogPrinter logPrinter;

    /**
     * Stores every collaborator except preferenceWatcher, which is used only for the subscription
     * below, and contentsManager, which is handed only to the LiveCommerceViewModel.
     */
    public RecentHistoryViewModel(@NonNull Application application, AnalyticsLogger analyticsManager, Gson gson, PreferenceWatcher preferenceWatcher, SchedulerHolder schedulerProvider, RecentRepository repository, ContentsManager2 contentsManager, LogPrinter logPrinter) {
        this.application = application;
        this.analyticsManager = analyticsManager;
        this.gson = gson;
        this.repository = repository;
        this.schedulerProvider = schedulerProvider;
        this.logPrinter = logPrinter;

        compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(
                preferenceWatcher.getEvents()
                        .subscribeOn(schedulerProvider.getIoScheduler())
                        .observeOn(schedulerProvider.getMainScheduler())
                        .subscribe(event -> {
                            // On a login change the recent list is marked for refetch and the
                            // stored thumbnail becomes "init". oldImageUrl becomes "login", so the
                            // next loadFirstItemImage(true) sees "init" differ from "login" and
                            // calls loadFirstItemImage(1).
                            if (event instanceof PreferenceEvent.LoginInfo) {
                                isLoginState.set(LoginPreferences.getInstance(application).isLoggedIn());
                                TodayPreferences.getInstance(application).setShouldFetchRecent(true);
                                TodayPreferences.getInstance(application).setThumbnailUrl("init");
                                oldImageUrl = "login";
                            }
                        })
        );
        /* Live Commerce */
        liveCommerceViewModel = new LiveCommerceViewModel(application, contentsManager);

        // Sets the login flag right away, so it is correct before any preference event arrives.
        isLoginState.set(LoginPreferences.getInstance(application).isLoggedIn());
    }

    /**
     * True while a listener is registered; there is a single slot, so a later set replaces the
     * earlier listener.
     */
    public boolean hasListener() {
        return onGoodsDataLoadedListener != null;
    }

    /**
     * Called by notifyListener after each recent list is applied, including the empty state from
     * handleThrowable.
     */
    private OnGoodsDataLoadedListener onGoodsDataLoadedListener = null;

    public void setOnGoodsDataLoadedListener(OnGoodsDataLoadedListener listener) {
        this.onGoodsDataLoadedListener = listener;
    }

    public void removeOnGoodsDataLoadedListener() {
        onGoodsDataLoadedListener = null;
    }

    /**
     * This and the following live-commerce methods pass straight through to the owned
     * LiveCommerceViewModel.
     */
    public void setOnLiveShoppingListLoadedListener(LiveCommerceViewModel.LiveShoppingListLoadedListener listener) {
        liveCommerceViewModel.setOnLiveShoppingListLoadedListener(listener);
    }

    public void loadLiveShoppingList(Context context, Handler handler) {
        liveCommerceViewModel.loadLiveShoppingList(context, handler);
    }

    public void addLiveLocalNotification(LiveShoppingData item, Context context) {
        liveCommerceViewModel.addLiveLocalNotification(item, context);
    }

    public void removeLiveLocalNotification(String uniqueId, Context context) {
        liveCommerceViewModel.removeLiveLocalNotification(uniqueId, context);
    }

    public void removeAlarmHandler(Handler handler) {
        liveCommerceViewModel.removeAlarmHandler(handler);
    }

    public void checkNotiAuth(Activity activity, LiveCommerceCallback callback) {
        liveCommerceViewModel.checkNotiAuth(activity, callback);
    }

    /**
     * Delegates to onPermissionDenied on the live-commerce model.
     */
    public void showRejectToast(Activity activity, LiveCommerceCallback callback) {
        liveCommerceViewModel.onPermissionDenied(activity, callback);
    }

    /**
     * Delegates to checkExactAlarmPermission on the live-commerce model.
     */
    public void checkAlarmAUth(Activity activity, LiveCommerceCallback callback) {
        liveCommerceViewModel.checkExactAlarmPermission(activity, callback);
    }

    public String getCurrentAlarmIdList() {
        return liveCommerceViewModel.getCurrentAlarmIdList();
    }

    /**
     * Logged-in users always fetch from the server. Logged-out users send stored item info for
     * fresh details when shouldFetchRecent is set, and otherwise read the cached local list.
     * Example: logged out with the flag false leads to getRecentHistoryListLocal.
     */
    public void loadGoodsData() {
        boolean isLogin = LoginPreferences.getInstance(application).isLoggedIn();

        if (TodayPreferences.getInstance(application).getShouldFetchRecent()) {
            if (isLogin) {   //recent history list fetch and insert.
                getRecentHistoryList();
            } else {  //fetch recent history detail data
                getRecentHistoryItemListByItems();
            }
        } else {
            if (isLogin) {
                getRecentHistoryList();
            } else {
                loadRecentHistoryListLocal();
            }
        }
    }

    private void loadRecentHistoryListLocal() {
        getRecentHistoryListLocal();
    }

    /**
     * Logs under "common_action" with the given string as the value; handleDeleteEvent passes the
     * comma-joined codes of the deleted goods.
     */
    public void deleteLogEvent(String json) {
        analyticsManager.logCustomEvent(application, "common_action", json);
    }

    /**
     * Reads the stored item info synchronously on the calling thread, then requests details with
     * arguments 1 and 30 for those items. It writes the response into the local list and re-reads
     * that list, so the shown entity is what was stored; every failure goes to handleThrowable.
     */
    public void getRecentHistoryItemListByItems() {
        List<RecentHistoryItemInfoEntity> itemInfoList = repository.getRecentHistoryItemInfo();

        compositeDisposable.add(repository.getRecentHistoryItemListByItems(1, 30, itemInfoList)
                .subscribeOn(schedulerProvider.getIoScheduler())
                .flatMapCompletable(recentHistoryResponse -> this.repository.insertRecentHistoryItemListLocal(recentHistoryResponse.getRecentHistoryEntity().recentHistoryEntityWithIndex()))
                .andThen(repository.getRecentHistoryItemListLocal())
                .observeOn(schedulerProvider.getMainScheduler())
                .subscribe(recentHistoryEntity -> setRecentHistoryEntity(recentHistoryEntity), this::handleThrowable));
    }

    /**
     * Requests the logged-in list with arguments 1 and 100 and applies it on the main thread;
     * errors go to handleThrowable.
     */
    public void getRecentHistoryList() {
        compositeDisposable.add(
                repository.getRecentHistoryItemList(1, 100)
                        .subscribeOn(schedulerProvider.getIoScheduler())
                        .observeOn(schedulerProvider.getMainScheduler())
                        .map(recentHistoryResponse -> {
                            // A null response or missing entity becomes a NullPointerException,
                            // which handleThrowable turns into the empty-list state instead of
                            // dereferencing null later.
                            if (recentHistoryResponse == null || recentHistoryResponse.getRecentHistoryEntity() == null) {
                                throw new NullPointerException("API Response is null");
                            }
                            return recentHistoryResponse;
                        })
                        .subscribe(recentHistoryResponse -> setRecentHistoryEntity(recentHistoryResponse.getRecentHistoryEntity()),
                                this::handleThrowable)
        );
    }

    /**
     * Reads the cached local list and writes a debug entry named after the call matching the
     * current login state before applying the entity.
     */
    public void getRecentHistoryListLocal() {
        compositeDisposable.add(repository.getRecentHistoryItemListLocal()
                .observeOn(schedulerProvider.getMainScheduler())
                .subscribeOn(schedulerProvider.getIoScheduler())
                .subscribe(recentHistoryEntity -> {
                    if (LoginPreferences.getInstance(application).isLoggedIn()) {
                        logPrinter.d("GetRecentHistoryItemList", "mapiCallValue", "", FilterConstants.RECENT_HISTORY_ITEM_LIST);
                    } else {
                        logPrinter.d("GetRecentHistoryItemListByItems", "mapiCallValue", "", FilterConstants.RECENT_HISTORY_ITEM_LIST);
                    }
                    setRecentHistoryEntity(recentHistoryEntity);
                }, this::handleThrowable));
    }

    /**
     * Common sink for every successful recent load. It converts the entity, adds date rows,
     * publishes them, stores the entity and dataList, notifies the listener, saves and shows the
     * thumbnail, then clears shouldFetchRecent so the next logged-out loadGoodsData reads local
     * data.
     */
    private void setRecentHistoryEntity(RecentHistoryEntity recentHistoryEntity) {
        RecentHistoryViewObject recentHistoryViewObject = RecentHistoryUtil.INSTANCE.toViewObject(recentHistoryEntity);
        RecentHistoryViewObject willRemainObj = makeRecyclerItems(recentHistoryViewObject);

        // With no goods a fresh empty object is published instead of willRemainObj, though
        // dataList below still receives willRemainObj.
        if (recentHistoryEntity.getRecentGoodsItemList().size() != 0) {
            todaysList.setValue(willRemainObj);
        } else {
            todaysList.setValue(new RecentHistoryViewObject());
        }
        boolean hasPrevEntity = this.recentHistoryEntity != null;
        FirebaseCrashlytics.getInstance().log("Recent Entity - Entity Set : \n previousEntity=" + hasPrevEntity + " \n newEntityAssigned=" + true);
        // Assigned before notifyListener, so the listener and later select or delete calls see the
        // new entity.
        this.recentHistoryEntity = recentHistoryEntity;
        this.dataList = willRemainObj;
        notifyListener();
        // The thumbnail must be saved before setFirstItemImage, which reads it back from
        // preferences.
        setThumbnailImageUrl();
        setFirstItemImage();
        TodayPreferences.getInstance(application).setShouldFetchRecent(false);
    }

    /**
     * Puts a DATE header before the first item and before each item whose viewedDt differs from
     * the previous one. A header's index is the item's position in the original goods list.
     * Example: dates A, A, B give [DATE A(0), A, A, DATE B(2), B]. The same view object is mutated
     * and returned.
     */
    private RecentHistoryViewObject makeRecyclerItems(RecentHistoryViewObject viewObject) {
        List<RecentHistoryItemViewObject> recentGoodsItemList = viewObject.getRecentGoodsItemList();
        List<RecentHistoryItemViewObject> willRemainDateItem = new ArrayList();

        for (int i = 0; i < recentGoodsItemList.size(); i++) {
            //날짜가 다음 아이템과 바뀌거나 맨 첫줄인경우 날짜가 적힌 타이틀 뷰 표시를 위해 날짜 아이템 추가.
            if ((i > 0 && !recentGoodsItemList.get(i).getViewedDt().equals(recentGoodsItemList.get(i - 1).getViewedDt())) || i == 0) {
                RecentHistoryItemViewObject recentHistoryItemViewObject = new RecentHistoryItemViewObject();
                recentHistoryItemViewObject.setViewType(RecentHistoryViewType.DATE);
                recentHistoryItemViewObject.setViewedDt(recentGoodsItemList.get(i).getViewedDt());
                recentHistoryItemViewObject.setIndex(i);
                willRemainDateItem.add(recentHistoryItemViewObject);
            }
            // Only lists under 20 items get isLast set: the final item gets true, the others
            // false. With 20 or more, setLast is not called and each item keeps the flag it came
            // with.
            if (recentGoodsItemList.size() < 20) {
                recentGoodsItemList.get(i).setLast(i == recentGoodsItemList.size() - 1);
            }
            willRemainDateItem.add(recentGoodsItemList.get(i));
        }
        viewObject.setRecentGoodsItemList(willRemainDateItem);
        return viewObject;
    }

    /**
     * Saves the first goods item's image and adult flag when totalCnt is non-zero and the list is
     * non-empty; otherwise stores "none", which both image methods show as the default image.
     */
    private void setThumbnailImageUrl() {
        if (recentHistoryEntity.getTotalCnt() != 0 && recentHistoryEntity.getRecentGoodsItemList() != null && !recentHistoryEntity.getRecentGoodsItemList().isEmpty()) {
            RecentHistoryItem recentHistoryItem = recentHistoryEntity.getRecentGoodsItemList().get(0);
            TodayPreferences.getInstance(application).saveThumbnail(recentHistoryItem.getImageUrl(), recentHistoryItem.getAdultYn());
        } else {
            TodayPreferences.getInstance(application).setThumbnailUrl("none");
        }
    }

    /**
     * EmptyResultSetException and NullPointerException mean "no recent data": empty list, "none"
     * thumbnail, fetch flag cleared, default image and listener notified. Any other error is only
     * logged, so the previous list and shouldFetchRecent stay as they were.
     */
    private void handleThrowable(Throwable throwable) {
        if(throwable instanceof EmptyResultSetException || throwable instanceof NullPointerException) {
            todaysList.setValue(new RecentHistoryViewObject());
            // dataList is pointed at the same empty object now held by todaysList.
            this.dataList = todaysList.getValue();

            TodayPreferences.getInstance(application).setThumbnailUrl("none");
            TodayPreferences.getInstance(application).setShouldFetchRecent(false);
            setFirstItemImage();
            notifyListener();
        } else {
            Logger.logError(throwable);
        }
    }


    /**
     * item 셀렉트 이벤트
     */
    public void selectItem(String gdNo, String siteNo, Boolean isSelect) {
        // Selecting appends in place to an existing non-empty list or starts a new one; selecting
        // the same item twice stores it twice. Deselecting uses List.remove, which relies on
        // ItemInfo.equals and removes only the first match; postValue re-emits the same list
        // instance.
        if (isSelect) {
            if (itemInfoList.getValue() == null || getItemInfoSize() == 0) {    //아이템 리스트 없을때 (처음)
                List<ItemInfo> itemInfoList = new ArrayList<>();
                itemInfoList.add(new ItemInfo(gdNo, siteNo));

                this.itemInfoList.postValue(itemInfoList);
            } else {
                this.itemInfoList.getValue().add(new ItemInfo(gdNo, siteNo));
                this.itemInfoList.postValue(this.itemInfoList.getValue());
            }
        } else {
            if (itemInfoList.getValue() != null || getItemInfoSize() != 0) {
                this.itemInfoList.getValue().remove(new ItemInfo(gdNo, siteNo));
                this.itemInfoList.postValue(this.itemInfoList.getValue());
            }
        }
    }

    /**
     * Does nothing before a recent list has been published; otherwise stores the selection on the
     * current view object and re-sets it with setValue, which must run on the main thread, so
     * observers redraw.
     */
    public void setSelected(List<ItemInfo> itemInfos) {
        RecentHistoryViewObject viewObject = todaysList.getValue();
        if (viewObject == null) {
            return;
        }
        viewObject.setSelectedItems(itemInfos);
        todaysList.setValue(viewObject);
    }

    /**
     * Replaces the whole selection with just this item, discarding any earlier multi-selection,
     * and then runs the normal selected-items delete.
     */
    public void deleteGoodsData(String gdNo, String siteNo) {
        List<ItemInfo> gdNoList = new ArrayList<>();
        ItemInfo itemInfo = new ItemInfo(gdNo, siteNo);
        gdNoList.add(itemInfo);
        itemInfoList.setValue(gdNoList);

        deleteSelectedItems();
    }

    /**
     * Selects every item from the cached entity and removes them from type "T" interest rows and
     * from the entity. It then deletes everything on the server when logged in, or the selected
     * items locally when not. The empty list is posted at once, before the delete finishes;
     * handleDeleteEvent reloads afterwards.
     */
    public void deleteGoodsAll() {
        selectAllItem(true);
        deleteInterestItemList();
        updateItemInfo();
        if (LoginPreferences.getInstance(application).isLoggedIn()) {
            deleteGoodsAllDataList();
        } else {
            deleteGoodDataLocal(itemInfoList.getValue());
        }
        todaysList.postValue(new RecentHistoryViewObject());
    }

    /**
     * Joins the gdNo of each non-null item with commas and trims the last comma; null or empty
     * input gives "". Example: codes 11 and 22 give "11,22".
     */
    public String getAllList(List<ItemInfo> goodsItemList) {
        StringBuilder jsonStringBuilder = new StringBuilder();
        if (goodsItemList != null && goodsItemList.size() > 0) {
            for (ItemInfo itemInfo : goodsItemList) {
                if (itemInfo != null) {
                    jsonStringBuilder.append(itemInfo.getGdNo()).append(",");
                }
            }
            if (jsonStringBuilder.length() > 0) {
                jsonStringBuilder = new StringBuilder(jsonStringBuilder.substring(0, jsonStringBuilder.length() - 1));
            }
        }
        return jsonStringBuilder.toString();
    }

    /**
     * Interest rows and the cached entity are updated from the current selection before the remote
     * or local delete receives that same list. The selection is cleared only later, in
     * handleDeleteEvent, after the delete succeeds.
     */
    public void deleteSelectedItems() {
        deleteInterestItemList();
        updateItemInfo();
        deleteItemInfo(itemInfoList.getValue());
    }

    private void deleteItemInfo(List<ItemInfo> itemInfoList) {
        if (LoginPreferences.getInstance(application).isLoggedIn()) {
            deleteGoodsDataList(itemInfoList);
        } else {
            deleteGoodDataLocal(itemInfoList);
        }
    }

    /**
     * For each selected item, deletes its local interest row of type "T" by code; does nothing
     * when the selection is null or empty.
     */
    private void deleteInterestItemList() {
        if (itemInfoList.getValue() != null && itemInfoList.getValue().size() != 0) {
            itemInfoList.getValue().forEach(item -> repository.deleteInterestItemLocal(item.getCode(), "T"));
        }
    }

    /**
     * Removes the selected items from the cached entity, recomputes its total count and writes it
     * to the local store, then sets the interest state flag to true.
     */
    private void updateItemInfo() {
        recentHistoryEntity.deleteItems(itemInfoList.getValue());
        recentHistoryEntity.setTotalCnt();
        repository.updateRecentHistoryItemLocal(recentHistoryEntity.recentHistoryEntityWithIndex());
        AppPreferences.getInstance(application).setInterestState(true);
    }

    /**
     * Deletes every local interest row of type "W".
     */
    public void deleteInterestWishData() {
        repository.deleteInterestItemLocalByType("W");
    }

    /**
     * 로그인상태에서의 데이터 삭제
     */
    public void deleteGoodsAllDataList() {
        // Logged-in delete-all. Success reloads through handleDeleteEvent with an empty list, so
        // the logged value is ""; errors are only logged and the selection is kept.
        compositeDisposable.add(repository.deleteRecentHistoryAllItemList()
                .observeOn(schedulerProvider.getMainScheduler())
                .subscribeOn(schedulerProvider.getIoScheduler())
                .subscribe((data) -> {
                    handleDeleteEvent(Collections.emptyList());
                }, error -> Logger.logError(error)));
    }

    /**
     * 로그인상태에서의 데이터 삭제
     */
    public void deleteGoodsDataList(List<ItemInfo> itemInfoList) {
        // Logged-in delete of the given items. Success reloads and logs their codes; errors are
        // only logged, leaving the selection in place.
        compositeDisposable.add(repository.deleteRecentHistoryItemList(itemInfoList)
                .observeOn(schedulerProvider.getMainScheduler())
                .subscribeOn(schedulerProvider.getIoScheduler())
                .subscribe((data) -> {
                    handleDeleteEvent(itemInfoList);
                }, error -> Logger.logError(error)));
    }

    /**
     * 비로그인상태에서의 데이터 삭제
     */
    public void deleteGoodDataLocal(List<ItemInfo> itemInfoList) {
        // Logged-out delete of the stored item info for the given items; on completion it follows
        // the same reload, log and reset path.
        compositeDisposable.add(repository.deleteRecentHistoryItemInfo(itemInfoList)
                .observeOn(schedulerProvider.getMainScheduler())
                .subscribeOn(schedulerProvider.getIoScheduler())
                .subscribe(() -> {
                    handleDeleteEvent(itemInfoList);
                }, throwable -> Logger.logError(throwable)));
    }

    /**
     * After a successful delete, reloads from the source that matches the current login state,
     * logs the deleted codes and clears the selection.
     */
    private void handleDeleteEvent(List<ItemInfo> gdNoList) {
        if (LoginPreferences.getInstance(application).isLoggedIn()) {
            getRecentHistoryList();
        } else {
            getRecentHistoryListLocal();
        }
        deleteLogEvent(getAllList(gdNoList));
        resetItemInfoList();
    }

    public LiveData<RecentHistoryViewObject> getTodaysList() {
        return todaysList;
    }

    /**
     * When shouldFetchInterest is set, only items the repository reports as needing an update are
     * refreshed; otherwise the stored local list is shown.
     */
    public void getInterestData(boolean showInterestPopUnder) {
        if (TodayPreferences.getInstance(application).getShouldFetchInterest()) {
            loadInterestItemListByCodes(showInterestPopUnder);
        } else {
            getInterestItemListLocal(showInterestPopUnder);
        }
    }

    /**
     * Shows the stored thumbnail unless it is empty, "init" or "none" (case ignored). With
     * checkNFetch true it fetches one top item only when the stored value is "init" and differs
     * from oldImageUrl: after a login event, "init" versus "login" fetches. Once setFirstItemImage
     * has recorded "init" as oldImageUrl, the call just shows DEFAULT.
     */
    public void loadFirstItemImage(boolean checkNFetch) {
        TodayPreferences preferences = TodayPreferences.getInstance(application);
        String thumbnailUrl = preferences.getThumbnailUrl();
        String thumbnailIsAdult = preferences.getThumbnailAdult();

        boolean isDefaultImg = TextUtils.isEmpty(thumbnailUrl) || "init".equalsIgnoreCase(thumbnailUrl) || "none".equalsIgnoreCase(thumbnailUrl);
        if (isDefaultImg) {
            if (checkNFetch) {
                if (!TextUtils.equals(oldImageUrl, thumbnailUrl) && "init".equalsIgnoreCase(thumbnailUrl)) {
                    loadFirstItemImage(1);
                } else {
                    firstItemImage.postValue(BottomTodayImg.DEFAULT);
                }
            } else {
                firstItemImage.postValue(BottomTodayImg.DEFAULT);
            }
        } else {
            // Only "Y", in any letter case, marks the thumbnail as adult.
            boolean isAdult = "Y".equalsIgnoreCase(thumbnailIsAdult);
            firstItemImage.postValue(new BottomTodayImg(thumbnailUrl, null, BorderMode.BORDER, isAdult));
        }
    }

    public LiveData<BottomTodayImg> getFirstItemImage() {
        return firstItemImage;
    }

    /**
     * Treats only exact "none" and "init" as default and calls equals on the stored URL, so that
     * value must be non-null. Every call records the URL in oldImageUrl, which
     * loadFirstItemImage(boolean) compares against.
     */
    private void setFirstItemImage() {
        String thumbnailUrl = TodayPreferences.getInstance(application).getThumbnailUrl();
        if (thumbnailUrl.equals("none") || thumbnailUrl.equals("init")) {
            firstItemImage.postValue(BottomTodayImg.DEFAULT);
        } else {
            String thumbnailIsAdult = TodayPreferences.getInstance(application).getThumbnailAdult();
            boolean isAdult = "Y".equalsIgnoreCase(thumbnailIsAdult);
            firstItemImage.postValue(new BottomTodayImg(thumbnailUrl, null, BorderMode.BORDER, isAdult));
        }

        oldImageUrl = thumbnailUrl;
    }

    /**
     * For logged-in users, requests the top imageSize recent items and saves the first one's image
     * and adult flag. It stores "none" when there is no first item or no goods, then refreshes the
     * image. Logged-out users get the default image without a request, and errors are only logged.
     */
    public void loadFirstItemImage(Integer imageSize) {
        if (LoginPreferences.getInstance(application).isLoggedIn()) {
            compositeDisposable.add(repository.getRecentHistoryTopNList(imageSize)
                    .subscribeOn(schedulerProvider.getIoScheduler())
                    .observeOn(schedulerProvider.getMainScheduler())
                    .subscribe(recentHistoryThumbnailItemResponse -> {
                                if (recentHistoryThumbnailItemResponse.getRecentFirstItem() != null && recentHistoryThumbnailItemResponse.getRecentFirstItem().getRecentGoodsItemList().size() != 0) {
                                    RecentHistoryThumbnailViewObject thumbnailViewObject;
                                    thumbnailViewObject = RecentHistoryUtil.INSTANCE.toThumbnailViewObject(recentHistoryThumbnailItemResponse.getRecentFirstItem().getRecentGoodsItemList().get(0));
                                    TodayPreferences.getInstance(application).saveThumbnail(thumbnailViewObject.getImageUrl(), thumbnailViewObject.getAdultYN());
                                } else {
                                    TodayPreferences.getInstance(application).setThumbnailUrl("none");
                                }
                                setFirstItemImage();
                            }
                            , error -> Logger.logError(error))
            );
        } else {
            firstItemImage.postValue(BottomTodayImg.DEFAULT);
        }
    }

    /**
     * Observes on the IO scheduler as well, so makeInterestItems and the LiveData updates run off
     * the main thread, which the postValue calls downstream allow. A failure goes to
     * handleInterestThrowable with the same isFirst.
     */
    public void getInterestItemListLocal(boolean isFirst) {
        compositeDisposable.add(repository.getInterestItemListLocal()
                .observeOn(schedulerProvider.getIoScheduler())
                .subscribeOn(schedulerProvider.getIoScheduler())
                .subscribe(data -> {
                            logPrinter.d("GetInterestItemListByItems", "mapiCallValue", "", FilterConstants.INTEREST_ITEM_LIST);
                            makeInterestItems(data, isFirst);
                        },
                        error -> handleInterestThrowable(error, isFirst)));
    }

    /**
     * Stores the refreshed items, then re-reads the whole local list, so the posted rows also
     * include items that were not refreshed.
     */
    private void updateInterestItemList(List<InterestItemListViewObject> items, boolean isFirst) {
        compositeDisposable.add(repository.updateInterestItemList(items)
                .observeOn(schedulerProvider.getIoScheduler())
                .subscribeOn(schedulerProvider.getIoScheduler())
                .subscribe(() -> {
                    getInterestItemListLocal(isFirst);
                }));
    }

    /**
     * Reads the items needing an update synchronously and reverses that returned list in place
     * before the request. An exception thrown inside the try while starting the request becomes an
     * EmptyResultSetException, so the empty state is shown.
     */
    private void loadInterestItemListByCodes(boolean isFirst) {
        List<InvalidInterestEntity> willUpdateItems = repository.getNeededUpdateInvalidList();
        Collections.reverse(willUpdateItems);

        try {
            if (!willUpdateItems.isEmpty()) {
                compositeDisposable.add(repository.getInterestItemListByItems(willUpdateItems)
                        .subscribeOn(schedulerProvider.getIoScheduler())
                        .subscribe(invalidItems -> updateInterestItemList(invalidItems, isFirst),
                                error -> handleInterestThrowable(error, isFirst)));
            } else {
                getInterestItemListLocal(isFirst);
            }
        } catch (Exception e) {
            handleInterestThrowable(new EmptyResultSetException("empty"), isFirst);
        }
    }

    /**
     * Logged-in path: fetches the full interest list, records SUCCESS and calls onLoaded, or
     * records ERROR on failure. onLoaded's return value is ignored, and with no observeOn it runs
     * on whatever thread the source emits on.
     */
    private void loadInterestItemList(boolean isFirst, Function0<Boolean> onLoaded) {
        compositeDisposable.add(repository.getInterestItemList()
                .subscribeOn(schedulerProvider.getIoScheduler())
                .subscribe(item -> {
                            handleInterestItems(item, isFirst);
                            isInitInterest = LoadState.SUCCESS;
                            if (onLoaded != null) {
                                onLoaded.invoke();
                            }
                        }
                        , error -> {
                            handleInterestThrowable(error, isFirst);
                            isInitInterest = LoadState.ERROR;
                        }));
    }

    /**
     * When shouldFetchInterest is set, refreshes only outdated items through getInterestData;
     * otherwise reinitialises the whole interest list.
     */
    public void initInterestData(boolean isFirst) {
        if (TodayPreferences.getInstance(application).getShouldFetchInterest()) {
            getInterestData(isFirst);
        } else {
            initInterestItemList(isFirst);
        }
    }

    public void initInterestItemList(boolean isFirst) {
        initInterestItemListOnCallback(isFirst, null);
    }

    /**
     * Clears the interest state flag, then picks the source. A pending refresh forces the
     * code-based load and is consumed; otherwise logged-in users fetch the full list and
     * logged-out users load by stored codes. onLoaded is used only on the logged-in path.
     */
    public void initInterestItemListOnCallback(boolean isFirst, Function0<Boolean> onLoaded) {

        boolean isUserLogin = LoginPreferences.getInstance(application).isLoggedIn();
        AppPreferences.getInstance(application).setInterestState(false);
        if (isRefreshInterest) {
            initInterestItemListByCodes(isFirst);
            setIsRefreshInterestData(false);
        } else {
            if (isUserLogin) {
                loadInterestItemList(isFirst, onLoaded);
            } else {
                initInterestItemListByCodes(isFirst);
            }
        }
    }

    /**
     * Loads details for every stored interest code after reversing their order. An empty code list
     * posts the empty state yet records SUCCESS; an exception while reading or starting the
     * request posts the empty state and records ERROR.
     */
    public void initInterestItemListByCodes(boolean isFirst) {
        try {
            List<InvalidInterestEntity> items = repository.getInterestGoodsCodeList();
            Collections.reverse(items);
            if (items != null && !items.isEmpty()) {
                compositeDisposable.add(repository.getInterestItemListByItems(items)
                        .subscribeOn(schedulerProvider.getIoScheduler())
                        .subscribe(data -> {
                                    handleInterestItems(data, isFirst);
                                    isInitInterest = LoadState.SUCCESS;
                                },
                                error -> {
                                    handleInterestThrowable(error, isFirst);
                                    isInitInterest = LoadState.ERROR;
                                }));
            } else {
                handleInterestThrowable(new EmptyResultSetException("empty"), isFirst);
                isInitInterest = LoadState.SUCCESS;
            }
        } catch (Exception e) {
            handleInterestThrowable(new EmptyResultSetException("empty"), isFirst);
            isInitInterest = LoadState.ERROR;
        }
    }

    /**
     * Marks every returned item valid, then builds and posts rows before reversing the list and
     * storing it locally, so the display follows response order while storage gets the reversed
     * order. Empty input posts the empty state with false as the "more" flag; both interest flags
     * are cleared on every path.
     */
    private void handleInterestItems(@Nullable List<InterestItemListViewObject> interestItemListViewObjects, boolean isFirst) {
        try {
            if (interestItemListViewObjects == null || interestItemListViewObjects.isEmpty()) {
                if (isFirst) {
                    _interestItemList.postValue(new InterestArrayItemViewObject());
                } else {
                    _interestItemListMore.postValue(new Pair<>(Collections.emptyList(), false));
                }
            } else {
                // replaceAll changes the caller's list in place, so the list passed in must be
                // modifiable.
                interestItemListViewObjects.replaceAll(object -> {
                    object.setValid("Y");
                    return object;
                });
                makeInterestItems(interestItemListViewObjects, isFirst);
                Collections.reverse(interestItemListViewObjects);
                insertInterestItemListLocal(interestItemListViewObjects);
            }
        } catch (Exception e) {
            if (isFirst) {
                _interestItemList.postValue(new InterestArrayItemViewObject());
            } else {
                _interestItemListMore.postValue(new Pair<>(Collections.emptyList(), true));
            }
            Logger.logError(e);
        }
        TodayPreferences.getInstance(application).setShouldFetchInterest(false);
        AppPreferences.getInstance(application).setInterestState(false);
    }

    /**
     * Keeps items whose valid flag is "Y" and whose sold-out flag is not "Y". Example: of (valid
     * Y, sold N), (N, N) and (Y, Y), only the first survives.
     */
    private void makeInterestItems(List<InterestItemListViewObject> items, boolean isFirst) {
        items = items.stream().filter(item -> "Y".equals(item.isValid())).collect(Collectors.toList());
        items = items.stream().filter(item -> !"Y".equals(item.getSoldOutYn())).collect(Collectors.toList());
        makeRecyclerItem(items, isFirst);
    }

    /**
     * Empty-result and null errors post an empty first page, or an empty "more" value with true.
     * Any other error always goes to the "more" LiveData, even on a first load, and is logged.
     * shouldFetchInterest is cleared in every case.
     */
    private void handleInterestThrowable(Throwable throwable, boolean isFirst) {
        if (throwable instanceof EmptyResultSetException || throwable instanceof NullPointerException) {
            if (isFirst) {
                _interestItemList.postValue(new InterestArrayItemViewObject());
            } else {
                _interestItemListMore.postValue(new Pair<>(Collections.emptyList(), true));
            }
        } else {
            _interestItemListMore.postValue(new Pair<>(Collections.emptyList(), true));
            Logger.logError(throwable);
        }
        TodayPreferences.getInstance(application).setShouldFetchInterest(false);
    }

    /**
     * True stores the item locally; false deletes it by its code and its own type.
     */
    public void insertInterestItem(InterestItemListViewObject item, boolean isInterest) {
        if (isInterest) {
            repository.insertInterestItemLocal(item);
        } else {
            repository.deleteInterestItemLocal(item.getCode(), item.getType());
        }
    }

    /**
     * Stores an interest entry from the code alone.
     */
    public void insertInterestItem(String code) {
        repository.insertInterestItemLocal(code);
    }

    /**
     * Stores the items in the background; the subscription has no callbacks, so completion and
     * errors are not observed here.
     */
    public void insertInterestItemListLocal(List<InterestItemListViewObject> items) {
        compositeDisposable.add(repository.insertInterestItemListLocal(items)
                .observeOn(schedulerProvider.getIoScheduler())
                .subscribeOn(schedulerProvider.getIoScheduler())
                .subscribe());
    }

    /**
     * Keeps the first item for each code, caps the list at 30 and groups it with interestLabel.
     * Only a first page with more than 15 items on a phone uses 2 and measures both row heights.
     * Example: first page with 10 items gives 1, 20 items on a phone gives 2, and any non-first
     * page gives 2.
     */
    private void makeRecyclerItem(List<InterestItemListViewObject> items, boolean isFirst) {
        java.util.function.Predicate<InterestItemListViewObject> distinctByCode = AppUtils.distinctByKey(item -> ((InterestItemListViewObject) item).getCode());
        List<InterestItemListViewObject> distinctItems = items.stream().filter(distinctByCode).limit(30).collect(Collectors.toList());

        InterestArrayItem interestArrayItem = new InterestArrayItem();
        List<InterestArrayItem> items1 = new ArrayList<>();
        InterestArrayItemViewObject viewObject = new InterestArrayItemViewObject();

        // Cleared here too, so every path that builds rows marks interest data as fetched.
        TodayPreferences.getInstance(application).setShouldFetchInterest(false);

        boolean needTwoLines = distinctItems.size() > 15 && !ConfigUtils.isTablet(application) && isFirst;

        interestLabel = !needTwoLines && isFirst ? 1 : 2;
        List<List<InterestItemListViewObject>> interestItemList = RecyclerItemListKt.groupChunksFiltered(distinctItems, interestLabel, null);

        if (isFirst) {
            if (needTwoLines) {
                Pair<Float, Float> e = ItemHeightMeasurer.INSTANCE.maxHeightsByColumn(application, distinctItems);
                viewObject.setHasSecondRow(true);
                viewObject.setFirstRowHeight(e.getFirst());
                viewObject.setSecondRowHeight(e.getSecond());
            } else {
                float height = ItemHeightMeasurer.INSTANCE.maxItemHeight(application, distinctItems);
                viewObject.setHasSecondRow(false);
                viewObject.setFirstRowHeight(height);
            }
        }

        // A new InterestArrayItem is created after each add so every group keeps its own object.
        for (int i = 0; i < interestItemList.size(); i++) {
            interestArrayItem.setInterestArrayItem(interestItemList.get(i));
            items1.add(interestArrayItem);
            interestArrayItem = new InterestArrayItem();
        }
        viewObject.setInterestArrayItem(items1);

        if (isFirst) {
            _interestItemList.postValue(viewObject);
        } else {
            _interestItemListMore.postValue(new Pair<>(items1, false));
        }
    }

    /**
     * Sends the stored item info to the repository and, once that succeeds, deletes all stored
     * item info. Nothing happens when none is stored, and success has no visible effect.
     */
    public void setRecentHistoryItemList() {
        List<RecentHistoryItemInfoEntity> itemInfoList = repository.getRecentHistoryItemInfo();
        if (itemInfoList.size() != 0) {
            compositeDisposable.add(repository.setRecentHistoryItemList(itemInfoList)
                    .subscribeOn(schedulerProvider.getIoScheduler())
                    .flatMapCompletable(data -> repository.deleteAllRecentHistoryItemInfo())
                    .observeOn(schedulerProvider.getMainScheduler())
                    .subscribe(() -> {
                    }, throwable -> Logger.logError(throwable)));
        }
    }

    /**
     * Opens RecentHistoryActivity with a tab extra set to the recent-tab URI and a flag extra
     * named for clear-top, then logs the tap under "common_action".
     */
    public void onMoreClick(Context context) {
        final String RECENT_TAB_URI = "qoo10://recent";
        final String EXTRA_TAB = "tab";
        final String EXTRA_FLAG = "activityFlag";
        final String FLAG_VALUE = "activityFlagClearTop";

        Map<String, String> extras = new ArrayMap<>();
        extras.put(EXTRA_TAB, RECENT_TAB_URI);
        extras.put(EXTRA_FLAG, FLAG_VALUE);
        AppUtils.startActivityWithExtras(context, RecentHistoryActivity.class, extras);
        analyticsManager.logCustomEvent(application, "common_action", "tabbar_recent_goods_more");
    }

    /**
     * Returns a new LiveData for each call, which receives one value when the request callback
     * runs. A reply that Gson cannot parse is wrapped with the raw text as its result, so
     * observers still get an object.
     */
    public LiveData<WebCouponResultData> setDownloadCoupon(String couponIdx, String couponNo, String siteNo, String distSeq) {
        MutableLiveData<WebCouponResultData> couponResultData = new MutableLiveData<WebCouponResultData>();
        CommWebManager.downloadCoupon(couponIdx, couponNo, siteNo, distSeq, (result) -> {
            try {
                WebCouponResultData resultData = gson.fromJson(result, WebCouponResultData.class);
                couponResultData.postValue(resultData);
            } catch (Exception e) {
                WebCouponResultData resultData = new WebCouponResultData();
                resultData.setResult(result);
                couponResultData.postValue(resultData);
            }
        });

        return couponResultData;
    }

    /**
     * Same pattern for the follow request: the parsed reply, or a result object holding the raw
     * text when parsing fails.
     */
    public LiveData<WebCouponResultData> setAppFWShopNApplyEvent(String sellerNo) {
        MutableLiveData<WebCouponResultData> couponResultData = new MutableLiveData<WebCouponResultData>();
        CommWebManager.applyFollow(sellerNo, (result) -> {
            try {
                WebCouponResultData resultData = gson.fromJson(result, WebCouponResultData.class);
                couponResultData.postValue(resultData);
            } catch (Exception e) {
                WebCouponResultData resultData = new WebCouponResultData();
                resultData.setResult(result);
                couponResultData.postValue(resultData);
            }
        });

        return couponResultData;
    }

    /**
     * A reply that fails to parse becomes a WebSMSResultData built from -1 and the raw text.
     */
    public LiveData<WebSMSResultData> confirmCodeSMS(String sellerCode, String sellerNo, String couponCode, String siteNo) {
        MutableLiveData<WebSMSResultData> result = new MutableLiveData<WebSMSResultData>();
        CommWebManager.confirmCodeSms(sellerCode, sellerNo, couponCode, siteNo, (jsonResult) -> {
            try {
                WebSMSResultData resultData = gson.fromJson(jsonResult, WebSMSResultData.class);
                result.postValue(resultData);
            } catch (Exception e) {
                WebSMSResultData resultData = new WebSMSResultData(-1, jsonResult);
                result.postValue(resultData);
            }
        });

        return result;
    }

    /**
     * Same pattern as confirmCodeSMS, with the validation URL passed through to the request.
     */
    public LiveData<WebSMSResultData> validateSMSCode(String validateApiUrl, String sellerCode, String sellerNo, String sellerSmsRegSeq, String siteNo) {
        MutableLiveData<WebSMSResultData> result = new MutableLiveData<WebSMSResultData>();
        CommWebManager.validateSmsCode(validateApiUrl, sellerCode, sellerNo, sellerSmsRegSeq, siteNo, (jsonResult) -> {
            try {
                WebSMSResultData resultData = gson.fromJson(jsonResult, WebSMSResultData.class);
                result.postValue(resultData);
            } catch (Exception e) {
                WebSMSResultData resultData = new WebSMSResultData(-1, jsonResult);
                result.postValue(resultData);
            }
        });

        return result;
    }

    public void setRecentHeaderEditMode(boolean isEditMode) {
        _recentHeaderEditMode.postValue(isEditMode);
    }

    /**
     * Writes the current entity and selection size to the Crashlytics log, clears the selection,
     * then reloads through loadGoodsData.
     */
    public void resetRecentItem() {
        boolean hasPrevEntity = recentHistoryEntity != null;
        int itemInfoSize = getItemInfoSize();
        FirebaseCrashlytics.getInstance().log("Recent Entity - resetRecentItem : \n currentEntity=" + hasPrevEntity + "\n itemInfoSize=" + itemInfoSize);
        resetItemInfoList();
        loadGoodsData();
    }

    /**
     * Uses setValue, so it must run on the main thread; the immutable empty list it stores is why
     * selectItem starts a new list rather than appending.
     */
    public void resetItemInfoList() {
        boolean hasPrevEntity = recentHistoryEntity != null;
        FirebaseCrashlytics.getInstance().log("Recent Entity - resetItemInfoList: \n currentEntity= " + hasPrevEntity + "\n hasObservers = " + itemInfoList.hasObservers());
        itemInfoList.setValue(Collections.emptyList());
    }

    public LiveData<List<ItemInfo>> getItemInfoList() {
        return itemInfoList;
    }

    /**
     * Returns 0 for both a null and an empty selection.
     */
    public Integer getItemInfoSize() {
        if (itemInfoList.getValue() != null && !itemInfoList.getValue().isEmpty()) {
            return itemInfoList.getValue().size();
        }
        return 0;
    }

    /**
     * Selecting all rebuilds the selection from the cached entity's item info, so
     * recentHistoryEntity must be set; deselecting stores an immutable empty list.
     */
    public void selectAllItem(Boolean isSelect) {
        if (isSelect) {
            itemInfoList.setValue(RecentHistoryUtil.INSTANCE.toViewObject(recentHistoryEntity).getItemInfoList());
        } else {
            itemInfoList.setValue(Collections.emptyList());
        }
    }

    /**
     * Called after each recent list is applied and after handleThrowable applies the empty state.
     */
    public interface OnGoodsDataLoadedListener {
        void onGoodsDataLoaded();
    }

    private void notifyListener() {
        if (onGoodsDataLoadedListener != null) {
            onGoodsDataLoadedListener.onGoodsDataLoaded();
        }
    }

    /**
     * Consumed by the next initInterestItemListOnCallback, which clears it after taking the
     * code-based path.
     */
    public void setIsRefreshInterestData(boolean isRefresh) {
        isRefreshInterest = isRefresh;
    }

    /**
     * The value used for the most recently built interest rows: 1 or 2.
     */
    public int getInterestLabel() {
        return interestLabel;
    }

    /**
     * Clears local recent rows, stored item info and local interest items in that order; an error
     * stops the chain and is only logged. On success it resets the list, thumbnail marker, image,
     * selection and first-page interest rows on the main thread.
     */
    public void logout() {
        compositeDisposable.add(repository.deleteAllRecentHistoryItemLocal()
                .andThen(repository.deleteAllRecentHistoryItemInfo())
                .andThen(repository.deleteAllInterestItemListLocal())
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .subscribe(() -> {
                    todaysList.setValue(new RecentHistoryViewObject());
                    TodayPreferences.getInstance(application).setThumbnailUrl("none");
                    setFirstItemImage();
                    dataList = todaysList.getValue();
                    itemInfoList.setValue(Collections.emptyList());
                    _interestItemList.setValue(new InterestArrayItemViewObject());
                }, throwable -> Logger.logError(throwable)));
    }

    /**
     * Disposes every subscription so no callback updates LiveData after the ViewModel is gone; a
     * failure while disposing is logged instead of thrown.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        try {
            compositeDisposable.dispose();
        } catch (Throwable throwable) {
            Logger.logError(throwable);
        }
    }

    /**
     * Reports the last interest load state written by the loaders or by setIsInitInterest.
     */
    public LoadState getIsInitInterest() {
        return isInitInterest;
    }

    public void setIsInitInterest(LoadState isInitInterest) {
        this.isInitInterest = isInitInterest;
    }

    /**
     * Stores the viewed item locally only when logged out, since logged-in lists are fetched from
     * the server. In both cases it saves the item's image through saveThumbnail with now as the
     * second argument, marks the recent list for refetch and refreshes the image.
     */
    public void setItemInfo(RecentHistoryItemInfoEntity itemInfoEntity, String now) {
        if (!LoginPreferences.getInstance(application).isLoggedIn()) {
            repository.insertRecentHistoryItemInfo(itemInfoEntity);
        }
        TodayPreferences.getInstance(application).saveThumbnail(itemInfoEntity.getImageUrl(), now);
        TodayPreferences.getInstance(application).setShouldFetchRecent(true);
        setFirstItemImage();
    }

    public void addContentsLiveList(Integer page) {
    }

    /**
     * Set on every path that publishes todaysList. After a load with no goods it holds
     * willRemainObj while todaysList holds a new empty object; after errors and logout both hold
     * the same object.
     */
    public RecentHistoryViewObject dataList;

}
