package settings

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the messaging SDK may work: [isEnabled] when its switch is on, [check] when, in
 * addition, the user allows this app's notifications.
 */
class SdkEnabledCheck(private val context: Context, private val settings: SdkSettings) {

    fun isEnabled(): Boolean = settings.isSdkEnabled

    fun check(): Boolean = isEnabled() && NotificationManagerCompat.from(context).areNotificationsEnabled()
}
