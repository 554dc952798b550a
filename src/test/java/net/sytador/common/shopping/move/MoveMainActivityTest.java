package net.sytador.common.shopping.move;

import android.os.Looper;
import android.view.View;

import net.sytador.common.MemberRun;
import net.sytador.common.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.Catalog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The move home from the start, on the shop's server stand-in: the bottom bar's Move button opens
 * MoveMainActivity, whose home shows the first category's best seller the server computed.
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
}
