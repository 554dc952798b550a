/*
 * One counted entry in the member summary. It formats its count into displayText once, at
 * construction, and picks the text colour from that result.
 */
package app.main.menu

import net.sytador.common.R

import androidx.annotation.ColorRes
import app.util2.PopupDTO
import java.util.Locale

data class MemberInfoSubItem(
    val itemType: ItemType,
    val type: String?,
    val maxNum: Int,
    val _numItems: Int?,
    val url: String? = null,
    val showDelimiter: Boolean = true,
    val popupDTO: PopupDTO? = null
) {
    val displayText: String

    @ColorRes
    val colorResId: Int

    init {
        // Counts above maxNum are shown as "maxNum+"
        if (_numItems == null || _numItems <= 0) {
            displayText = "0"
        } else if (_numItems in 1..maxNum) {
            // Uses grouping under Locale.US, so 12345 with a cap of 99999 becomes "12,345".
            displayText = String.format(Locale.US, "%,d", _numItems)
        } else {
            displayText = String.format(Locale.US, "%,d", maxNum) + "+"
        }

        // Only a coupon with a non-zero count gets white text; a coupon showing "0" is black.
        colorResId = if (itemType === ItemType.COUPON && displayText != "0") {
            R.color.white
        } else {
            R.color.black
        }
    }
}
