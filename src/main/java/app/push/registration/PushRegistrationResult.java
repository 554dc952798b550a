/*
 * Outcome of a push registration attempt; entries holds the constants as a Kotlin EnumEntries
 * list.
 */
package app.push.registration;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum PushRegistrationResult {
    SUCCESS,
    FAIL,
    IGNORE,
    ;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(PushRegistrationResult.values());
}
