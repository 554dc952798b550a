/*
 * Runs app-wide startup: preferences, a static resource-info object, the remote logger and the
 * contents manager, and then requests the app resource file and applies what it returns. init
 * keeps the shared instance, whose constructor runs initialize at once. initialize installs
 * default contents, and only when that finishes does sendContentsRequest queue the resource
 * request. When the data arrives, changed server URLs are written to AppPreferences, resourceInfo
 * is replaced, web contents loading starts and the OnReady listener fires. Because resourceInfo is
 * static, getResourceInfo, getPromotionFlag and CommApplication.getAppConfig all see whatever was
 * assigned last.
 */
package net.sytador.common;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;

import app.util2.AccessLogger;
import app.util2.ApiConfig;
import app.util2.AppCloser;
import app.util2.AppUtils;
import app.util2.PerfTracer;
import app.util2.UrlBuilder;

import app.session.ImageLogManager;
import app.session.TodayPreferences;

import io.reactivex.schedulers.Schedulers;

import logging.ErrorLogger;

import logging.Logger;

import kotlin.Unit;

import net.sytador.common.activitys.CommIntroActivity;
import net.sytador.common.data.models.floatingevent.EventInfo;
import net.sytador.common.data.models.jsonentity.LoginInfoData;
import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.data.preference.DebugPreferences;
import net.sytador.common.data.preference.LoginPreferences;
import net.sytador.common.jsonentity.AppResourceInfoData;
import net.sytador.common.newweb.CommWebManager;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.qlibrary.Log.LogHelperForLib;
import net.sytador.qlibrary.Log.LoggerKt;
import net.sytador.qlibrary.contents.ContentsLoadData;
import net.sytador.qlibrary.contents.ContentsLoadType;
import net.sytador.qlibrary.contents.ContentsManager2;
import net.sytador.qlibrary.contents.ContentsManagerConfiguration;
import net.sytador.qlibrary.contents.ContentsPreferenceManager;
import net.sytador.qlibrary.contents.OnContentsManagerListener;

public class AppInitializer {

    /**
     * Assigned only by init, and null until the first init call, which isUninitialized checks.
     */
    private static AppInitializer instance = null;

    /**
     * Built in configureContents. The resource callback later updates its open API URL, so it must
     * exist before any load completes, and initialize ensures this by configuring before
     * installing contents.
     */
    private ContentsManagerConfiguration config;
    /**
     * Takes the flag passed to onContentsInstalled, and is set only after the contents request has
     * been queued.
     */
    private boolean initialized = false;
    /**
     * Called at most once per instance, because the resource callback clears it right after
     * onReady.
     */
    private OnReady listener;

    /**
     * Used as the tag of the app resource request in sendContentsRequest.
     */
    public static String TAG = "ContentsAppInfo";
    public static ArrayList contentsList = new ArrayList<>();

    //App 설정 값
    public static AppResourceInfoData resourceInfo;
    public static EventInfo eventInfo;

    /**
     * Recomputed on each sendContentsRequest from whether retryContext is a CommApplication, then
     * passed to the contents manager with the request.
     */
    boolean isCommApp = false;

    /**
     * A null listener leaves the field null, so no callback fires when resources load. All startup
     * work runs inside the constructor, so building an instance has side effects, and only init
     * stores the result in instance.
     */
    public AppInitializer(Context appContext, AccessLogger access, ContentsManager2 manager, Context retryContext, OnReady listener) {
        if (listener != null) {
            this.listener = listener;
        }

        initialize(appContext, access, manager, retryContext);
    }

    /**
     * A blocking Play services call. fetchCacheKey runs it on the io scheduler, where its checked
     * exceptions become the stream's error.
     */
    private static AdvertisingIdClient.Info loadCacheInfo(Context context) throws GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException, IOException {
        return AdvertisingIdClient.getAdvertisingIdInfo(context);
    }

    private String extractKey(AdvertisingIdClient.Info info) {
        return getCacheKeyString(info);
    }

    /**
     * Stores the advertising ID through DebugPreferences.setIdfa. The value is an empty string
     * when no Info was returned.
     */
    private static void saveUserNo(Context context, String cacheKey) {
        DebugPreferences.getInstance(context).setIdfa(cacheKey);
    }

    /**
     * With resourceInfo null, the builder gets empty strings for the API URL, secret and version
     * code. The preference manager is created for region "JP" before manager.init, and both
     * contents-manager calls share one user agent.
     */
    private void configureContents(Context context, ContentsManager2 manager) {
        //contents library setting
        LogHelperForLib.setApplicationContext(context);

        String openApiUrl = "";
        String secretKey = "";

        String versionCode = "";
        if (resourceInfo != null) {
            openApiUrl = ApiConfig.getApiUrl(context);
            secretKey = getSecret();
            versionCode = UrlBuilder.VERSION_CODE;
        }

        config = new ContentsManagerConfiguration.Builder(context, openApiUrl, secretKey, versionCode)
                .userAgent(ApiConfig.getUserAgent(context))
                .contentsVersionFileName("contents_version.json")
                .setDefaultContentsDir("__defaultContentsZip")
                .build();

        ContentsPreferenceManager.newInstance(context, "JP");
        manager.init(config, ApiConfig.getUserAgent(context));
    }

    /**
     * Asynchronous: the instance ID arrives later on the task listener, only a successful task is
     * saved, and failures are dropped.
     */
    private void subscribeAnalytics(Context context) {
        FirebaseAnalytics.getInstance(context).getAppInstanceId().addOnCompleteListener(task ->
                onAnalyticsId(context, task)
        );
    }

    private static void onAnalyticsId(Context context, Task task) {
        if (task.isSuccessful()) {
            DebugPreferences.getInstance(context).setFirebaseInstanceId((String) task.getResult());
        }
    }

    /**
     * Does nothing unless context is the CommApplication, whose composite disposable owns the
     * subscription. The ID lookup runs on an io thread and errors are printed rather than
     * rethrown. The try only covers building and subscribing the chain, not the later async work.
     */
    private void fetchCacheKey(Context context) {
        try {
            if (context instanceof CommApplication) {
                ((CommApplication) context).getCompositeDisposable().add(
                        Observable.fromCallable(() -> loadCacheInfo(context))
                                .map(this::extractKey)
                                .subscribeOn(Schedulers.io())
                                .subscribe(key -> saveUserNo(context, key), Throwable::printStackTrace)
                );
            }
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * A null Info maps to "" rather than null, because RxJava's map may not emit null.
     */
    private String getCacheKeyString(AdvertisingIdClient.Info info) {
        if (info != null) {
            return info.getId();
        }

        return "";
    }

    private String getSecret() {
        return "YOUR_SECRET_KEY";
    }

    /**
     * Runs before loadResourceInfo and configureLogger. buildLoginLog reads LoginPreferences, so
     * it depends on the reset done here.
     */
    private void initPreferences(Context context) {
        AppPreferences.createInstance(context);
        LoginPreferences.resetInstance(context);
        ImageLogManager.resetInstance(context);
        TodayPreferences.createInstance(context);
    }

    /**
     * True when either the shopping main screen or the intro screen is running in this package.
     * The resource callback checks it twice.
     */
    private boolean isAppInstalledActivity(Context context) {
        return AppUtils.isActivityRunning(context, context.getPackageName(), ShoppingMainActivity.class.getName())
                || AppUtils.isActivityRunning(context, context.getPackageName(), CommIntroActivity.class.getName());
    }

    public interface OnReady {
        void onReady();
    }

    public static AppInitializer getInstance() {
        return instance;
    }

    /**
     * Both the instance and resourceInfo must be non-null, and either one being null counts as
     * uninitialized.
     */
    public static boolean isUninitialized() {
        return instance == null || resourceInfo == null;
    }

    public AppResourceInfoData getResourceInfo() {
        return resourceInfo;
    }

    /**
     * Replaces the static with a fresh AppResourceInfoData.init() result. The server copy
     * delivered to sendContentsRequest overwrites it later.
     */
    public void loadResourceInfo() {
        resourceInfo = AppResourceInfoData.init();
    }

    /**
     * Reads the "peakTimeValue" debug flag and asks resourceInfo for the promotion value under it.
     * It dereferences the static directly, so resourceInfo must already be set.
     */
    public static String getPromotionFlag() {
        boolean peakFlag = DebugPreferences.getInstance(CommApplication.appContext).getFlag("peakTimeValue");

        return AppInitializer.resourceInfo.getPromotionYn(peakFlag);
    }

    /**
     * Example: with no stored login it builds "[isLogin:NO]", and with one it builds
     * "[isLogin:YES//Name:<name>//Email:<email>]".
     */
    private String buildLoginLog(Context context) {
        LoginInfoData loginInfo = LoginPreferences.getInstance(context).getLoginInfo();
        StringBuilder loginData = new StringBuilder();
        loginData.append("[");
        if (loginInfo == null) {
            loginData.append("isLogin:NO");
        } else {
            loginData.append("isLogin:YES//")
                    .append("Name:")
                    .append(loginInfo.getUserName())
                    .append("//Email:")
                    .append(loginInfo.getUserEmail());
        }
        loginData.append("]");

        return loginData.toString();
    }

    /**
     * Order matters here. Preferences exist before the resource info is loaded, the logger and
     * contents configuration both check that resource info, and the contents config exists before
     * initDefaultContents can trigger the request that updates it.
     */
    private void initialize(Context appContext, AccessLogger access, ContentsManager2 manager, Context retryContext) {
        access.markStart();

        //errorlog 설정
        ErrorLogger.init(appContext);

        initPreferences(appContext);
        loadResourceInfo();
        configureLogger(appContext);
        configureContents(appContext, manager);

        // The callback queues the resource request, so on this path sendContentsRequest runs only
        // after the default contents install reports back.
        manager.initDefaultContents(retryContext, b -> onContentsInstalled(appContext, manager, retryContext, b));

        //Launcher Badge 업데이트
        if (AppPreferences.getInstance(appContext).hasLauncherBadgeUrl()) {
            AppUtils.updateBadgeCount(appContext, 1);
        }

        subscribeAnalytics(retryContext);

        fetchCacheKey(retryContext);

        AppPreferences.getInstance(appContext).clearLastViewedItem();
    }

    /**
     * The request is queued first and the install flag recorded afterwards. Errors while queuing
     * are caught inside sendContentsRequest, so initialized is still set.
     */
    private Unit onContentsInstalled(Context appContext, ContentsManager2 manager, Context retryContext, Boolean b1) {
        PerfTracer.mark("Contents install completed");
        sendContentsRequest(appContext, manager, retryContext);
        initialized = b1;

        return null;
    }

    /**
     * Skipped entirely while resourceInfo is null. A failed package lookup leaves versionName as
     * "". The logger is initialized with the login summary, and cleanAll then runs on it.
     */
    private void configureLogger(Context context) {
        if (resourceInfo != null) {
            String openApiUrl = ApiConfig.getApiUrl(context);
            String secretKey = getSecret();
            String serviceCode = "91";

            String versionName = "";
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (Exception e) {
                Logger.d(e);
            }

            String userAgent = ApiConfig.getUserAgent(context);
            String loginData = buildLoginLog(context);
            String mode = resourceInfo.getLogMode();
            LoggerKt.getInstance().init(context, mode, openApiUrl, secretKey, versionName, loginData, serviceCode, userAgent);
            LoggerKt.getInstance().cleanAll();
        }
    }

    /**
     * May be called again from outside. Each call re-derives isCommApp and queues a new request,
     * and its listener repeats every preference check below.
     */
    public void sendContentsRequest(Context appContext, ContentsManager2 manager, Context retryContext) {
        //App + Web data Resource Loading.
        try {
            if (retryContext instanceof CommApplication) {
                isCommApp = true;
            } else {
                isCommApp = false;
            }
            // Requests "Contents.json" parsed as AppResourceInfoData under TAG. The listener runs
            // later, when the manager delivers the data.
            manager.sendMessageToMessageQForGetContents(ContentsLoadType.CONTENTS_APP_RESOURCE, TAG, "Contents.json", "", AppResourceInfoData.class, new OnContentsManagerListener() {
                @Override
                public void onContentsLoaded(ContentsLoadData contentsLoadData, Object data) {
                    // The performance span ends only for requests started from a context other
                    // than the application.
                    if (!(retryContext instanceof CommApplication)) {
                        PerfTracer.endSpan("AppInitializer.getInstance");
                    }
                    AppResourceInfoData appInfo = (AppResourceInfoData) data;
                    // A null result skips everything below: no preferences change, resourceInfo
                    // keeps its value and the listener is not called.
                    if (appInfo != null) {

                        String mobileOpenApiUrl = appInfo.getMobileOpenApiUrl();
                        String oldOpenApiUrl = AppPreferences.getInstance(appContext).getRawValueOrDefault("openApiUrl", ApiConfig.API_URL);
                        // Each server URL follows one rule: write it only when it is non-empty and
                        // differs from the stored value, whose default is the matching ApiConfig
                        // constant. Example: nothing stored and the server sends exactly API_URL,
                        // so nothing is written.
                        if (!TextUtils.isEmpty(mobileOpenApiUrl) && !mobileOpenApiUrl.equals(oldOpenApiUrl)) {
                            //openApi가 다를 경우 openApi 설정변경
                            AppPreferences.getInstance(appContext).putStringNow("openApiUrl", mobileOpenApiUrl);
                        }

                        String moveOpenApiUrl = appInfo.getMoveApiUrl();
                        String moveApiUrl = AppPreferences.getInstance(appContext).getRawValueOrDefault("openMoveApiUrl", ApiConfig.MOVE_API_URL);
                        if (!TextUtils.isEmpty(moveOpenApiUrl) && !moveOpenApiUrl.equals(moveApiUrl)) {
                            AppPreferences.getInstance(appContext).putStringNow("openMoveApiUrl", moveOpenApiUrl);
                        }

                        String etcOpenApiUrl = appInfo.getEtcApiUrl();
                        String etcApiUrl = AppPreferences.getInstance(appContext).getRawValueOrDefault("openEtcApiUrl", ApiConfig.ETC_API_URL);
                        if (!TextUtils.isEmpty(etcOpenApiUrl) && !etcOpenApiUrl.equals(etcApiUrl)) {
                            AppPreferences.getInstance(appContext).putStringNow("openEtcApiUrl", etcOpenApiUrl);
                        }

                        String contentsOpenApiUrl = ApiConfig.CONTENTS_API_URL;
                        String oldContentsOpenApiUrl = AppPreferences.getInstance(appContext).getRawValueOrDefault("openContentsApiUrl", contentsOpenApiUrl);
                        // The contents API URL ignores the server data. The constant is written
                        // whenever the stored value is non-empty, which includes an unset key,
                        // because the default is the constant itself.
                        if (!TextUtils.isEmpty(oldContentsOpenApiUrl)) {
                            //ContentApi는 강제로 컨텐츠 Url을 설정한다.
                            AppPreferences.getInstance(appContext).putStringNow("openContentsApiUrl", contentsOpenApiUrl);
                        }

                        // The lounge URL is written for any non-empty value, without comparing it
                        // to the stored one.
                        if (!TextUtils.isEmpty(appInfo.getQLoungeUrl())) {
                            AppPreferences.getInstance(appContext).putStringNow("q_lounge_url", appInfo.getQLoungeUrl());
                        }

                        String itemDomain = ApiConfig.ITEM_URL;
                        String oldItemDomain = appInfo.getItemDomain(itemDomain);
                        String getItemDomain = AppPreferences.getInstance(appContext).getRawValueOrDefault("itemDomain", itemDomain);
                        // Same rule as the URLs above, with the stored item domain defaulting to
                        // ITEM_URL.
                        if (!TextUtils.isEmpty(oldItemDomain) && !oldItemDomain.equals(getItemDomain)) {
                            //아이템서버 도메인이 현재 설정값과 다를 경우 변경
                            AppPreferences.getInstance(appContext).putStringNow("itemDomain", oldItemDomain);
                        }

                        String mAppDomain = ApiConfig.APP_URL;
                        String mAppDomainValue = appInfo.getMappDomain(mAppDomain);
                        String dbMappDomain = AppPreferences.getInstance(appContext).getRawValueOrDefault("mAppDomain", mAppDomain);
                        if (!TextUtils.isEmpty(mAppDomainValue) && !mAppDomainValue.equals(dbMappDomain)) {
                            AppPreferences.getInstance(appContext).putStringNow("mAppDomain", mAppDomainValue);
                        }

                        //infoData를 서버에서 받은 후 reload
                        config.updateOpenApiURL(ApiConfig.getApiUrl(appContext));

                        Context context = appContext;
                        //Contents 정보 로딩 완료 후 contents manager에서 WEB 용 Contents도 로딩!
                        boolean onlyInport = isAppInstalledActivity(context);
                        //WEB용 Contents manager 시작(콘텐츠 다운로드)
                        CommWebManager.loadWebInternal(context, onlyInport, manager);
                        //앱 설정 값 init
                        AppInitializer.resourceInfo = appInfo;

                        if (!isAppInstalledActivity(appContext)) {
                            AppCloser.closeApp();
                        }

                        //settingInfo에 등록되어 있는 모드로 세팅
                        LoggerKt.getInstance().setMode(AppInitializer.resourceInfo.getLogMode());

                        // Clearing after the call means a second response on this instance does
                        // not notify again.
                        if (listener != null) {
                            listener.onReady();
                            listener = null;
                        }
                    }

                }
            }, isCommApp);
        } catch (Exception e) {
            Logger.d(e);
        }

    }

    /**
     * Returns the existing instance unless none exists or retryContext is the intro screen.
     * Example: the application's call creates the first instance, and each later call from
     * CommIntroActivity builds a new one, reruns all startup steps and replaces it.
     */
    public static AppInitializer init(Context appContext, AccessLogger access, ContentsManager2 manager, Context retryContext, OnReady listener) {
        if (instance == null || retryContext instanceof CommIntroActivity) {
            instance = new AppInitializer(appContext, access, manager, retryContext, listener);
        }

        return instance;
    }


    /** The main tabs' page addresses and names; a web page whose address holds one is traced under that tab's name. */
    public static java.util.List<net.sytador.common.jsonentity.MainTabUrlData> mainWebUrl = new ArrayList<>();

    /**
     * "Y" when the main pages set up their web views only once first shown (MainWebFragment,
     * MoveVideoFragment); any other value sets them up when created.
     */
    public static String lazyLoadYn = "N";

    public static String getLazyLoadYn() {
        return lazyLoadYn;
    }
}
