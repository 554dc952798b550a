/*
 * Carries a title, button labels, a description, a link and a slot number, mapped by Gson from the
 * annotated JSON keys; every field is nullable and has no default, so Kotlin callers must pass all
 * eight arguments.
 */
package net.sytador.common.weltenor.data.models

import com.google.gson.annotations.SerializedName

data class WelteNorMetaData(@SerializedName("title") val title: String?,
                         @SerializedName("moreBtn") val moreBtn: String?,
                         @SerializedName("description") val description: String?,
                         @SerializedName("GAProductType") val GAProductType: String?,
                         @SerializedName("connectUrl") val connectUrl: String?,
                         @SerializedName("slotNo") val slotNo: Int?,
                         @SerializedName("detailBtn") val detailBtn: String?,
                         @SerializedName("loginCheckYn") val loginCheckYn: String?
)
