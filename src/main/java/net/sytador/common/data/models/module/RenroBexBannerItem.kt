/*
 * Gson-mapped banner holding six nullable strings read from snake_case keys.
 */
package net.sytador.common.data.models.module

import com.google.gson.annotations.SerializedName

class RenroBexBannerItem {
    /**
     * Private setters leave writing to this class and Gson's reflection; other code can only read.
     */
    @SerializedName("adult_yn")
    var adultYn: String? = null
        private set

    @SerializedName("connect_url")
    var connectUrl: String? = null
        private set

    @SerializedName("description")
    var description: String? = null
        private set

    @SerializedName("image_url")
    var imageUrl: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("value")
    var value: String? = null
        private set
}
