package app.recycler.base

import androidx.recyclerview.widget.RecyclerView

/**
 * A simple RecyclerView.Adapter that holds a list of any objects.
 *
 * The list items can be replaced
 */
abstract class ReplaceableItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<Any>()

    open fun getItem(index: Int): Any? {
        return items.getOrNull(index)
    }

    fun getSize(): Int {
        return items.size
    }

    fun getLastIndex(): Int {
        return items.lastIndex
    }

    /**
     * True when every held item is in diffList. Extra entries in diffList are ignored, and an
     * empty adapter always gives true.
     */
    fun containsAllItems(diffList: List<Any>): Boolean {
        return diffList.containsAll(items)
    }

    /**
     * The contents of newItems are copied in, so later changes to the caller's list are not seen.
     * A full refresh runs each time, with no per-item animations.
     */
    open fun replaceItems(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
