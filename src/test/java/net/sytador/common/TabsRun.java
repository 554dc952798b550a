package net.sytador.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.sytador.common.activitys.CommIntroActivity;
import net.sytador.common.data.preference.DebugPreferences;
import net.sytador.common.data.preference.LoginPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tab screens' tests run from the app's start on the shop's server stand-in: the intro opens the
 * main screen, a tap there opens the screen under test, whose texts are read as shown.
 */
public final class TabsRun {

    private TabsRun() {
    }

    /**
     * Starts the stand-in and points the servers at it, the search-list service too; also a jobrun hook
     * (-Djobrun.server=net.sytador.common.TabsRun#server), which sets no search-list address itself.
     */
    public static String server() {
        String local = ShopServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // the login settings singleton outlives a test's Application: hold this run's before the screens keep it
        LoginPreferences.resetInstance(app);
        // a test on a plain Application (DebugPreferencesTest) may have made the debug settings singleton on its own files: the
        // services are rebuilt from it when the settings below change currentTestApi
        DebugPreferences.getInstance(app).setCurrentTestApi(local + "/api");
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("currentTestWeb", local).putString("currentTestApi", local + "/api")
                .putString("currentTestMemberUrl", local).putString("search_api_url", local + "/search/").commit();
        return local;
    }

    /** Points the servers at the stand-in and runs the intro to the main screen. */
    public static Activity startMain() {
        server();
        Activity intro = Robolectric.buildActivity(CommIntroActivity.class).setup().get();
        idle(5);
        return follow(intro);
    }

    /** Opens the activity that [from] started last. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from, next);
        Activity opened = Robolectric.buildActivity(loadClass(next), next).setup().get();
        idle(5);
        return opened;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> loadClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the background threads (server calls, contents) run in real time while the main looper idles. */
    public static void idle(int seconds) {
        for (int i = 0; i < seconds * 5; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** The texts shown in the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Taps the shown view that holds [text] (or its nearest clickable parent). */
    public static void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the shown view under [root] that holds [text] (or its nearest clickable parent). */
    public static void tapText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no text " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle(3);
    }

    /** The first shown view under [v] that holds [text], or null. */
    public static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
