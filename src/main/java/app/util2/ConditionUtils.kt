package app.util2

import android.os.Build

/**
 * Android version checks, each named for what the caller does with it. The clipboard checks
 * are true from Android 13, where the system itself shows a notice when an app copies text, so
 * the app shows its own message only below it.
 */
object ConditionUtils {

    /** The intro runs from Android 6; below it offers the mobile web instead. */
    @JvmStatic
    fun isReady(): Boolean = isMarshmallowOrLater()

    /**
     * From Android 5 other apps' tasks are hidden from getRunningTasks, so going to the
     * background is what marks a return to the app.
     */
    @JvmStatic
    fun isConditionMet(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    @JvmStatic
    fun isMarshmallowOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /** The web view's cookies are written through CookieManager (API 21+) when the app comes back. */
    @JvmStatic
    fun needsCookieSync(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    /** Status bar colours can be set on every version the app runs on (API 21+). */
    @JvmStatic
    fun canSetStatusBarColor(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    /** App shortcuts (ShortcutManager) came with Android 7.1. */
    @JvmStatic
    fun isShortcutSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1

    @JvmStatic
    fun isOreoOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    @JvmStatic
    fun isAtLeastOreo(): Boolean = isOreoOrLater()

    /** Picture-in-picture, in which the full web view keeps a live show running, came with Android 8. */
    @JvmStatic
    fun isEnabled(): Boolean = isOreoOrLater()

    @JvmStatic
    fun isAtLeastR(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    @JvmStatic
    fun isAtLeastS(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    @JvmStatic
    fun isSOrAbove(): Boolean = isAtLeastS()

    /** Exact alarms need the user's permission from Android 12. */
    @JvmStatic
    fun isExactAlarmCheckRequired(): Boolean = isAtLeastS()

    @JvmStatic
    fun isAtLeastTiramisu(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    @JvmStatic
    fun isCopyNoticeShownBySystem(): Boolean = isAtLeastTiramisu()

    @JvmStatic
    fun shouldSkipCopyMessage(): Boolean = isCopyNoticeShownBySystem()

    @JvmStatic
    fun isAvailable(): Boolean = isCopyNoticeShownBySystem()

    @JvmStatic
    fun isLoggedIn(): Boolean = isCopyNoticeShownBySystem()
}
