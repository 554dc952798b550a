/*
 * Lists search filter chips. The entry whose id equals FilterConstants.FILTER_RESET_ID gets the
 * reset layout and every other entry the normal filter layout. submitFilterList always stores the
 * new list but redraws only when one of two view-model flags asks for it, and it clears that flag,
 * so each flag triggers one full refresh.
 */
package app.move.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.move.holder.FilterItemViewHolder
import app.move.holder.FilterResetViewHolder
import constants.FilterConstants
import net.sytador.common.R
import net.sytador.common.move.domain.models.srp.MoveFilterItem
import net.sytador.common.shopping.move.srp.MoveSearchViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class MoveFilterAdapter(private val viewModel: MoveSearchViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<MoveFilterItem>? = null

    /**
     * View type 0 marks the reset row and 1 every other row; getItemViewType returns these and
     * onCreateViewHolder picks the holder from them.
     */
    private var filterViewType: Int = 0
    private var defaultViewType: Int = 1

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (items!![position].id == FilterConstants.FILTER_RESET_ID) {
            filterViewType
        } else {
            defaultViewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return if (viewType == filterViewType) {
            FilterResetViewHolder(R.layout.item_move_filter_reset_holder, parent, viewModel)
        } else {
            FilterItemViewHolder(R.layout.item_move_filter_holder, parent, viewModel)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as BaseViewHolder<Any>, position)
    }

    fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        holder.bindData(items!![position])
    }

    /**
     * Example: with isSelected true and isRefreshRequired true, the flag is set false and the list
     * redraws; with isSelected true and the flag already false, the list is stored without a
     * redraw. Any exception here is dropped after items has already been replaced.
     */
    fun submitFilterList(list: List<MoveFilterItem>?, isSelected: Boolean) {
        items = list

        try {
            if (isSelected && viewModel.isRefreshRequired) {
                viewModel.setRefreshRequired(false)
                notifyDataSetChanged()
            } else if (!isSelected && viewModel.isSearchable) {
                viewModel.setSearchable(false)
                notifyDataSetChanged()
            }
        } catch (ignore: Exception) {
        }
    }
}
