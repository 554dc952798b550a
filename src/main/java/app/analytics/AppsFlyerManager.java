package app.analytics;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

import logging.Logger;

/**
 * What the Application hands to AppsFlyerLib.init: the dev key and the listener for install
 * conversion data and app-open attribution.
 */
public final class AppsFlyerManager {

    /**
     * The AppsFlyer dev key is not in the sources; the SDK reports an empty key and sends nothing.
     */
    private static final String DEV_KEY = "";

    private static final AppsFlyerConversionListener CONVERSION_LISTENER = new AppsFlyerConversionListener() {
        @Override
        public void onConversionDataSuccess(Map<String, Object> data) {
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                Logger.d("AppsFlyer conversion: %s = %s", entry.getKey(), entry.getValue());
            }
        }

        @Override
        public void onConversionDataFail(String error) {
            Logger.e("AppsFlyer conversion failed: %s", error);
        }

        @Override
        public void onAppOpenAttribution(Map<String, String> data) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                Logger.d("AppsFlyer open attribution: %s = %s", entry.getKey(), entry.getValue());
            }
        }

        @Override
        public void onAttributionFailure(String error) {
            Logger.e("AppsFlyer attribution failed: %s", error);
        }
    };

    private AppsFlyerManager() {
    }

    public static String getDevKey() {
        return DEV_KEY;
    }

    public static AppsFlyerConversionListener getConversionListener() {
        return CONVERSION_LISTENER;
    }
}
