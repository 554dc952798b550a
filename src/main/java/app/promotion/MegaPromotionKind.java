/*
 * Five promotion kinds carrying codes 1 to 5 in declaration order, so MEGADEBUT is 1 and ETC is 5.
 */
package app.promotion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MegaPromotionKind {
    MEGADEBUT(1),
    WELTENOR_MEGA(2),
    MEGA(3),
    SHOP_ITEM(4),
    ETC(5);

    /**
     * A Kotlin EnumEntries view over values(), kept in the same order as the codes.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int code;

    MegaPromotionKind(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
