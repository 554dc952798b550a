/*
 * Holds the display values for one review in a review ranking. Every field defaults to an empty
 * string or false.
 */
package net.sytador.common.move.domain.models.home

data class MoveReviewRankingReviewItemViewObject(
    val gdNo: String = "",

    val imageUrl: String = "",
    val review: String = "",

    val date: String = "",
    val userName: String = "",
    val gradeNumber: String = "",

    val connectUrl: String = "",
    val isMultiImages: Boolean = false,
    val videoYn: Boolean = false
)
