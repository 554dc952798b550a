package net.sytador.common.data.models.option

import o4.c_2

/**
 * resultCode defaults to 0 when the constructor omits it, yet still accepts null.
 */
data class WebSMSResultData(
    @c_2("result_code")
    val resultCode: Int? = 0,
    @c_2("result_msg")
    val resultMsg: String? = null
)
