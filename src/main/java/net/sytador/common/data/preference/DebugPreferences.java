/*
 * Keeps developer and debug settings in one private SharedPreferences file named after the
 * package, reached through a process-wide singleton. Most members are plain getter and setter
 * pairs over fixed keys, and every missing key reads as false or "". Three flags, is_mock_mode,
 * is_staging_mode and logPrinterValue, are derived from other stored values and then persisted.
 * They change only when updateMockMode, updateStagingMode or updateLogPrinterValue runs after
 * their inputs are written. applyServerMode writes a matching set of inputs here and in
 * AppPreferences but recomputes none of the derived flags. Every write goes through apply(), which
 * updates the in-memory copy at once and the file later.
 */
package net.sytador.common.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

import app.util2.ApiConfig;

public class DebugPreferences {
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance rather than a partly constructed one.
     */
    private static volatile DebugPreferences instance;

    private SharedPreferences prefs;

    public final String serviceNationKey = "serviceNation";
    public final String gcmRegistrationIdKey = "gcm_registration_id";
    public final String gdmRegistrationIdKey = "gdm_registration_id";

    /**
     * The context is used only to open the preferences file and is not kept, so passing an
     * Activity here does not hold it alive.
     */
    private DebugPreferences(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context matters; later calls return the same instance whatever context
     * they pass. The unsynchronized first check skips locking once the instance exists, and the
     * second check inside the lock stops two racing threads from each building one.
     */
    public static DebugPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (DebugPreferences.class) {
                if (instance == null) {
                    instance = new DebugPreferences(context);
                }
            }
        }
        return instance;
    }


    /**
     * Generic reader for any boolean key, including the named ones below; an unknown key reads as
     * false.
     */
    public boolean getFlag(String flagKey) {
        return prefs.getBoolean(flagKey, false);
    }

    /**
     * apply() writes to disk asynchronously but updates memory immediately, so a read right after
     * this call in the same process already sees the new value.
     */
    public void setFlag(String flagKey, boolean isSetValue) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(flagKey, isSetValue);
        editor.apply();
    }

    /**
     * The state server mock's address, in front of the mock user's path. The setting
     * "mockServerBase" points it at another machine (tests and runs: the server on this one).
     */
    public String getMockServerBase() {
        return prefs.getString("mockServerBase", "http://172.30.11.235:443/users/");
    }

    /**
     * The upload service's address (review images and videos). The setting "uploadServerBase"
     * points it at another machine (tests and runs: the server on this one).
     */
    public String getUploadServerBase() {
        return prefs.getString("uploadServerBase", "https://encoding.upload.example/FileUpload/");
    }

    public String getCurrentMockServer() {
        return prefs.getString("currentMockServer", "");
    }

    public void setCurrentMockServer(String saveValue) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("currentMockServer", saveValue);
        editor.apply();
    }

    public void updateMockMode(Context context) {
        // String.contains means the test API only has to include the mock base somewhere, not
        // start with it. If mockServerBase were stored as "", contains would be true for every API
        // value, even "".
        boolean isUseServerMock = getCurrentTestApi().contains(getMockServerBase());
        boolean isSearchListDev = isApiSearchListDev();
        boolean isDebugContent = isDebugContents();
        boolean isUseDevServer = ApiConfig.isDevServer(context);

        SharedPreferences.Editor editor = prefs.edit();
        // Mock mode needs all four inputs to be true. For example, with the default empty
        // currentTestApi and the default mock base, the first check is false, so is_mock_mode is
        // stored false whatever the other flags say.
        editor.putBoolean("is_mock_mode", (isUseServerMock && isSearchListDev && isDebugContent && isUseDevServer));
        editor.apply();
    }

    /**
     * Returns the value last stored by updateMockMode. It lags behind later changes to the test
     * API, the search-list and debug-content flags, or the server until that method runs again.
     */
    public boolean isMockMode() {
        return prefs.getBoolean("is_mock_mode", false);
    }

    public String getCurrentOpenWebUrl() {
        return prefs.getString("currentOpenWebUrl", "");
    }

    public void setCurrentOpenWebUrl(String openWebUrl) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("currentOpenWebUrl", openWebUrl);
        editor.apply();
    }

    public boolean isPmDeveloper() {
        return prefs.getBoolean("pmDeveloper", false);
    }

    public void setPmDeveloper(boolean isSetValue) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("pmDeveloper", isSetValue);
        editor.apply();
    }

    public String getCurrentTestApi() {
        return prefs.getString("currentTestApi", "");
    }

    public void setCurrentTestApi(String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("currentTestApi", value);
        editor.apply();
    }

    public boolean isApiSearchListDev() {
        return prefs.getBoolean("apiSearchListDev", false);
    }

    public void setApiSearchListDev(boolean isSetValue) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("apiSearchListDev", isSetValue);
        editor.apply();
    }

    public String getCurrentTestMemberUrl() {
        return prefs.getString("currentTestMemberUrl", "");
    }

    public void setCurrentTestMemberUrl(String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("currentTestMemberUrl", value);
        editor.apply();
    }

    public boolean isShowWebviewPannelMode() {
        return prefs.getBoolean("showwebviewpannelMode", false);
    }

    public void setShowwebviewpannelMode(boolean isSetValue) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("showwebviewpannelMode", isSetValue);
        editor.apply();
    }

    public String getCurrentTestWeb() {
        return prefs.getString("currentTestWeb", "");
    }

    public void setCurrentTestWeb(String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("currentTestWeb", value);
        editor.apply();
    }

    public void updateStagingMode() {
        // Each address check is a substring test on the stored override, so an empty override
        // fails it.
        boolean isUseStagingWebServer = getCurrentTestWeb().contains("https://staging-www");
        boolean isUseStagingApiServer = getCurrentTestApi().contains("https://staging-api");

        boolean isUseStagingMemberServer = getCurrentTestMemberUrl().contains("https://stg-member");

        boolean isSearchListDev = isApiSearchListDev();
        boolean isLiveDomainApiStaing = isDomainLiveStaging();
        boolean isDebugContent = isDebugContents();

        SharedPreferences.Editor editor = prefs.edit();
        // Staging mode needs all six conditions. After applyServerMode(true, context) all six
        // hold, so a following call stores true. After applyServerMode(false, context) the web and
        // API overrides are "", so it stores false.
        editor.putBoolean("is_staging_mode", (isUseStagingWebServer && isUseStagingApiServer && isUseStagingMemberServer && isSearchListDev && isLiveDomainApiStaing && isDebugContent));
        editor.apply();
    }

    /**
     * Reads the persisted result of updateStagingMode, not the current inputs.
     */
    public boolean isStagingMode() {
        return prefs.getBoolean("is_staging_mode", false);
    }

    public String getCurrentWebUrlParameters() {
        return prefs.getString("currentWebUrlParameters", "");
    }

    public void setCurrentWebUrlParameters(String testWeb) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("currentWebUrlParameters", testWeb);
        editor.apply();
    }

    public boolean isWebviewDebugingMode() {
        return prefs.getBoolean("webviewDebugingMode", false);
    }

    public void setWebviewDebugingMode(boolean isSetValue) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("webviewDebugingMode", isSetValue);
        editor.apply();
    }

    public boolean isDeveloperMode() {
        return prefs.getBoolean("developerMode", false);
    }

    public void setDeveloperMode(boolean isSetValue) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("developerMode", isSetValue);
        editor.apply();
    }

    public boolean isCheckDatabase() {
        return prefs.getBoolean("checkDatabase", false);
    }

    public void setCheckDatabase(boolean isSetValue) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("checkDatabase", isSetValue);
        editor.apply();
    }

    public String getQueueAppName() {
        return prefs.getString("queue_app_name", "");
    }

    public void setQueueAppName(String queueAppName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("queue_app_name", queueAppName);
        editor.apply();
    }

    public String getQueueCpmAppName() {
        return prefs.getString("queue_cpm_app_name", "");
    }

    public void setQueueCpmAppName(String queueCpmAppName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("queue_cpm_app_name", queueCpmAppName);
        editor.apply();
    }

    public boolean isDebugContents() {
        return prefs.getBoolean("debug_contents", false);
    }

    public void setDebugContents(boolean isSetValue) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("debug_contents", isSetValue);
        editor.apply();
    }

    public String getQueueWebName() {
        return prefs.getString("queue_web_name", "");
    }

    public void setQueueWebName(String queueWebName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("queue_web_name", queueWebName);
        editor.apply();
    }

    public boolean isFileLogOnOff() {
        return prefs.getBoolean("fileLogOnOff", false);
    }

    public void setFileLogOnOff(boolean isSetValue) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("fileLogOnOff", isSetValue);
        editor.apply();
    }

    public boolean isDomainLiveStaging() {
        return prefs.getBoolean("domain_live_staging", false);
    }

    public void setDomainLiveStaging(boolean isSetValue) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("domain_live_staging", isSetValue);
        editor.apply();
    }

    public String getFirebaseInstanceId() {
        return prefs.getString("firebase_instance_id", "");
    }

    public void setFirebaseInstanceId(String firebaseInstanceId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("firebase_instance_id", firebaseInstanceId);
        editor.apply();
    }

    public void setShowLogcat(boolean showLogcat) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("showLogcat", showLogcat);
        editor.apply();
    }

    public boolean isDirectPvMode() {
        return prefs.getBoolean("directPvMode", false);
    }

    public void setDirectPvMode(boolean isSetValue) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("directPvMode", isSetValue);
        editor.apply();
    }

    /**
     * The advertising id sent as the "idfa" header; "" until one is stored.
     */
    public String getGoogleAdId() {
        return prefs.getString("google_ad_id", "");
    }

    /**
     * Shares its key with the public gcmRegistrationIdKey field, so code holding that constant
     * addresses the same entry.
     */
    public String getGcmRegistrationId() {
        return prefs.getString(gcmRegistrationIdKey, "");
    }

    public void setGcmRegistrationId(String registrationId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(gcmRegistrationIdKey, registrationId);
        editor.apply();
    }

    /**
     * Stored under its own "idfa" key, separate from the "google_ad_id" entry read by
     * getGoogleAdId.
     */
    public String getIdfa() {
        return prefs.getString("idfa", "");
    }

    public void setIdfa(String idfa) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("idfa", idfa);
        editor.apply();
    }

    public void setCheckConsoleJsError(boolean isSetValue) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("checkConsoleJsError", isSetValue);
        editor.apply();
    }

    public boolean isCheckConsoleJsError() {
        return prefs.getBoolean("checkConsoleJsError", false);
    }

    public boolean isWebError() {
        return prefs.getBoolean("webError", false);
    }

    public boolean isWebConsole() {
        return prefs.getBoolean("webConsole", false);
    }

    public boolean isLogPrinterValue() {
        return prefs.getBoolean("logPrinterValue", false);
    }

    // Log printing is on when any of the individual log switches is on
    public void updateLogPrinterValue() {
        // Short-circuit OR over fourteen switch keys, each defaulting to false: the result is true
        // as soon as one is set and false only when none is. webError, webConsole and directPvMode
        // are among them, so turning any of those on and then calling this enables log printing.
        boolean logPrinterEnaled =
                prefs.getBoolean("mapiCallValue", false) || prefs.getBoolean("mapiLogCallValue", false) ||
                        prefs.getBoolean("searchListCallValue", false) || prefs.getBoolean("webAppInterface", false) ||
                        prefs.getBoolean("webConsole", false) || prefs.getBoolean("webError", false) ||
                        prefs.getBoolean("ga4Event", false) || prefs.getBoolean("ga4Ecommerce", false) ||
                        prefs.getBoolean("ga4Page", false) || prefs.getBoolean("minevel_event", false) ||
                        prefs.getBoolean("appsflyer_event", false) || prefs.getBoolean("ga4_firebase", false) ||
                        prefs.getBoolean("dataLake", false) || prefs.getBoolean("directPvMode", false);

        SharedPreferences.Editor editor = prefs.edit();
        // This overwrites whatever setLogPrinterEnabled stored, so a manual change lasts only
        // until the next call here.
        editor.putBoolean("logPrinterValue", logPrinterEnaled);
        editor.apply();
    }

    /**
     * Writes the server choice as three address overrides here, plus search_api_url and
     * live_domain in AppPreferences, and then sets the three flags below. It calls neither
     * updateStagingMode nor updateMockMode, so isStagingMode and isMockMode keep their old values
     * until the caller runs those.
     */
    public void applyServerMode(boolean isStaging, Context context) {
        if (isStaging) {
            setCurrentTestWeb("https://staging-www.shop.example");
            setCurrentTestApi("https://staging-api.shop.example/Example.Front.Mobile.ShoppingApiService/ShoppingApp.qapi");
            setCurrentTestMemberUrl("https://stg-member.shop.example");

            AppPreferences.getInstance(context).putStringPref(
                    "search_api_url", "http://dev-searchlist.shop.example/");
            AppPreferences.getInstance(context).putStringPref(
                    "live_domain", "https://stg-live.shop.example/");
        } else {
            // The live branch clears the web and API overrides to "" but sets the member address
            // to a non-empty value, so the member entry never reads as unset after this call.
            setCurrentTestWeb("");
            setCurrentTestApi("");
            setCurrentTestMemberUrl("https://member.shop.example");

            AppPreferences.getInstance(context).putStringPref(
                    "search_api_url", "https://searchlist.shop.example/");
            AppPreferences.getInstance(context).putStringPref(
                    "live_domain", "https://live.shop.example/");
        }

        // These three flags are the non-address inputs of updateStagingMode; mirroring isStaging
        // into them keeps them consistent with the addresses just written.
        setApiSearchListDev(isStaging);
        setDomainLiveStaging(isStaging);
        setDebugContents(isStaging);
    }

    /** Sets the stored log-printer flag that isLogPrinterValue reads (the settings screen clears it). */
    public void setLogPrinterEnabled(boolean isSetValue) {
        // The stored value lasts until updateLogPrinterValue next runs, which replaces it with the
        // OR of the individual switches.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("logPrinterValue", isSetValue);
        editor.apply();
    }
}
