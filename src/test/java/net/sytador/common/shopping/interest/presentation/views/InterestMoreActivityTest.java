package net.sytador.common.shopping.interest.presentation.views;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.interest.InterestSectionViewHolder;

import net.sytador.common.R;
import net.sytador.common.StartTest;
import net.sytador.common.TabsRun;
import net.sytador.common.main.MenuPagerAdapter;
import net.sytador.common.main.home.HomeFragment;
import net.sytador.common.shopping.activities.ShoppingMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import shopserver.Catalog;
import shopserver.Goods;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertTrue;

/**
 * Interests from the start, on the shop's server stand-in: goods a guest wished come back, once the
 * home is pulled to refresh and scrolled, as the home's interest section (the server's answer for the
 * device's interest goods); its "more" opens the interest screen with the goods the server
 * recommends for each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class InterestMoreActivityTest {

    @Test
    public void wishedGoodsShowAsInterestsAndTheirMoreListsTheServersRecommendations() throws Exception {
        ShoppingMainActivity main = (ShoppingMainActivity) TabsRun.startMain();
        Goods wished = Catalog.INSTANCE.goods("1002");
        main.wishViewModel.toggleGoodsWish(main, false, wished.getId(), "", "", false);
        TabsRun.idle(2);
        try {
            showsTheInterest(main, wished);
        } finally {
            // the device's wish list (WishListCache) outlives the test's Application: the wish is taken back
            main.wishViewModel.toggleGoodsWish(main, true, wished.getId(), "", "", false);
            TabsRun.idle(2);
        }
    }

    private static void showsTheInterest(ShoppingMainActivity main, Goods wished) throws Exception {
        HomeFragment home = (HomeFragment) ((MenuPagerAdapter) ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter()).getFragment2(0);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.getBinding().swipeRefreshLayout)).onRefresh();
        TabsRun.idle(2);
        RecyclerView list = home.getBinding().recyclerDeal;
        // the list's scrolling asks for the sections near the screen, the interests among them
        int row = -1;
        for (int i = 0; i < 20 && row < 0; i++) {
            list.scrollBy(0, i % 2 == 0 ? 60 : -40);
            TabsRun.idle(1);
            row = home.getHomeAdapter().findPositionByViewType(18);
        }
        assertTrue("no interest section", row >= 0);
        list.scrollToPosition(row);
        TabsRun.idle(1);
        InterestSectionViewHolder section = (InterestSectionViewHolder) list.findViewHolderForAdapterPosition(row);
        // the strip's goods: the server's answer for the device's interest goods (their price)
        String price = String.format("%,d", wished.getSalePrice());
        List<String> strip = StartTest.texts(section.itemView);
        assertTrue(strip.toString(), strip.stream().anyMatch(t -> t.contains(price)));

        section.getBinding().moreText.performClick();
        TabsRun.idle(2);
        Activity more = TabsRun.follow(main);
        assertTrue(more instanceof InterestMoreActivity);
        String recommended = Catalog.INSTANCE.bestSellers(wished.getCategoryId()).stream()
                .filter(g -> !g.getId().equals(wished.getId())).findFirst().get().getName();
        // the interest goods' rows and their recommendations, seen while the list scrolls (its search header takes most of the screen)
        RecyclerView rows = more.findViewById(R.id.recycler_view);
        Set<String> shown = new HashSet<>(StartTest.texts(more.getWindow().getDecorView()));
        for (int i = 0; i < 20 && !(shown.contains(wished.getName()) && shown.contains(recommended)); i++) {
            rows.scrollBy(0, 150);
            TabsRun.idle(1);
            shown.addAll(StartTest.texts(more.getWindow().getDecorView()));
        }
        assertTrue(shown + " rows " + rows.getAdapter().getItemCount() + " height " + rows.getHeight(), shown.contains(wished.getName()) && shown.contains(recommended));
    }
}
