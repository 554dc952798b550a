/*
 * Builds the seller-shop deep link by appending the given cid unchanged to a fixed custom-scheme
 * prefix.
 */
package net.sytador.common.shopping.move.sellershop

object SellerShopUrls {

    private const val SCHEME_BASE = "exampleapp://GetMoveSectionSellerShop_"

    fun buildSellerShopUrl(cid: String): String {
        return SCHEME_BASE + cid
    }

}
