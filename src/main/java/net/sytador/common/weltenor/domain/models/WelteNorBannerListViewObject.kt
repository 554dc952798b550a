/*
 * Groups banners under a title; the list defaults to empty when omitted.
 */
package net.sytador.common.weltenor.domain.models

data class WelteNorBannerListViewObject(
    val title: String,
    val viewObjectList: List<WelteNorBannerViewObject> = listOf()
)
