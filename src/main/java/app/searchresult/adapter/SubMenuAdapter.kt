/*
 * Lists SubMenu entries with SubMenuHolder, handing each holder the owning fragment and telling it
 * whether it is binding the final row.
 */
package app.searchresult.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.searchresult.holder.SubMenuHolder
import net.sytador.common.data.models.module.SubMenu

class SubMenuAdapter(context: Context?, private val itemList: List<SubMenu>?, private val fragment: Fragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var isLastItem: Boolean = false

     override fun getItemCount(): Int {
        // Requires a non-null itemList, because the count reads it without a null check.
        return itemList!!.size
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

     override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as SubMenuHolder

        // With 4 items only position 3 sets isLastItem. The field is reassigned on every bind, so
        // it only carries the value for the current call.
        if (itemCount - 1 == position) {
            isLastItem = true
        } else {
            isLastItem = false
        }

        holder.bind(itemList?.get(position), isLastItem)
    }

     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


         var holder = SubMenuHolder.create(parent, fragment)

         return holder


    }

}
