/*
 * Joins an item list and a nullable code result into a Pair, passing both values through
 * unchanged.
 */
package net.sytador.common.module

import net.sytador.common.domain.models.wish.WishListCodeObject

class WishViewModelPairFunction : (List<Any?>, WishListCodeObject?) -> Pair<List<Any?>, WishListCodeObject?> {
    override fun invoke(items: List<Any?>, result: WishListCodeObject?): Pair<List<Any?>, WishListCodeObject?> {
        return Pair(items, result)
    }
}
