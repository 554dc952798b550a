package net.sytador.common.main.recentHistory;



import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RecentHistoryItemBinding2;
import app.main.menu.BehaviorType;
import app.main.menu.RegItem;

import com.google.gson.Gson;

import net.sytador.common.MemberRun;
import net.sytador.common.R;
import net.sytador.common.mymain.MyMainAdapter;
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
 * recent sheet lists it from the server's answer; on the recent screen (my page's Recently viewed
 * row) a row's delete button takes it off the list.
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

    @Test
    public void aRecentGoodsDeletedOnTheRecentScreenIsGone() throws Exception {
        MemberRun run = MemberRun.start();
        ShoppingMainActivity main = (ShoppingMainActivity) run.current;
        RecentHistoryViewModel viewed = new ViewModelProvider(main).get(RecentHistoryViewModel.class);
        for (String code : new String[] {"1001", "1003"}) {
            viewed.setItemInfo(new Gson().fromJson("{\"code\":\"" + code + "\",\"type\":\"G\",\"product_list\":\"\",\"page_name\":\"\",\"enc_cps_info\":\"\","
                    + "\"dt\":\"N\",\"url\":\"\",\"sku_mapping_cnt\":0,\"pr_sticker_img_link\":\"\"}", RecentHistoryItemInfoEntity.class), "N");
        }
        run.tapBottom(4);
        RecyclerView menu = run.current.findViewById(app.R.id.headerListRecyclerView);
        List<BehaviorType> rows = ((MyMainAdapter) menu.getAdapter()).getCurrentList();
        int recentRow = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof RegItem && "TodaysView".equals(((RegItem) rows.get(i)).getMain().getMenuName())) recentRow = i;
        }
        menu.scrollToPosition(recentRow);
        run.idle(1);
        MemberRun.clickable(menu.findViewHolderForAdapterPosition(recentRow).itemView).performClick();
        run.idle(2);
        assertTrue(run.follow());
        assertTrue(run.current instanceof RecentHistoryActivity);

        RecyclerView list = run.current.findViewById(R.id.listView);
        // last viewed first, the server's names for the device's viewed goods
        assertEquals(Arrays.asList("Wool scarf", "Linen shirt"), awaitShown(run, list, 2));
        run.idle(3); // any other load the screen started lands before the delete
        row(run, list, "Wool scarf").removeButton.performClick();
        // the delete reaches the device's database off the main thread, then the list is read again
        assertEquals(Arrays.asList("Linen shirt"), awaitShown(run, list, 1));
    }

    /** The names shown once the list holds [count] goods, waiting up to 30 s for the database and the server. */
    private static List<String> awaitShown(MemberRun run, RecyclerView list, int count) throws InterruptedException {
        List<String> names = shown(run, list);
        for (int waited = 0; waited < 30 && names.size() != count; waited++) {
            run.idle(1);
            names = shown(run, list);
        }
        return names;
    }

    /** The goods names the list's rows show, scrolled through. */
    private static List<String> shown(MemberRun run, RecyclerView list) throws InterruptedException {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecentHistoryItemBinding2 row = rowAt(run, list, i);
            if (row != null) out.add(row.nameText.getText().toString());
        }
        return out;
    }

    private static RecentHistoryItemBinding2 row(MemberRun run, RecyclerView list, String name) throws InterruptedException {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecentHistoryItemBinding2 row = rowAt(run, list, i);
            if (row != null && name.contentEquals(row.nameText.getText())) return row;
        }
        return null;
    }

    private static RecentHistoryItemBinding2 rowAt(MemberRun run, RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        run.idle(1);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        ViewDataBinding row = holder == null ? null : DataBindingUtil.getBinding(holder.itemView);
        return row instanceof RecentHistoryItemBinding2 ? (RecentHistoryItemBinding2) row : null;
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
