/*
 * Holds one rendering of the review screen, with a star drawable resource id for each position and
 * the texts to show. Its getters map null or empty content to GONE and present content to VISIBLE.
 */
package net.sytador.common.newweb.review

import android.text.SpannableString
import android.view.View

data class ReviewViewState(
    val rating: Int,
    val star1Drawable: Int,
    val star2Drawable: Int,
    val star3Drawable: Int,
    val star4Drawable: Int,
    val star5Drawable: Int,
    val completed: Boolean,
    val reviewRewardMain: SpannableString?,
    val reviewRewardSub: SpannableString?,
    val gradeWording: String,
    val rewriteUrl: String?,
    val showUploadBtn: Boolean,
    val description: String?,
) {

    /**
     * An empty SpannableString, which loadReview builds for a missing or "0" point, is hidden just
     * like null.
     */
    val reviewRewardSubVisibility: Int
        get() = if (reviewRewardSub == null || reviewRewardSub.isEmpty()) View.GONE else View.VISIBLE

    val uploadBtnVisibility: Int
        get() = if (showUploadBtn) View.VISIBLE else View.GONE

    val descriptionVisibility: Int
        get() = if (description == null || description.isEmpty()) View.GONE else View.VISIBLE

    val reviewRewardMainVisibility: Int
        get() = if (reviewRewardMain == null || reviewRewardMain.isEmpty()) View.GONE else View.VISIBLE
}
