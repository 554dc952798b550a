package net.sytador.common.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import net.sytador.common.searchresult.ModuleBaseActivity;
import net.sytador.common.newweb.AppLinkActivity;
import net.sytador.common.newweb.IndexingWebActivity;
import net.sytador.common.newweb.ShoppingWebActivity;
import net.sytador.common.shopping.activities.ShoppingMainActivity;

import net.sytador.common.data.preference.DebugPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

/**
 * Links as Android hands them to the app: a VIEW intent resolved by the manifest's filters, then
 * the activities each one starts, up to the screen the link names.
 */
@RunWith(RobolectricTestRunner.class)
public class SchemeLinkTest {

    private Application app;
    private String site;

    @Before
    public void pointServersAtTheShopServer() {
        app = RuntimeEnvironment.getApplication();
        site = shopserver.ShopServer.start();
        // The debug settings' test addresses: in the app's settings object (which outlives a test's
        // Application) and in the preferences, whose change makes ApiService build its clients anew.
        DebugPreferences debugSettings = DebugPreferences.getInstance(app);
        debugSettings.setCurrentTestWeb(site);
        debugSettings.setCurrentTestApi(site + "/api");
        debugSettings.setCurrentTestMemberUrl(site);
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("currentTestWeb", site).putString("currentTestApi", site + "/api")
                .putString("currentTestMemberUrl", site).commit();
    }

    /** Opens the activity the manifest resolves the link to, and returns it. */
    private Activity view(String link, Class<?> expected) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(expected.getName(), info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(expected.asSubclass(Activity.class),
                view.setClassName(app, info.activityInfo.name)).setup().get();
        idle();
        return activity;
    }

    /** The activity the app starts next, waited for while the start's background work runs. */
    private Intent next() {
        Intent next = shadowOf(app).getNextStartedActivity();
        for (int i = 0; i < 50 && next == null; i++) {
            idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    private void idle() {
        LockSupport.parkNanos(100_000_000L); // the start's background threads run in real time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Starts the activity that was started last, and returns it. */
    private Activity follow(Class<?> expected) {
        Intent next = next();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(expected.asSubclass(Activity.class), next).setup().get();
        idle();
        return activity;
    }

    @Test
    public void appLoginLinkOpensTheWebScreenAndHandsOnItsKey() {
        String next = site + "/gmkt.inc/Mobile/MyMain.aspx";
        view("shop://applogin?key=K42&nextUrl=" + Uri.encode(next), SchemeInterfaceActivity.class);

        // SchemeInterfaceActivity hands the link to ShoppingSchemeBroadCastReciever, which opens
        // the web screen and tells it the login key and the page to go on to.
        Intent web = next();
        assertEquals(ShoppingWebActivity.class.getName(), web.getComponent().getClassName());
        Intent login = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("Login_with_App".equals(sent.getAction())) login = sent;
        }
        assertNotNull(login);
        assertEquals("K42", login.getStringExtra("key"));
        assertEquals(next, login.getStringExtra("nextUrl"));
    }

    /** Opens an app link from a cold start and returns the screen the main screen then opens. */
    private Intent openAppLink(String link) {
        view(link, AppLinkActivity.class);
        follow(CommIntroActivity.class);
        follow(ShoppingMainActivity.class);
        return next();
    }

    @Test
    public void appLinksOpenTheScreenTheyName() {
        Intent goods = openAppLink("https://m.sytador.net/gmkt.inc/Goods/Goods.aspx?deep_link_value=goods&goodscode=1000001");
        assertEquals(ShoppingWebActivity.class.getName(), goods.getComponent().getClassName());
        assertTrue(goods.getStringExtra("url"), goods.getStringExtra("url").startsWith("http://127.0.0.1:")
                && goods.getStringExtra("url").endsWith("/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=1000001"));

        Intent shop = openAppLink("https://m.sytador.net/shop?deep_link_value=sid&sid=shop7");
        assertEquals(ShoppingWebActivity.class.getName(), shop.getComponent().getClassName());
        assertTrue(shop.getStringExtra("url"), shop.getStringExtra("url").endsWith("/gmkt.inc/Mobile/Special/Special.aspx?sid=shop7"));

        Intent search = openAppLink("https://m.sytador.net/shop?deep_link_value=search&keyword=coat");
        assertEquals(ModuleBaseActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getStringExtra("url"), search.getStringExtra("url").endsWith("://GetSectionSearchPage?keyword=coat"));
    }

    @Test
    public void moveSiteLinksOpenThroughTheIndexingScreen() {
        view("https://move.sytador.net/gmkt.inc/Goods/Goods.aspx?deep_link_value=goods&goodscode=1000002", IndexingWebActivity.class);
        follow(CommIntroActivity.class);
        follow(ShoppingMainActivity.class);
        Intent goods = next();
        assertEquals(ShoppingWebActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(site + "/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=1000002", goods.getStringExtra("url"));
    }

    @Test
    public void oneLinkOpensThePageItsValueNames() {
        String value = "https://m.sytador.net/x?deep_link_value=goods&goodscode=1000001";
        view("shop://onelink?deep_link_value=" + Uri.encode(value), SchemeInterfaceActivity.class);
        follow(ShoppingMainActivity.class);
        Intent goods = next();
        assertEquals(ShoppingWebActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(site + "/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=1000001", goods.getStringExtra("url"));
    }

    @Test
    public void payLinksCarryTheirParametersToThePaymentPage() {
        String auth = site + "/gmkt.inc/Mobile/Order/Payment/PaypayAuth.aspx?paymentId=P7&status=OK";
        // SchemePayActivity has no filter (the manifest routes pay links to SchemeInterfaceActivity):
        // an explicit intent opens it, and it opens the payment page itself.
        Robolectric.buildActivity(SchemePayActivity.class,
                new Intent(app, SchemePayActivity.class).setData(Uri.parse("shop://paypay?paymentId=P7&status=OK"))).setup();
        Intent web = next();
        assertEquals(ShoppingWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(auth, web.getStringExtra("url"));

        // The manifest's pay link hands the receiver an execute link on the same page.
        view("shopapp://paypay?paymentId=P7&status=OK", SchemeInterfaceActivity.class);
        String handed = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (sent.hasExtra("scheme_info_param")) handed = sent.getStringExtra("scheme_info_param");
        }
        assertNotNull(handed);
        assertTrue(handed, handed.endsWith("://execute?url=" + auth));
    }

    @Test
    public void searchAppLinkSearchesTheWholeKeyword() {
        // A shop name with '&' (the catalog's "Home & Co"): the search screen reads the keyword back whole.
        Intent search = openAppLink("https://m.sytador.net/shop?deep_link_value=search&keyword=" + Uri.encode("Home & Co"));
        assertEquals(ModuleBaseActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Home & Co", Uri.parse(search.getStringExtra("url")).getQueryParameter("keyword"));
    }
}
