package net.sytador.common.shopping.move.innerwear;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import net.sytador.common.MemberRun;
import net.sytador.common.shopping.move.video.MoveVideoFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import shopserver.Catalog;
import shopserver.Goods;

import static org.junit.Assert.assertTrue;

/**
 * The move inner wear tab from the start, on the shop's server stand-in: Move, then the fourth tab "Inner wear"
 * (four tabs make the move pager repeat its pages), shows the inner wear sections the server computed
 * (GetMoveInnerwearSectionHome: the clothing category's best seller heads the first section, its brand's).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MoveInnerWearFragmentTest {

    @Test
    public void innerWearTabShowsTheServersSections() throws Exception {
        MemberRun run = MoveVideoFragmentTest.openMoveTab("Inner wear");
        View screen = MoveVideoFragmentTest.page(run, MoveInnerWearFragment.class);
        // The tab's tap made it the pager's current page (the pager resumes only that one).
        for (Fragment f : ((FragmentActivity) run.current).getSupportFragmentManager().getFragments()) {
            if (f instanceof MoveInnerWearFragment) assertTrue(f.isResumed());
        }
        Goods best = Catalog.INSTANCE.bestSellers("100").get(0);
        for (int i = 0; i < 30 && !MemberRun.texts(screen).contains(best.getName()); i++) run.idle(1);
        assertTrue(MemberRun.texts(screen).toString(), MemberRun.texts(screen).contains(best.getName()));
        // Its section is the best seller's brand (the move home's sections are categories).
        assertTrue(MemberRun.texts(screen).contains(Catalog.INSTANCE.brand(best.getBrandId()).getName()));
    }
}
