package net.sytador.common.shopping.weltenor.presentation.views;

import android.app.Activity;

import net.sytador.common.TabsRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import shopserver.Catalog;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * WelteNor from the main screen's tab: its best-seller template (bundled contents) asks the server
 * for the best sellers, and a category tab asks again for that category's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class WelteNorMainTest {

    @Test
    public void tabShowsBestSellersAndACategoryTabChangesThem() {
        Activity main = TabsRun.startMain();
        TabsRun.tapText(main, "WelteNor");
        TabsRun.idle(5);
        String overall = Catalog.INSTANCE.bestSellers(null).get(0).getName();
        String food = Catalog.INSTANCE.bestSellers("300").get(1).getName();
        List<String> shown = TabsRun.texts(main);
        assertTrue(shown.toString(), shown.contains(overall));
        assertFalse(shown.contains(food));

        TabsRun.tapText(main, "Food");
        TabsRun.idle(5);
        shown = TabsRun.texts(main);
        assertTrue(shown.toString(), shown.contains(food));
    }
}
