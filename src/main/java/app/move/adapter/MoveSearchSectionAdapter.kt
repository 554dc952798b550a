/*
 * Shows keyword section entries as TextMenuItemHolder rows, and each holder gets the whole list
 * and its own position.
 */
package app.move.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.move.holder.TextMenuItemHolder
import net.sytador.common.R
import net.sytador.common.move.domain.models.menu.MoveMenuSubData
import net.sytador.common.shopping.move.srp.MoveSearchViewModel

class MoveSearchSectionAdapter(private val viewModel: MoveSearchViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<Any>? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TextMenuItemHolder(R.layout.item_keyword_section_holder, parent, viewModel)
    }

    /**
     * The cast is unchecked, so entries that are not MoveMenuSubData fail only when the holder
     * reads them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        (holder as TextMenuItemHolder).bindData(items!! as List<MoveMenuSubData>, position)
    }

    /**
     * Stores the list every time, but the redraw depends on isPagingEnabled, which is cleared
     * after it. A submit made while the flag is false waits for a later redraw.
     */
    fun summitList(list: List<Any>?) {
        items = list
        if (viewModel.isPagingEnabled) {
            notifyDataSetChanged()
            viewModel.setPagingEnabled(false)
        }
    }
}
