package util

import kotlin.math.roundToInt

/** Pixel and counter values as whole numbers. */
object NumberUtils {

    /** Drops the fraction: 12.9 gives 12. */
    @JvmStatic
    fun toInt(value: Float): Int = value.toInt()

    /** Rounds to the nearest whole number: 12.5 gives 13. */
    @JvmStatic
    fun toRoundedInt(value: Float): Int = value.roundToInt()
}
