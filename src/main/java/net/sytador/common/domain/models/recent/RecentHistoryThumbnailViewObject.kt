/*
 * Holds a thumbnail image URL and an adult flag that defaults to "N".
 */
package net.sytador.common.domain.models.recent

data class RecentHistoryThumbnailViewObject(val imageUrl: String = "", val adultYN: String = "N")
