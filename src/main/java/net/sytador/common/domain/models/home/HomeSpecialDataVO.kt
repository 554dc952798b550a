/*
 * Wraps a nullable list of content items, empty by default.
 */
package net.sytador.common.domain.models.home

data class HomeSpecialDataVO(val qSpecialData: List<MobileAppContentsVO>? = emptyList())
