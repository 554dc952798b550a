/*
 * Shows a nullable list of FilterData rows through FilterHolder2, each created with the shared
 * relation interface. Callers replace the data with submitList and toggle one adapter-wide flag
 * with setExpanded. Both rebind every row, and each bind passes the row's item together with the
 * current flag.
 */
package app.searchresult.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.searchresult.holder.FilterHolder2
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.module.view.FilterRelationInterface

class FilterAdapter(
    relation: FilterRelationInterface?,
) : RecyclerView.Adapter<FilterHolder2>() {

    private var filterList : List<FilterData>? = null
    private val relationInterface = relation
    /**
     * Shared by all rows, so there is no per-item expanded state.
     */
    private var type: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterHolder2 {
        return FilterHolder2.create(parent, relationInterface)
    }

    override fun onBindViewHolder(holder: FilterHolder2, position: Int) {
        holder.bind(filterList?.get(position), type)
    }

    override fun getItemCount(): Int {
        return if(filterList == null) 0 else filterList!!.size
    }

    fun submitList(list: List<FilterData>?){
        filterList = list
        notifyDataSetChanged()
    }

    fun setExpanded(type: Boolean){
        this.type = type
        notifyDataSetChanged()
    }


}
