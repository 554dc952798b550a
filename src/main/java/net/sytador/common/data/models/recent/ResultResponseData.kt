package net.sytador.common.data.models.recent

import o4.c_2

/**
 * Every field has a default: code 0, empty message, zero count.
 */
data class ResultResponseData(
    @c_2("result_code")
    val resultCode: Int = 0,
    @c_2("result_msg")
    val resultMsg: String = "",
    @c_2("total_count")
    val totalCount: Int = 0,
)
