/*
 * Pairs a saved layout-manager scroll state with per-section holder states; both may be null, and
 * the list defaults to empty.
 */
package net.sytador.common.shopping.move.home.model

import androidx.recyclerview.widget.LinearLayoutManager

data class MoveRecyclerViewStateObject(
        val recyclerviewState: LinearLayoutManager.SavedState?,
        val holderState: List<MoveSectionStateObject>? = listOf()
)
