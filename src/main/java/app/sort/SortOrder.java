/*
 * Four sort orders, each paired with a fixed display label that getText returns unchanged.
 */
package app.sort;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SortOrder {
    RECOMMENDATION("おすすめ順"),
    NEWEST("新着順"),
    POPULARITY("人気順"),
    NEAREST_DUE_DATE("終了間近順");

    /**
     * A Kotlin EnumEntries list over values(), in the order RECOMMENDATION, NEWEST, POPULARITY,
     * NEAREST_DUE_DATE.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String text;

    SortOrder(String text) {
        this.text = text;
    }

    public final String getText() {
        return text;
    }
}
