/*
 * Holds a title resource id, its variant, a log event name and a URL.
 */
package net.sytador.common.domain.models.home

data class HomeTitleVO(
    val titleResId: Int,
    val titleType: HomeTitleType = HomeTitleType.Normal,
    val logEvent: String,
    val url: String,
)
