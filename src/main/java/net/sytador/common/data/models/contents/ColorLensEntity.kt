/*
 * Gson model of keyword and category string lists, either of which may be null.
 */
package net.sytador.common.data.models.contents

import com.google.gson.annotations.SerializedName

data class ColorLensEntity(
    @SerializedName("keyword")
    val keyword: List<String>? = null,
    @SerializedName("category")
    val category: List<String>? = null,
) {
    /**
     * An absent list reads as empty, so callers need no null checks.
     */
    val categories
        get() = category ?: emptyList()

    val keywords
        get() = keyword ?: emptyList()
}
