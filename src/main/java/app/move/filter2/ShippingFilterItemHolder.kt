/*
 * Shows one shipping option as an on/off toggle. bind stores the option with its group position,
 * id and position; a tap flips the option's isSelect flag, sends the new state with that id, code
 * and position to the popup, asks the popup to clear the group's header, and refreshes the binding
 * so the view shows the new flag.
 */
package app.move.filter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.MoveFilterShippingBinding
import net.sytador.common.move.domain.models.filterpopup.MoveFilterSelectItemData
import net.sytador.common.move.domain.models.srp.MoveFilterShippingDataVO
import net.sytador.common.shopping.move.filterpopup.MoveFilterInterface
import net.sytador.common.shopping.move.filterpopup.MoveFilterPopupInterface
import net.sytador.common.views.filter.FilterViewHolders

class ShippingFilterItemHolder private constructor(private val binding: MoveFilterShippingBinding, private val filterInterface: MoveFilterInterface?, private val popupInterface: MoveFilterPopupInterface?) : FilterViewHolders.BaseFilterViewHolder(binding.root) {
    private var groupPosition = -1
    private var selectPosition = -1
    private var itemId = ""

    init {
        binding.setRegion("home_action")

        // The listener is attached once and reads binding.shippingData at click time, so rebinding
        // to another option needs no new listener; bind must run before the first tap.
        binding.contentLayout.setOnClickListener { v: View -> onToggleClick(v) }
    }

    private fun onToggleClick(v: View) {
        val selectItemData = MoveFilterSelectItemData()

        // Example: a selected option becomes unselected and the report carries isSelect false; an
        // unselected one becomes selected and reports true.
        if (binding.shippingData!!.isSelect) {
            binding.shippingData!!.isSelect = false
            selectItemData.isSelect = false
        } else {
            binding.shippingData!!.isSelect = true
            selectItemData.isSelect = true
        }
        selectItemData.id = itemId
        selectItemData.code = binding.shippingData!!.code
        selectItemData.selectPos = selectPosition

        popupInterface!!.selectItem(selectItemData)
        popupInterface.clearHeader(groupPosition)

        // invalidateAll makes the binding re-read the option whose flag was just changed in place.
        binding.invalidateAll()
    }

    fun bind(shippingData: MoveFilterShippingDataVO?, groupPosition: Int, id: String, selectPosition: Int) {
        binding.shippingData = shippingData
        this.groupPosition = groupPosition
        this.itemId = id
        this.selectPosition = selectPosition
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, filterInterface: MoveFilterInterface?, popupInterface: MoveFilterPopupInterface): ShippingFilterItemHolder {
            val shippingBinding = MoveFilterShippingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return ShippingFilterItemHolder(shippingBinding, filterInterface, popupInterface)
        }
    }
}
