package net.sytador.common.data.models.jsonentity

import java.io.Serializable

import o4.c_2

/**
 * The setters are private, so code outside this class cannot assign these values.
 */
class IntroImage1 : Serializable {

    @c_2("IconImage")
    var iconImage: String? = null
        private set

    @c_2("Title")
    var title: String? = null
        private set

}
