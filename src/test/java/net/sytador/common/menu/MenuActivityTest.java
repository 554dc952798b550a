/*
 * Drives the category menu under Robolectric: clicking the main screen's closeButton starts
 * MenuActivity, tapping a group shows its categories, and tapping a category starts a
 * ModuleBaseActivity whose url carries that category's gdlc code. The second test starts the menu
 * from the same intent itself, recreates it as on a configuration change, and checks that its Home
 * entry still starts ShoppingMainActivity. Each test starts its own main screen through
 * TabsRun.startMain.
 */
package net.sytador.common.menu;

import android.app.Activity;
import android.content.Intent;

import net.sytador.common.R;
import net.sytador.common.TabsRun;
import net.sytador.common.searchresult.ModuleBaseActivity;
import net.sytador.common.shopping.activities.ShoppingMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The category menu from the main screen's header: its groups come from the bundled contents, a
 * group opens its categories, and a category opens the list of that category's goods (Living's best
 * seller first, not the shop's).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class MenuActivityTest {

    @Test
    public void headerCategoryButtonOpensTheTreeAndACategoryItsGoods() {
        Activity main = TabsRun.startMain();
        main.findViewById(R.id.closeButton).performClick();
        TabsRun.idle(3);
        Activity menu = TabsRun.follow(main);
        assertTrue(menu instanceof MenuActivity);
        assertTrue(TabsRun.texts(menu).contains("Food & Living"));
        // "Living" is absent before the group is opened, so seeing it after the tap below shows
        // that the tap expanded Food & Living.
        assertFalse(TabsRun.texts(menu).contains("Living"));

        TabsRun.tapText(menu, "Food & Living");
        assertTrue(TabsRun.texts(menu).contains("Living"));

        TabsRun.tapText(menu, "Living");
        Activity list = TabsRun.follow(menu);
        assertTrue(list instanceof ModuleBaseActivity);
        // The url is also the assertion message, so a failing run prints the real address;
        // gdlc=500 is the code this category's list must carry.
        assertTrue(list.getIntent().getStringExtra("url"), list.getIntent().getStringExtra("url").contains("GetSectionCategory?gdlc=500&"));
        assertTrue(TabsRun.texts(list).contains("Ceramic mug"));
        // The list shows Living's best seller and not the tote bag that leads the shop-wide best
        // sellers.
        assertFalse(TabsRun.texts(list).contains("Canvas tote bag"));
    }

    @Test
    public void aMenuRecreatedOnTurningStillLeadsHomeToTheMainScreen() {
        Activity main = TabsRun.startMain();
        main.findViewById(R.id.closeButton).performClick();
        TabsRun.idle(3);
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The started intent is taken from the shadow rather than followed, so the test holds an
        // ActivityController and can call recreate on it.
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class, opened).setup();
        TabsRun.idle(3);
        // recreate tears the activity down and rebuilds it from saved state, as a rotation does;
        // the Home tap then runs on the rebuilt menu.
        menu.recreate();
        TabsRun.idle(3);

        TabsRun.tapText(menu.get(), "Home");
        Intent home = shadowOf(menu.get()).getNextStartedActivity();
        assertEquals(ShoppingMainActivity.class.getName(), home.getComponent().getClassName());
    }
}
