/*
 * Gson-mapped intro image contents: a link, display and expiry dates kept as raw strings, and a
 * nested IntroImages object whose IntroImage1 holds the image. Every field is null when its key is
 * missing.
 */
package net.sytador.common.data.models.jsonentity

import java.io.Serializable

import com.google.gson.annotations.SerializedName

class IntroImageContents2: Serializable {

    @SerializedName("ConnectUrl")
    var connectUrl: String? = null
        private set

    /**
     * Both display date keys start lowercase, unlike the other keys, and must match the JSON
     * exactly.
     */
    @SerializedName("displayEndDate")
    var displayEndDate: String? = null
        private set

    @SerializedName("displayStartDate")
    var displayStartDate: String? = null
        private set

    @SerializedName("ExpireDate")
    var expireDate: String? = null
        private set

    @SerializedName("IntroImages")
    var introImages: IntroImage? = null
        private set

    class IntroImage: Serializable {
        @SerializedName("IntroImage1")
        var introImage1: IntroImage1? = null
            private set
    }
}
