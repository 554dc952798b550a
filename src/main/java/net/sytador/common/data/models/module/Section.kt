/*
 * Models one section of a module as Gson fills it from JSON: a view type, header and footer
 * decoration, paging and analytics values, API data, and an items payload. The payload is kept as
 * a raw JsonElement because its shape changes with itemType. A caller reads itemType and then
 * calls getItemsByType, which turns that element into a list of the matching model class. The one
 * exception is the "weltenor" type, whose list comes from its own JSON key rather than from items.
 */
package net.sytador.common.data.models.module

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import net.sytador.common.data.models.goods.NewGoodsData
import net.sytador.common.data.models.goods.SectionGoodsItem
import net.sytador.common.data.models.goods.LorveTorItem
import net.sytador.common.domain.models.beauty.ReviewCategoryItem
import net.sytador.common.move.data.models.MoveCouponItem
import net.sytador.common.move.data.models.MoveContentsItem

import com.google.gson.annotations.SerializedName

/**
 * Most properties have private setters, so only Gson (which writes fields by reflection) can fill
 * them and other code can only read them.
 */
class Section {

    @SerializedName("view_type")
    var viewType: String? = null
        private set

    @SerializedName("header")
    var header: DecoData? = null
        private set

    @SerializedName("footer")
    var footer: DecoData? = null
        private set

    @SerializedName("item_type")
    var itemType: String? = null
        private set

    @SerializedName("item_view_type")
    var itemViewType: String? = null
        private set

    /**
     * This is a val with an empty-string default, so no Kotlin code can reassign it, and a JSON
     * body without "sub_item_type" leaves it as an empty string.
     */
    @SerializedName("sub_item_type")
    val subItemType = ""

    /**
     * This stays 0 when the JSON has no "total_page" key.
     */
    @SerializedName("total_page")
    var totalPage: Int = 0
        private set

    @SerializedName("analytics")
    var analytics: String? = null
        private set

    /**
     * Unlike most fields here, api has a public setter, so code outside this class can replace it
     * after parsing.
     */
    @SerializedName("api")
    var api: ApiData? = null

    /**
     * The element is decoded again on every call to getItemsByType, and its layout has to match
     * the list type chosen for the current itemType.
     */
    @SerializedName("items")
    var items: JsonElement? = null

    /**
     * Filled directly rather than from items; the "weltenor" branch returns this list unparsed.
     */
    @SerializedName("weltenor_items")
    var welteNorItems: List<NewGoodsData>? = null

    // Parses the raw items into the model list that matches itemType
    fun getItemsByType(): List<*>? {
        // A null itemType takes the same SectionItem path as an unknown type in the else branch.
        if (itemType != null) {
            // Each branch builds a new Gson and parses again, so nothing is cached. Several keys
            // share one model: "goods", "ranking_goods", "ranking_review", "pick_goods",
            // "officialshop" and "qoo10_only" all give SectionGoodsItem, and both promotion keys
            // give BeautyPromotionData. For example, itemType "goods" returns
            // List<SectionGoodsItem>, while "foo" returns List<SectionItem>. The declared type is
            // List<*>, so the caller must cast according to itemType. A null items element makes
            // Gson return null.
            return when (itemType) {
                "move_item" -> Gson().fromJson<List<LorveTorItem>>(items, object : TypeToken<List<LorveTorItem>>() {}.type)
                "recommend_contents" -> Gson().fromJson<List<MoveContentsItem>>(items, object : TypeToken<List<MoveContentsItem>>() {}.type)
                "coupon" -> Gson().fromJson<List<MoveCouponItem>>(items, object : TypeToken<List<MoveCouponItem>>() {}.type)
                "ranking_goods" -> Gson().fromJson<List<SectionGoodsItem>>(items, object : TypeToken<List<SectionGoodsItem>>() {}.type)
                "beauty_brand" -> Gson().fromJson<List<RenroBexAdItem>>(items, object : TypeToken<List<RenroBexAdItem>>() {}.type)
                "single_promotion" -> Gson().fromJson<List<BeautyPromotionData>>(items, object : TypeToken<List<BeautyPromotionData>>() {}.type)
                "beauty_seller" -> Gson().fromJson<List<BeautySellerData>>(items, object : TypeToken<List<BeautySellerData>>() {}.type)
                "ranking_review" -> Gson().fromJson<List<SectionGoodsItem>>(items, object : TypeToken<List<SectionGoodsItem>>() {}.type)
                "pick_goods" -> Gson().fromJson<List<SectionGoodsItem>>(items, object : TypeToken<List<SectionGoodsItem>>() {}.type)
                "catalog" -> Gson().fromJson<List<CatalogItem>>(items, object : TypeToken<List<CatalogItem>>() {}.type)
                "review_category" -> Gson().fromJson<List<ReviewCategoryItem>>(items, object : TypeToken<List<ReviewCategoryItem>>() {}.type)
                "main_banner" -> Gson().fromJson<List<MainBannerData>>(items, object : TypeToken<List<MainBannerData>>() {}.type)
                "group_promotion" -> Gson().fromJson<List<BeautyPromotionData>>(items, object : TypeToken<List<BeautyPromotionData>>() {}.type)
                "ranking_category" -> Gson().fromJson<List<RankingCategoryItem>>(items, object : TypeToken<List<RankingCategoryItem>>() {}.type)
                "review_goods" -> Gson().fromJson<List<ReviewGoodsItem>>(items, object : TypeToken<List<ReviewGoodsItem>>() {}.type)
                "goods" -> Gson().fromJson<List<SectionGoodsItem>>(items, object : TypeToken<List<SectionGoodsItem>>() {}.type)
                "officialshop" -> Gson().fromJson<List<SectionGoodsItem>>(items, object : TypeToken<List<SectionGoodsItem>>() {}.type)
                "qoo10_only" -> Gson().fromJson<List<SectionGoodsItem>>(items, object : TypeToken<List<SectionGoodsItem>>() {}.type)
                "brand" -> Gson().fromJson<List<RenroBexItem>>(items, object : TypeToken<List<RenroBexItem>>() {}.type)
                "shortcut" -> Gson().fromJson<List<ShortCutData>>(items, object : TypeToken<List<ShortCutData>>() {}.type)
                "personal_recommendation" -> Gson().fromJson<List<RecommendsData>>(items, object : TypeToken<List<RecommendsData>>() {}.type)
                "qspecial_banner" -> Gson().fromJson<List<QSpecialBannerData>>(items, object : TypeToken<List<QSpecialBannerData>>() {}.type)
                "ranking_keyword" -> Gson().fromJson<List<KeywordBestItem>>(items, object : TypeToken<List<KeywordBestItem>>() {}.type)
                "info" -> Gson().fromJson<List<SectionInfoItem>>(items, object : TypeToken<List<SectionInfoItem>>() {}.type)
                "shop" -> Gson().fromJson<List<SectionShopItem>>(items, object : TypeToken<List<SectionShopItem>>() {}.type)
                "weltenor" -> welteNorItems
                "category_tree" -> Gson().fromJson<List<CategoryTreeListItem>>(items, object : TypeToken<List<CategoryTreeListItem>>() {}.type)
                "coupon_zone" -> Gson().fromJson<List<CouponZoneData>>(items, object : TypeToken<List<CouponZoneData>>() {}.type)
                "large_category", "medium_category", "small_category" -> Gson().fromJson<List<BestSellerLargeMediumCategoryModel>>(items, object : TypeToken<List<BestSellerLargeMediumCategoryModel>>() {}.type)
                else -> Gson().fromJson<List<SectionItem>>(items, object : TypeToken<List<SectionItem>>() {}.type)
            }
        } else {
            // Without an itemType, the items are read as generic SectionItem entries.
            return Gson().fromJson<List<SectionItem>>(items, object : TypeToken<List<SectionItem>>() {}.type)
        }
    }

}
