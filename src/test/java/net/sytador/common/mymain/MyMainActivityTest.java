package net.sytador.common.mymain;

import androidx.recyclerview.widget.RecyclerView;

import app.main.menu.BehaviorType;
import app.main.menu.RegItem;

import net.sytador.common.MemberRun;
import net.sytador.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * My page from the start: the bottom bar's My button opens MyMainActivity with its list fragment;
 * for a member logged in (the web login page's bridge call with the key the server issued) the
 * menu rows carry the member's counts the server computed (GetMyItemCount4).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class MyMainActivityTest {

    @Test
    public void aMembersCountsShowOnMyPage() throws Exception {
        MemberRun run = MemberRun.start();
        assertNotNull(run.login("member", "member-pass"));
        run.tapBottom(4);
        assertTrue(run.current instanceof MyMainActivity);
        assertTrue(((MyMainActivity) run.current).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof MyMainFragment);
        RecyclerView menu = run.current.findViewById(app.R.id.headerListRecyclerView);
        Map<String, String> badges = new HashMap<>();
        for (int wait = 0; wait < 10 && badges.getOrDefault("Coupon", "").isEmpty(); wait++) {
            run.idle(1); // the counts arrive once the server answers
            for (BehaviorType row : ((MyMainAdapter) menu.getAdapter()).getCurrentList()) {
                if (row instanceof RegItem) badges.put(((RegItem) row).getMain().getMenuName(), ((RegItem) row).getBadgeText());
            }
        }
        // the catalog's three coupons are valid today; its tickets on sale today (catalog.json)
        assertEquals("3", badges.get("Coupon"));
        assertEquals(ticketsOnSaleToday(), badges.get("Ticket"));
    }

    private static String ticketsOnSaleToday() {
        String today = java.time.LocalDate.now().toString();
        int n = 0;
        for (shopserver.Ticket t : shopserver.Catalog.INSTANCE.all().getTickets()) {
            if (t.getStartDate().compareTo(today) <= 0 && t.getEndDate().compareTo(today) >= 0) n++;
        }
        return n > 0 ? String.valueOf(n) : "";
    }
}
