/*
 * Gson maps snake_case keys onto these nullable fields; inventory defaults to an empty list,
 * though an explicit JSON null still leaves it null.
 */
package net.sytador.common.data.models.sample

import com.google.gson.annotations.SerializedName

data class SampleOptionEntity(
    @SerializedName("result")
    val result: String? = "",
    @SerializedName("button_msg")
    val buttonMsg: String? = "",
    @SerializedName("is_level2_exists")
    val isLevel2Exists: Boolean? = false,
    @SerializedName("is_level3_exists")
    val isLevel3Exists: Boolean? = false,
    @SerializedName("inventory")
    val inventory: List<SampleOptionInventory>? = emptyList()
)
