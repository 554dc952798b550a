/*
 * Follows the menu's Best Sellers link into ModuleActivity and checks paging: the first page's row
 * count is kept, the list is scrolled to its last row, and after the main looper idles the adapter
 * must hold more rows, including a good beyond the first page. The recycler helper finds the list
 * by walking the window's view tree.
 */
package net.sytador.common.module.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.R;
import net.sytador.common.TabsRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The category menu's link group "Best Sellers" (shop://GetSectionBestSellerPage?value=0) opens the
 * module list of the best sellers: the server's goods by sales, 40 a page; scrolling to the end loads
 * the next page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ModuleActivityTest {

    @Test
    public void menuLinkOpensTheModuleListAndScrollingLoadsTheNextPage() {
        Activity main = TabsRun.startMain();
        main.findViewById(R.id.closeButton).performClick();
        TabsRun.idle(3);
        Activity menu = TabsRun.follow(main);
        TabsRun.tapText(menu, "Best Sellers");
        Activity module = TabsRun.follow(menu);
        assertTrue(module instanceof ModuleActivity);
        assertTrue(TabsRun.texts(module).contains("Canvas tote bag"));

        RecyclerView list = recycler(module.getWindow().getDecorView());
        // The first page's count is the baseline for judging whether a next page was appended.
        int firstPage = list.getAdapter().getItemCount();
        // Reaching the last row is what should ask for the next page.
        list.scrollToPosition(firstPage - 1);
        TabsRun.idle(3);
        // The count is read again after idling, so this scroll reaches the end of whatever has
        // loaded by then.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TabsRun.idle(2);
        assertTrue(list.getAdapter().getItemCount() > firstPage);
        assertTrue(TabsRun.texts(module).contains("Green color lens 1 month 14.5 mm"));
    }

    /**
     * Depth-first search that returns the first shown RecyclerView that has an adapter; a hidden
     * or adapterless RecyclerView is still a ViewGroup, so its children are searched, and null
     * comes back when none matches.
     */
    private static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
