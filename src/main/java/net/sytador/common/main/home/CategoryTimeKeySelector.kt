/*
 * Sort key selector that orders CategoryEvent values by their time field.
 */
package net.sytador.common.main.home

import net.sytador.common.domain.models.home.CategoryEvent

object CategoryTimeKeySelector : (CategoryEvent) -> Comparable<*> {
    override fun invoke(it: CategoryEvent): Comparable<*> {
        return it.time
    }
}
