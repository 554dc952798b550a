/*
 * Gson-mapped record with a numeric no and wishCnt and four nullable strings, read from camelCase
 * keys unlike the snake_case keys of the other models here.
 */
package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName

data class RenroBexData(
        @SerializedName("no") val no: Long,
        @SerializedName("name") val name: String?,
        @SerializedName("logoUrl") val logoUrl: String?,
        @SerializedName("wishCnt") val wishCnt: Int,
        @SerializedName("officialImgUrl") val officialImgUrl: String?,
        @SerializedName("textColor") val textColor: String?
)
