/*
 * Gson-mapped category entry carrying a title, qmCtg, image and link URLs, a list of goods and an
 * optional WelteNorAPIData call description; the emptyList() default applies only to Kotlin
 * callers that omit items.
 */
package net.sytador.common.weltenor.data.models

import com.google.gson.annotations.SerializedName
import net.sytador.common.data.models.goods.NewGoodsData

data class WelteNorCategory(@SerializedName("title") val title: String?,
                         @SerializedName("qmCtg") val qmCtg: String?,
                         @SerializedName("imageUrl") val imageUrl: String?,
                         @SerializedName("connectUrl") val connectUrl: String?,
                         @SerializedName("items") val items: List<NewGoodsData>? = emptyList(),
                         @SerializedName("api") val api: WelteNorAPIData?)
