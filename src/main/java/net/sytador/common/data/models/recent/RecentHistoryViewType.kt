/*
 * Names four entry kinds, in declared order: HEADER, DATE, ITEM, MORE.
 */
package net.sytador.common.data.models.recent

enum class RecentHistoryViewType {
    HEADER,
    DATE,
    ITEM,
    MORE
}
