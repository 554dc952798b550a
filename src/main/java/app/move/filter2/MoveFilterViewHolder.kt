/*
 * Renders one filter header row in the move filter popup: a label, a checked state taken from
 * isPopupHeaderSelect, dividers, and a right icon that shows only while the view model holds a
 * selection for that kind of filter. Tapping the row flips the header flag and asks the popup
 * interface to reset the header at that position. Tapping the icon clears that filter's selection
 * in the view model, sends an unselected item to the popup and tells the adapter the filter was
 * cleared. Only holders built through inflateWithDeps have the binding and dependencies that bind
 * and updateVisibility need, and bind must run before updateVisibility because it sets filterData.
 */
package app.move.filter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.BaseFrameBinding
import app.databinding.ToggleItemBinding
import app.move.filter.MoveFilterAdapter
import constants.FilterConstants
import net.sytador.common.move.domain.models.filterpopup.MoveFilterSelectItemData
import net.sytador.common.move.domain.models.srp.MoveFilterItem
import net.sytador.common.shopping.move.filterpopup.MoveFilterPopupInterface
import net.sytador.common.shopping.move.filterpopup.model.MoveFilterPopupViewModel
import net.sytador.common.views.filter.FilterViewHolders

class MoveFilterViewHolder: FilterViewHolders.FilterHolder {
    /**
     * This and the other lateinit fields are set only by the four-argument constructor, so a
     * holder from inflate throws UninitializedPropertyAccessException in bind or updateVisibility.
     */
    private lateinit var mBinding: ToggleItemBinding
    private lateinit var popupInterface: MoveFilterPopupInterface
    private lateinit var viewModel : MoveFilterPopupViewModel
    private lateinit var adatper : MoveFilterAdapter
    lateinit var filterData: MoveFilterItem
    /**
     * Stays -1 until bind runs; the click listeners use the position captured by their lambdas
     * rather than this field.
     */
    private var position: Int = -1

    companion object {
        @JvmStatic
        fun inflate(parent: ViewGroup) : MoveFilterViewHolder {
            val binding = BaseFrameBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            val vh = MoveFilterViewHolder(binding)
            return vh
        }

        @JvmStatic
        fun inflateWithDeps(parent: ViewGroup, popupInterface : MoveFilterPopupInterface, viewModel: MoveFilterPopupViewModel, adatper : MoveFilterAdapter) : MoveFilterViewHolder {
            val binding = ToggleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val vh = MoveFilterViewHolder(binding, popupInterface, viewModel, adatper)
            return vh
        }

        /**
         * Flips the flag on the shared MoveFilterItem itself before calling resetHeader, so the
         * item already holds the new value during that call.
         */
        private fun onHeaderClick(filterData: MoveFilterItem, holder: MoveFilterViewHolder, position: Int, view: View) {
            val isPopupHeaderSelect = filterData.isPopupHeaderSelect
            filterData.isPopupHeaderSelect = !isPopupHeaderSelect
            holder.popupInterface.resetHeader(position)
        }

        /**
         * For ids equal to RANGE_FILTER, MULTI_SELECT_FILTER, CHECKBOX_FILTER, OPTION_FILTER,
         * TAG_FILTER or SINGLE_SELECT_FILTER the selection is cleared in the view model.
         * CATEGORY_FILTER clears nothing here and only sets isCategory to 1. The search result
         * category id and any other id clear nothing and keep 0. Every id still sends an
         * unselected item and notifies the adapter.
         */
        private fun onItemClick(filterData: MoveFilterItem, holder: MoveFilterViewHolder, position: Int, view: View) {
            //clear selected item in vm
            val item = MoveFilterSelectItemData()
            var isCategory = 0
            item.isSelect = (false)
            if (filterData.id == FilterConstants.RANGE_FILTER) {
                holder.viewModel.clearFilterSelection(filterData.id!!, position)

            } else if (filterData.id == FilterConstants.MULTI_SELECT_FILTER) {
                holder.viewModel.clearFilterSelection(filterData.id!!, position)

            } else if (filterData.id == FilterConstants.CHECKBOX_FILTER) {
                holder.viewModel.clearFilterSelection(filterData.id!!, position)

            } else if (filterData.id == "filter_Search_result_category") {

            } else if (filterData.id == FilterConstants.CATEGORY_FILTER) {
                isCategory = 1

            } else if (filterData.id == FilterConstants.OPTION_FILTER) {
                holder.viewModel.clearFilterSelection(filterData.id!!, position)

            } else if (filterData.id == FilterConstants.TAG_FILTER) {
                holder.viewModel.clearFilterSelection(filterData.id!!, position)

            } else if (filterData.id == FilterConstants.SINGLE_SELECT_FILTER) {
                holder.viewModel.clearFilterSelection(filterData.id!!, position)
            }
            // The id is copied only after the branches run, so selectItem always receives isSelect
            // false together with the filter's id.
            item.id = (filterData.id)
            holder.popupInterface.selectItem(item)
            // The adapter gets 1 only for CATEGORY_FILTER, which tells it that this is the one
            // case the branches above did not clear in the view model.
            holder.adatper.onFilterCleared(position, isCategory)
        }

    }

    constructor(binding: BaseFrameBinding) : super(binding.root)

    constructor( binding : ToggleItemBinding, popupInterface : MoveFilterPopupInterface, viewModel : MoveFilterPopupViewModel, adatper : MoveFilterAdapter) : super(binding.getRoot()) {
        mBinding = binding
        this.popupInterface = popupInterface
        this.viewModel = viewModel
        this.adatper = adatper
    }

    /**
     * Listeners are set again on every bind, so a recycled row acts on its newest item and
     * position.
     */
    fun bind(filterData: MoveFilterItem, currentPosition: Int, headerPosition: Int) {
        this.filterData = filterData
        position = currentPosition
        mBinding.setChecked(filterData.isPopupHeaderSelect)

        mBinding.label.text = filterData.title

        // Position 1 hides both dividers. Any other position shows only bottomDivider; divider is
        // GONE in both cases.
        if (currentPosition == 1) {
            mBinding.bottomDivider.visibility = View.GONE
            mBinding.divider.visibility = View.GONE
        } else {
            mBinding.bottomDivider.visibility = View.VISIBLE
            mBinding.divider.visibility = View.GONE
        }

        updateVisibility()

        // Both lambdas capture the filterData and currentPosition passed to this bind call.
        mBinding.rootLayout.setOnClickListener { view -> onHeaderClick(filterData, this, currentPosition, view) }
        mBinding.rightIcon.setOnClickListener{ view -> onItemClick(filterData, this, currentPosition, view) }
    }

    // Shows rightIcon only while the filter has a selection
    fun updateVisibility() {
        // An id that matches no branch leaves rightIcon as it was, which may be the state left
        // over from the row's previous use.
        if (filterData.id == FilterConstants.RANGE_FILTER) {
            // The range counts as empty only when all three checks hold. For example, pos -1 with
            // a minimum price of "1000" still shows the icon.
            if (viewModel.getPriceRangePos() == -1 && viewModel.getPriceMin() == "" && viewModel.getPriceMax() == "") {
                mBinding.rightIcon.visibility = View.GONE
            } else {
                mBinding.rightIcon.visibility = View.VISIBLE
            }
        } else if (filterData.id == FilterConstants.MULTI_SELECT_FILTER) {
            if (viewModel.getCheckedBrands().size > 0) {
                mBinding.rightIcon.visibility = View.VISIBLE
            } else {
                mBinding.rightIcon.visibility = View.GONE
            }
        } else if (filterData.id == FilterConstants.CHECKBOX_FILTER) {
            if (viewModel.getCheckedCategories().size > 0) {
                mBinding.rightIcon.visibility = View.VISIBLE
            } else {
                mBinding.rightIcon.visibility = View.GONE
            }
        } else if (filterData.id == FilterConstants.CATEGORY_FILTER) {
            // The category is unselected only when the large, medium and small positions are all
            // -1; any single set level shows the icon.
            if (viewModel.cateLcPos == -1 && viewModel.cateMcPos == -1 && viewModel.cateScPos == -1)
                mBinding.rightIcon.visibility = View.GONE
            else
                mBinding.rightIcon.visibility = View.VISIBLE

        } else if (filterData.id == FilterConstants.OPTION_FILTER) {
            if (viewModel.getCheckedOptions().size > 0) {
                mBinding.rightIcon.visibility = View.VISIBLE
            } else {
                mBinding.rightIcon.visibility = View.GONE
            }
        } else if (filterData.id == FilterConstants.TAG_FILTER) {
            if (viewModel.getCheckedTags().size > 0) {
                mBinding.rightIcon.visibility = View.VISIBLE
            } else {
                mBinding.rightIcon.visibility = View.GONE
            }
        } else if (filterData.id == FilterConstants.SINGLE_SELECT_FILTER) {
            // A review position of -1 marks no selection for single-select filters.
            if (viewModel.getReviewPos() != -1)
                mBinding.rightIcon.visibility = View.VISIBLE
            else
                mBinding.rightIcon.visibility = View.GONE
        }
    }

}
