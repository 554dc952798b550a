package net.sytador.common.data.models.wish

import o4.c_2

data class WishCpsInfoResponse(
    @c_2("d") val data: WishCpsInfo? = WishCpsInfo()
) {
    /**
     * The default instance behind data holds an empty encCpsInfo, not null.
     */
    data class WishCpsInfo(
        @c_2("enc_cps_info") val encCpsInfo: String? = ""
    )
}
