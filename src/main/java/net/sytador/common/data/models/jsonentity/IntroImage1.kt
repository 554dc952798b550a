/*
 * Gson-mapped icon image and title pair; each is null when its JSON key is absent.
 */
package net.sytador.common.data.models.jsonentity

import java.io.Serializable

import com.google.gson.annotations.SerializedName

class IntroImage1 : Serializable {

    @SerializedName("IconImage")
    var iconImage: String? = null
        private set

    @SerializedName("Title")
    var title: String? = null
        private set

}
