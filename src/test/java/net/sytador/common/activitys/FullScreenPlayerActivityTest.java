/*
 * Drives the Move tab's Video page against a local shop server and checks where a time-sale good's
 * video card leads. The test allows overlays and sets the live_domain preference to that server,
 * then polls the page until a current time-sale good's name is shown. Next it climbs from that
 * name to the card's click handler, taps it and opens the activity it started. Last it checks the
 * web view's loaded URL and fetches that page to see the good's name and sale price in it.
 */
package net.sytador.common.activitys;

import android.view.View;

import net.sytador.common.CommApplication;
import net.sytador.common.MemberRun;
import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.shopping.move.video.MoveVideoFragment;
import net.sytador.common.shopping.move.video.MoveVideoFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import shopserver.Catalog;
import shopserver.Goods;
import shopserver.routes.VideoRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The full-screen player from the start, on the shop's server stand-in (the settings' live domain names it, and the
 * app may draw over others): Move, the "Video" tab, a time-sale good's video card, whose link is the server's live
 * player page (UriChecker.isPlayerURL), opens FullScreenPlayerActivity, whose web view loads that page for the good.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class FullScreenPlayerActivityTest {

    /**
     * live_domain is a stored preference that outlives the test, so it is emptied afterwards to
     * keep later tests off this run's server.
     */
    @After
    public void clearLiveDomain() {
        AppPreferences.getInstance(CommApplication.appContext).putStringPref("live_domain", "");
    }

    @Test
    public void liveVideoCardOpensThePlayerOnTheServersPage() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        MemberRun run = MoveVideoFragmentTest.openMoveTab("Video");
        // The server address exists only once openMoveTab has started the run, so the live domain
        // is written here, before the Video page is looked up.
        AppPreferences.getInstance(CommApplication.appContext).putStringPref("live_domain", run.server + "/");
        View screen = MoveVideoFragmentTest.page(run, MoveVideoFragment.class);

        String now = LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
        Goods live = null;
        // At most 30 rounds of one idle second; the live == null guard keeps the first time-sale
        // good found on screen, even if later ones also show.
        for (int i = 0; i < 30 && live == null; i++) {
            run.idle(1);
            for (Goods g : Catalog.INSTANCE.timeSaleGoods(now)) {
                if (live == null && MemberRun.texts(screen).contains(g.getName())) live = g;
            }
        }
        assertTrue(MemberRun.texts(screen).toString(), live != null);
        View card = MemberRun.withText(screen, live.getName());
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        run.idle(1);
        assertTrue(run.follow());
        assertTrue(String.valueOf(run.current), run.current instanceof FullScreenPlayerActivity);

        String page = shadowOf(((FullScreenPlayerActivity) run.current).webview).getLastLoadedUrl();
        assertEquals(VideoRoutes.INSTANCE.liveUrl(live), page);
        // The page is fetched over HTTP from the running server and read as UTF-8; both the name
        // and the formatted sale price must appear.
        try (InputStream in = new URL(page).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains(live.getName()) && html.contains(Catalog.INSTANCE.priceText(live.getSalePrice())));
        }
    }
}
