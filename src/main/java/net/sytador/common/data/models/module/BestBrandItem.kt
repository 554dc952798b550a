/*
 * Gson wrapper exposing one brand item under key d, read-only outside the class.
 */
package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName

class BestBrandItem {
    @SerializedName("d")
    var d: RenroBexDataItem? = null
        private set
}
