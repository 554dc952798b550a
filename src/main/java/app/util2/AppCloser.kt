package app.util2

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import net.sytador.common.CommApplication
import java.util.Locale

/**
 * Ends the app's screens, and applies the stored language to the application's resources.
 */
object AppCloser {

    /** Finishes the given screen together with every screen below it in its task. */
    @JvmStatic
    fun close(activity: Activity?) {
        activity?.finishAffinity()
    }

    @JvmStatic
    fun finishApp(activity: Activity?) = close(activity)

    /** Closes the app's other tasks, keeping the one in front (the one just opened). */
    @JvmStatic
    fun closeAll() {
        val tasks = appTasks()
        tasks.drop(1).forEach { it.finishAndRemoveTask() }
    }

    /** Closes every task of the app. */
    @JvmStatic
    fun closeApp() {
        appTasks().forEach { it.finishAndRemoveTask() }
    }

    /** Puts the language (e.g. "ja") with the current country into the application's configuration. */
    @JvmStatic
    fun applyLanguage(context: Context, languageType: String) {
        if (languageType.isEmpty()) return
        val resources = context.resources
        val configuration = resources.configuration
        val locale = Locale(languageType, configuration.locales[0].country)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    private fun appTasks(): List<ActivityManager.AppTask> {
        val context = CommApplication.appContext ?: return emptyList()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return emptyList()
        return manager.appTasks.orEmpty()
    }
}
