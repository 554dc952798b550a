package net.sytador.common.shopping.move;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.MemberRun;
import net.sytador.common.R;
import net.sytador.common.StartTest;
import net.sytador.common.shopping.move.home.MoveHomeFragment;
import net.sytador.common.shopping.move.video.MoveVideoFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import shopserver.Catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The move home from the start, on the shop's server stand-in: the bottom bar's Move button opens
 * MoveMainActivity, whose home shows the first category's best seller the server computed; the "Top" the
 * scrolled home shows takes its list back to the first row.
 */
@RunWith(RobolectricTestRunner.class)
public class MoveMainActivityTest {

    @Test
    public void moveButtonShowsTheFirstCategorysBestSeller() throws Exception {
        MemberRun run = MemberRun.start();
        run.tapBottom(3);
        assertTrue(run.current instanceof MoveMainActivity);

        String first = Catalog.INSTANCE.all().getCategories().get(0).getId();
        String best = Catalog.INSTANCE.bestSellers(first).get(0).getName();
        View screen = run.current.getWindow().getDecorView();
        for (int i = 0; i < 100 && !StartTest.texts(screen).contains(best); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(StartTest.texts(screen).contains(best));
        // The intro's 3 s timer (MoveMainViewModel.loadingEnd) posts its end to the main looper: it lands in this test.
        Thread.sleep(3100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The "Top" the scrolled move home shows takes its list back to the first row and goes (a phone's screen). */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void topButtonTakesTheHomeListBackToItsFirstRow() throws Exception {
        MemberRun run = MemberRun.start();
        run.tapBottom(3);
        run.idle(3);
        RecyclerView list = MoveVideoFragmentTest.page(run, MoveHomeFragment.class).findViewById(R.id.listView);
        list.scrollBy(0, 3000);
        run.idle(3);
        View top = run.current.findViewById(R.id.floating_button);
        assertEquals(View.VISIBLE, top.getVisibility());
        top.performClick();
        run.idle(3);
        assertEquals(0, list.computeVerticalScrollOffset());
        assertEquals(0, list.getChildAdapterPosition(list.getChildAt(0)));
        assertNotEquals(View.VISIBLE, top.getVisibility());
    }
}
