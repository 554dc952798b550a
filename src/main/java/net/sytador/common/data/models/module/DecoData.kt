/*
 * Decoration entry parsed from JSON, with snake_case keys mapped to camelCase properties.
 */
package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so the class can be built with no arguments.
 */
data class DecoData(

    @SerializedName("type")
    var type: String? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("sub_title")
    var subTitle: String? = null,
    @SerializedName("connect_url")
    var connectUrl: String? = null,
    @SerializedName("message")
    val message: String = ""
)
