/*
 * Robolectric walk through the app's screens: the main screen is closed to reach the menu, the
 * WelteNor entry opens the home, and the home's best-seller title opens the page under test. The
 * first page must show a known goods name, and the list's row count must grow once its last row
 * has been scrolled to.
 */
package net.sytador.common.shopping.weltenor.presentation.views;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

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
 * WelteNor's best-seller page: the home's best-seller title (shop://WelteNorBestSeller) opens
 * WelteNorModuleActivity, whose WelteNorBestSellerFragment lists the server's best sellers of all
 * categories, 20 a page; scrolling to the end asks the next page the answer names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class WelteNorModuleActivityTest {

    @Test
    public void bestSellerTitleOpensThePageAndScrollingLoadsTheNextPage() {
        Activity main = TabsRun.startMain();
        main.findViewById(R.id.closeButton).performClick();
        TabsRun.idle(3);
        Activity menu = TabsRun.follow(main);
        TabsRun.tapText(menu, "WelteNor");
        Activity home = TabsRun.follow(menu);
        TabsRun.tapText(home, "WelteNor best sellers");
        Activity page = TabsRun.follow(home);
        assertTrue(page.toString(), page instanceof WelteNorModuleActivity);
        assertFalse(page.isFinishing());
        List<String> shown = TabsRun.texts(page);
        assertTrue(shown.toString(), shown.contains("Canvas tote bag"));

        RecyclerView list = page.findViewById(R.id.result_list);
        // firstPage is the adapter's count after the first load. With 20 rows a page, scrolling to
        // position 19 reaches the end, which should ask for the next page; the three idle rounds
        // give that answer time to arrive.
        int firstPage = list.getAdapter().getItemCount();
        list.scrollToPosition(firstPage - 1);
        TabsRun.idle(3);
        assertTrue(firstPage + " -> " + list.getAdapter().getItemCount(), list.getAdapter().getItemCount() > firstPage);
    }
}
