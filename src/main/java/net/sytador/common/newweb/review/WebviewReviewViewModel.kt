/*
 * Turns a ReviewDTO into a ReviewViewState and publishes it through LiveData, then switches that
 * same state to completed on request. loadReview builds the coloured reward text and the per-star
 * drawables, and markCompleted copies whatever state is current.
 */
package net.sytador.common.newweb.review

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import net.sytador.common.R

import app.util2.AppUtils

class WebviewReviewViewModel : ViewModel() {

    private val state = MutableLiveData<ReviewViewState>()

    fun getViewState(): MutableLiveData<ReviewViewState> {
        return state
    }

    private fun getStarDrawable(clickedRating: Int, starId: Int): Int {

        // Stars up to the rating are on: a rating of 3 turns on stars 1 to 3 and leaves 4 and 5
        // off.
        return if (clickedRating >= starId) R.drawable.star_pick_on else R.drawable.star_pick_off
    }

    fun markCompleted() {
        val value = state.value
        // postValue delivers on the main thread later, so observers receive the copy
        // asynchronously.
        state.postValue(value?.copy(completed = true))
    }

    fun loadReview(reviewDTO: ReviewDTO, context: Context) {
        //리뷰 포인트 텍스트 작성
        var reviewRewardMain = SpannableString("")
        var pointStr = ""
        // A null, empty or "0" point leaves the main text empty, which ReviewViewState hides.
        if (AppUtils.isNotEmpty(reviewDTO.point) && "0" != reviewDTO.point) {
            pointStr = String.format(context.getString(R.string.ReviewPointMainRepeat2), reviewDTO.point)
            reviewRewardMain = SpannableString(pointStr)
        }
        if (AppUtils.isNotEmpty(pointStr)) {
            val pointColor = ContextCompat.getColor(context, R.color.red_cb1f1f)
            // Colours from the start up to and including the first marker character in the
            // formatted resource string. If the character is absent, indexOf gives -1, so the span
            // end is 0.
            reviewRewardMain.setSpan(ForegroundColorSpan(pointColor), 0, reviewRewardMain.indexOf("ト") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        //리뷰 추가 포인트 지급 텍스트 작성
        val reviewRewardSub = reviewDTO.extraPointDiscription

        val rewardSubSpannable = SpannableString(reviewRewardSub ?: "")
        val rating = reviewDTO.star
        val star1Drawable = getStarDrawable(rating, 1)
        val star2Drawable = getStarDrawable(rating, 2)
        val star3Drawable = getStarDrawable(rating, 3)
        val star4Drawable = getStarDrawable(rating, 4)
        val star5Drawable = getStarDrawable(rating, 5)

        state.postValue(ReviewViewState(rating, star1Drawable, star2Drawable, star3Drawable, star4Drawable, star5Drawable,
            false, reviewRewardMain, rewardSubSpannable, reviewDTO.gradeWording, reviewDTO.doneScript, reviewDTO.showUploadBtn,
            reviewDTO.description))
    }
}
