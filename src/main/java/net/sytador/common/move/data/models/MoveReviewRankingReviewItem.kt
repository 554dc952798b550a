package net.sytador.common.move.data.models

import o4.c_2

/**
 * gradeNumber is a String, so parse it before numeric comparison; isMultiImages is the only
 * non-null field.
 */
data class MoveReviewRankingReviewItem(
        @c_2("gd_no")
        val gdNo: String? = "",

        @c_2("image_url")
        val imageUrl: String? = "",

        @c_2("review")
        val review: String? = "",

        @c_2("date")
        val date: String? = "",

        @c_2("user_name")
        val userName: String? = "",

        @c_2("grade_number")
        val gradeNumber: String? = "",

        @c_2("connect_url")
        val connectUrl: String? = "",

        @c_2("is_multi_images")
        val isMultiImages: Boolean = false,

        @c_2("video_yn")
        val videoYn: String? = ""
)
