package net.sytador.common.mymain;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.main.menu.RegItem;

import net.sytador.common.MemberRun;
import net.sytador.common.data.preference.LoginPreferences;
import net.sytador.common.shopping.activities.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import shopserver.Catalog;
import shopserver.MemberState;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * My page from the start: the bottom bar's My button opens MyMainActivity, whose menu rows carry the
 * member's counts from the server; its Settings row opens the settings screen, which reads and sets the
 * push agreement on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class MyMainActivityTest {

    @Test
    public void myPageShowsTheCountsAndOpensSettings() throws Exception {
        // a member's login key, as the web login page's bridge call saveLoginKeyValue keeps it
        LoginPreferences.getInstance(RuntimeEnvironment.getApplication()).setLoginKeyValue("K42");
        MemberRun run = MemberRun.start();
        MemberState.INSTANCE.setPush("push", "N");
        run.tapBottom(4);
        assertTrue(run.current instanceof MyMainActivity);
        run.idle(3);

        RecyclerView list = run.current.findViewById(app.R.id.headerListRecyclerView);
        MyMainAdapter adapter = (MyMainAdapter) list.getAdapter();
        String today = LocalDate.now().toString();
        long coupons = Catalog.INSTANCE.all().getCoupons().stream().filter(c -> c.getEndDate().compareTo(today) >= 0).count();
        int settings = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getCurrentList().get(i);
            if (!(item instanceof RegItem)) continue;
            RegItem row = (RegItem) item;
            if ("Coupon".equals(row.getMain().getMenuName())) assertEquals(String.valueOf(coupons), row.getBadgeText());
            if ("Setting".equals(row.getMain().getMenuName())) settings = i;
        }
        assertTrue(settings > 0);

        list.scrollToPosition(settings);
        run.idle(1);
        View row = MemberRun.withText(list, "Settings");
        assertNotNull(row);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        run.idle(2);
        assertTrue(run.follow());
        assertTrue(run.current instanceof SettingActivity);
        run.idle(2);

        CheckBox push = MemberRun.first(run.current.getWindow().getDecorView(), CheckBox.class);
        assertFalse(push.isChecked());
        push.performClick();
        run.idle(2);
        assertEquals("Y", MemberState.INSTANCE.push("push"));
    }
}
