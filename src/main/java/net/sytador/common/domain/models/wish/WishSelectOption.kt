/*
 * Every selection field has a default, so promotionYn starts as "N".
 */
package net.sytador.common.domain.models.wish

data class WishSelectOption(
    val groupId: Int = 0,
    val categoryType: String = "",
    val categoryCode: String = "",
    val sort: Int = 0,
    val promotionYn: String = "N"
)
