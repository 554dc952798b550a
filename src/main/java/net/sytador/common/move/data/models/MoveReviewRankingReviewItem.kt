/*
 * Gson model for one review in a review ranking, with gdNo, review text, reviewer name, date,
 * image and link.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

/**
 * Grade and video fields are kept as strings; isMultiImages is the only field declared non-null,
 * and it defaults to false.
 */
data class MoveReviewRankingReviewItem(
        @SerializedName("gd_no")
        val gdNo: String? = "",

        @SerializedName("image_url")
        val imageUrl: String? = "",

        @SerializedName("review")
        val review: String? = "",

        @SerializedName("date")
        val date: String? = "",

        @SerializedName("user_name")
        val userName: String? = "",

        @SerializedName("grade_number")
        val gradeNumber: String? = "",

        @SerializedName("connect_url")
        val connectUrl: String? = "",

        @SerializedName("is_multi_images")
        val isMultiImages: Boolean = false,

        @SerializedName("video_yn")
        val videoYn: String? = ""
)
