/*
 * Wraps one private SharedPreferences file, named after the app package, behind a process-wide
 * singleton, and offers typed getters and setters for app state such as language, push settings,
 * cart and wish counts, cached popup contents and dismissal deadlines. The deadline setters store
 * an absolute time in epoch milliseconds, either now plus some days or now plus some hours, and
 * their getters return 0 when nothing was stored. Some values are kept as JSON through Gson: a
 * capped log list, live-shopping lists, a color-lens entity, and three ordered server-URL sets
 * that are merged with URL arrays from app resources. Writes use either commit, which writes
 * synchronously, or apply, which updates memory at once and writes to disk later. The generic get
 * and put helpers near the end let other code reach arbitrary keys in the same file.
 */
package net.sytador.common.data.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import app.util3.LogPrinter;
import net.sytador.common.data.models.contents.ColorLensEntity;
import net.sytador.common.data.models.livecommerce.LiveShoppingData;
import net.sytador.common.domain.models.LogPrinterObject;
import net.sytador.common.library.utils.QUtils;

import resource.ServerUrlArrayIds;

public class AppPreferences {

    /**
     * Volatile so that the unlocked read in getInstance sees a fully constructed object once
     * another thread has published it.
     */
    private static volatile AppPreferences instance = null;

    /**
     * Backing store for every accessor; opened in the constructor and never reassigned.
     */
    private SharedPreferences prefs;
    /**
     * Source of the most recent log batch accepted by addLogs. It starts null, is set by the first
     * call, and is switched whenever a batch from a different source arrives.
     */
    private LogPrinter logSource = null;
    /**
     * Kept so getServerUrlSet can read the built-in URL arrays from resources; it is the context
     * passed when this instance was built.
     */
    private Context context;

    private AppPreferences(Context context){
        // MODE_PRIVATE limits the file to this app. The name comes from toPrefsName, so the file
        // is named exactly after the package.
        this.prefs = context.getSharedPreferences(toPrefsName(context.getPackageName()), Context.MODE_PRIVATE);
        this.context = context;
    }

    /**
     * AppPreferences 인스턴스를 반환한다. (double-checked locking)
     */
    public static AppPreferences getInstance(Context context) {
        // Only the first caller's context is used; later calls return the existing instance and
        // ignore their argument. The second null check inside the lock stops two threads that both
        // saw null from each building an instance.
        if (null == instance) {
            synchronized (AppPreferences.class) {
                if (null == instance) {
                    instance = new AppPreferences(context);
                }
            }
        }
        return instance;
    }

    public static AppPreferences createInstance(Context context) {
        synchronized (AppPreferences.class) {
            // Replaces the singleton unconditionally, opening the file again with the new context.
            // References handed out earlier keep pointing at the previous object, which reads the
            // same file name.
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public static String toPrefsName(String packageName) {
        // Identity mapping: the preference file name is the package name unchanged.
        return packageName;
    }

    public void setSellerShopTooltipCloseDelay(String globalSellerCode, int delayTime) {
        // Stores an absolute deadline, not a duration. The seller code is appended to the key so
        // each seller has its own entry; with code S1 and delayTime 3, key
        // seller_shop_tooltip_close_delayS1 gets now + 259,200,000 ms.
        long date = System.currentTimeMillis() + (1000L * 60L * 60L * 24L * delayTime);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("seller_shop_tooltip_close_delay" + globalSellerCode, date);
        editor.apply();
    }

    public long getSellerShopTooltipCloseDelay(String globalSellerCode) {
        // Returns 0 when this seller was never stored, which is earlier than any current time.
        return prefs.getLong("seller_shop_tooltip_close_delay" + globalSellerCode, 0);
    }

    public void setShareTooltipDelay(int delayTime) {
        // Counts hours rather than days: delayTime 2 stores now + 7,200,000 ms.
        long date = System.currentTimeMillis() + (1000 * 60 * 60 * delayTime);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("shareTooltipDelay", date);
        editor.apply();
    }

    public long getShareTooltipDelay() {
        return prefs.getLong("shareTooltipDelay", 0);
    }

    public void setWishShareTooltipCloseDelay(int delayDate) {
        // Counts days: delayDate 1 stores now + 86,400,000 ms.
        long date = System.currentTimeMillis() + (1000L * 60L * 60L * 24L * delayDate);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("wish_share_tooltip_close_delay", date);
        editor.apply();
    }

    public long getWishShareTooltipCloseDelay() {
        return prefs.getLong("wish_share_tooltip_close_delay", 0);
    }

    public void setLanguageType(String type) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("language_type", type);
        // commit writes to disk before returning, unlike the apply calls used by the deadline
        // setters.
        editor.commit();
    }

    public String getLanguageType() {
        // When no language was stored, the device-setting code from QUtils is returned. It is not
        // written back, so the result can follow later device changes until setLanguageType is
        // called.
        return prefs.getString("language_type", QUtils.getLangCodeByDeviceSetting());
    }

    public String getPartnerId() {
        // Only read in this class; null when the key is absent.
        return prefs.getString("jaehuIdForSony", null);
    }

    public void setGmkeFrontCookie(String cookie) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("gmke_front_cookie", cookie);
        editor.apply();
    }

    public String getGmkeFrontCookie() {
        return prefs.getString("gmke_front_cookie", "");
    }

    public boolean isPipOpen() {
        return prefs.getBoolean("is_pip_open", false);
    }

    public void setIsPipOpen(Boolean isOpened) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_pip_open", isOpened);
        editor.apply();
    }

    private void appendLog(ArrayList<LogPrinterObject> loggerList, LogPrinterObject logPrinterObject) {
        loggerList.add(logPrinterObject);
        // Each append re-serializes and writes the whole list, so a batch of n accepted entries
        // costs at least n writes.
        saveLogList(loggerList);
    }

    private void saveLogList(ArrayList<LogPrinterObject> loggerList) {
        Gson gson = new GsonBuilder().create();
        // The TypeToken gives Gson the generic element type, so the list round-trips as
        // LogPrinterObject entries rather than untyped maps.
        String logJsonString = gson.toJson(loggerList, new TypeToken<ArrayList<LogPrinterObject>>() {
        }.getType());

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("log_printer", logJsonString);
        editor.apply();
    }

    public ArrayList<LogPrinterObject> getLogPrinterList() {
        Gson gson = new GsonBuilder().create();
        // The empty string is both the default and the value clearLogPrinter writes.
        String listInfoString = prefs.getString("log_printer", "");

        ArrayList<LogPrinterObject> myClassList = gson.fromJson(listInfoString, new TypeToken<ArrayList<LogPrinterObject>>() {
        }.getType());

        // An empty stored string maps to a new empty list instead of the parse result.
        return TextUtils.isEmpty(listInfoString) ? new ArrayList<LogPrinterObject>() : myClassList;
    }

    /**
     * Synchronized on the instance so that two concurrent batches cannot each load the list,
     * append and then overwrite the other's save.
     */
    public synchronized void addLogs(List<LogPrinterObject> logPrinterObjectList, LogPrinter logPrinterSource) {
        ArrayList<LogPrinterObject> mLoggerList = getLogPrinterList();
        // The first caller's source is remembered so later batches can be compared with it.
        if (logSource == null)
            logSource = logPrinterSource;

        // Covers stored JSON that parses to null.
        if (mLoggerList == null) {
            mLoggerList = new ArrayList<>();
        }

        for (LogPrinterObject logPrinterObject : logPrinterObjectList) {
            // An entry is accepted in three cases: the list is empty, the batch comes from the
            // same source as the last accepted batch (compared by hashCode), or its log text
            // differs from the last stored entry. With last stored text A and a new source sending
            // A then B, A is skipped and the source switches, so B is appended.
            if (mLoggerList.isEmpty()) {
                appendLog(mLoggerList, logPrinterObject);
            } else if (logSource.hashCode() == logPrinterSource.hashCode()) {
                appendLog(mLoggerList, logPrinterObject);
            } else {
                String log = mLoggerList.get(mLoggerList.size() - 1).getLog();
                if (!log.equals(logPrinterObject.getLog())) {
                    appendLog(mLoggerList, logPrinterObject);
                }
                // Because the remembered source switches here, the duplicate-text check applies
                // only to the first entry after a source change.
                logSource = logPrinterSource;
            }
            // Caps the stored list at 100 entries by dropping the oldest. Appending the 101st
            // entry saves 101 entries, then this removes index 0 and saves the remaining 100.
            if (mLoggerList.size() > 100) {
                mLoggerList.remove(0);
                saveLogList(mLoggerList);
            }
        }
    }

    public void clearLogPrinter() {
        // Stores the empty string, which getLogPrinterList turns into an empty list. putStringPref
        // commits, so the clear is written synchronously.
        putStringPref("log_printer", "");
    }

    public void setPushSettingResult(String result) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("pushSettingResult", result);
        editor.commit();
    }

    public String getPushSettingResult() {
        // Defaults to YY when never stored.
        return prefs.getString("pushSettingResult", "YY");
    }

    public void setAutoCompleteSearchKeywordOnOff(boolean onOff) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("shpf_autoCompleteSearchKeywordOnOff", onOff);
        editor.commit();
    }

    public boolean isSetMobileInfoResult() {
        return prefs.getBoolean("setMobileInfoResult", false);
    }

    public void setMobileInfoResult(boolean set) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("setMobileInfoResult", set);
        editor.apply();
    }

    public String getCurrentVersion() {
        // Both version getters default to the string 0 when never stored.
        return prefs.getString("currentVersion", "0");
    }

    public void setCurrentVersion(String name) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("currentVersion", name);
        editor.apply();
    }

    public String getLatestVersion() {
        return prefs.getString("latestVersion", "0");
    }

    public void setLatestVersion(String name) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("latestVersion", name);
        editor.commit();
    }

    public void setExecuteCount(Context context, int execute_count) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("ExcuteCount", execute_count);
        editor.commit();
    }

    public int getExecuteCount(Context context) {
        return prefs.getInt("ExcuteCount", 0);
    }

    public void updateExecuteCount(Context context, String type) {
        // Reads, adjusts and writes back: "+" adds one, "-" subtracts one, and any other type
        // leaves the value as it is. The result is clamped at 0, so 0 with "-" stays 0, and the
        // write happens in every case.
        int executeCount = getExecuteCount(context);
        if (type.equals("+")) {
            executeCount += 1;
        } else if (type.equals("-")) {
            executeCount -= 1;
        }
        executeCount = Math.max(0, executeCount);
        setExecuteCount(context, executeCount);
    }

    public void setRefererUrl(String refererUrl) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("refererUrl", refererUrl);
        editor.commit();
    }

    public String getRefererUrl() {
        return prefs.getString("refererUrl", "");
    }

    public void setCurrentCartCount(int count) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("currentCartCount", count);
        editor.commit();
    }

    public int getCurrentCartCount() {
        return prefs.getInt("currentCartCount", 0);
    }

    public void setSchemeDummy(String dummy) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("schemeDummy", dummy);
        editor.commit();
    }

    public void addCartCount(int changeCount) {
        // No lower bound here, unlike updateExecuteCount: a count of 1 with changeCount -3 stores
        // -2.
        int currentCartCount = getCurrentCartCount();
        currentCartCount = currentCartCount + changeCount;
        setCurrentCartCount(currentCartCount);
    }

    public void setWishCount(int count) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("wishCount", count);
        editor.commit();
    }

    public int getWishCount() {
        return prefs.getInt("wishCount", 0);
    }

    public void setWishGoods(String JSONString) {
        if (!TextUtils.isEmpty(JSONString)) {
            // Counts the comma-separated entries. When the string starts with a comma, the first
            // piece is empty and is not counted: ,"202" splits into an empty piece and "202",
            // giving 1. setWishGoodsItem leaves this shape when it removes the first id.
            String[] wishArray = JSONString.split(",");
            int wishCount = wishArray.length - (TextUtils.isEmpty(wishArray[0]) ? 1 : 0);
            // The count is saved before the string itself, and both writes use commit.
            setWishCount(wishCount);
        } else {
            setWishCount(0);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("wishGoods", JSONString);
        editor.commit();
    }

    public String getWishGoods() {
        return prefs.getString("wishGoods", "");
    }

    public void setWishGoodsItem(boolean add, String gdno) {
        // The stored form is a comma-separated list of quoted ids, for example "101","202".
        String currentList = getWishGoods();
        // An empty id returns before anything is written, so the interest flag is not set either.
        if (TextUtils.isEmpty(gdno))
            return;

        if (add) {
            // The match looks for the quoted id. An id contained in a longer stored id does not
            // count as present.
            if (!currentList.contains("\"" + gdno + "\"")) {
                // A leading comma is added only when the list already has content: adding 101 to
                // an empty list gives "101", then adding 202 gives "101","202".
                currentList += (TextUtils.isEmpty(currentList) ? "\"" : ",\"") + gdno + "\"";
                setWishGoods(currentList);
            }
        } else {
            if (!TextUtils.isEmpty(currentList) && currentList.contains(gdno)) {
                StringBuilder stringBuilder = new StringBuilder(currentList);
                // The comma-prefixed form is removed first so that a non-first entry takes its
                // separator with it. Removing 101 from "101","202" finds no ,"101", then removes
                // "101", leaving ,"202", whose empty leading piece setWishGoods does not count.
                stringBuilder = new StringBuilder(stringBuilder.toString().replace(",\"" + gdno + "\"", ""));
                stringBuilder = new StringBuilder(stringBuilder.toString().replace("\"" + gdno + "\"", ""));
                currentList = stringBuilder.toString();
            }
            // Runs even when the id was not found, so every removal recomputes the wish count from
            // the stored string.
            setWishGoods(currentList);
        }
        // Set after every add or remove call with a non-empty id, including an add of an id that
        // was already present.
        setInterestState(true);
    }

    public void setInterestState(boolean state) {
        putBooleanPref("interestState", state);
    }

    public boolean isInterestState() {
        return getBooleanPref("interestState", false);
    }

    public void setLastViewedItem(String lastViewedItem) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("lastViewedItem", lastViewedItem);
        editor.apply();
    }

    public String getLastViewedItem() {
        return prefs.getString("lastViewedItem", "");
    }

    public void clearLastViewedItem() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("lastViewedItem");
        editor.apply();
    }

    public void setTrackingData(String scheduleIdx, String eventCode) {
        SharedPreferences.Editor editor = prefs.edit();

        // When both parts are empty the value is cleared to the empty string. Otherwise the parts
        // are joined with a comma, and a null part becomes the text null, so 12 with a null event
        // code stores 12,null.
        if (TextUtils.isEmpty(scheduleIdx) && TextUtils.isEmpty(eventCode)) {
            editor.putString("trackingData", "");
        } else {
            editor.putString("trackingData", scheduleIdx + "," + eventCode);
        }
        editor.commit();
    }

    public String getTrackingData() {
        return prefs.getString("trackingData", "");
    }

    public void setQpostMessageCount(int count) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("qpostMessageCount", count);
        editor.commit();
    }

    public int getQpostMessageCount() {
        return prefs.getInt("qpostMessageCount", 0);
    }

    // "0"이면 false, 그 외에는 true로 저장
    public void setQpostState(String value) {
        // A null value also counts as not "0" and stores true, because equalsIgnoreCase returns
        // false for null.
        boolean state = !"0".equalsIgnoreCase(value);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("qpostState", state);
        editor.apply();
    }

    public void setPastLiveList(String JSONString) {
        SharedPreferences.Editor editor = prefs.edit();
        // The caller's string is stored as it is; getPastLiveList expects a JSON array of
        // integers.
        editor.putString("pastLiveList", JSONString);
        editor.apply();
    }

    public ArrayList<Integer> getPastLiveList() {
        Gson gson = new Gson();
        // getRawValue returns the empty string when the key is absent. A null parse result or an
        // empty array both give a new empty list, so callers never receive null.
        ArrayList<Integer> arrayList = gson.fromJson(getRawValue("pastLiveList"), new TypeToken<ArrayList<Integer>>() {
        }.getType());

        return arrayList == null || arrayList.isEmpty() ? new ArrayList<>() : arrayList;
    }

    public void clearPastLiveList() {
        // putStringPref commits, so this clear is written synchronously.
        putStringPref("pastLiveList", "");
    }

    public void clearLiveLists() {
        // Both keys are set to the empty string, which the two list getters turn into empty lists.
        putStringPref("pastLiveList", "");
        putStringPref("liveLocalList", "");
    }

    public void setLiveLocalList(String JSONString) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("liveLocalList", JSONString);
        editor.apply();
    }

    public ArrayList<LiveShoppingData> getLiveLocalList() {
        Gson gson = new Gson();
        // Same fallback as getPastLiveList: a value that parses to null or to an empty array gives
        // a new empty list.
        ArrayList<LiveShoppingData> arrayList = gson.fromJson(getRawValue("liveLocalList"), new TypeToken<ArrayList<LiveShoppingData>>() {
        }.getType());

        return arrayList == null || arrayList.isEmpty() ? new ArrayList<>() : arrayList;
    }

    private void saveUrlSet(LinkedHashSet<String> set, String key) {
        Gson gson = new GsonBuilder().create();
        // A LinkedHashSet serializes as a JSON array in insertion order, so the most-recent-last
        // order from saveServerUrl survives a round trip.
        String urlJsonString = gson.toJson(set, new TypeToken<LinkedHashSet<String>>() {
        }.getType());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, urlJsonString);
        editor.apply();
    }

    public void setPushSettingValueRow(String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("qpost_push_yn", value);
        editor.apply();
    }

    public void setPickParticipationHistoryBannerShow() {
        // One day from the moment of the call: now + 86,400,000 ms.
        long date = System.currentTimeMillis() + (1000L * 60L * 60L * 24L);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("pick_participation_history_banner_show", date);
        editor.apply();
    }

    public long getPickParticipationHistoryBannerShow() {
        return prefs.getLong("pick_participation_history_banner_show", 0);
    }

    public void setPickGuideBannerShowToday() {
        long date = System.currentTimeMillis() + (1000L * 60L * 60L * 24L);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("pick_guide_banner_show_today", date);
        editor.apply();
    }

    public long getPickGuideBannerShowToday() {
        return prefs.getLong("pick_guide_banner_show_today", 0);
    }

    public String getQpostPushYn() {
        return prefs.getString("qpost_push_yn", "");
    }

    public void setAppPushYn(String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("app_push_yn", value);
        editor.apply();
    }

    public String getAppPushYn() {
        return prefs.getString("app_push_yn", "");
    }

    public void setNotificationAppEventSettingCloseDelay(int delayTime) {
        // delayTime counts days, as in the device-setting variant below.
        long date = System.currentTimeMillis() + (1000L * 60L * 60L * 24L * delayTime);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("notification_app_event_setting_close_delay", date);
        editor.apply();
    }

    public long getNotificationAppEventSettingCloseDelay() {
        return prefs.getLong("notification_app_event_setting_close_delay", 0);
    }

    public void setNotificationDeviceSettingCloseDelay(int delayTime) {
        long date = System.currentTimeMillis() + (1000L * 60L * 60L * 24L * delayTime);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("notification_device_setting_close_delay", date);
        editor.apply();
    }

    public long getNotificationDeviceSettingCloseDelay() {
        return prefs.getLong("notification_device_setting_close_delay", 0);
    }

    public boolean isFirstSetLanguage() {
        // Defaults to true until clearFirstSetLanguage writes false.
        return prefs.getBoolean("first_set_language", true);
    }

    public void clearFirstSetLanguage() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("first_set_language", false);
        editor.commit();
    }

    public boolean isShowPushDate() {
        return prefs.getBoolean("showPushDate", false);
    }

    public boolean getLorveTorViewType(boolean listType) {
        // The caller's argument is returned when nothing has been stored yet.
        return prefs.getBoolean("move_goods_view_type", listType);
    }

    public void setLorveTorViewType(boolean viewType) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("move_goods_view_type", viewType);
        editor.commit();
    }

    public boolean isMoveIntroShow() {
        // Defaults to true until false is stored.
        return getBooleanPref("move_is_intro_show", true);
    }

    public void setMoveIsIntroShow(boolean state) {
        putBooleanPref("move_is_intro_show", state);
    }

    public void setNorviRelTodayInfo(String create_dt) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("move_pick_today_info", create_dt);
        editor.apply();
    }

    public String getNorviRelTodayInfo() {
        return prefs.getString("move_pick_today_info", "");
    }

    public void setNeedToDeleteWishGroup(boolean state) {
        putBooleanPref("need_to_delete_wish_group", state);
    }

    public boolean isNeedToDeleteWishGroup() {
        return getBooleanPref("need_to_delete_wish_group", false);
    }

    public void setMoveLoginPickState(boolean state) {
        putBooleanPref("move_login_pick_state", state);
    }

    public boolean isMoveLoginPickState() {
        return getBooleanPref("move_login_pick_state", false);
    }

    public void setMoveLoginBestState(boolean state) {
        putBooleanPref("move_login_best_state", state);
    }

    public boolean isMoveLoginBestState() {
        return getBooleanPref("move_login_best_state", false);
    }

    public void setMoveLoginVideoState(boolean state) {
        putBooleanPref("move_login_video_state", state);
    }

    public boolean isMoveLoginVideoState() {
        return getBooleanPref("move_login_video_state", false);
    }

    public void setWebLoginState(boolean state) {
        putBooleanPref("web_login_state", state);
    }

    public boolean isWebLoginState() {
        return getBooleanPref("web_login_state", false);
    }

    public boolean isWishLoginPopupClosed() {
        return getBooleanPref("wish_login_popup_closed", false);
    }

    public void setWishLoginPopupClosed() {
        // Only ever writes true; nothing in this class writes false for this key.
        putBooleanPref("wish_login_popup_closed", true);
    }

    public void setWishUpdateCallState(boolean state) {
        putBooleanPref("wish_update_call_state", state);
    }

    public boolean isWishUpdateCallState() {
        // Returns false when the key was never written.
        return isPrefEnabled("wish_update_call_state");
    }

    public String getLauncherBadgeUrl() {
        return prefs.getString("launcherBadgeUrl", "");
    }

    public void setLauncherBadgeUrl(String scheme) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("launcherBadgeUrl", scheme);
        editor.apply();
    }

    public boolean hasLauncherBadgeUrl() {
        // True only when a non-empty badge URL is stored.
        return !TextUtils.isEmpty(getLauncherBadgeUrl());
    }

    public long getMainTooltipCloseDelay() {
        return prefs.getLong("mainTooltipCloseDelay", 0);
    }

    public void setMainTooltipCloseDelay(int delayDate) {
        // Counts hours, not days: delayDate 24 stores now + 86,400,000 ms.
        long date = System.currentTimeMillis() + (1000 * 60 * 60 * delayDate);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("mainTooltipCloseDelay", date);
        editor.apply();
    }

    public void setVideoAutoPlayState(String state) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("videoAutoPlayState", state);
        editor.apply();
    }

    public String getVideoAutoPlayState() {
        return prefs.getString("videoAutoPlayState", "");
    }

    public void setAppStartupTime() {
        // Records the plain current time, unlike the deadline setters, which add an offset.
        long currentMilliseconds = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("app_startup_time", currentMilliseconds);
        editor.apply();
    }

    public void setMinevelWithin24Hours() {
        // Stores a deadline one day after the moment this is called.
        long date = System.currentTimeMillis() + (1000L * 60L * 60L * 24L);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("minevel_is_within_24_hours_from_first_app_launched", date);
        editor.apply();
    }

    public long getAppStartupTime() {
        return prefs.getLong("app_startup_time", 0);
    }

    public long getMinevelWithin24HoursTime() {
        return prefs.getLong("minevel_is_within_24_hours_from_first_app_launched", 0);
    }

    public void setMainEventPopupAPIDelay(int delayDate) {
        // The main-event delay setters below follow the same pattern: hours converted to ms and
        // added to now, so delayDate 12 stores now + 43,200,000.
        long date = System.currentTimeMillis() + (1000 * 60 * 60 * delayDate);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("mainEventPopupAPIDelay", date);
        editor.apply();
    }

    public long getMainEventPopupAPIDelay() {
        return prefs.getLong("mainEventPopupAPIDelay", 0);
    }

    public void setMainEventPopupAPI(String popupContentData) {
        // Caches the popup content string as given; the matching getter returns the empty string
        // when nothing is cached.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mainEventPopupAPI", popupContentData);
        editor.apply();
    }

    public String getMainEventPopupAPI() {
        return prefs.getString("mainEventPopupAPI", "");
    }

    public void setMainEventPopupContentsDelay(int delayDate) {
        long date = System.currentTimeMillis() + (1000 * 60 * 60 * delayDate);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("mainEventPopupContentsDelay", date);
        editor.apply();
    }

    public void setMainEventPopupContents(String popupContentData) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mainEventPopupContents", popupContentData);
        editor.apply();
    }

    public String getMainEventPopupContents() {
        return prefs.getString("mainEventPopupContents", "");
    }

    public void setMainEventHalfPopupCloseDelay(int delayDate) {
        long date = System.currentTimeMillis() + (1000 * 60 * 60 * delayDate);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("mainEventHalfPopupCloseDelay", date);
        editor.apply();
    }

    public long getMainEventHalfPopupCloseDelay() {
        return prefs.getLong("mainEventHalfPopupCloseDelay", 0);
    }

    public void setMainEventSmallPopupCloseDelay(int delayDate) {
        long date = System.currentTimeMillis() + (1000 * 60 * 60 * delayDate);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("mainEventSmallPopupCloseDelay", date);
        editor.apply();
    }

    public long getMainEventSmallPopupCloseDelay() {
        return prefs.getLong("mainEventSmallPopupCloseDelay", 0);
    }

    public void setMainEventBigPopupCloseDelay(int delayDate) {
        long date = System.currentTimeMillis() + (1000 * 60 * 60 * delayDate);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("mainEventBigPopupCloseDelay", date);
        editor.apply();
    }

    public long getMainEventBigPopupCloseDelay() {
        return prefs.getLong("mainEventBigPopupCloseDelay", 0);
    }

    public void setMainEventNewBigPopupContents(String popupContentData) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mainEventNewBigPopupContents", popupContentData);
        editor.apply();
    }

    public String getMainEventNewBigPopupContents() {
        return prefs.getString("mainEventNewBigPopupContents", "");
    }

    public void setMainEventMoveHalfPopupCloseDelay(int delayDate) {
        long date = System.currentTimeMillis() + (1000 * 60 * 60 * delayDate);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("mainEventMoveHalfPopupCloseDelay", date);
        editor.apply();
    }

    public long getMainEventMoveHalfPopupCloseDelay() {
        return prefs.getLong("mainEventMoveHalfPopupCloseDelay", 0);
    }

    public void setMainEventNewMoveHalfPopupContents(String popupContentData) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mainEventNewMoveHalfPopupContents", popupContentData);
        editor.apply();
    }

    public String getMainEventNewMoveHalfPopupContents() {
        return prefs.getString("mainEventNewMoveHalfPopupContents", "");
    }

    public void setMainEventNewHalfPopupContents(String popupContentData) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mainEventNewHalfPopupContents", popupContentData);
        editor.apply();
    }

    public String getMainEventNewHalfPopupContents() {
        return prefs.getString("mainEventNewHalfPopupContents", "");
    }

    public void setMainEventNewSmallPopupContents(String popupContentData) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mainEventNewSmallPopupContents", popupContentData);
        editor.apply();
    }

    public String getMainEventNewSmallPopupContents() {
        return prefs.getString("mainEventNewSmallPopupContents", "");
    }

    public void setMainEventPopupSignInDelay(int delayDate) {
        long date = System.currentTimeMillis() + (1000 * 60 * 60 * delayDate);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("mainEventPopupSignInDelay", date);
        editor.apply();
    }

    public long getMainEventPopupSignInDelay() {
        return prefs.getLong("mainEventPopupSignInDelay", 0);
    }

    public void setMainEventPopupContentsDelayGuide(int delayDate) {
        long date = System.currentTimeMillis() + (1000 * 60 * 60 * delayDate);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("mainEventPopupContentsDelayGuide", date);
        editor.apply();
    }

    public long getMainEventPopupContentsDelayGuide() {
        return prefs.getLong("mainEventPopupContentsDelayGuide", 0);
    }

    public void setMainEventCoinContents(String contents) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mainEventCoinContents", contents);
        editor.apply();
    }

    public String getMainEventCoinContents() {
        return prefs.getString("mainEventCoinContents", "");
    }

    public void setMainEventTooltipContents(String contents) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mainEventTooltipContents", contents);
        editor.apply();
    }

    public String getMainEventTooltipContents() {
        return prefs.getString("mainEventTooltipContents", "");
    }

    public void setMainCoinCloseDelay(int delayHours) {
        // The parameter counts hours; 3 gives now + 10,800,000 ms.
        long date = System.currentTimeMillis() + (1000 * 60 * 60 * delayHours);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("mainCoinCloseDelay", date);
        editor.apply();
    }

    public long getMainCoinCloseDelay() {
        return prefs.getLong("mainCoinCloseDelay", 0);
    }

    public void setMainEventSigninPopupCloseVersionHome(String closeVersion) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mainEventSigninPopupCloseVersionHome", closeVersion);
        editor.apply();
    }

    public String getMainEventSigninPopupCloseVersionHome() {
        return prefs.getString("mainEventSigninPopupCloseVersionHome", "");
    }

    public void setMainEventGuestPopupCloseVersionHome(String closeVersion) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mainEventGuestPopupCloseVersionHome", closeVersion);
        editor.apply();
    }

    public String getMainEventGuestPopupCloseVersionHome() {
        return prefs.getString("mainEventGuestPopupCloseVersionHome", "");
    }

    public void setMainEventGuestPopupCloseVersionMy(String closeVersion) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mainEventGuestPopupCloseVersionMy", closeVersion);
        editor.apply();
    }

    public String getMainEventGuestPopupCloseVersionMy() {
        return prefs.getString("mainEventGuestPopupCloseVersionMy", "");
    }

    public void setMainEventContentsDataGuest(String responseData) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mainEventContentsDataGuest", responseData);
        editor.apply();
    }

    public String getMainEventContentsDataGuest() {
        return prefs.getString("mainEventContentsDataGuest", "");
    }

    public void setMainHalfEventSmallPopupCloseDelay(int delayDate) {
        long date = System.currentTimeMillis() + (1000 * 60 * 60 * delayDate);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("mainHalfEventSmallPopupCloseDelay", date);
        editor.apply();
    }

    public long getMainHalfEventSmallPopupCloseDelay() {
        return prefs.getLong("mainHalfEventSmallPopupCloseDelay", 0);
    }

    public void setMainBigEventSmallPopupCloseDelay(int delayDate) {
        long date = System.currentTimeMillis() + (1000 * 60 * 60 * delayDate);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("mainBigEventSmallPopupCloseDelay", date);
        editor.apply();
    }

    public long getMainBigEventSmallPopupCloseDelay() {
        return prefs.getLong("mainBigEventSmallPopupCloseDelay", 0);
    }

    public void setMainEventPopupBottomDelay(int delayDate) {
        long date = System.currentTimeMillis() + (1000 * 60 * 60 * delayDate);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("mainEventPopupBottomDelay", date);
        editor.apply();
    }

    public long getMainEventPopupBottomDelay() {
        return prefs.getLong("mainEventPopupBottomDelay", 0);
    }

    // region SharedPreferences Common
    public long getLongValue(String key) {
        // Returns -1 rather than 0 when the key is absent, so a stored 0 can be told apart from a
        // missing value. As with every typed getter here, a key stored with a different type makes
        // SharedPreferences throw ClassCastException.
        return prefs.getLong(key, -1L);
    }

    public long getLongOrDefault(String key, Long defaultValue) {
        // defaultValue must not be null, because it is unboxed to a long for getLong.
        return prefs.getLong(key, defaultValue);
    }

    public int getIntValue(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public String getRawValue(String key) {
        return prefs.getString(key, "");
    }

    public String getRawValueOrDefault(String key, String defaultResult) {
        return prefs.getString(key, defaultResult);
    }

    public void putIntPref(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        // commit writes synchronously; putLongPref and putBooleanPref use apply instead.
        editor.commit();
    }

    public void putLongPref(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public boolean getBooleanPref(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBooleanPref(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean isPrefEnabled(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putStringPref(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // Same body as putStringNow: both commit synchronously.
        editor.commit();
    }

    public void putStringNow(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }
    //endregion

    private LinkedHashSet<String> getServerUrlSet(int type) {
        Gson gson = new GsonBuilder().create();

        // The type selects the key: 1 for api, 2 for member, and any other value for the web list.
        // Only 0, 1 and 2 load a resource array; another type leaves systemServerUrls empty, so no
        // merge happens.
        String urlKey = "web_server_url_list";
        if (type == 1)
            urlKey = "api_server_url_list";
        else if (type == 2)
            urlKey = "member_server_url_list";

        String serverUrls = prefs.getString(urlKey, "");
        // Parses the stored JSON array in its saved order.
        LinkedHashSet<String> set = gson.fromJson(serverUrls, new TypeToken<LinkedHashSet<String>>() {
        }.getType());
        set = serverUrls == "" ? new LinkedHashSet<String>() : set;

        List<String> systemServerUrls = Collections.emptyList();

        if (type == 0)
            systemServerUrls = Arrays.asList(context.getResources().getStringArray(ServerUrlArrayIds.WAPI_SERVER_URL_LIST));
        else if (type == 1)
            systemServerUrls = Arrays.asList(context.getResources().getStringArray(ServerUrlArrayIds.API_SERVER_URL_LIST));
        else if (type == 2)
            systemServerUrls = Arrays.asList(context.getResources().getStringArray(ServerUrlArrayIds.MEMBER_SERVER_URL_LIST));

        // 저장된 목록이 system의 url list보다 적을 경우 추가해주기
        if (set.size() < systemServerUrls.size()) {
            // The merged set is returned but not saved here. Stored [A] with resource [A,B,C]: 1 <
            // 3, so B and C are appended after A, giving [A,B,C] without duplicating A. Stored
            // [X,Y,Z] with resource [A,B] comes back unchanged because 3 is not less than 2.
            set.addAll(systemServerUrls);
        }

        return set;
    }

    private void saveServerUrl(String url, int type) {
        LinkedHashSet<String> set;
        String urlKey;

        // Unknown types fall back to the web list, matching getServerUrlSet.
        if (type == 0) {
            urlKey = "web_server_url_list";
            // These getters return the resource-merged set, so saving also persists the merged
            // resource URLs.
            set = getWebServerUrls();
        } else if (type == 1) {
            urlKey = "api_server_url_list";
            set = getApiServerUrls();
        } else if (type == 2) {
            urlKey = "member_server_url_list";
            set = getMemberServerUrls();
        } else {
            urlKey = "web_server_url_list";
            set = getWebServerUrls();
        }

        set = (set == null || set.size() == 0) ? new LinkedHashSet<String>() : set;

        // Removing before adding moves an existing URL to the end, so the last element is the most
        // recently saved: adding A to [A,B,C] gives [B,C,A].
        set.remove(url);
        set.add(url);
        saveUrlSet(set, urlKey);
    }

    private HashSet removeServerUrl(String url, int type) {
        LinkedHashSet<String> set;
        String urlKey;

        if (type == 0) {
            urlKey = "web_server_url_list";
            set = getWebServerUrls();
        } else if (type == 1) {
            urlKey = "api_server_url_list";
            set = getApiServerUrls();
        } else if (type == 2) {
            urlKey = "member_server_url_list";
            set = getMemberServerUrls();
        } else {
            urlKey = "web_server_url_list";
            set = getWebServerUrls();
        }

        set = (set == null || set.size() == 0) ? new LinkedHashSet<String>() : set;

        set.remove(url);
        saveUrlSet(set, urlKey);

        // Returns a fresh read rather than the set just saved, so the merge runs again. With
        // stored [A,B,C] and resource [A,B,C], removing B saves [A,C], but the reread holds 2 < 3
        // entries and returns [A,C,B].
        return getServerUrlSet(type);
    }

    public LinkedHashSet<String> getWebServerUrls() {
        LinkedHashSet<String> set = getServerUrlSet(0);
        return set;
    }

    public void addWebServerUrl(String url) {
        saveServerUrl(url, 0);
    }

    public LinkedHashSet<String> getApiServerUrls() {
        return getServerUrlSet(1);
    }

    public void addApiServerUrl(String url) {
        saveServerUrl(url, 1);
    }

    public LinkedHashSet<String> getMemberServerUrls() {
        return getServerUrlSet(2);
    }

    public void addMemberServerUrl(String url) {
        saveServerUrl(url, 2);
    }

    public HashSet removeWebServerUrl(String url) {
        return removeServerUrl(url, 0);
    }

    public HashSet removeApiServerUrl(String url) {
        return removeServerUrl(url, 1);
    }

    public HashSet removeMemberServerUrl(String url) {
        return removeServerUrl(url, 2);
    }

    public ColorLensEntity getColorLensEntity() {
        Gson gson = new GsonBuilder().create();
        String accumulateInfoString = prefs.getString("color_lens_list", "");
        ColorLensEntity myClassArrayList = gson.fromJson(accumulateInfoString, new TypeToken<ColorLensEntity>() {
        }.getType());
        // An empty stored string gives a new default ColorLensEntity in place of the parse result.
        myClassArrayList = accumulateInfoString.equalsIgnoreCase("") ? new ColorLensEntity() : myClassArrayList;
        return myClassArrayList;
    }

    // Link of the home shortcut row's "more" item; nothing in the sources stores it yet.
    public String getShortcutMoreUrl() {
        return prefs.getString("shortcutMoreUrl", "");
    }

    // Link of the home QSpecial section's "more" title and footer; nothing in the sources stores it yet.
    public String getQspecialUrl() {
        return prefs.getString("qspecialUrl", "");
    }

    // The page number and value of the last page-view access log (the home tab writes "579").
    public void putAccessLog(String pageNo, String pageValue) {
        SharedPreferences.Editor editor = prefs.edit();
        // Both values are stored as one string joined by a comma and written with apply.
        editor.putString("accessLogPage", pageNo + "," + pageValue);
        editor.apply();
    }
}
