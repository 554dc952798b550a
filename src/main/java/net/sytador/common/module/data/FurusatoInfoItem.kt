package net.sytador.common.module.data

import o4.c_2
import app.util3.PriceFormatter

class FurusatoInfoItem {
    @c_2("donation_limit")
    var donationLimit: String? = null
        private set

    @c_2("donation_amt")
    var donationAmt: String? = null
        private set

    @c_2("donation_municipality")
    var donationMunicipality: String? = null
        private set

    @c_2("furusato_guide_url")
    var furusatoGuideUrl: String? = null
        private set

    @c_2("donation_simulation_url")
    var donationSimulationUrl: String? = null
        private set

    @c_2("more_url")
    var moreUrl: String? = null
        private set

    /**
     * Unlike FurusatoCateItem, the amount here is formatted as a price.
     */
    fun getAmt(): String {
        return PriceFormatter.getCurrencyPrice(donationAmt)
    }

    fun getLimit(): String {
        return PriceFormatter.getCurrencyPrice(donationLimit)

    }

    fun getMunicipality(): String {
        // The municipality is returned as raw text, with no currency formatting.
        return donationMunicipality.toString()
    }
}
