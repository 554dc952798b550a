package net.sytador.common.data.models.searchresult

import java.io.Serializable

import o4.c_2

class FilterBrandData : Serializable {

    var isCheck = false

    var code = ""

    var value = ""

    var name = ""

    /**
     * Count is kept as text and starts empty, not zero.
     */
    var count = ""


    @c_2("image_url")
    var imageUrl = ""

    @c_2("first_letter")
    var firstLetter = ""

}
