/*
 * Shows color choices for the filter popup from a plain list kept in the adapter. setData replaces
 * that list along with the selected id and index and redraws every row. Each ColorViewHolder is
 * bound with its color, the selected id and the selected index. A holder gets an analytics label
 * only when boundId is set.
 */
package app.move.filter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.move.filter2.ColorViewHolder
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.move.domain.models.srp.MoveFilterColorDataVO
import net.sytador.common.shopping.move.filterpopup.MoveFilterPopupInterface

class MoveFilterColorAdapter (context: Context?, private val popupInterface: MoveFilterPopupInterface?) : ListAdapter<SectionItem, RecyclerView.ViewHolder>(ItemDiffCallback) {

    private var items: List<MoveFilterColorDataVO> = emptyList()
    private var selectedId: String = ""
    /**
     * Stays -1 until setData runs, which matches no position.
     */
    private var selectedIndex = -1
    private var boundId: String? = null

    /**
     * items must not be null, or the !! throws. The list is kept as given, not copied, and every
     * row is rebound.
     */
    fun setData(items: List<MoveFilterColorDataVO>?, id: String, selectedIndex: Int) {
        this.items = items!!
        this.selectedId = id
        this.selectedIndex = selectedIndex

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every position reports type 0, so one ColorViewHolder type serves all rows.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as ColorViewHolder).apply {
            bind(items[position], selectedId, selectedIndex)
            // boundId is passed to setAnalyticsLabel together with the row position. While it is
            // null, no label is set.
            boundId?.run {
                setAnalyticsLabel(this, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ColorViewHolder.create(parent, popupInterface)
    }

    /**
     * Equality decides both checks, so a row with any field changed is treated as removed and
     * reinserted.
     */
    object ItemDiffCallback : DiffUtil.ItemCallback<SectionItem>() {

        override fun areItemsTheSame(oldItem: SectionItem, newItem: SectionItem): Boolean {
            return isSameItem(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: SectionItem, newItem: SectionItem): Boolean {
            return isSameContent(oldItem, newItem)
        }

        private fun isSameItem(oldSubItem: SectionItem, newSubItem: SectionItem): Boolean {
            return oldSubItem == newSubItem
        }

        private fun isSameContent(oldSubItem: SectionItem, newSubItem: SectionItem): Boolean {
            return oldSubItem == newSubItem
        }
    }

}
