/*
 * How a new interest item's code and type match stored rows.
 */
package net.sytador.common.main.recentHistory.database

enum class InterestItemState {
    SAME_ITEM,
    DIFFERENT_TYPE,
    DIFFERENT_ITEM
}
