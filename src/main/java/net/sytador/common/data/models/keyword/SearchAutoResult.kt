/*
 * One keyword suggestion entry, with each field mapped to its JSON key.
 */
package net.sytador.common.data.models.keyword

import com.google.gson.annotations.SerializedName

data class SearchAutoResult(
    @SerializedName("keyword") var keyword: String? = "",
    @SerializedName("type") var type: String? = "",
    @SerializedName("subinfo") var subinfo: String? = "",
    @SerializedName("connectUrl") var connectUrl: String? = "",
    @SerializedName("code") var code: String? = "",
    var date: String? = ""
)
