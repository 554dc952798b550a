/*
 * Holds donation figures and links that Gson reads from the JSON keys named in each annotation,
 * and formats them for display.
 */
package net.sytador.common.module.data

import com.google.gson.annotations.SerializedName
import app.util3.PriceFormatter

class FurusatoCateItem {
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

    /**
     * A null amount gives the text null followed by the counter suffix, because toString is called
     * on the nullable value.
     */
    fun getAmt(): String {
        return donationAmt.toString() + "個"
    }

    fun getLimit(): String {
        // The raw limit string is passed to PriceFormatter as is, including when it is null.
        return PriceFormatter.getCurrencyPrice(donationLimit)
    }

    fun getMunicipality(): String {
        return PriceFormatter.getCurrencyPrice(donationMunicipality)
    }
}
