/*
 * Holds one order stage with its label, raw count and link, and derives the displayed count text
 * and its color.
 */
package app.main.menu

import net.sytador.common.R

import android.content.Context
import androidx.core.content.ContextCompat

class TransactionHistorySubItem(
        val itemType: String?,
        private val _numItems: Int?,
        val url: String?
) {
    /**
     * Computed once at construction: null, 0 or a negative count gives "0", 42 gives "42", and 120
     * gives "99+".
     */
    val countLabel: String = when {
        ((_numItems == null) || (_numItems <= 0)) -> "0"
        (_numItems > 99) -> "99+"
        else -> _numItems.toString()
    }

    /**
     * Gray when the label is "0" and the accent color otherwise; a Context is needed to resolve
     * the color resource.
     */
    fun getLabelColor(c: Context): Int {
        return when (countLabel) {
            "0" -> ContextCompat.getColor(c, R.color.main_text_999)
            else -> ContextCompat.getColor(c, R.color.main_text_40c8b4)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionHistorySubItem) return false

        if (itemType != other.itemType) return false
        if (_numItems != other._numItems) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemType?.hashCode() ?: 0
        result = 31 * result + (_numItems?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TransactionHistorySubItem(itemType=$itemType, _numItems=$_numItems, url=$url)"
    }
}
