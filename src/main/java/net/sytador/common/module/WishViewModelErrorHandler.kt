/*
 * For any Throwable, marks the wish cache dirty and not loaded, then asks WishViewModel to exit.
 */
package net.sytador.common.module

import app.session.WishListCache

class WishViewModelErrorHandler(
    private val cache: WishListCache,
    private val model: WishViewModel,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        cache.setWishDirty(true)
        cache.loaded = false
        model.requestExit()
    }
}
