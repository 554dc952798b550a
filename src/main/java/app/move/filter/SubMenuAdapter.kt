/*
 * Binds a list of SubMenu entries, fixed at construction, into MenuItemHolder rows wired to the
 * popup value listener. Each row also learns whether it ends the list.
 */
package app.move.filter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.move.filter2.MenuItemHolder
import net.sytador.common.data.models.module.SubMenu
import net.sytador.common.shopping.move.filterpopup.PopupValueListener

class SubMenuAdapter(context: Context?, private val items: List<SubMenu>?, private val listener: PopupValueListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One field for the whole adapter, rewritten on every bind, so it reflects only the latest
     * bound row.
     */
    private var isLast: Boolean = false

    /**
     * items must be non-null, since the !! throws otherwise.
     */
    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as MenuItemHolder).run {
            // For 4 items, only position 3 is flagged as last; every other position gets false.
            isLast = if (itemCount - 1 == position) {
                true
            } else {
                false
            }
            bind(items?.get(position), isLast)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MenuItemHolder.create(parent, listener)
    }
}
