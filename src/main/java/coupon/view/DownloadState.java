/*
 * Three download states, with a Kotlin EnumEntries view built once at class load.
 */
package coupon.view;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DownloadState {
    DOWNLOADABLE,
    DOWNLOADED,
    CLOSED
    ;

    private static final EnumEntries lookup;

    static {
        lookup = EnumEntriesKt.enumEntries(values());
    }

}
