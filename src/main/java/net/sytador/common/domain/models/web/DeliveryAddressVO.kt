/*
 * Parcelable state for a delivery address view: text labels, AddressDataVO entries, a selected key
 * and a flag. Every field has a default except viewType, which callers must always supply.
 */
package net.sytador.common.domain.models.web

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryAddressVO(
    val selectOtherAddress: String = "",
    val addNewAddress: String = "",
    val selectAddress: String = "",
    val loginButton: String = "",
    val addressList: List<AddressDataVO> = emptyList(),
    val selectedKey: String = "",
    val hasSelectOtherAddress: Boolean = false,
    val viewType: DeliveryAddressViewType
) : Parcelable
