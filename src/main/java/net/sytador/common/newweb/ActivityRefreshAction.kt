/*
 * Runs the wish-list layer of the given ShoppingWebActivity when invoked.
 */
package net.sytador.common.newweb

import kotlin.jvm.internal.Lambda

internal class ActivityRefreshAction(private val activity: ShoppingWebActivity) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        activity.runWishListLayer()
    }
}
