/*
 * Tracks the app's activities and its foreground and background moves. The constructor registers
 * activity lifecycle callbacks and a screen-off receiver on the application. Together they keep an
 * ordered activity list and a live count. When the last activity is destroyed, or the screen turns
 * off, a showing floating web view is dismissed and the cached web view is released.
 * onMoveToBackground and onMoveToForeground run only once this object is added as an observer to a
 * Lifecycle that sends ON_STOP and ON_START. They update static flags on CommApplication and can
 * broadcast the app state to the log printer.
 */
package net.sytador.common.views

import analytics2.AnalyticsLogger as AnalyticsTracker
import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import constants.FilterConstants
import net.sytador.common.CommApplication
import net.sytador.common.activitys.CommIntroActivity
import net.sytador.common.activitys.FloatingWebViewManager
import net.sytador.common.activitys.VideoWebViewCache
import net.sytador.common.data.preference.DebugPreferences
import app.appinfo.AppNoticeManager
import app.session.AppSessionManager
import app.util2.ConditionUtils

/**
 * 앱 라이프사이클 관련 리스너
 *
 */
class AppLifecycleListener(
    val application: Application,
    private val analyticsManager: AnalyticsTracker
) : LifecycleObserver {

    /**
     * Created minus destroyed activities; a drop to zero in onActivityDestroyed starts the final
     * cleanup.
     */
    private var activityCount = 0
    /**
     * Ordered by most recent resume: an activity is added on create, moved to the end on each
     * resume and removed on destroy.
     */
    val activities = mutableListOf<Activity>()

    /**
     * The most recently resumed live activity, or null when the list is empty.
     */
    val topActivity: Activity?
        get() = activities.lastOrNull()

    private var screenOffReceiver: BroadcastReceiver? = null

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                // Creating the intro activity clears any stored session data; the string passed
                // only labels the caller.
                if (activity is CommIntroActivity) {
                    AppSessionManager.clearSessionData(activity, "AppLifecycleListener ${activity::class.simpleName} onActivityCreated")
                }

                activityCount++
                activities.add(activity)
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                // Remove-then-add keeps one entry per activity and moves it to the end, e.g. [A,
                // B] with A resumed becomes [B, A].
                if (activities.contains(activity)) {
                    activities.remove(activity)
                }
                activities.add(activity)
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                activityCount --
                activities.remove(activity)

                // Cleanup, including clearing session data, happens only when no activity is left
                // and the floating view is showing.
                if (activityCount == 0 && FloatingWebViewManager.isShowing()) {
                    FloatingWebViewManager.dismiss()
                    VideoWebViewCache.releaseWebView(application)
                    AppSessionManager.clearSessionData(application, "activity destroyed")
                }
            }
        })

        // The receiver is registered on the application context, so it is tied to the application
        // rather than to any activity.
        registerScreenOffReceiver()
    }

    private fun registerScreenOffReceiver() {
        screenOffReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    Intent.ACTION_SCREEN_OFF -> {
                        if (FloatingWebViewManager.isShowing()) {
                            FloatingWebViewManager.dismiss()
                            VideoWebViewCache.releaseWebView(application)
                        }
                    }
                }
            }
        }
        // Only ACTION_SCREEN_OFF is matched, so onReceive sees no other action from this
        // registration.
        IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
        }.also { filter ->
            application.registerReceiver(screenOffReceiver, filter)
        }
    }

    private fun sendLogPrinterBroadcast(isForeground: Boolean) {
        // The overlay permission is checked here as well, so the intent is built only when drawing
        // overlays is allowed; its extra is "foreground" or "background".
        if (Settings.canDrawOverlays(application)) {
            Intent().also { intent ->
                intent.action = "net.sytador.shopping.logPrinter"
                intent.putExtra(FilterConstants.EXTRA_APP_STATE, if (isForeground) "foreground" else "background")
                CommApplication.appContext.sendBroadcast(intent)
            }
        }
    }

    // Notifies the log printer when it is enabled and overlays are allowed
    private fun notifyLogPrinter(isForeground: Boolean) {
        if (DebugPreferences.getInstance(application).isLogPrinterValue &&
                Settings.canDrawOverlays(application)) {
            sendLogPrinterBroadcast(isForeground)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        // Going to the background marks the analytics session, clears startupDone and stores
        // session data, in that order.
        analyticsManager.isSessionFlag = true
        CommApplication.startupDone = false
        AppSessionManager.setSessionData(application, "application onMoveToBackground")

        // The notice dialog flag is set only when ConditionUtils reports its condition met;
        // otherwise it keeps its value.
        if (ConditionUtils.isConditionMet()) {
            AppNoticeManager.isDialogShown = true
        }

        notifyLogPrinter(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // Each return to the foreground sets both startup flags to true.
        CommApplication.initialized = true
        CommApplication.startupDone = true
        notifyLogPrinter(true)
    }
}
