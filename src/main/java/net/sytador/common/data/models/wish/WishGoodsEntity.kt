/*
 * Describes one wish-list goods row, mapped to JSON keys for Gson and to the Room table
 * wish_goods.
 */
package net.sytador.common.data.models.wish

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Rows are keyed by code alone, so two goods sharing a code map to the same row.
 */
@Entity(tableName = "wish_goods")
data class WishGoodsEntity(
    @SerializedName("code")
    @PrimaryKey
    val code: String,
    @SerializedName("type")
    val type: String? = "",
    @SerializedName("product_list")
    val productList: String? = "",
    @SerializedName("page_name")
    val pageName: String? = "",
    @SerializedName("enc_cps_info")
    val encCpsInfo: String? = "",
    @SerializedName("dt")
    val date: String? = "",
)
