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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The member screens' tests run from the start as the app does: the servers point at the shop's
 * server stand-in, the intro opens the main screen, and taps open the next screens.
 */
public final class MemberRun {
    public Activity current;

    /** Starts the server stand-in, the intro and the main screen it opens. */
    public static MemberRun start() throws Exception {
        String local = ShopServer.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("currentTestWeb", local).putString("currentTestApi", local + "/api")
                .putString("currentTestMemberUrl", local).commit();
        MemberRun run = new MemberRun();
        run.current = Robolectric.buildActivity(CommIntroActivity.class).setup().get();
        run.idle(5);
        run.follow();
        return run;
    }

    /** Opens the activity the current one started; false when it started none. */
    public boolean follow() throws Exception {
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return false;
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        current = Robolectric.buildActivity(type, next).setup().get();
        idle(5);
        return true;
    }

    /** Taps the bottom bar's button at [index] (0 home, 1 wish, 2 recent, 3 move, 4 my page) and follows. */
    public void tapBottom(int index) throws Exception {
        ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) current.findViewById(R.id.bottomView)).getChildAt(0)).getChildAt(1);
        View tab = row.getChildAt(index);
        if (tab instanceof ViewGroup && !tab.isClickable()) tab = ((ViewGroup) tab).getChildAt(0);
        tab.performClick();
        idle(3);
        follow();
    }

    /** The first view under [view] showing [text], or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view under [view] (itself included) with a click listener, or null. */
    public static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view of [type] under [view], or null. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** The texts shown under [view]. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
