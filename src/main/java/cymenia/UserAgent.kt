/*
 * Describes the running device and OS, using defaults read from Build each time an instance is
 * constructed.
 */
package cymenia

import android.os.Build

data class UserAgent(
    val device: Device = Device(),
    val os: Environment = Environment()
) {
    data class Device(
        val type: String = "mobile",
        val model: String = Build.MODEL,
        val vendor: String = Build.BRAND
    )

    data class Environment(
        val version: String = android.os.Build.VERSION.SDK_INT.toString(),
        val name: String = "Android"
    )
}
