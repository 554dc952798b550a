/*
 * Shows brand filter rows, and each holder gets the whole brand list plus its own position.
 * summitList compares the incoming list with the stored one before replacing it. It redraws only
 * when they differ or when the view model asks for a search reset.
 */
package app.move.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.move.holder.BrandFilterViewHolder
import net.sytador.common.R
import net.sytador.common.move.domain.models.srp.MoveFilterBrandDataVO
import net.sytador.common.shopping.move.srp.MoveSearchViewModel

class MoveFilterBrandAdapter(private val viewModel: MoveSearchViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var viewType: Int = 1

    private var items: List<MoveFilterBrandDataVO>? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Every row uses BrandFilterViewHolder with one layout, whatever viewType is passed.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BrandFilterViewHolder(R.layout.item_move_filter_list_holder, parent, viewModel)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val key = items!![position]
        (holder as BrandFilterViewHolder).bindData(items!!, position)
    }

    /**
     * List == compares element by element, so a new list with equal entries redraws only while
     * isSearchResetNeeded is set. The flag is cleared after that redraw.
     */
    fun summitList(list: List<MoveFilterBrandDataVO>?) {
        val isEqual: Boolean = list == items
        items = list
        if (viewModel.isSearchResetNeeded) {
            notifyDataSetChanged()
            viewModel.setSearchResetNeeded(false)
        } else if (!isEqual) {
            notifyDataSetChanged()
        }
    }
}
