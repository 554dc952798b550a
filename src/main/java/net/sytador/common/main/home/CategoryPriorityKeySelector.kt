/*
 * Sort key selector that orders CategoryEvent values by their type's priority.
 */
package net.sytador.common.main.home

import net.sytador.common.domain.models.home.CategoryEvent

object CategoryPriorityKeySelector : (CategoryEvent) -> Comparable<*> {
    override fun invoke(it: CategoryEvent): Comparable<*> {
        return it.type.priority
    }
}
