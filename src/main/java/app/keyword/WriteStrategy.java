/*
 * Two write strategies, plus a Kotlin enum-entries list built from values() for enumeration.
 */
package app.keyword;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WriteStrategy {
    INSERT_ONLY,
    DELETE_AND_INSERT;

    @SuppressWarnings("unused")
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
