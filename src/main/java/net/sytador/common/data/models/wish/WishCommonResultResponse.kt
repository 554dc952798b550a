package net.sytador.common.data.models.wish

import o4.c_2

data class WishCommonResultResponse(
    @c_2("d") val data: WishCommonResult? = WishCommonResult()
) {
    /**
     * Counts and ids default to 0; shareUrl alone defaults to null rather than empty.
     */
    data class WishCommonResult(
        @c_2("result_code") val resultCode: Int = 0,
        @c_2("result_msg") val resultMsg: String? = "",
        @c_2("total_count") val totalCount: Int = 0,
        @c_2("group_id") val groupId: Int = 0,
        @c_2("share_url") val shareUrl: String? = null
    )
}
