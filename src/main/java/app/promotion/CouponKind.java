/*
 * Two coupon kinds, each tied to an integer code that getCode returns: 1 for ITEM_COUPON and 2 for
 * CART_COUPON.
 */
package app.promotion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CouponKind {
    ITEM_COUPON(1),
    CART_COUPON(2);

    /**
     * Wraps values() as a Kotlin EnumEntries list in declaration order.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int code;

    CouponKind(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
