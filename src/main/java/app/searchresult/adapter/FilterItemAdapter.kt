/*
 * Binds a nullable list of FilterData to FilterItemViewHolder rows, creating each holder with the
 * search view model, the filter interface and a fixed itemType. The list comes in through the
 * constructor and can be replaced as a whole with summitList, which redraws every row. A null list
 * gives zero rows.
 */
package app.searchresult.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.searchresult.holder.FilterItemViewHolder
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.searchresult.SearchViewModel

class FilterItemAdapter(private val mContext : Context,
                        private val mModel : SearchViewModel,
                        private var itemList : List<FilterData>?,
                        private val filterInterface : FilterRelationInterface,
                        private val itemType : Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return if(itemList==null) 0 else itemList!!.size
    }

    /**
     * Each bind passes the total item count alongside the item. The cast relies on
     * onCreateViewHolder being the only source of holders.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as FilterItemViewHolder).bind(itemList?.get(position), getItemCount())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            return FilterItemViewHolder.create(parent, mModel, filterInterface, itemType)
    }


    fun summitList(items: List<FilterData>?){
        this.itemList = items
        notifyDataSetChanged()
    }


}
