/*
 * Shows best-seller categories as check boxes, styles each row from the item's isSelected flag,
 * and reports taps to onClick with the row position and item. onCreateViewHolder builds a
 * BestSellerCategoryViewHolder2 and attaches the click listener once per holder. onBindViewHolder
 * restyles the row each time it is bound to a position. getSelectedItem scans the current list for
 * the chosen category.
 */
package app.holder

import android.graphics.Typeface
import android.view.ViewGroup
import app.databinding.CheckBoxRowBinding
import net.sytador.common.data.models.module.BestSellerLargeMediumCategoryModel
import net.sytador.common.module.base.BaseListAdapter
import net.sytador.common.module.base.BaseViewHolder2

class BestSellerCategoryAdapter(private val layoutId: Int = 2131558877, private val onClick: (Int, BestSellerLargeMediumCategoryModel?) -> Unit) : BaseListAdapter(layoutId) {

    /**
     * Ids equal positions, so an id names a row slot rather than a particular category.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        val binding: CheckBoxRowBinding = holder.binding as CheckBoxRowBinding
        val checkBox = binding.checkBox

        val item = getItem(position) as BestSellerLargeMediumCategoryModel

        // Both branches set the check state and typeface, because a recycled holder still shows
        // the look of its previous row.
        if (item.isSelected == true) {
            checkBox.isChecked = true
            checkBox.setTypeface(null, Typeface.BOLD)
        } else {
            checkBox.isChecked = false
            checkBox.setTypeface(null, Typeface.NORMAL)
        }
        super.onBindViewHolder(holder, position)
    }

    fun getSelectedItem(): BestSellerLargeMediumCategoryModel? {
        var item: BestSellerLargeMediumCategoryModel? = null

        // Searches from the end, so the last selected item wins
        val iterator = getItemList().listIterator(getItemList().size)
        while (iterator.hasPrevious()) {
            val listItem = iterator.previous() as BestSellerLargeMediumCategoryModel
            if (listItem.isSelected == true) {
                item = listItem
                break
            }
        }
        // When no item is selected, the first item is returned instead of null.
        if (item == null) {
            item = getItem(0) as BestSellerLargeMediumCategoryModel
        }
        return item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val holder = BestSellerCategoryViewHolder2(parent, layoutId)
        val binding = holder.binding as CheckBoxRowBinding
        val checkBox = binding.checkBox

        // The position is read when the tap happens; a negative value (RecyclerView.NO_POSITION)
        // means the holder is not bound, so the tap is ignored. Selection is not changed here; the
        // callback decides what to do.
        checkBox.setOnClickListener {
            val position = holder.adapterPosition
            if (position < 0) return@setOnClickListener
            onClick.invoke(position, getItem(position) as BestSellerLargeMediumCategoryModel?)
        }
        return holder
    }
}
