/*
 * Tracks whether the app is in the foreground by counting started activities through lifecycle
 * callbacks registered once on the Application. When that count moves between zero and non-zero,
 * it notifies the registered listeners. The single shared instance comes from getDefault, and
 * start must run before getState returns non-null or any callback fires. The same callbacks also
 * ask the SDK instance to fetch server data on each resume, and pass a started activity's intent
 * data on as a deep link once per intent. One lock guards listener registration, the
 * started-activity stack and all callback work, so listeners run while it is held.
 */
package app.log

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.minevel.aiqua.sdk.AiquaSdk
import prefs.EndpointResolver
import settings.SdkSettings
import settings.SdkEnabledCheck
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ApplicationStateDetector {

    enum class AppState {
        BACKGROUND,
        FOREGROUND
    }

    interface StateListener {
        fun onStateChanged(oldState: AppState, newState: AppState)
    }

    /**
     * Set only after registration, so any later registerCallbacks call returns without registering
     * again.
     */
    private var started = false
    private val lock = ReentrantLock()
    /**
     * Null until start runs; afterwards it holds the last state passed to notifyStateChanged.
     */
    private val currentState = AtomicReference<AppState>()
    private val listeners = ConcurrentLinkedQueue<StateListener>()
    /**
     * Holds one entry per started activity instance, keyed by class, so two started instances of
     * one class give two entries and each stop removes one of them.
     */
    private val startedActivities = ArrayDeque<Class<*>>();

    /**
     * Called from the lifecycle callbacks with the lock held. Old and new are not compared, so
     * with initialState FOREGROUND the first started activity fires FOREGROUND => FOREGROUND.
     */
    private fun notifyStateChanged(newState: AppState) {
        val oldState = currentState.getAndSet(newState)
        log("App state changed: $oldState => $newState")

        for (listener in listeners) {
            log("Firing state changed: $listener")
            listener.onStateChanged(oldState, newState)
        }
    }

    /**
     * The contains check and the add share the lock, so two threads adding the same listener
     * cannot both add it; a duplicate returns false.
     */
    fun addListener(listener: StateListener): Boolean {
        lock.withLock {
            if (listeners.contains(listener)) {
                log("Duplicated listener: $listener")
                return false
            }
            listeners.add(listener)
        }
        return true
    }

    fun getState(): AppState? {
        return currentState.get()
    }

    /**
     * Only the first call has any effect; a later call with another application or initial state
     * is ignored.
     */
    private fun registerCallbacks(application: Application, initialState: AppState) {
        lock.withLock {
            if (started) {
                return
            }
            currentState.set(initialState)
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

                override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                }

                override fun onActivityPaused(activity: Activity) {
                }

                // Runs on every resume, not only on entering the foreground, so each resume may
                // trigger a fetch when both checks allow it.
                override fun onActivityResumed(activity: Activity) {
                    lock.withLock {
                        val isExcludedActivity = EndpointResolver(activity).isExcluded()
                        val isSdkEnabled = SdkEnabledCheck(activity, SdkSettings(activity)).isEnabled()

                        if (isSdkEnabled && !isExcludedActivity) {
                            AiquaSdk.getInstance(activity).let {
                                it.fetchServerData(true, true, null)
                            }
                        }
                    }
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                }

                override fun onActivityStarted(activity: Activity) {
                    lock.withLock {
                        log("Activity started: ${activity.javaClass.name}")
                        val oldStartedActivitiesSize = startedActivities.size
                        startedActivities.push(activity.javaClass)
                        log("Number of started activities increased from $oldStartedActivitiesSize to ${startedActivities.size}")
                        // Only the step from zero to one started activity counts as entering the
                        // foreground.
                        if (oldStartedActivitiesSize == 0) {
                            notifyStateChanged(AppState.FOREGROUND)
                        }
                        // Because withLock is inline, this return leaves onActivityStarted
                        // entirely, and withLock still releases the lock.
                        val intent = activity.intent ?: return
                        val data = intent.data ?: return
                        val action = data.toString().trim()
                        if (!action.matches("([A-Za-z]*://)?\\S*".toRegex())) {
                            return
                        }
                        // The flag is stored on the intent itself, so starting the same activity
                        // again, for example when returning to it, does not pass the link a second
                        // time.
                        if (intent.getBooleanExtra("aiq_intent_handled", false)) {
                            return
                        }
                        intent.putExtra("aiq_intent_handled", true)
                        AiquaSdk.getInstance(activity.application).handleDeepLink(action)
                    }
                }

                override fun onActivityStopped(activity: Activity) {
                    lock.withLock {
                        log("Activity stopped: ${activity.javaClass.name}")
                        val oldStartedActivitiesSize = startedActivities.size
                        // Stops for activities never recorded, such as ones started before
                        // registration, are ignored so the count cannot spuriously reach zero.
                        if (!startedActivities.remove(activity.javaClass)) {
                            log("Ignoring activity not in stack: ${activity.javaClass.name}")
                            return
                        }
                        log("Number of started activities decreased from $oldStartedActivitiesSize to ${startedActivities.size}")
                        // Reaching zero started activities is the only path to BACKGROUND.
                        if (startedActivities.size == 0) {
                            notifyStateChanged(AppState.BACKGROUND)
                        }
                    }
                }
            })
            started = true
        }
    }

    companion object {

        @Volatile
        private var instance: ApplicationStateDetector? = null

        @JvmStatic
        fun getDefault(): ApplicationStateDetector =
            instance ?: synchronized(this) {
                instance ?: ApplicationStateDetector().also { instance = it }
            }

        @JvmStatic
        fun start(application: Application, initialState: AppState) {
            getDefault().registerCallbacks(application, initialState)
        }
    }

    // Debug logging is a no-op.
    private fun log(message: String) {
    }
}
