package app.coupon.ui

import net.sytador.common.data.models.MobileNation

/**
 * MobileNation 을 countryCode 로 매핑.
 */
internal object NationCountryCodeMapper : Function1<MobileNation, String> {
    /**
     * Returns countryCode, not the countryCodeValue that the submit action sends.
     */
    override fun invoke(nation: MobileNation): String = nation.countryCode
}
