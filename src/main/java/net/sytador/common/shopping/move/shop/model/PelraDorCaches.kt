/*
 * Map of PelraDorViewObject by style code that delegates all MutableMap operations to the wrapped
 * map; addShopData replaces an existing entry for the same code.
 */
package net.sytador.common.shopping.move.shop.model

import net.sytador.common.move.domain.models.shop.PelraDorViewObject

//move shop 캐시를 위한 class
class PelraDorCaches(private val map: MutableMap<String, PelraDorViewObject> = mutableMapOf()) :
    MutableMap<String, PelraDorViewObject> by map {

    fun addShopData(styleCode: String, viewObject: PelraDorViewObject) {
        this[styleCode] = viewObject
    }

    fun getShopData(styleCode: String): PelraDorViewObject? {
        return this[styleCode]
    }

}
