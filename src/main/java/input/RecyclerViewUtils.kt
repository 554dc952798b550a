package input

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Scrolling helpers for lists whose items carry a selected flag. */
object RecyclerViewUtils {

    /** Jumps to the first item that [predicate] accepts; does nothing when none does. */
    @JvmStatic
    fun <T> scrollToMatchingItem(recyclerView: RecyclerView, items: Collection<T>?, predicate: (T) -> Boolean) {
        val index = items?.indexOfFirst(predicate) ?: -1
        if (index >= 0) {
            recyclerView.scrollToPosition(index)
        }
    }

    @JvmStatic
    fun <T> scrollToSelected(recyclerView: RecyclerView, items: Collection<T>?, predicate: (T) -> Boolean) =
        scrollToMatchingItem(recyclerView, items, predicate)

    /** Brings [position] to the middle of the list, using the item's width when it is laid out. */
    @JvmStatic
    fun scrollToCenter(layoutManager: LinearLayoutManager, position: Int) {
        val itemView = layoutManager.findViewByPosition(position)
        val size = if (layoutManager.orientation == RecyclerView.HORIZONTAL) layoutManager.width else layoutManager.height
        val itemSize = when {
            itemView == null -> 0
            layoutManager.orientation == RecyclerView.HORIZONTAL -> itemView.width
            else -> itemView.height
        }
        layoutManager.scrollToPositionWithOffset(position, (size - itemSize) / 2)
    }

    /** True when [position] lies in the grid's last row (span group). */
    @JvmStatic
    fun isLastRow(layoutManager: GridLayoutManager, position: Int, state: RecyclerView.State): Boolean {
        val lastPosition = state.itemCount - 1
        if (position < 0 || lastPosition < 0) return false
        val lookup = layoutManager.spanSizeLookup
        val spanCount = layoutManager.spanCount
        return lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(lastPosition, spanCount)
    }
}

fun <T> RecyclerView.scrollToMatchingItem(items: Collection<T>?, predicate: (T) -> Boolean) =
    RecyclerViewUtils.scrollToMatchingItem(this, items, predicate)

fun <T> RecyclerView.scrollToSelectedItem(items: Collection<T>?, predicate: (T) -> Boolean) =
    RecyclerViewUtils.scrollToMatchingItem(this, items, predicate)

fun <T> RecyclerView.scrollToFirstMatch(items: Collection<T>?, predicate: (T) -> Boolean) =
    RecyclerViewUtils.scrollToMatchingItem(this, items, predicate)

fun <T> RecyclerView.scrollToMatch(items: Collection<T>?, predicate: (T) -> Boolean) =
    RecyclerViewUtils.scrollToMatchingItem(this, items, predicate)

fun <T> RecyclerView.scrollToItemWhere(items: Collection<T>?, predicate: (T) -> Boolean) =
    RecyclerViewUtils.scrollToMatchingItem(this, items, predicate)

fun <T> RecyclerView.moveToFirstItemPosition(items: Collection<T>?, predicate: (T) -> Boolean) =
    RecyclerViewUtils.scrollToMatchingItem(this, items, predicate)

/** Jumps to [index] when it is a position of [items]. */
fun <T> RecyclerView.scrollToItemAt(items: Collection<T>?, index: Int) {
    if (items != null && index in items.indices) {
        scrollToPosition(index)
    }
}
