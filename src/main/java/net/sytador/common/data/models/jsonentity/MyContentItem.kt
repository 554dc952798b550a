/*
 * Content item whose title and subtitle are MultiLang pairs, from which MultiLang.str picks one
 * language; every field defaults to null.
 */
package net.sytador.common.data.models.jsonentity

import com.google.gson.annotations.SerializedName

data class MyContentItem(
        @SerializedName("key")      val key: String? = null,
        @SerializedName("title")    val title: MultiLang? = null,
        @SerializedName("subTitle") val subtitle: MultiLang? = null,
        @SerializedName("url")      val url: String? = null,
        @SerializedName("menuName") val menuName: String? = null
)
