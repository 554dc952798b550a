package net.sytador.common.data.models.wish

import androidx.room.Entity
import androidx.room.PrimaryKey
import o4.c_2

/**
 * Room keeps one row per code in wish_goods, so two goods with the same code cannot both be
 * stored.
 */
@Entity(tableName = "wish_goods")
data class WishGoodsEntity(
    @c_2("code")
    @PrimaryKey
    val code: String,
    @c_2("type")
    val type: String? = "",
    @c_2("product_list")
    val productList: String? = "",
    @c_2("page_name")
    val pageName: String? = "",
    @c_2("enc_cps_info")
    val encCpsInfo: String? = "",
    @c_2("dt")
    val date: String? = "",
)
