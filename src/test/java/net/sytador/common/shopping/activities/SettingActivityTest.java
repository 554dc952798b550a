/*
 * Starts a member run and seeds the push agreement on the server. It then reaches my page through
 * bottom tab 4, finds the Settings row in the adapter's current list and follows the click into
 * SettingActivity, where one push box is checked against MemberState.INSTANCE before and after a
 * tap.
 */
package net.sytador.common.shopping.activities;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.main.menu.BehaviorType;
import app.main.menu.RegItem;

import net.sytador.common.MemberRun;
import net.sytador.common.mymain.MyMainActivity;
import net.sytador.common.mymain.MyMainAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import shopserver.MemberState;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings from the start: my page's Settings row opens the settings screen, whose push box shows the
 * member's push agreement from the server; ticking it sets the agreement on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class SettingActivityTest {

    @Test
    public void mySettingsRowShowsAndSetsThePushAgreementOnTheServer() throws Exception {
        // a device with a SIM: the push box is disabled where the service nation is "None"
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("jp");
        MemberRun run = MemberRun.start();
        // Seeding "NY" is what makes the box start unchecked; ticking it must turn the stored
        // value into "YY", which changes only its first character.
        MemberState.INSTANCE.setPush("push", "NY");
        run.tapBottom(4);
        assertTrue(run.current instanceof MyMainActivity);

        RecyclerView list = run.current.findViewById(app.R.id.headerListRecyclerView);
        // The value -1 means not found, and the loop keeps the last matching index. The later
        // check needs a position above 0, so a Settings row at the head of the list would also
        // fail.
        int settings = -1;
        List<BehaviorType> rows = ((MyMainAdapter) list.getAdapter()).getCurrentList();
        for (int i = 0; i < rows.size(); i++) {
            Object item = rows.get(i);
            if (item instanceof RegItem && "Setting".equals(((RegItem) item).getMain().getMenuName())) settings = i;
        }
        assertTrue(settings > 0);
        // Scrolling and idling first lets the list bind a view holder at that position; for a row
        // off the screen, findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(settings);
        run.idle(1);
        View row = MemberRun.clickable(list.findViewHolderForAdapterPosition(settings).itemView);
        row.performClick();
        run.idle(2);
        assertTrue(run.follow());
        assertTrue(run.current instanceof SettingActivity);

        // The first CheckBox under the decor view is taken as the push box, so any box placed
        // before it on this screen would change what the test taps.
        CheckBox push = MemberRun.first(run.current.getWindow().getDecorView(), CheckBox.class);
        assertFalse(push.isChecked());
        push.performClick();
        run.idle(2);
        assertEquals("YY", MemberState.INSTANCE.push("push"));
        assertTrue(push.isChecked());
    }
}
