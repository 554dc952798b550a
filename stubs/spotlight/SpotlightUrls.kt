// Stand-in for the sponsored (CPM) spotlight brand impression beacon of the ad server, which
// cannot be had: the beacon address is not in the sources, so no impression URL is built and
// nothing is sent. The analytics exposure event (HomeViewModel.trackSpotlightBrand) is unaffected.
package spotlight

import net.sytador.common.domain.models.home.SpotlightBrandCpmInfo

object SpotlightUrls {

    /** No ad server is known, so there is no beacon address for [info]. */
    fun impressionUrl(info: SpotlightBrandCpmInfo): String? = null

    /** Without an ad server there is nowhere to send [url]. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun send(url: String?) {}
}
