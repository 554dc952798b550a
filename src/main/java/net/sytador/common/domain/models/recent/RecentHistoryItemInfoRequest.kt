/*
 * Bundles string fields for a recent-history item request, each defaulting to an empty string.
 */
package net.sytador.common.domain.models.recent

data class RecentHistoryItemInfoRequest(
        val code: String = "",
        val type: String = "",
        val product_list: String = "",
        val page_name: String = "",
        val enc_cps_info: String = "",
        val dt: String = ""
)
