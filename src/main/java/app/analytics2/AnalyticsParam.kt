/*
 * Holds an optional list name and exposes it as a map with one af_list entry, or as an empty map
 * when the name is null.
 */
package app.analytics2

import androidx.collection.ArrayMap
import net.sytador.common.domain.models.AnalyticsDTO

class AnalyticsParam private constructor(private val value: String?) {
    fun toMap(): Map<String, String> = ArrayMap<String, String>().apply {
        value?.let { put(LIST_KEY, it) }
    }

    companion object Factory {
        /** The product list name of the e-commerce action (GaV4Tracker reads it as af_list). */
        private const val LIST_KEY = "af_list"

        @JvmStatic
        fun fromDto(dto: AnalyticsDTO?): AnalyticsParam = AnalyticsParam(
            value = try {
                // A null DTO, a null result or any exception falls back to goods.
                dto?.combineAnalyticsDescriptions() ?: "goods"
            } catch (e: Exception) {
                "goods"
            }
        )

        @JvmStatic
        fun fromName(name: String?) = AnalyticsParam(
            value = try {
                // Keeps the text before the first underscore, so search_top gives search; a null
                // name falls back to goods.
                name!!.split("_").first()
            } catch (e: Exception) {
                "goods"
            }
        )

        @JvmStatic
        fun fromRaw(value: String?) = AnalyticsParam(
            value = value
        )
    }
}
