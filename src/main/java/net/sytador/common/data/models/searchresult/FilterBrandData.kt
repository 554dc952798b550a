/*
 * Holds one brand entry of a search filter; Gson fills image_url and first_letter into the
 * camel-case fields.
 */
package net.sytador.common.data.models.searchresult

import java.io.Serializable

import com.google.gson.annotations.SerializedName

class FilterBrandData : Serializable {

    var isCheck = false

    var code = ""

    var value = ""

    var name = ""

    var count = ""


    @SerializedName("image_url")
    var imageUrl = ""

    @SerializedName("first_letter")
    var firstLetter = ""

}
