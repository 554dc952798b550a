/*
 * Routes screen, ecommerce and marketing events from app screens to GaTracker, FirebaseAnalytics,
 * AiquaSdk and AppsFlyerLib. Screen methods share one pipeline. They check the one-shot session
 * flag, send a GA page view and an AiquaSdk screen_viewed event unless that check suppresses them,
 * and then update page_out timing. Referrer and page slot are set beforehand and consumed by the
 * next page view that is sent, so setReferrerName or setPageSlot must run before the screen method
 * they should affect. Product click methods store values read back from the DTO they send. Debug
 * echoes reach tracker.logApiCall only when developer mode and a per-sink flag are both on.
 */
package analytics2;

import com.minevel.aiqua.sdk.AiquaSdk;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.ConsoleMessage;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics2.AnalyticsKeys;
import app.analytics2.EventTypes;
import app.analytics2.GAEventDTO;
import app.analytics2.GAPageDTO;
import app.analytics2.GaTracker;
import app.analytics2.NativeECommerceDto;
import app.analytics2.TitleUrlKeys;
import app.analytics2.WebECommerceDto;

import app.util3.LogPrinter;
import app.util2.DebugLog;
import net.sytador.common.AppInitializer;
import net.sytador.common.data.preference.DebugPreferences;

/**
 * Sends screen and event logs to the GA tracker, Firebase, Minevel and AppsFlyer, and keeps
 * per-screen state (page name, referrer, slot, session flag) that the next page view consumes.
 */
public class AnalyticsLogger {

    /**
     * 이전 log의 Name을 저장함
     */
    private String pageName;
    /**
     * Set from the "pr1" product map of the last product click DTO; read back through
     * getProductPriority.
     */
    private String productPriority;
    /**
     * List name of the last clicked product, from the same "pr1" map, or whatever setItemListName
     * stored after it.
     */
    private String itemListName;
    /**
     * Epoch millis of the last logPageOut call; 0 until the first call, so that first call never
     * sends page_out unless forced.
     */
    private long lastPageTime;


    /**
     * When true, the next checkWebViewReturn clears it and, if no referrer is stored, suppresses
     * that screen's page view and AiquaSdk event.
     */
    private boolean sessionFlag = false;
    /**
     * Sent under the campaign URL key with the next page view whose name is not "home"; each page
     * view that gets past its null checks clears it.
     */
    private String referrerName = null;
    /**
     * -1 means no slot; any other value goes out as ep_page_slot on the next page view, which then
     * resets it to -1.
     */
    private int pageSlot = -1;
    private GaTracker tracker;
    private LogPrinter consoleHandler;
    /**
     * Screen names for which logDealListView sends an af_list_view event, compared ignoring case.
     */
    List dealScreenNames = Arrays.asList("deal_timesale","bestsellers_default","deal_dailydeal","deal_groupbuy");

    /**
     * The tracker receives GA pages, events, ecommerce DTOs and debug echoes; consoleHandler
     * receives web console messages and printLog lines.
     */
    public AnalyticsLogger(GaTracker tracker, LogPrinter consoleHandler) {
        this.tracker = tracker;
        this.consoleHandler = consoleHandler;
    }


    /**
     * Minevel: App내 Screen 이동시
     *
     * @param screenName 조회한 Screen 명
     * @param context    ContextWrapper
     */
    private void logMinevelScreenViewed(String screenName, Context context) {
        // A null name sends nothing, but an empty name still goes through.
        if (screenName == null)
            return;

        AiquaSdk aiquaAnalytics = AiquaSdk.getInstance(context);
        JSONObject json = new JSONObject();
        // The flag is sent as the string "true" or "false", not as a JSON boolean.
        String is_within_24hours_from_minevel_launched = (isWithin24HoursFromFirstLaunch(context)) ? "true" : "false";

        try {
            json.put("screen_name", screenName);
            json.put("is_within_24hours_from_first_app_launched", is_within_24hours_from_minevel_launched);
        } catch (JSONException e) {
            // ignore
        }
        aiquaAnalytics.trackEvent("screen_viewed", json);
        logMinevelDebug(context, "screen_viewed + screen_name : " + screenName + " , is_within_24hours_from_first_app_launched : " + is_within_24hours_from_minevel_launched);
    }

    /**
     * sessionFlag가 켜져 있으면 끄고, referrerName이 없을 때 true를 반환 (화면 로그 생략)
     */
    private boolean checkWebViewReturn() {
        // Returns true only when the session flag was set and no referrer is stored; that case
        // skips the page view and the Minevel event but not page_out. Any call clears the flag, so
        // only the first check after setSessionFlag(true) can return true.
        boolean isOut = false;
        if (isSessionFlag()) {
            setSessionFlag(false);
            if (referrerName == null) {
                isOut = true;
            }
        }
        return isOut;
    }

    /**
     * From the public overload, title and url are the same lowercased name, and the page view uses
     * url as its name. Unlike the activity overload, this leaves pageName unchanged.
     */
    private void sendScreenView(Context context, String title, String url) {
        buildScreenViewBundle(context, title, title);

        // Checked once and reused for both sends. sendPageView checks again, but the flag is
        // already clear by then. E.g. flag true with referrer "push": this check returns false and
        // clears the flag, and the page view goes out with the referrer.
        boolean webViewReturnCase = checkWebViewReturn();
        if (!webViewReturnCase) {
            sendPageView(url, url, true, context);
        }

        if (!webViewReturnCase) {
            logMinevelScreenViewed(title, context);
        }
        // logAction and logPageOut run even when the page view was suppressed.
        logAction(context, title);
        // With forceSend false, page_out goes out only if more than 10 minutes passed since the
        // last screen.
        logPageOut(context, title, false);

        onScreenLogged(title, title, context, DebugPreferences.getInstance(context));
    }

    /**
     * Analytics을 위해 이전에 Native에서 진입한 screen_name을 드는 함수
     */
    public void logNativeScreen(Context context, String screenName) {
        // Unlike the other screen methods, this sends no page view and no Minevel event and leaves
        // the session flag untouched.
        buildScreenViewBundle(context, screenName, screenName);
        logAction(context, screenName);
        logPageOut(context, screenName, false);

        onScreenLogged(screenName, screenName, context, DebugPreferences.getInstance(context));
    }

    public void logScreenName(Context context, String screenName, String screenName1) {
    }

    /**
     * Lowercases the name for both title and url and passes true, so logAction runs; a null or
     * empty name sends nothing.
     */
    public void trackScreenLowercase(AppCompatActivity activity, String name) {
        if (TextUtils.isEmpty(name))
            return;

        String title = name.toLowerCase();
        String url = name.toLowerCase();
        sendScreenView(activity, title, url, true);
    }

    /**
     * Context-only entry point: lowercases the name and hands off to the private overload, which
     * does not touch pageName.
     */
    public void sendScreenView(Context context, String name) {
        if (TextUtils.isEmpty(name))
            return;

        sendScreenView(context, name.toLowerCase(), name.toLowerCase());
    }

    /**
     * PageName, pageUrl로 나누어서 조회용
     *
     * @param activity
     * @param name
     * @param pageName
     * @param pageUrl
     */
    public void logScreenWithPath(AppCompatActivity activity, String name, String pageName, String pageUrl) {
        if (TextUtils.isEmpty(name))
            return;

        Context applicationContext = activity.getApplicationContext();
        // Stores the lowercased name in the field. The pageName parameter shadows it and serves
        // only as the bundle path and the onScreenLogged url.
        this.pageName = name.toLowerCase();
        String title = this.pageName;
        if (!TextUtils.isEmpty(title)) {
            buildScreenViewBundle(applicationContext, title, pageName);

            boolean webViewReturnCase = checkWebViewReturn();
            if (!webViewReturnCase) {
                String screenUrl = pageUrl;
                // Sent with isNative false and the caller's pageUrl, while the other screen
                // methods send true.
                sendPageView(title, screenUrl, false, activity);
            }

            if (!webViewReturnCase) {
                logMinevelScreenViewed(title, activity);
            }
            logAction(applicationContext, title);
            logPageOut(applicationContext, title, false);

            onScreenLogged(title, pageName, applicationContext, DebugPreferences.getInstance(activity));
        } else {
            buildScreenViewBundle(applicationContext, "", pageName);
        }
    }

    /**
     * @param activity
     * @param title
     * @param url
     * @param millis   true이면 logAction을 호출함
     */
    public void sendScreenView(AppCompatActivity activity, String title, String url, boolean millis) {
        // Stores title as given, without lowercasing; trackScreenLowercase and logScreenWithUrl
        // lowercase it before calling.
        Context applicationContext = activity.getApplicationContext();
        this.pageName = title;
        buildScreenViewBundle(applicationContext, title, title);

        boolean webViewReturnCase = checkWebViewReturn();
        if (!webViewReturnCase) {
            sendPageView(title, url, true, activity);
        }

        if (!webViewReturnCase) {
            logMinevelScreenViewed(title, activity);
        }
        if (millis) {
            logAction(applicationContext, title);
        }
        logPageOut(applicationContext, title, false);

        String pageUrl = "";
        onScreenLogged(title, pageUrl, applicationContext, DebugPreferences.getInstance(activity));
    }

    public void logAction(Context context, String actionName) {
    }

    public void logHomeMainClick(Context context, String eventScreenName, String eventActionName) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("click", String.format("home_main_%s_%s", eventScreenName, eventActionName));
    }

    /**
     * Writes the url into the caller's map under the title key before sending, so the map passed
     * in is changed; eventLabel and param are the same map object.
     */
    public void sendGaEvent(Map param, String createdUrl) {
        Map eventLabel = param;
        String title = AnalyticsKeys.INSTANCE.getTitle();
        String url = createdUrl;

        param.put(title, url);
        boolean isNative = true;
        GAEventDTO gaEventDTO = new GAEventDTO(eventLabel, isNative, url);
        tracker.sendGaEventAsync(gaEventDTO);
    }

    /**
     * Forwards a WebView console message to the console handler unchanged.
     */
    public void logConsoleMessage(ConsoleMessage message){
        consoleHandler.onConsoleMessage(message);
    }

    /**
     * Unlike the other screen methods, extra params ride along with the page view. The screen name
     * also serves as the stored page name and the url.
     */
    public void logScreenWithParams(Context context, String screenName, Map param) {
        setPageName(screenName);

        buildScreenViewBundle(context, screenName, screenName);

        boolean webViewReturnCase = checkWebViewReturn();

        boolean isNative = true;
        if (!webViewReturnCase) {
            String url = screenName;
            // The caller's map receives the title, url, referrer and slot entries in place.
            sendPageViewWithParams(screenName, url, isNative, param, context);
        }
        if (!webViewReturnCase) {
            logMinevelScreenViewed(screenName, context);
        }
        logAction(context, screenName);
        logPageOut(context, screenName, false);

        String pageUrl = screenName;

        onScreenLogged(screenName, pageUrl, context, DebugPreferences.getInstance(context));
    }

    /**
     * @param webview 타이틀
     */
    public void logNativeDetail(Context context,String key , String webview, Map impression, Map click, Map detail, boolean sendDataNow) {
        // Instant type when the data should go out now, queued otherwise; the same type becomes
        // the detail map's action value.
        String eventType = sendDataNow ? EventTypes.INSTANCE.getInstantType() : EventTypes.INSTANCE.getQueuedType();

        String title = AnalyticsKeys.INSTANCE.getTitle();
        // detail is changed in place: title, category "Ecommerce" and action are added.
        detail.put(title, webview);

        String category = AnalyticsKeys.INSTANCE.getCategory();
        String ecommerce = "Ecommerce";
        detail.put(category, ecommerce);

        String action = AnalyticsKeys.INSTANCE.getAction();
        detail.put(action, eventType);

        String eventCategory = key;
        boolean isNative = true;
        // isSend false and isNative true; this uses the context-taking send, unlike the click
        // methods.
        NativeECommerceDto sendNative = new NativeECommerceDto(eventCategory, eventType, impression, click, detail, false, isNative);
        tracker.sendNativeECommerceWithContext(context, sendNative);

    }

    public void logNativeImpression(Context context,String key, String webview, Map impression, Map click, Map detail) {
        // The event type comes from getExposeType, while the detail action is the literal
        // "expose".
        String eventType = EventTypes.INSTANCE.getExposeType();

        String title = AnalyticsKeys.INSTANCE.getTitle();
        detail.put(title, webview);

        String category = AnalyticsKeys.INSTANCE.getCategory();
        String ecommerce = "Ecommerce";
        detail.put(category, ecommerce);

        String action = AnalyticsKeys.INSTANCE.getAction();
        String impressionAction = "expose";
        detail.put(action, impressionAction);

        String pageUrl = webview;
        // Tags the click map's "pr1" product, if present, with the page url as
        // ip_product_pagescreenviews.
        putPageScreenViews(pageUrl, click);

        String eventLabel = key;
        boolean isNative = true;
        NativeECommerceDto sendNative = new NativeECommerceDto(eventLabel, eventType, impression, click, detail, false, isNative);
        tracker.sendNativeECommerceWithContext(context, sendNative);

    }

    /**
     * Sends a click ecommerce DTO without a context, then keeps the first product's priority and
     * list name for the getters.
     */
    public void trackProductClick(String eventLabel, String webview, Map impression, Map click, Map detail) {
        String eventType = EventTypes.INSTANCE.getClickType();

        String title = AnalyticsKeys.INSTANCE.getTitle();
        detail.put(title, webview);

        String category = AnalyticsKeys.INSTANCE.getCategory();
        String ecommerce = "Ecommerce";
        detail.put(category, ecommerce);

        String action = AnalyticsKeys.INSTANCE.getAction();
        String impressionClick = "Click";
        detail.put(action, impressionClick);

        String pageUrl = webview;
        putPageScreenViews(pageUrl, click);

        String eventCategory = eventLabel;
        boolean isSend = false;
        boolean isNative = false;
        NativeECommerceDto sendNative = new NativeECommerceDto(eventCategory, eventType, impression, click, detail, isSend, isNative);
        tracker.sendNativeECommerceAsync(sendNative);

        // Requires getGaProduct() to hold a map under "pr1", which is read without a null check.
        // Both values are cast to String, so a missing key stores null.
        Map priority = (Map) sendNative.getGaProduct().get("pr1");
        Object ip_product_priority = priority.get("ip_product_priority");
        this.productPriority = (String) ip_product_priority;

        Map itemListName = (Map) sendNative.getGaProduct().get("pr1");
        Object item_list_name = itemListName.get("item_list_name");
        this.itemListName = (String) item_list_name;
    }

    /**
     * Same behaviour as trackProductClick under a second name.
     */
    public void sendProductClick(String eventLabel, String webview, Map impression, Map click, Map detail) {
        trackProductClick(eventLabel, webview, impression, click, detail);
    }

    /**
     * Like trackProductClick, plus the given priority in detail under the filter-data key. The
     * stored productPriority is then replaced by the value read from the DTO, not by this
     * argument.
     */
    public void logProductClickWithFilter(String eventLabel, String webview, Map impression, Map click, Map detail, String productPriority) {
        String eventType = EventTypes.INSTANCE.getClickType();

        String title = AnalyticsKeys.INSTANCE.getTitle();
        detail.put(title, webview);

        String category = AnalyticsKeys.INSTANCE.getCategory();
        String ecommerce = "Ecommerce";
        detail.put(category, ecommerce);

        String action = AnalyticsKeys.INSTANCE.getAction();
        String impressionClick = "Click";
        detail.put(action, impressionClick);

        String filterData = AnalyticsKeys.INSTANCE.getFilterData();
        detail.put(filterData, productPriority);

        String pageUrl = webview;
        putPageScreenViews(pageUrl, click);

        String eventCategory = eventLabel;
        boolean isSend = false;
        boolean isNative = false;
        NativeECommerceDto sendNative = new NativeECommerceDto(eventCategory, eventType, impression, click, detail, isSend, isNative);
        tracker.sendNativeECommerceAsync(sendNative);

        Map priority = (Map) sendNative.getGaProduct().get("pr1");
        Object ip_product_priority = priority.get("ip_product_priority");
        this.productPriority = (String) ip_product_priority;

        Map itemListName = (Map) sendNative.getGaProduct().get("pr1");
        Object item_list_name = itemListName.get("item_list_name");
        this.itemListName = (String) item_list_name;
    }


    /**
     * Sets an AiquaSdk user property through the activity's application context.
     */
    public void setAiquaUserAttribute(AppCompatActivity activity, String key, Object value) {
        AiquaSdk.getInstance(activity.getApplicationContext()).setProperty(key, value);
        logMinevelDebug(activity, "[AiquaUserAttribute] key:" + key + " value:" + value);
    }

    /**
     * 캠페인 URL로 전송할 referrer 값을 설정함
     *
     * @param name
     */
    public void setReferrerName(String name) {
        this.referrerName = name;
    }

    /**
     * Passes the context through to the tracker.
     */
    public void setTrackerContext(Context context) {
        tracker.setContext(context);
    }

    /**
     * Arms the one-shot check in checkWebViewReturn.
     */
    public void setSessionFlag(boolean sessionFlag) {
        this.sessionFlag = sessionFlag;
    }

    /**
     * Minevel: User ID 설정
     */
    public void setAiquaUserId(Context context, String pageUrl) {
        // The value passed as pageUrl becomes the AiquaSdk user id.
        AiquaSdk.getInstance(context).setUserId(pageUrl);
        logMinevelDebug(context, "[AiquaUserAttribute] key: user_id value: " + pageUrl);
    }

    /**
     * Does nothing when param has no "pr1" entry; otherwise the nested map is changed in place and
     * must accept String values.
     */
    private void putPageScreenViews(String key, Map param) {
        Map<String, String> productParam = (Map<String, String>) param.get("pr1");
        if (productParam != null) {
            productParam.put("ip_product_pagescreenviews", key);
        }
    }

    /**
     * Minevel: Category 조회시
     *
     * @param categoryNo 조회한 카테고리에 대한 categoryNo
     * @param context   ContextWrapper
     */
    public void logCategoryViewed(Context context, String categoryNo, String categoryName) {
        // A null or empty categoryNo sends nothing. A null categoryName is still put, and
        // org.json's put drops a key given a null value.
        if (categoryNo == null || categoryNo.isEmpty())
            return;

        AiquaSdk aquaAnalytics = AiquaSdk.getInstance(context);
        JSONObject json = new JSONObject();
        try {
            json.put("category_id", categoryNo);
            json.put("category_name", categoryName);
        } catch (JSONException e) {
            // ignore
        }
        aquaAnalytics.trackEvent("category_viewed", json);
        logMinevelDebug(context, "category_viewed + category_id : " + categoryNo + " , category_name : " + categoryName);
    }


    /**
     * Minevel: 상품 검색시
     *
     * @param keyword 조회어
     * @param context ContextWrapper
     */
    public void logProductSearched(String keyword, Context context) {
        // A null or empty keyword sends nothing.
        if (keyword == null || keyword.isEmpty())
            return;

        AiquaSdk aiquaAnalytics = AiquaSdk.getInstance(context);
        JSONObject json = new JSONObject();
        try {
            json.put("searched_keyword", keyword);
        } catch (JSONException e) {
            // ignore
        }
        aiquaAnalytics.trackEvent("product_searched", json);
        logMinevelDebug(context, "product_searched + searched_keyword : " + keyword);
    }

    /**
     * Minevel: 위시리스트에 추가
     *
     * @param productNo 추가된 상품에 대한 productNo
     * @param context   ContextWrapper
     */
    public void logProductAddedToFavorite(String productNo, Context context) {
        // A null or empty productNo sends nothing.
        if (productNo == null || productNo.isEmpty())
            return;

        //Minevel
        AiquaSdk aquaAnalytics = AiquaSdk.getInstance(context);
        JSONObject json = new JSONObject();
        try {
            json.put("product_id", productNo);
        } catch (JSONException e) {
            // ignore
        }
        aquaAnalytics.trackEvent("product_added_to_favorite", json);
        logMinevelDebug(context, "product_added_to_favorite + product_id : " + productNo);
    }

    /**
     * Echoes to the tracker only when both the appsflyer_event flag and developer mode are on.
     */
    private void logAppsFlyerDebug(Context context, String s) {
        if (net.sytador.common.data.preference.DebugPreferences.getInstance(context).getFlag("appsflyer_event") && net.sytador.common.data.preference.DebugPreferences.getInstance(context).isDeveloperMode())
            this.tracker.logApiCall("[APPSFLYER EVENT]", "appsflyer_event", s, constants.FilterConstants.MARKETING_EVENT);
    }

    /**
     * Reports an ad click to AppsFlyerLib, with the ad type under af_adrev_ad_type.
     */
    public void logAdClick(Context context, String s) {
        Map eventValue = new ArrayMap<>();
        eventValue.put("af_adrev_ad_type", s);
        String eventName = "af_ad_click";
        AppsFlyerDTO appsFlyerDTO = new AppsFlyerDTO(context, eventName, eventValue);
        sendAppsFlyerEvent(appsFlyerDTO);
    }

    /**
     * Same shape as logAdClick, sent as an af_ad_view event.
     */
    public void logAdView(Context context, String s) {
        Map eventValue = new ArrayMap<>();
        eventValue.put("af_adrev_ad_type", s);
        String eventName = "af_ad_view";
        AppsFlyerDTO appsFlyerDTO = new AppsFlyerDTO(context, eventName, eventValue);
        sendAppsFlyerEvent(appsFlyerDTO);
    }

    /**
     * The listed names are distinct, so a matching screen sends exactly one af_list_view event and
     * any other name sends none.
     */
    public void logDealListView(Context context, String screenName, ArrayList<String> contendId){
        if (screenName ==null)
            return;
        for (String dealScreenName : (List<String>)dealScreenNames) {
            if (screenName.equalsIgnoreCase(dealScreenName)){
                AppsFlyerDTO appsFlyerDTO = createListViewEvent(context,screenName,contendId);
                sendAppsFlyerEvent(appsFlyerDTO);
            }
        }
    }

    /**
     * af_currency comes from the app's resource info; af_content_item is set only when contendId
     * is not null.
     */
    public AppsFlyerDTO createListViewEvent(Context context, String screenName, ArrayList<String> contendId) {
        Map eventValue = new ArrayMap<>();
        eventValue.put("af_content_type", screenName);
        eventValue.put("af_currency", AppInitializer.resourceInfo.getCurrencyCode());
        if(contendId!=null) {
            new StringBuilder().append(screenName).append(contendId.toString());
            // List.toString gives e.g. "[101, 202]"; stripping brackets and spaces yields
            // "101,202". Spaces inside an id are removed as well.
            eventValue.put("af_content_item", contendId.toString().replace("[", "").replace("]", "").replace(" ", ""));
        }
        String eventName = "af_list_view";
        AppsFlyerDTO appsFlyerDTO = new AppsFlyerDTO(context, eventName, eventValue);
        return appsFlyerDTO;
    }

    /**
     * Returns "key : value," for a present, non-null value, e.g. "af_currency : USD,", and an
     * empty string otherwise.
     */
    private String formatParam(String key, Map map) {
        String errorMessage = "";
        if (map.get(key) != null) {
            errorMessage = key + " : " + map.get(key) + ",";
        }
        return errorMessage;
    }


    private void onScreenLogged(String label, String pageUrl, Context context, DebugPreferences defaultPreferences) {
    }

    /**
     * Sends one FirebaseAnalytics event built from params; null params or an empty event name send
     * nothing.
     */
    public void logCustomEvent(Context context, String event, HashMap<String, Object> params) {
        if (params == null || TextUtils.isEmpty(event)) {
            return;
        }

        Bundle bundle = new Bundle();
        Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            String key = entry.getKey();

            // Only String and Integer values reach the bundle; other types are only written to
            // DebugLog.
            if (entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                bundle.putString(key, value);

                // For the home_action event, each String value is also passed to logAction.
                if ("home_action".equalsIgnoreCase(event)){
                    logAction(context, value);
                }

                // Toasts each String param when the firebaseEvent debug flag is on; showEventToast
                // additionally requires developer mode.
                if (DebugPreferences.getInstance(context).getFlag("firebaseEvent")) {
                    showEventToast(context, event, key, value, Gravity.BOTTOM);
                }
            } else if (entry.getValue() instanceof Integer) {
                int value = (Integer) entry.getValue();
                bundle.putInt(key, value);
            }
            DebugLog.log("GET_ANALYTICS_EVENT", event + " : " + key + " / " + entry.getValue());
        }
        // The event is logged even when no param made it into the bundle.
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }

    /**
     * 마지막 기록 후 10분이 지났거나 forceSend이면 이전 화면의 page_out 이벤트를 전송함
     */
    public void logPageOut(Context context, String screenName, boolean forceSend) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!forceSend) {
            long lastTime = lastPageTime;
            // The first call (lastPageTime 0) or a gap of at most 600000 ms (10 minutes) only
            // records time and name. E.g. last 1,000 and now 601,000 gives a gap of 600,000 and
            // sends nothing, while now 601,001 sends page_out.
            if (lastTime <= 0L || currentTimeMillis - lastTime <= 600000L) {
                lastPageTime = currentTimeMillis;
                net.sytador.common.data.preference.AppPreferences.getInstance(context).putStringPref("log_last_page_name", screenName);
                return;
            }
        }
        // The previous screen name is read from AppPreferences, where every call stores it, not
        // from a field.
        String lastPageName = net.sytador.common.data.preference.AppPreferences.getInstance(context).getRawValue("log_last_page_name");
        // No page_out goes out if no previous name was stored; time and name are still updated
        // below.
        if (!TextUtils.isEmpty(lastPageName)) {
            Bundle bundle = new Bundle();
            bundle.putString("page_name", lastPageName);
            DebugLog.log("GET_ANALYTICS_PAGE_OUT", lastPageName);
            FirebaseAnalytics.getInstance(context).logEvent("page_out", bundle);
        }
        lastPageTime = currentTimeMillis;
        net.sytador.common.data.preference.AppPreferences.getInstance(context).putStringPref("log_last_page_name", screenName);
    }

    /**
     * Forwards the four strings to the console handler's print.
     */
    public void printLog(String action, String label, String webview, String errormsg) {
        consoleHandler.print(action, label, webview, errormsg);
    }

    private void buildScreenViewBundle(Context context, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", title);
        bundle.putString("page_path", url);
    }

    /**
     * Page view without extra params; sendPageViewWithParams creates a fresh map.
     */
    public void sendPageView(String name, String url, boolean isNative, Context context) {
        sendPageViewWithParams(name, url, isNative, null, context);
    }

    /**
     * Sends one GA page view and consumes the pending referrer and slot. It returns early on a
     * pending web-view return or on a null name or url, and neither value is cleared then.
     */
    private void sendPageViewWithParams(String name, String url, boolean isNative, Map param, Context context) {
        // This check covers direct callers of sendPageView; after a screen method's own check, the
        // flag is already clear.
        boolean isOut = checkWebViewReturn();
        if (isOut) {
            return;
        }
        if (name == null || url == null) {
            return;
        }
        // A null map is replaced by a new ArrayMap; a map that is given is changed in place.
        if (param == null) {
            param = new ArrayMap<>();
        }
        String key = TitleUrlKeys.getTitle();
        param.put(key, name);

        String key4 = "ep_page_url";
        param.put(key4, url);

        // The home screen never carries the referrer, but the referrer is still cleared below.
        if (!name.equals("home")) {
            String referrerName = this.referrerName;
            if (referrerName != null) {
                if (!referrerName.isEmpty()) {
                    String campUrl = AnalyticsKeys.INSTANCE.getCampUrl();
                    param.put(campUrl, this.referrerName);
                }

            }
        }

        // E.g. setPageSlot(3) followed by a screen view puts ep_page_slot "3" and resets the slot
        // to -1.
        if (this.pageSlot != -1) {
            String value = String.valueOf(pageSlot);
            param.put("ep_page_slot", value);
            pageSlot = -1;
        }
        // Cleared after each sent page view, so a referrer applies to one page view only.
        this.referrerName = null;
        GAPageDTO gaPageDTO = new GAPageDTO(param, isNative, url);
        tracker.sendGaPageAsync(gaPageDTO, context);
    }

    /**
     * Lowercases the screen name but sends url as given; logAction runs.
     */
    public void logScreenWithUrl(AppCompatActivity appCompatActivity, String screenName, String url) {
        if (TextUtils.isEmpty(screenName))
            return;

        sendScreenView(appCompatActivity, screenName.toLowerCase(), url, true);
    }

    /**
     * The stored preference is a deadline in epoch millis: the result is true while now is at or
     * before it and false after.
     */
    private boolean isWithin24HoursFromFirstLaunch(Context context) {
        long h = net.sytador.common.data.preference.AppPreferences.getInstance(context).getMinevelWithin24HoursTime();
        long currentTime = System.currentTimeMillis();
        if (currentTime > h) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Echoes only when the ga4_firebase flag and developer mode are both on.
     */
    private void logGa4Debug(Context context, String message) {
        if (net.sytador.common.data.preference.DebugPreferences.getInstance(context).getFlag("ga4_firebase") && net.sytador.common.data.preference.DebugPreferences.getInstance(context).isDeveloperMode())
            this.tracker.logApiCall("[GA4 FIREBASE]", "ga4_firebase", message, constants.FilterConstants.FIREBASE_EVENT);
    }

    /**
     * The last argument is used as the toast gravity; the toast shows only in developer mode.
     */
    private void showEventToast(Context context, String label, String url, String webview, int event) {
        if (net.sytador.common.data.preference.DebugPreferences.getInstance(context).isDeveloperMode()) {
            android.widget.Toast toast = Toast.makeText(context, "[ " + label + " ] \n" + url + " : " + webview, android.widget.Toast.LENGTH_SHORT);
            toast.setGravity(event, 0, 0);
            toast.show();
        }
    }

    /**
     * Echoes only when developer mode and the minevel_event flag are both on.
     */
    private void logMinevelDebug(Context context, String message) {
        if (net.sytador.common.data.preference.DebugPreferences.getInstance(context).isDeveloperMode() && net.sytador.common.data.preference.DebugPreferences.getInstance(context).getFlag("minevel_event")) {
            this.tracker.logApiCall("[MINEVEL EVENT]", "minevel_event", message, constants.FilterConstants.MARKETING_EVENT);
        }
    }


    /**
     * Sends GA4 add_to_wishlist with the app currency and the given value as item_id.
     */
    public void logAddToWishlist(Context context, String interrogative) {
        Bundle bundle = new Bundle();
        bundle.putString("currency", AppInitializer.resourceInfo.getCurrencyCode());
        bundle.putString("item_id", interrogative);
        FirebaseAnalytics.getInstance(context).logEvent("add_to_wishlist", bundle);
        logGa4Debug(context, "[GA4 FireBase add_to_wishlist] : currency " + AppInitializer.resourceInfo.getCurrencyCode()+ ", item_id " + interrogative);
    }

    /**
     * Sends a web ecommerce DTO tagged with the current pageName, or with an empty string when
     * none is set.
     */
    public void logWebECommerce(String selectContact) {
        String currentUrl;
        if(pageName!=null){
            currentUrl = pageName;
        } else {
            currentUrl = "";
        }

        WebECommerceDto dto = new WebECommerceDto(selectContact, currentUrl);
        tracker.sendWebECommerce(dto);
    }


    /**
     * Builds a GA4 event named by productId. value, price and quantity go through
     * Integer.parseInt, so "12000" passes but "12.5", an empty string or null throws. Any
     * exception goes to logging.Logger, and if it happens before logEvent no event is sent.
     */
    public void logPurchaseEvent(Context context, String productId, PurchaseData result) {

        try {
            Bundle bundle = new Bundle();
            bundle.putString("currency", result.getCurrency());
            bundle.putString("transaction_id", result.getTransactionId());
            bundle.putInt("value", Integer.parseInt(result.getValue()));

            String text = "[GA4 FireBase " + productId + "] : value" + result.getValue() + ", [";
            List<WebEventItem> itemList = result.getItems();
            // One bundle per item, in list order.
            Bundle[] bundles = new Bundle[itemList.size()];
            int i = 0;
            for (WebEventItem item : itemList) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("item_id", item.getItemId());
                bundle2.putString("item_category", item.getItemCategory());
                bundle2.putInt("price", Integer.parseInt(item.getPrice()));
                bundle2.putInt("quantity", Integer.parseInt(item.getQuantity()));
                bundles[i++] = bundle2;
            }
            bundle.putParcelableArray("items", bundles);
            FirebaseAnalytics.getInstance(context).logEvent(productId, bundle);

            // The debug text is built from the bundles after the event has been logged.
            for (int idx = 0; idx < bundles.length; idx++) {
                Bundle bundle1 = bundles[idx];
                text = text + "item_id" + " " + bundle1.get("item_id") + " " + "item_category" + " " + bundle1.get("item_category") + ", " + "price" + " " +
                        bundle1.get("price") + ", " + "quantity" + " " + bundle1.get("quantity") + ", ";
            }
            text = text + "]";
            logGa4Debug(context, text);
        } catch (Exception e) {
            logging.Logger.logException(e);
        }
    }

    /**
     * Turns a map of item id to price into bundles that keep the price as a String, in the map's
     * iteration order; keys and values must be Strings.
     */
    private Bundle[] toItemBundles(Map wishList) {
        Bundle[] bundles = new android.os.Bundle[wishList.size()];
        int index = 0;
        for (Object key : wishList.keySet()) {
            String price = (String) wishList.get(key);
            String item_id = (String) key;
            Bundle bundle = new android.os.Bundle();
            bundle.putString("item_id", item_id);
            bundle.putString("price", price);
            try {
                bundles[index++] = bundle;
            } catch (Exception e) {
            }
        }
        return bundles;
    }


    /**
     * Sends GA4 view_item_list with list id "search" and the search text as list name; the
     * LinkedHashMap keeps items in insertion order.
     */
    public void logSearchItemList(Context context, String text, LinkedHashMap items) {
        android.os.Bundle bundle = new android.os.Bundle();
        String listId = "search";
        bundle.putString("item_list_id", listId);
        bundle.putString("item_list_name", text);
        bundle.putParcelableArray("items", toItemBundles(items));
        FirebaseAnalytics.getInstance(context).logEvent("view_item_list", bundle);

        String text2 = "[GA4 FireBase view_item_list] : item_list_id " + listId + ", item_list_name " + text + ", [";
        for (Object key : items.keySet()) {
            String price = (String) items.get(key);
            String item_id = (String) key;
            text2 = text2 + "item_id" + " " + item_id + " " + "price" + " " +
                    price + ", ";
        }
        text2 = text2 + "]";
        logGa4Debug(context, text2);

    }

    /**
     * The five main-tab screens map to "Main" whatever their case; any other value, including
     * null, is returned unchanged.
     */
    public String getScreenCategory() {
        if (!TextUtils.isEmpty(this.pageName) && (this.pageName.equalsIgnoreCase("home")
                || this.pageName.equalsIgnoreCase("deal_timesale")
                || this.pageName.equalsIgnoreCase("dailydeal_list")
                || this.pageName.equalsIgnoreCase("bestsellers_default")
                || this.pageName.equalsIgnoreCase("groupbuy_list"))) {

            return "Main";
        } else {
            return this.pageName;
        }
    }

    /**
     * Overwritten by the next product click, which reads the list name from its DTO.
     */
    public void setItemListName(String name) {
        itemListName = name;
    }

    /**
     * Consumed by the next page view that is sent; see pageSlot.
     */
    public void setPageSlot(int i) {
        pageSlot = i;
    }

    /**
     * Getter, setter
     */

    public void setPageName(String name) {
        // Also set by the screen methods; read by getScreenCategory and logWebECommerce.
        this.pageName = name;
    }

    public String getPageName() {
        return this.pageName;
    }

    public String getProductPriority() {
        return this.productPriority;
    }

    public String getItemListName() {
        return this.itemListName;
    }

    public boolean isSessionFlag() {
        return this.sessionFlag;
    }

    /**
     * Sends to AppsFlyerLib first, then builds a debug line from eight known keys, where absent
     * keys add nothing. E.g. a map holding only af_adrev_ad_type "banner" gives "af_adrev_ad_type
     * : banner,".
     */
    public void sendAppsFlyerEvent(AppsFlyerDTO appsFlyerDTO) {
        AppsFlyerLib.getInstance().logEvent(appsFlyerDTO.getContext(), appsFlyerDTO.getName(), (Map) appsFlyerDTO.getMap());

        Map map = appsFlyerDTO.getMap();
        if (map != null) {
            String errorMessage = formatParam("af_ad_view", map)
                    + formatParam("af_currency", map)
                    + formatParam("af_content_id", map)
                    + formatParam("af_price", map)
                    + formatParam("af_adrev_ad_type", map)
                    + formatParam("af_quantity", map)
                    + formatParam("af_content_type", map)
                    + formatParam("af_content", map);
            logAppsFlyerDebug(appsFlyerDTO.getContext(),errorMessage);
        }
    }

    /**
     * A custom event with one click label, the form most screens send: the label goes under the
     * "click" key, as logHomeMainClick names it.
     */
    public void logCustomEvent(Context context, String event, String label) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("click", label);
        logCustomEvent(context, event, params);
    }
}
