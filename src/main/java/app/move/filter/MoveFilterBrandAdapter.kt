/*
 * Lists brands for the filter popup. setData stores the selected index and id, then hands the
 * brand list to an AsyncListDiffer compared by BrandDiffCallback. Row count and bound items come
 * from that differ's current list, so rows change only once its diff lands. Each row is a
 * BrandFilterViewHolder given its brand, the selected index and the selected id.
 */
package app.move.filter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.move.brand.BrandDiffCallback
import app.move.filter2.BrandFilterViewHolder
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.move.domain.models.srp.MoveFilterBrandDataVO
import net.sytador.common.shopping.move.filterpopup.MoveFilterPopupInterface
import net.sytador.common.shopping.move.filterpopup.model.MoveFilterPopupViewModel

class MoveFilterBrandAdapter(context: Context?, private val popupInterface: MoveFilterPopupInterface?, private val viewModel: MoveFilterPopupViewModel) : ListAdapter<SectionItem, RecyclerView.ViewHolder>(ItemDiffCallback) {

    private val differ = AsyncListDiffer(this, BrandDiffCallback())

    private var selectedIndex = 0
    private var selectedId = ""

    /**
     * The index and id are set before submitList, but rows the diff reports as unchanged are not
     * rebound by this call. Submitting the same list instance again is ignored by the differ.
     */
    fun setData(items: List<MoveFilterBrandDataVO>?, selectedIndex: Int, id: String) {
        this.selectedIndex = selectedIndex
        this.selectedId = id

        differ.submitList(items)
    }

    /**
     * Zero until the first submitList; submitting null also leaves the current list empty.
     */
    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * Super returns 0 for every position, so all rows share one holder type.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    /**
     * Each element is cast to MoveFilterBrandDataVO, so the submitted list must hold only that
     * type.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as BrandFilterViewHolder).bind(differ.currentList[position] as MoveFilterBrandDataVO, selectedIndex, selectedId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BrandFilterViewHolder.create(parent, popupInterface, viewModel)
    }

    /**
     * Uses equals for both checks, so an item with any field changed counts as a different item,
     * removed and inserted, rather than a changed one.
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
