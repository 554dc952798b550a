/*
 * Drives a brand filter list whose rows come from an AsyncListDiffer. submitItems hands over a new
 * list together with the typed search text, and each row's numeric type picks one of five holders.
 * The holders report back through the listener, searchInterface and buListener passed in, and item
 * rows also receive the adapter itself. A payload bind of "update_state" refreshes only the
 * selection state of item rows and leaves text highlighting and analytics as they were. The row
 * count depends on the tab that buListener reports as selected.
 */
package app.module.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapter.FilterItemDiffCallback
import app.holder.BrandTabViewHolder
import app.holder.EmptyDataViewHolder
import app.holder.FilterBrandItemViewHolder
import app.holder.FilterBrandViewHolder
import app.holder.HomeActionViewHolder
import net.sytador.common.data.models.searchresult.FilterItemData
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.filter.BrandTabType
import net.sytador.common.module.view.ActionCallback
import net.sytador.common.module.view.FilterBrandInterface
import net.sytador.common.module.view.FilterRelationInterface

class BrandFilterAdapter(private val listener: FilterRelationInterface?,
                         private val searchInterface: ActionCallback,
                         private val buListener: FilterBrandInterface?,
                         private val emptyDataText: String) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Diffs each submitted list off the main thread and publishes it as currentList. Every count,
     * type and bind below reads that list.
     */
    private val differ = AsyncListDiffer(this, FilterItemDiffCallback())
    /**
     * Search text used to highlight matches in item rows. It is read at bind time, so rows that
     * are already bound keep the old highlight until they are rebound.
     */
    private var inputText: String = ""

    object Type {
        const val APPLY_VIEW = 0

        const val BRAND_TAB = 1

        const val SELECTED_ITEM = 2

        const val ITEM = 0x03

        const val EMPTY_DATA = 0x04
    }

    fun submitItems(list: List<FilterItemData>, inputText: String) {
        // The list goes to the differ before the text is stored, and rows bound after this call
        // read the new text.
        differ.submitList(list)
        this.inputText = inputText
    }

    override fun getItemCount(): Int {
        // With no buListener, the count 0 is passed to BrandTabType.fromValue. Unless the result
        // is ALPHABET, at most 33 rows are shown: 50 items give 33 rows and 20 items give 20.
        val isAlphabet = BrandTabType.fromValue(buListener?.getSelectedCount() ?: 0) == BrandTabType.ALPHABET
        val size = differ.currentList.size
        return if (isAlphabet) {
            size
        } else {
            if (size > 33) {
                33
            } else {
                size
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Types 0, 1, 2 and 4 map to their own holders. Type 3 and any other value, such as 9,
        // become ITEM.
        return when (differ.currentList[position].type) {
            0 -> Type.APPLY_VIEW
            1 -> Type.BRAND_TAB
            2 -> Type.SELECTED_ITEM
            4 -> Type.EMPTY_DATA
            else -> Type.ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Returns without binding when the position lies past the current list.
        if (differ.currentList == null || differ.currentList.size <= position) {
            return
        }
        if (holder is HomeActionViewHolder) {
            // the apply view has nothing to bind
        } else if (holder is BrandTabViewHolder) {
            holder.bind(differ.currentList[position])
        } else if (holder is FilterBrandViewHolder) {
            holder.bindFilter(differ.currentList[position])
        } else if (holder is EmptyDataViewHolder) {
            holder.bindText()
        } else if (holder is FilterBrandItemViewHolder) {
            holder.bindItemHighlighted(differ.currentList[position], position, inputText)
            // The position sent with analytics is the row's place in the whole list, counting rows
            // of the other types.
            holder.bindAnalytics(AnalyticsDTO("app_beauty", "brand", position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            Type.APPLY_VIEW -> HomeActionViewHolder.create(parent, searchInterface,
                    listener?.searchViewModel?.isColorLensMatched ?: false, true)
            Type.BRAND_TAB -> BrandTabViewHolder.create(parent, listener, buListener, false)
            Type.SELECTED_ITEM -> FilterBrandViewHolder.create(parent, listener, buListener, false)
            Type.EMPTY_DATA -> EmptyDataViewHolder.create(parent, false, emptyDataText)
            else -> FilterBrandItemViewHolder.create(parent, this, listener, buListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Empty payloads mean a full bind. A payload list holding "update_state" rebinds only item
        // rows, without highlight or analytics, and any other payload changes nothing.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else if (payloads.contains("update_state") && differ.currentList != null
                && differ.currentList.size > position && holder is FilterBrandItemViewHolder) {
            holder.bindItem(differ.currentList[position])
        }
    }
}
