package net.sytador.common;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import net.sytador.common.activitys.CommIntroActivity;
import net.sytador.common.move.data.models.MoveDataEntity;
import net.sytador.common.shopping.activities.ShoppingMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import constants.FilterConstants;
import dao.MoveDao;
import shopserver.Catalog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
        TabsRun.server();
    }

    @Test
    public void introOpensTheMainScreen() throws Exception {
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

        // The tabs, as the bundled top menu names them.
        View root = main.get().getWindow().getDecorView();
        TabLayout tabs = MemberRun.first(root, TabLayout.class);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.title_text)).getText().toString());
        }
        assertEquals(Arrays.asList("Home", "Best Seller", "Time Sale", "Daily Deal", "Mega Sale", "Beauty",
                "VelraVex", "WelteNor", "Event"), titles);

        // The best seller tab lists the server's best seller first: the catalog's most sold good.
        tabs.getTabAt(titles.indexOf("Best Seller")).select();
        String bestSeller = Catalog.INSTANCE.bestSellers(null).get(0).getName();
        assertTrue(waitFor(() -> texts(root).contains(bestSeller)));
        // The bottom bar stays shown on the best seller tab and back on the home tab.
        assertTrue(main.get().findViewById(R.id.bottomView).isShown());
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(main.get().findViewById(R.id.bottomView).isShown());
    }

    /** A home-screen shortcut (here the cart's) into the running app opens the main screen and leaves no intro under it. */
    @Test
    public void shortcutIntoTheRunningAppClosesTheIntro() {
        boolean was = CommApplication.initialized;
        CommApplication.initialized = true;
        try {
            Intent shortcut = new Intent(RuntimeEnvironment.getApplication(), CommIntroActivity.class)
                    .setAction(Intent.ACTION_MAIN)
                    .putExtra(FilterConstants.TAB_TARGET, "cart");
            CommIntroActivity intro = Robolectric.buildActivity(CommIntroActivity.class, shortcut).create().get();
            Intent next = shadowOf(intro).getNextStartedActivity();
            assertEquals(ShoppingMainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(intro.isFinishing());
        } finally {
            CommApplication.initialized = was;
        }
    }

    @Test
    public void introClearsTheMoveCache() throws Exception {
        MoveDao cache = ((CommApplication) RuntimeEnvironment.getApplication()).cacheManager;
        offMain(() -> { cache.insert(new MoveDataEntity(7, "stale")); return null; });
        Robolectric.buildActivity(CommIntroActivity.class).setup();
        // The start clears the cache on a background thread: Room refuses the main thread.
        for (int i = 0; i < 50 && offMain(() -> cache.findByKey(7).blockingGet()) != null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertNull(offMain(() -> cache.findByKey(7).blockingGet()));
    }

    /** Runs the work on a thread of its own and returns its result. */
    private static <T> T offMain(Callable<T> work) throws Exception {
        ExecutorService thread = Executors.newSingleThreadExecutor();
        try {
            return thread.submit(work).get();
        } finally {
            thread.shutdown();
        }
    }

    /** Runs the main looper until the condition holds (the server answers on other threads), at most 10 s. */
    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return condition.getAsBoolean();
    }

    /** The texts of the text views shown under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
