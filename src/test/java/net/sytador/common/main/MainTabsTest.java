package net.sytador.common.main;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.sytador.common.MemberRun;
import net.sytador.common.R;
import net.sytador.common.StartTest;
import net.sytador.common.TabsRun;
import net.sytador.common.activitys.CommIntroActivity;
import net.sytador.common.shopping.activities.ShoppingMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import shopserver.Catalog;
import shopserver.Goods;
import shopserver.Sort;
import shopserver.routes.HomeRoutes;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's tabs from the start (intro, then the main screen), on the shop's server
 * stand-in: a tap on a tab shows, in that tab's own page, a goods name the server computed. A phone's
 * screen: on Robolectric's default one the Mega Sale page's filter row fills its list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class MainTabsTest {

    @Before
    public void pointServersHere() {
        TabsRun.server();
    }

    @Test
    public void dailyDealTabShowsTheServersDeals() throws Exception {
        List<Goods> discounted = Catalog.INSTANCE.getGoods().stream()
                .filter(g -> g.getDiscountRate() > 0).collect(Collectors.toList());
        assertTrue(tabShows("Daily Deal", discounted.get(0).getName()));
    }

    @Test
    public void megaSaleTabShowsTheBiggestDiscountFirst() throws Exception {
        assertTrue(tabShows("Mega Sale", megaSaleFirst(null)));
    }

    @Test
    public void velraVexTabShowsTheBeautyBestSeller() throws Exception {
        assertTrue(tabShows("VelraVex", Catalog.INSTANCE.bestSellers(categoryNamed("Beauty")).get(0).getName()));
    }

    @Test
    public void beautyTabShowsTheBeautyGroupsGoods() throws Exception {
        assertTrue(tabShows("Beauty", Catalog.INSTANCE.bestSellers(categoryNamed("Beauty")).get(0).getName()));
    }

    @Test
    public void welteNorTabShowsTheServersBestSellers() throws Exception {
        assertTrue(tabShows("WelteNor", Catalog.INSTANCE.bestSellers(null).get(0).getName()));
    }

    @Test
    public void megaSaleFilterNarrowsTheListToThePickedCategory() throws Exception {
        String top = megaSaleFirst(null), food = megaSaleFirst("Food");
        View page = openTab("Mega Sale", top);
        assertNotNull(page);
        // The section header's shown "Filter", tapped once, opens the filter popup once the server's filter items
        // are there; a category touched there, at the popup's "Food" row (not the category row's), narrows the list:
        // the popup lies over the goods list, so the touch reaches the row, not the goods under it.
        tap(TabsRun.find(page, "Filter"));
        View apply = null;
        for (int i = 0; i < 100 && (apply = TabsRun.find(page.getRootView(), "Apply")) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertNotNull(apply);
        View popup = apply;
        while (MemberRun.withText(popup, "Food") == null) popup = (View) popup.getParent();
        touch(MemberRun.withText(popup, "Food"));
        tap(apply);
        assertNarrowed(page, top, food);
    }

    @Test
    public void bestSellerCategoryPickIsCheckedAndNarrowsTheList() throws Exception {
        String top = Catalog.INSTANCE.bestSellers(null).get(0).getName();
        String food = Catalog.INSTANCE.bestSellers(categoryNamed("Food")).get(0).getName();
        View page = openTab("Best Seller", top);
        assertNotNull(page);
        // The category row's check box: the server's answer for the pick draws it checked and bold.
        tap(MemberRun.withText(page, "Food"));
        assertNarrowed(page, top, food);
        CheckBox pick = (CheckBox) MemberRun.withText(page, "Food");
        assertTrue(pick.isChecked());
        assertEquals(Typeface.BOLD, pick.getTypeface().getStyle());
    }

    @Test
    public void megaSaleCategoryRowNarrowsTheList() throws Exception {
        String top = megaSaleFirst(null), food = megaSaleFirst("Food");
        View page = openTab("Mega Sale", top);
        assertNotNull(page);
        tap(MemberRun.withText(page, "Food"));
        assertNarrowed(page, top, food);
    }

    @Test
    public void timeSaleCategoryPickIsCheckedAndNarrowsTheList() throws Exception {
        List<Goods> sale = HomeRoutes.INSTANCE.timeSaleGoods();
        View page = openTab("Time Sale", sale.get(0).getName());
        assertNotNull(page);
        // The category row the server's first page carries: a pick is drawn checked, the list holds its goods alone.
        tap(MemberRun.withText(page, "Food"));
        String food = categoryNamed("Food");
        assertNarrowed(page, sale.get(0).getName(), sale.stream().filter(g -> g.getCategoryId().equals(food)).findFirst().get().getName());
        for (Goods g : sale) assertEquals(g.getName(), g.getCategoryId().equals(food), StartTest.texts(page).contains(g.getName()));
        assertTrue(((CheckBox) MemberRun.withText(page, "Food")).isChecked());
    }

    /** The name of the Mega Sale's biggest discount, within the category so named when given. */
    private static String megaSaleFirst(String category) {
        List<Goods> discounted = Catalog.INSTANCE.getGoods().stream().filter(g -> g.getDiscountRate() > 0
                && (category == null || g.getCategoryId().equals(categoryNamed(category)))).collect(Collectors.toList());
        return Catalog.INSTANCE.sort(discounted, Sort.DISCOUNT).get(0).getName();
    }

    /** Waits until the page shows [food] and no longer [top], then checks it. */
    private static void assertNarrowed(View page, String top, String food) throws InterruptedException {
        for (int i = 0; i < 300 && (StartTest.texts(page).contains(top) || !StartTest.texts(page).contains(food)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertFalse(StartTest.texts(page).contains(top));
        assertTrue(StartTest.texts(page).contains(food));
    }

    /** Clicks the view, or its nearest clickable parent, and lets the main looper run. */
    private static void tap(View view) {
        assertNotNull(view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Touches the middle of the view on the screen, as a finger does, and lets the main looper run. */
    private static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String categoryNamed(String name) {
        return Catalog.INSTANCE.all().getCategories().stream().filter(c -> name.equals(c.getName())).findFirst().get().getId();
    }

    /** Starts the app, taps the tab titled so, and waits for the text in that tab's page. */
    private static boolean tabShows(String title, String text) throws Exception {
        return openTab(title, text) != null;
    }

    /** The page of the tab titled so once it shows the text, else null. */
    private static View openTab(String title, String text) throws Exception {
        CommIntroActivity intro = Robolectric.buildActivity(CommIntroActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            LockSupport.parkNanos(100_000_000L);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(intro).getNextStartedActivity();
        }
        assertNotNull(next);
        ShoppingMainActivity main = Robolectric.buildActivity(ShoppingMainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        TabLayout tabs = MemberRun.first(main.getWindow().getDecorView(), TabLayout.class);
        int index = -1;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView label = tabs.getTabAt(i).getCustomView().findViewById(R.id.title_text);
            if (title.contentEquals(label.getText())) index = i;
        }
        assertTrue(index >= 0);
        ((View) tabs.getTabAt(index).view).performClick();
        MenuPagerAdapter pages = (MenuPagerAdapter) ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter();
        View page = pages.getFragment2(index).getView();
        assertNotNull(page);
        for (int i = 0; i < 300 && !StartTest.texts(page).contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            if (pages.getFragment2(index).getView() != null) page = pages.getFragment2(index).getView();
        }
        return StartTest.texts(page).contains(text) ? page : null;
    }
}
