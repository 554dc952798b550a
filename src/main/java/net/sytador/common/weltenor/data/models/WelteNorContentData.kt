/*
 * Gson-mapped content section: a required type string with optional meta, nested WelteNorMainData,
 * an API call description, and startDt/endDt kept as plain strings rather than parsed dates.
 */
package net.sytador.common.weltenor.data.models

import com.google.gson.annotations.SerializedName

data class WelteNorContentData(@SerializedName("type") val type: String,
                            @SerializedName("meta") val meta: WelteNorMetaData?,
                            @SerializedName("data") val data: WelteNorMainData?,
                            @SerializedName("api") val api: WelteNorAPIData?,
                            @SerializedName("startDt") val startDt: String?,
                            @SerializedName("endDt") val endDt: String?)
