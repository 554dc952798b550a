/*
 * Fills a video card's rating bar, review text, description and optional hashtag label from one
 * MoveVideoData. Three cases decide the label and views: a non-empty videoLabel wins, type "C"
 * shows the rating, and any other item shows the title.
 */
package movevideo

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.core.content.ContextCompat
import net.sytador.common.R
import net.sytador.common.move.domain.models.video.MoveVideoData

class VideoRatingBinder(
    private val ratingVideo: AppCompatRatingBar,
    private val tvRatingVideo: TextView,
    private val tvDescription: TextView,
    private val labelView: TextView?
) {

    private val context: Context = ratingVideo.context

    fun applyVideo(item: MoveVideoData) {
        // The color changes only when the label has a GradientDrawable background; otherwise the
        // cast gives null and color calls are skipped.
        val gradientDrawable = labelView?.background as? GradientDrawable
        var labelText = "#${item.typeName}"
        // This branch sets only label text and color, leaving rating and description visibility as
        // they were.
        if (!TextUtils.isEmpty(item.videoLabel)) {
            labelText = "#${item.videoLabel}"
            gradientDrawable?.setColor(ContextCompat.getColor(context, R.color.image_border_pink_color))

        } else if (item.type == "C") {
            gradientDrawable?.setColor(ContextCompat.getColor(context, R.color.move_video_creatorRating))
            ratingVideo.visibility = View.VISIBLE
            tvRatingVideo.visibility = View.VISIBLE
            tvDescription.visibility = View.GONE
            tvRatingVideo.text = item.review
            // A review of "4.5" sets the bar to 4.5; text that is not a number keeps the bar's
            // current rating while the text is still shown.
            runCatching {
                item.review.toFloat()
            }.onSuccess {
                ratingVideo.rating = it
            }
        } else {
            gradientDrawable?.setColor(ContextCompat.getColor(context, R.color.move_video_label))
            tvRatingVideo.visibility = View.GONE
            ratingVideo.visibility = View.GONE
            tvDescription.visibility = View.VISIBLE
            tvDescription.text = item.title
        }

        labelView?.text = labelText
        labelView?.background = gradientDrawable
    }
}
