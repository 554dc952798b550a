/*
 * A Gson-mapped catalogue entry whose serialized names bind each JSON key to a property, nearly
 * all nullable strings defaulting to null, with three integer fields defaulting to 0. Besides the
 * constructor data it holds two mutable body fields: a list position set by the caller and a price
 * string built on first request. Because both sit outside the constructor, Kotlin leaves them out
 * of equals, hashCode, toString and copy, so a copied item starts at position 0 with no cached
 * price.
 */
package net.sytador.common.data.models.module

import android.view.View
import com.google.gson.annotations.SerializedName
import app.util3.PriceFormatter

data class CatalogItem(
    @SerializedName("catalogueNo")
    val catalogueNo: String? = null,
    @SerializedName("catalogueNm")
    val catalogueNm: String? = null,
    @SerializedName("mainImg")
    val mainImg: String? = null,
    @SerializedName("finalPrice")
    val finalPrice: String? = null,
    @SerializedName("brandNo")
    val brandNo: String? = null,
    @SerializedName("brandNm")
    val brandNm: String? = null,
    @SerializedName("PromotionNo")
    val PromotionNo: String? = null,
    @SerializedName("goodsCnt")
    val goodsCnt: String? = null,
    @SerializedName("OfficialShopYn")
    val OfficialShopYn: String? = null,
    @SerializedName("DeliveryFreeYn")
    val DeliveryFreeYn: String? = null,
    @SerializedName("gdlcCd")
    val gdlcCd: String? = null,
    @SerializedName("gdlcNm")
    val gdlcNm: String? = null,
    @SerializedName("gdmcCd")
    val gdmcCd: String? = null,
    @SerializedName("gdmcNm")
    val gdmcNm: String? = null,
    @SerializedName("gdscCd")
    val gdscCd: String? = null,
    @SerializedName("gdscNm")
    val gdscNm: String? = null,
    @SerializedName("satisfactionPer")
    val satisfactionPer: String? = null,
    @SerializedName("reviewCnt")
    val reviewCnt: String? = null,
    @SerializedName("pr_sticker_img_link")
    val prStickerImgLink: String? = null,
    @SerializedName("pr_label_sticker_1")
    val prLabelSticker1: String? = null,
    @SerializedName("pr_label_sticker_2")
    val prLabelSticker2: String? = null,
    @SerializedName("pr_label_text")
    val prLabelText: String? = null,
    @SerializedName("pr_promotion_type")
    val prPromotionType: String? = null,
    @SerializedName("pr_point_icon_image")
    val prPointIconImage: String? = null,
    @SerializedName("pr_point_text_color")
    val prPointTextColor: String? = null,
    @SerializedName("pr_super_point")
    val prSuperPoint: Int = 0,
    @SerializedName("qoo_only_yn")
    val qooOnlyYn: String? = null,
    @SerializedName("MegaLowestYn")
    val megaLowestYn: String? = null,
    @SerializedName("MegaLowestPrice")
    val megaLowestPrice: String? = null,
    @SerializedName("SoldoutYN")
    val soldoutYN: String? = null,
    @SerializedName("MegaItemIncludeYN")
    val megaItemIncludeYN: String? = null,
    @SerializedName("connectUrl")
    val connectUrl: String? = null,
    @SerializedName("markType")
    val markType: String? = null,
    @SerializedName("catalogTagType")
    val catalogTagType: Int = 0,
    @SerializedName("catalog_tag_img_link")
    val catalogTagImgLink: String? = null,
    @SerializedName("megaDebutYn")
    val megaDebutYn: String? = null,
    @SerializedName("megaDebutNo")
    val megaDebutNo: Int = 0,
    @SerializedName("priceType")
    val priceType: String? = null
) {
    // Stays null until getPrice first runs; the constructor fields are vals, so the cached text
    // cannot go stale.
    private var priceStr: String? = null
    // Defaults to 0 until setCatalogPosition runs; getCatalogPosition returns it as decimal text,
    // for example 4 gives "4".
    private var catalogPosition = 0

    fun getCatalogPosition(): String {
        return catalogPosition.toString()
    }

    fun setCatalogPosition(catalogPosition: Int) {
        this.catalogPosition = catalogPosition
    }

    // Uses none of the item's fields: it appends the decimal index to the given text and passes
    // the result through String.format, so "banner_" with 3 yields "banner_3".
    fun getLogEventValue(logEventValue: String, index: Int): String {
        return String.format(logEventValue + index)
    }

    fun getMarkTypeVisibility(): Int {
        // Only the exact value "PR" shows the view; null or any other value removes it from
        // layout.
        return if ("PR" == markType) View.VISIBLE else View.GONE
    }

    // Formatted once and cached; a trailing "~" marks a catalogue with several goods.
    fun getPrice(): String {
        if (priceStr == null) {
            priceStr = PriceFormatter.format(finalPrice)
            // A missing or non-numeric goodsCnt counts as 0, so no tilde is added; "3" gives 3 and
            // adds one.
            val count = goodsCnt?.toIntOrNull() ?: 0
            if (count > 1) {
                priceStr = priceStr + "~"
            }
        }
        // Falls back to an empty string while the cache is still null.
        return priceStr ?: ""
    }
}
