/*
 * Holds a notice text and its link, both read by Gson from the matching JSON keys.
 */
package net.sytador.common.module.data

import com.google.gson.annotations.SerializedName

class FurusatoNoticeItem {
    @SerializedName("value")
    var value: String? = null
        private set

    @SerializedName("url")
    var url: String? = null
        private set
}
