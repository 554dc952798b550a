package com.minevel.aiqua.sdk;

import prefs.EndpointResolver;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import app.log.ApplicationStateDetector;
import app.log.Callback;
import logging.Logger;
import app.remoteconfig.RemoteConfig;
import app.remoteconfig.RemoteConfigFetcher;

import com.google.firebase.messaging.RemoteMessage;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import api.AnalyticsLogger;
import tls.AppModule;
import api.RecommendationCallback;
import api.UserProfile;
import app.notification.NotificationManagerHelper;
import sync.PendingEventSender;
import settings.SdkEnabledCheck;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import recommendation.RecommendationClient;
import recommendation.RecommendationRequest;
import userdata.UserDataManager;
import profile.ProfileReader;
import profile.ProfileStore;
import profile.ProfileStoreImpl;
import rest.RestApi;
import rest.RestClient;
import work.WorkScheduler;
import events.EventQueue;
import settings.SdkSettings;
import app.analytics3.LoggedEvent;

public class AiquaSdk {
    public static String appId;
    static String senderId;
    static boolean notificationClicked = false;
    static boolean enabled = true;
    private static AiquaSdk instance;
    /** The campaign parameters of a LINE link copied into its qg_line_click event. */
    private static final Set<String> LINE_TRACKING_PARAMS = new java.util.HashSet<>(java.util.Arrays.asList(
            "utm_source", "utm_medium", "utm_campaign", "utm_term", "utm_content"));
    private static AnalyticsTracker analyticsTracker;
    private static EndpointResolver localStore;
    private static ProfileStore profileStore;
    private final WeakReference<Context> contextRef;
    private final RestApi networkClient;
    private final WorkScheduler workScheduler;
    private final UserDataManager userDataManager; // adding user related data
    private final EventQueue eventQueue;
    private RecommendationClient recommendationClient;
    private boolean inForeground = true;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final ApplicationStateDetector.StateListener lifecycleListener = new ApplicationStateDetector.StateListener() {
        @Override
        public void onStateChanged(ApplicationStateDetector.AppState previous, ApplicationStateDetector.AppState current) {
            // inForeground follows every state change and controls whether tracked events can show
            // in-app messages.
            AiquaSdk.this.inForeground = (current == ApplicationStateDetector.AppState.FOREGROUND);
            if (current == ApplicationStateDetector.AppState.FOREGROUND) {
                onAppForegrounded();
            }
        }
    };


    private Boolean isNotificationEnabled(Context context) {
        SdkSettings pref = new SdkSettings(context);
        SdkEnabledCheck enablingTask = new SdkEnabledCheck(context, pref);
        return enablingTask.check();
    }

    public AiquaSdk(final Context context) {
        this(context, new RestClient());
    }

    private static void initAnalytics(Application context) {
        if (analyticsTracker != null) {
            return;
        }
        analyticsTracker = AnalyticsTracker.getInstance(context);
    }

    /**
     * Take a key -> value through a data. Use to add attributes like name, gender, interests
     * to the user. This will be sent as user attributes. See ( trackEvent )
     * Values that do not pass validation are ignored.
     *
     * @param key   key of the attribute
     * @param value value of the attribute
     */
    private void putProperty(final String key, final Object value) {
        // Only logs; the value still goes on to the checks below.
        if ("gcmId".equals(key)) {
            Logger.error("Keys cannot be %s", key);
        }

        // A null value is stored as JSONObject.NULL, so the key is kept with an explicit null.
        // Non-null values that fail validation are dropped without a message.
        if (value == null) {
            storeValue(key, JSONObject.NULL);
        } else if (InAppUtils.isValidValue(value)) {
            storeValue(key, value);
        }
    }

    public static AiquaSdk getInstance(final Context context) {
        return getOrCreate(context, true);
    }

    /**
     * Clears all five endpoint URLs after a failed remote config fetch; the platform and SDK
     * version set in init are left as they are.
     */
    private void applyOfflineDefaults() {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        ensureLocalStore(context);
        localStore.setDbackUrl(null);
        localStore.setUserUrl(null);
        localStore.setPersonalizationUrl(null);
        localStore.setRecommendationUrl(null);
        localStore.setCstudioUrl(null);
    }

    /**
     * Get an instance of the local store, if it exists skip creating new instance.
     *
     * @param context The context of the local store
     */
    private static void ensureLocalStore(final Context context) {
        if (context != null && localStore == null) {
            localStore = new EndpointResolver(context);
        }
    }

    public static void initUtils(Context context) {
        InAppUtils.initialize(context);
    }

    /**
     * Validate the event name used when tracking events
     *
     * @param eventName The event name to check
     * @return true if valid or false with error message if not valid
     */
    private boolean isValidEventName(String eventName) {
        // A null name is rejected without logging. A length of 64 passes and 65 fails.
        if (eventName == null) {
            return false;
        } else {
            if (eventName.contains(".")) {
                Logger.error("eventName should not contain \".\" ");
                return false;
            }
            if (eventName.length() > 64) {
                Logger.error("eventName should be maximum of 64 characters");
                return false;
            }
        }
        return true;
    }

    /**
     * Click attribution uses a default window of 24 * 60 * 60 = 86400 seconds when no window has
     * been stored.
     */
    private Long getLastClickNotificationId() {
        return getNotificationIdFromPrefs("lastClickNotification", "clickAttributionWindow", 24 * 60 * 60L);
    }

    /**
     * Receive attribution uses a default window of 60 * 60 = 3600 seconds when no window has been
     * stored.
     */
    private Long getLastNotificationId() {
        return getNotificationIdFromPrefs("lastNotification", "attributionWindow", 60 * 60L);
    }

    /**
     * Only the first call creates the instance and fetches remote config; later calls return the
     * existing instance and ignore getUserDetails. The application context is kept so the instance
     * does not hold an Activity.
     */
    static AiquaSdk getOrCreate(final Context context, boolean getUserDetails) {
        Context appContext = context.getApplicationContext();
        if (instance == null) {
            instance = new AiquaSdk(appContext);
            instance.fetchRemoteConfig(getUserDetails);
        }
        return instance;
    }

    /**
     * Return the Notification Id stored under the given preference name.
     * Returns null if it is older than the attribution window stored under the given key.
     *
     * @return The notification ID or null if outside the attribution window
     */
    private Long getNotificationIdFromPrefs(String nameToRetrieve, String clickWindowKey, long defaultAttributionWindow) {
        // Returns 0L, not null, when the context has been collected; returns null when nothing is
        // stored, when the stored JSON cannot be parsed, or when the notification is outside the
        // window.
        Context context = contextRef.get();
        if (context == null) {
            return 0L;
        }

        String ntf = InAppUtils.getPreferences(context).getString(nameToRetrieve, "");

        if ("".equals(ntf)) {
            return null;
        }

        try {
            // Example with the 3600 second default: time 1000 and now 4000 gives 3000 < 3600, so
            // the id is returned; at now 4700 the gap is 3700 and null is returned. A missing
            // "time" counts as 0, which puts the notification outside any normal window.
            long time = InAppUtils.getPreferences(context).getLong(clickWindowKey, defaultAttributionWindow);
            JSONObject notification = new JSONObject(ntf);
            long notificationTime = notification.optLong("time", 0);
            if ((InAppUtils.currentTimeSeconds() - notificationTime) < time) {
                return notification.optLong("id");
            } else {
                return null;
            }
        } catch (JSONException e) {
            Logger.errorWithCause(e, "JSONException in getting the notification id from preferences");
            return null;
        }
    }

    private Long getUserId() {
        return contextRef.get() == null ? null : InAppUtils.getUserId(contextRef.get());
    }

    /**
     * Launch handling order: first_app_launched is tracked before app_launched, and the in-app
     * matching for both waits for the server data fetch to finish.
     */
    private void onAppForegrounded() {
        Context context = contextRef.get();
        if (context == null) {
            return; // Early return if context is null
        }
        long firstLaunchTime = InAppUtils.getLong(context, "firstLaunchTime", 0L);
        // A stored value of 0 means no launch has been recorded yet, so first_app_launched is
        // tracked only once per install.
        if (firstLaunchTime == 0L) {
            InAppUtils.putLong("firstLaunchTime", System.currentTimeMillis(), context);
            trackSimpleEvent("first_app_launched");
        }

        trackSimpleEvent("app_launched");

        InAppUtils.startErrorSession(context);

        InAppUtils.initialize(context);

        storeValue("sdkVersion", InAppUtils.getSdkVersion());

        fetchServerData(true, isNotificationEnabled(context), new Callback() {
            @Override
            public void onComplete() {
                ensureLocalStore(context);
                // first_app_launched is matched once per local store. If it displayed something,
                // app_launched is not matched on the same launch, so two in-app messages are not
                // shown.
                boolean consumed = false;
                if (!localStore.isFirstLaunchTracked()) {
                    consumed = analyticsTracker.matchAndDisplay("first_app_launched", null);
                    localStore.setFirstLaunchTracked();
                }

                // For event trigger functionality
                if (!consumed) {
                    analyticsTracker.matchAndDisplay("app_launched", null);
                }
            }
        });
    }

    private void saveRemoteConfig(RemoteConfig config) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        ensureLocalStore(context);
        localStore.setDbackUrl(config.getEndpoints().getDback());
        localStore.setUserUrl(config.getEndpoints().getUser());
        localStore.setPersonalizationUrl(config.getEndpoints().getPersonalization());
        localStore.setRecommendationUrl(config.getEndpoints().getRecommendation());
        localStore.setCstudioUrl(config.getEndpoints().getCstudio());

    }

    /**
     * Initializes the SDK with the given application ID and sender ID.
     *
     * @param application to initialize the SDK with.
     * @param appId       unique identifier of the application.
     * @param senderId    unique identifier of the sender.
     *                    uses a default sender Id if senderId isn't provided.
     */
    public static void init(Application application, String appId, String senderId) {
        // A null sender id is replaced by the placeholder so the empty check in fetchRemoteConfig
        // does not stop the fetch.
        if (senderId == null) {
            senderId = "YOUR_FCM_SENDER_ID";
        }
        // The detector starts in BACKGROUND, so the first move to the foreground is reported as a
        // state change.
        ApplicationStateDetector.start(application, ApplicationStateDetector.AppState.BACKGROUND);
        initAnalytics(application);
        ensureLocalStore(application);
        localStore.setPlatform("android");
        localStore.setSdkVersion(InAppUtils.getSdkVersion());
        initializeSdk(application.getApplicationContext(), appId, senderId);
    }

    /**
     * Static fields and preferences are written before the instance exists, because
     * fetchRemoteConfig reads appId and senderId back from preferences.
     */
    private static void initializeSdk(Context context, String id, String senderId) {
        appId = id;
        AiquaSdk.senderId = senderId;
        InAppUtils.putString("appId", id, context);
        InAppUtils.putString("senderId", senderId, context);
        InAppUtils.putBoolean("pushNotificationStorageEnabled", false, context);

        if (instance == null) {
            Logger.debug("Inside initializeSdk : qg object is null creating new object");
            instance = new AiquaSdk(context);
        } else {
            Logger.debug("Inside initializeSdk : qg object is not null");
        }
        instance.eventQueue.onSdkInitialized();

        // -1 marks an absent preference, so a window the app set earlier is kept and only a
        // missing one gets the default.
        if (InAppUtils.getLong(context, "attributionWindow", -1) == -1L)
            instance.setAttributionWindow(60 * 60L);

        if (InAppUtils.getLong(context, "clickAttributionWindow", -1) == -1L)
            instance.setClickAttributionWindow(24 * 60 * 60L);
        // Passing false skips the 12 hour throttle, so every init fetches the remote config.
        instance.fetchRemoteConfig(false);
    }

    /**
     * Initialize the recommendation api
     */
    private void initRecommendation(String appId, Long userId) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        ensureLocalStore(context);
        String recommendationUrl = localStore.getRecommendationUrl();
        // The recommendation client is created only when the resolved URL is valid. Otherwise it
        // stays null and getRecommendation returns without calling back.
        if (InAppUtils.isValidUrl(recommendationUrl)) {
            recommendationClient = new RecommendationRequest(recommendationUrl, appId, userId, networkClient);
        } else {
            Logger.warn("recommendation url is invalid");
        }
        try {
            AppModule.initialize(context.getApplicationContext());
        } catch (Exception e) {
            Logger.warnWithCause(e, "Exception in initializing sdk");
        }

        AnalyticsLogger.initialize(context);
        ApplicationStateDetector applicationStateDetector = ApplicationStateDetector.getDefault();
        // The listener handles later state changes. If it is accepted while the app is already in
        // the foreground, launch handling runs here, because that state was reached before the
        // listener existed.
        if (applicationStateDetector.addListener(lifecycleListener) &&
                applicationStateDetector.getState() == ApplicationStateDetector.AppState.FOREGROUND) {
            onAppForegrounded();
        }
    }

    /**
     * Send an event to the backend server.
     *
     * @param eventName   The name of the event. Must not contain one or more dots
     *                    (".") and be a maximum of 64 characters long.
     * @param data        An object of simple keys mapped to scalar values for your event parameters.
     * @param vts         The value of money spent etc, NULL for 'not set'. A currency should also be specified.
     * @param vtsCurr     What currency is vts in, NONE for 'not set'.
     * @param attribution If set, the previous notification received will be attributed to this event will
     *                    be set based on setting attributionWindow(default is 1 hr).
     */
    private void dispatchEvent(final String eventName, final JSONObject data, final Double vts, final String vtsCurr, final boolean attribution) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        try {
            if (!isValidEventName(eventName)) {
                return;
            }

            if ("notification_clicked".equalsIgnoreCase(eventName)) {
                notificationClicked = false;
            }

            JSONObject campaignJson = new JSONObject();
            campaignJson.put("eventName", eventName);
            campaignJson.put("vts", vts);
            // Only a three-character currency code such as "USD" is sent; any other length drops
            // the currency but keeps vts.
            if (vtsCurr != null && vtsCurr.length() == 3)
                campaignJson.put("vtsCurr", vtsCurr);
            campaignJson.put("parameters", data);

            Long notId = getLastNotificationId();
            // dripPush is marked only when the stored "dp" id equals the latest notification id
            // still inside the receive window.
            if (notId != null && InAppUtils.getLong(context, "dp", 0L) == notId.longValue() && attribution)
                campaignJson.put("dripPush", true);

            if (notId != null && attribution)
                campaignJson.put("notificationId", notId);

            Long notClickId = getLastClickNotificationId();
            if (notClickId != null && attribution)
                campaignJson.put("lastClkdNotId", notClickId);

            // The event is queued for upload before the in-app trigger below, so a failure in
            // trigger matching does not lose the event.
            enqueueEvent(campaignJson);

            // for event trigger
            LoggedEvent data2 = new LoggedEvent(eventName, System.currentTimeMillis(), data);
            eventQueue.add(data2);
            eventQueue.save();
            // Launch events are matched by onAppForegrounded after the server fetch, so they are
            // skipped here to avoid a second match. Other events trigger in-app messages only
            // while the app is in the foreground.
            boolean skipTracking = eventName.equalsIgnoreCase("app_launched") || eventName.equalsIgnoreCase("first_app_launched");
            if (analyticsTracker != null && !skipTracking && this.inForeground) {
                analyticsTracker.matchAndDisplay(eventName, data);
            }

            Logger.debug(campaignJson.toString());
        } catch (JSONException e) {
            Logger.errorWithCause(e, "Error in sending events");
        }
    }

    private void handleFirstExitPush(JSONObject json) {
        try {
            Context ctx = contextRef.get();
            if (ctx == null) {
                Logger.debug("Skip handling remote message due to lost of context.");
                return;
            }
            ensureLocalStore(ctx);
            // The first exit push received is kept; later ones never replace a stored value.
            // Campaigns are still sent on every call.
            String storedExitPush = localStore.getExitPush();
            PushBooster.sendCampaigns(ctx, json);

            if (storedExitPush.isEmpty() && json.has("exit-push")) {
                JSONObject received = json.optJSONObject("exit-push");
                Logger.debug("First exit push message: %s", received);
                if (received != null) {
                    localStore.setExitPush(received.toString());
                }
            }
        } catch (Exception e) {
            Logger.errorWithCause(e, "Exception in fetch/add first exit push");
        }
    }

    /**
     * Only a String or a Map is examined; any other type, null, or a lost context gives false.
     */
    public boolean handleRemoteData(Object remoteData) {
        if (remoteData == null) {
            return false;
        }

        Context context = contextRef.get();
        if (context == null) {
            return false;
        }

        if (remoteData instanceof String) {
            return (new PushMessageRouter(context)).canHandleRaw((String) remoteData);
        } else if (remoteData instanceof Map) {
            Map map = (Map) remoteData;
            return (new PushMessageRouter(context)).canHandle(map);
        }
        return false;
    }

    /**
     * Store the LINE user id and channel id found in the given deep link URI.
     *
     * @param uri The deep linking URI that the application received
     * @return true if both LINE parameters were found and stored
     */
    protected boolean extractLineParams(final Uri uri) {
        // Both LINE parameters must be present and non-blank after trimming. Otherwise nothing is
        // stored and false is returned, so handleLineClick is not run.
        final String lineUid = uri.getQueryParameter("_lnuid");
        final String lineChannelId = uri.getQueryParameter("_lnchid");
        boolean lineParamsExtracted = false;
        if (lineUid != null && lineChannelId != null) {
            String trimmedUid = lineUid.trim();
            String trimmedChannelId = lineChannelId.trim();
            if (!trimmedUid.isEmpty()
                    && !trimmedChannelId.isEmpty()) {
                storeValue("line_uid", trimmedUid);
                storeValue("line_channel_id", trimmedChannelId);
                lineParamsExtracted = true;
            }
        }
        return lineParamsExtracted;
    }

    public void enqueueEvent(JSONObject eventJson) {
        userDataManager.addEvent(eventJson);
    }

    public void trackQgException(final JSONObject data) {
        trackEventWithCurrency("qg_exception", data, null, null);
    }

    public void trackSimpleEvent(final String eventName) {
        trackEventWithCurrency(eventName, null, null, null);
    }

    void trackRecommendationImpression(final JSONObject recommendationData) {
        if (recommendationData == null) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("scenario_id", recommendationData.optString("scenarioId"))
                    .put("model_id", recommendationData.optString("modelId"))
                    .put("recommendation_id", recommendationData.optString("recId"));
            JSONArray itemsArray = recommendationData.optJSONArray("items");
            String expType = recommendationData.optString("expType");
            // An impression needs an items array. An empty array counts only when expType is
            // "no_rec".
            if (itemsArray != null && (itemsArray.length() >= 1 || "no_rec".equals(expType))) {
                trackEvent("recommendation_impression", params);
            }
        } catch (JSONException e) {
            Logger.warnWithCause(e, "Error getting recommendation parameters");
        }
    }

    public void setUserData(final JSONObject attribute) {
        userDataManager.setAttributes(attribute);
    }

    public void flushUserData() {
        userDataManager.flush();
    }

    /**
     * Gets the stored UserProfile which includes attributes and clientUID.
     *
     * @return UserProfile object containing user attributes and clientUID.
     */
    public UserProfile getUserProfile() {
        return new ProfileReader(profileStore).read();
    }

    /**
     * Set the user id of the logged in user.
     *
     * @param userId The user id that you use to identify the user.
     *               This is useful if you work to different devices.
     */
    public void setUserId(final String userId) {
        putProperty("user_id", userId);
    }

    /**
     * Set the time window to relate notifications to events. If an event happens
     * within time after a notification was received, the event will be attributed
     * to the notification on the backend.
     *
     * @param seconds The number of seconds to attribute events that happen
     *                after a notification has been received
     */
    public void setAttributionWindow(final long seconds) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        long sec = seconds;
        // Zero or negative input falls back to the 3600 second default instead of being stored.
        if (seconds <= 0L) {
            Logger.warn("Invalid attribution window. Use default value instead");
            sec = 60 * 60L;
        }
        InAppUtils.putLong("attributionWindow", sec, context);
    }

    /**
     * Set the time window to relate notification clicks to events. If an event happens
     * within time after a notification is clicked, the event will be attributed
     * to the notification on the backend.
     *
     * @param seconds The number of seconds to attribute events that happen
     *                after a notification has been clicked
     */
    public void setClickAttributionWindow(final long seconds) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        long sec = seconds;
        // Zero or negative input falls back to the 86400 second default instead of being stored.
        if (seconds <= 0L) {
            Logger.warn("Invalid attribution window. Use default value instead");
            sec = 24 * 60 * 60L;
        }
        InAppUtils.putLong("clickAttributionWindow", sec, context);
    }

    /**
     * Store the LINE not-follower flags found in the given deep link uri.
     * <p>
     * If both flags are true, the stored LINE user id and channel id are reset.
     * </p>
     *
     * @param uri the deep link uri which was received by the application.
     * @see AiquaSdk#handleLineClick(Uri)
     */
    protected void handleLineTrackingParams(final Uri uri) {
        String ln_not_follower = uri.getQueryParameter("aiq_id_line_not_follower");
        if (ln_not_follower != null)
            storeValue("line_not_follower", Boolean.parseBoolean(ln_not_follower));
        String qg_not_follower = uri.getQueryParameter("qg_not_follower");
        if (qg_not_follower != null)
            storeValue("qg_not_follower", Boolean.parseBoolean(qg_not_follower));
        // parseBoolean gives false for null, so the LINE ids are cleared only when both flags are
        // present and equal "true" in any case. Clearing stores empty strings rather than removing
        // the keys.
        if (Boolean.parseBoolean(ln_not_follower) && Boolean.parseBoolean(qg_not_follower)) {
            storeValue("line_uid", "");
            storeValue("line_channel_id", "");
        }
    }

    public void handleDeepLink(String url) {
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return;
        }
        // The order matters: ids from this link are stored first, then the click is tracked, and
        // the not-follower flags in the same link can then clear those ids.
        boolean isLineClick = extractLineParams(uri);
        if (isLineClick) {
            handleLineClick(uri);
        }
        handleLineTrackingParams(uri);
    }

    /**
     * The way to create a User properties
     *
     * @param key   key of the attribute
     * @param value value of the attribute
     */
    public void setProperty(final String key, final Object value) {
        putProperty(key, value);
    }

    /**
     * Send a notification click for the attribution parameter of the given deep link URI,
     * then send the full URL and the tracked query parameters as an event.
     *
     * @param uri the deep link uri which was received by the application.
     */
    protected void handleLineClick(final Uri uri) {
        try {
            String aiquaAttr = uri.getQueryParameter("aiqua_attr");
            // This return leaves the whole method, so without a usable attribution value
            // qg_line_click is not sent either.
            if (aiquaAttr == null || aiquaAttr.trim().isEmpty()) {
                return;
            }

            // Example: "123.abc" gives notificationId "123". "123" alone, or ".abc" with a blank
            // first part, is rejected.
            String[] parts = aiquaAttr.split("\\.");
            if (parts.length < 2 || parts[0].trim().isEmpty()) {
                return;
            }

            trackEvent("notification_clicked", new JSONObject().put("notificationId", parts[0]));
        } catch (JSONException e) {
            Logger.errorWithCause(e, "error in handle Line URL");
        }

        try {
            JSONObject params = new JSONObject();
            params.put("url", uri.toString());

            Set<String> whitelistedParams = LINE_TRACKING_PARAMS;
            // Only listed parameters with a non-blank value are copied next to the full URL.
            for (String fullParam : whitelistedParams) {
                String value = uri.getQueryParameter(fullParam);
                if (value != null && !value.trim().isEmpty()) {
                    params.put(fullParam, value);
                }
            }

            trackEvent("qg_line_click", params);
        } catch (JSONException e) {
            Logger.errorWithCause(e, "error in handle Line URL");
        }
    }

    public void attachWebView(WebView webView) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        SdkWebInterface.attach(context, webView, "aiqMobileSdk");
    }

    public void fetchServerData(final Boolean isBatchCampaignsApi, Boolean isAppDataApi, final Callback callback) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        Application application = (Application) context.getApplicationContext();
        // The tracker must exist before the success callback below uses it.
        initAnalytics(application);
        UserServerClient client = new UserServerClient(application, networkClient);
        client.fetch(isBatchCampaignsApi, isAppDataApi, new Function1<JSONObject, Unit>() {
            @Override
            public Unit invoke(final JSONObject userDetailsJson) {
                // Campaigns are updated before the callback runs, so the launch matching in
                // onAppForegrounded sees the fresh campaigns. The callback runs only on success;
                // on failure only an error is logged.
                analyticsTracker.updateCampaigns(userDetailsJson);
                PendingEventSender userDetailsSender = new PendingEventSender(application);
                userDetailsSender.send(userDetailsJson);

                handleFirstExitPush(userDetailsJson);
                if (callback != null) {
                    callback.onComplete();
                }
                return null;
            }
        }, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(final Throwable t) {
                Logger.error("User server fetching error %s, using cache data", t);
                return null;
            }
        });
    }

    /**
     * Store a key-value pair of user data
     *
     * @param key   key of the attribute
     * @param value value of the attribute
     */
    public void storeValue(String key, Object value) {
        userDataManager.put(key, value);
    }

    /**
     * Get recommendation based on scenario id and model id
     *
     * @param scenarioId Scenario ID parameter provided by the manager
     * @param modelId    Model ID parameter provided by the manager
     * @param items      Items in cart
     * @param callback   to be called when server response is returned
     * @throws JSONException Throws exception when there is a problem parsing items.
     */
    public void getRecommendation(String scenarioId, String modelId, JSONObject items, RecommendationCallback callback) throws JSONException {
        // The field is read once into a local, so a client assigned during this call is not picked
        // up halfway.
        RecommendationClient client = recommendationClient;
        if (client == null) {
            Logger.warn("getRecommendationWithScenarioId() called while Example SDK is initializing or recommendation url is invalid");
            return;
        }

        client.fetch(scenarioId, modelId, items, new Function1<JSONObject, Unit>() {
            @Override
            public Unit invoke(JSONObject result) {
                trackRecommendationImpression(result);
                callback.onResult(result);
                return null;
            }
        });
    }

    /**
     * Send a simple event with a set of parameters to the back-end server for tracking.
     * If an event happens within time after a notification is received, the event
     * will be attributed to the notification on backendServer. The time window is defined
     * by setAttributionWindow (By Default is 1 hour).
     *
     * @param event The name of the event to log to e.g. 'sign_up',
     *              the maximum character limit is 64, the event name can't have a dot "."
     * @param data  An object of simple keys mapped to scalar values for your event parameters.
     */
    public void trackEvent(final String event, final JSONObject data) {
        trackEventWithCurrency(event, data, null, null);
    }

    /**
     * Send a simple event with a set of parameters to the back-end server for tracking., include
     * a vts
     * If an event happens within time after a notification is received, the event
     * will be attributed to the notification on backendServer. The time window is defined
     * by setAttributionWindow (By Default is 1 hour).
     *
     * @param event   The name of the event to log to e.g. 'sign_up',
     *                the maximum character limit is 64, the event name can't have a dot "."
     * @param data    An object of simple keys mapped to scalar values for your event parameters.
     * @param value   The value of money spent etc, NULL for 'not set'. A currency should also be specified.
     */

    public void trackEventWithValue(final String event, final JSONObject data, final Double value) {
        trackEventWithCurrency(event, data, value, null);
    }

    /**
     * Send a simple event with a set of parameters, current to the back-end server for tracking., include a vts
     * If an event happens within time after a notification is received, the event
     * will be attributed to the notification on backendServer. The time window is defined
     * by setAttributionWindow (By Default is 1 hour).
     *
     * @param event   The name of the event to log to e.g. 'sign_up',
     *                the maximum character limit is 64, the event name can't have a dot "."
     * @param data    An object of simple keys mapped to scalar values for your event parameters.
     * @param value   The value of money spent etc, NULL for 'not set'. A currency should also be specified.
     * @param vtsCurr The currency of the revenue
     */
    public void trackEventWithCurrency(final String event, final JSONObject data, final Double value, final String vtsCurr) {
        dispatchEvent(event, data, value, vtsCurr, true);
    }

    public void fetchRemoteConfig(boolean getUserDetails) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        String appId = InAppUtils.getPreferences(context).getString("appId", "");
        String senderId = InAppUtils.getPreferences(context).getString("senderId", "");
        // Without both ids saved by init, nothing is fetched and no recommendation client is
        // created.
        if ("".equals(senderId) || "".equals(appId)) {
            Logger.debug("Please call initializeSdk function in onCreate() method");
            return;
        }
        AiquaSdk.appId = appId;
        AiquaSdk.senderId = senderId;
        Logger.info("%s: %s\n %s: %s\n %s: %s\n", "appId", appId, "userId", getUserId(), "senderId", AiquaSdk.senderId);
        if (getUserDetails) {
            long lastGetUserDetailsTime = InAppUtils.getPreferences(context).getLong("lastGetUserDetailsTime", 0);
            // With getUserDetails, fetches are throttled to one per 12 * 60 * 60 = 43200 seconds,
            // counted from the last recorded fetch time.
            if (InAppUtils.currentTimeSeconds() - lastGetUserDetailsTime < 12 * 60 * 60) {
                return;
            }
        }

        InAppUtils.onUserDetailsFetch(context);
        // The fetch time is recorded before the request, so a failed request still starts the
        // throttle window.
        InAppUtils.putLong("lastGetUserDetailsTime", InAppUtils.currentTimeSeconds(), context);

        RemoteConfigFetcher fetcher = new RemoteConfigFetcher("https://config.vendor.example/mobile", appId, networkClient);
        fetcher.fetch(new Function1<RemoteConfig, Unit>() {
            @Override
            public Unit invoke(final RemoteConfig config) {
                saveRemoteConfig(config);
                initRecommendation(appId, getUserId());

                Context context = contextRef.get();
                if (context != null) {
                    PushBooster.applyConfig(context, config);
                }

                return null;
            }
        }, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(final Throwable t) {
                Logger.warnWithCause(t, "Error fetching remote config");
                // On failure the recommendation client is still set up from any URL already
                // stored, and then the endpoint URLs are cleared.
                initRecommendation(appId, getUserId());
                applyOfflineDefaults();
                return null;
            }
        });
    }

    /**
     * Stores the device's current FCM token as the user's gcmId, once Firebase hands it out.
     */
    public static void updateToken(final Context context) {
        com.google.firebase.messaging.FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(token -> getInstance(context).storeValue("gcmId", token));
    }

    public boolean handleFcmMessage(RemoteMessage remoteMessage) {
        Context context = contextRef.get();
        if (context == null) {
            return false;
        }

        PushMessageRouter router = new PushMessageRouter(context);
        // Routing happens only after handleRemoteData accepts the same data.
        if (!handleRemoteData(remoteMessage.getData())) {
            return false;
        }
        router.route(remoteMessage.getData());
        return true;
    }

    private AiquaSdk(final Context context, final RestApi networkClient) {
        contextRef = new WeakReference<>(context);
        this.networkClient = networkClient;
        // Constructing an instance always turns the static enabled flag back on.
        enabled = true;
        eventQueue = EventQueue.getInstance(context);
        // The queue is loaded here, before init calls onSdkInitialized and before events are added
        // to it.
        eventQueue.load();
        workScheduler = WorkScheduler.getInstance(context);
        workScheduler.start();
        userDataManager = new UserDataManager(context, networkClient, 5L, 15L, workScheduler);
        profileStore = new ProfileStoreImpl(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ImageLoader2.initialize(context);
            NotificationManagerHelper.from(context).createDefaultChannels();
        }

        // Register the crash reporter as the default uncaught exception handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(contextRef.get()));
    }
}
