/*
 * Holds one review from JSON: user, grade, text, image, date, link and goods number, plus a
 * derived flag for whether an image exists.
 */
package net.sytador.common.data.models.module

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

class ReviewItem {
    // 이름
    @SerializedName("user_name")
    var userName: String? = null

    // 리뷰 평점
    @SerializedName("grade_number")
    var gradeNumber: String? = null

    // 리뷰 내용
    @SerializedName("review")
    var review: String? = null

    // 리뷰이미지
    @SerializedName("image_url")
    var imageUrl: String? = null

    @SerializedName("date")
    var date: String? = null

    /**
     * TextUtils.isEmpty treats null and "" alike, so this is false for both and true for any
     * non-empty URL.
     */
    val imageState: Boolean
        get() = !TextUtils.isEmpty(imageUrl)

    /**
     * Starts as an empty string rather than null.
     */
    @SerializedName("connect_url")
    val connectUrl: String = ""

    @SerializedName("gd_no")
    val gdNo: String? = null
}
