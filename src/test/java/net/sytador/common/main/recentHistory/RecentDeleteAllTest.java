package net.sytador.common.main.recentHistory;

import android.content.DialogInterface;
import android.view.View;

import android.app.AlertDialog;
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

import static org.junit.Assert.assertTrue;

/** The recent screen's "delete all": its header selects every row, the delete leaves the screen's empty state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class RecentDeleteAllTest {

    @Test
    public void theHeadersDeleteAllEmptiesTheRecentList() throws Exception {
        MemberRun run = MemberRun.start();
        ShoppingMainActivity main = (ShoppingMainActivity) run.current;
        RecentHistoryViewModel viewed = new ViewModelProvider(main).get(RecentHistoryViewModel.class);
        for (String code : new String[] {"1001", "1003"}) {
            viewed.setItemInfo(new Gson().fromJson("{\"code\":\"" + code + "\",\"type\":\"G\",\"product_list\":\"\",\"page_name\":\"\",\"enc_cps_info\":\"\","
                    + "\"dt\":\"N\",\"url\":\"\",\"sku_mapping_cnt\":0,\"pr_sticker_img_link\":\"\"}", RecentHistoryItemInfoEntity.class), "N");
        }
        run.tapMyPageRow("TodaysView");
        assertTrue(run.follow());
        assertTrue(run.current instanceof RecentHistoryActivity);
        RecyclerView list = run.current.findViewById(R.id.listView);
        await(run, () -> goodsRows(run, list) == 2);

        RecentHeaderView header = MemberRun.first(run.current.getWindow().getDecorView(), RecentHeaderView.class);
        header.binding.checkBox.performClick();
        header.binding.descText.performClick();
        run.idle(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the screen hides the list and shows its empty state
        await(run, () -> list.getVisibility() == View.GONE && run.current.findViewById(R.id.root_layout).getVisibility() == View.VISIBLE);
    }

    /** The goods rows the list shows. */
    private static int goodsRows(MemberRun run, RecyclerView list) {
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(822, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 822, 1600);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            ViewDataBinding row = holder == null ? null : DataBindingUtil.getBinding(holder.itemView);
            if (row instanceof RecentHistoryItemBinding2) rows++;
        }
        return rows;
    }

    /** Polls the main looper until [done] holds (up to ~20 s). */
    private static void await(MemberRun run, java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) run.idle(1);
        assertTrue("timed out", done.getAsBoolean());
    }
}
