package com.minevel.aiqua.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Patterns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.UUID;

import logging.Logger;

/**
 * The messaging SDK's shared helpers: its one preferences file (ids, windows, timestamps, stored
 * campaigns), the clock in seconds and milliseconds, value checks and the error payload of
 * qg_exception events.
 */
public final class InAppUtils {

    static final String PREFS_NAME = "aiqua_sdk";

    /**
     * The vendored copy's release number is not in the sources; this names the copy itself.
     */
    private static final String SDK_VERSION = "vendored";

    private static Context appContext;

    private InAppUtils() {
    }

    /**
     * Keeps the application context and makes sure this installation has its device id.
     */
    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
        getDeviceId(appContext);
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getPreferences(context).getLong(key, defaultValue);
    }

    public static void putLong(String key, long value, Context context) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static void saveLong(String key, long value, Context context) {
        putLong(key, value, context);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void putString(String key, String value, Context context) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void saveString(String key, String value, Context context) {
        putString(key, value, context);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * An http or https address that parses as a web URL.
     */
    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase();
        return (lower.startsWith("http://") || lower.startsWith("https://")) && Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * User attribute values the server accepts: text, numbers, booleans and JSON values.
     */
    public static boolean isValidValue(Object value) {
        return value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof JSONObject || value instanceof JSONArray;
    }

    /**
     * The user id the server gave this installation, or null before the first user details.
     */
    public static Long getUserId(Context context) {
        long userId = getLong(context, "userId", 0L);
        return userId == 0L ? null : userId;
    }

    /**
     * A random id made once per installation and kept in the SDK's preferences.
     */
    public static String getDeviceId(Context context) {
        SharedPreferences prefs = getPreferences(context);
        String deviceId = prefs.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("deviceId", deviceId).apply();
        }
        return deviceId;
    }

    /**
     * Records when the user details were last fetched, in milliseconds.
     */
    public static void onUserDetailsFetch(Context context) {
        putLong("lastFetchTime", System.currentTimeMillis(), context);
    }

    /**
     * Adds the campaign to the displayed list that goes with the next user details.
     */
    public static void saveDisplayed(Context context, long notificationId) {
        try {
            JSONArray displayed = new JSONArray(getString(context, "displayedCampaigns", "[]"));
            displayed.put(new JSONObject().put("notificationId", notificationId).put("time", currentTimeSeconds()));
            putString("displayedCampaigns", displayed.toString(), context);
        } catch (JSONException e) {
            Logger.errorWithCause(e, "Exception in saving the displayed campaign");
        }
    }

    /**
     * The parameters of a qg_exception event: the message, the stack trace and the SDK version.
     */
    public static JSONObject buildErrorPayload(Context context, Exception exception) {
        JSONObject payload = new JSONObject();
        try {
            StringWriter trace = new StringWriter();
            exception.printStackTrace(new PrintWriter(trace));
            payload.put("message", String.valueOf(exception.getMessage()));
            payload.put("stackTrace", trace.toString());
            payload.put("sdkVersion", SDK_VERSION);
            payload.put("deviceId", getDeviceId(context));
        } catch (JSONException e) {
            Logger.errorWithCause(e, "Exception in building the error payload");
        }
        return payload;
    }

    /**
     * Starts the error session of this launch: its id goes with every qg_exception event made by
     * createExceptionEvent, so the errors of one launch can be told apart.
     */
    public static void startErrorSession(Context context) {
        putString("errorSessionId", UUID.randomUUID().toString(), context);
        putLong("errorSessionStart", currentTimeSeconds(), context);
    }

    /**
     * The qg_exception parameters of any throwable, with the error session it happened in.
     */
    public static JSONObject createExceptionEvent(Context context, Throwable throwable) {
        Exception exception = throwable instanceof Exception ? (Exception) throwable : new Exception(throwable);
        JSONObject payload = buildErrorPayload(context, exception);
        try {
            payload.put("sessionId", getString(context, "errorSessionId", ""));
        } catch (JSONException e) {
            Logger.errorWithCause(e, "Exception in building the error payload");
        }
        return payload;
    }

    /** True when value equals one of the candidates (a null value matches nothing). */
    public static boolean equalsAny(String value, String... candidates) {
        if (value == null || candidates == null) return false;
        for (String candidate : candidates) {
            if (value.equals(candidate)) return true;
        }
        return false;
    }

    /** The head of the user details the SDK sends: the installation's ids and versions. */
    public static JSONObject getUserDetails(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("deviceId", getDeviceId(context));
            Long userId = getUserId(context);
            if (userId != null) json.put("userId", userId);
            json.put("sdkVersion", SDK_VERSION);
            json.put("osVersion", android.os.Build.VERSION.RELEASE);
            json.put("appVersion", getAppVersionName(context));
        } catch (JSONException e) {
            Logger.errorWithCause(e, "Exception in building the user details");
        }
        return json;
    }

    /**
     * Whether the message's "blackout" window ({"start": "HHmm", "end": "HHmm"}, UTC, both ends
     * inclusive, may wrap past midnight) holds the given time: no window is UNSPECIFIED, an
     * unreadable one INVALID.
     */
    public static app.notification.NotificationDecision getBlackoutDecision(JSONObject json, long timeMillis) {
        JSONObject blackout = json.optJSONObject("blackout");
        if (blackout == null) return app.notification.NotificationDecision.UNSPECIFIED;
        String from = blackout.optString("start", "0000");
        String to = blackout.optString("end", "0000");
        if (from.equalsIgnoreCase(to)) return app.notification.NotificationDecision.UNSPECIFIED;
        try {
            int start = Integer.parseInt(from);
            int end = Integer.parseInt(to);
            java.util.Calendar now = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
            now.setTimeInMillis(timeMillis);
            int current = now.get(java.util.Calendar.HOUR_OF_DAY) * 100 + now.get(java.util.Calendar.MINUTE);
            boolean inside = start <= end ? (current >= start && current <= end) : (current >= start || current <= end);
            return inside ? app.notification.NotificationDecision.BLOCK : app.notification.NotificationDecision.ALLOW;
        } catch (NumberFormatException e) {
            return app.notification.NotificationDecision.INVALID;
        }
    }

    /**
     * Whether the message's "expiry" (epoch seconds) has passed at the given time: no expiry is
     * UNSPECIFIED, an unreadable one INVALID.
     */
    public static app.notification.NotificationDecision getExpiryDecision(JSONObject json, long timeMillis) {
        if (json.isNull("expiry")) return app.notification.NotificationDecision.UNSPECIFIED;
        try {
            long expiry = json.getLong("expiry");
            return timeMillis / 1000L >= expiry ? app.notification.NotificationDecision.BLOCK : app.notification.NotificationDecision.ALLOW;
        } catch (JSONException e) {
            return app.notification.NotificationDecision.INVALID;
        }
    }

    /** The lowest app version the message is meant for, or null. */
    public static String getMinAppVersion(JSONObject json) {
        String version = json.optString("minAppVersion", "");
        return version.isEmpty() ? null : version;
    }

    /** True when the app's version name is at least minVersion, compared part by part as numbers. */
    public static boolean isAppVersionSupported(Context context, String minVersion) {
        String[] current = getAppVersionName(context).split("\\.");
        String[] minimum = minVersion.split("\\.");
        for (int i = 0; i < Math.max(current.length, minimum.length); i++) {
            int c = i < current.length ? parseVersionPart(current[i]) : 0;
            int m = i < minimum.length ? parseVersionPart(minimum[i]) : 0;
            if (c != m) return c > m;
        }
        return true;
    }

    private static int parseVersionPart(String part) {
        try {
            return Integer.parseInt(part.replaceAll("[^0-9].*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** Keeps the clicked notification for click attribution (read as "lastClickNotification"). */
    public static void markNotificationClicked(Context context, long notificationId) {
        saveNotificationTime("lastClickNotification", notificationId, context);
    }

    /** Keeps the displayed notification for receive attribution (read as "lastNotification"). */
    public static void markNotificationDisplayed(Context context, long notificationId) {
        saveNotificationTime("lastNotification", notificationId, context);
    }

    private static void saveNotificationTime(String key, long notificationId, Context context) {
        try {
            putString(key, new JSONObject().put("id", notificationId).put("time", currentTimeSeconds()).toString(), context);
        } catch (JSONException e) {
            Logger.errorWithCause(e, "Exception in saving " + key);
        }
    }

    /** The size a big notification picture is scaled to: the screen width, at half its height. */
    public static int[] getBigImageSize(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.widthPixels / 2};
    }

    /** The payload of a campaign or message as extras: strings, numbers and booleans as such, the rest as text. */
    public static android.os.Bundle toBundle(JSONObject json) throws JSONException {
        android.os.Bundle bundle = new android.os.Bundle();
        java.util.Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof String) bundle.putString(key, (String) value);
            else if (value instanceof Integer) bundle.putInt(key, (Integer) value);
            else if (value instanceof Long) bundle.putLong(key, (Long) value);
            else if (value instanceof Double) bundle.putDouble(key, (Double) value);
            else if (value instanceof Boolean) bundle.putBoolean(key, (Boolean) value);
            else if (value instanceof JSONObject) bundle.putBundle(key, toBundle((JSONObject) value));
            else if (value != JSONObject.NULL) bundle.putString(key, value.toString());
        }
        return bundle;
    }
}
