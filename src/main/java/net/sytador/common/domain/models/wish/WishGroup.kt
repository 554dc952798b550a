/*
 * Describes one wish group: id, name, item count, image list, share link.
 */
package net.sytador.common.domain.models.wish

/**
 * Every field has a default, so WishGroup() needs no arguments.
 */
data class WishGroup(
    val groupId: Int = 0,
    val groupName: String? = "",
    val itemCnt: Int = 0,
    val defaultYn: String? = "",
    val itemImgList: List<String>? = emptyList(),
    val lastItemInfo: WishLastItemInfo? = null,
    val refreshYn: String? = "",
    val shareUrl: String? = "",
    val isSelected: Boolean = false
)
