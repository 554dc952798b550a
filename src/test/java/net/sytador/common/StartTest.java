package net.sytador.common;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import net.sytador.common.activitys.CommIntroActivity;
import net.sytador.common.shopping.activities.ShoppingMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import shopserver.ShopServer;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start as the README's start command runs it: CommApplication, then the intro, which opens
 * the main screen once the bundled contents are installed. The servers are the debug settings'
 * test addresses, pointed at the shop's server stand-in on this machine (ShopServer).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void pointServersHere() throws Exception {
        String local = ShopServer.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("currentTestWeb", local)
                .putString("currentTestApi", local + "/api")
                .putString("currentTestMemberUrl", local)
                .putString("search_api_url", local + "/search/")
                .commit();
    }

    @Test
    public void introOpensTheMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CommApplication);
        CommIntroActivity intro = Robolectric.buildActivity(CommIntroActivity.class).setup().get();
        // The start's background threads run in real time (after another test's start, later).
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            LockSupport.parkNanos(100_000_000L);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(intro).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(ShoppingMainActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<ShoppingMainActivity> main = Robolectric.buildActivity(ShoppingMainActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The main screen's frame: its header and bottom bar are laid out and shown.
        assertTrue(main.get().findViewById(R.id.headerView).isShown());
        assertTrue(main.get().findViewById(R.id.bottomView).isShown());
    }
}
