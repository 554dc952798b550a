/*
 * Four search screen kinds, two for each of Qoo10 and Move.
 */
package net.sytador.common.shopping.move.search;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MoveSearchType {
    QOO10_MAIN,
    QOO10_SEARCH,
    MOVE_MAIN,
    MOVE_SEARCH;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
