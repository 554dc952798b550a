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
 * The bottom bar's home button on the home tab opens the module list of the section HomeToHome:
 * the server's goods by sales, 40 a page; scrolling to the end loads the next page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ModuleActivityTest {

    @Test
    public void homeButtonOpensTheModuleListAndScrollingLoadsTheNextPage() {
        Activity main = TabsRun.startMain();
        TabsRun.tapText(main.findViewById(R.id.bottomView), "Home");
        Activity module = TabsRun.follow(main);
        assertTrue(module instanceof ModuleActivity);
        assertTrue(TabsRun.texts(module).contains("Canvas tote bag"));

        RecyclerView list = recycler(module.getWindow().getDecorView());
        int firstPage = list.getAdapter().getItemCount();
        list.scrollToPosition(firstPage - 1);
        TabsRun.idle(3);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TabsRun.idle(2);
        assertTrue(list.getAdapter().getItemCount() > firstPage);
        assertTrue(TabsRun.texts(module).contains("Wall clock"));
    }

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
