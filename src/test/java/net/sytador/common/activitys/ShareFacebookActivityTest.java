/*
 * Checks that ShareFacebookActivity, started with a "link" extra, opens an ACTION_VIEW intent to a
 * "/sharer.php" page and finishes itself.
 */
package net.sytador.common.activitys;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareFacebookActivityTest {

    /** The shared link goes, encoded as one parameter, to the network's share page in a browser tab; the screen closes. */
    @Test
    public void linkOpensTheSharePageWithTheLinkEncoded() {
        // The link carries its own "&jaehuid=7". If it were not encoded, "u" would read back only
        // up to "goodscode=1001" and jaehuid would become a separate parameter, so getting the
        // whole link back proves it was encoded.
        String link = "http://127.0.0.1/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=1001&jaehuid=7";
        ShareFacebookActivity share = Robolectric.buildActivity(ShareFacebookActivity.class,
                new Intent().putExtra("link", link)).setup().get();

        Intent opened = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        Uri page = opened.getData();
        assertEquals("/sharer.php", page.getPath());
        assertEquals(link, page.getQueryParameter("u"));
        assertTrue(share.isFinishing());
    }
}
