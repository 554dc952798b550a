/*
 * Carries a single required keyword string, which has no default.
 */
package net.sytador.common.move.domain.models.sellershop

data class MoveSellerShopAllItemsKeywordViewObject (
        val keyword: String
)
