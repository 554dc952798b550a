/*
 * Describes one wish group, stored as a Room row in wish_groups and filled from JSON through the
 * given key names.
 */
package net.sytador.common.data.models.wish

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * groupId is the primary key; when built in Kotlin, itemCnt defaults to 0, lastItemInfo to null
 * and strings to empty.
 */
@Entity(tableName = "wish_groups")
data class WishGroupEntity(
    @PrimaryKey
    @SerializedName("group_id")
    val groupId: Int,
    @SerializedName("group_name")
    val groupName: String? = "",
    @SerializedName("item_cnt")
    val itemCnt: Int = 0,
    @SerializedName("default_yn")
    val defaultYn: String? = "",
    @SerializedName("item_img_list")
    val itemImgList: List<String>? = listOf(),
    @SerializedName("last_item_info")
    val lastItemInfo: WishLastItemInfoData? = null,
    @SerializedName("refresh_yn")
    val refreshYn: String? = "",
    @SerializedName("share_url")
    val shareUrl: String? = "",
)
