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
}
