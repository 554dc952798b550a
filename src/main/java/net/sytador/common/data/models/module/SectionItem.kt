package net.sytador.common.data.models.module

import o4.c_2

/**
 * Fallback model for null or unrecognised item types in Section.
 */
class SectionItem {

    @c_2("image_default")
    var imageDefault: String? = null
        private set

    @c_2("title")
    var title: String? = null

    @c_2("value")
    var value: String? = null

    @c_2("adult_yn")
    var adultYn: String? = null
        private set

    @c_2("image_selected")
    var imageSelected: String? = null
        private set

    var isSelect = false

    @c_2("image_url")
    var imageUrl: String? = null

    @c_2("bg_color")
    var bgColor: String? = null
        private set

    @c_2("connect_url")
    var connectUrl: String? = null
        private set

    var isMore = false

    /**
     * Only an exact "Y" counts as adult; "y", "N" or null give false.
     */
    val isAdult: Boolean
        get() = "Y" == adultYn

}
