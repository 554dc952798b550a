package app.analytics2

import androidx.collection.ArrayMap
import net.sytador.common.domain.models.AnalyticsDTO

class AnalyticsParam private constructor(private val value: String?) {
    /**
     * The map is empty when value is null; otherwise it holds one entry.
     */
    fun toMap(): Map<String, String> = ArrayMap<String, String>().apply {
        value?.let { put(BadgeConfiguration.paramKey, it) }
    }

    companion object Factory {

        @JvmStatic
        fun ofDto(dto: AnalyticsDTO?): AnalyticsParam = AnalyticsParam(
            value = try {
                // A null dto, a null result or any exception falls back to goods.
                dto?.combineAnalyticsDescriptions() ?: "goods"
            } catch (e: Exception) {
                "goods"
            }
        )

        @JvmStatic
        fun ofName(name: String?) = AnalyticsParam(
            value = try {
                // Keeps the text before the first underscore, e.g. brand_view becomes brand. A
                // null name gives goods.
                name!!.split("_").first()
            } catch (e: Exception) {
                "goods"
            }
        )

        @JvmStatic
        fun ofRaw(value: String?) = AnalyticsParam(
            value = value
        )
    }
}
