/*
 * Holds one snapshot of an upload's progress and renders it as styled text for the progress
 * screen. buildProgressText gives the percentage of bytes sent. Once complete, it gives a longer
 * line with the percent and both sizes, and the part from the first '(' onward is coloured.
 * buildCountText gives the completed and total file counts, with the text before the first '/'
 * coloured. Both return plain fallbacks when there is no context or nothing has progressed yet.
 */
package net.sytador.common.newweb.uploadProgress

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import java.util.Locale
import net.sytador.common.R

data class UploadProgressViewState(val numToUpload: Int,
                                   val numComplete: Int,
                                   val sizeToDownload: Float,
                                   val sizeDownloaded: Float,
                                   val cancelled: Boolean = false) {

    fun buildProgressText(context: Context?, completeFlag: Boolean): SpannableString {
        // With no context or no bytes sent yet, the result is "0%" whichever flag is passed.
        if(context == null || sizeDownloaded <= 0)
        return  SpannableString("0%")
        else{
            if(!completeFlag){
                // The percent is truncated toward zero, for example 2.5 of 10.0 gives 250 / 10 =
                // 25, and 9.99 of 10.0 shows 99 rather than 100.
                val percent = (sizeDownloaded  * 100 / sizeToDownload).toInt()
                val text = String.format(Locale.US, context.getString(R.string.percent_format), percent)
                return SpannableString(text)
            }else{
                val text = String.format(Locale.US, context.getString(R.string.upload_progress_format),
                    (sizeDownloaded * 100 / sizeToDownload).toInt(), String.format("%.1f", sizeDownloaded),String.format("%.1f", sizeToDownload))
                val buildText = SpannableString(text)
                val color = ContextCompat.getColor(context, R.color.qoo10_text_grey1)
                // Colouring starts at the first '(' in the formatted text and runs to its end.
                buildText.setSpan(ForegroundColorSpan(color), buildText.indexOf('('), buildText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                return buildText
            }
        }
    }

    fun buildCountText(context: Context?, completeFlag: Boolean): SpannableString {
        // When no file has completed, the result is empty, so no count appears until the first
        // file finishes.
        if(context == null || numComplete == 0){
            return SpannableString("")
        }
        else {
            val buildText: SpannableString
            if (!completeFlag) {
                val text = String.format(Locale.US, context.getString(R.string.upload_format, numComplete, numToUpload))
                buildText = SpannableString(text)
                val color = ContextCompat.getColor(context, R.color.qoo10_red)
                // Only the text before the first '/' is coloured; the two branches differ only in
                // which string resource formats the counts.
                buildText.setSpan(ForegroundColorSpan(color), 0, buildText.indexOf('/'), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                val text = String.format(Locale.US, context.getString(R.string.countFormat, numComplete, numToUpload))
                buildText = SpannableString(text)
                val color = ContextCompat.getColor(context, R.color.qoo10_red)
                buildText.setSpan(ForegroundColorSpan(color), 0, buildText.indexOf('/'), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return buildText
        }
    }
}
