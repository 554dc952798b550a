/*
 * Extension functions that replace a TextView's text, either with one bold or color span over part
 * of it or with a count given thousands grouping and put into a format string.
 */
package app.image

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import java.text.DecimalFormat

fun TextView.setBoldText(text: String) {
    val spannableString = SpannableString(text)
    val boldSpan = StyleSpan(Typeface.BOLD)
    spannableString.setSpan(boldSpan, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.text = spannableString
}

/**
 * Bold runs from startIndex up to the first slash, or covers one character when there is none:
 * "12/34" with startIndex 0 bolds "12". A range setSpan rejects, such as a startIndex past the
 * slash, is caught and leaves the text unchanged.
 */
fun TextView.setBoldUntilSlash(text: String, startIndex: Int) {
    try {
        val endIndex = text.indexOf("/")
        val spannableString = SpannableString(text)
        val boldSpan = StyleSpan(Typeface.BOLD)

        val actualEndIndex = if (endIndex < 0 || endIndex >= spannableString.length) {
            startIndex + 1
        } else {
            endIndex
        }

        spannableString.setSpan(boldSpan, startIndex, actualEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.text = spannableString
    } catch (e: Exception) {
    }
}

/**
 * end is an exclusive end index, even though buildColoredSpan calls it length.
 */
fun TextView.setColoredText(text: String, start: Int, end: Int, color: Int) {
    this.text = buildColoredSpan(text, start, end, color)
}

/**
 * 1234567 becomes "1,234,567" and is passed as a String, so addString needs a placeholder such as
 * %s.
 */
fun TextView.setFormattedCount(mallCnt: Int, addString: String) {
    val decimalFormat = DecimalFormat("###,###")
    val formattedCount = runCatching {
        decimalFormat.format(mallCnt)
    }

    if (formattedCount.isSuccess) {
        text = addString.format(formattedCount.getOrNull())
    }
    // If formatting fails, the raw Int is put into addString instead.
    if (formattedCount.exceptionOrNull() != null) {
        text = addString.format(mallCnt)
    }
}

private fun buildColoredSpan(text: String, index: Int, length: Int, color: Int): SpannableStringBuilder {
    val spannable = SpannableStringBuilder(text).apply {
        setSpan(ForegroundColorSpan(color), index, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}
