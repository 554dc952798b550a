package net.sytador.common.menu;

import android.app.Activity;
import android.content.Intent;

import net.sytador.common.R;
import net.sytador.common.TabsRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The category menu from the main screen's header: its groups come from the bundled contents, a
 * group opens its categories, and a category asks for that category's goods list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class MenuActivityTest {

    @Test
    public void headerCategoryButtonOpensTheCategoryTree() {
        Activity main = TabsRun.startMain();
        main.findViewById(R.id.closeButton).performClick();
        TabsRun.idle(3);
        Activity menu = TabsRun.follow(main);
        assertTrue(menu instanceof MenuActivity);
        assertTrue(TabsRun.texts(menu).contains("Food & Living"));
        assertFalse(TabsRun.texts(menu).contains("Living"));

        TabsRun.tapText(menu, "Food & Living");
        assertTrue(TabsRun.texts(menu).contains("Living"));

        TabsRun.tapText(menu, "Living");
        Intent list = shadowOf(menu).getNextStartedActivity();
        assertTrue(list.getStringExtra("url"), list.getStringExtra("url").contains("GetSectionCategory?gdlc=500&"));
    }
}
