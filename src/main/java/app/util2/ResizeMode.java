/*
 * Three resize modes, with a Kotlin EnumEntries view of them built once when the class loads.
 */
package app.util2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ResizeMode {
    UNCHANGED,
    FIX_WIDTH_SCALE_HEIGHT,
    FIX_HEIGHT_SCALE_WIDTH
    ;

    private static final EnumEntries lookup;

    static {
        lookup = EnumEntriesKt.enumEntries(values());
    }

}
