/*
 * Holds one inventory entry for a sample option, read by Gson from snake_case JSON keys: an
 * inventory number plus three levels, each with a name and a value.
 */
package net.sytador.common.data.models.sample

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key missing from the JSON keeps its empty string, while an
 * explicit JSON null still yields null.
 */
data class SampleOptionInventory(
    @SerializedName("inventory_no")
    val inventoryNo: String? = "",
    @SerializedName("level1_name")
    val level1Name: String? = "",
    @SerializedName("level2_name")
    val level2Name: String? = "",
    @SerializedName("level3_name")
    val level3Name: String? = "",
    @SerializedName("level1_value")
    val level1Value: String? = "",
    @SerializedName("level2_value")
    val level2Value: String? = "",
    @SerializedName("level3_value")
    val level3Value: String? = ""
)
