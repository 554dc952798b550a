package net.sytador.common.shopping.move.sellershop;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MoveHomeBinding;
import net.sytador.common.MemberRun;
import net.sytador.common.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import shopserver.Catalog;
import shopserver.Shop;
import shopserver.Sort;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The seller shop from the start, on the shop's server stand-in: Move, down the home to the shops row, its
 * "more" (the selected shop's link) opens the seller shop, which shows the shop the server names and, on
 * its home tab, the shop's best seller (a tall window: the shop's header leaves the pager room for a row).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MoveSellerShopTest {

    @Test
    public void shopRowOpensTheSellerShop() throws Exception {
        MemberRun run = MemberRun.start();
        run.tapBottom(3);
        View screen = run.current.getWindow().getDecorView();
        MoveHomeBinding shops = null;
        for (int i = 0; i < 60 && shops == null; i++) {
            shops = shopRow(screen);
            if (shops == null) {
                RecyclerView list = homeList(screen);
                if (list != null) list.scrollBy(0, 300);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
        }
        assertNotNull("shop row", shops);
        shops.titleView.performClick();
        run.idle(3);
        run.follow();
        assertTrue(String.valueOf(run.current), run.current instanceof MoveSellerShopActivity);

        // The shop's header names the shop; its home tab lists its best seller.
        Shop first = Catalog.INSTANCE.all().getShops().get(0);
        String best = Catalog.INSTANCE.sort(Catalog.INSTANCE.filter(Catalog.INSTANCE.getGoods(), null, null, null, null,
                first.getId()), Sort.POPULAR).get(0).getName();
        View shop = run.current.getWindow().getDecorView();
        for (int i = 0; i < 200 && !(StartTest.texts(shop).contains(first.getName()) && StartTest.texts(shop).contains(best)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(StartTest.texts(shop).toString(), StartTest.texts(shop).contains(first.getName()));
        assertTrue(StartTest.texts(shop).toString(), StartTest.texts(shop).contains(best));
    }

    /** The shops row's binding, once the home list has laid it out. */
    private static MoveHomeBinding shopRow(View view) {
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding instanceof MoveHomeBinding) return (MoveHomeBinding) binding;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MoveHomeBinding found = shopRow(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The tallest vertical list on screen: the move home's. */
    private static RecyclerView homeList(View view) {
        RecyclerView best = null;
        if (view instanceof RecyclerView && ((RecyclerView) view).getLayoutManager() != null
                && ((RecyclerView) view).getLayoutManager().canScrollVertically()) best = (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = homeList(((ViewGroup) view).getChildAt(i));
                if (found != null && (best == null || found.getHeight() > best.getHeight())) best = found;
            }
        }
        return best;
    }
}
