/*
 * Handles every notification job for the SDK: it checks each incoming intent, then sends it to the
 * handler for new push messages, clicks, internal deep links, frame navigation, deletions or
 * user-detail requests. A push message passes a chain of gates (duplicate check, receipt logging,
 * blackout and expiry, minimum app version, network type) and is then drawn through BehaviorType
 * as a basic, slider, carousel or animation notification. Two static fields are shared across
 * service instances and the animation thread: sRunning starts and stops the animation loop, and
 * cachedNotificationList mirrors the saved slider/carousel frames that later navigation intents
 * read. Some steps re-enter the service through enqueueWork, such as next/prev frames and drip
 * pushes, instead of acting at once. initContext must run before any handler, because they all
 * read the context field.
 */
package com.minevel.aiqua.sdk;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.JobIntentService;

import logging.Logger;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import app.notification.NotificationDecision;
import app.notification.NotificationManagerHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import settings.SdkSettings;

/**
 * Work arrives through enqueueWork, and JobIntentService runs onHandleWork for each intent on a
 * background thread, one intent at a time.
 */
public class NotificationJobIntentService extends JobIntentService {
    /**
     * Set again at the start of every onHandleWork: the application context when there is one,
     * otherwise the base context.
     */
    private Context context;
    /**
     * Volatile because the AnimationTask thread reads it inside its loops while the service thread
     * writes it. Any resetRunning call (a new push, a deletion, a frame display, a cancel) ends a
     * running animation at its next check.
     */
    private static volatile boolean sRunning = false;
    /**
     * Static, so it outlives one service instance within the process. It stays null until the
     * saved "notificationList" preference is first read or a new list is saved.
     */
    private static JSONArray cachedNotificationList = null;

    /**
     * Draws an animated notification by showing the frames built from one payload in a cycle until
     * its time budget runs out or sRunning is cleared. It holds the context only through a
     * WeakReference.
     */
    private static class AnimationTask extends AsyncTask<JSONObject, Void, Void> {
        final String type;
        final WeakReference<Context> contextRef;

        AnimationTask(Context context, String type) {
            this.contextRef = new WeakReference<>(context);
            this.type = type;
        }

        @Override
        protected Void doInBackground(JSONObject... contents) {

            try {
                JSONObject json = contents[0];
                // The timing settings live in the sub-object named by the type, for example
                // json["animation"]. The defaults are 15 seconds in total and 200 ms per frame.
                JSONObject config = json.optJSONObject(type);
                int secondsToRun = config.optInt("secondsToRun", 15);
                int millisecondsToRefresh = config.optInt("millisecondsToRefresh", 200);
                Context c = contextRef.get();
                if (c == null) {
                    return null;
                }

                List<?> frames = createCarouselItems(c, json);
                // Only the "animation" type shows a plain basic notification before its first
                // frame.
                if (sRunning && type.equalsIgnoreCase("animation")) {
                    // show a basic notification before the animation starts
                    final BehaviorType b = new BehaviorType(c, "basic");
                    b.setPayload(json);
                    b.show();
                }
                Logger.d("running %s", type);
                // Integer division sets the number of full passes over the frames. With 15 s, 200
                // ms and 5 frames: 15000 / (5*200) = 15 passes, or 75 frame shows. With 10 s, 300
                // ms and 4 frames: 10000 / 1200 = 8 passes, so about 9.6 s.
                int noOfCycles = (secondsToRun * 1000) / (frames.size() * millisecondsToRefresh);

                // Both loops test sRunning, so a reset from the service thread stops the animation
                // within one frame interval.
                for (int i = 0; i < noOfCycles && sRunning; i++) {
                    for (int j = 0; j < frames.size() && sRunning; j++) {
                        ((BehaviorType) frames.get(j)).show();
                        try {
                            Thread.sleep(millisecondsToRefresh);
                        } catch (InterruptedException e) {
                            // An interrupted sleep is only logged, and the loop goes on to the
                            // next frame.
                            Logger.e(e, "Thread interrupted");
                        }
                    }
                }
                // Clearing the flag at the end lets startAnimation launch a new task later.
                sRunning = false;
            } catch (Exception e) {
                Logger.e(e, "exception");
            }
            return null;
        }

    }

    @Override
    protected void onHandleWork(Intent intent) {
        // Dispatches on the intent action. Any Throwable from a handler is logged and reported as
        // an exception event, so one bad message does not escape the job.
        Logger.d("Inside onHandleWork");
        // Must come first, because every handler below reads the context field.
        initContext();

        // Drops null intents, unsupported actions and "QG" intents whose message fails the source
        // check.
        if (!isQgIntent(intent)) {
            return;
        }

        String action = intent.getAction();
        final Bundle extras = intent.getExtras();

        try {
            // A deletion may trigger a stored drip push (see displayDripPushIfAny).
            if ("notification_deleted".equals(action)) {

                handleNotificationDeleted(context, extras);

            } else if (InAppUtils.equalsAny(action,
                    "actionClicked", "notification_clicked", "notification_browsed")) {

                // deep links with the "notify" scheme are handled by handleDeepLinkIntent
                if (intent.hasExtra("deepLink") && "notify".equals(Uri.parse(intent.getStringExtra("deepLink")).getScheme())) {
                    // The "notify" URIs are built by buildCarouselArray with host "click". The
                    // hosts next, prev and dismiss are also handled there. Clicks with any other
                    // deep link, or none, go to handleNotificationIntent.
                    handleDeepLinkIntent(context, intent);
                } else {
                    handleNotificationIntent(context, intent);
                }
            } else if ("get_user_details".equalsIgnoreCase(action)) {
                sendUserDetails();
            } else if ("displayCorrespondingFrame".equalsIgnoreCase(action)) {
                // Stops any animation before showing the saved frame at the requested position.
                // Missing extras mean position 0.
                resetRunning();
                showNotificationAt(extras != null ? extras.getInt("pos") : 0);
            } else if ("QG".equalsIgnoreCase(action)) {
                // The "message" extra holds the push JSON, already checked by isQgIntent.
                processPushMessage(extras);
            }
        } catch (Throwable e) {
            Logger.e(e, "Exception");
            // Besides logging, the failure is sent as an exception event.
            AiquaSdk.getInstance(context).trackQgException(InAppUtils.createExceptionEvent(context, e));
        }
    }

    private void initContext() {
        // Falls back to the base context when no application context is available yet.
        if (getApplicationContext() == null) {
            context = getBaseContext();
        } else {
            context = getApplicationContext();
        }
    }

    private void sendUserDetails() {
        // Sends the current user details as user data, without location (compare
        // fetchLocationDetails).
        JSONObject json = InAppUtils.getUserDetails(context);
        AiquaSdk.getInstance(context).setUserData(json);
    }

    /**
     * Public and static, so callers can filter an intent before it is enqueued. Results: a null
     * intent is false; an action outside isSupportedAction is false; a "QG" action also needs
     * extras with a valid message; every other supported action passes without its extras being
     * inspected.
     */
    public static boolean isQgIntent(Intent intent) {
        if (intent == null) {
            return false;
        }

        if (intent.getAction() != null && isSupportedAction(intent.getAction())) {
            if ("QG".equals(intent.getAction()) &&
                    !(intent.getExtras() != null && isQgMessage(intent.getExtras()))) {
                return false;
            }
            return true;
        }

        return false;
    }

    private static boolean isQgMessage(Bundle extras) {
        // A QG intent with no "message" key is rejected before any parsing.
        if (!extras.containsKey("message")) {
            Logger.d("Message processing halted: No field with key `message` in extras");
            return false;
        }

        String message = extras.getString("message");
        try {
            JSONObject json = new JSONObject(message);
            // optString returns an empty string when "source" is absent, so a missing source fails
            // the comparison instead of throwing. The comparison ignores case.
            if (!json.optString("source").equalsIgnoreCase("QG")) {
                Logger.d("Message processing halted: expected key `source` is missing");
                return false;
            }

        } catch (JSONException e) {
            Logger.e(e, "Exception");
            return false;
        }

        return true;
    }

    private static boolean isSupportedAction(String action) {
        // The same seven actions that onHandleWork dispatches on.
        return InAppUtils.equalsAny(action,
                "get_user_details",
                "displayCorrespondingFrame",
                "actionClicked",
                "notification_browsed",
                "notification_clicked",
                "notification_deleted",
                "QG");
    }

    /**
     * Location is fetched only when the push asks for it ("location": true) and the user profile
     * has location enabled. The combined flag goes to DeviceDetails, and any result is merged
     * under "locn" into the user details before they are sent.
     */
    private void fetchLocationDetails(JSONObject json) {
        JSONObject head = InAppUtils.getUserDetails(context);
        boolean locn = json.optBoolean("location", false);
        boolean isLocationGranted = AiquaSdk.getInstance(context).getUserProfile().isLocationEnabled();

        try {
            JSONObject j = DeviceDetails.getLocationDetails(new SdkSettings(context), (locn && isLocationGranted));
            // A null result leaves the user details without "locn", and they are still sent.
            if (j != null) {
                head.put("locn", j);
            }
        } catch (JSONException e) {
            Logger.e(e, "exception in fetching location details");
        }
        AiquaSdk.getInstance(context).setUserData(head);
    }

    /**
     * Reads the saved list lazily, only while the cache is null. It returns null if no list was
     * ever saved. Once cached, the preference is not read again in this process.
     */
    private JSONArray getNotificationList() throws JSONException {
        if (cachedNotificationList == null) {
            SharedPreferences prefs = InAppUtils.getPreferences(context);
            String savedNotificationList = prefs.getString("notificationList", null);
            if (savedNotificationList != null) {
                cachedNotificationList = new JSONArray(savedNotificationList);
            }
        }
        return cachedNotificationList;
    }

    private static void resetRunning() {
        sRunning = false;
    }

    private void saveNotificationList(JSONArray list) {
        // The preference is written first and the cache second, so the two stay equal for later
        // calls to getNotificationList.
        InAppUtils.saveString("notificationList", list.toString(), context);
        cachedNotificationList = list;
    }

    private static void closeSystemDialogs(Context context) {
        // The broadcast is sent only when the app targets a version below Android 12 (S), which
        // restricts this broadcast for apps targeting it.
        if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.S) {
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    static void cancelNotification(Context context, int notificationId) {
        // Also stops any animation, so its loop stops showing frames for the cancelled
        // notification.
        resetRunning();
        NotificationManagerHelper.from(context).cancelNotification(notificationId);
    }

    private void startAnimation(JSONObject json) {
        String animationType = json.optString("type");
        // Only one animation task is started at a time. A request while the flag is set is logged
        // and dropped. The flag is set before execute, so the task's loops see it as true from the
        // start.
        if (!sRunning) {
            final AsyncTask<JSONObject, Void, Void> a = new AnimationTask(context, animationType);
            sRunning = true;
            a.execute(json);
        } else {
            Logger.d("thread is already running");
        }
    }

    /**
     * Builds one payload per position, saves the list, and shows position 0 with the unmodified
     * payload attached as the original. Later next/prev clicks reach showNotificationAt, which
     * reads the same saved list.
     */
    private void showSliderOrCarousel(JSONObject json) throws Exception {
        saveNotificationList(buildCarouselArray(json));
        // saveNotificationList has just filled the cache, so it is not null here.
        Logger.d(cachedNotificationList.toString());
        final BehaviorType b = new BehaviorType(context, json.optString("type"));
        b.setOriginalPayload(json);

        b.setPayload(getNotificationList().getJSONObject(0));
        b.show();
    }

    /**
     * Shows a saved slider/carousel frame with basic rendering, using its own "type".
     */
    private void showNotificationAt(int pos) throws Exception {
        JSONArray list = getNotificationList();

        if (list == null) {
            Logger.d("notificationList is empty");
            return;
        }

        int size = list.length();
        // Wraps the position at both ends. With 3 frames, -1 becomes (-1+3)%3 = 2 and 3 becomes 0,
        // so prev from the first frame goes to the last.
        pos = (pos + size) % size;
        showBasicNotification(list.getJSONObject(pos));
    }

    private void showBasicNotification(JSONObject json) throws Exception {
        BehaviorType b = new BehaviorType(context, json.optString("type"));
        b.setPayload(json);
        b.show();
    }

    /**
     * Checks run in a fixed order: duplicate check, receipt logging, blackout/expiry block,
     * minimum app version, network type. Only then is the notification drawn and recorded as
     * displayed.
     */
    private void processNotification(JSONObject json, String fromSource) throws Exception {
        resetRunning();

        // firstRun defaults to true. Only first-run messages are checked and stored by their
        // (notificationId, rno) pair, with rno defaulting to 0. Payloads with firstRun false skip
        // this step.
        if (json.optBoolean("firstRun", true)) {
            if (NotificationStorage.hasNotificationTuple(context, json.getLong("notificationId"),
                    json.optLong("rno", 0L))) {
                return;
            }

            // The pair is stored before the later gates, so a message blocked below still counts
            // as seen, and a second delivery of it returns at the check above.
            NotificationStorage.storeNotificationTuple(context, json.getLong("notificationId"),
                    json.optLong("rno", 0L));
        }

        long deviceTimeMillis = System.currentTimeMillis();

        NotificationDecision blackoutDecision = InAppUtils.getBlackoutDecision(json, deviceTimeMillis);
        NotificationDecision expiredDecision = InAppUtils.getExpiryDecision(json, deviceTimeMillis);
        // The receipt is logged before the block decision, so a blocked message still reports that
        // it arrived, with both decisions as labels.
        logReceived(json, fromSource, deviceTimeMillis, blackoutDecision, expiredDecision);

        if (blackoutDecision == NotificationDecision.BLOCK ||
                expiredDecision == NotificationDecision.BLOCK) {
            // Blocked messages are reported with their id and are never drawn.
            reportBlocked(json);
            return;
        }

        String minVersion = InAppUtils.getMinAppVersion(json);
        // A message that needs a newer app version is dropped without any event.
        if (minVersion != null && !InAppUtils.isAppVersionSupported(context, minVersion)) {
            return;
        }

        String networkType = json.optString("networkType");
        boolean isCompatibleNetworkType = isCompatibleNetworkType(networkType);
        // The result is written into the payload that is later passed to rendering.
        json.put("isCompatibleNetworkType", isCompatibleNetworkType);
        if (!isCompatibleNetworkType) {
            AiquaSdk.getInstance(context).trackQgException(InAppUtils.createExceptionEvent(context,
                    new Exception("Incompatible network type")));
            Logger.d("Incompatible network type");
            // An incompatible network is reported as an exception event. The message goes on only
            // when "showTextOnly" is true.
            boolean showTextOnly = json.optBoolean("showTextOnly", false);
            if (!showTextOnly) {
                return;
            }
        }
        try {
            String type = json.optString("type");
            // Types other than animation, slider and carousel all get the same basic rendering as
            // "basic".
            if (type.equalsIgnoreCase("animation")) {
                startAnimation(json);
            } else if (type.equalsIgnoreCase("slider") || type.equalsIgnoreCase("carousel")) {
                showSliderOrCarousel(json);
            } else if ("basic".equalsIgnoreCase(type)) {
                showBasicNotification(json);
            } else {
                showBasicNotification(json);
            }
            // Recorded only when rendering did not throw.
            recordDisplayed(json);
        } catch (Exception e) {
            // Fallback after a rendering failure: a minimal basic payload made from title,
            // message, id, qgPayload and the optional channelId. If title, message or id is
            // missing, the fallback itself fails and is only logged.
            try {
                String title = json.getString("title");
                String message = json.getString("message");
                long notificationId = json.getLong("notificationId");
                JSONObject qgPayload = json.optJSONObject("qgPayload");

                JSONObject basicJson = new JSONObject();
                basicJson.put("source", "QG");
                basicJson.put("notificationId", notificationId);
                basicJson.put("title", title);
                basicJson.put("message", message);
                basicJson.put("qgPayload", qgPayload);
                basicJson.put("type", "basic");
                if (json.has("channelId")) {
                    basicJson.put("channelId", json.getString("channelId"));
                }

                showBasicNotification(basicJson);
                recordDisplayed(json);
            } catch (Exception err) {
                Logger.e(err, "Exception is displaying basic notification on qg_exception");
            }
            // The original failure is always rethrown, even after a successful fallback, so
            // onHandleWork reports it.
            throw new Exception(e);
        }
    }

    private boolean isCompatibleNetworkType(String specifiedType) {
        String currentType = DeviceDetails.getNetworkType(context);
        // The list index ranks the network types, and the current type must rank at least as high
        // as the required one. Required "3g" (2) with current "4g" (3) passes; with current "2g"
        // (1) it fails. Values not in the list give -1, so an absent "networkType" (optString
        // gives an empty string) accepts any listed network. A null current type or null required
        // type also passes.
        List<String> networkTypes = Arrays.asList(null, "2g", "3g", "4g", "wifi", "unknown");
        return currentType == null || specifiedType == null ||
                networkTypes.indexOf(currentType.toLowerCase()) >= networkTypes.indexOf(specifiedType.toLowerCase());
    }

    /**
     * Makes one BehaviorType per entry of json[type].images. The same payload object is given to
     * each one after "contentImageUrl" is set to that entry.
     */
    private static List<?> createCarouselItems(Context context, JSONObject json) throws Exception {
        final List<BehaviorType> carouselItems;

        String type = json.optString("type");
        JSONArray images = json.optJSONObject(type).optJSONArray("images");

        carouselItems = new ArrayList<>(images.length());

        for (int i = 0; i < images.length(); i++) {
            final BehaviorType b = new BehaviorType(context, type);
            json.put("contentImageUrl", images.get(i));
            b.setPayload(json);
            carouselItems.add(b);
        }
        return carouselItems;
    }

    private JSONArray buildCarouselArray(JSONObject json) throws IOException, JSONException {
        JSONArray notificationList = new JSONArray();
        String type = json.optString("type");
        JSONArray images = json.optJSONArray(type);

        // A slider frame shows only its own image, while a carousel frame shows three. With 4
        // carousel images, frame 3 gets indices 3, 0, 1.
        int count = type.equalsIgnoreCase("slider") ? 1 : 3;
        boolean closeOnClick = json.optBoolean("closeNotificationOnItemClick");
        for (int i = 0; i < images.length(); i++) {
            // The copy is made by serializing and parsing again, so the changes for one position
            // touch neither the original payload nor the other positions.
            JSONObject newJson = new JSONObject(json.toString());
            newJson.put("pos", i);
            // A missing deep link becomes "home", which handleDeepLinkIntent later turns back into
            // no deep link.
            String deepLink = newJson.optString("deepLink", "home");

            // handleDeepLinkIntent parses these query parameters again: the wrapped deepLink, pos,
            // head and closeNotificationOnItemClick.
            Uri.Builder uriBuilder = new Uri.Builder()
                    .scheme("notify")
                    .authority("click")
                    .appendQueryParameter("deepLink", deepLink)
                    .appendQueryParameter("pos", String.valueOf(i))
                    .appendQueryParameter("head", String.valueOf(true))
                    .appendQueryParameter("closeNotificationOnItemClick", String.valueOf(closeOnClick));

            newJson.put("deepLink", uriBuilder.build().toString());
            JSONArray subArray = new JSONArray();

            for (int j = 0; j < count; j++) {
                int currentIndex = (i + j) % images.length();
                // The image objects come from the original array and are shared between windows.
                // The pos written is always the image's own index, so repeated writes agree.
                JSONObject imageJson = images.getJSONObject(currentIndex);
                String imageUrl = imageJson.optString("image");

                ImageLoader2.preload(context, imageUrl);
                imageJson.put("pos", currentIndex);
                subArray.put(j, imageJson);
            }
            newJson.put(type, subArray);
            // Worked out from the original payload, so every frame carries the same value.
            newJson.put("isCarouselV2", isCarouselComplete(json));
            if (json.has("iconImage")) {
                newJson.put("iconImage", json.getString("iconImage"));
            }
            notificationList.put(newJson);
        }

        Logger.d("JSONArray: %s ", notificationList);
        return notificationList;
    }

    public static void enqueueWork(Context context, Intent work) {
        // Every piece of work for this service uses the same job id, 1000, which JobIntentService
        // requires for one service class.
        JobIntentService.enqueueWork(
                context,
                NotificationJobIntentService.class,
                1000,
                work);
    }

    /**
     * Adds only the non-null fields to the event. qgPayload entries are copied flat into the top
     * level, so a payload key such as "title" replaces the field set above. JSON errors are
     * logged, not rethrown.
     */
    private void logCarouselClicked(Context context, long notificationId, String clickedImage,
                                    String deepLink, String title, String message, Bundle qgPayload) {
        //log analytics event for carousel clicked
        try {
            JSONObject payload = new JSONObject();
            payload.put("notificationId", notificationId);

            if (clickedImage != null) {
                payload.put("image", clickedImage);
            }
            if (deepLink != null) {
                payload.put("deepLink", deepLink);
            }
            if (title != null) {
                payload.put("title", title);
            }
            if (message != null) {
                payload.put("message", message);
            }
            if (qgPayload != null) {
                for (String key : qgPayload.keySet()) {
                    payload.put(key, qgPayload.get(key));
                }
            }
            AiquaSdk.getInstance(context).trackEvent("qg_carousel_clicked", payload);
        } catch (JSONException e) {
            Logger.e(e, "Log carousel clicked event exception");
        }
    }

    /**
     * The URI host picks the action: click, next/prev, change (only warned about) or dismiss. Any
     * other host does nothing.
     */
    private void handleDeepLinkIntent(final Context context, Intent intent) {
        final Uri deepLinkUri = Uri.parse(intent.getStringExtra("deepLink"));
        Logger.d("deepLink: %s", deepLinkUri);

        String deepLinkLandingUrl = deepLinkUri.getHost(); // click, next, prev, change or dismiss
        JSONObject json = new JSONObject();

        try {
            long notificationId = intent.getLongExtra("notificationId", 0L);
            json.put("notificationId", notificationId);
            if ("click".equals(deepLinkLandingUrl)) {
                InAppUtils.markNotificationClicked(context, notificationId);
                boolean head = deepLinkUri.getBooleanQueryParameter("head", false);
                String posStr = deepLinkUri.getQueryParameter("pos");

                // A missing pos means 0. A non-numeric pos throws NumberFormatException, which
                // this catch does not handle, so it reaches onHandleWork's handler.
                int pos = Integer.parseInt(posStr == null ? "0" : posStr);
                json.put("actionId", pos);
                // head replaces the position with actionId 100. Links built by buildCarouselArray
                // always carry head=true.
                if (head) {
                    json.put("actionId", 100);
                }

                String qgTag = deepLinkUri.getQueryParameter("qgTag");
                json.put("qgTag", qgTag);
                String logDeepLink = deepLinkUri.getQueryParameter("deepLink");
                // "home" becomes null, so openDeepLink launches the app's launch activity instead
                // of a URI.
                logDeepLink = "home".equals(logDeepLink) ? null : logDeepLink;

                AiquaSdk.getInstance(context).trackEvent("notification_clicked", json);

                // Given to the opened activity as extras and, for carousel clicks, added to the
                // carousel event.
                Bundle qgPayload = intent.hasExtra("qgPayload") ?
                        intent.getBundleExtra("qgPayload") : null;

                String type = deepLinkUri.getQueryParameter("type");
                if ("carousel".equals(type)) {
                    String title = deepLinkUri.getQueryParameter("title");
                    String message = deepLinkUri.getQueryParameter("message");
                    String clickedImage = deepLinkUri.getQueryParameter("image");
                    logCarouselClicked(context, notificationId, clickedImage, logDeepLink, title, message, qgPayload);
                }

                openDeepLink(context, logDeepLink, qgPayload);
                Logger.d("%s - %s", "deepLink", logDeepLink);

                // The notification stays unless the link carries
                // closeNotificationOnItemClick=true.
                if ("true".equals(deepLinkUri.getQueryParameter("closeNotificationOnItemClick"))) {
                    int androidNotificationId = intent.getIntExtra("androidNotificationId", 281739);
                    cancelNotification(context, androidNotificationId);
                }
            } else if ("next".equals(deepLinkLandingUrl) ||
                    "prev".equals(deepLinkLandingUrl)) {
                // The event is tracked here. The frame itself is shown by a new work item, and
                // showNotificationAt wraps its position.
                AiquaSdk.getInstance(context).trackEvent("notification_browsed", json);
                openBrowsedFrame(deepLinkUri);
                Logger.d("%s - %s", "deepLink", deepLinkUri);
            } else if ("change".equalsIgnoreCase(deepLinkLandingUrl)) {
                Logger.warn("Landing option \"change\" is not supported");
            } else if ("dismiss".equalsIgnoreCase(deepLinkLandingUrl)) {
                // The dismiss event reports actionId 100 when the intent has none. The
                // notification is then cancelled and, on O and later, its channel deleted.
                json.put("actionId", intent.getIntExtra("actionId", 100));
                AiquaSdk.getInstance(context).trackEvent("qg_notification_dismissed", json);

                // clear the notification
                cancelNotification(context, intent.getIntExtra("androidNotificationId", 281739));
                // Clear the notification channel created if device is on Android O or above
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String notificationChannelId = intent.getStringExtra("androidNotificationChannelId");
                    NotificationManagerHelper.from(context).deleteChannel(notificationChannelId);
                }
                Logger.d("Dismiss button pressed - Notification has been cleared");
            }
        } catch (JSONException e) {
            Logger.e(e, "JSONException");
        }
    }

    /**
     * Handles ordinary clicks: it decides whether to keep the notification, runs any share or copy
     * action, tracks the click and, for most clicks, opens the deep link.
     */
    private void handleNotificationIntent(Context context, Intent intent) {
        // to retrieve the ids
        int notificationId = intent.getIntExtra("androidNotificationId", 281739);
        // The notification is kept when any of these four flags is set. Every other click cancels
        // it and, on O and later, deletes its channel.
        boolean isNipOrCpOrSe = intent.getBooleanExtra("sharePhoneNumber", false) || intent.getBooleanExtra("shareEmailPersistent", false) || intent.getBooleanExtra("copyCode", false) || intent.getBooleanExtra("copyPersistent", false);
        if (!isNipOrCpOrSe) {
            cancelNotification(context, notificationId);

            // Clear the notification channel created if device is on Android O or above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String notificationChannelId = intent.getStringExtra("androidNotificationChannelId");
                NotificationManagerHelper.from(context).deleteChannel(notificationChannelId);
            }
        }

        final String action = intent.getAction();
        JSONObject json = new JSONObject();
        try {
            // Despite its name, this holds the long notification id, 0 when missing.
            long stringExtra = intent.getLongExtra("notificationId", 0);

            json.put("notificationId", stringExtra);
            InAppUtils.markNotificationClicked(context, stringExtra);
            if (intent.hasExtra("actionId")) {
                String actionId = intent.getStringExtra("actionId");
                json.put("actionId", actionId);
            }

            // getBooleanExtra returned true, so the extras exist and getExtras is not null here.
            // All extras go on to QuickReplyActivity.
            if (intent.getBooleanExtra("shareEmail", false)) {
                Intent intent2 = new Intent(context, QuickReplyActivity.class);

                Set<String> keys = intent.getExtras().keySet();
                for (String key : keys) {
                    Logger.d("inside nip- key: %s value: %s", key, intent.getExtras().get(key));
                }
                intent2.putExtras(intent.getExtras());
                intent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                closeSystemDialogs(context);
                context.startActivity(intent2);
            }

            if (intent.getBooleanExtra("sharePhoneNumber", false)) {
                Intent intentQr = new Intent(context, QuickReplyActivity.class);
                if (intent.getExtras() != null) {
                    Set<String> keys = intent.getExtras().keySet();
                    for (String key : keys) {
                        Logger.d("inside nip- key: %s value: %s", key, intent.getExtras().get(key));
                    }
                    intentQr.putExtras(intent.getExtras());
                    intentQr.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intentQr.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    closeSystemDialogs(context);
                    context.startActivity(intentQr);
                }
            }

            // Copies qgTextToCopy to the clipboard. The toast is posted to the main looper because
            // onHandleWork runs on a worker thread. Copy clicks track the event and return without
            // opening a deep link.
            if (intent.getBooleanExtra("copyCode", false) && intent.hasExtra("qgPayload")) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("qgTextToCopy", intent.getBundleExtra("qgPayload").getString("qgTextToCopy"));
                clipboard.setPrimaryClip(clip);
                final Bundle payload = intent.getBundleExtra("qgPayload");
                if (payload != null) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, payload.getString("qgToast"), Toast.LENGTH_LONG).show();
                        }
                    });
                }
                AiquaSdk.getInstance(context).trackEvent(action, json);
                return;
            } else {
                // The click is tracked under the intent's own action name: actionClicked,
                // notification_clicked or notification_browsed.
                AiquaSdk.getInstance(context).trackEvent(action, json);
            }
            // Only the presence of the extra is tested here, so a share intent ends without a deep
            // link even when its flag is false.
            if (intent.hasExtra("shareEmail") || intent.hasExtra("sharePhoneNumber")) {
                return;
            }

            boolean poll = intent.getBooleanExtra("poll", false);
            // A poll answer (actionId with poll=true) is tracked but opens nothing.
            if (intent.hasExtra("actionId") && poll) return;
        } catch (JSONException e) {
            Logger.e(e, "JSONException");
        }
        String logDeepLink = intent.hasExtra("deepLink") ? intent.getStringExtra("deepLink") : null;
        Bundle qgPayload = intent.hasExtra("qgPayload") ? intent.getBundleExtra("qgPayload") : null;

        openDeepLink(context, logDeepLink, qgPayload);
    }

    /**
     * Opens the URI with ACTION_VIEW, or the app's own launch intent when deepLink is null. If the
     * package has no launch intent, nothing starts. NEW_TASK is needed because a service context
     * starts the activity.
     */
    public static void openDeepLink(Context context, String deepLink, Bundle qgPayload) {
        Logger.d("Inside display deepLink");
        Intent i = new Intent(Intent.ACTION_VIEW);
        if (deepLink != null) {
            Logger.d("%s - %s", "deepLink", deepLink);
            i.setData(Uri.parse(deepLink));
        } else {
            i = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getApplicationContext().getPackageName());
        }

        if (i != null) {
            if (qgPayload != null) {
                i.putExtras(qgPayload);
            }
            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            closeSystemDialogs(context);
            context.startActivity(i);
            Logger.d("End of display deepLink");
        }
    }

    private void logReceived(JSONObject json, String fromSource, long deviceTimeMillis,
                             NotificationDecision blackoutDecision,
                             NotificationDecision expiredDecision) throws JSONException {

        // Both flags default to true. A drip push re-sent by displayDripPushIfAny has
        // sendReceipt=false and logs no receipt.
        boolean sendReceipt = json.optBoolean("sendReceipt", true);
        boolean firstRun = json.optBoolean("firstRun", true);
        long notificationId = json.getLong("notificationId");

        if (sendReceipt && firstRun) {
            JSONObject jsonDetail = new JSONObject();
            jsonDetail.put("notificationId", notificationId);
            // Sent in seconds: 12345678 ms becomes 12345.
            jsonDetail.put("device_time", deviceTimeMillis / 1000);
            jsonDetail.put("in_blackout_window", blackoutDecision.label());
            jsonDetail.put("expired", expiredDecision.label());
            AiquaSdk.getInstance(context).trackEvent("notification_received", jsonDetail);
            // Push-booster deliveries also get a second event with the same details.
            if (fromSource.equalsIgnoreCase("aiq_source_push_booster")) {
                AiquaSdk.getInstance(context).trackEvent("aiq_pb_received", jsonDetail);
            }
        }

    }

    private void reportBlocked(JSONObject json) throws JSONException {
        long notificationId = json.getLong("notificationId");
        JSONObject detail = new JSONObject();
        detail.put("notificationId", notificationId);
        AiquaSdk.getInstance(context).trackEvent("aiq_notification_blocked", detail);
    }

    /**
     * The notification is always marked as displayed, but the displayed event is tracked only on
     * its first run.
     */
    private void recordDisplayed(JSONObject json) throws JSONException {
        boolean firstRun = json.optBoolean("firstRun", true);
        long notificationId = json.getLong("notificationId");

        InAppUtils.markNotificationDisplayed(context, notificationId);

        if (firstRun) {
            JSONObject jsonDetail = new JSONObject();
            jsonDetail.put("notificationId", notificationId);
            AiquaSdk.getInstance(context).trackEvent("notification_displayed", jsonDetail);
        }
    }

    // called when notification is cleared
    private void handleNotificationDeleted(Context context, Bundle extras) {
        // A deletion with no extras is ignored. Otherwise the code stops any animation, cancels
        // the notification (id 0 if missing), may send a stored drip push, and on O and later
        // deletes the channel.
        if (extras == null) {
            return;
        }
        int notificationId = extras.getInt("androidNotificationId", 0);
        resetRunning();
        cancelNotification(context, notificationId);
        displayDripPushIfAny();

        // Clear the notification channel created if device is on Android O or above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String notificationChannelId = extras.getString("androidNotificationChannelId");
            NotificationManagerHelper.from(context).deleteChannel(notificationChannelId);
        }
    }

    /**
     * Reads the stored drip message and clears it, so it is sent at most once. It is sent only
     * when the message is non-empty and AiquaSdk.notificationClicked is set, which
     * handleBasicDripPush does when it stores one.
     */
    private boolean displayDripPushIfAny() {
        Logger.d("inside displayDripPushIfAny");
        String dpm = InAppUtils.getString(context, "dpm", "");
        InAppUtils.saveString("dpm", "", context);

        if (!dpm.isEmpty() && AiquaSdk.notificationClicked) {
            Bundle extras = new Bundle();

            try {
                // store in pref
                JSONObject json = new JSONObject(dpm);
                // sendReceipt=false stops a second receipt for the drip message, and its id is
                // saved under "dp".
                json.put("sendReceipt", false);
                long notificationId = json.getLong("notificationId");
                InAppUtils.saveLong("dp", notificationId, context);
                dpm = json.toString();
            } catch (JSONException e) {
                Logger.e(e, "Display drip push exception");
            }

            extras.putString("message", dpm);
            Intent in = new Intent(context, NotificationJobIntentService.class);
            // Comes back into this service as a normal "QG" push, so isQgIntent checks its source
            // and processPushMessage handles it.
            in.setAction("QG");
            in.putExtras(extras);

            enqueueWork(context, in);
            AiquaSdk.getInstance(context).trackSimpleEvent("drip_notification_shown");
            return true;
        }
        return false;
    }

    /**
     * True only for a carousel whose items each have a title or a message. An empty item list
     * gives true. Items like [{title}, {image}] give false.
     */
    private static boolean isCarouselComplete(JSONObject json) throws JSONException {
        if (!json.optString("type").equalsIgnoreCase("carousel")) {
            return false;
        }
        JSONArray items = json.optJSONArray("carousel");

        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (!item.has("title") && !item.has("message")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the frame through a new work item instead of drawing it here. A missing pos means 0.
     */
    private void openBrowsedFrame(Uri deepLinkUri) {
        String posStr = deepLinkUri.getQueryParameter("pos");
        int pos = Integer.parseInt(posStr == null ? "0" : posStr);
        Intent in = new Intent(context, NotificationJobIntentService.class);
        in.setAction("displayCorrespondingFrame");
        in.putExtra("pos", pos);
        enqueueWork(context, in);
    }

    /**
     * Parses the message and caches any drip push before the type checks. Unsupported types only
     * log a receipt. Supported types may be stored, and then the type picks a location update, a
     * debug-settings change or normal processing.
     */
    private void processPushMessage(Bundle extras) throws Exception {
        if (extras == null) {
            return;
        }

        String message = extras.getString("message");
        String fromSource = extras.getString("aiq_push_source_key", "aiq_source_fcm");

        Logger.d("Message processing started");

        JSONObject json = new JSONObject(message);

        // Runs before the type check, so even a message of an unsupported type stores its basic
        // drip push.
        handleBasicDripPush(json);

        String type = json.optString("type");
        if (InAppUtils.equalsAny(type, Notifications.NOT_SUPPORTED)) {
            Logger.warn("This push type (" + type + ") is not supported.");
            long timeMillis = System.currentTimeMillis();

            NotificationDecision blackoutDecision = InAppUtils.getBlackoutDecision(json, timeMillis);
            NotificationDecision expiredDecision = InAppUtils.getExpiryDecision(json, timeMillis);
            logReceived(json, fromSource, timeMillis, blackoutDecision, expiredDecision);
            return;
        }

        // Messages are stored on their first run when they carry a non-null "expiry" or when the
        // stored storage flag forces it. isNull is true both for an absent key and for JSON null.
        boolean forceSave = InAppUtils.getBoolean(context, "pushNotificationStorageEnabled", false);
        boolean isValidType = InAppUtils.equalsAny(type,
                "basic", "banner", "carousel", "slider",
                "animation", "copyText", "fetchEmail", "fetchPhone");

        // store in NotificationStorage
        if (isValidType && json.optBoolean("firstRun", true) &&
                (!json.isNull("expiry") || forceSave)) {
            NotificationStorage.storeNotification(context, json);
        }

        if (type.equalsIgnoreCase("get_user_details")) {
            fetchLocationDetails(json);
        } else if (type.equalsIgnoreCase("settings") && json.optBoolean("eld", false)) {
            Logger.enableLocalDebug(Logger.readLocalDebugSettings(getApplicationContext(), false));
            Logger.d("enable local debug from push");
        } else {
            processNotification(json, fromSource);
        }

        Logger.d("Message processing completed");
    }

    /**
     * Acts only on a drip push of type "basic". It preloads its images, resized unless
     * resize_image is false, and stores the drip JSON under "dpm" for displayDripPushIfAny to send
     * on the next deletion.
     */
    private void handleBasicDripPush(JSONObject json) throws IOException {
        JSONObject qgDripPush = json.optJSONObject("qgDripPush");
        if (qgDripPush != null && "basic".equalsIgnoreCase(qgDripPush.optString("type", ""))) {
            // preload the incoming drip push in cache
            String imageUrl = qgDripPush.optString("imageUrl", "");
            if (!imageUrl.isEmpty()) {
                ImageLoader2.preload(context, imageUrl);
            }
            String bigImageUrl = qgDripPush.optString("bigImageUrl", "");
            if (!bigImageUrl.isEmpty()) {
                boolean resizeImage = qgDripPush.optBoolean("resize_image", true);
                if (resizeImage) {
                    ImageLoader2.preloadResized(context, bigImageUrl, InAppUtils.getBigImageSize(context));
                } else {
                    ImageLoader2.preload(context, bigImageUrl);
                }
            }

            // cache the complete json to show later
            InAppUtils.saveString("dpm", qgDripPush.toString(), context);
            // This flag is what lets displayDripPushIfAny send the stored message.
            AiquaSdk.notificationClicked = true;
        }
    }

}
