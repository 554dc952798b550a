/*
 * Turns taps on goods, banners, keywords, shops and links into navigation events and analytics
 * calls. Most public handlers send any GA parameters, track a product click when the item has the
 * required fields, and then post an EventHolder-wrapped navigation object to one of several
 * LiveData streams that screens observe through the getters. Handlers that animate into the next
 * screen first store a view, image url, badge view and adult flag in shared fields through
 * setAnimationComponent. The posting method then copies those fields into the navigation object
 * and clears them, so on each click the set must come before the post. Many handlers get their
 * position by parsing a value from the GA parameter map, and keyword clicks also save the keyword
 * on the io scheduler through the repository.
 */
package net.sytador.common.main.viewmodel;

import app.event.NavigationDTOWithAnim;
import app.event.NavigationDTOWithIndex;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import app.di.SchedulerHolder;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import app.util2.AppUtils;
import app.util2.ConfigManager;
import app.util2.EventHolder;
import app.util2.UrlBuilder;

import kotlin.Pair;

import analytics2.AnalyticsLogger;

import app.analytics2.AnalyticsKeys;
import app.analytics2.AnalyticsParam;
import app.analytics2.MapFactory;
import app.analytics2.ProductAnalyticsParams;
import app.analytics2.SearchEvent;

import app.keyword.KeywordRepository;

import logging.Logger;

import app.move.mapper.LorveTorMapper;

import net.sytador.common.data.models.home.HotKeywordItem;
import net.sytador.common.data.models.jsonentity.BannerDataList;
import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.domain.models.goods.NewGoodsViewObject;
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.domain.models.home.HotKeywordItemVO;
import net.sytador.common.domain.models.interest.InterestItemListViewObject;
import net.sytador.common.domain.models.recent.RecentHistoryItemViewObject;
import net.sytador.common.domain.models.wish.WishGoods;
import net.sytador.common.domain.models.wish.WishShop;
import net.sytador.common.move.data.models.goods.MoveSectionItem;
import net.sytador.common.move.domain.models.PelraDorData;
import net.sytador.common.move.domain.models.goods.LorveTorData;
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexObject;
import net.sytador.common.weltenor.domain.models.WelteNorMainDataViewObject;

import banner.GoodsItem;

/**
 * Extends nothing, so nothing here clears compositeDisposable; the subscriptions added in
 * subscribeObserve stay in that container until its owner disposes it.
 */
public class ClickViewModel {

    /**
     * Plain navigation targets: a url plus a position, which is initIndexValue (-1) when the
     * caller has none. postValue lets handlers run off the main thread; if several posts happen
     * before the main thread runs, observers get only the last one.
     */
    private MutableLiveData<EventHolder<NavigationDTOWithIndex>> clickEventData = new MutableLiveData<>();
    /**
     * Animated navigation built from the shared animation fields by onClickWithLogInfoWithAnim; it
     * is raw EventHolder, so observers must cast the payload to NavigationDTOWithAnim.
     */
    private MutableLiveData<EventHolder> clickEventDataWithAnim = new MutableLiveData<>();
    /**
     * Written only by onClickMoveNextUrl, which passes its views straight into the navigation
     * object instead of going through the animation fields.
     */
    private MutableLiveData<EventHolder> moveClickEventDataWithAnim = new MutableLiveData<>();
    /**
     * Carries a bare url string from onClickMove, with no EventHolder wrapper, so an observer that
     * re-attaches receives the last url again.
     */
    private final MutableLiveData<String> moveClickEventData = new MutableLiveData<>();
    private final MutableLiveData<GoodsItem> mainBannerDataMutableLiveData = new MutableLiveData<>();
    /**
     * Pairs the current page index with the banner content list passed to showBannerList.
     */
    private final MutableLiveData<Pair<Integer, List<WelteNorMainDataViewObject.WelteNorContentViewObject>>> welteNorBannerDataMutableLiveData = new MutableLiveData<>();
    /**
     * Holds the entries of the latest list given to setMainBannerData; each call clears it and
     * refills it.
     */
    private final BannerDataList bannerDataList = new BannerDataList();
    /**
     * Fired with a fresh Object each time, so every call is a distinct value even though it
     * carries no data.
     */
    private final MutableLiveData<Object> clickCategoryEvent = new MutableLiveData<>();
    /**
     * Navigation that can carry a header map of tracking keys, fed by the private
     * onClickWithLogInfo(String, Map) and by onLorveTorOnClick's item-type branches.
     */
    private final MutableLiveData<EventHolder<NavigationDTOWithAnim>> clickEventDataWithHeader = new MutableLiveData<>();

    /**
     * The four animation fields below are shared between clicks: a handler fills them, a posting
     * method copies them into a NavigationDTOWithAnim and resetAnimationComponent clears them
     * right after.
     */
    private View imageView = null;
    /**
     * Starts as an empty string but resetAnimationComponent sets it to null, so readers of the
     * posted object can get either.
     */
    private String imageUrl = "";
    /**
     * Holds the sticker badge view only while the current item has a PR sticker image link;
     * otherwise setAnimationComponent forces it to null.
     */
    private View badgeView = null;
    private boolean isAdult = false;
    /**
     * Position used when the click has no list index; nothing in this class changes it.
     */
    private int initIndexValue = -1;

    /**
     * Used only as the Context for logCustomEvent and AppPreferences lookups; it stays null when
     * the test constructor is used.
     */
    private Application application;
    /**
     * Stays null with the test constructor, so with that constructor only getKeywordList and the
     * handlers that just post values can run without a NullPointerException.
     */
    private AnalyticsLogger analyticsManager;

    /**
     * Receives every subscription made in subscribeObserve.
     */
    private CompositeDisposable compositeDisposable;
    private KeywordRepository repository;
    private SchedulerHolder schedulerProvider;

    /**
     * Leaves application and analyticsManager null; it wires only what getKeywordList needs.
     */
    @VisibleForTesting
    public ClickViewModel(CompositeDisposable compositeDisposable, KeywordRepository repository, SchedulerHolder schedulerProvider) {
        this.compositeDisposable = compositeDisposable;
        this.repository = repository;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Takes every dependency; the analytics and Context-based logging paths need this constructor.
     */
    @SuppressWarnings("Duplicates")
    public ClickViewModel(@NonNull Application application, AnalyticsLogger analyticsManager, CompositeDisposable compositeDisposable, KeywordRepository repository, SchedulerHolder schedulerProvider) {
        this.application = application;
        this.analyticsManager = analyticsManager;
        this.compositeDisposable = compositeDisposable;
        this.repository = repository;
        this.schedulerProvider = schedulerProvider;
    }

    private String isMoveUrl(String connectUrl) {
        return connectUrl.toLowerCase(Locale.getDefault()).contains("/move/") ? "move" : "qoo10";
    }

    /**
     * Clears the shared animation state after each post, so a later click that never calls
     * setAnimationComponent does not reuse the previous item's views.
     */
    private void resetAnimationComponent() {
        imageUrl = null;
        imageView = null;
        badgeView = null;
        isAdult = false;
    }

    /**
     * view2 is kept as the badge only when isPrSticker is true. For example, (v, "u", badge,
     * false, false) leaves badgeView null, while the same call with isPrSticker true stores badge.
     */
    private void setAnimationComponent(View view, String url, View view2, boolean isAdult, boolean isPrSticker) {
        this.imageView = view;
        this.imageUrl = url;
        this.isAdult = isAdult;
        if (!isPrSticker){
            badgeView = null;
        }else {
            badgeView = view2;
        }
    }

    /**
     * Runs the Completable on the io scheduler and delivers the result on the main scheduler; the
     * disposable goes into compositeDisposable so disposing the container cancels pending saves.
     */
    @SuppressWarnings("Duplicates")
    private void subscribeObserve(Completable single, Action onSuccess, Consumer onError) {
        compositeDisposable.add(single
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .subscribe(onSuccess, onError));
    }

    public LiveData<Object> getClickCategoryEvent() {
        return clickCategoryEvent;
    }
    public LiveData<EventHolder<NavigationDTOWithIndex>> getClickEventData() {
        return clickEventData;
    }
    public LiveData<EventHolder> getClickEventDataWithAnim() {
        return clickEventDataWithAnim;
    }
    public LiveData<EventHolder<NavigationDTOWithAnim>> getClickEventDataWithHeader() {
        return clickEventDataWithHeader;
    }

    /**
     * Despite the name this saves rather than returns: it loads all stored keywords, applies the
     * repository's save transformer for the new keyword, and writes each resulting value with
     * saveKeyword. Success does nothing and errors are only logged at debug level.
     */
    @SuppressLint("CheckResult")
    public void getKeywordList(String keyword) {
        subscribeObserve(repository.getAllKeywords().compose(repository.applyKeywordSave(keyword))
                        .flatMapCompletable(keywordData -> repository.saveKeyword(keywordData)),
                () -> {
                },
                e -> Logger.debug((Throwable) e));
    }

    public LiveData<GoodsItem> getMainBannerData() {
        return mainBannerDataMutableLiveData;
    }
    public LiveData<String> getMoveClickEventData() {
        return moveClickEventData;
    }
    public LiveData<EventHolder> getMoveClickEventDataWithAnim() {
        return moveClickEventDataWithAnim;
    }
    public LiveData<Pair<Integer, List<WelteNorMainDataViewObject.WelteNorContentViewObject>>> getWelteNorMainBannerData() {
        return welteNorBannerDataMutableLiveData;
    }

    public void logHomeAction(Context context, String category, String action) {
        analyticsManager.logCustomEvent(context, category, action);
    }

    /**
     * Posts the url with the -1 position and logs nothing.
     */
    public void onClick(String connectUrl) {
        clickEventData.postValue(new EventHolder(new NavigationDTOWithIndex(connectUrl,initIndexValue)));
    }

    /**
     * Tracking needs both an event name and a goods number, GA parameters are sent whenever
     * present, and navigation always goes through the animated stream.
     */
    public void onClickBeautyBestSellerGoods(ClickVMEvent model, SectionGoodsItemViewObject gInfo, String goodItem, int position, View imageView, String preScreenName) {
        try {
            if (!TextUtils.isEmpty(model.getEventName()) && !TextUtils.isEmpty(gInfo.getGdNo())) {
                analyticsManager.trackProductClick("abc", preScreenName, AnalyticsParam.fromName(goodItem).toMap(), ProductAnalyticsParams.fromSectionGoodsViewObject(gInfo, position, null, goodItem).toPayload(), MapFactory.obtain().createMap());
            }
            if (model.getGaParams() != null) {
                analyticsManager.sendGaEvent(model.getGaParams(), preScreenName);
            }
            boolean isPrSticker = !TextUtils.isEmpty(gInfo.getPrStickerImgLink());
            // The badge argument is null, so badgeView ends up null whatever the sticker flag is;
            // only the image view, url and adult flag reach the animation.
            setAnimationComponent(imageView, gInfo.getImageUrl(), null, gInfo.isAdult(), isPrSticker);
            // Must follow setAnimationComponent because it reads the fields just set and then
            // clears them.
            onClickWithLogInfoWithAnim(model.getUrlOrKeyword(), model.getEventName(), model.getValue(), position);
        } catch (Exception ex) {
            Logger.debug(ex);
        }
    }

    public void onClickMove(String url) {
        moveClickEventData.postValue(url);
    }

    /**
     * Product tracking runs only for items with a goods number, and the tracker takes the
     * context first when one is given. Navigation is posted either way, with the views passed in
     * directly, not through the animation fields.
     */
    public void onClickMoveNextUrl(Context context, int position, MoveSectionItem item, String goodItem, View imageView, View adultView, String preScreenName) {
        // A null item throws here, outside any try, so the exception reaches the caller.
        String connectUrl = item.getConnectUrl();
        if (!TextUtils.isEmpty(item.getGdNo())) {
            LorveTorData lorveTorData = LorveTorMapper.INSTANCE.toLorveTorData(item);
            if (context != null) {
                // Tracking runs only after the analytics tracker has been given the context, when
                // one is supplied.
                analyticsManager.setTrackerContext(context);
            }
            analyticsManager.trackProductClick(connectUrl, preScreenName, AnalyticsParam.fromName(goodItem).toMap(), ProductAnalyticsParams.fromLorveTorData(lorveTorData, position, null, goodItem, isMoveUrl(connectUrl)).toPayload(), MapFactory.obtain().createMap());
        }
        // Only the exact string "Y" marks the item as adult; "y" or null give false.
        moveClickEventDataWithAnim.postValue(new EventHolder(new NavigationDTOWithAnim(null, connectUrl, false, null, imageView,
                item.getImageUrl(), adultView, "Y".equals(item.getAdultYN()), position)));
    }

    public void onClickNewGoodsViewObject(ClickVMEvent model, NewGoodsViewObject geInfo, String goodItem, int position, View imageView, String preScreenName) {
        try {
            if (!TextUtils.isEmpty(model.getEventName()) && !TextUtils.isEmpty(geInfo.getGdNo())) {
                analyticsManager.trackProductClick("abc", preScreenName, AnalyticsParam.fromName(goodItem).toMap(), ProductAnalyticsParams.fromNewGoods(geInfo, position, null, goodItem).toPayload(), MapFactory.obtain().createMap());
            }
            if (model.getGaParams() != null) {
                analyticsManager.sendGaEvent(model.getGaParams(), preScreenName);
            }
            boolean isPrSticker = !TextUtils.isEmpty(geInfo.getPrStickerImgLink());
            setAnimationComponent(imageView, geInfo.getImageUrl(), null, geInfo.isAdult(), isPrSticker);
            onClickWithLogInfoWithAnim(model.getUrlOrKeyword(), model.getEventName(), model.getValue(), position);
        } catch (Exception ex) {
            Logger.debug(ex);
        }

    }

    public void onClickRecentHistory(RecentHistoryItemViewObject item, int position, boolean fromTabBar, View imageView, View adultView) {
        String connectUrl = item.getConnectUrl();

        // Label for the screen the click came from: the default value, or a different fixed label
        // when the tap came from the tab bar.
        String interestText = "my_viewtoday";
        if (fromTabBar) {
            interestText = "tabbar";
        }
        analyticsManager.trackProductClick("url", interestText, AnalyticsParam.fromName(item.getPrevProductList()).toMap(), ProductAnalyticsParams.fromRecentHistoryItem(item, position).toPayload(), MapFactory.obtain().createMap());
        // This header map rides on the navigation object so the next screen receives the source
        // screen and current item list name.
        ArrayMap<String, String> expKeys = new ArrayMap<>();
        expKeys.put("PageScreenView", interestText);
        expKeys.put("ProductList", analyticsManager.getItemListName());
        boolean isPrSticker = !TextUtils.isEmpty(item.getPrStickerImgLink());
        // Here the adult view is passed as the badge, so it is kept only when the item has a
        // sticker link.
        setAnimationComponent(imageView, item.getImageUrl(), adultView, item.isAdult(), isPrSticker);
        // Posts through the header stream with the -1 position and then clears the animation
        // fields set just above.
        onClickWithLogInfo(connectUrl, expKeys);
    }

    public void onClickRecommendGoods(NewGoodsViewObject item, int position, View imageView, View adultView, String preScreenName) {
        // Animation state is set before the try, so it is in place even if tracking later throws.
        boolean isPrSticker = !TextUtils.isEmpty(item.getPrStickerImgLink());
        setAnimationComponent(imageView, item.getImageUrl(), adultView, item.isAdult(), isPrSticker);
        try {
            analyticsManager.trackProductClick(item.getConnectUrl(), preScreenName, AnalyticsParam.fromRaw("wish_recommend_goods").toMap(), ProductAnalyticsParams.fromNewGoods(item, position, null, "wish_recommend_goods").toPayload(), MapFactory.obtain().createMap());
            ArrayMap<String, String> expKeys = new ArrayMap<>();
            expKeys.put("PageScreenView", analyticsManager.getScreenCategory());
            expKeys.put("ProductList", analyticsManager.getItemListName());
            // TID is added even when empty or null here, unlike onWelteNorGoodsOnClick, which adds
            // it only when non-empty.
            expKeys.put("TID", item.getTid());
            onClickWithLogInfo(item.getConnectUrl(), expKeys);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void onClickSpotlightBrandGoods(ClickVMEvent model, NewGoodsViewObject gInfo, String goodItem, int position, View imageView, String preScreenName) {
        try {
            if (!TextUtils.isEmpty(model.getEventName()) && !TextUtils.isEmpty(gInfo.getGdNo())) {
                analyticsManager.trackProductClick("abc", preScreenName, AnalyticsParam.fromName(goodItem).toMap(), ProductAnalyticsParams.fromNewGoods(gInfo, position, null, goodItem).toPayload(), MapFactory.obtain().createMap());
            }
            if (model.getGaParams() != null) {
                analyticsManager.sendGaEvent(model.getGaParams(), preScreenName);
            }
            boolean isPrSticker = !TextUtils.isEmpty(gInfo.getPrStickerImgLink());
            setAnimationComponent(imageView, gInfo.getImageUrl(), null, gInfo.isAdult(), isPrSticker);
            onClickWithLogInfoWithAnim(model.getUrlOrKeyword(), model.getEventName(), model.getValue(), position);
        } catch (Exception ex) {
            Logger.debug(ex);
        }
    }

    public void onClickTimeSaleFashionGoods(ClickVMEvent model, SectionGoodsItemViewObject gInfo, String goodItem, int position, View imageView, String preScreenName) {
        try {
            if (!TextUtils.isEmpty(model.getEventName()) && !TextUtils.isEmpty(gInfo.getGdNo())) {
                analyticsManager.trackProductClick("abc", preScreenName, AnalyticsParam.fromName(goodItem).toMap(), ProductAnalyticsParams.fromSectionGoodsViewObject(gInfo, position, null, goodItem).toPayload(), MapFactory.obtain().createMap());
            }
            boolean isPrSticker = !TextUtils.isEmpty(gInfo.getPrStickerImgLink());
            setAnimationComponent(imageView, gInfo.getImageUrl(), null, gInfo.isAdult(), isPrSticker);
            onClickWithLogInfoWithAnim(model.getUrlOrKeyword(), model.getEventName(), model.getValue(), position);
        } catch (Exception ex) {
            Logger.debug(ex);
        }
    }

    public void onClickTodaysMegaWithLogInfo(ClickVMEvent model, SectionGoodsItemViewObject gInfo, String goodItem, View imageView, View adultView, String preScreenName, int position) {
        try {
            // Unlike the other goods handlers, tracking here also needs a non-empty value.
            if (!TextUtils.isEmpty(model.getEventName()) && !TextUtils.isEmpty(model.getValue()) && !TextUtils.isEmpty(gInfo.getGdNo())) {
                analyticsManager.trackProductClick("abc", preScreenName, AnalyticsParam.fromName(goodItem).toMap(), ProductAnalyticsParams.fromSectionGoodsViewObject(gInfo, position, null, goodItem).toPayload(), MapFactory.obtain().createMap());
            }
            boolean isPrSticker = !TextUtils.isEmpty(gInfo.getPrStickerImgLink());
            setAnimationComponent(imageView, gInfo.getImageUrl(), adultView, gInfo.isAdult(), isPrSticker);
            onClickWithLogInfoWithAnim(model.getUrlOrKeyword(), model.getEventName(), model.getValue(), position);
        } catch (Exception ex) {
            Logger.debug(ex);
        }
    }

    /**
     * Nothing happens if the goods has no connect url: no tracking, no animation state, no
     * navigation.
     */
    public void onClickWishGoods(WishGoods wishGoods, String goodItem, int position, View imageView, View addtView, String preScreenName) {
        try {
            String connectUrl = wishGoods.getConnectUrl();
            if (TextUtils.isEmpty(connectUrl)) {
                return;
            }
            analyticsManager.trackProductClick(connectUrl, preScreenName, AnalyticsParam.fromName(goodItem).toMap(), ProductAnalyticsParams.fromWishGoods(wishGoods, position, goodItem).toPayload(), MapFactory.obtain().createMap());
            // Only the exact string "Y" counts as adult.
            boolean isAdult = "Y".equals(wishGoods.getAdultYn());
            boolean isPrSticker = !TextUtils.isEmpty(wishGoods.getPrStickerImgLink());
            setAnimationComponent(imageView, wishGoods.getImageUrl(), addtView, isAdult, isPrSticker);
            ArrayMap<String, String> expKeys = new ArrayMap<>();
            expKeys.put("PageScreenView", preScreenName);
            expKeys.put("ProductList", analyticsManager.getItemListName());
            // Position goes into the header as decimal text, for example 3 becomes "3".
            expKeys.put("ga_idx", Integer.toString(position));
            onClickWithLogInfo(connectUrl, expKeys);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Shop clicks send no product tracking; only the header map with the screen category and item
     * list name goes with the navigation.
     */
    public void onClickWishShop(WishShop wishShop) {
        try {
            String connectUrl = wishShop.getConnectUrl();
            if (TextUtils.isEmpty(connectUrl)) {
                return;
            }

            ArrayMap<String, String> expKeys = new ArrayMap<>();
            expKeys.put("PageScreenView", analyticsManager.getScreenCategory());
            expKeys.put("ProductList", analyticsManager.getItemListName());
            onClickWithLogInfo(connectUrl, expKeys);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Navigation is posted first, and the custom event is logged against the application only when
     * both key and value are non-empty, for example key "home" with value "" logs nothing.
     */
    public void onClickWithLogInfo(String url, String key, String value, int position) {
        clickEventData.postValue(new EventHolder(new NavigationDTOWithIndex(url,position)));
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            analyticsManager.logCustomEvent(application, key, value);
        }
    }
    public void onClickWithLogInfoPromotion(ClickVMEvent model, SectionGoodsItemViewObject item, String goodItem, String preScreenName) {

        // Any name other than the empty string takes the first branch; "".equalsIgnoreCase(null)
        // is false, so a null name takes it as well.
        if (!"".equalsIgnoreCase(item.getGdNm())) {
            try {
                Map<String, String> params = model.getGaParams();
                if (params != null) {
                    analyticsManager.sendGaEvent(params, model.getTitle());
                }
                // This promotion path reads the position from the label key, while the other
                // handlers read it from the action key. A label of "4" gives position 4; a missing
                // or non-numeric label throws, and the catch skips navigation and tracking.
                String indexText = Objects.requireNonNull(params).get(AnalyticsKeys.INSTANCE.getLabel());
                int position = Integer.parseInt(Objects.requireNonNull(indexText));
                onClickWithLogInfo(model.getUrlOrKeyword(), model.getEventName(), model.getValue(), position);
                if (!TextUtils.isEmpty(model.getEventName()) && !TextUtils.isEmpty(model.getValue()) && !TextUtils.isEmpty(item.getGdNo())) {
                    analyticsManager.trackProductClick("abc", preScreenName, AnalyticsParam.fromName(goodItem).toMap(), ProductAnalyticsParams.fromSectionGoodsViewObject(item, position, null, goodItem).toPayload(), MapFactory.obtain().createMap());
                }
            } catch (Exception ex) {
                Logger.debug(ex);
            }
        } else {
            // An empty product name falls back to a plain click at position -1 with no product
            // tracking.
            onClickWithLogInfo(model);
        }
    }

    /**
     * Copies the shared animation fields into the navigation object, logs the optional custom
     * event, then clears the fields so each set is used once.
     */
    public void onClickWithLogInfoWithAnim(String url, String key, String value, int position) {
        clickEventDataWithAnim.postValue(new EventHolder(new NavigationDTOWithAnim(null, url, false, null, imageView,
                imageUrl, badgeView, isAdult, position)));
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            analyticsManager.logCustomEvent(application, key, value);
        }
        resetAnimationComponent();
    }

    public void onGoodsClickWithLogInfo(String connectUrl_short, String key, String value) {
        // The short url is expanded through ConfigManager before posting, and the position is
        // always -1.
        clickEventData.postValue(new EventHolder(new NavigationDTOWithIndex(ConfigManager.getInstance().resolveUrl(connectUrl_short),initIndexValue)));
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            analyticsManager.logCustomEvent(application, key, value);
        }
    }

    /**
     * Not wrapped in try, so null GA parameters make requireNonNull throw to the caller, and a
     * non-numeric action value throws NumberFormatException before anything is posted.
     */
    public void onGoodsClickWithLogInfoWithAnim(ClickVMEvent model, SectionGoodsItemViewObject item, String goodItem, View imageView, View adultView, String preScreenName) {
        Map<String, String> params = model.getGaParams();
        if (params != null) {
            analyticsManager.sendGaEvent(params, model.getTitle());
        }
        // The action entry carries the list position, for example "7" gives position 7.
        String action = Objects.requireNonNull(params).get(AnalyticsKeys.INSTANCE.getAction());
        int position = Integer.parseInt(Objects.requireNonNull(action));

        boolean isPrSticker = !TextUtils.isEmpty(item.getPrStickerImgLink());
        setAnimationComponent(imageView, item.getImageUrl(), adultView, item.isAdult(), isPrSticker);
        // Navigation uses the item's own connect url, not the model's url or keyword.
        onClickWithLogInfoWithAnim(item.getConnectUrl(), model.getEventName(), model.getValue(), position);

        // Tracking runs after navigation and does not check the goods number.
        if (!TextUtils.isEmpty(model.getEventName()) && !TextUtils.isEmpty(model.getValue())) {
            analyticsManager.trackProductClick("abc", preScreenName, AnalyticsParam.fromName(goodItem).toMap(), ProductAnalyticsParams.fromSectionGoodsViewObject(item, position, null, goodItem).toPayload(), MapFactory.obtain().createMap());
        }
    }

    public void onKeywordClickWithLogInfo(String keyword, String key, String value) {
        // The keyword is encoded and concatenated into the url. Navigation is posted first, and
        // keyword saving then runs in the background without holding it up.
        clickEventData.postValue(new EventHolder(new NavigationDTOWithIndex("qoo10://GetSectionTotalSearchItems?keyword=" + Uri.encode(keyword) + "&gartaVelType=" + SearchEvent.POPULAR_KEYWORD.getEventLabel(),initIndexValue)));
        getKeywordList(keyword);
        // Equivalent to the TextUtils.isEmpty checks used elsewhere.
        if (key != null && !key.isEmpty() && value != null && !value.isEmpty()) {
            analyticsManager.logCustomEvent(application, key, value);
        }
    }

    /**
     * Reads the animation fields like onClickWithLogInfoWithAnim and clears them after posting.
     */
    public void onLinkClickWithLogInfoWithAnim(String connectUrl, String key, String value, int position) {
        clickEventDataWithAnim.postValue(new EventHolder(new NavigationDTOWithAnim(null, connectUrl, false,
                null, imageView, imageUrl, badgeView, isAdult, position)));
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            analyticsManager.logCustomEvent(application, key, value);
        }
        resetAnimationComponent();
    }

    /**
     * Sets animation state and then defers to the four-argument overload, which reads and clears
     * it. A null isPrSticker throws on unboxing into setAnimationComponent's boolean parameter.
     */
    public void onLorveTorOnClick(LorveTorData data, int position, View imageView, View addtView, Boolean isPrSticker, String preScreenName) {
        boolean isAdult = data.isAdult();
        setAnimationComponent(imageView, data.getImageUrl(), addtView, isAdult, isPrSticker);
        // The item's own GA product list is passed as the goods item name.
        onLorveTorOnClick(data, data.getGaProductList(), position, preScreenName);
    }

    public void onWelteNorGoodsOnClick(NewGoodsViewObject gInfo, int position, View imageView, View adultView, String preScreenName) {
        boolean isPrSticker = !TextUtils.isEmpty(gInfo.getPrStickerImgLink());
        setAnimationComponent(imageView, gInfo.getImageUrl(), adultView, gInfo.isAdult(), isPrSticker);
        // The GA product type serves as both the list name and the goods item name for tracking.
        String gaGoodType = gInfo.getGAProductType();
        try {
            analyticsManager.trackProductClick(gInfo.getConnectUrl(), preScreenName, AnalyticsParam.fromRaw(gaGoodType)
                    .toMap(), ProductAnalyticsParams.fromNewGoods(gInfo, position, null, gaGoodType).toPayload(), MapFactory.obtain().createMap());
            ArrayMap<String, String> expKeys = new ArrayMap<>();
            expKeys.put("PageScreenView", preScreenName);
            expKeys.put("ProductList", analyticsManager.getItemListName());
            // TID is added only when present, so the header map has three or four entries.
            if (!TextUtils.isEmpty(gInfo.getTid())) {
                expKeys.put("TID", gInfo.getTid());
            }
            expKeys.put("ga_idx", Integer.toString(position));
            onClickWithLogInfo(gInfo.getConnectUrl(), expKeys);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void setClickCategoryEvent() {
        clickCategoryEvent.postValue(new Object());
    }

    /**
     * The internal list is replaced, but the posted GoodsItem gets the caller's list itself.
     */
    public void setMainBannerData(int currentPageIndex, String pageId, BannerDataList dataList) {
        bannerDataList.clear();
        bannerDataList.addAll(dataList);

        mainBannerDataMutableLiveData.postValue(new GoodsItem(pageId, currentPageIndex, dataList));
    }

    /**
     * Observers get the page index together with the list, so they can tell which page the banners
     * belong to.
     */
    public void showBannerList(int currentPageIndex, List<WelteNorMainDataViewObject.WelteNorContentViewObject> newBannerList) {
        welteNorBannerDataMutableLiveData.postValue(new Pair<>(currentPageIndex, newBannerList));
    }

    /**
     * The item type string picks the destination. Switching on a null string throws
     * NullPointerException, and no branch here catches it.
     */
    public void onLorveTorOnClick(LorveTorData data, String goodItem, int position, String preScreenName) {
        switch (data.getItemType()) {
            case "K":
                // The keyword branch builds a search url from the title and the popular-keyword
                // event label.
                List<Pair<String, String>> params = new ArrayList<>();
                params.add(new Pair<>("keyword", data.getTitle()));
                params.add(new Pair<>("gartaVelType", SearchEvent.POPULAR_KEYWORD.getEventLabel()));
                // The keyword value goes through UrlBuilder here, unlike
                // onKeywordClickWithLogInfo, which encodes and concatenates the keyword directly.
                String keywordUrl = UrlBuilder.buildUrl("qoo10://GetMoveSearchData", params);
                // Every branch except "G" posts with the shared animation fields, no header map,
                // and then clears them.
                clickEventDataWithHeader.postValue(new EventHolder(new NavigationDTOWithAnim(null, keywordUrl, false, null, imageView, imageUrl, badgeView, isAdult, position)));
                resetAnimationComponent();
                break;
            case "C":
                // The category url uses the item's two category codes as child and parent.
                List<Pair<String, String>> parameters = new ArrayList<>();
                parameters.add(new Pair<>("category", data.getGdmcCode()));
                parameters.add(new Pair<>("categoryParent", data.getGdlcCode()));
                String categoryUrl = UrlBuilder.buildUrl("qoo10://GetMoveSectionCategory", parameters);
                clickEventDataWithHeader.postValue(new EventHolder(new NavigationDTOWithAnim(null, categoryUrl, false, null, imageView, imageUrl, badgeView, isAdult, position)));
                resetAnimationComponent();
                break;
            case "G":
                // The "G" branch tracks a product click and navigates with a header map; its
                // animation fields are read and cleared inside the private helper.
                onClickWithLogInfo(data, goodItem, position, preScreenName);
                break;
            default:
                // Any other type navigates straight to the item's connect url.
                clickEventDataWithHeader.postValue(new EventHolder(new NavigationDTOWithAnim(null, data.getConnectUrl(), false, null, imageView, imageUrl, badgeView, isAdult, position)));
                resetAnimationComponent();
                break;
        }
    }

    /**
     * Navigation uses the model's url or keyword with position -1 after any GA parameters are
     * sent.
     */
    public void onClickWithLogInfo(ClickVMEvent model) {
        Map<String, String> params = model.getGaParams();
        if (params != null) {
            analyticsManager.sendGaEvent(params, model.getTitle());
        }
        onClickWithLogInfo(model.getUrlOrKeyword(), model.getEventName(), model.getValue(), initIndexValue);
    }

    /**
     * No try: null GA parameters or a non-numeric action throw to the caller after the GA send has
     * been skipped.
     */
    public void onGoodsClickWithLogInfo(ClickVMEvent item, SectionGoodsItemViewObject gInfo, String goodItem, String preScreenName) {

        Map<String, String> params = item.getGaParams();
        if (params != null) {
            analyticsManager.sendGaEvent(params, item.getTitle());
        }
        String id = Objects.requireNonNull(params).get(AnalyticsKeys.INSTANCE.getAction());
        int position = Integer.parseInt(Objects.requireNonNull(id));

        // Navigates to the goods' connect url, not the model's url, and tracks afterwards without
        // a goods-number check.
        onClickWithLogInfo(gInfo.getConnectUrl(), item.getEventName(), item.getValue(), position);
        if (!TextUtils.isEmpty(item.getEventName()) && !TextUtils.isEmpty(item.getValue())) {
            analyticsManager.trackProductClick("abc", preScreenName, AnalyticsParam.fromName(goodItem).toMap(), ProductAnalyticsParams.fromSectionGoodsViewObject(gInfo, position, null, goodItem).toPayload(), MapFactory.obtain().createMap());
        }
    }

    /**
     * Same flow as onGoodsClickWithLogInfoWithAnim but posts through the link variant, and
     * tracking also needs a goods number.
     */
    public void onLinkClickWithLogInfoWithAnim(ClickVMEvent model, SectionGoodsItemViewObject item, String goodItem, View imageView, View adultView, String preScreenName) {
        Map<String, String> params = model.getGaParams();
        if (params != null) {
            analyticsManager.sendGaEvent(params, model.getTitle());
        }
        String id = Objects.requireNonNull(params).get(AnalyticsKeys.INSTANCE.getAction());
        int position = Integer.parseInt(Objects.requireNonNull(id));

        boolean isPrSticker = !TextUtils.isEmpty(item.getPrStickerImgLink());
        setAnimationComponent(imageView, item.getImageUrl(), adultView, item.isAdult(), isPrSticker);
        onLinkClickWithLogInfoWithAnim(item.getConnectUrl(), model.getEventName(), model.getValue(), position);

        if (!TextUtils.isEmpty(model.getEventName()) && !TextUtils.isEmpty(model.getValue()) && !TextUtils.isEmpty(item.getGdNo())) {
            analyticsManager.trackProductClick("abc", preScreenName, AnalyticsParam.fromName(goodItem).toMap(), ProductAnalyticsParams.fromSectionGoodsViewObject(item, position, null, goodItem).toPayload(), MapFactory.obtain().createMap());
        }
    }

    /**
     * The interest item's url is used as the animation image url, and the item's code stands in
     * for the goods number in the tracking check.
     */
    public void onClickWithLogInfoWithAnim(ClickVMEvent model, InterestItemListViewObject item, String goodItem, String preScreenName, View imageView, View adultView) {
        try {
            Map<String, String> params = model.getGaParams();
            if (params != null) {
                analyticsManager.sendGaEvent(params, model.getTitle());
            }
            String id = Objects.requireNonNull(params).get(AnalyticsKeys.INSTANCE.getAction());
            int position = Integer.parseInt(Objects.requireNonNull(id));

            boolean isPrSticker = !TextUtils.isEmpty(item.getPrStickerImgLink());
            setAnimationComponent(imageView, item.getUrl(), adultView, item.isAdult(), isPrSticker);

            if (!TextUtils.isEmpty(model.getEventName()) && !TextUtils.isEmpty(model.getValue()) && !TextUtils.isEmpty(item.getCode())) {
                analyticsManager.trackProductClick("abc", preScreenName, AnalyticsParam.fromName(goodItem).toMap(), ProductAnalyticsParams.fromInterestItemList(item, position, null, goodItem).toPayload(), MapFactory.obtain().createMap());
            }

            // Navigation goes through the header stream with the page name, list name, TID and
            // position text, not through the animated stream.
            ArrayMap<String, String> expKeys = new ArrayMap<>();
            expKeys.put("PageScreenView", analyticsManager.getPageName());
            expKeys.put("ProductList", analyticsManager.getItemListName());
            expKeys.put("TID", item.getTid());
            expKeys.put("ga_idx", Integer.toString(position));
            // The parsed position only reaches the header as text; the posted navigation object
            // carries -1.
            onClickWithLogInfo(item.getConnectUrl(), expKeys);
        } catch (Exception ex) {
            Logger.debug(ex);
        }
    }

    @SuppressWarnings("Duplicates")
    public void onClickWithLogInfo(ClickVMEvent model, SectionGoodsItemViewObject gInfo, String goodItem, View imageView, View adultView, String preScreenName) {
        try {
            Map<String, String> params = model.getGaParams();
            if (params != null) {
                analyticsManager.sendGaEvent(params, model.getTitle());
            }
            // A missing action entry or null GA parameters throw here, and the catch skips both
            // tracking and navigation.
            String id = Objects.requireNonNull(params).get(AnalyticsKeys.INSTANCE.getAction());
            int position = Integer.parseInt(Objects.requireNonNull(id));

            if (!TextUtils.isEmpty(model.getEventName()) && !TextUtils.isEmpty(model.getValue()) && !TextUtils.isEmpty(gInfo.getGdNo())) {
                analyticsManager.trackProductClick("abc", preScreenName, AnalyticsParam.fromName(goodItem).toMap(), ProductAnalyticsParams.fromSectionGoodsViewObject(gInfo, position, null, goodItem).toPayload(), MapFactory.obtain().createMap());
            }
            boolean isPrSticker = !TextUtils.isEmpty(gInfo.getPrStickerImgLink());
            setAnimationComponent(imageView, gInfo.getImageUrl(), adultView, gInfo.isAdult(), isPrSticker);

            onClickWithLogInfoWithAnim(model.getUrlOrKeyword(), model.getEventName(), model.getValue(), position);
        } catch (Exception ex) {
            Logger.debug(ex);
        }
    }

    @SuppressWarnings("Duplicates")
    public void onKeywordClickWithLogInfo(ClickVMEvent item) {
        Map<String, String> params = item.getGaParams();
        if (params != null) {
            analyticsManager.sendGaEvent(params, item.getTitle());
        }

        onKeywordClickWithLogInfo(item.getUrlOrKeyword(), item.getEventName(), item.getValue());

    }

    public void onClickWithLogInfoPromotion(ClickVMEvent model, String goodItemName, String preScreenName) {
        // Set before anything else, so the item list name read by later header-building handlers
        // reflects this screen.
        analyticsManager.setItemListName(preScreenName);
        if (model != null && model.getGaParams() != null) {
            analyticsManager.sendGaEvent(model.getGaParams(), model.getTitle());
        }
        // The goods item name is posted as the navigation url, and the empty key and value mean no
        // custom event is logged.
        onClickWithLogInfo(goodItemName, "", "",initIndexValue);
    }

    @SuppressWarnings("Duplicates")
    public void onClickWithLogInfo(ClickVMEvent model, SectionGoodsItemViewObject gInfo, String goodItem, View imageView, String preScreenName) {
        try {
            Map<String, String> params = model.getGaParams();
            if (params != null) {
                analyticsManager.sendGaEvent(params, model.getTitle());
            }
            String id = Objects.requireNonNull(params).get(AnalyticsKeys.INSTANCE.getAction());
            int position = Integer.parseInt(Objects.requireNonNull(id));

            if (!TextUtils.isEmpty(model.getEventName()) && !TextUtils.isEmpty(model.getValue()) && !TextUtils.isEmpty(gInfo.getGdNo())) {
                analyticsManager.trackProductClick("abc", preScreenName, AnalyticsParam.fromName(goodItem).toMap(), ProductAnalyticsParams.fromSectionGoodsViewObject(gInfo, position, null, goodItem).toPayload(), MapFactory.obtain().createMap());
            }
            boolean isPrSticker = !TextUtils.isEmpty(gInfo.getPrStickerImgLink());
            setAnimationComponent(imageView, gInfo.getImageUrl(), null, gInfo.isAdult(), isPrSticker);

            onClickWithLogInfoWithAnim(model.getUrlOrKeyword(), model.getEventName(), model.getValue(), position);
        } catch (Exception ex) {
            Logger.debug(ex);
        }
    }

    public void onClickWithLogInfoWithAnim(HotKeywordItemVO vo, ClickVMEvent item, int position, View imageView, String preScreenName) {
        if (item.getGaParams() != null) {
            analyticsManager.sendGaEvent(item.getGaParams(), item.getTitle());
        }
        // No adult flag and no sticker here, so the animation carries only the image view and the
        // keyword's image source.
        setAnimationComponent(imageView, vo.getImageSrc(), null, false, false);
        onClickWithLogInfoWithAnim(vo.getConnectUrl(), item.getEventName(), item.getValue(), position);

        // Tracking uses an empty list name and a fixed item label, and runs after navigation.
        if (!TextUtils.isEmpty(item.getEventName()) && !TextUtils.isEmpty(item.getValue())) {
            analyticsManager.trackProductClick("abc", preScreenName, AnalyticsParam.fromName("").toMap(), ProductAnalyticsParams.fromHotKeywordItemVO(vo, position, "home_keywordgoods").toPayload(), MapFactory.obtain().createMap());
        }
    }

    @SuppressWarnings("Duplicates")
    public void onClickWithLogInfo(ClickVMEvent model, SectionGoodsItemViewObject gInfo, String goodItem, String preScreenName) {
        try {
            Map<String, String> params = model.getGaParams();
            if (params != null) {
                analyticsManager.sendGaEvent(params, model.getTitle());
            }

            String id = Objects.requireNonNull(params).get(AnalyticsKeys.INSTANCE.getAction());
            int position = Integer.parseInt(Objects.requireNonNull(id));
            onClickWithLogInfo(model.getUrlOrKeyword(), model.getEventName(), model.getValue(), position);
            if (!TextUtils.isEmpty(model.getEventName()) && !TextUtils.isEmpty(model.getValue()) && !TextUtils.isEmpty(gInfo.getGdNo())) {
                analyticsManager.trackProductClick("abc", preScreenName, AnalyticsParam.fromName(goodItem).toMap(), ProductAnalyticsParams.fromSectionGoodsViewObject(gInfo, position, null, goodItem).toPayload(), MapFactory.obtain().createMap());
            }
        } catch (Exception ex) {
            Logger.debug(ex);
        }
    }

    /**
     * No try: a null item or model throws to the caller. Navigation goes to the keyword's connect
     * url at the given position.
     */
    public void onClickWithLogInfo(HotKeywordItem vo, ClickVMEvent item, int position, String preScreenName) {
        if (item.getGaParams() != null) {
            analyticsManager.sendGaEvent(item.getGaParams(), item.getTitle());
        }
        onClickWithLogInfo(vo.getConnectUrl(), item.getEventName(), item.getValue(), position);
        if (!TextUtils.isEmpty(item.getEventName()) && !TextUtils.isEmpty(item.getValue())) {
            analyticsManager.trackProductClick("abc", preScreenName, AnalyticsParam.fromName("").toMap(), ProductAnalyticsParams.fromHotKeywordItem(vo, position, "home_keywordgoods").toPayload(), MapFactory.obtain().createMap());
        }
    }

    @SuppressWarnings("Duplicates")
    public void onClickWithLogInfo(LorveTorData gInfo, String goodItem, int position, String preScreenName) {
        try {
            // Filter data is read from preferences only when the source screen matches that exact
            // name, ignoring case; otherwise an empty string is sent. A null screen name throws
            // and is caught below.
            String filterData = "";
            if (preScreenName.equalsIgnoreCase("move_search_default")) {
                filterData = AppPreferences.getInstance(application).getRawValueOrDefault("move_srp_filter_data", "");
            }

            // Uses the filter-aware tracking call, unlike the other overloads, and tags the
            // payload with isMoveUrl's label for the connect url.
            analyticsManager.logProductClickWithFilter(gInfo.getConnectUrl(), preScreenName, AnalyticsParam.fromRaw(goodItem).toMap(), ProductAnalyticsParams.fromLorveTorData(gInfo, position, null, goodItem, isMoveUrl(gInfo.getConnectUrl())).toPayload(), MapFactory.obtain().createMap(), filterData);

            ArrayMap<String, String> expKeys = new ArrayMap<>();
            expKeys.put("PageScreenView", preScreenName);
            expKeys.put("ProductList", analyticsManager.getItemListName());
            onClickWithLogInfo(gInfo.getConnectUrl(), expKeys);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @SuppressWarnings("Duplicates")
    public void onClickWithLogInfo(LorveTorData gInfo, String goodItem, int position, View view, String preScreenName) {
        // Sets three of the animation fields directly; badgeView keeps whatever value it had,
        // normally null after the last reset.
        imageUrl = gInfo.getImageUrl();
        imageView = view;
        isAdult = gInfo.isAdult();
        try {
            analyticsManager.trackProductClick(gInfo.getConnectUrl(), preScreenName, AnalyticsParam.fromRaw(goodItem).toMap(), ProductAnalyticsParams.fromLorveTorData(gInfo, position, null, goodItem, isMoveUrl(gInfo.getConnectUrl())).toPayload(), MapFactory.obtain().createMap());

            ArrayMap<String, String> expKeys = new ArrayMap<>();
            expKeys.put("PageScreenView", preScreenName);
            expKeys.put("ProductList", analyticsManager.getItemListName());
            onClickWithLogInfo(gInfo.getConnectUrl(), expKeys);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * A home url is preferred only when the contact is local and that url is non-empty; otherwise
     * the shop url is used.
     */
    public void onClickWithLogInfo(MoveAldeVexObject item, boolean isLocalContact) {
        try {
            String shopUrl;
            if (isLocalContact && !TextUtils.isEmpty(item.getShopHomeUrl())) {
                shopUrl = item.getShopHomeUrl();
            } else {
                shopUrl = item.getShopUrl();
            }

            // Only null is rejected here; an empty shop url reaches the helper, which then posts
            // nothing.
            if (shopUrl == null) {
                return;
            }

            // Passes no header map, so the navigation object carries null headers.
            onClickWithLogInfo(shopUrl, null);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void onClickWithLogInfo(PelraDorData wishShop, boolean isLocalContact, String preScreenName) {
        try {
            String shopUrl;
            if (isLocalContact && !TextUtils.isEmpty(wishShop.getShopHomeUrl())) {
                shopUrl = wishShop.getShopHomeUrl();
            } else {
                shopUrl = wishShop.getShopUrl();
            }

            // Unlike the overload above, an empty url also returns early, before any header is
            // built.
            if (TextUtils.isEmpty(shopUrl)) {
                return;
            }

            ArrayMap<String, String> expKeys = new ArrayMap<>();
            expKeys.put("PageScreenView", preScreenName);
            expKeys.put("ProductList", analyticsManager.getItemListName());
            onClickWithLogInfo(shopUrl, expKeys);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @SuppressWarnings("Duplicates")
    private void onClickWithLogInfo(String url, Map<String, String> headerMap) {
        if (!TextUtils.isEmpty(url)) {
            // A url with the move path gets the page marker appended, for example "x?a=1" becomes
            // "x?a=1&AppMovePage".
            if (AppUtils.containsMovePath(url)) {
                url += "&AppMovePage";
            }
            clickEventDataWithHeader.postValue(new EventHolder(new NavigationDTOWithAnim(null, url, false, headerMap,
                    imageView, imageUrl, badgeView, isAdult, initIndexValue)));
            // Cleared only after a post, so the next click starts with empty animation state.
            resetAnimationComponent();

        }
    }
}
