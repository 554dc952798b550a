package net.sytador.common.shopping.move.video;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import net.sytador.common.MemberRun;
import net.sytador.common.shopping.move.MoveMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Comparator;

import shopserver.Catalog;
import shopserver.Goods;
import shopserver.routes.VideoRoutes;

import static org.junit.Assert.assertTrue;

/**
 * The move video tab from the start, on the shop's server stand-in: Move, then the "Video" tab,
 * shows the recommended videos the server computed (the best reviewed good's video first), and the
 * row's player reads that video from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MoveVideoFragmentTest {

    @Test
    public void videoTabShowsTheRecommendedVideos() throws Exception {
        MemberRun run = openMoveTab("Video");
        View screen = page(run, MoveVideoFragment.class);

        Goods best = Catalog.INSTANCE.getGoods().stream()
                .max(Comparator.comparingDouble(Goods::getReviewScore)).get();
        for (int i = 0; i < 30 && !MemberRun.texts(screen).contains(best.getName()); i++) run.idle(1);
        assertTrue(MemberRun.texts(screen).toString(), MemberRun.texts(screen).contains(best.getName()));
        // Its row's player reads the video address the server gave.
        for (int i = 0; i < 10 && !VideoRoutes.INSTANCE.getPlayed().contains(best.getId()); i++) run.idle(1);
        assertTrue(VideoRoutes.INSTANCE.getPlayed().contains(best.getId()));
    }

    /** The view of the move screen's page of [type] (the pager keeps the pages beside it laid out too). */
    public static View page(MemberRun run, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) run.current).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** From the start: the bottom bar's Move button, then the move screen's tab titled [title]. */
    public static MemberRun openMoveTab(String title) throws Exception {
        MemberRun run = MemberRun.start();
        run.tapBottom(3);
        assertTrue(run.current instanceof MoveMainActivity);
        TabLayout tabs = MemberRun.first(run.current.getWindow().getDecorView(), TabLayout.class);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (MemberRun.texts(tabs.getTabAt(i).view).stream().anyMatch(title::equalsIgnoreCase)) tabs.getTabAt(i).view.performClick();
        }
        run.idle(1);
        return run;
    }
}
