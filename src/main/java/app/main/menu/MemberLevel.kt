/*
 * Maps a member's grade code and kind to a display level carrying optional colour, name and icon
 * resources. GRAY, BLACK and GUEST carry none.
 */
package app.main.menu

import net.sytador.common.R

enum class MemberLevel(
    val colorId: Int?,
    val levelNameResId: Int?,
    val drawableResId: Int?
) {
    VIP(R.color.vip, R.string.vip, R.drawable.ic_vip),
    GOLD(R.color.gold, R.string.gold, R.drawable.ic_gold),
    SILVER(R.color.silver, R.string.silver, R.drawable.ic_silver),
    BRONZE(R.color.bronze, R.string.bronze, R.drawable.ic_bronze),
    GREEN(R.color.green, R.string.green, R.drawable.ic_green),
    GRAY(null, null, null),
    BLACK(null, null, null),
    GUEST(null, null, null);

    companion object Factory {

        fun fromGradeAndKind(
            grade: String?,
            kind: String?
        ): MemberLevel =
            if (kind.equals("N"))
                GUEST
            else when (grade) {
                "V2" -> VIP
                "V1" -> GOLD
                "N2" -> BRONZE
                "N1" -> GREEN
                "R1" -> SILVER
                "G1" -> GRAY
                "B1" -> BLACK
                else -> GUEST
            }
    }
}
