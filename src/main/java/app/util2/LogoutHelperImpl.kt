package app.util2

import android.app.Activity
import net.sytador.common.newweb.LogoutHelper

/**
 * A screen's logout hook: onResult(true) loads the site's logout page through a
 * [LogoutHelper] (made on first use, on the main thread), which clears the user data once the
 * page finishes; onResult(false) leaves the session as it is.
 */
class LogoutHelperImpl(private val activity: Activity) : BooleanCallback {

    private var helper: LogoutHelper? = null

    override fun onResult(result: Boolean) {
        if (!result || activity.isFinishing) return
        val logout = helper ?: object : LogoutHelper(activity, null) {
            override fun onDestroyed() {
                helper = null
            }
        }.also { helper = it }
        logout.loadLogoutPage(activity)
    }
}
