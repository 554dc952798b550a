/*
 * Row in a brand filter list that shows one brand with a check image and its name. bind stores the
 * data and position, draws the check from the item's select flag, and fetches the current search
 * word from the popup listener so it can be highlighted in the name. A tap inverts the item's
 * isSelect flag and redraws the check. It then builds a FilterSelectItemData tagged with id
 * "brand" and reports it to the listener twice: first through setSelectItem with the new state and
 * position, then through addSelectItem.
 */
package app.holder

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.R
import app.util3.ConfigUtils
import app.context.ContextUtils
import app.databinding.FilterItemImageBinding
import java.util.Locale
import net.sytador.common.data.models.searchresult.FilterItemData
import net.sytador.common.module.view.FilterPopupInterface
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.searchresult.data.FilterSelectItemData
import net.sytador.common.views.filter.FilterViewHolders

class BrandItemViewHolder private constructor(private val binding: FilterItemImageBinding,
                                              private val relation: FilterRelationInterface?, private val popupListener: FilterPopupInterface?)
    : FilterViewHolders.BaseFilterViewHolder(binding.root) {
    /**
     * Position from the last bind; it is passed back to the listener on click.
     */
    private var position: Int = 0
    /**
     * Search word read from the listener at bind time; it stays empty until then.
     */
    private var keyword: String? = ""

    init {
        keyword = ""
        binding.label = "home_action"
        binding.selected = true
        binding.enabled = ConfigUtils.isTablet(binding.root.context)
        binding.rootLayout.setOnClickListener { view -> onItemClick(view) }
    }

    /**
     * Both data and its name must be non-null, or the !! on the highlight call throws after the
     * check image has already been drawn.
     */
    fun bind(data: FilterItemData?, index: Int, position: Int) {
        binding.filterItem = data
        updateCheckBox(data?.isSelect ?: false)
        this.position = position
        keyword = popupListener!!.getSearchWord()
        highlightMatch(keyword, data!!.name!!)
    }

    /**
     * Both states use the same drawable; only the tint colour resource tells selected from
     * unselected.
     */
    private fun updateCheckBox(selected: Boolean) {
        val imageView: ImageView = binding.iconView
        ContextUtils.setCheckImage(imageView, R.drawable.check, if (selected) R.color.three_blue else R.color.one_dark_gray)
    }

    // colours the first case-insensitive occurrence of the search word in the name
    private fun highlightMatch(searchWord: String?, itemName: String) {
        // A value of -1 means no match, and the name is shown plain.
        var indexOfWord = -1
        if (!TextUtils.isEmpty(searchWord)) {
            if (!TextUtils.isEmpty(itemName)) {
                // Both sides are lowercased with the default locale, so matching ignores case; for
                // example, the word "ni" in "Nike" matches at index 0, and the span covers 0 to 2.
                indexOfWord = itemName.lowercase(Locale.getDefault()).indexOf(searchWord!!.lowercase(Locale.getDefault()), 0)
            }
            if (indexOfWord > -1) {
                val spannable = SpannableStringBuilder(itemName)
                val color = Color.parseColor("#ff422e")
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at
                // either edge of the match.
                spannable.setSpan(ForegroundColorSpan(color), indexOfWord, indexOfWord + searchWord!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.nameView.setText(spannable)
            } else {
                binding.nameView.setText(itemName)
            }
        } else {
            binding.nameView.setText(itemName)
        }
    }

    /**
     * Both branches build the same record and differ only in the select value. The item's current
     * flag is inverted, written into the record and written back onto the bound item.
     */
    private fun onItemClick(view: View?) {
        val data = FilterSelectItemData()
        if (binding.filterItem!!.isSelect) {
            data.name = binding.filterItem!!.name
            data.id = "brand"
            data.code = binding.filterItem!!.code
            data.isSelect = false
            data.itemData = binding.filterItem
            binding.filterItem!!.isSelect = false
            updateCheckBox(data.isSelect)
            popupListener!!.setSelectItem(data, false, position)
        } else {
            data.name = binding.filterItem!!.name
            data.id = "brand"
            data.code = binding.filterItem!!.code
            data.isSelect = true
            data.itemData = binding.filterItem
            binding.filterItem!!.isSelect = true
            updateCheckBox(data.isSelect)
            popupListener!!.setSelectItem(data, true, position)
        }
        // Called after setSelectItem for both selection and deselection, so the listener also
        // receives records that mark a removal.
        popupListener!!.addSelectItem(data)
        // Forces every binding expression to be re-evaluated, so layout bindings that depend on
        // filterItem see the changed flag.
        binding.invalidateAll()
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, relation: FilterRelationInterface?, popupListener: FilterPopupInterface?): BrandItemViewHolder {
            val binding: FilterItemImageBinding = FilterItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BrandItemViewHolder(binding, relation, popupListener)
        }
    }
}
