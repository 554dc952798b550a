package net.sytador.common.shopping.move.sellershop;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.databinding.CategoryIconBinding;
import app.databinding.MoveHomeBinding;
import app.move.filter3.SellerShopAdapter;
import net.sytador.common.R;
import net.sytador.common.ComposeTexts;
import net.sytador.common.MemberRun;
import net.sytador.common.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Catalog;
import shopserver.Coupon;
import shopserver.Goods;
import shopserver.Shop;
import shopserver.Sort;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The seller shop from the start, on the shop's server stand-in: Move, down the home to the shops row, its
 * "more" (the selected shop's link) opens the seller shop, which shows the shop the server names and, on
 * its home tab, the shop's best seller (a tall window: the shop's header leaves the pager room for a row); its
 * "All items" tab, the shop's goods in the order the server sorts them; its coupon row, the shop's coupons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MoveSellerShopTest {

    @Test
    public void shopRowOpensTheSellerShop() throws Exception {
        MemberRun run = openShop(MemberRun.start());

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

    /**
     * The "All items" tab lists the shop's goods in the server's order (newest first), and the list header's sort
     * title opens the sort popup, whose "lowest price" row has the server send the cheapest first.
     */
    @Test
    public void allItemsTabListsTheShopsGoodsAndSortsThem() throws Exception {
        MemberRun run = openShop(MemberRun.start());
        View screen = run.current.getWindow().getDecorView();
        Shop first = Catalog.INSTANCE.all().getShops().get(0);
        List<Goods> goods = Catalog.INSTANCE.filter(Catalog.INSTANCE.getGoods(), null, null, null, null, first.getId());
        String newest = Catalog.INSTANCE.sort(goods, Sort.NEW).get(0).getName();
        String cheapest = Catalog.INSTANCE.sort(goods, Sort.LOW_PRICE).get(0).getName();

        View tab = null;
        for (int i = 0; i < 200 && tab == null; i++) {
            tab = MemberRun.withText(screen, "All items");
            idle();
        }
        assertNotNull("All items tab", tab);
        ((View) tab.getParent()).performClick();
        RecyclerView page = null;
        for (int i = 0; i < 200 && (page == null || !StartTest.texts(page).contains(newest)); i++) {
            page = allItems(screen);
            idle();
        }
        assertNotNull("All items page", page);
        assertTrue(StartTest.texts(page).toString(), StartTest.texts(page).contains(newest));

        CategoryIconBinding header = null;
        for (int i = 0; i < page.getChildCount() && header == null; i++) {
            ViewDataBinding row = DataBindingUtil.getBinding(page.getChildAt(i));
            if (row instanceof CategoryIconBinding) header = (CategoryIconBinding) row;
        }
        assertNotNull("list header", header);
        header.labelText.performClick();
        String lowest = run.current.getString(R.string.move_sort_lowest_price);
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            row = MemberRun.withText(screen, lowest);
            idle();
        }
        assertNotNull("sort popup", row);
        MemberRun.clickable(row.getParent() instanceof View && !row.hasOnClickListeners() ? (View) row.getParent() : row).performClick();
        for (int i = 0; i < 200 && !firstGoods(page, goods, cheapest); i++) idle();
        assertTrue(StartTest.texts(page).toString(), firstGoods(page, goods, cheapest));
    }

    /**
     * A member's shop home shows the shop's coupon row (the server's running coupon of that shop); its tap has the
     * server list the shop's coupons, which the coupon dialog shows.
     */
    @Test
    public void couponRowListsTheShopsCoupons() throws Exception {
        MemberRun run = MemberRun.start();
        run.login("member", "member-pass");
        openShop(run);
        View screen = run.current.getWindow().getDecorView();
        String shopId = Catalog.INSTANCE.all().getShops().get(0).getId();
        String today = LocalDate.now().toString();
        Coupon coupon = null;
        for (Coupon c : Catalog.INSTANCE.all().getCoupons()) {
            if (coupon == null && shopId.equals(c.getShopId()) && c.getEndDate().compareTo(today) >= 0) coupon = c;
        }
        assertNotNull("a running coupon of the shop", coupon);
        String value = coupon.getDiscountRate() > 0 ? coupon.getDiscountRate() + "%" : Catalog.INSTANCE.priceText(coupon.getDiscount());
        for (int i = 0; i < 200 && !ComposeTexts.texts(screen).contains(value); i++) idle();
        assertTrue(ComposeTexts.texts(screen).toString(), ComposeTexts.tap(screen, value));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 200 && !shown.contains(coupon.getName()); i++) {
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) shown = ComposeTexts.texts(dialog.getWindow().getDecorView());
        }
        assertTrue(shown.toString(), shown.contains(coupon.getName()));
    }

    /** Whether the first of [goods] that [page] shows is named [name]. */
    private static boolean firstGoods(RecyclerView page, List<Goods> goods, String name) {
        for (String text : StartTest.texts(page)) {
            for (Goods g : goods) if (g.getName().equals(text)) return text.equals(name);
        }
        return false;
    }

    /** Runs the main looper 200 ms on (the popup slides in) while the server answers. */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Thread.sleep(100);
    }

    /** The "All items" page's list, once the pager has built it. */
    private static RecyclerView allItems(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof SellerShopAdapter) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = allItems(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** From the start: Move, down the home to the shops row, its "more" opens the seller shop. */
    private static MemberRun openShop(MemberRun run) throws Exception {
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
        return run;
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
