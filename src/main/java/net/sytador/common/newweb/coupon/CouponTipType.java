/*
 * Single-value enum whose entries are also held as a Kotlin EnumEntries list.
 */
package net.sytador.common.newweb.coupon;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum CouponTipType {
    SHOW_TIPS;

    private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());
}
