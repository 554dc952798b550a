/*
 * Drives a two-level expandable menu. The base expandable adapter flattens groups and their open
 * children into rows, and asks for either a group header holder or a child holder for each row.
 * Both kinds of holder are built from view-binding layouts and receive the same nullable menu view
 * model.
 */
package net.sytador.common.menu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.MenuGroupBinding
import app.databinding.MenuItemBinding9
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import net.sytador.common.menu.data.MoveMenuGroupData
import net.sytador.common.menu.holders.MoveMenuPopupListHolder
import net.sytador.common.menu.holders.MoveMenuPopupSubHolder
import net.sytador.common.menu.viewmodel.MenuViewModel
import net.sytador.common.move.domain.models.menu.MoveMenuSubData

class MoveMenuAdapter(private val group: List<ExpandableGroup<*>>, var mModel: MenuViewModel?) : ExpandableRecyclerViewAdapter<MoveMenuPopupListHolder, MoveMenuPopupSubHolder>(group) {

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): MoveMenuPopupListHolder {
        val binding: MenuGroupBinding = MenuGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MoveMenuPopupListHolder(binding, mModel)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): MoveMenuPopupSubHolder {
        val binding = MenuItemBinding9.inflate(LayoutInflater.from(parent.context), parent, false)
        return MoveMenuPopupSubHolder(binding, mModel)
    }

    /**
     * Each group must be a MoveMenuGroupData whose items are MoveMenuSubData. The child also gets
     * its group's item count, so it can tell, for example, that index 2 of 3 is the last one.
     */
    override fun onBindChildViewHolder(holder: MoveMenuPopupSubHolder, flatPosition: Int, group: ExpandableGroup<*>, childIndex: Int) {
        val groupData = group as MoveMenuGroupData
        holder.bindData(groupData.items.get(childIndex) as MoveMenuSubData, childIndex, groupData.items.size)
    }

    override fun onBindGroupViewHolder(holder: MoveMenuPopupListHolder, flatPosition: Int, group: ExpandableGroup<*>?) {
        // The group is non-null-asserted, and the total group count comes from the base adapter's
        // groups list.
        holder.setGenreTitle(group!!, flatPosition, groups.size)
    }
}
