/*
 * Shows one brand in a filter list as a row with a check icon and a title, and toggles that
 * brand's selection when the row is tapped. A tap flips filterItem.isSelect and sends a
 * FilterSelectItemData with id "brand" to the relation listener. It then calls clearBrandSelection
 * on the brand listener and redraws the binding. bindItem or bindItemHighlighted must run before
 * any tap, because the click handler dereferences filterItem with !!. The icon depends on both the
 * check state and whether the device is a tablet.
 */
package app.holder

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FilterItemBinding3
import app.module.adapter.BrandFilterAdapter
import app.util3.ConfigUtils
import net.sytador.common.data.models.searchresult.FilterItemData
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.view.FilterBrandInterface
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.searchresult.data.FilterSelectItemData
import app.context.setImageWithDescription as appThemeVectorDrawable

class FilterBrandItemViewHolder private constructor(private val binding: FilterItemBinding3, private val adapter: BrandFilterAdapter, private val relationListener: FilterRelationInterface?,
                                             private val brandListener: FilterBrandInterface?): RecyclerView.ViewHolder(binding.root) {

    init {
        binding.keyword = "home_action"
        binding.expanded = true
        // enabled comes from the search view model and is false when the listener or its view
        // model is missing.
        binding.enabled = relationListener?.searchViewModel?.isColorLensMatched() ?: false
        binding.isSelected = ConfigUtils.isTablet(binding.root.context)
        binding.rootLayout.setOnClickListener {
            val data = FilterSelectItemData()
            // Both branches fill the same fields and differ only in the new isSelect value.
            // addSelectItem receives the item in either case, so the listener learns of removals
            // as well as additions.
            if (binding.filterItem!!.isSelect) {
                data.name = binding.filterItem!!.name
                data.id = "brand"
                data.code = binding.filterItem!!.code
                data.isSelect = false
                data.itemData = binding.filterItem
                binding.filterItem!!.isSelect = false
                updateCheckIcon(data.isSelect)
                relationListener!!.addSelectItem(data)
            } else {
                data.name = binding.filterItem!!.name
                data.id = "brand"
                data.code = binding.filterItem!!.code
                data.isSelect = true
                data.itemData = binding.filterItem
                binding.filterItem!!.isSelect = true
                updateCheckIcon(data.isSelect)
                relationListener!!.addSelectItem(data)
            }
            // This runs after the selection change is sent; invalidateAll then makes the row
            // re-read filterItem.
            brandListener!!.clearBrandSelection()
            binding.invalidateAll()
        }
    }

    private fun updateCheckIcon(isCheck: Boolean) {
        // Picks one of four resource ids from the check state and binding.isSelected, which init
        // sets from ConfigUtils.isTablet.
        binding.imageView.appThemeVectorDrawable(2131231131, when(isCheck) {
            true ->  when (binding.isSelected) {
                true ->         2131952513
                else ->         2131952512
            }
            else ->  when (binding.isSelected) {
                true ->         2131952514
                else ->         2131952515
            }
        })
    }

    fun bindItem(item: FilterItemData?) {
        this.binding.filterItem = item
        updateCheckIcon(item?.isSelect ?: false)
    }

    fun bindAnalytics(item: AnalyticsDTO?) {
        this.binding.label = item?.combinePageAnalyticsIndex()
        this.binding.count = item?.index ?: 0
        this.binding.hint = "brand"
    }


    /**
     * The item and its name must both be non-null.
     */
    fun bindItemHighlighted(item: FilterItemData?, count: Int, inputText: String) {
        this.binding.filterItem = item
        updateCheckIcon(item?.isSelect ?: false)
        highlightText(inputText, item!!.name!!)
    }

    private fun highlightText(strSearch: String, txtSource : String){

        // The first case-insensitive match is coloured. For search "ro" and name "Aurora",
        // "aurora".indexOf("ro") is 3, so characters 3 to 5 get the span. With no match or an
        // empty search, the plain name is shown.
        if (!TextUtils.isEmpty(strSearch)) {
            val startPos =
                    if (!TextUtils.isEmpty(txtSource))
                        txtSource.lowercase().indexOf(strSearch.lowercase())
                    else
                        -1
            if (startPos > -1) {
                val spannable = SpannableStringBuilder(txtSource)

                val colorSpan = ForegroundColorSpan(Color.parseColor("#ff422e")) //Specify the color you want
                spannable.setSpan(colorSpan, startPos, startPos + strSearch.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.titleView.text = spannable
            }
            else
                binding.titleView.text = txtSource
        }
        else
            binding.titleView.text = txtSource
    }

    companion object Factory {
        fun create(parent: ViewGroup, adapter: BrandFilterAdapter, relationListener: FilterRelationInterface?, brandListener: FilterBrandInterface?): FilterBrandItemViewHolder {
            // attachToParent is false because the RecyclerView adds the view itself.
            val binding = FilterItemBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
            return FilterBrandItemViewHolder(binding, adapter, relationListener, brandListener)
        }
    }
}
