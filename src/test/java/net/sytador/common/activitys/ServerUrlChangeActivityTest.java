package net.sytador.common.activitys;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import net.sytador.common.R;
import net.sytador.common.data.preference.DebugPreferences;
import net.sytador.common.newweb.ShoppingWebActivity;
import net.sytador.common.newweb.WebStart;
import net.sytador.common.shopping.activities.ShoppingMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import app.databinding.DeveloperModeBinding;
import app.util2.AppUtils;
import shopserver.ShopServer;
import shopserver.routes.WebRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServerUrlChangeActivityTest {

    @After
    public void stopServer() {
        ShopServer.stop();
    }

    /**
     * The developer screen's API address change to a state-server mock user: the app's next API
     * request goes to that user's address (the mock's address setting points at this machine).
     */
    @Test
    public void changedApiAddressIsUsedOnTheNextRequest() {
        ShoppingMainActivity main = WebStart.mainScreen();
        main.getSharedPreferences(main.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("mockServerBase", WebStart.base + "/users/").commit();
        AppUtils.routeUrlSimple(main, WebStart.base + "/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=G004");
        ShoppingWebActivity page = WebStart.follow(main, ShoppingWebActivity.class);

        DeveloperModeActivity developer = Robolectric.buildActivity(DeveloperModeActivity.class).setup().get();
        DeveloperModeBinding binding = DataBindingUtil.findBinding(
                ((ViewGroup) developer.findViewById(android.R.id.content)).getChildAt(0));
        binding.resetButton.performClick();
        ServerUrlChangeActivity change = WebStart.follow(developer, ServerUrlChangeActivity.class);
        ((EditText) change.findViewById(R.id.edit_keyword)).setText("mock:alice");
        change.findViewById(R.id.button_search).performClick();
        WebStart.idle(1);
        assertTrue(change.isFinishing());
        assertEquals(WebStart.base + "/users/alice/Front.Mobile.ShoppingApiService/ShoppingApp.qapi",
                DebugPreferences.getInstance(main).getCurrentTestApi());

        page.networkService.getMobilePushUse(new HashMap<>()).blockingSubscribe(answer -> { }, error -> { });
        assertEquals("/users/alice/Front.Mobile.ShoppingApiService/ShoppingApp.qapi/GetMobilePushUse",
                WebRoutes.INSTANCE.getMockRequests().get(0));
    }
}
