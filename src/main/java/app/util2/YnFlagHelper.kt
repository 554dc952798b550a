package app.util2

import android.content.Context
import net.sytador.common.data.preference.DebugPreferences

object YnFlagHelper {
    /**
     * Shared by every caller in the process; cleared whenever "Y" is returned.
     */
    private var notified = false

    /** 개발자 모드일 때 Y/N, 아니면 null */
    @JvmStatic
    fun flagValue(context: Context): String? {
        val prefs = DebugPreferences.getInstance(context)
        if (prefs.isDeveloperMode().not()) return null
        return if (prefs.isPmDeveloper()) "Y" else "N"
    }

    /** 개발자 모드일 때 Y, 또는 "N"은 연속 호출 중 한 번만 반환 */
    @JvmStatic
    fun takeFlag(context: Context): String? {
        val prefs = DebugPreferences.getInstance(context)
        if (prefs.isDeveloperMode().not()) return null
        return if (prefs.isPmDeveloper()) {
            notified = false
            "Y"
        } else {
            // After one "N", later calls return null until a "Y" resets the flag.
            if (!notified) {
                notified = true
                "N"
            } else null
        }
    }
}
