package net.sytador.common.data.models.module

import o4.c_2

/**
 * no and wishCnt cannot be null. All other fields may be null.
 */
data class RenroBexData(
        @c_2("no") val no: Long,
        @c_2("name") val name: String?,
        @c_2("logoUrl") val logoUrl: String?,
        @c_2("wishCnt") val wishCnt: Int,
        @c_2("officialImgUrl") val officialImgUrl: String?,
        @c_2("textColor") val textColor: String?
)
