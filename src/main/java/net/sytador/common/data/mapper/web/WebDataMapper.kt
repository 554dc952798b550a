/*
 * Turns web JSON into domain value objects. parseDeliveryAddress deserializes the text with Gson
 * into DeliveryAddressData, then toDeliveryAddressVO chooses a view type from the login flag and
 * the saved addresses. That view type decides whether the saved addresses or the region list
 * become AddressDataVO entries. Null strings become empty strings throughout, so the resulting
 * objects carry no null text.
 */
package net.sytador.common.data.mapper.web

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import net.sytador.common.data.models.jsonentity.LoginKeyByValueResult
import net.sytador.common.data.models.web.AddressData
import net.sytador.common.data.models.web.DeliveryAddressData
import net.sytador.common.data.models.web.RegionData
import net.sytador.common.domain.models.web.AddressDataVO
import net.sytador.common.domain.models.web.DeliveryAddressVO
import net.sytador.common.domain.models.web.DeliveryAddressViewType
import net.sytador.common.domain.models.web.LoginKeyByValueResultVO

object WebDataMapper {

    fun parseDeliveryAddress(gson: Gson, isLogin: Boolean, resultText: String?): DeliveryAddressVO? {
        val type = object : TypeToken<DeliveryAddressData>() {}.type
        // Returns null when Gson produces no object, for example when the input is null.
        val data = gson.fromJson<DeliveryAddressData>(resultText, type) ?: return null
        return data.toDeliveryAddressVO(isLogin)
    }

    // -----------------------------------------------------------------------
    // Converters
    // -----------------------------------------------------------------------

    fun AddressData.toAddressVO() = AddressDataVO(
        key         = key ?: "",
        addressName = addressName ?: "",
        zipCode     = zipCode ?: "",
        address     = address ?: "",
    )

    /**
     * Fills only key, zipCode and state; any null field becomes an empty string.
     */
    fun RegionData.regionToAddressVO() = AddressDataVO(
        key     = key ?: "",
        zipCode = zipCode ?: "",
        state   = state ?: "",
    )

    fun DeliveryAddressData.toDeliveryAddressVO(isLogin: Boolean): DeliveryAddressVO {
        val savedAddressList = this.savedAddressList

        // When logged in, an empty or null saved list gives LOGIN_AND_NO_ADDRESS. When not logged
        // in, the result is always NOT_LOGIN, whatever the list holds.
        val viewType = when {
            isLogin && !savedAddressList.isNullOrEmpty() -> DeliveryAddressViewType.LOGIN_AND_HAS_ADDRESS
            isLogin && savedAddressList.isNullOrEmpty()  -> DeliveryAddressViewType.LOGIN_AND_NO_ADDRESS
            else                                         -> DeliveryAddressViewType.NOT_LOGIN
        }

        // LOGIN_AND_NO_ADDRESS and NOT_LOGIN show the region addressList instead; a null list ends
        // up as an empty list.
        val addresses = when (viewType) {
            // At most three saved addresses are shown, but hasSelectOtherAddress uses the full size. For
            // example, 5 saved gives 3 shown and hasSelectOtherAddress true.
            DeliveryAddressViewType.LOGIN_AND_HAS_ADDRESS ->
                this.savedAddressList?.take(3)?.map { it.toAddressVO() }
            else ->
                addressList?.map { it.regionToAddressVO() }
        } ?: emptyList()

        // Exactly 3 saved addresses still sets hasSelectOtherAddress true, though all three are
        // shown.
        return DeliveryAddressVO(
            selectOtherAddress = selectOtherAddress ?: "",
            addNewAddress      = addNewAddress ?: "",
            selectAddress      = selectAddress ?: "",
            loginButton        = loginButton ?: "",
            addressList        = addresses,
            selectedKey        = selectedKey ?: "",
            hasSelectOtherAddress = (this.savedAddressList?.size ?: 0) >= 3,
            viewType           = viewType,
        )
    }

    /**
     * Copies successYn and keyValue unchanged and takes isExistNotice from the result's own
     * method.
     */
    fun LoginKeyByValueResult.toLoginKeyVO(): LoginKeyByValueResultVO =
        LoginKeyByValueResultVO(
            successYn     = successYn,
            keyValue      = keyValue,
            isExistNotice = isExistNotice(),
        )
}
