/*
 * Five promotion kinds with the same names and codes 1 to 5 as MegaPromotionKind, and getCode
 * returns that integer.
 */
package app.promotion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PromotionKind {
    MEGADEBUT(1),
    WELTENOR_MEGA(2),
    MEGA(3),
    SHOP_ITEM(4),
    ETC(5);

    /**
     * A Kotlin EnumEntries view over values() in declaration order.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int code;

    PromotionKind(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
