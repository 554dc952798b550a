/*
 * Handles resume for the given activity: when the notice dialog flag is set, it opens the saved
 * badge link, clears the flag and checks for forced logout, and it syncs cookies on every resume.
 */
package app.util2

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.appinfo.AppNoticeManager
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.newweb.CommWebManager
import net.sytador.qlibrary.utils.CookieUtils

class SessionLifecycleObserver(private val appCompatActivity: AppCompatActivity) : ThirtyMinRestarter {
    private var lastPauseTime: Long = 0

    private fun openSavedLink() {
        val appPreferences: AppPreferences = AppPreferences.getInstance(appCompatActivity)
        val launcherBadgeUrl = appPreferences.launcherBadgeUrl
        // Nothing opens and the badge count stays as it is when the saved URL is null or empty.
        if (!TextUtils.isEmpty(launcherBadgeUrl)) {
            AppUtils.openShoppingWeb(appCompatActivity, launcherBadgeUrl)
            AppUtils.updateBadgeCount(appCompatActivity, 0)
        }
    }

    override fun recordPauseTime() {
        lastPauseTime = System.currentTimeMillis()
    }

    override fun onResume() {
        if (AppNoticeManager.isDialogShown) {
            openSavedLink()
            // Clearing the flag stops the link from opening again on later resumes.
            AppNoticeManager.isDialogShown = false
            CommWebManager.checkForcedLogout()
        }
        CookieUtils.syncCookie()
    }
}
