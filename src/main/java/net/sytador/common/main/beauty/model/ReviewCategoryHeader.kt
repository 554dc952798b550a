/*
 * Builds review category headers with non-null text; the private constructor routes creation
 * through of, which swaps each null argument for an empty string.
 */
package net.sytador.common.main.beauty.model

class ReviewCategoryHeader private constructor(
    val title: String = "",
    val subTitle: String = "",
    val keyword: String = "",
    val tooltipMessage: TooltipMessage = TooltipMessage()
) {
    companion object {
        /**
         * For example, of(null, "Sub", null, null) gives title "", subTitle "Sub", and
         * TooltipMessage("").
         */
        fun of(
            title: String?,
            subTitle: String?,
            keyword: String?,
            tooltipMessage: String?
        ): ReviewCategoryHeader {
            return ReviewCategoryHeader(
                title = title ?: "",
                subTitle = subTitle ?: "",
                keyword = keyword ?: "",
                tooltipMessage = TooltipMessage(tooltipMessage ?: "")
            )
        }
    }
}
