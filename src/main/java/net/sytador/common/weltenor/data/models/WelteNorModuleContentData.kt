/*
 * Holds the Gson-mapped content of a module response, with each JSON key mapped to a nullable
 * field.
 */
package net.sytador.common.weltenor.data.models

import net.sytador.common.data.models.goods.NewGoodsData
import com.google.gson.annotations.SerializedName

/**
 * api, imageUrl and totalCnt have no defaults, so Kotlin callers must pass them. The nextApi key
 * fills api, and totalCnt is an Int here.
 */
data class WelteNorModuleContentData(
        @SerializedName("interestItems")
        val interestItems: List<InterestData>? = emptyList(),

        @SerializedName("items")
        val items: List<NewGoodsData>? = emptyList(),

        @SerializedName("GAProductType")
        val GAProductType: String? = "",

        @SerializedName("nextApi")
        val api: WelteNorAPIData?,

        @SerializedName("imageUrl")
        val imageUrl: String?,

        @SerializedName("title")
        val title: String? = "",

        @SerializedName("sort")
        val sort: List<WelteNorSort>? = emptyList(),

        @SerializedName("totalCnt")
        val totalCnt: Int?
)
