package net.sytador.common.push.googleplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import app.util2.ApiConfig;

import net.sytador.common.CommApplication;
import net.sytador.common.activitys.CommIntroActivity;
import net.sytador.common.data.preference.DebugPreferences;
import net.sytador.common.activitys.PushRelayActivity;
import net.sytador.common.newweb.ShoppingWebActivity;
import net.sytador.common.shopping.activities.ShoppingMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.List;

import shopserver.routes.LinkRoutes;

/**
 * A push message reaches the app's messaging service as FCM delivers it, becomes a notification,
 * and its tap goes through the push relay and the start to the page of the message.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTapTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Activity follow(Class<?> expected) {
        Intent next = next();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(expected.asSubclass(Activity.class), next).setup().get();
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

    @Test
    public void pushMessageBecomesANotificationWhoseTapOpensItsPage() throws Exception {
        String site = shopserver.ShopServer.start();
        // The debug settings' test addresses: in the app's settings object (which outlives a test's
        // Application) and in the preferences, whose change makes ApiService build its clients anew.
        DebugPreferences debugSettings = DebugPreferences.getInstance(app);
        debugSettings.setCurrentTestWeb(site);
        debugSettings.setCurrentTestApi(site + "/api");
        debugSettings.setCurrentTestMemberUrl(site);
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("currentTestWeb", site).putString("currentTestApi", site + "/api")
                .putString("currentTestMemberUrl", site).commit();
        idle();

        FcmListenerService service = Robolectric.buildService(FcmListenerService.class).create().get();
        // A new token is registered with the shop's server, which keeps it for this device.
        service.registerPushId(debugSettings.getGcmRegistrationId(), "fcm-token-1");
        for (int i = 0; i < 100 && !"fcm-token-1".equals(debugSettings.getGcmRegistrationId()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("fcm-token-1", debugSettings.getGcmRegistrationId());
        assertEquals("fcm-token-1", LinkRoutes.INSTANCE.token(ApiConfig.getDeviceUuid(app)));

        Bundle data = new Bundle();
        data.putString("msg", "{\"t\":\"Weekend sale\",\"ct\":\"Shoes 30% off\",\"mn\":\"777\",\"sn\":\"20261234\",\"n\":\"JP\"}");
        service.onMessageReceived(new RemoteMessage(data));

        // The service hands the message from a worker thread to its main-thread handler.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        for (int i = 0; i < 50 && shown.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shown = shadowOf(manager).getAllNotifications();
        }
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Weekend sale", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        notification.contentIntent.send();
        follow(PushRelayActivity.class);
        follow(CommIntroActivity.class);
        ActivityController<ShoppingMainActivity> main = Robolectric.buildActivity(ShoppingMainActivity.class, next()).setup();
        idle();
        Intent web = next();
        assertEquals(ShoppingWebActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        assertTrue(url, url.startsWith("http://127.0.0.1:") && url.contains("/gmkt.inc/Mobile/MobilePush.aspx?msg_seq_no=777&seq_no=20261234"));

        // A second push tapped while the main screen runs is relayed to it as a new intent: its own page opens.
        // The app in front, as ProcessLifecycleOwner tells AppLifecycleListener (Robolectric runs no androidx.startup provider).
        CommApplication.lifecycleObserver.onMoveToForeground();
        data.putString("msg", "{\"t\":\"Flash sale\",\"ct\":\"Bags 20% off\",\"mn\":\"888\",\"sn\":\"20261235\",\"n\":\"JP\"}");
        service.onMessageReceived(new RemoteMessage(data));
        for (int i = 0; i < 50 && (last(manager) == null || !"Flash sale".contentEquals(last(manager).extras.getCharSequence(Notification.EXTRA_TITLE))); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        last(manager).contentIntent.send();
        follow(PushRelayActivity.class);
        Intent relayed = next();
        assertEquals(ShoppingMainActivity.class.getName(), relayed.getComponent().getClassName());
        main.newIntent(relayed);
        idle();
        url = next().getStringExtra("url");
        assertTrue(url, url.contains("/gmkt.inc/Mobile/MobilePush.aspx?msg_seq_no=888&seq_no=20261235"));
    }

    private static Notification last(NotificationManager manager) {
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }
}
