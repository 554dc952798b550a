package net.sytador.common.shopping.move.module;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.MemberRun;
import net.sytador.common.R;
import net.sytador.common.newweb.MoveWebViewActivity;
import net.sytador.common.shopping.move.video.MoveVideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import shopserver.Catalog;
import shopserver.Category;
import shopserver.Goods;
import shopserver.routes.VideoRoutes;

import static net.sytador.common.shopping.move.video.MoveVideoFragmentTest.openMoveTab;
import static net.sytador.common.shopping.move.video.MoveVideoFragmentTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The move module screen from the start, on the shop's server stand-in: Move, the "Video" tab, then a
 * tap on a video's tag in the trend carousel opens MoveModuleActivity, which lists the videos the
 * server gives for that tag (the goods of the tag's category, best sellers first).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MoveModuleActivityTest {

    @Test
    public void tappingAVideoTagListsTheTagsVideos() throws Exception {
        MemberRun run = openMoveTab("Video");
        View screen = page(run, MoveVideoFragment.class);
        // The trend carousel's second card (a card that is not playing) carries the second category's tag.
        Category tag = Catalog.INSTANCE.all().getCategories().get(1);
        View tagView = null;
        for (int i = 0; i < 30 && (tagView = MemberRun.withText(screen, "#" + tag.getName())) == null; i++) run.idle(1);
        assertTrue(MemberRun.texts(screen).toString(), tagView != null);

        tagView.performClick();
        run.idle(1);
        assertTrue(run.follow());
        assertTrue(run.current instanceof MoveModuleActivity);

        // The screen's title is the tag; its grid (a head row, then a thumbnail a video) holds the tag's videos.
        List<Goods> videos = Catalog.INSTANCE.bestSellers(tag.getId());
        RecyclerView grid = MemberRun.first(page(run, MoveModuleFragment.class), RecyclerView.class);
        for (int i = 0; i < 20 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() < 2); i++) run.idle(1);
        assertTrue(MemberRun.texts(run.current.getWindow().getDecorView()).contains("#" + tag.getName()));
        assertEquals(1 + videos.size(), grid.getAdapter().getItemCount());

        // The first thumbnail is the tag's best seller: a tap opens the server's player page for that good.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.profile_image).performClick();
        run.idle(1);
        assertTrue(run.follow());
        assertTrue(run.current instanceof MoveWebViewActivity);
        Intent player = run.current.getIntent();
        assertTrue(player.getDataString() + " " + player.getExtras(),
                (player.getDataString() + " " + player.getExtras()).contains(VideoRoutes.INSTANCE.playerUrl(videos.get(0))));
    }
}
