package net.sytador.common.mymain;

import net.sytador.common.MemberRun;
import net.sytador.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** My page from the start: the bottom bar's My button opens MyMainActivity with its list fragment. */
@RunWith(RobolectricTestRunner.class)
public class MyMainActivityTest {

    @Test
    public void theMyButtonOpensMyPageWithItsList() throws Exception {
        MemberRun run = MemberRun.start();
        run.tapBottom(4);
        assertTrue(run.current instanceof MyMainActivity);
        assertTrue(((MyMainActivity) run.current).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof MyMainFragment);
    }
}
