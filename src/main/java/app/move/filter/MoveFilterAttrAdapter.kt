/*
 * Shows filter attributes, each bound by a FilterAttrViewHolder that also gets the shared selected
 * index and its own position. setItems replaces the list and index together and redraws every row.
 * Each holder is created with the popup interface, this adapter, the view model and the item
 * listener.
 */
package app.move.filter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapter.SectionItemDiffCallback
import app.move.filter2.FilterAttrViewHolder
import net.sytador.common.move.domain.models.srp.MoveFilterAttrListVO
import net.sytador.common.shopping.move.filterpopup.MoveFilterPopupInterface
import net.sytador.common.shopping.move.filterpopup.PopupItemListener
import net.sytador.common.shopping.move.filterpopup.model.MoveFilterPopupViewModel

class MoveFilterAttrAdapter (context: Context?, private val popupInterface: MoveFilterPopupInterface?, private val viewModel: MoveFilterPopupViewModel, private val attrInterface: PopupItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val differ = AsyncListDiffer(this, SectionItemDiffCallback())

    private var items: List<MoveFilterAttrListVO?>? = arrayListOf()
    private var selectedIndex = 0

    /**
     * Stores the list as given, without copying, and refreshes all rows, so a change of
     * selectedIndex alone still reaches every visible row.
     */
    fun setItems(items: List<MoveFilterAttrListVO?>?, selectedIndex: Int) {
        this.items = items
        this.selectedIndex = selectedIndex

        notifyDataSetChanged()
    }

    /**
     * items must be non-null here and in onBindViewHolder, and each element must be non-null when
     * bound, or the !! throws.
     */
    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as FilterAttrViewHolder).bind(items!![position]!!, selectedIndex, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FilterAttrViewHolder.create(parent, popupInterface, this, viewModel, attrInterface)
    }


}
