/*
 * Gson-mapped brand entry: a non-null numeric brand number with an optional name and image URL.
 */
package net.sytador.common.weltenor.data.models

import com.google.gson.annotations.SerializedName

data class WelteNorBrandData(@SerializedName("brandNo") val brandNo: Int,
                          @SerializedName("brandNm") val brandNm: String?,
                          @SerializedName("imageUrl") val imageUrl: String?)
