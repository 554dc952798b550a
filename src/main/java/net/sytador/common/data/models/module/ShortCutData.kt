package net.sytador.common.data.models.module

import o4.c_2

/**
 * 섹션 - 아이콘
 */
data class ShortCutData(
    @c_2("title")
    val title: String?,
    @c_2("imageUrl")
    val imageUrl: String?,
    @c_2("connectUrl")
    val connectUrl: String?
)
