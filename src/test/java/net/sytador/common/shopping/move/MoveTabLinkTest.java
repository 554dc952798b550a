package net.sytador.common.shopping.move;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import net.sytador.common.MemberRun;
import net.sytador.common.menu.MenuActivity;
import net.sytador.common.shopping.move.innerwear.MoveInnerWearFragment;
import net.sytador.common.shopping.move.video.MoveVideoFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import shopserver.Catalog;
import shopserver.Goods;

import static org.junit.Assert.assertTrue;

/**
 * A move tab link from the start, on the shop's server stand-in: Move, the header's category button, then the
 * move menu's inner wear category: its link (the app scheme's moveInnerWear) reopens the move screen with the tab
 * extra `shop://moveInnerWear`, which the pager finds under the contents' spelling of that tab, so the inner wear
 * page shows the sections the server computed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MoveTabLinkTest {

    @Test
    public void menuInnerWearCategoryOpensTheInnerWearTab() throws Exception {
        MemberRun run = MemberRun.start();
        run.tapBottom(3);
        run.current.findViewById(net.sytador.common.R.id.basket_button).performClick();
        run.idle(2);
        assertTrue(run.follow());
        assertTrue(run.current instanceof MenuActivity);
        // The menu opens on its first category group, "Inner wear" (after a blank row); its first row is the whole
        // category.
        RecyclerView menu = MemberRun.first(run.current.getWindow().getDecorView(), RecyclerView.class);
        assertTrue(MemberRun.texts(menu).toString(), MemberRun.texts(menu).contains("Inner wear"));
        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        run.idle(2);
        assertTrue(run.follow());
        assertTrue(run.current instanceof MoveMainActivity);
        assertTrue(run.current.getIntent().getStringExtra("move_tab"), "shop://moveInnerWear".equals(run.current.getIntent().getStringExtra("move_tab")));

        Goods best = Catalog.INSTANCE.bestSellers("100").get(0);
        View screen = null;
        for (int i = 0; i < 30 && (screen == null || !MemberRun.texts(screen).contains(best.getName())); i++) {
            run.idle(1);
            screen = MoveVideoFragmentTest.page(run, MoveInnerWearFragment.class);
        }
        assertTrue(String.valueOf(screen == null ? null : MemberRun.texts(screen)), MemberRun.texts(screen).contains(best.getName()));
        // The pager's current page is the inner wear tab (the fourth of the contents' tabs).
        ViewPager pager = run.current.findViewById(net.sytador.common.R.id.move_main_activity_custom_view_pager);
        assertTrue("page " + pager.getCurrentItem(), pager.getCurrentItem() % 4 == 3);
    }
}
