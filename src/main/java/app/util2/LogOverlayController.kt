/*
 * Binds the overlay service first. Only after a successful bind does it register a not-exported
 * receiver for the app-state action. release undoes both steps. d stores entries even when nothing
 * is bound.
 */
package app.util2

import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.IBinder
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.util3.LogPrinter
import constants.FilterConstants
import net.sytador.common.activitys.OverlayShowingService
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.DebugPreferences
import net.sytador.common.domain.models.LogPrinterObject

/**
 * The LogPrinter of the app: each printed call is stored in the preferences' log list and shown
 * by OverlayShowingService, which this binds while the printer is initialized. The app-state
 * broadcast of AppLifecycleListener hides the overlay while the app is in the background.
 */
class LogOverlayController(private val application: Application) : LogPrinter {
    /**
     * Set by the connection callbacks, so it stays null until the service connects, even after
     * bindService returns true.
     */
    private var service: OverlayShowingService? = null
    /**
     * True only when bindService succeeded. It makes repeated initialize or release calls do
     * nothing.
     */
    private var bound = false

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            service = (binder as? OverlayShowingService.LocalBinder)?.getService()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }

    private val appStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getStringExtra(FilterConstants.EXTRA_APP_STATE)) {
                "foreground" -> service?.setVisible(true)
                "background" -> service?.setVisible(false)
            }
        }
    }

    override fun initialize() {
        // Without the draw-over-other-apps permission nothing is bound, so d only stores entries.
        if (bound || !Settings.canDrawOverlays(application)) return
        bound = application.bindService(Intent(application, OverlayShowingService::class.java), connection, Context.BIND_AUTO_CREATE)
        if (bound) {
            // Registered only after a successful bind, which release relies on when it
            // unregisters.
            ContextCompat.registerReceiver(application, appStateReceiver, IntentFilter(ACTION_LOG_PRINTER), ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    override fun release() {
        if (!bound) return
        application.unregisterReceiver(appStateReceiver)
        application.unbindService(connection)
        bound = false
        service = null
    }

    override fun d(apiName: String, callValue: String, log: String, domain: String) {
        // The debug switch is read on every call, so toggling it needs no reinitialization.
        if (!DebugPreferences.getInstance(application).isLogPrinterValue) return
        // For domain api, apiName getX, callValue 200 and log ok, this gives "[ api ] getX", a
        // newline, then "200 : ok".
        val text = "[ $domain ] $apiName\n$callValue : $log"
        AppPreferences.getInstance(application).addLogs(listOf(LogPrinterObject(text)), this)
        // Null before the service connects, so the entry is stored but the list is not refreshed.
        service?.refreshList()
    }

    private companion object {
        const val ACTION_LOG_PRINTER = "net.sytador.shopping.logPrinter"
    }
}
