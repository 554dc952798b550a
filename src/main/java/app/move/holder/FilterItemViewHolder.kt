/*
 * Binds one filter button in the move search filter row to a MoveFilterItem and routes taps to
 * MoveSearchFilterViewModel. Items whose id is TOGGLE_FILTER_ID or TOGGLE_SORT_ID act as on/off
 * switches handled here: other selections are cleared, the item flips between on and off, "Y" or
 * "N" is reported and filters are refreshed. Any other id is passed to onFilterSelected. bindItem
 * sizes the count frame per item kind, hides the arrow icon for toggles, and styles the button as
 * selected whenever selectCnt is above zero.
 */
package app.move.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import constants.FilterConstants
import app.databinding.MoveFilterBinding
import app.util2.AppUtils
import net.sytador.common.move.domain.models.srp.MoveFilterItem
import net.sytador.common.shopping.move.srp.MoveSearchFilterViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class FilterItemViewHolder(
        layoutId: Int,
        parent: ViewGroup,
        private val viewModel: MoveSearchFilterViewModel
) :
        BaseViewHolder<Any>(LayoutInflater.from(parent.context)
                .inflate(layoutId, parent, false)) {
    private val binding: MoveFilterBinding =
            requireNotNull(DataBindingUtil.bind<MoveFilterBinding>(itemView))

    init {
        binding.container.setOnClickListener {
            onItemClick(this, it)
        }
    }

    /**
     * Requires a bound filterItem, read through the holder's binding.
     */
    private fun onItemClick(holder: FilterItemViewHolder, v: View) {
        if (holder.binding.filterItem!!.id == FilterConstants.TOGGLE_FILTER_ID
                || holder.binding.filterItem!!.id == FilterConstants.TOGGLE_SORT_ID) {
            // Clearing runs before the flip in both directions, so turning a toggle on or off
            // first drops the other selections.
            viewModel.onFilterCleared()
            viewModel.clearSelections()
            // Flips between (isSelect true, selectCnt 1, "Y") and (false, 0, "N"); the value goes
            // to updateFilterValue for the filter toggle and to updateSortOption for the sort
            // toggle.
            if ((holder.binding.filterItem!!).isSelect) {
                holder.binding.filterItem!!.isSelect = false
                holder.binding.filterItem!!.selectCnt = 0
                if (holder.binding.filterItem!!.id == FilterConstants.TOGGLE_FILTER_ID) {
                    viewModel.updateFilterValue("N")
                } else {
                    viewModel.updateSortOption("N")
                }
            } else {
                holder.binding.filterItem!!.isSelect = true
                holder.binding.filterItem!!.selectCnt = 1
                if (holder.binding.filterItem!!.id == FilterConstants.TOGGLE_FILTER_ID) {
                    viewModel.updateFilterValue("Y")
                } else {
                    viewModel.updateSortOption("Y")
                }
            }
            // Refresh comes last, after the item and the view model values are updated.
            viewModel.refreshFilters()
        } else {
            // Needs a non-null id, or the double-bang throws.
            viewModel.onFilterSelected(holder.binding.getFilterItem()!!.id!!)
        }
    }

    override fun bindData(`object`: Any?) {
        bindItem(`object` as MoveFilterItem?)
    }

    fun bindItem(item: MoveFilterItem?) {
        binding.filterItem = item
        // Every case except the collapsed one installs fresh WRAP_CONTENT params with a 60 dp
        // height from AppUtils.dpToPxContext. For a recycled holder, this also replaces a zero
        // width left by an earlier bind.
        binding.countFrame.visibility = View.VISIBLE
        if (item!!.id == FilterConstants.TOGGLE_FILTER_ID
                || item.id == FilterConstants.TOGGLE_SORT_ID) {
            val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.height = AppUtils.dpToPxContext(itemView.context, 60f)
            binding.countFrame.layoutParams = params
            binding.icon.visibility = View.GONE
        } else if (item.id == FilterConstants.EXPANDABLE_FILTER_ID) {
            binding.icon.visibility = View.VISIBLE
            if (item.selectCnt > 0 || viewModel.categorySelected || viewModel.filterLoaded || item.defaultSearchYn == "Y") {
                val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.height = AppUtils.dpToPxContext(itemView.context, 60f)
                binding.countFrame.layoutParams = params
            } else {
                val params = binding.countFrame.layoutParams
                params.width = 0
                binding.countFrame.layoutParams = params
            }

        } else {
            val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.height = AppUtils.dpToPxContext(itemView.context, 60f)
            binding.countFrame.layoutParams = params
            binding.icon.visibility = View.VISIBLE
        }
        binding.titleText.text = item.title

        // Styling follows selectCnt, not isSelect. A count above zero gives the selected
        // background, white title, arw_off arrow and a visible frame.
        if (item.selectCnt > 0) {
            binding.container.background = itemView.context.getDrawable(R.drawable.search_device_filter_selected_bg)
            binding.titleText.setTextColor(itemView.context.resources.getColor(R.color.colorWhite))
            binding.icon.setImageResource(R.drawable.search_device_icon_filter_arw_off)
            binding.frame.visibility = View.VISIBLE
        } else {
            binding.container.background = itemView.context.getDrawable(R.drawable.search_device_filter_bg)
            binding.titleText.setTextColor(itemView.context.resources.getColor(R.color.text_default))
            binding.icon.setImageResource(R.drawable.search_device_icon_filter_arw)
            binding.frame.visibility = View.GONE
        }
    }

}
