/*
 * Fills a lazy list for the delivery address sheet, choosing the fragment builder that adds the
 * items from the view type of the given DeliveryAddressVO. Logged-in users with addresses get the
 * address list. Logged-in users without addresses and users who are not logged in share the
 * empty-state builder, with a different title, button text and button action for each. The
 * selected key is read from state once per invocation, so the list must be rebuilt to show a new
 * selection.
 */
package net.sytador.common.newweb.delivery

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import net.sytador.common.R
import net.sytador.common.domain.models.web.DeliveryAddressVO
import net.sytador.common.domain.models.web.DeliveryAddressViewType

class LazyColumnContentBuilder(
    private val vo: DeliveryAddressVO,
    private val fragment: DeliveryAddressFragment,
    private val onSelect: (String, String) -> Unit,
    private val state: MutableState<String>
): (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        addItems(lazyColumn)
    }

    private fun addItems(lazyColumn: LazyListScope) {
        when (vo.viewType) {
            // Adding a new address goes through jsCallbackNoClose, while choosing another address
            // goes through jsCallback.
            DeliveryAddressViewType.LOGIN_AND_HAS_ADDRESS -> {
                fragment.addDeliveryAddressItems(
                    lazyColumn = lazyColumn,
                    vo = vo,
                    selectedKey = state.value,
                    onSelectOtherAddress = { fragment.jsCallback(vo.selectOtherAddress) },
                    onAddNewAddress = { fragment.jsCallbackNoClose(vo.addNewAddress) },
                    onSelect = onSelect
                )
            }

            DeliveryAddressViewType.LOGIN_AND_NO_ADDRESS -> {
                fragment.addNoAddressItems(
                    lazyColumn = lazyColumn,
                    vo = vo,
                    selectedKey = state.value,
                    titleRes = R.string.delivery_address_no_address,
                    buttonRes = R.string.delivery_address_add_address_title,
                    onButtonClick = { fragment.jsCallbackNoClose(vo.addNewAddress) },
                    onSelect = onSelect
                )
            }

            // In this case the button sends the loginButton value through jsCallback.
            DeliveryAddressViewType.NOT_LOGIN -> {
                fragment.addNoAddressItems(
                    lazyColumn = lazyColumn,
                    vo = vo,
                    selectedKey = state.value,
                    titleRes = R.string.delivery_address_do_login,
                    buttonRes = R.string.delivery_address_login_title,
                    onButtonClick = { fragment.jsCallback(vo.loginButton) },
                    onSelect = onSelect
                )
            }

            else -> {}
        }
    }
}
