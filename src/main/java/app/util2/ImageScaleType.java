/*
 * Four image scale modes, with a Kotlin EnumEntries view of them built once when the class loads.
 */
package app.util2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ImageScaleType {
    NONE,
    CENTER_CROP,
    CENTER_INSIDE,
    FIT_CENTER
    ;

    private static final EnumEntries lookup;

    static {
        lookup = EnumEntriesKt.enumEntries(values());
    }

}
