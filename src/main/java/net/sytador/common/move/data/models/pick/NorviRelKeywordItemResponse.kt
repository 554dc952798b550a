package net.sytador.common.move.data.models.pick

import com.google.gson.annotations.SerializedName

/**
 * 키워드 단어 데이터 개체
 */
data class NorviRelKeywordItemResponse(
    @SerializedName("color")
    val color: String,

    @SerializedName("keyword")
    val keyword : String,

    @SerializedName("rank")
    val rank : Int
)
