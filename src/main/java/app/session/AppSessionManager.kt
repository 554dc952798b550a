/*
 * Tracks a session as a stop stamp taken from SystemClock.elapsedRealtime plus a timeout, both
 * kept in AppPreferences, and restarts the app into a main activity when the session has run out
 * or memory was lost. An activity calls checkSessionAndRestartIfNeeded, which runs validateSession
 * (compare stamp plus timeout with now, then clear the stamp) and, when a restart is due,
 * restartForSessionRecovery, which launches a task-clearing intent and finishes the caller. A
 * stamp must be written with setSessionData before any check can report expiry. Separate helpers
 * store pending deep-link data and set navigation flags on intents.
 */
package app.session

import logging.Logger
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.activitys.VideoWebViewCache
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.move.MoveMainActivity
import net.sytador.qlibrary.contents.ContentsManager2
import input.KeyboardUtils.runSafely as doSafely

/**
 * Singleton manager for handling all application session logic.
 * This includes session persistence, timeout validation, and recovery
 * from process death or expiration.
 */
object AppSessionManager {

    private val TAG: String = AppSessionManager::class.java.simpleName

    /**
     * Default timeout of 30 minutes (1,800,000 ms), used only as the fallback when no timeout has
     * been persisted.
     */
    private var sessionTimeoutMillis = 30 * 60 * 1000L

    /**
     * Volatile so that a write from one thread is seen by readers of isSessionRestartInProgress on
     * another.
     */
    @Volatile
    private var restartInProgress = false

    fun setSessionTimeout(context: Context, sessionTimeout: Long) {
        // Update the in-memory field as well as persist the value
        sessionTimeoutMillis = sessionTimeout
        Logger.tag(TAG).info("[setSessionTimeout] $sessionTimeout")
        // Persisting the timeout lets a restarted process read it back through
        // getSessionTimeoutDuration instead of falling back to the 30-minute default.
        AppPreferences.getInstance(context).putLongPref(
            "application_session_timeout_duration",
            sessionTimeout
        )
    }

    private fun getSessionTimeoutDuration(context: Context): Long =
        AppPreferences.getInstance(context).getLongOrDefault(
            "application_session_timeout_duration",
            sessionTimeoutMillis
        )

    /**
     * Checks if the current session has expired and restarts the app if necessary.
     *
     * @param restartIntent Optional configuration for the recovery activity.
     * @param isOutOfMemory True if the check is being called from a low-memory
     *                      scenario and should force a restart regardless of
     *                      session state.
     * @return true if the session was expired (or was forced to restart by low
     *         memory), false otherwise.
     */
    fun AppCompatActivity.checkSessionAndRestartIfNeeded(
        restartIntent: AppSessionRestartIntent?,
        isOutOfMemory: Boolean
    ): Boolean {
        var isExpired = false

        // Everything, including the restart, runs inside doSafely, so isExpired keeps whatever
        // value was assigned before that block stopped.
        doSafely({
            val currentClass = this::class.java.simpleName

            // While VideoWebViewCache reports playback, the session is left alone unless memory
            // was lost, so a playing video is never cut off by a timeout check.
            if (isOutOfMemory || VideoWebViewCache.isPlaying().not()) {
                isExpired = validateSession()

                Logger.tag(TAG).info("[checkSessionAndRestartIfNeeded] $currentClass, isExpired: $isExpired, isOutOfMemory: $isOutOfMemory, intent: $restartIntent")

                // An expired session restarts with no restart intent, so the new activity gets the
                // plain application_session_restart extra. A live session after memory loss
                // restarts with the caller's intent instead, and the method still reports true.
                if (isExpired) {
                    restartForSessionRecovery(this, null)
                } else if (isOutOfMemory) {
                    isExpired = true
                    restartForSessionRecovery(this, restartIntent)
                }
            } else {
                Logger.tag(TAG).info("PIP mode active, skipping restart.")
            }
        })

        return isExpired
    }

    /**
     * Validates the current session based on the last recorded session ID and timeout.
     *
     * @return true if the session has expired.
     */
    fun AppCompatActivity.validateSession(): Boolean {
        var isExpired = false

        // The return false inside this block leaves validateSession itself, so the clear and the
        // log below are skipped when no stamp is stored.
        runCatching {
            val currentSessionId = SystemClock.elapsedRealtime()
            val sessionId = getSessionStopTime(this)

            // -1 is the value clearSessionData writes, so a stamp that has already been checked
            // once, or never set after a clear, counts as not expired.
            if (sessionId == -1L) {
                Logger.tag(TAG).info("[validateSession] session destroyed")
                return false
            }

            val timeoutDuration = getSessionTimeoutDuration(this)
            // Example: stamp 1,000,000 ms, timeout 1,800,000 ms, now 2,900,000 ms gives 2,800,000
            // < 2,900,000, so expired. At now 2,700,000 it is not.
            isExpired = (sessionId + timeoutDuration) < currentSessionId

            // Clearing the stamp after every comparison means the next call returns false until
            // setSessionData stamps a new stop time.
            clearSessionData(this, "$TAG validateSession isExpired: $isExpired")

            Logger.tag(TAG).info("[validateSession] $isExpired, currentSessionId: $currentSessionId, sessionId: $sessionId")
        }

        return isExpired
    }

    private fun restartForSessionRecovery(
        activity: AppCompatActivity,
        restartIntent: AppSessionRestartIntent?
    ) {
        // Determine if ShoppingMainActivity is already in the stack
        val activities = (activity.application as? CommApplication)?.activities
        // The restart flag is raised only when the application's activity list already holds a
        // ShoppingMainActivity; with no list or no match it stays as it was.
        val existingMainCount = activities?.count { it is ShoppingMainActivity } ?: 0

        if (existingMainCount > 0) {
            restartInProgress = true
            Logger.tag(TAG).info("restartForSessionRecovery - old ShoppingMainActivity, flag set to true")
        } else {
            Logger.tag(TAG).info("restartForSessionRecovery - no old ShoppingMainActivity, flag remains false")
        }

        // Only the exact string "MoveMainActivity" selects MoveMainActivity; any other value, or
        // no restart intent, opens ShoppingMainActivity.
        val clazz = if (restartIntent?.departureActivity == "MoveMainActivity") {
            MoveMainActivity::class.java
        } else {
            ShoppingMainActivity::class.java
        }

        Intent(activity, clazz).also { intent ->
            if (restartIntent != null) {
                // The key of this extra is the tab name taken from the restart intent, and its
                // value is the tab index.
                intent.putExtra(restartIntent.currentTabName, restartIntent.currentTab)
                intent.putExtra("hide_splash_screen", restartIntent.hideSplashScreen)
                intent.putExtra("departure_activity", restartIntent.departureActivity)
                intent.putExtra("memory_destroyed", true)
            } else {
                intent.putExtra("application_session_restart", true)
            }
            intent.addFlags(Intent.FLAG_FROM_BACKGROUND)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // NEW_TASK together with CLEAR_TASK removes the existing task so the target starts as
            // the root of a fresh one, and the caller is finished right after.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

            Logger.tag(TAG).info("restartForSessionRecovery from ${activity::class.java.simpleName}, isSessionRestartInProgress set to true")
            FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] AppSessionManager restartForSessionRecovery : from ${activity::class.java.simpleName} , hasIntent: ${restartIntent != null}")
            activity.startActivity(intent)
            activity.finish()
        }
    }

    /**
     * Clears the session data after processing (Don't touch deeplink data).
     */
    fun clearSessionData(context: Context, tag: String) {
        Logger.tag(TAG).info("[clearSessionData] $tag")
        saveSessionStopTime(context, -1L)
    }

    /**
     * Stamps the session with the given stop time.
     */
    fun setSessionData(context: Context, tag: String, id: Long = SystemClock.elapsedRealtime()) {
        Logger.tag(TAG).info("[setSessionData] $tag")
        saveSessionStopTime(context, id)
    }

    private fun getSessionStopTime(context: Context): Long =
        AppPreferences.getInstance(context).getLongValue("application_session_stop_time")

    private fun saveSessionStopTime(context: Context, sessionStopTime: Long) {
        AppPreferences.getInstance(context).putLongPref("application_session_stop_time", sessionStopTime)
    }

    @JvmStatic
    fun saveDeepLinkCheck(context: Context, from: String?, data: String?, isExpired: Boolean?) {
        AppPreferences.getInstance(context).apply {
            putStringPref("push_app_deep_link_check_from", from)
            putStringPref("push_app_deep_link_check_data", data)
            // A null isExpired leaves the stored session flag as it was and updates only from and
            // data.
            if (isExpired != null) {
                putBooleanPref("push_app_deep_link_check_session", isExpired)
            }
        }
    }

    @JvmStatic
    fun clearDeepLinkCheck(context: Context) {
        // Empty strings make hasPendingDeepLink return false, since it needs both from and data to
        // be non-empty.
        saveDeepLinkCheck(context, "", "", false)
    }

    @JvmStatic
    fun hasPendingDeepLink(context: Context): Boolean {
        val prefs = AppPreferences.getInstance(context)
        val from: String? = prefs.getRawValueOrDefault("push_app_deep_link_check_from", "")
        val data: String? = prefs.getRawValueOrDefault("push_app_deep_link_check_data", "")
        return !from.isNullOrEmpty() && !data.isNullOrEmpty()
    }

    @JvmStatic
    fun getDeepLinkCheckState(context: Context): String {
        val prefs = AppPreferences.getInstance(context)
        val from: String = prefs.getRawValueOrDefault("push_app_deep_link_check_from", "")
        val data: String = prefs.getRawValueOrDefault("push_app_deep_link_check_data", "")
        val session: Boolean = prefs.getBooleanPref("push_app_deep_link_check_session", false)
        // Example result: "isExpired=true,from=push&data=item".
        return "isExpired=$session,from=$from&data=$data"
    }

    // --- Timeout helpers (string values are in seconds) ---

    fun setSessionTimeoutFromString(context: Context, timeoutString: String) {
        // The string is in seconds: "90" becomes 90,000 ms, while "abc", "0" or "-5" leave the
        // timeout unchanged.
        val timeout = timeoutString.toLongOrNull() ?: return
        if (timeout <= 0L) return
        setSessionTimeout(context, timeout * 1000)
    }

    /**
     * Milliseconds to whole seconds, truncated: 1,800,000 gives "1800" and 1,500 gives "1".
     */
    fun getSessionTimeoutSeconds(context: Context): String =
        (getSessionTimeoutDuration(context) * 0.001).toInt().toString()


    // --- Lifecycle helpers ---

    fun launchAppInfoRefresh(activity: AppCompatActivity, contentsManager2: ContentsManager2) {
        // Runs in the activity's lifecycleScope, so the refresh is cancelled when that activity is
        // destroyed; failures are logged and sent to Crashlytics instead of thrown.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                refreshAppInfo(activity, contentsManager2)
            } catch (e: Throwable) {
                Logger.tag(TAG).error("[SessionRecovery] Error during AppInfo refresh: ${e.message}")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    // --- AppInfo refresh ---

    private suspend fun refreshAppInfo(
        context: Context,
        contentsManager: ContentsManager2
    ) = withContext(Dispatchers.IO) {
        // When AppInitializer.getInstance() returns null, no request is sent and the call does
        // nothing.
        AppInitializer.getInstance()?.sendContentsRequest(context, contentsManager, context)
    }

    /**
     * Encapsulates data needed to restore navigation state in the main activity.
     */
    data class AppSessionRestartIntent(
        val currentTabName: String,
        val currentTab: Int,
        val hideSplashScreen: Boolean,
        val departureActivity: String
    )

    @JvmStatic
    fun clearSessionRestartFlag() {
        /**
         * Lowers the flag raised by restartForSessionRecovery; until this runs,
         * isSessionRestartInProgress keeps returning true.
         */
        restartInProgress = false
        Logger.tag(TAG).info("clearSessionRestartFlag - sessionRestartInProgress set to false")
    }

    @JvmStatic
    fun isSessionRestartInProgress(): Boolean {
        return restartInProgress
    }

    /**
     * Applies common flags for session recovery or normal navigation.
     *
     * @param intent The intent to apply flags to.
     * @param isSessionExpired Whether the purpose of recovery is due to session expiration. If true, the app restarts fully.
     */
    @JvmStatic
    fun applySessionFlags(intent: Intent, isSessionExpired: Boolean) {
        applyRestartFlags(intent, isSessionExpired)
    }

    @JvmStatic
    fun applyRestartFlags(
        intent: Intent,
        isSessionExpired: Boolean,
        rebuildStack: Boolean = true
    ) {
        // Expired: NEW_TASK with CLEAR_TASK wipes the task and marks the intent as a session
        // restart. Otherwise CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target,
        // closing the activities above it, and NEW_TASK is added only when rebuildStack is true.
        if (isSessionExpired) {
             FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] applySessionFlags Applying expired session flags")
             intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
             intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
             intent.putExtra("application_session_restart", true)
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (rebuildStack) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }
}
