/*
 * Holds one time-sale item under key d; the private setter leaves it to deserialization.
 */
package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName

class BeautyTimeSale {
    @SerializedName("d")
    var d: BeautyTimeSaleItem? = null
        private set
}
