package net.sytador.common.module.view;

import android.app.Activity;

import net.sytador.common.TabsRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import shopserver.Catalog;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The module list the bottom bar's home button opens on the main screen: the section page the
 * server computes (the catalog's goods by sales).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ModuleActivityTest {

    @Test
    public void homeButtonOpensTheSectionPage() {
        Activity main = TabsRun.startMain();
        TabsRun.tapText(main, "Home");
        Activity module = TabsRun.follow(main);
        assertTrue(module instanceof ModuleActivity);
        List<String> shown = TabsRun.texts(module);
        assertTrue(shown.toString(), shown.contains(Catalog.INSTANCE.bestSellers(null).get(0).getName()));
    }
}
