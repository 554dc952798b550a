/*
 * Keeps two private SharedPreferences files, named after the package with "_location" and
 * "_location_cache" suffixes. One holds settings and the current address and geometry; the other
 * holds cached geocoding results that can be cleared as a group. The instance is a process-wide
 * singleton, but getInstance rebinds both static preference fields from the given Context on every
 * call. getInstance must therefore run before any instance method, because otherwise the fields
 * are still null. Every write uses commit, so it is written synchronously before the method
 * returns.
 */
package net.sytador.qlibrary.location;

import android.content.Context;
import android.content.SharedPreferences;

public class LocationPreferenceManager {
    /**
     * Key for a boolean flag read and written through getBoolean and putBoolean.
     */
    public static final String POSITION_DEBUG_MODE = "position_debug_mode";

    /**
     * Key for the last resolved address text.
     */
    public static final String CURRENT_ADDRESS_STRING = "current_address";
    /**
     * Key for the last geometry, stored as "latitude/longitude".
     */
    public static final String CURRENT_GEOMETRY_STRING = "current_geometry";

    private static LocationPreferenceManager ourInstance = new LocationPreferenceManager();
    private static SharedPreferences _pref = null;
    private static SharedPreferences _cachePref = null;

    public static LocationPreferenceManager getInstance(Context context) {
        _pref = context.getSharedPreferences(context.getPackageName() + "_location", Context.MODE_PRIVATE);
        _cachePref = context.getSharedPreferences(context.getPackageName() + "_location_cache", Context.MODE_PRIVATE);
        return ourInstance;
    }

    private LocationPreferenceManager() {
    }

    /**
     * Removes every cached entry and leaves the main preference file untouched.
     */
    public void clearCache() {
        SharedPreferences.Editor editor = _cachePref.edit();
        editor.clear();
        editor.commit();
    }


    public boolean getBoolean(String key, boolean defValue) {
        return _pref.getBoolean(key, defValue);
    }

    public String getCacheString(String key, String defValue) {
        return _cachePref.getString(key, defValue);
    }

    public String getString(String key, String defValue) {
        return _pref.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = _pref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putCacheString(String key, String value) {
        SharedPreferences.Editor editor = _cachePref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = _pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Deletes a single cache entry by key; an absent key leaves the file unchanged.
     */
    public void removeCache(String key) {
        SharedPreferences.Editor editor = _cachePref.edit();
        editor.remove(key);
        editor.commit();
    }
}
