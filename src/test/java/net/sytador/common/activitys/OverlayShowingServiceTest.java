/*
 * Checks that a logged API call shows up as text in the log overlay window. Overlays are allowed
 * and the log printer switch is on before LogOverlayController initializes. The service is built
 * by Robolectric and its binder registered for binding, so the controller's bind reaches this very
 * instance. The test then polls the first view added to the service's window manager, laying it
 * out each round, until the call's name appears.
 */
package net.sytador.common.activitys;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.util2.LogOverlayController;

import net.sytador.common.data.preference.DebugPreferences;

import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * With the developer's log switch on and overlays allowed, the app's log printer binds the log
 * overlay, and a printed API call shows in it.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayShowingServiceTest {

    /**
     * Depth-first; a substring match, so a row that carries the name among other text still
     * counts.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void printedApiCallShowsInTheOverlay() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true); // the user allowed drawing over other apps
        DebugPreferences.getInstance(app).setLogPrinterEnabled(true);
        // Android creates the bound service; Robolectric hands its binder to the binding side.
        OverlayShowingService overlay = Robolectric.buildService(OverlayShowingService.class).create().get();
        // Maps the service's component to this instance's binder; the controller's later bind is
        // answered with it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OverlayShowingService.class), overlay.onBind(null));

        LogOverlayController printer = new LogOverlayController(app);
        printer.initialize();
        // Lets the posted service-connection callback run before anything is logged.
        shadowOf(Looper.getMainLooper()).idle();
        printer.d("GetGoodsInfo", "mapiCallValue", "{goodscode=1000001}", "API");
        shadowOf(Looper.getMainLooper()).idle();

        WindowManager windows = (WindowManager) overlay.getSystemService(Context.WINDOW_SERVICE);
        // Takes the first view in the service's window manager as the overlay.
        View shown = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().get(0);
        // Up to 40 rounds of 50 ms, about two seconds in all.
        for (int i = 0; i < 40 && !shows(shown, "GetGoodsInfo"); i++) {
            LockSupport.parkNanos(50_000_000L); // the list's diff runs on a background thread
            shadowOf(Looper.getMainLooper()).idle();
            // An exact 1000 by 1000 measure and layout each round makes the list lay out rows for
            // items it has just received.
            shown.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            shown.layout(0, 0, 1000, 1000);
        }
        assertTrue(shows(shown, "GetGoodsInfo"));
    }
}
