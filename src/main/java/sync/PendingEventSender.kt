package sync

import android.app.Application
import com.minevel.aiqua.sdk.AiquaSdk
import com.minevel.aiqua.sdk.InAppUtils

/**
 * Runs on each user details answer: keeps the user id the server gave this installation, which the
 * user data upload waits for, then sends the events and attributes held until then.
 */
class PendingEventSender(private val application: Application) {

    fun send(userDetails: org.json.JSONObject?) {
        val userId = userDetails?.optLong("userId", 0L) ?: 0L
        if (userId != 0L) {
            InAppUtils.saveLong("userId", userId, application)
        }
        AiquaSdk.getInstance(application).flushUserData()
    }
}
