/*
 * Shows a fixed list of sub menu entries, given at construction, in MenuSubItemHolder rows that
 * report to the popup value listener. Each row is told whether it is the last one.
 */
package app.move.filter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.move.filter2.MenuSubItemHolder
import net.sytador.common.move.domain.models.menu.MoveMenuSubData
import net.sytador.common.shopping.move.filterpopup.PopupValueListener

class MoveMenuSubAdapter(context: Context?, private val items: List<MoveMenuSubData>?, private val listener: PopupValueListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by all rows and overwritten on each bind, so it holds only the result for the row
     * bound most recently.
     */
    private var isLast = false

    /**
     * items must be non-null, or the !! throws on the first layout.
     */
    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as MenuSubItemHolder).apply {
            // A row is last when its position equals itemCount - 1; with 3 items, only position 2
            // gets true.
            isLast = if (itemCount - 1 == position) {
                true
            } else {
                false
            }
            bind(items?.get(position), isLast)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MenuSubItemHolder.create(parent, listener)
    }
}
