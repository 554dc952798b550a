/*
 * Shows one checkable filter option in a RecyclerView row. bindItem or bindItemWithQuery puts the
 * FilterItemData into the binding and styles the row from its isSelect flag. A tap on the
 * container flips that flag on the bound item object itself and restyles the row. It then sends a
 * FilterSelectItemData snapshot to the relation listener and asks the click listener to refresh.
 * The query variant also colors the first case-insensitive match of the query inside the label.
 */
package app.holder

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.context.ContextUtils
import app.databinding.FilterItemBinding16
import net.sytador.common.R
import net.sytador.common.data.models.searchresult.FilterItemData
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.module.view.Refreshable
import net.sytador.common.searchresult.data.FilterSelectItemData

class FilterCheckViewHolder(private val binding: FilterItemBinding16, private val relationListener: FilterRelationInterface?,
                            private val itemClickListener: Refreshable?) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.container.setOnClickListener { item -> onItemClicked(item) }
        binding.executePendingBindings()
    }

    /**
     * With a null or empty label or keyword, the plain label is shown. Otherwise both strings are
     * lowercased and only the first match is colored red. For example, label "Blue Shirt" with
     * keyword "shirt" finds index 5 and spans 5 to 10, which covers "Shirt". With no match, the
     * label is set without a span.
     */
    private fun setLabelTextWithHighlight(label: String?, keyword: String?) {
        if (keyword.isNullOrEmpty() || label.isNullOrEmpty()) {
            binding.label.text = label
            return
        }

        val spannableString = SpannableStringBuilder(label)
        val lowerCased = label.lowercase()
        val keywordLower = keyword.lowercase()
        val startIndex = lowerCased.indexOf(keywordLower)

        if (startIndex >= 0) {
            spannableString.setSpan(
                ForegroundColorSpan(Color.RED),
                startIndex,
                startIndex + keyword.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.label.text = spannableString
    }

    /**
     * Both branches load the same drawable. Only the content description, the label color and the
     * thumbnail stroke color differ between the checked and unchecked states.
     */
    private fun toggleCheckState(isChecked: Boolean) {
        if (isChecked) {
            ContextUtils.setImageWithDescription(binding.filterCheckBox, R.drawable.filter_check_box, R.string.select_off)
            binding.label.setTextColor(ContextCompat.getColor(itemView.context, R.color.n_FaFa6f00))
            binding.thumbnail.setStrokeColorResource(R.color.n_FaFa6f00)
        } else {
            ContextUtils.setImageWithDescription(binding.filterCheckBox, R.drawable.filter_check_box, R.string.select_on)
            binding.label.setTextColor(ContextCompat.getColor(itemView.context, R.color.n_cfffffff))
            binding.thumbnail.setStrokeColorResource(R.color.n_bbffffff)
        }
    }

    /**
     * Does nothing until an item has been bound. The flag is flipped on the shared FilterItemData,
     * so a later bind of the same object shows the new state. The snapshot always carries the
     * fixed id "model" and a reference to the item. The relation listener is told before the
     * refresh is requested.
     */
    private fun onItemClicked(view: View) {
        val filterItemData = binding.filterItem ?: return
        filterItemData.isSelect = !filterItemData.isSelect
        toggleCheckState(filterItemData.isSelect)
        val selectedItemData = FilterSelectItemData().apply {
            name = filterItemData.name
            id = "model"
            code = filterItemData.code
            isSelect = filterItemData.isSelect
            itemData = filterItemData
        }
        relationListener?.addSelectItem(selectedItemData)
        itemClickListener?.refresh()

    }

    fun bindItem(item: FilterItemData) {
        binding.setFilterItem(item)
        toggleCheckState(item.isSelect)
    }

    /**
     * setFilterItem and toggleCheckState run first, and the highlighted label is written last.
     */
    fun bindItemWithQuery(item: FilterItemData, query: String) {
        binding.setFilterItem(item)
        toggleCheckState(item.isSelect)
        setLabelTextWithHighlight(item.name, query)
    }

    companion object {

        fun create(parent: ViewGroup, relationListener: FilterRelationInterface?, itemClickListener: Refreshable?): FilterCheckViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because the RecyclerView adds the row to the parent itself.
            val binding = FilterItemBinding16.inflate(inflater, parent, false)
            return FilterCheckViewHolder(binding, relationListener, itemClickListener)
        }
    }
}
