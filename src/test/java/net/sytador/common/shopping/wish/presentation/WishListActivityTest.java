package net.sytador.common.shopping.wish.presentation;

import net.sytador.common.MemberRun;
import net.sytador.common.shopping.activities.ShoppingMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.WishButtonBinding;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Arrays;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;

import net.sytador.common.domain.models.RecyclerItems;
import net.sytador.common.domain.models.wish.WishGoods;
import net.sytador.common.shopping.wish.presentation.goods.WishGoodsViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wish list from the start: a goods wished on the main screen shows on the list the bottom bar opens. */
@RunWith(RobolectricTestRunner.class)
// a tall screen: the wish list's search header (HeaderView) lays out ~550dp of filter rows
@Config(qualifiers = "w411dp-h1600dp-xhdpi")
public class WishListActivityTest {

    @Test
    public void goodsWishedOnTheMainScreenShowOnTheWishListAndTheirWishButtonTakesThemOff() throws Exception {
        MemberRun run = MemberRun.start();
        ShoppingMainActivity main = (ShoppingMainActivity) run.current;
        // a goods' wish button as a guest: kept on the device once the server gave its CPS info
        main.wishViewModel.toggleGoodsWish(main, false, "1002", "", "", false);
        run.idle(2);
        main.wishViewModel.toggleGoodsWish(main, false, "1004", "", "", false);
        run.idle(2);

        run.tapBottom(1);
        assertTrue(run.current instanceof WishListActivity);
        // the goods tab's rows come from the server's answer for the device's wishes (the catalog's names)
        WishGoodsViewModel goods = new ViewModelProvider((WishListActivity) run.current).get(WishGoodsViewModel.class);
        assertEquals(new HashSet<>(Arrays.asList("Denim jacket", "Running shoes")), new HashSet<>(titles(goods)));

        View root = run.current.getWindow().getDecorView();
        WishButtonBinding row = rowOf(root, "Denim jacket");
        row.wishButton.performClick();
        run.idle(2);
        // pulled to refresh (SwipeRefreshLayout calls its listener as a pull does)
        SwipeRefreshLayout refresh = MemberRun.first(root, SwipeRefreshLayout.class);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        run.idle(3);
        assertEquals(Arrays.asList("Running shoes"), titles(goods));
    }

    private static List<String> titles(WishGoodsViewModel goods) {
        List<String> titles = new ArrayList<>();
        for (RecyclerItems<?> row : goods.getDisplayItems().getValue()) {
            if (row.getItem() instanceof WishGoods) titles.add(((WishGoods) row.getItem()).getTitle());
        }
        return titles;
    }

    /** The bound goods row under [view] showing [title], or null. */
    private static WishButtonBinding rowOf(View view, String title) {
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding instanceof WishButtonBinding && title.contentEquals(((WishButtonBinding) binding).nameText.getText())) {
            return (WishButtonBinding) binding;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WishButtonBinding found = rowOf(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }
}
