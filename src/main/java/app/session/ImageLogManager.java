/*
 * Keeps a short list of time-stamped image log entries in SharedPreferences as one string joined
 * with "@@". Construction loads the stored string, filters and trims it through ImageLogList, and
 * writes the result straight back, so expired entries leave storage as soon as a manager is
 * created. Reads and writes of the preference take the class lock, the same lock used by
 * getInstance and resetInstance. getInstance builds one shared manager with double-checked locking
 * on a volatile field, while resetInstance replaces it with a freshly loaded one.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import net.sytador.common.data.preference.AppPreferences;

public class ImageLogManager {
    private static volatile ImageLogManager instance;

    private SharedPreferences preferences;

    private final String logKey = "image_log_key";

    private ImageLogList log;

    /**
     * Public, so managers can also be created outside the singleton; each one loads and rewrites
     * the same key.
     */
    public ImageLogManager(Context context) {
        this.preferences = context.getSharedPreferences(AppPreferences.toPrefsName(context.getPackageName()), Context.MODE_PRIVATE);
        this.log = new ImageLogList(readLog());
        saveLog();
    }

    private String readLog(){
        synchronized (ImageLogManager.class) {
            return preferences.getString(logKey, "");
        }
    }

    public static ImageLogManager getInstance(Context context){
        if(instance == null){
            synchronized (ImageLogManager.class) {
                if(instance == null){
                    instance = new ImageLogManager(context);
                }
            }
        }
        return instance;
    }

    public static ImageLogManager resetInstance(Context context){
        synchronized (ImageLogManager.class) {
            instance = new ImageLogManager(context);
        }
        return instance;
    }

    private void saveLog() {

        synchronized (ImageLogManager.class){
            String logLine = "";
            Iterator<String> iterator = log.iterator();
            while(iterator.hasNext()){
                logLine += iterator.next() + "@@";
            }

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(logKey, logLine);
            // commit stores the value synchronously, before the lock is released.
            editor.commit();
        }
    }

    /**
     * Empties the in-memory list before taking the lock, then stores an empty string, which loads
     * back as an empty list.
     */
    public void clearLog() {
        log.clear();
        synchronized (ImageLogManager.class) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(logKey, "");
            editor.commit();
        }
    }

    // Holds at most ten entries; entries older than seven days are dropped on load.
    class ImageLogList extends ArrayList<String> {
        private final int maxSize = 10;
        /**
         * Seven days in milliseconds, 604,800,000.
         */
        private final long ttl = TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS);

        public ImageLogList(String log) {
            super();
            if(!TextUtils.isEmpty(log)){
                String[] entries = log.split("@@");
                for(String entry: entries){
                    if(isRecent(entry))
                        addEntry(entry);
                }
            }
        }

        // Entries start with a millisecond timestamp followed by a comma.
        private boolean isRecent(String entry) {
            try {
                String[] parts = entry.split(",");
                long timestamp = Long.parseLong(parts[0]);
                // The comparison is strict, so an entry stamped exactly ttl ago counts as expired;
                // a non-numeric prefix fails parsing and the catch drops the entry.
                return System.currentTimeMillis() - ttl < timestamp;
            } catch(Exception e){
                return false;
            }
        }

        /**
         * Index-based adds go through insertAt, which trims from the end of the list rather than
         * the front.
         */
        @Override
        public void add(int index, String entry) {
            insertAt(index, entry);
        }

        public void insertAt(int index, String entry){
            // When the list is full, the entry at index 9 is dropped first.
            if(size() >= maxSize)
                remove(maxSize - 1);
            super.add(index, entry);
        }

        // Entries are appended, so a full list drops its oldest entry, the first. Loading 11
        // recent entries therefore keeps the last ten.
        public boolean addEntry(String entry){
            if(size() >= maxSize)
                remove(0);
            return super.add(entry);
        }

        @Override
        public boolean add(String entry){
            return addEntry(entry);
        }
    }
}
