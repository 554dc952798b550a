/*
 * Displays one review-score option in the move filter popup and reports a tap on it to
 * MoveFilterPopupInterface. bind stores the review data, the group id and the positions. A tap
 * builds a selected item from that data and makes four interface calls in a fixed order: header
 * score, header value, selectItem, then clearHeader.
 */
package app.move.filter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FilterReviewBinding
import app.util3.ConfigUtils
import net.sytador.common.move.domain.models.filterpopup.MoveFilterSelectItemData
import net.sytador.common.move.domain.models.srp.MoveFilterReviewDataVO
import net.sytador.common.shopping.move.filterpopup.MoveFilterPopupInterface
import net.sytador.common.views.filter.FilterViewHolders

class ReviewFilterViewHolder private constructor(
    private val binding: FilterReviewBinding,
    private val popupInterface: MoveFilterPopupInterface
) : FilterViewHolders.BaseFilterViewHolder(binding.root) {

    private var reviewId: String? = null
    /**
     * Position of the group the option belongs to, used for every header call on tap.
     */
    private var groupPosition = 0
    private var selectedPosition: Int = -1

    init {
        // Sets a fixed label, the selected state and a layout flag for tablets once, at creation,
        // so bind changes only the review data.
        binding.setLabel("home_action")
        binding.setIsSelected(true)
        binding.setFirstGoodsLayout(ConfigUtils.isTablet(binding.root.context))

        binding.container.setOnClickListener { onItemClick(it) }
    }

    /**
     * getReviewData() is force-unwrapped, so a tap requires an earlier bind with a non-null item.
     */
    private fun onItemClick(v: View) {
        val selectedItem = MoveFilterSelectItemData().apply {
            name = binding.getReviewData()!!.name
            id = reviewId
            selectPos = selectedPosition
            isSelect = true
            value = binding.getReviewData()!!.value
        }

        popupInterface.setHeaderAndReviewScore(groupPosition, selectedPosition)
        popupInterface.setHeaderValue(groupPosition, binding.getReviewData()!!.name)
        // Sends selectedItem to selectItem; the also block returns its receiver, so
        // selectedPosition itself is left unchanged.
        selectedPosition.also { popupInterface.selectItem(selectedItem) }
        popupInterface.clearHeader(groupPosition)
    }

    fun bind(item: MoveFilterReviewDataVO?, selectedPosition: Int, groupPosition: Int, reviewId: String) {
        this.reviewId = reviewId

        binding.setReviewData(item)
        this.selectedPosition = selectedPosition
        this.groupPosition = groupPosition
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, popupInterface: MoveFilterPopupInterface): ReviewFilterViewHolder {
            val binding = FilterReviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ReviewFilterViewHolder(binding, popupInterface)
        }
    }
}
