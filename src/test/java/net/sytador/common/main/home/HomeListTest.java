package net.sytador.common.main.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import net.sytador.common.ComposeTexts;
import net.sytador.common.MemberRun;
import net.sytador.common.R;
import net.sytador.common.StartTest;
import net.sytador.common.TabsRun;
import net.sytador.common.main.MenuPagerAdapter;
import net.sytador.common.newweb.ShoppingWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.Catalog;
import shopserver.Goods;
import shopserver.Sort;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home list from the start, on the shop's server stand-in: scrolling down loads its sections
 * (time sale, best sellers, deals) from the server's answers; a pull to refresh drops them and
 * asks the server again. The "Top" a scrolled list shows takes it back to its first row.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {

    /** The first time-sale good, the most sold good (the best seller carousel), the biggest discount (daily deal). */
    private static final List<String> SECTIONS = Arrays.asList(
            Catalog.INSTANCE.timeSaleGoods(LocalDateTime.now().toString()).get(0).getName(),
            Catalog.INSTANCE.bestSellers(null).get(0).getName(),
            Catalog.INSTANCE.sort(Catalog.INSTANCE.getGoods().stream().filter(g -> g.getDiscountRate() > 0)
                    .collect(Collectors.toList()), Sort.DISCOUNT).get(0).getName());

    @Test
    public void scrollingShowsTheServersSections() {
        HomeFragment home = startHome();
        // the beauty ranking's first card on top opens that goods' page (its goods tap, which the main screen takes up)
        ComposeTexts.tap(home.getView(), best("Beauty").getName());
        TabsRun.idle(1);
        Intent page = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertTrue(page != null && ShoppingWebActivity.class.getName().equals(page.getComponent().getClassName())
                && page.getStringExtra("url").endsWith("goodscode=" + best("Beauty").getId()));
        // the banner row's "more" (shown above four banners) opens the banner list
        MemberRun.clickable((View) home.getView().findViewById(R.id.autoViewPager).getParent()).performClick();
        TabsRun.idle(1);
        assertTrue(MemberRun.withText(home.requireActivity().getWindow().getDecorView(), "Banner list") != null);
        assertTrue(scrollThrough(home).containsAll(SECTIONS));
    }

    @Test
    public void pullToRefreshReloadsTheSections() throws Exception {
        HomeFragment home = startHome();
        assertTrue(scrollThrough(home).containsAll(SECTIONS));

        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.getBinding().swipeRefreshLayout)).onRefresh();
        TabsRun.idle(2);
        assertFalse(rowTypes(home).contains(5));
        assertTrue(scrollThrough(home).containsAll(SECTIONS));
    }

    /**
     * The cosmetics (19) and fashion (22) trend rows show the server's best sellers of their category: the
     * cosmetics cells with their prices, the fashion cells with their names.
     */
    @Test
    public void theTrendRowsShowTheirCategorysBestSellers() {
        HomeFragment home = startHome();
        RecyclerView list = home.getBinding().recyclerDeal;
        String beauty = String.format("%,d", best("Beauty").getSalePrice()), fashion = best("Fashion").getName();
        Set<String> cosmetics = new HashSet<>(), trend = new HashSet<>();
        for (int i = 0; i < 40 && !(contains(cosmetics, beauty) && contains(trend, fashion)); i++) {
            list.scrollBy(0, 400);
            TabsRun.idle(1);
            for (int c = 0; c < list.getChildCount(); c++) {
                RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(c));
                if (row.getItemViewType() == 19) cosmetics.addAll(StartTest.texts(row.itemView));
                if (row.getItemViewType() == 22) trend.addAll(StartTest.texts(row.itemView));
            }
        }
        assertTrue(cosmetics + " / " + beauty, contains(cosmetics, beauty));
        assertTrue(trend + " / " + fashion, contains(trend, fashion));
    }

    /** The "Top" the scrolled home list shows takes the list back to its first row and goes. */
    @Test
    public void topButtonTakesTheListBackToItsFirstRow() {
        HomeFragment home = startHome();
        RecyclerView list = home.getBinding().recyclerDeal;
        list.scrollBy(0, 3000);
        TabsRun.idle(3);
        View top = home.requireActivity().findViewById(R.id.fragment_top_up_layout);
        assertEquals(View.VISIBLE, top.getVisibility());
        top.performClick();
        TabsRun.idle(3);
        assertEquals(0, list.computeVerticalScrollOffset());
        assertEquals(0, list.getChildAdapterPosition(list.getChildAt(0)));
        assertEquals(View.GONE, top.getVisibility());
    }

    private static Goods best(String category) {
        String id = Catalog.INSTANCE.all().getCategories().stream().filter(c -> c.getName().equals(category)).findFirst().get().getId();
        return Catalog.INSTANCE.bestSellers(id).get(0);
    }

    private static boolean contains(Set<String> texts, String part) {
        return texts.stream().anyMatch(t -> t.contains(part));
    }

    private static HomeFragment startHome() {
        Activity main = TabsRun.startMain();
        return (HomeFragment) ((MenuPagerAdapter) ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter()).getFragment2(0);
    }

    /** Scrolls the home list down until every section's text was shown; the texts seen on the way. */
    private static Set<String> scrollThrough(HomeFragment home) {
        RecyclerView list = home.getBinding().recyclerDeal;
        Set<String> shown = new HashSet<>(StartTest.texts(home.getView()));
        for (int i = 0; i < 30 && !shown.containsAll(SECTIONS); i++) {
            list.scrollBy(0, 500);
            TabsRun.idle(1);
            shown.addAll(StartTest.texts(home.getView()));
        }
        return shown;
    }

    private static Set<Integer> rowTypes(HomeFragment home) {
        Set<Integer> types = new HashSet<>();
        for (int i = 0; i < home.getHomeAdapter().getItemCount(); i++) types.add(home.getHomeAdapter().getItemViewType(i));
        return types;
    }
}
