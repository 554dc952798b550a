package net.sytador.common.livecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import net.sytador.common.activitys.CommIntroActivity;
import net.sytador.common.data.models.livecommerce.LiveShoppingData;
import net.sytador.common.main.viewmodel.RecentHistoryViewModel;
import net.sytador.common.shopping.activities.ShoppingMainActivity;

import net.sytador.common.data.preference.DebugPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.List;

/**
 * A reminder for a live show, set as the web page's bridge sets it, is an exact alarm; a restart
 * of the device sets it again, and when it goes off its notification shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAlarmTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void idle() {
        LockSupport.parkNanos(100_000_000L); // the start's background threads run in real time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void liveShowAlarmIsSetAgainAtBootAndFiresItsNotification() throws Exception {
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
        CommIntroActivity intro = Robolectric.buildActivity(CommIntroActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            idle();
            next = shadowOf(intro).getNextStartedActivity();
        }
        ShoppingMainActivity main = Robolectric.buildActivity(ShoppingMainActivity.class, next).setup().get();
        idle();

        // The user allowed exact alarms in the system settings.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        LiveShoppingData show = new LiveShoppingData("41", "Spring coats live", "Starting now",
                "2030-01-15T10:00:00.0000000Z", site + "/live/41", null);
        new ViewModelProvider(main).get(RecentHistoryViewModel.class).addLiveLocalNotification(show, main);

        // The alarm is set through the screen's own system services; after a restart the boot
        // broadcast sets the stored ones again through the application's.
        AlarmManager screenAlarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(screenAlarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        long at = alarm.getTriggerAtMs();

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(at, alarm.getTriggerAtMs());

        alarm.operation.send();
        idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Spring coats live", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
