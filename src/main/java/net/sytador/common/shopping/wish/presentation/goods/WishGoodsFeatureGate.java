/*
 * Feature switch that reports the feature as enabled on every call.
 */
package net.sytador.common.shopping.wish.presentation.goods;

public abstract class WishGoodsFeatureGate {
    public static boolean isEnabled() {
        return true;
    }
}
