/*
 * Map from style code to best-seller view object, delegating every map operation to the wrapped
 * map and also holding a caller-set current style code.
 */
package bestseller.cache

import net.sytador.common.move.domain.models.bestseller.MoveBestSellerViewObject

class BestSellerMap(private val map: MutableMap<String, MoveBestSellerViewObject> = mutableMapOf()) :
    MutableMap<String, MoveBestSellerViewObject> by map {

    private var currentStyleCode: String = ""
    private var lastStyleCode: String = ""


    fun setCurrentStyleCode(styleCode: String) {
        this.currentStyleCode = styleCode
    }

    fun putStyle(styleCode: String, viewObject: MoveBestSellerViewObject) {
        // Replaces any earlier entry for the same code.
        put(styleCode, viewObject)
        lastStyleCode = styleCode
    }

    fun getCurrentStyleCode(): String {
        return currentStyleCode
    }
}
