/*
 * Wraps several SharedPreferences files that record installed content state: local and server
 * version per content, file checksums, local directory names, the last server version check time,
 * plus general flags and strings. One shared instance lives in a static field; getInstance creates
 * it once with unsuffixed file names, and newInstance replaces it with one whose file names may
 * carry a country suffix. Writes use apply, so they reach disk asynchronously but are visible at
 * once to reads through the same preferences.
 */
package net.sytador.qlibrary.contents;

import android.content.Context;
import android.content.SharedPreferences;

public class ContentsPreferenceManager {

    public static final String BOOL_INSTALLED_CONTENTS_TO_DB = "bool_installed_contents_to_db";


    public static final String STRING_INSTALLED_CONTENTS_INFO_JSON = "installed_contents_info_json";
    public static final String STRING_CONTENTS_FILE_NAMES = "string_contents_file_names";
    public static final String BOOL_INSTALLED_CONTENTS_FILES = "installed_contents_files";
    public static final String STRING_INSTALLED_CONTENTS_NATION = "installed_contents_nation";

    private SharedPreferences pref;

    /**
     * Its name never takes a country suffix, so the installed nation stored here is the same for
     * every instance.
     */
    private SharedPreferences originPref;

    private SharedPreferences localVersionPref;
    private SharedPreferences serverVersionPref;
    private SharedPreferences fileCheckSumPref;
    private SharedPreferences localContentsDirNamePref;
    private SharedPreferences versionSyncTimePref;

    private static ContentsPreferenceManager ourInstance;

    private ContentsPreferenceManager(Context appContext) {
        // Passing "sg" yields the unsuffixed names, so this instance reads the same files as
        // newInstance with "sg".
        pref = getSharedPreferences(appContext, getSharedPreferencesName(appContext.getPackageName() + "_contents_manager", "sg"));
        originPref = getSharedPreferences(appContext, appContext.getPackageName() + "_contents_manager");
        localVersionPref = getSharedPreferences(appContext, ContentsManagerConfiguration.LOCAL_CONTENTS_VERSION);
        serverVersionPref = getSharedPreferences(appContext, ContentsManagerConfiguration.SERVER_CONTETNS_VERSION);
        fileCheckSumPref = getSharedPreferences(appContext, ContentsManagerConfiguration.CONTENTS_FILE_CHECKSUM);
        localContentsDirNamePref = getSharedPreferences(appContext, ContentsManagerConfiguration.LOCAL_CONTENTS_DIR_NAME);
        versionSyncTimePref = getSharedPreferences(appContext, ContentsManagerConfiguration.SERVER_VERSION_CHECK_TIME);
    }

    private ContentsPreferenceManager(Context appContext, String countryCode) {
        pref = getSharedPreferences(appContext, getSharedPreferencesName(appContext.getPackageName() + "_contents_manager", countryCode));
        originPref = getSharedPreferences(appContext, appContext.getPackageName() + "_contents_manager");
        localVersionPref = getSharedPreferences(appContext, getSharedPreferencesName(ContentsManagerConfiguration.LOCAL_CONTENTS_VERSION, countryCode));
        serverVersionPref = getSharedPreferences(appContext, getSharedPreferencesName(ContentsManagerConfiguration.SERVER_CONTETNS_VERSION, countryCode));
        fileCheckSumPref = getSharedPreferences(appContext, getSharedPreferencesName(ContentsManagerConfiguration.CONTENTS_FILE_CHECKSUM, countryCode));
        localContentsDirNamePref = getSharedPreferences(appContext, getSharedPreferencesName(ContentsManagerConfiguration.LOCAL_CONTENTS_DIR_NAME, countryCode));
        versionSyncTimePref = getSharedPreferences(appContext, getSharedPreferencesName(ContentsManagerConfiguration.SERVER_VERSION_CHECK_TIME, countryCode));
    }

    private SharedPreferences getSharedPreferences(Context appContext, String name) {
        return appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The comparison ignores case but the suffix keeps the caller's case: "SG", "jp" or "M18" give
     * the bare name, while "KR" turns "local_contents_version" into "local_contents_version_KR".
     * countryCode must not be null, since toLowerCase would throw a NullPointerException.
     */
    private String getSharedPreferencesName(String prefKey, String countryCode) {
        if ("sg".equals(countryCode.toLowerCase())
                || "jp".equals(countryCode.toLowerCase())
                || "m18".equals(countryCode.toLowerCase())) {
            return prefKey;
        } else {
            return prefKey + "_" + countryCode;
        }
    }

    /**
     * Creates an instance only when none exists; otherwise returns the current one, including one
     * set by newInstance, and the context passed is not used.
     */
    public static ContentsPreferenceManager getInstance(Context appContext) {
        if (ourInstance == null) {
            ourInstance = new ContentsPreferenceManager(appContext);
        }
        return ourInstance;
    }

    /**
     * Always replaces the shared instance, so later getInstance calls use these country-specific
     * files too.
     */
    public static ContentsPreferenceManager newInstance(Context appContext, String countrycode) {
        ourInstance = new ContentsPreferenceManager(appContext, countrycode);
        return ourInstance;
    }

    /**
     * Clears local versions and checksums but keeps server versions and directory names.
     */
    public void clearContentsVersion() {
        clearLocalContentsVersion();
        fileCheckSumPref.edit().clear().apply();
    }

    public void clearLocalContentDir() {
        localContentsDirNamePref.edit().clear().apply();
    }

    public void clearLocalContentsVersion() {
        localVersionPref.edit().clear().apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return pref.getBoolean(key, defValue);
    }

    public String getLocalContentsDirName(String contentsKey) {
        // With nothing stored, the content key itself is returned as the directory name.
        return localContentsDirNamePref.getString(contentsKey, contentsKey);
    }

    public String getLocalContentsVersion(String contentsKey) {
        // "0" when nothing is stored, so a content never installed reads as version "0".
        return localVersionPref.getString(contentsKey, "0");
    }

    public String getServerContentsVersion(String contentsKey) {
        return serverVersionPref.getString(contentsKey, "0");
    }

    public long getServerVersionSyncTime() {
        // 0 when never set; passed to ContentsUtils.checkSyncTime, this makes the first check
        // always due.
        return versionSyncTimePref.getLong(ContentsManagerConfiguration.SERVER_VERSION_CHECK_TIME, 0);
    }

    public String getString(String key, String defValue) {
        // The installed nation goes to originPref and every other key to the country-specific
        // pref; putString splits the same way.
        if (STRING_INSTALLED_CONTENTS_NATION.equals(key)) {
            return originPref.getString(key, defValue);
        }

        return pref.getString(key, defValue);
    }

    public boolean hasLocalContentDirName(String contentsKey) {
        return localContentsDirNamePref.contains(contentsKey);
    }

    public void putBoolean(String key, boolean isContainsDB) {
        SharedPreferences.Editor e = pref.edit();
        e.putBoolean(key, isContainsDB);
        e.apply();
    }

    public void putString(String key, String versionInfo) {
        if (STRING_INSTALLED_CONTENTS_NATION.equals(key)) {
            SharedPreferences.Editor e = originPref.edit();
            e.putString(key, versionInfo);
            e.apply();
        } else {
            SharedPreferences.Editor e = pref.edit();
            e.putString(key, versionInfo);
            e.apply();
        }
    }

    public void setLocalContentsDirName(String contentsKey, String localDirName) {
        SharedPreferences.Editor e = localContentsDirNamePref.edit();
        e.putString(contentsKey, localDirName);
        e.apply();
    }

    public void setLocalContentsVersion(String contentsKey, String version) {
        SharedPreferences.Editor e = localVersionPref.edit();
        e.putString(contentsKey, version);
        e.apply();
    }

    public void setServerContentsVersion(String contentsKey, String version) {
        SharedPreferences.Editor e = serverVersionPref.edit();
        e.putString(contentsKey, version);
        e.apply();
    }

    public void setServerVersionSyncTime(long serverVersionSyncTime) {
        SharedPreferences.Editor e = versionSyncTimePref.edit();
        e.putLong(ContentsManagerConfiguration.SERVER_VERSION_CHECK_TIME, serverVersionSyncTime);
        e.apply();
    }
}
