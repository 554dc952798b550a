/*
 * Access check that returns true on every call, with no condition.
 */
package net.sytador.common.shopping.wish.presentation.goods;

public abstract class WishGoodsAccessGate {
    public static boolean isAllowed() {
        return true;
    }
}
