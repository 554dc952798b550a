package net.sytador.common.main.home;

import android.app.Activity;
import android.view.View;

import net.sytador.common.ComposeTexts;
import net.sytador.common.R;
import net.sytador.common.TabsRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Home detail's ranking, opened by the home's beauty best sellers' "show all": the server's goods by
 * sales with a tab per category; a tab lists that category's goods.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class HomeDetailActivityTest {

    @Test
    public void rankingShowsTheServersGoodsAndATabChangesThem() {
        Activity main = TabsRun.startMain();
        assertTrue(ComposeTexts.tap(main.getWindow().getDecorView(), main.getString(R.string.beauty_show_all)));
        TabsRun.idle(1);
        Activity detail = TabsRun.follow(main);
        assertTrue(detail instanceof HomeDetailActivity);
        View root = detail.getWindow().getDecorView();
        assertTrue(ComposeTexts.texts(root).contains("Canvas tote bag"));

        assertTrue(ComposeTexts.tap(root, "Beauty"));
        TabsRun.idle(3);
        assertTrue(ComposeTexts.texts(root).contains("Sun cream SPF50"));
        assertFalse(ComposeTexts.texts(root).contains("Canvas tote bag"));
    }
}
