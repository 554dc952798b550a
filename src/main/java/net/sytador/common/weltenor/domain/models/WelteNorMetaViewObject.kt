/*
 * Immutable holder of one section's display texts, link, slot number and login field; every field
 * defaults to an empty string or zero.
 */
package net.sytador.common.weltenor.domain.models

data class WelteNorMetaViewObject(
    val title: String = "",
    val moreBtn: String = "",
    val description: String = "",
    val GAProductType: String = "",
    val connectUrl: String = "",
    val slotNo: Int = 0,
    val detailBtn: String = "",
    val loginCheck: String = "")
