/*
 * Carries the list of filter items cleared together in one event.
 */
package net.sytador.common.domain.models.filter

data class ClearedFilterEvent (
    val clearedItems: List<ClearedFilterItem>
)
