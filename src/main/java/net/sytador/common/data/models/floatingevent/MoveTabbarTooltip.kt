/*
 * Immutable Gson-mapped tooltip content with title, text, link, language and two colour strings;
 * all properties are nullable, so callers must handle missing keys.
 */
package net.sytador.common.data.models.floatingevent

import com.google.gson.annotations.SerializedName

data class MoveTabbarTooltip(
        @SerializedName("title") val title: String?,
        @SerializedName("text") val text: String?,
        @SerializedName("connect_url") val connectUrl: String?,
        @SerializedName("language") val language: String?,
        @SerializedName("background_color") val backgroundColor: String?,
        @SerializedName("text_color") val textColor: String?
)
