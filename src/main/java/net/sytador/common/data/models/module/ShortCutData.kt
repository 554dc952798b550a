package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName

/**
 * 섹션 - 아이콘
 */
data class ShortCutData(
    @SerializedName("title")
    val title: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("connectUrl")
    val connectUrl: String?
)
