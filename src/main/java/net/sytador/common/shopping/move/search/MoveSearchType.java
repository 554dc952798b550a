package net.sytador.common.shopping.move.search;

import u6.a_2;
import u6.b_2;

/**
 * The four search entry points. Ordinals follow declaration order, so reordering changes them.
 */
public enum MoveSearchType {
    QOO10_MAIN,
    QOO10_SEARCH,
    MOVE_MAIN,
    MOVE_SEARCH;

    private static final a_2 entries = b_2.a(values());
}
