/*
 * Holds the same donation keys as FurusatoCateItem but formats them differently: the amount and
 * limit go through PriceFormatter, while the municipality is returned as plain text.
 */
package net.sytador.common.module.data

import com.google.gson.annotations.SerializedName
import app.util3.PriceFormatter

class FurusatoInfoItem {
    @SerializedName("donation_limit")
    var donationLimit: String? = null
        private set

    @SerializedName("donation_amt")
    var donationAmt: String? = null
        private set

    @SerializedName("donation_municipality")
    var donationMunicipality: String? = null
        private set

    @SerializedName("furusato_guide_url")
    var furusatoGuideUrl: String? = null
        private set

    @SerializedName("donation_simulation_url")
    var donationSimulationUrl: String? = null
        private set

    @SerializedName("more_url")
    var moreUrl: String? = null
        private set

    fun getAmt(): String {
        return PriceFormatter.getCurrencyPrice(donationAmt)
    }

    fun getLimit(): String {
        return PriceFormatter.getCurrencyPrice(donationLimit)

    }

    /**
     * A null municipality is returned as the text null.
     */
    fun getMunicipality(): String {
        return donationMunicipality.toString()
    }
}
