package net.sytador.common.data.models.module

import o4.c_2

/**
 * Fields are null until parsing fills them. Private setters keep them read-only to other code.
 */
class RenroBexBannerItem {
    @c_2("adult_yn")
    var adultYn: String? = null
        private set

    @c_2("connect_url")
    var connectUrl: String? = null
        private set

    @c_2("description")
    var description: String? = null
        private set

    @c_2("image_url")
    var imageUrl: String? = null
        private set

    @c_2("name")
    var name: String? = null
        private set

    @c_2("value")
    var value: String? = null
        private set
}
