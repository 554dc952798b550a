/*
 * One category entry shared by filter sections; every value is a string and missing keys keep
 * empty defaults, with mappingGroup as an empty list.
 */
package net.sytador.common.move.data.models.srp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MoveFilterCategoryData : Serializable {
    @SerializedName("mappingGroup")
    var mappingGroup: List<String>? = emptyList()

    @SerializedName("CategoryCode")
    var categoryCode: String? = ""

    @SerializedName("CategoryName")
    var categoryName: String? = ""

    @SerializedName("ResultCount")
    var resultCount: String? = ""

    @SerializedName("ConnectUrl")
    var connectUrl: String? = ""

    @SerializedName("ParentCategoryCode")
    var parentCategoryCode: String? = ""

    @SerializedName("CategoryType")
    var categoryType: String? = ""

    /**
     * Text, not a number: compared as strings, "10" sorts before "9", so parse it before ordering.
     */
    @SerializedName("Priority")
    var priority: String? = ""

    @SerializedName("ImageUrl")
    var imageUrl: String? = ""
}
