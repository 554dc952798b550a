/*
 * Scales a Paint's text size down from 44 in proportion so the text fits within maxWidth.
 */
package app.media

import android.graphics.Paint
import android.graphics.Rect

private const val DEFAULT_SIZE = 44.0f

fun Paint.fitTextSize(text: String, maxWidth: Float) {
    val rect = Rect()
    textSize = DEFAULT_SIZE
    getTextBounds(text, 0, text.length, rect)
    if (rect.width() > maxWidth) {
        // For example, width 200 at size 44 with maxWidth 100 gives a size of 22.
        textSize = maxWidth / rect.width() * DEFAULT_SIZE
    }
}
