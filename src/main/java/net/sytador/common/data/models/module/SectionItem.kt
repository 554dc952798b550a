/*
 * Models a generic section entry with images, title, value, colours and link, which is the default
 * list type from Section.getItemsByType, and adds the UI flags isSelect and isMore.
 */
package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName

class SectionItem {

    @SerializedName("image_default")
    var imageDefault: String? = null
        private set

    @SerializedName("title")
    var title: String? = null

    @SerializedName("value")
    var value: String? = null

    @SerializedName("adult_yn")
    var adultYn: String? = null
        private set

    @SerializedName("image_selected")
    var imageSelected: String? = null
        private set

    /**
     * This has no SerializedName, so Gson can only fill it from a key named exactly "isSelect".
     * Otherwise it stays false until code sets it.
     */
    var isSelect = false

    @SerializedName("image_url")
    var imageUrl: String? = null

    @SerializedName("bg_color")
    var bgColor: String? = null
        private set

    @SerializedName("connect_url")
    var connectUrl: String? = null
        private set

    var isMore = false

    /**
     * This is true only for an exact uppercase "Y". A value of "y", "N" or null gives false.
     */
    val isAdult: Boolean
        get() = "Y" == adultYn

}
