/*
 * Runs a single vibration of the given length at default amplitude and chooses the platform API by
 * SDK level.
 */
package app.util2

import android.content.Context
import android.content.Context.VIBRATOR_MANAGER_SERVICE
import android.content.Context.VIBRATOR_SERVICE
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O
import android.os.Build.VERSION_CODES.R
import android.os.Build.VERSION_CODES.S
import android.os.CombinedVibration
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

class VibratorHelper(private val context: Context) {
    fun vibrate(duration: Long) {
        // O..R is API 26 to 30 inclusive, so every level below 26 falls through to the else
        // branch.
        when {
            // From API 31 the vibrator is reached through VibratorManager, and
            // CombinedVibration.createParallel plays the effect on all of the device's vibrators
            // together.
            SDK_INT >= S -> {
                (context.getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager)
                    .vibrate(
                        CombinedVibration.createParallel(
                            VibrationEffect.createOneShot(
                                duration, VibrationEffect.DEFAULT_AMPLITUDE
                            )
                        )
                    )
            }
            // Below API 26 only the duration-only overload exists, hence the else branch.
            SDK_INT in O..R -> {
                (context.getSystemService(VIBRATOR_SERVICE) as Vibrator)
                    .vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
            }
            else -> {
                (context.getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(duration)
            }
        }
    }
}
