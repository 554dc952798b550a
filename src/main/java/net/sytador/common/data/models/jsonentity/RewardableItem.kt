/*
 * Holds one rewardable product entry parsed by Gson from snake_case JSON keys. It adds two mutable
 * body fields for display state and a helper that tells whether a banner applies.
 */
package net.sytador.common.data.models.jsonentity

import android.text.SpannableString
import com.google.gson.annotations.SerializedName

data class RewardableItem(
        @SerializedName("gd_no")
        val gdNo: String? = null,

        @SerializedName("image_url")
        val imageUrl: String? = null,

        @SerializedName("connect_url")
        val connectUrl: String? = null,

        @SerializedName("reward")
        val reward: String? = null,

        @SerializedName("banner")
        val banner: String? = null,

        @SerializedName("banner_color")
        val bannerColor: String? = null,


        @SerializedName("zero_reword_text")
        val zeroRewordText: String? = null,

        @SerializedName("real_review_reward")
        val realReviewReward: String? = null,

        @SerializedName("real_review_btn_text")
        val realReviewBtnText: String? = null,

        // 샘플 마켓 상품일 경우 true
        @SerializedName("is_sample_market")
        val isSampleMarket: Boolean? = false
) {
    // 리뷰 적립금 팁 레이어를 보였는지 여부
    var hasRewardTooltip: Boolean = false

    /**
     * Holds formatted reward text. Unlike the constructor properties it is mutable and starts
     * null, so readers must handle the unset case.
     */
    var rewardStr: SpannableString? = null

    /**
     * Returns true only when banner is non-null and has at least one character. Null or "" give
     * false, while " " gives true.
     */
    fun bannerState(): Boolean {
        var banner = false
        if (!this.banner.isNullOrEmpty()) {
            banner = true
        }
        return banner
    }

}
