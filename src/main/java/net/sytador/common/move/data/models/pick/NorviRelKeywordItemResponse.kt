package net.sytador.common.move.data.models.pick

import o4.c_2

/**
 * 키워드 단어 데이터 개체
 */
data class NorviRelKeywordItemResponse(
    @c_2("color")
    val color: String,

    @c_2("keyword")
    val keyword : String,

    @c_2("rank")
    val rank : Int
)
