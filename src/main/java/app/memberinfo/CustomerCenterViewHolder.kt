/*
 * Binds a CustomerCenterItem to a four-tab row. Each tab sends one field of that item to the
 * shared CustomerCenterEventHandler, wrapped in a CustomerCenterEvent. The handler is fixed when
 * create builds the holder, so only the bound item changes from bind to bind.
 */
package app.memberinfo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TabListBinding
import app.main.menu.CustomerCenterItem

/**
 * The constructor is private, so create is the only way to build this holder.
 */
class CustomerCenterViewHolder private constructor(
    private val binding: TabListBinding,
    private val eventHandler: CustomerCenterEventHandler
) : RecyclerView.ViewHolder(binding.root) {

    private fun onOptionOneClick(o: CustomerCenterItem, view: View) {
        eventHandler.onCustomerCenterEvent(CustomerCenterEvent(item = o.info))
    }

    private fun onOptionTwoClick(o: CustomerCenterItem, view: View) {
        eventHandler.onCustomerCenterEvent(CustomerCenterEvent(item = o.help))
    }

    private fun onOptionThreeClick(o: CustomerCenterItem, view: View) {
        eventHandler.onCustomerCenterEvent(CustomerCenterEvent(item = o.cookie))
    }

    private fun onOptionFourClick(o: CustomerCenterItem, view: View) {
        eventHandler.onCustomerCenterEvent(CustomerCenterEvent(item = o.settings))
    }

    /**
     * Input that is not a CustomerCenterItem changes nothing, so the data and listeners from the
     * previous bind stay in place.
     */
    fun bindData(o: Any?) {
        (o as? CustomerCenterItem)?.let { customerCenterItem ->
            binding.tabInfo = customerCenterItem

            // Listeners are set again on every bind so that each tab captures the item bound now.
            // thirdTab sends info, secondTab sends help, firstTab sends cookie and fourthTab sends
            // settings.
            binding.thirdTab.root.setOnClickListener { onOptionOneClick(customerCenterItem, it) }
            binding.secondTab.root.setOnClickListener { onOptionTwoClick(customerCenterItem, it) }
            binding.firstTab.root.setOnClickListener { onOptionThreeClick(customerCenterItem, it) }
            binding.fourthTab.root.setOnClickListener { onOptionFourClick(customerCenterItem, it) }
        }
    }

    companion object {
        fun create(itemMyMainCustomerCenter: TabListBinding, eventHandler: CustomerCenterEventHandler) =
            CustomerCenterViewHolder(itemMyMainCustomerCenter, eventHandler)
    }
}
