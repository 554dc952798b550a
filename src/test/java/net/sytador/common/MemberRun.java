package net.sytador.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.main.menu.BehaviorType;
import app.main.menu.RegItem;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.sytador.common.activitys.CommIntroActivity;
import net.sytador.common.mymain.MyMainAdapter;
import net.sytador.qlibrary.web.QooJsBridge;
import net.sytador.qlibrary.web.QooJsBridgeExcListenerImpl;
import net.sytador.qlibrary.web.QooWebBaseActivity;

import org.robolectric.Robolectric;


import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
    /** The server stand-in's address. */
    public String server;

    /** Starts the server stand-in, the intro and the main screen it opens. */
    public static MemberRun start() throws Exception {
        String local = TabsRun.server();
        MemberRun run = new MemberRun();
        run.server = local;
        run.current = Robolectric.buildActivity(CommIntroActivity.class).setup().get();
        run.idle(5);
        run.follow();
        return run;
    }

    /**
     * Logs in as the web login page does: posts the member's id and password to the server's login
     * route and hands the key it issues to the app's page bridge (saveLoginKeyValue); returns the key.
     * On a web screen (the login page) that is the page's own bridge, else one on a plain listener.
     */
    public String login(String id, String password) throws Exception {
        JsonObject answer = loginAnswer(server, id, password);
        String key = answer.get("key_value").getAsString();
        WebView page = current instanceof QooWebBaseActivity ? first(current.getWindow().getDecorView(), WebView.class) : null;
        Object own = page == null ? null : shadowOf(page).getJavascriptInterface("sytador");
        QooJsBridge bridge = own instanceof QooJsBridge ? (QooJsBridge) own : new QooJsBridge();
        if (own != bridge) bridge.setExecuteListener(new QooJsBridgeExcListenerImpl(current, null, null, null, null, null,
                QooJsBridgeExcListenerImpl.ViewType.Activity, null, null, null, null, null, null, null));
        bridge.saveLoginKeyValue(key, true, answer.get("login_info").getAsString());
        idle(1);
        return key;
    }

    /** The key the server's login route issues for the member, or null when it refuses. */
    public static String issueKey(String server, String id, String password) throws Exception {
        JsonObject answer = loginAnswer(server, id, password);
        return answer == null ? null : answer.get("key_value").getAsString();
    }

    private static JsonObject loginAnswer(String server, String id, String password) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(server + "/mobile/login").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("id=" + id + "&pw=" + password).getBytes(StandardCharsets.UTF_8));
        if (post.getResponseCode() != 200) return null;
        return JsonParser.parseString(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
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

    /** Taps the bottom bar's My button, then my page's menu row named [menuName] (its contents' menuName). */
    public void tapMyPageRow(String menuName) throws Exception {
        tapBottom(4);
        idle(1);
        RecyclerView menu = current.findViewById(app.R.id.headerListRecyclerView);
        List<BehaviorType> rows = ((MyMainAdapter) menu.getAdapter()).getCurrentList();
        int row = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof RegItem && menuName.equals(((RegItem) rows.get(i)).getMain().getMenuName())) row = i;
        }
        menu.scrollToPosition(row);
        idle(1);
        clickable(menu.findViewHolderForAdapterPosition(row).itemView).performClick();
        idle(2);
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
