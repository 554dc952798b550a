/*
 * Holds the string fields of a wish goods entry; code has no default, so it must be passed.
 */
package net.sytador.common.domain.models.wish

data class WishGuestGoods (
    val code: String,
    val type: String? = "",
    val productList: String? = "",
    val pageName: String? = "",
    val encCpsInfo: String? = "",
    val date: String? = ""

)
