package net.sytador.common.shopping.weltenor.presentation.views;

import android.app.Activity;

import net.sytador.common.R;
import net.sytador.common.TabsRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * WelteNor's home from the category menu's link group (shop://WelteNorHome): its best-seller template
 * lists the server's best sellers of all categories, with the review count in one pair of brackets; a
 * category tab asks that category's best sellers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class WelteNorMainActivityTest {

    @Test
    public void menuLinkOpensBestSellersAndACategoryTabNarrowsThem() {
        Activity main = TabsRun.startMain();
        main.findViewById(R.id.closeButton).performClick();
        TabsRun.idle(3);
        Activity menu = TabsRun.follow(main);
        TabsRun.tapText(menu, "WelteNor");
        Activity welteNor = TabsRun.follow(menu);
        assertTrue(welteNor instanceof WelteNorMainActivity);
        // the best sellers come from the server on their own threads: wait for them (a busy machine is slower)
        List<String> shown = TabsRun.texts(welteNor);
        for (int i = 0; i < 15 && !shown.contains("Canvas tote bag"); i++) {
            TabsRun.idle(1);
            shown = TabsRun.texts(welteNor);
        }
        assertTrue(shown.toString(), shown.contains("Canvas tote bag"));
        assertTrue(shown.toString(), shown.contains("(265)"));

        TabsRun.tapText(welteNor, "Beauty");
        shown = TabsRun.texts(welteNor);
        for (int i = 0; i < 15 && (shown.contains("Canvas tote bag") || !shown.contains("Sun cream SPF50")); i++) {
            TabsRun.idle(1);
            shown = TabsRun.texts(welteNor);
        }
        assertTrue(shown.toString(), shown.contains("Sun cream SPF50"));
        assertFalse(shown.toString(), shown.contains("Canvas tote bag"));
    }
}
