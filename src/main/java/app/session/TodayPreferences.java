/*
 * Keeps recently viewed item identifiers, a cached thumbnail and two fetch flags in
 * SharedPreferences. recordToday moves an id to the end of a JSON array stored under one key,
 * rewriting the whole array each time. The thumbnail url and its adult flag are saved together,
 * and setThumbnailUrl resets the flag to "N". getInstance creates the shared object on first use
 * and keeps its first Context, while createInstance always replaces it; list writes use commit,
 * flag and thumbnail writes use apply.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import logging.Logger;

import java.util.ArrayList;

import net.sytador.common.data.preference.AppPreferences;

import org.json.JSONArray;
import org.json.JSONException;

public class TodayPreferences {

    private static TodayPreferences instance;

    private SharedPreferences preferences;

    private final String todaysKey = "todaysArrayJson";

    private final String thumbnailUrlKey = "thumbnailImageUrl";

    private final String thumbnailAdultKey = "thumbnailIsAdultProduct";

    private final String fetchRecentKey = "shouldFetchRecent";
    private final String fetchInterestKey = "shouldFetchInterest";

    private TodayPreferences(Context context) {
        this.preferences = context.getSharedPreferences(AppPreferences.toPrefsName(context.getPackageName()), Context.MODE_PRIVATE);
    }

    public static TodayPreferences getInstance(Context context){
        if(instance == null)
            instance = new TodayPreferences(context);
        return instance;
    }

    /**
     * Returns an empty list when nothing is stored; a malformed array is logged and yields only
     * the entries read before the failure.
     */
    private ArrayList readTodaysList(){
        String json = preferences.getString(todaysKey, null);
        ArrayList<String> recents = new ArrayList<String>();
        if(json != null){
            try {
                JSONArray arr = new JSONArray(json);
                for(int i = 0; i < arr.length(); i++){
                    recents.add((String)arr.get(i));
                }
            } catch (JSONException e) {
                Logger.d(e);
            }
        }
        return recents;
    }

    public static TodayPreferences createInstance(Context context){
        instance = new TodayPreferences(context);
        return instance;
    }

    // Moves the entry to the end of the stored list, keeping at most 99 entries.
    private void addToToday(String entry) {

        if(entry == null || entry.equals("undefined")){
            return;
        }

        ArrayList<String> recents = readTodaysList();

        // Removing first moves a repeated id to the end instead of storing it twice. With 99
        // stored ids and a new one, the size reaches 100 and the oldest, at index 0, is dropped.
        recents.remove(entry);
        recents.add(entry);

        if(recents.size() > 99){
            recents.remove(0);
        }

        JSONArray arr = new JSONArray();
        for(String recent: recents){
            arr.put(recent);
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(todaysKey, arr.toString());
        editor.commit();

    }

    public void recordToday(String id) {
        addToToday(id);
    }

    /**
     * Returns false when the flag was never set.
     */
    public Boolean getShouldFetchInterest(){
        return preferences.getBoolean(fetchInterestKey, false);
    }

    public Boolean getShouldFetchRecent(){
        return preferences.getBoolean(fetchRecentKey, false);
    }

    public String getThumbnailUrl(){
        return preferences.getString(thumbnailUrlKey, "");
    }

    /**
     * Defaults to "N" when no thumbnail was saved.
     */
    public String getThumbnailAdult(){
        return preferences.getString(thumbnailAdultKey, "N");
    }

    public void setShouldFetchInterest(Boolean fetch){
        SharedPreferences.Editor editor = preferences.edit();
        // The literal matches fetchInterestKey, so getShouldFetchInterest reads this value.
        editor.putBoolean("shouldFetchInterest", fetch);
        editor.apply();
    }

    public void setShouldFetchRecent(Boolean fetch){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("shouldFetchRecent", fetch);
        editor.apply();
    }

    public void saveThumbnail(String url, String flag) {
        // A null or empty url leaves the stored thumbnail unchanged; a url containing the fixed
        // image path is stored as "none" with flag "N" instead of itself.
        if(!TextUtils.isEmpty(url)) {
            if(url.contains("gd.image-shopapp.example/li/728/640/5139640728.g_300-w-st_g.jpg"))
                setThumbnailUrl("none");
            else {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(thumbnailUrlKey, url);
                editor.putString(thumbnailAdultKey, flag);
                editor.apply();
            }
        }
    }

    public void saveItemList(String json) {
        SharedPreferences.Editor editor = preferences.edit();
        // Stored as given under its own key and committed synchronously.
        editor.putString("todaysItemNewListJson", json);
        editor.commit();
    }

    public void setThumbnailUrl(String url){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(thumbnailUrlKey, url);
        editor.putString(thumbnailAdultKey, "N");
        editor.apply();
    }
}
