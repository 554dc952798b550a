package net.sytador.common.data.models.wish

import androidx.room.Entity
import androidx.room.PrimaryKey
import o4.c_2

/**
 * Room keys wish_groups by groupId, so each group id is stored only once.
 */
@Entity(tableName = "wish_groups")
data class WishGroupEntity(
    @PrimaryKey
    @c_2("group_id")
    val groupId: Int,
    @c_2("group_name")
    val groupName: String? = "",
    @c_2("item_cnt")
    val itemCnt: Int = 0,
    @c_2("default_yn")
    val defaultYn: String? = "",
    @c_2("item_img_list")
    val itemImgList: List<String>? = listOf(),
    @c_2("last_item_info")
    val lastItemInfo: WishLastItemInfoData? = null,
    @c_2("refresh_yn")
    val refreshYn: String? = "",
    @c_2("share_url")
    val shareUrl: String? = "",
)
