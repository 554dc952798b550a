/*
 * Gson model for a short URL response. snsCode has no JSON key and is attached afterwards through
 * addSnsCode.
 */
package net.sytador.common.data.models.jsonentity

import com.google.gson.annotations.SerializedName

data class ShortData(
        @SerializedName("short_url")
        val shortURL: String? = null,

        @SerializedName("available_curator_register")
        val availableCuratorRegister: String? = null,

        @SerializedName("affiliate_contract_cd")
        val affiliateContractCd: String? = null,

        // 앱 내부에서 바인딩하기 위한 컬럼
        val snsCode: String? = null
) {
    /**
     * Returns a copy with only snsCode replaced, leaving this instance unchanged.
     */
    fun addSnsCode(snsCode: String?): ShortData {
        return copy(
                snsCode = snsCode
        )
    }
}
