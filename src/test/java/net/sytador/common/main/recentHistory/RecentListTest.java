package net.sytador.common.main.recentHistory;



import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RecentHistoryItemBinding2;

import com.google.gson.Gson;

import net.sytador.common.MemberRun;
import net.sytador.common.R;
import net.sytador.common.data.models.recent.RecentHistoryItemInfoEntity;
import net.sytador.common.main.viewmodel.RecentHistoryViewModel;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.views.RecentHeaderView;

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
 * row) a row's delete button, or the header's delete all, takes the goods off the list.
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
        MemberRun run = openRecentScreen();
        RecyclerView list = run.current.findViewById(R.id.listView);
        shownRow(list, "Wool scarf").removeButton.performClick();
        // the delete reaches the device's database off the main thread, then the list is read again
        for (int waited = 0; waited < 30 && shown(list).size() != 1; waited++) run.idle(1);
        assertEquals(Arrays.asList("Linen shirt"), shown(list));
    }

    @Test
    public void theHeadersDeleteAllEmptiesTheRecentScreen() throws Exception {
        MemberRun run = openRecentScreen();
        RecyclerView list = run.current.findViewById(R.id.listView);
        RecentHeaderView header = MemberRun.first(run.current.getWindow().getDecorView(), RecentHeaderView.class);
        header.binding.checkBox.performClick();
        header.binding.descText.performClick();
        run.idle(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the screen hides the list and shows its empty state
        View empty = run.current.findViewById(R.id.root_layout);
        for (int waited = 0; waited < 30 && list.getVisibility() != View.GONE; waited++) run.idle(1);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /** Two goods viewed as a guest, then my page's Recently viewed row: the recent screen lists the server's names. */
    private static MemberRun openRecentScreen() throws Exception {
        MemberRun run = MemberRun.start();
        RecentHistoryViewModel viewed = new ViewModelProvider((ShoppingMainActivity) run.current).get(RecentHistoryViewModel.class);
        for (String code : new String[] {"1001", "1003"}) {
            viewed.setItemInfo(new Gson().fromJson("{\"code\":\"" + code + "\",\"type\":\"G\",\"product_list\":\"\",\"page_name\":\"\",\"enc_cps_info\":\"\","
                    + "\"dt\":\"N\",\"url\":\"\",\"sku_mapping_cnt\":0,\"pr_sticker_img_link\":\"\"}", RecentHistoryItemInfoEntity.class), "N");
        }
        run.tapMyPageRow("TodaysView");
        assertTrue(run.follow());
        assertTrue(run.current instanceof RecentHistoryActivity);
        RecyclerView list = run.current.findViewById(R.id.listView);
        for (int waited = 0; waited < 30 && shown(list).size() != 2; waited++) run.idle(1);
        // last viewed first, the server's names for the device's viewed goods
        assertEquals(Arrays.asList("Wool scarf", "Linen shirt"), shown(list));
        return run;
    }

    /** The goods names the list's rows show (laid out tall enough for all rows), none while it is hidden. */
    private static List<String> shown(RecyclerView list) {
        List<String> out = new ArrayList<>();
        if (list.getVisibility() != View.VISIBLE) return out;
        list.measure(View.MeasureSpec.makeMeasureSpec(822, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 822, 3000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            ViewDataBinding row = holder == null ? null : DataBindingUtil.getBinding(holder.itemView);
            if (row instanceof RecentHistoryItemBinding2) out.add(((RecentHistoryItemBinding2) row).nameText.getText().toString());
        }
        return out;
    }

    private static RecentHistoryItemBinding2 shownRow(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            ViewDataBinding row = holder == null ? null : DataBindingUtil.getBinding(holder.itemView);
            if (row instanceof RecentHistoryItemBinding2 && name.contentEquals(((RecentHistoryItemBinding2) row).nameText.getText())) return (RecentHistoryItemBinding2) row;
        }
        return null;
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
