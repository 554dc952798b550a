/*
 * Shows wish groups in a list and reports taps through the onClick lambda given to every
 * WishGroupViewHolder.
 */
package app.ui.dialog

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import net.sytador.common.domain.models.wish.WishGroup

class WishGroupAdapter(private val context: Context,
                        private val onClick: (WishGroup) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private val items = ArrayList<WishGroup>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * IDs equal positions, so a group's ID changes when rows before it are added or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as WishGroupViewHolder).bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WishGroupViewHolder(R.layout.wish_group_viewholder, parent, onClick)
    }

    fun submitGroups(items: List<WishGroup>){
        this.items.clear()
        this.items.addAll(items)
        // Prepends an entry with groupId -1 and the localized all-groups name, so there is always
        // one more row than the input size. An empty input still shows that single entry.
        this.items.add(0, WishGroup().copy(groupId = -1, groupName = context.getString(R.string.common_wish_all_group_)))
        notifyDataSetChanged()
    }
}
