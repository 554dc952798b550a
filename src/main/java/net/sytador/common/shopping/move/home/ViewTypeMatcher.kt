/*
 * Checks whether a view type number equals the itemViewType of the wrapped items.
 */
package net.sytador.common.shopping.move.home

import net.sytador.common.domain.models.RecyclerItems

internal class ViewTypeMatcher(private val items: RecyclerItems<*>) {

    fun matchesViewType(it: Int): Boolean = it == items.itemViewType

}
