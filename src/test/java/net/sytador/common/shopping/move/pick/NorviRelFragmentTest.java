package net.sytador.common.shopping.move.pick;

import android.view.View;

import net.sytador.common.MemberRun;
import net.sytador.common.R;
import net.sytador.common.shopping.move.video.MoveVideoFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import shopserver.Catalog;
import shopserver.Category;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The move pick tab from the start, on the shop's server stand-in: Move, then the "Pick" tab, shows
 * the category best section the server computed (the first category's best seller); a tap on another
 * category's chip shows that category's best sellers, which the server computes for the chosen code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NorviRelFragmentTest {

    @Test
    public void pickTabShowsACategorysBestSellers() throws Exception {
        MemberRun run = MoveVideoFragmentTest.openMoveTab("Pick");
        View screen = MoveVideoFragmentTest.page(run, NorviRelFragment.class);
        List<Category> categories = Catalog.INSTANCE.all().getCategories();
        String firstBest = Catalog.INSTANCE.bestSellers(categories.get(0).getId()).get(0).getName();
        waitFor(run, screen, firstBest);

        // The second category's chip: its check box covers the chip and takes the tap.
        View chip = MemberRun.withText(screen, categories.get(1).getName());
        while (chip.findViewById(R.id.checkBox) == null) chip = (View) chip.getParent();
        chip.findViewById(R.id.checkBox).performClick();
        waitFor(run, screen, Catalog.INSTANCE.bestSellers(categories.get(1).getId()).get(0).getName());
        assertFalse(MemberRun.texts(screen).contains(firstBest));
    }

    private static void waitFor(MemberRun run, View screen, String text) throws Exception {
        for (int i = 0; i < 30 && !MemberRun.texts(screen).contains(text); i++) run.idle(1);
        assertTrue(MemberRun.texts(screen).toString(), MemberRun.texts(screen).contains(text));
    }
}
