package net.sytador.common.shopping.wish.presentation;

import net.sytador.common.MemberRun;
import net.sytador.common.shopping.activities.ShoppingMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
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
public class WishListActivityTest {

    @Test
    public void aGoodsWishedOnTheMainScreenShowsOnTheWishList() throws Exception {
        MemberRun run = MemberRun.start();
        ShoppingMainActivity main = (ShoppingMainActivity) run.current;
        // a goods' wish button as a guest: kept on the device once the server gave its CPS info
        main.wishViewModel.toggleGoodsWish(main, false, "1002", "", "", false);
        run.idle(3);

        run.tapBottom(1);
        assertTrue(run.current instanceof WishListActivity);
        // the goods tab's rows come from the server's answer for the device's wishes (the catalog's name)
        WishGoodsViewModel goods = new ViewModelProvider((WishListActivity) run.current).get(WishGoodsViewModel.class);
        List<String> titles = new ArrayList<>();
        for (RecyclerItems<?> row : goods.getDisplayItems().getValue()) {
            if (row.getItem() instanceof WishGoods) titles.add(((WishGoods) row.getItem()).getTitle());
        }
        assertEquals(Arrays.asList("Denim jacket"), titles);
    }
}
