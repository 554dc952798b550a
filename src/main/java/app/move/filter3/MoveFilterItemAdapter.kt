/*
 * Adapter for the list of filter sections, with both holder types sharing the view model. An item
 * whose id equals FilterConstants.HEADER_ID becomes a FilterResetViewHolder, and every other item
 * becomes a FilterItemViewHolder. Binding hands each holder its raw item through
 * BaseViewHolder.bindData.
 */
package app.move.filter3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import constants.FilterConstants
import app.move.holder.FilterItemViewHolder
import app.move.holder.FilterResetViewHolder
import net.sytador.common.move.domain.models.srp.MoveFilterItem
import net.sytador.common.shopping.move.srp.MoveSearchFilterViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class MoveFilterItemAdapter(private val viewModel: MoveSearchFilterViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<MoveFilterItem>? = null
    private var headerViewType = 0
    private var defaultViewType = 1

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * A null list or a position past the end gives a null id, which falls to the default type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items?.getOrNull(position)
        val viewType = when (item?.id) {
            FilterConstants.HEADER_ID -> headerViewType
            else -> defaultViewType
        }
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as BaseViewHolder<Any>, position)
    }

    fun summitList(items: List<MoveFilterItem>?) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * getOrNull passes null rather than throwing when the position has no item.
     */
    fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        holder.bindData(items?.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return if (viewType == headerViewType) {
            FilterResetViewHolder(2131558990, parent, viewModel)
        } else {
            FilterItemViewHolder(2131558989, parent, viewModel)
        }
    }
}
