/*
 * Four load phases: READY, LOADING, SUCCESS and ERROR, plus a Kotlin entries list.
 */
package net.sytador.common.main.home;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadState {
    READY,
    LOADING,
    SUCCESS,
    ERROR;

    private static final EnumEntries stateLookup = EnumEntriesKt.enumEntries(values());
}
