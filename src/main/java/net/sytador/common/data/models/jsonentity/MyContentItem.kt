package net.sytador.common.data.models.jsonentity

import o4.c_2

/**
 * title and subTitle carry per-language text; MultiLang.str picks one.
 */
data class MyContentItem(
        @c_2("key")      val key: String? = null,
        @c_2("title")    val title: MultiLang? = null,
        @c_2("subTitle") val subtitle: MultiLang? = null,
        @c_2("url")      val url: String? = null,
        @c_2("menuName") val menuName: String? = null
)
