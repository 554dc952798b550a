package net.sytador.common.views.filter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the filter panel adapters: a list of groups, each shown as one group (header) row
 * followed by its child rows. The subclasses name the same hooks in three ways (onCreateGroup /
 * createGroup / onCreateHeader ViewHolder, getGroupViewType / getItemType / getHeaderViewType,
 * getChildCount / getChildItemCount, ...); each default hands on to the next form, so a subclass
 * overrides whichever form it uses. The nested classes are the row holders those adapters create.
 */
abstract class FilterViewHolders : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Holder of a group row. */
    open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    open class FilterHeaderViewHolder(itemView: View) : ItemViewHolder(itemView)

    open class FilterHolder(itemView: View) : FilterHeaderViewHolder(itemView)

    open class BaseItemViewHolder(itemView: View) : ItemViewHolder(itemView)

    open class BaseHolder(itemView: View) : ItemViewHolder(itemView)

    open class HeaderViewHolder(itemView: View) : ItemViewHolder(itemView)

    /** Holder of a child row. */
    open class BaseFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // ---- counts ----

    open fun getGroupCount(): Int = 0

    open fun getChildCount(groupPosition: Int): Int = getChildItemCount(groupPosition)

    open fun getChildItemCount(groupIndex: Int): Int = 0

    /** Rows of one group: its own row and its children. */
    open fun getGroupItemCount(groupIndex: Int): Int = 1 + getChildCount(groupIndex)

    // ---- view types ----

    open fun getGroupViewType(groupPosition: Int): Int = getItemType(groupPosition)

    open fun getItemType(groupIndex: Int): Int = getHeaderViewType(groupIndex)

    open fun getHeaderViewType(position: Int): Int = getGroupType(position)

    open fun getGroupType(section: Int): Int = 0

    open fun getChildViewType(groupPosition: Int, childPosition: Int): Int = getChildType(groupPosition, childPosition)

    open fun getChildType(groupIndex: Int, childIndex: Int): Int = getChildItemType(groupIndex, childIndex)

    open fun getChildItemType(groupIndex: Int, childIndex: Int): Int = 0

    // ---- ids, values and spans ----

    open fun getGroupId(groupPosition: Int): Int = groupPosition

    open fun getGroupValue(position: Int): Int = getGroupId(position)

    open fun getHeaderValue(position: Int): Int = getGroupValue(position)

    open fun getChildValue(position: Int, positionType: Int): Int = positionType

    open fun getGroupSpanSize(groupPosition: Int): Int = 1

    open fun getChildSpanSize(groupPosition: Int, childPosition: Int): Int = 1

    // ---- holders ----

    open fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = createGroupViewHolder(parent, viewType)

    open fun createGroupViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = onCreateHeaderViewHolder(parent, viewType)

    open fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): FilterHeaderViewHolder =
        throw IllegalStateException("no group holder for view type $viewType")

    open fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): BaseFilterViewHolder = createChildViewHolder(parent, viewType)

    open fun createChildViewHolder(parent: ViewGroup, viewType: Int): BaseFilterViewHolder =
        throw IllegalStateException("no child holder for view type $viewType")

    open fun onBindGroupViewHolder(holder: ItemViewHolder, itemPosition: Int) = bindGroupViewHolder(holder, itemPosition)

    open fun bindGroupViewHolder(holder: ItemViewHolder, position: Int) {
        if (holder is FilterHeaderViewHolder) onBindHeaderViewHolder(holder, position)
    }

    open fun onBindHeaderViewHolder(holder: FilterHeaderViewHolder, position: Int) {}

    open fun onBindChildViewHolder(holder: BaseFilterViewHolder, itemPosition: Int, childPosition: Int) =
        bindChildViewHolder(holder, itemPosition, childPosition)

    open fun bindChildViewHolder(holder: BaseFilterViewHolder, position: Int, childPosition: Int) {}

    // ---- the flat list RecyclerView sees ----

    override fun getItemCount(): Int {
        var count = 0
        for (group in 0 until getGroupCount()) count += getGroupItemCount(group)
        return count
    }

    /** The group of a flat position and the child index in it, -1 for the group row itself. */
    fun getPositionInGroup(position: Int): IntArray {
        var start = 0
        for (group in 0 until getGroupCount()) {
            val rows = getGroupItemCount(group)
            if (position < start + rows) return intArrayOf(group, position - start - 1)
            start += rows
        }
        return intArrayOf(-1, -1)
    }

    override fun getItemViewType(position: Int): Int {
        val (group, child) = getPositionInGroup(position)
        return if (child < 0) getGroupViewType(group) else CHILD_TYPE_OFFSET + getChildViewType(group, child)
    }

    /** Span of a flat position, for a grid layout's span size lookup. */
    fun getSpanSize(position: Int): Int {
        val (group, child) = getPositionInGroup(position)
        return if (child < 0) getGroupSpanSize(group) else getChildSpanSize(group, child)
    }

    // ---- redraws by group ----

    /** Redraws a group's row and its child rows; their count stays. */
    fun updateSection(section: Int) {
        if (section !in 0 until getGroupCount()) return
        var start = 0
        for (group in 0 until section) start += getGroupItemCount(group)
        notifyItemRangeChanged(start, getGroupItemCount(section))
    }

    /** The child rows of a group changed, their count too, which shifts every later row. */
    fun updateSectionItems(section: Int) {
        if (section in 0 until getGroupCount()) notifyDataSetChanged()
    }

    fun updateAllSections() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType >= CHILD_TYPE_OFFSET / 2) {
            onCreateChildViewHolder(parent, viewType - CHILD_TYPE_OFFSET)
        } else {
            onCreateGroupViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (group, child) = getPositionInGroup(position)
        if (child < 0) {
            onBindGroupViewHolder(holder as ItemViewHolder, group)
        } else {
            onBindChildViewHolder(holder as BaseFilterViewHolder, group, child)
        }
    }

    companion object {
        /** Child view types are shifted by this, so they never meet the group types. */
        private const val CHILD_TYPE_OFFSET = 1 shl 20
    }
}
