/*
 * Holds the member row's profile link, grade visuals and display name.
 */
package app.main.menu

data class MemberInfoMainItem(
    val url: String?,
    val colorId: Int?,
    val levelName: String,
    val userName: String?,
    val drawableId: Int?,
    val memberLevel: MemberLevel
)
