package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import app.util2.PageType;

import net.sytador.qlibrary.Log.LoggerKt;
import net.sytador.qlibrary.utils.UriHelper;

public class ReferrerDataManager {

    private static volatile ReferrerDataManager instance;

    private Context context;

    private SharedPreferences preferences;

    private final String tag = "RefererDataManager";

    private final String dataKey = "data_key";

    /**
     * Uses the package name directly as the preference file name, unlike the managers here that go
     * through AppPreferences.toPrefsName.
     */
    private ReferrerDataManager(Context context){
        this.context = context;
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    private String readData(){
        synchronized (ReferrerDataManager.class) {
            String data = preferences.getString(dataKey, "");
            LoggerKt.getInstance().logWithoutReport(false, true, 3, tag, "RefererDataManager", "getData('" + data + "')");
            return data;
        }
    }

    public static ReferrerDataManager getInstance(Context context){
        if(instance == null){
            synchronized (ReferrerDataManager.class) {
                if(instance == null){
                    instance = new ReferrerDataManager(context);
                }
            }
        }
        return instance;
    }

    private void dispatch(PageType type, String url){
        // Types not listed leave the stored value unchanged; navigateTo passes "" as url, so WEB
        // then saves "" and HOME passes an empty action value to UriHelper.
        switch(type){
            case CATEGORY:
                saveData(context.getString(2131886217) + "://category");
                break;
            case BESTSELLER:
                saveData(context.getString(2131886217) + "://bestseller");
                break;
            case TODAYSSALE:
                saveData(context.getString(2131886217) + "://todayssale");
                break;
            case HOME: {
                UriHelper builder = new UriHelper(context.getString(2131886217) + "://home?");
                builder.addParameter("action", url, true);
                saveData(builder.getUri().toString());
                break;
            }
            case QBOX:
                saveData(context.getString(2131886217) + "://qbox");
                break;
            case WEB:
                saveData(url);
                break;
            case SEARCHCATEGORY:
            case SEARCHTOTAL:
            case SEARCHGROUP:
            case SEARCHIMAGE:
            case FLIERITEMLIST:
                saveUrl(url);
                break;
        }
    }

    private void saveData(String data){
        LoggerKt.getInstance().logWithoutReport(false, true, 3, tag, "RefererDataManager", "putData('"+data+"')");
        synchronized (ReferrerDataManager.class) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(dataKey, data);
            editor.commit();
        }
    }

    private String replaceScheme(String data){
        // Replaces every occurrence in the string, not only a leading one.
        return data.replace("shopapp://", context.getResources().getString(2131886217) + "://");
    }

    public String getData2(){
        return readData();
    }

    /**
     * Public entry point that dispatch also uses for the search and flier types.
     */
    public void saveUrl(String url) {
        saveData(replaceScheme(url));
    }

    public void navigateTo(PageType path) {
        dispatch(path, "");
    }

    public void navigateToWithValue(PageType path, String url){
        dispatch(path, url);
    }
}
