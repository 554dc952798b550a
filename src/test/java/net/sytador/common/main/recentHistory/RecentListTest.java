package net.sytador.common.main.recentHistory;



import androidx.lifecycle.ViewModelProvider;


import com.google.gson.Gson;

import net.sytador.common.MemberRun;
import net.sytador.common.data.models.recent.RecentHistoryItemInfoEntity;
import net.sytador.common.main.viewmodel.RecentHistoryViewModel;
import net.sytador.common.shopping.activities.ShoppingMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sytador.common.domain.models.recent.RecentHistoryItemViewObject;
import net.sytador.common.data.models.recent.RecentHistoryViewType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Recently viewed goods from the start: a goods page reports the viewed item (the page bridge's
 * notifyTodaysViewDataChanged hands it to the screen's RecentHistoryViewModel), the bottom bar's
 * recent sheet lists it from the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class RecentListTest {

    @Test
    public void aViewedGoodsIsListedInTheRecentSheet() throws Exception {
        MemberRun run = MemberRun.start();
        ShoppingMainActivity main = (ShoppingMainActivity) run.current;
        RecentHistoryViewModel recent = new ViewModelProvider(main).get(RecentHistoryViewModel.class); // the main screen's own (made at its start)
        recent.setItemInfo(new Gson().fromJson("{\"code\":\"1003\",\"type\":\"G\",\"product_list\":\"\",\"page_name\":\"\",\"enc_cps_info\":\"\","
                + "\"dt\":\"N\",\"url\":\"\",\"sku_mapping_cnt\":0,\"pr_sticker_img_link\":\"\"}", RecentHistoryItemInfoEntity.class), "N");

        run.tapBottom(2);
        for (int waited = 0; waited < 30 && titles(recent).isEmpty(); waited++) run.idle(1);
        // the sheet's list: the server's answer for the device's viewed items (the catalog's name)
        assertEquals(Arrays.asList("Wool scarf"), titles(recent));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static List<String> titles(RecentHistoryViewModel recent) {
        List<String> out = new ArrayList<>();
        if (recent.getTodaysList().getValue() == null) return out;
        for (RecentHistoryItemViewObject item : recent.getTodaysList().getValue().getRecentGoodsItemList()) {
            if (item.getViewType() == RecentHistoryViewType.ITEM) out.add(item.getTitle());
        }
        return out;
    }
}
