/*
 * Gson model for an event section: a title and an optional shops list.
 */
package net.sytador.common.move.data.models

import com.google.gson.annotations.SerializedName

class MoveSectionEvt {

    @SerializedName("title")
    val title = ""

    @SerializedName("shops")
    var shops: List<PelraDorItemSection>? = null
        private set
}
