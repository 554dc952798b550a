/*
 * Snapshot of recycler items plus page counters and threshold, all defaulting to empty or zero.
 */
package net.sytador.common.move.domain.models.home

import net.sytador.common.domain.models.RecyclerItems

data class MoveHomeSavedObject(
    val items: List<RecyclerItems<*>> = emptyList(),
    val lastPage: Int = 0,
    val currentPage: Int = 0,
    val threshold: Int = 0
)
