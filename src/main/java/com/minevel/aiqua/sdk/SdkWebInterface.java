package com.minevel.aiqua.sdk;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

/**
 * The SDK's JavaScript interface of a web view: lets the page track events and set user
 * properties through the SDK under the given name.
 */
final class SdkWebInterface {

    private final Context context;

    private SdkWebInterface(Context context) {
        this.context = context.getApplicationContext();
    }

    static void attach(Context context, WebView webView, String name) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new SdkWebInterface(context), name);
    }

    /** Tracks an event; data is a JSON object as text (empty: none). */
    @JavascriptInterface
    public void trackEvent(String eventName, String data) {
        try {
            AiquaSdk.getInstance(context).trackEvent(eventName, data == null || data.isEmpty() ? new JSONObject() : new JSONObject(data));
        } catch (JSONException e) {
            Logger.e(e, "Web event data is not JSON");
        }
    }

    @JavascriptInterface
    public void setProperty(String key, String value) {
        AiquaSdk.getInstance(context).setProperty(key, value);
    }
}
