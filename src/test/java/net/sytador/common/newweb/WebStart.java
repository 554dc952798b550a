package net.sytador.common.newweb;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import net.sytador.common.R;
import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.data.preference.DebugPreferences;
import net.sytador.common.data.preference.LoginPreferences;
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
        // Each test has a new Application, while the app's preference singletons would keep the
        // first test's: they are cleared, so the settings below are the ones the app reads.
        for (Class<?> type : new Class<?>[]{DebugPreferences.class, AppPreferences.class, LoginPreferences.class}) {
            try {
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        base = ShopServer.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("currentTestWeb", base)
                .putString("currentTestApi", base + "/api")
                .putString("currentTestMemberUrl", base)
                .commit();
        CommIntroActivity intro = Robolectric.buildActivity(CommIntroActivity.class).setup().get();
        idle(5);
        ShoppingMainActivity main = Robolectric.buildActivity(ShoppingMainActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().get();
        idle(3);
        return main;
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
