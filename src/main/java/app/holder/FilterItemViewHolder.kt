/*
 * Renders one filter header row and turns a tap on it into a toggle of the header's selection plus
 * a request to the filter popup to clear that section. Two factories build holders over different
 * layouts. Only createWithPopup sets the binding and popup fields, so bindFilter and the click
 * handler work only on holders built that way.
 */
package app.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.BaseFrameBinding
import app.databinding.FilterItemBinding9
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.data.models.searchresult.FilterId
import net.sytador.common.module.view.FilterPopupInterface
import net.sytador.common.views.filter.FilterViewHolders

class FilterItemViewHolder : FilterViewHolders.BaseItemViewHolder {
    /**
     * Left unset by the BaseFrameBinding constructor; reading it on such a holder throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FilterItemBinding9
    private lateinit var popupInterface: FilterPopupInterface

    constructor(binding: FilterItemBinding9, popupInterface: FilterPopupInterface) : super(binding.root) {
        this.mBinding = binding
        this.popupInterface = popupInterface
    }

    constructor(binding: BaseFrameBinding) : super(binding.root)

    companion object {

        @JvmStatic
        fun createDefault(parent: ViewGroup): FilterItemViewHolder {
            val binding = BaseFrameBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            return FilterItemViewHolder(binding)
        }

        @JvmStatic
        fun createWithPopup(parent: ViewGroup, popupInterface: FilterPopupInterface): FilterItemViewHolder {
            val binding = FilterItemBinding9
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            return FilterItemViewHolder(binding, popupInterface)
        }

        private fun onHeaderClick(holder: FilterItemViewHolder, position: Int, view: View) {
            // bindFilter must have run first, because the filter data is read with !!; the flag is
            // flipped in place on the bound FilterData.
            holder.mBinding.getFilterData()!!.isPopupHeaderSelect = !holder.mBinding.getFilterData()!!.isPopupHeaderSelect
            holder.popupInterface.clearSection(position)
        }
    }


    fun bindFilter(filterData: FilterData, position: Int) {
        mBinding.setFilterData(filterData)
        mBinding.countText.text = filterData.title
        mBinding.priceText.text = filterData.value
        // The extra title view shows only for the shipping-from filter and is hidden for every
        // other id.
        if (FilterId.SHIPPING_FROM.equalsId(filterData.id)) {
            mBinding.titleText.visibility = View.VISIBLE
        } else {
            mBinding.titleText.visibility = View.GONE
        }

        // The listener is set again on every bind, so the captured position is the one from the
        // latest bind.
        mBinding.container.setOnClickListener { view: View -> onHeaderClick(this, position, view) }
    }
}
