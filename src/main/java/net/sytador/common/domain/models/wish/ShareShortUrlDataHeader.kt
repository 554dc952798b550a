/*
 * Six nullable strings without defaults; every construction must pass each one.
 */
package net.sytador.common.domain.models.wish

data class ShareShortUrlDataHeader(val key: String?, val url: String?, val snsCode: String?,
                                   val title: String?, val message: String?, val affiliateContractCode: String?)
