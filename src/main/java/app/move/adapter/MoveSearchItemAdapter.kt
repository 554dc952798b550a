/*
 * Shows keyword menu entries as ImageMenuItemHolder rows, and each holder gets the whole list and
 * its own position.
 */
package app.move.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.move.holder.ImageMenuItemHolder
import net.sytador.common.R
import net.sytador.common.move.domain.models.menu.MoveMenuSubData
import net.sytador.common.shopping.move.srp.MoveSearchViewModel

class MoveSearchItemAdapter(private val viewModel: MoveSearchViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<Any>? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageMenuItemHolder(R.layout.item_keyword_menu_holder, parent, viewModel)
    }

    /**
     * The cast to List<MoveMenuSubData> is unchecked, so an entry of another type fails only when
     * the holder reads it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        (holder as ImageMenuItemHolder).bindData(items!! as List<MoveMenuSubData>, position)
    }

    /**
     * Stores the list every time but redraws only while isSearchResetNeeded is set, and clears it.
     * Otherwise the new list shows at the next redraw from elsewhere.
     */
    fun summitList(list: List<Any>?) {
        items = list
        if (viewModel.isSearchResetNeeded) {
            notifyDataSetChanged()
            viewModel.setSearchResetNeeded(false)
        }
    }
}
