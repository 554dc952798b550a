/*
 * Wraps the JSON array under key "d" as a list of WelteNorContentData.
 */
package net.sytador.common.weltenor.data.models

import com.google.gson.annotations.SerializedName

data class WelteNorMainResponse(@SerializedName("d") val data: List<WelteNorContentData>? = emptyList())
