/*
 * Draws the fragment's popup contents when its deliveryAddress is set, and draws nothing when it
 * is null.
 */
package net.sytador.common.newweb.delivery

import androidx.compose.runtime.Composable

class AddressListContent(
    private val fragment: DeliveryAddressFragment,
) {

    @Composable
    fun addressListContent() {
        val contentsBinder = fragment.deliveryAddress ?: return
        fragment.PopupContents(contentsBinder)
    }
}
