/*
 * Holds a RenroBex record's display fields and turns its wish count into a short label, using 千
 * for thousands and 万 for ten-thousands.
 */
package net.sytador.common.domain.models.module

import kotlin.math.floor

data class RenroBexVO(
    val no: Long = 0,
    val name: String? = "",
    val logoUrl: String? = "",
    val wishCnt: Int = 0,
    val officialImgUrl: String? = "",
    val textColor: String? = ""
) {
    fun getWishCountText(wishCount: Int = wishCnt): String {
        return when {
            // Zero and negative counts reach the else branch, so they also show nothing.
            1 <= wishCount && wishCount < 101 -> ""
            101 <= wishCount && wishCount < 1001 -> String.format("%,d", wishCount)
            // Integer division truncates, so 2500 gives "2千+".
            1001 <= wishCount && wishCount < 10001 -> "${wishCount.div(1000)}千+"
            10001 <= wishCount && wishCount < 11001 -> "1万+"
            11001 <= wishCount && wishCount < 100000000 -> {
                // Truncates to one decimal in units of ten thousand: 123456 → 12.3456 → 12.3.
                val formattedNumber = floor(wishCount.toDouble() / 10000 * 10) / 10
                // A whole result drops its decimal, so 120000 gives "12万+".
                if (formattedNumber % 1 == 0.0) {
                    String.format("%d万+", formattedNumber.toInt())
                } else {
                    String.format("%.1f万+", formattedNumber)
                }
            }

            100000000 <= wishCount && wishCount <= Int.MAX_VALUE -> "9999.9万+"
            else -> ""
        }
    }
}
