/*
 * Gson model that reads the enc_cps_info string from the JSON object "d".
 */
package net.sytador.common.data.models.wish

import com.google.gson.annotations.SerializedName

data class WishCpsInfoResponse(
    @SerializedName("d") val data: WishCpsInfo? = WishCpsInfo()
) {
    data class WishCpsInfo(
        @SerializedName("enc_cps_info") val encCpsInfo: String? = ""
    )
}
