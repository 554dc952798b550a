/*
 * Immutable title and message pair; both strings are required, with no defaults.
 */
package net.sytador.common.move.domain.models.sellershop

data class ShopNoticeViewObject(
    val title: String,
    val message: String,
)
