/*
 * Gson model for a wish operation result read from the JSON key "d", with result code, message,
 * total count, group id and share URL.
 */
package net.sytador.common.data.models.wish

import com.google.gson.annotations.SerializedName

data class WishCommonResultResponse(
    @SerializedName("d") val data: WishCommonResult? = WishCommonResult()
) {
    /**
     * shareUrl defaults to null, while resultMsg defaults to an empty string.
     */
    data class WishCommonResult(
        @SerializedName("result_code") val resultCode: Int = 0,
        @SerializedName("result_msg") val resultMsg: String? = "",
        @SerializedName("total_count") val totalCount: Int = 0,
        @SerializedName("group_id") val groupId: Int = 0,
        @SerializedName("share_url") val shareUrl: String? = null
    )
}
