package net.sytador.common.newweb;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sangcomz.fishbun.MediaData;

import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.data.preference.LoginPreferences;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.R;
import net.sytador.common.newweb.share.WebviewShareFragment1;
import net.sytador.qlibrary.web.QooJsBridge;
import net.sytador.qlibrary.web.QooJsReturnBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.util2.AppUtils;
import app.util2.ConfigManager;
import imagepicker.builder.MediaType;
import shopserver.routes.WebRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShoppingWebActivityTest {

    private static ShoppingWebActivity productPage(ShoppingMainActivity main, String goodsNo) {
        main.getClickModel().onGoodsClickWithLogInfo(ConfigManager.getInstance().getGoodsUrl(goodsNo), "", "");
        WebStart.idle(1);
        return WebStart.follow(main, ShoppingWebActivity.class);
    }

    private static QooJsBridge bridge(Activity page) {
        return (QooJsBridge) shadowOf(WebStart.webView(page)).getJavascriptInterface("sytador");
    }

    /** A goods tap routes the goods address built from its number to the product page. */
    @Test
    public void goodsTapOpensTheProductPage() {
        ShoppingWebActivity page = productPage(WebStart.mainScreen(), "G001");
        assertEquals(WebStart.base + "/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=G001", WebStart.lastUrl(page));
    }

    /** What the page asks of the app through its bridge: the cart count, a share, a popup page, close. */
    @Test
    public void pageBridgeCallsActOnTheApp() {
        ShoppingWebActivity page = productPage(WebStart.mainScreen(), "G002");
        QooJsBridge bridge = bridge(page);

        bridge.resetCartCnt(1);
        bridge.addCartCnt(2);
        WebStart.idle(1);
        assertEquals(3, AppPreferences.getInstance(page).getCurrentCartCount());

        bridge.shareLink("Denim jacket", "http://share.example/G002");
        WebStart.idle(1);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Denim jacket http://share.example/G002", send.getStringExtra(Intent.EXTRA_TEXT));

        // The page's share layer asks the page for its share data; its answer opens the share dialog.
        bridge.showShareLayer("");
        WebStart.idle(1);
        ((QooJsReturnBridge) shadowOf(WebStart.webView(page)).getJavascriptInterface("sytador_return"))
                .returnResult(QooJsReturnBridge.GET_PAGE_SHARE_INFO, "{\"title\":\"Denim jacket\",\"url\":\"http://share.example/G002\"}");
        WebStart.idle(1);
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.infoLayout) instanceof WebviewShareFragment1);
        // Its Copy copies the server's short address of the page (GetShareShortUrl2), not the long one.
        WebStart.idle(1);
        page.getSupportFragmentManager().findFragmentById(R.id.infoLayout).getView().findViewById(R.id.menu_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(WebStart.base + "/s/"));

        // The page's logout is the app's: the login key is gone.
        LoginPreferences.getInstance(page).setLoginKeyValue("member-key");
        bridge.logout();
        WebStart.idle(1);
        assertEquals("", LoginPreferences.getInstance(page).getLoginKeyValue());

        bridge.openPopupWebView(WebStart.base + "/gmkt.inc/Mobile/Goods/Delivery.aspx", "delivery", "");
        WebStart.idle(1);
        PopupWebViewActivity popup = WebStart.follow(page, PopupWebViewActivity.class);
        assertEquals(WebStart.base + "/gmkt.inc/Mobile/Goods/Delivery.aspx", WebStart.lastUrl(popup));

        bridge.close();
        WebStart.idle(1);
        assertTrue(page.isFinishing());
    }

    /** Links on the page: a mobile-browser link opens the gate screen, an open link the popup screen. */
    @Test
    public void pageLinksOpenTheirScreens() {
        ShoppingWebActivity page = productPage(WebStart.mainScreen(), "G005");
        WebView webView = WebStart.webView(page);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        String gateUrl = WebStart.base + "/gmkt.inc/Mobile/Event/Gate.aspx?GO_FRONT_SAFARI=Y";
        assertTrue(client.shouldOverrideUrlLoading(webView, gateUrl));
        Intent gate = shadowOf(page).getNextStartedActivity();
        assertEquals(GateWebViewActivity.class.getName(), gate.getComponent().getClassName());
        assertEquals(gateUrl, gate.getStringExtra("url"));

        assertTrue(client.shouldOverrideUrlLoading(webView, "sytador://open/" + WebStart.base + "/gmkt.inc/Mobile/Goods/Info.aspx"));
        WebStart.idle(1);
        PopupWebViewActivity popup = WebStart.follow(page, PopupWebViewActivity.class);
        assertEquals(WebStart.base + "/gmkt.inc/Mobile/Goods/Info.aspx", WebStart.lastUrl(popup));
    }

    /** The review page's image picker: two picked images are uploaded to the upload service. */
    @Test
    public void reviewImagesReachTheUploadServer() throws Exception {
        int before = pickReviewImages(2);
        for (int i = 0; i < 20 && WebRoutes.INSTANCE.getUploads().size() < before + 2; i++) {
            WebStart.idle(1);
        }
        WebStart.idle(2);
        assertEquals(before + 2, WebRoutes.INSTANCE.getUploads().size());
        assertEquals("review1", WebRoutes.INSTANCE.getUploads().get(before + 1).getParams().get("id"));
    }

    /** The page allows eleven items and the user picks eleven images: all eleven are uploaded. */
    @Test
    public void elevenReviewImagesReachTheUploadServer() throws Exception {
        int before = pickReviewImages(11);
        for (int i = 0; i < 40 && WebRoutes.INSTANCE.getUploads().size() < before + 11; i++) {
            WebStart.idle(1);
        }
        assertEquals(before + 11, WebRoutes.INSTANCE.getUploads().size());
    }

    /** The page's showAppSetting opens the app's details screen in the system settings. */
    @Test
    public void appSettingOpensTheAppDetails() {
        ShoppingWebActivity page = productPage(WebStart.mainScreen(), "G002");
        bridge(page).showAppSetting();
        WebStart.idle(1);
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + page.getPackageName(), settings.getDataString());
    }

    /**
     * Opens the review page, whose image picker allows [count] items, and picks [count] images; answers how many uploads
     * the upload service had before them.
     */
    private static int pickReviewImages(int count) throws Exception {
        ShoppingMainActivity main = WebStart.mainScreen();
        WebStart.debugSetting("uploadServerBase", WebStart.base + "/FileUpload/");
        AppUtils.routeUrlSimple(main, WebStart.base + "/gmkt.inc/Mobile/Review/ReviewWrite.aspx?goodscode=G003");
        ShoppingWebActivity page = WebStart.follow(main, ShoppingWebActivity.class);

        // The user allows the photo access that the picker asks for.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        bridge(page).showImagePicker("ext=jpg&size=10485760&callback=onReviewUploaded&id=review1", "", String.valueOf(count));
        WebStart.idle(1);
        int before = WebRoutes.INSTANCE.getUploads().size();
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(27, picker.requestCode);

        ArrayList<MediaData> picked = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            picked.add(new MediaData(MediaType.IMAGE, "image/png", Uri.fromFile(image(page, "pick" + i + ".png")), null, null, 0));
        }
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("intent_path", picked));
        return before;
    }

    private static File image(Context context, String name) throws Exception {
        File file = new File(context.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
