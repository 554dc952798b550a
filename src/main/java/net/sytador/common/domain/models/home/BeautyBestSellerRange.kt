/*
 * Enum of three ranking ranges, each pairing a one-letter type code with a full and a short
 * Japanese title.
 */
package net.sytador.common.domain.models.home

enum class BeautyBestSellerRange(
        val type: String,
        val title: String,
        val shortTitle: String
) {
    REAL_TIME("H", "リアルタイム", "リアルタイム"),
    WEEKLY("W", "週間ランキング", "週間"),
    MONTHLY("M", "月間ランキング", "月間")
}
