/*
 * Displays FilterSelectItemData rows with FilterSelectViewHolder, giving every holder the same
 * view model, filter interface and itemType. The list reference is fixed at construction and no
 * method here replaces it. A null list yields zero rows.
 */
package app.searchresult.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.searchresult.holder.FilterSelectViewHolder
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.searchresult.SearchViewModel
import net.sytador.common.searchresult.data.FilterSelectItemData

class FilterSelectAdapter(private val mContext : Context,
                          private val mModel : SearchViewModel,
                          private val itemList : List<FilterSelectItemData>?,
                          private val filterInterface : FilterRelationInterface,
                          private val itemType : Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return itemList?.size ?: 0
    }

    /**
     * Besides the item, each holder gets the current total count, for example 5 when five options
     * are shown.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as FilterSelectViewHolder).bind(itemList?.get(position), getItemCount())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FilterSelectViewHolder.create(parent, mModel, filterInterface, itemType)
    }


}
