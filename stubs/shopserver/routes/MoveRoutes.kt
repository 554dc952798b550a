// Part of the shop's server stand-in (see ShopServer): the routes the move screens call
// (api/MoveApiService under the test API address: the move home's sections, the move search, the seller
// shop). Every answer is computed from the catalog and the request's parameters, in the JSON shape the
// app's move model classes read (their SerializedName keys).
package shopserver.routes

import com.google.gson.JsonObject
import shopserver.Catalog
import shopserver.Goods
import shopserver.Request
import shopserver.Response
import shopserver.Router
import shopserver.Routes
import shopserver.ShopServer
import shopserver.Sort

object MoveRoutes : Routes {

    /** Goods a home section shows. */
    private const val HOME_SECTION_SIZE = 6

    /** Goods a search or shop page holds. */
    private const val PAGE_SIZE = 20

    override fun register(r: Router) {
        // The move home (MoveApiImpl.getMoveHome: page_no, value.personal_gd_nos ...): one goods section a
        // category, its best sellers, a category a page.
        r.post("/api/GetMoveSectionHome") { home(it) }
        // The move search (MoveApiImpl.getSearchData: page_no, page_size, sort, value.search_keyword /
        // category / brand / min_price / max_price / sell_cust_no): the goods that match, one section a page.
        r.post("/api/GetMoveSearchData") { search(it) }
        // The move search result page (MoveApiImpl.getCategorySection, the same body): the same goods.
        r.post("/api/GetMoveSectionCategory") { search(it) }
        // The move search's filters (MoveApiImpl.getSearchFilterInfo, the same value): the brands of the
        // goods that match (the keyword's, or a seller shop's goods), the brand filter's choices; for a keyword
        // also the categories and brands of its goods as the result list's chips.
        r.post("/api/GetMoveSearchFilterInfo") { filterInfo(it) }
        // The seller shop's header (MoveApiImpl.getMiniShopMainInfo: sell_cust_no): the shop's name, its
        // goods' review score and count, and one tab, its goods (the search above with sell_cust_no).
        r.post("/api/GetMoveSectionMiniShopMainInfo") { shopInfo(it) }
        // The seller shop's home tab (MoveApiImpl.getMiniShopHome: sell_cust_no): the shop's coupons still running
        // (the coupon row) and its best sellers.
        r.post("/api/GetMoveSectionMiniShopHomeData") { shopHome(it) }
        // The seller shop's coupon list (MoveApiImpl.getMiniShopCouponList: value.enc_seller_cust_no): the shop's
        // coupons still running, as item coupons (sort_group_no 1, sort_no 5: the coupon dialog's shop list).
        r.post("/api/GetMoveMiniShopCouponList") { req ->
            Response.json(mapOf("d" to mapOf("coupon" to shopCoupons(value(req)("enc_seller_cust_no")).map { c ->
                mapOf("event_id" to c.id, "coupon_type" to "S", "coupon_type_txt" to "Shop", "coupon_name" to c.name,
                    "coupon_rate" to couponValue(c), "coupon_text" to "", "coupon_date" to "~" + c.endDate, "download_yn" to "N",
                    "coupon_description" to Catalog.priceText(c.minPrice) + "~", "sort_group_no" to "1", "sort_no" to "5")
            })))
        }
        // The move search dialog's suggestions (MoveApiImpl.searchKeyword / KeywordRepository.fetchAutoComplete:
        // keyword): the catalog's names that hold the typed text, in the auto keyword list's shape.
        r.post("/api/GetMoveAutoKeywordSearch") { req ->
            Response.json(mapOf("d" to mapOf("auto_change" to "", "ResultList" to Catalog.autoKeywords(req.param("keyword")).map {
                mapOf("keyword" to it, "type" to "keyword", "subinfo" to "", "connectUrl" to "", "code" to "")
            })))
        }
    }

    /** The app link a shop opens the seller shop by (AppUtils.routeUrl). */
    fun shopLink(shopId: String) = "shop://GetMoveSectionSellerShop?sell_cust_no=$shopId"

    private fun shopInfo(req: Request): Response {
        val shop = Catalog.shop(req.param("sell_cust_no")) ?: return Response.json(mapOf("d" to null))
        val goods = Catalog.filter(Catalog.goods, shopId = shop.id)
        val reviews = goods.sumOf { it.reviewCount }
        val score = if (reviews == 0) 0.0 else goods.sumOf { it.reviewScore * it.reviewCount } / reviews
        return Response.json(mapOf("d" to mapOf(
            "shopName" to shop.name, "sellCustNo" to shop.id, "shopUrl" to shopLink(shop.id), "newGoodsCnt" to goods.size,
            "styleNames" to goods.mapNotNull { Catalog.category(it.categoryId)?.name }.distinct(),
            "bgImageUrl" to Catalog.imageUrl(shop.image), "isOfficialShop" to "N", "iconUrl" to Catalog.imageUrl(shop.image),
            "tooltipMessage" to "", "wishCount" to 0, "reviewScore" to String.format(java.util.Locale.US, "%.1f", score),
            "reviewCount" to reviews, "shareUrl" to ShopServer.base + "/shop/" + shop.id, "shortIntro" to "",
            "tabMenu" to listOf(mapOf("cid" to "home", "title" to "Shop home", "isNew" to false, "image_url" to "",
                "promotionNo" to 0, "tooltip" to "", "connectUrl" to shopLink(shop.id)), mapOf("cid" to "all_items", "title" to "All items", "isNew" to false, "image_url" to "",
                "promotionNo" to 0, "tooltip" to "",
                "connectUrl" to "shop://GetMoveSectionSellerShopGoods?sell_cust_no=" + shop.id)),
        )))
    }

    private fun shopHome(req: Request): Response {
        val shop = Catalog.shop(req.param("sell_cust_no")) ?: return Response.json(mapOf("d" to null))
        val goods = Catalog.filter(Catalog.goods, shopId = shop.id)
        val coupons = shopCoupons(shop.id).map { c -> mapOf("shopName" to shop.name, "discountRate" to couponValue(c),
            "period" to "~" + c.endDate, "message" to " " + c.name, "type" to "", "imageUrl" to "", "connectUrl" to "",
            "title" to c.name, "value" to couponValue(c)) }
        return Response.json(mapOf("d" to mapOf("coupon" to coupons, "bestItem" to mapOf("title" to "Best sellers",
            "GAProductType" to "move_sellershop_best", "items" to Catalog.sort(goods, Sort.POPULAR).take(PAGE_SIZE).map(::moveItem)))))
    }

    /** The coupons of shop [shopId] that have not ended. */
    private fun shopCoupons(shopId: String?): List<shopserver.Coupon> {
        val today = java.time.LocalDate.now().toString()
        return Catalog.all().coupons.filter { shopId != null && it.shopId == shopId && it.endDate >= today }
    }

    /** A coupon's value as the coupon rows show it: a rate, or an amount off. */
    private fun couponValue(c: shopserver.Coupon) = if (c.discountRate > 0) "${c.discountRate}%" else Catalog.priceText(c.discount)

    /** The request body's `value` object (empty when it has none). */
    private fun valueObject(req: Request): JsonObject =
        req.json?.takeIf { it.isJsonObject }?.asJsonObject?.get("value")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()

    /** The request body's `value` object: its trimmed, non-empty string fields by name. */
    fun value(req: Request): (String) -> String? {
        val value = valueObject(req)
        return { name -> value.get(name)?.takeIf { it.isJsonPrimitive }?.asString?.trim()?.takeIf { it.isNotEmpty() } }
    }

    private fun filterInfo(req: Request): Response {
        val keyword = value(req)("search_keyword")
        val shop = value(req)("sell_cust_no") ?: req.param("sell_cust_no")
        val found = if (keyword != null) Catalog.search(keyword) else if (shop != null) Catalog.filter(Catalog.goods, shopId = shop) else emptyList()
        val brands = mapOf("id" to "brand", "title" to "Brand", "items" to found.mapNotNull { Catalog.brand(it.brandId) }.distinct().map {
            mapOf("code" to it.id, "name" to it.name, "nameEn" to it.name, "reading" to "", "imageUrl" to "", "wishYN" to "N") })
        // A keyword's results also carry their categories and brands as the list's chips (itemCategoryFilter, itemBrandFilter).
        val categories = if (keyword == null) null else mapOf("id" to "category", "title" to "Category", "items" to
            found.mapNotNull { Catalog.category(it.categoryId) }.distinct().map { mapOf("CategoryCode" to it.id, "CategoryName" to it.name) })
        return Response.json(mapOf("d" to mapOf("brand" to brands, "itemCategoryFilter" to categories,
            "itemBrandFilter" to brands.takeIf { keyword != null })))
    }

    /** The move's sort codes, the sort popup's rows (MoveSortPopupFragment): 0 new arrivals, 1 sales, 2 lowest price,
     *  3 highest price, 4 discount, 5 recommended (review score); others (promotion) by sales. */
    fun moveSort(code: String?): Sort = when (code?.trim()) {
        "0" -> Sort.NEW
        "2" -> Sort.LOW_PRICE
        "3" -> Sort.HIGH_PRICE
        "4" -> Sort.DISCOUNT
        "5" -> Sort.SCORE
        else -> Sort.POPULAR
    }

    private fun search(req: Request): Response {
        val v = value(req)
        val keyword = v("search_keyword")
        val shop = v("sell_cust_no")
        // Without a keyword: a shop's goods, or a category page's.
        val found = if (keyword != null) Catalog.search(keyword) else if (shop != null || v("category") != null) Catalog.goods else emptyList()
        // value.brand: the chosen brands, any of them (a list).
        val brands = SearchRoutes.brandCodes(valueObject(req))
        val goods = Catalog.sort(Catalog.filter(found, categoryId = v("category"), brandId = v("brand"),
            minPrice = v("min_price")?.toIntOrNull(), maxPrice = v("max_price")?.toIntOrNull(), shopId = shop)
            .filter { brands.isEmpty() || it.brandId in brands }, moveSort(req.param("sort")))
        val size = req.int("page_size", PAGE_SIZE).coerceAtLeast(1)
        val page = req.int("page_no", 1).coerceAtLeast(1)
        val pages = (goods.size + size - 1) / size
        val items = Catalog.page(goods, page, size).map(::moveItem)
        val sections = if (items.isEmpty()) emptyList() else listOf(mapOf("type" to "goods", "GAProductType" to "move_search",
            "totalCount" to goods.size.toString(), "goods" to items))
        return Response.json(mapOf("d" to mapOf("isUseFilter" to false, "totalCount" to goods.size, "currentPage" to page,
            "totalPage" to pages, "relatedKeywords" to emptyList<Any>(), "sections" to sections)))
    }

    private fun home(req: Request): Response {
        val categories = Catalog.all().categories
        val page = req.int("page_no", 1).coerceAtLeast(1)
        val sections = Catalog.page(categories, page, 1).map<shopserver.Category, Map<String, Any?>> { c ->
            mapOf(
                "title" to c.name, "description" to "", "type" to "goods", "GAProductType" to "move_home_" + c.id,
                "SubGAProductType" to "", "image_url" to "", "connect_url" to "", "more_button" to "",
                "total_size" to categories.size, "page_number" to page,
                // No code items: sent as null, as the mapper builds an interest section for any list.
                "code_item_list" to null,
                "items" to Catalog.bestSellers(c.id).take(HOME_SECTION_SIZE).map(::moveItem),
            )
        }
        // The first page also shows the shops, each with its best goods.
        val shops = if (page != 1) emptyList() else listOf(mapOf(
            "title" to "Shops", "description" to "", "type" to "shop_best", "GAProductType" to "move_home_shop",
            "total_size" to Catalog.all().shops.size, "page_number" to page, "code_item_list" to null,
            "shops" to Catalog.all().shops.map { shop ->
                mapOf("shopName" to shop.name, "sellCustNo" to shop.id, "shopUrl" to shopLink(shop.id),
                    "shopHomeUrl" to shopLink(shop.id), "iconUrl" to Catalog.imageUrl(shop.image), "officialYn" to "N",
                    "newItemsCnt" to Catalog.filter(Catalog.goods, shopId = shop.id).size, "styleNames" to emptyList<String>(),
                    "items" to Catalog.sort(Catalog.filter(Catalog.goods, shopId = shop.id), Sort.POPULAR).take(10).map(::moveItem))
            }))
        return Response.json(mapOf("d" to mapOf("page_number" to page, "total_size" to categories.size, "sections" to sections + shops)))
    }

    /** A good in the keys of the move goods row (MoveSectionItem). */
    fun moveItem(g: Goods): Map<String, Any?> = linkedMapOf(
        "GD_NO" to g.id, "TITLE" to g.name, "FINAL_PRICE" to g.salePrice, "FINAL_PRICE_TEXT_COLOR" to "",
        "VIDEO_YN" to "N", "CONNECT_URL" to ShopServer.base + "/goods/" + g.id, "IMAGE_URL" to Catalog.imageUrl(g.image),
        "IMAGE_URL_2" to "", "ADULT_YN" to "N", "SOLDOUT_YN" to "N", "BRAND_COUNTRY" to "", "PR_PROMOTION_NO" to 0,
        "PR_STICKER_IMG_LINK" to "", "PR_STICKER_TXT_TITLE" to "", "PR_STICKER_TXT_TITLE_COLOR" to "",
        "GROUP_CODE" to g.categoryId, "GDLC_CD" to g.categoryId, "GDMC_CD" to "", "GDSC_CD" to "", "COUPON_INFO_TEXT" to "",
        "DESCRIPTION" to (Catalog.brand(g.brandId)?.name ?: ""), "TID" to "", "UPDATE_DT" to g.registered, "ITEM_TYPE" to "G",
        "REVIEW_POINT" to g.reviewScore.toString(), "REVIEW_COUNT" to g.reviewCount, "BGCOLOR" to "", "MILEAGE_PRICE" to "0",
        "PICK_YN" to "N", "GDMC_NM" to (Catalog.category(g.categoryId)?.name ?: ""),
        "DISCOUNT_INFO_TEXT" to if (g.discountRate > 0) "${g.discountRate}%" else "",
        "DISPLAY_START_DT" to "", "DISPLAY_END_DT" to "", "GOODS_SVC_TYPE" to "",
    )
}
