/*
 * Serves both as a Gson model for one recently viewed record and as a Room row, so the same object
 * can be parsed from JSON and stored without mapping. Text fields default to empty strings and
 * skuMappingCnt to 0.
 */
package net.sytador.common.data.models.recent

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "RecentHistoryItemInfoEntity")
data class RecentHistoryItemInfoEntity(

        @SerializedName("id")
        @ColumnInfo(name = "id")
        @PrimaryKey(autoGenerate = true)
        var id: Int,

        @SerializedName("code")
        @ColumnInfo(name = "goodsCode")
        val goodsCode: String = "",

        @SerializedName("type")
        @ColumnInfo(name = "type")
        val type: String = "",

        @SerializedName("product_list")
        @ColumnInfo(name = "productList")
        val productList: String = "",

        @SerializedName("page_name")
        @ColumnInfo(name = "pageName")
        val pageName: String = "",

        @SerializedName("enc_cps_info")
        @ColumnInfo(name = "encCpsInfo")
        val encCpsInfo: String = "",

        @SerializedName("dt")
        @ColumnInfo(name = "dt")
        val dt: String = "",

        @SerializedName("url")
        @ColumnInfo(name = "imageUrl")
        val imageUrl: String = "",

        @SerializedName("sku_mapping_cnt")
        @ColumnInfo(name = "skuMappingCnt")
        val skuMappingCnt: Int = 0,

        @SerializedName("pr_sticker_img_link")
        @ColumnInfo(name = "prStickerImgLink")
        val prStickerImgLink: String = ""
)
