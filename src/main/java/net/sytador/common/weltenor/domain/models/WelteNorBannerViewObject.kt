/*
 * Holds one banner; only the start and end date strings lack defaults.
 */
package net.sytador.common.weltenor.domain.models

data class WelteNorBannerViewObject(
    val imageUrl: String = "",
    val connectUrl: String = "",
    val title: String = "",
    val startDt: String,
    val endDt: String,
)
