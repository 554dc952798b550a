package net.sytador.common.data.models.jsonentity

import java.io.Serializable

import o4.c_2

class PromotionItem : Serializable {

    /**
     * Setters are private, so values are fixed once the object is filled.
     */
    @c_2("connect_url")
    var connectUrl: String? = null
        private set

    @c_2("gd_no")
    var gdNo: String? = null
        private set

    @c_2("image_banner")
    var imageBanner: String? = null
        private set

    @c_2("price")
    var price: String? = null
        private set

    @c_2("text")
    var text: String? = null
        private set

    @c_2("title")
    var title: String? = null
        private set

    /**
     * This is a val that defaults to false when the key is absent.
     */
    @c_2("is_item")
    val isItem: Boolean? = false
}
