package net.sytador.common.shopping.move.innerwear;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import net.sytador.common.R;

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

    /**
     * A chip's search of two pages (a page size of one for Outerwear's two goods), its list at its end: the next page
     * is the search's second good, not the inner wear home's second section (the best sellers' second brand).
     */
    @Test
    public void chipSearchPagesOnItsOwnGoods() throws Exception {
        MemberRun run = MoveVideoFragmentTest.openMoveTab("Inner wear");
        View screen = MoveVideoFragmentTest.page(run, MoveInnerWearFragment.class);
        for (int i = 0; i < 30 && MemberRun.withText(screen, "Outerwear") == null; i++) run.idle(1);
        for (Fragment f : ((FragmentActivity) run.current).getSupportFragmentManager().getFragments()) {
            if (f instanceof MoveInnerWearFragment) new ViewModelProvider(f).get(MoveInnerWearViewModel.class).getSearchInfoData().setPageSize(1);
        }
        View chip = MemberRun.withText(screen, "Outerwear");
        while (!chip.hasOnClickListeners()) chip = (View) chip.getParent();
        chip.performClick();
        run.idle(3);
        RecyclerView list = screen.findViewById(R.id.itemList);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        run.idle(3);

        List<Goods> outerwear = Catalog.INSTANCE.filter(Catalog.INSTANCE.getGoods(), "120", null, null, null, null);
        List<String> brands = new ArrayList<>(new LinkedHashSet<>(Catalog.INSTANCE.bestSellers("100").stream().map(Goods::getBrandId).toList()));
        List<String> texts = MemberRun.texts(screen);
        assertTrue(texts.toString(), texts.contains(outerwear.get(0).getName()) && texts.contains(outerwear.get(1).getName())
                && !texts.contains(Catalog.INSTANCE.brand(brands.get(1)).getName()));
    }
}
