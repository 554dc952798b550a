/*
 * Holds notice view objects and an expanded flag, defaulting to empty and false.
 */
package net.sytador.common.move.domain.models.sellershop

data class SellerShopNoticeListObject(
        val notice: List<ShopNoticeViewObject> = emptyList(),
        val expanded: Boolean = false
)
