package net.sytador.common.newweb;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;

import net.sytador.common.R;
import net.sytador.common.data.preference.DebugPreferences;
import net.sytador.common.activitys.CommIntroActivity;
import net.sytador.common.shopping.activities.ShoppingMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The web screens' tests start as the app does: the shop's server stand-in on this machine (the
 * debug settings' test addresses point at it), the intro, then the main screen it opens.
 */
public final class WebStart {
    public static String base;

    private WebStart() {
    }

    public static ShoppingMainActivity mainScreen() {
        // The app's debug settings object outlives a test's Application (as on a device it outlives
        // an activity); a web test starts it anew on its own Application, whose preference watcher
        // then sees the address changes the developer screens make.
        try {
            Field instance = DebugPreferences.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        base = ShopServer.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("currentTestWeb", base)
                .putString("currentTestApi", base + "/api")
                .putString("currentTestMemberUrl", base)
                .putString("search_api_url", base + "/searchlist/")
                .commit();
        DebugPreferences settings = DebugPreferences.getInstance(app);
        settings.setCurrentTestWeb(base);
        settings.setCurrentTestApi(base + "/api");
        settings.setCurrentTestMemberUrl(base);
        CommIntroActivity intro = Robolectric.buildActivity(CommIntroActivity.class).setup().get();
        idle(5);
        ShoppingMainActivity main = Robolectric.buildActivity(ShoppingMainActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().get();
        idle(3);
        return main;
    }

    /** A debug setting without a setter of its own, written where DebugPreferences reads it. */
    public static void debugSetting(String key, String value) {
        try {
            Field prefs = DebugPreferences.class.getDeclaredField("prefs");
            prefs.setAccessible(true);
            ((SharedPreferences) prefs.get(DebugPreferences.getInstance(RuntimeEnvironment.getApplication())))
                    .edit().putString(key, value).commit();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the activity that `from` started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + ", started: " + next);
        }
        T opened = Robolectric.buildActivity(type, next).setup().get();
        idle(2);
        return opened;
    }

    public static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webview);
    }

    public static String lastUrl(Activity activity) {
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    public static void idle(int seconds) {
        for (int i = 0; i < seconds * 5; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
