/*
 * Gson-mapped related-keyword entry holding the surrounding words, the display colors, and
 * separate search and display text.
 */
package net.sytador.common.move.data.models.srp

import com.google.gson.annotations.SerializedName

class MoveSearchRelationData {

    @SerializedName("prevWord")
    val prevWord: String

    @SerializedName("nextWord")
    val nextWord: String

    @SerializedName("bgColor")
    val bgColor: String

    @SerializedName("fontColor")
    val fontColor: String

    @SerializedName("searchWord")
    val searchWord: String

    @SerializedName("displayWord")
    val displayWord: String

    /**
     * This no-arg constructor gives Gson an instance with empty strings, which parsed keys then
     * overwrite.
     */
    constructor() {
        prevWord = ""
        nextWord = ""
        bgColor = ""
        fontColor = ""
        searchWord = ""
        displayWord = ""
    }
}
