// Part of the shop's server stand-in (see ShopServer): the routes the main screen calls.
// The main screen's home list and tab lists ask the search-list service (SearchListService over
// api/HomeApiService, its base address the setting "search_api_url", which the runs point at
// BASE + "/search/"). Every answer is computed from the catalog and the request's parameters,
// in the JSON shape the app's model classes read (their SerializedName keys).
package shopserver.routes

import shopserver.Catalog
import shopserver.Goods
import shopserver.Request
import shopserver.Response
import shopserver.Router
import shopserver.Routes
import shopserver.ShopServer
import shopserver.Sort
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object HomeRoutes : Routes {

    /** Where the runs point the setting "search_api_url". */
    const val SEARCH_LIST = "/search"

    override fun register(r: Router) {
        // HomeApiService.mainHomeList / mainTimeSaleItems / mainHomeGroupAndDailyDealList /
        // mainHomeSpecialList: one path, the sections named in "vl" (comma-joined).
        r.post("$SEARCH_LIST/home") { home(it) }
        r.get("$SEARCH_LIST/bestseller/beauty/home") { beautyBestSeller(it) }
        r.get("$SEARCH_LIST/timesale/fashion") { timeSaleFashion(it) }
        r.get("$SEARCH_LIST/onedaychance/goods") { oneDayChance(it) }
        // The deal tabs' lists (DealRequestHelper over SearchListService's dynamicHome).
        for (type in listOf("dailydeal", "groupbuy", "bestseller", "timesale", "onedaychance", "newarrival", "promotion")) {
            r.get("$SEARCH_LIST/$type") { Response.json(mapOf("d" to dealList(type, it))) }
        }
        // The VelraVex tab (VelraVexRequestHelper's getDynamicData("GetVelraVexHome"), a SectionList):
        // the beauty category's goods, most sold first, as one goods section; its campaign banner
        // page (ApiService.getVelraVexCampaignBannerPage) has a section per banner, and the catalog
        // holds none.
        r.post("/api/GetVelraVexHome") { velraVexPage() }
        // The Beauty tab (BeautyRequestHelper, GetSectionBeautyGroup2 with the group's category in "g",
        // a SectionList): the goods of that category (the beauty category for a group the catalog
        // does not name), most sold first, as one goods section.
        r.post("/api/GetSectionBeautyGroup2") {
            val group = it.param("g")?.takeIf { g -> Catalog.category(g) != null } ?: categoryNamed("Beauty")
            val goods = Catalog.bestSellers(group)
            Response.json(mapOf("d" to mapOf(
                "title" to Catalog.category(group)?.name, "total_page" to 1, "pv_number" to 0, "analytics" to "beauty_group",
                "section" to listOf(section("goods", "list", "list", "goods", goods, 1)),
            )))
        }
        // The interest screen (InterestMoreActivity, ServiceRemoteDataSource): for each goods number in "gd_nos"
        // (comma-joined), the goods recommended with it: its category's best sellers, itself left out.
        r.post("/api/GetInterestItemListWithRecommend") { req ->
            Response.json(mapOf("d" to req.param("gd_nos").orEmpty().split(',').mapNotNull { Catalog.goods(it.trim()) }.map { g ->
                mapOf("gd_no" to g.id, "recommend" to Catalog.bestSellers(g.categoryId).filter { it.id != g.id }.take(RECOMMENDS).map(::interestItem))
            }))
        }
        r.post("/api/GetVelraVexCampaignBannerPage") {
            Response.json(mapOf("d" to mapOf("title" to "VelraVex", "total_page" to 1, "section" to emptyList<Any>())))
        }
    }

    private fun home(req: Request): Response {
        val sections = req.param("vl").orEmpty().split(',').map { it.trim().uppercase() }.toSet()
        val d = LinkedHashMap<String, Any?>()
        if ("TIMESALE" in sections) {
            d["TimeSale"] = timeSaleGoods().map(::goodsItem)
            d["TimeSaleFinishTime"] = finishTime()
        }
        if ("BESTSELLER" in sections) {
            d["BestSeller"] = Catalog.bestSellers().take(req.int("bestsellerPageSize", 18))
                .mapIndexed { i, g -> goodsItem(g) + ("row_number" to (i + 1).toString()) }
        }
        // Daily deals: the biggest discounts; group buys: the goods most reviewed.
        if ("DAILYDEAL" in sections) d["DailyDeal"] = Catalog.sort(discounted(), Sort.DISCOUNT).take(10).map(::goodsItem)
        if ("GROUPBUY" in sections) d["GroupBuy"] = Catalog.sort(Catalog.goods, Sort.REVIEW).take(10).map(::goodsItem)
        if ("SPECIAL" in sections) d["QSpecialPlus"] = emptyList<Any>()
        return Response.json(mapOf("d" to d))
    }

    /** The beauty best sellers of the home (a goods section), within the category asked for. */
    private fun beautyBestSeller(req: Request): Response {
        val category = req.param("gdlcCd")?.takeIf { it.isNotEmpty() } ?: categoryNamed("Beauty")
        val goods = Catalog.bestSellers(category)
        val size = req.int("pageSize", 15)
        val page = Catalog.page(goods, req.int("pageNo", 1), size)
        return Response.json(mapOf("d" to mapOf(
            "title" to "Best sellers: " + Catalog.category(category)?.name.orEmpty(),
            "total_page" to totalPages(goods.size, size),
            "pv_number" to 0,
            "analytics" to "beauty_bestseller",
            "section" to listOf(section("goods", "list", "list", "goods", page, totalPages(goods.size, size))),
        )))
    }

    private fun velraVexPage(): Response {
        val goods = Catalog.bestSellers(categoryNamed("Beauty"))
        return Response.json(mapOf("d" to mapOf(
            "title" to "VelraVex", "total_page" to 1, "pv_number" to 0, "analytics" to "velravex",
            "section" to listOf(section("goods", "list", "list", "goods", goods, 1)),
        )))
    }

    private fun timeSaleFashion(req: Request): Response {
        val goods = timeSaleGoods().filter { it.categoryId == categoryNamed("Fashion") }
        return Response.json(mapOf("d" to mapOf("TimeSale" to goods.map(::goodsItem), "TimeSaleFinishTime" to finishTime())))
    }

    private fun oneDayChance(req: Request): Response {
        val size = 6
        val goods = Catalog.sort(discounted(), Sort.DISCOUNT)
        return Response.json(mapOf("d" to mapOf(
            "totalPage" to totalPages(goods.size, size),
            "OneDayChance" to Catalog.page(goods, req.int("pageNo", 1), size).map(::goodsItem),
        )))
    }

    /**
     * A deal tab's page as ApiResult: one goods list section, the goods of the deal in the order
     * and page asked for ("sort" as the tabs send it, "pageNo", "pageSize"), within each category
     * code sent: "ctg" (a page's main value, the promotion's category row's pick; "0" is all),
     * "gdlcCd"/"gdmcCd"/"gdscCd" and "category" (the deepest one picked, the promotion's filter
     * popup's pick too). The first page also has the rows its page reads above the goods: Best
     * Seller's and Time Sale's category row (a "large_category" section of the deal's categories,
     * each with its second-level ones, "sub_category"), the promotion's category row (a "category" section shown
     * as a "scroll" row) and its filter row (an "info" section: the count and price range of the goods
     * found). A category row names the categories of the deal's goods, after an "All" entry (the value
     * the page's code takes for no pick).
     */
    private fun dealList(type: String, req: Request): Map<String, Any?> {
        val base = when (type) {
            "timesale" -> timeSaleGoods()
            "dailydeal", "onedaychance" -> discounted()
            "promotion" -> Catalog.sort(discounted(), Sort.DISCOUNT)
            "newarrival" -> Catalog.sort(Catalog.goods, Sort.NEW)
            "bestseller" -> Catalog.bestSellers()
            else -> Catalog.sort(Catalog.goods, Sort.REVIEW)
        }
        val filtered = listOf("ctg", "gdlcCd", "gdmcCd", "gdscCd", "category").mapNotNull { req.param(it) }
            .filter { it.isNotEmpty() && it != "0" }.fold(base) { list, code -> Catalog.filter(list, categoryId = code) }
        val sorted = when (req.param("sort")) {
            "1", "LowPrice" -> Catalog.sort(filtered, Sort.LOW_PRICE)
            "2", "HighPrice" -> Catalog.sort(filtered, Sort.HIGH_PRICE)
            "3", "Review" -> Catalog.sort(filtered, Sort.REVIEW)
            "4", "New" -> Catalog.sort(filtered, Sort.NEW)
            else -> filtered
        }
        val size = req.int("pageSize", 20)
        val pages = totalPages(sorted.size, size)
        val sections = ArrayList<Map<String, Any?>>()
        val firstPage = req.int("pageNo", 1) == 1
        if ((type == "bestseller" || type == "timesale") && firstPage) {
            sections += mapOf("item_type" to "large_category", "sub_item_type" to "sub_category", "view_type" to "",
                "analytics" to type + "_category", "items" to categoryRow(base, "") { c ->
                    val subs = Catalog.subCategories(c).filter { s -> base.any { it.id in s.goodsIds } }
                    if (subs.isEmpty()) emptyList() else listOf(mapOf("title" to "All", "value" to "")) +
                        subs.map { mapOf("title" to it.name, "value" to it.id) }
                })
        }
        if (type == "promotion" && firstPage) {
            sections += mapOf("item_type" to "category", "view_type" to "scroll", "item_view_type" to "",
                "analytics" to "promotion_category", "items" to categoryRow(base, "0") { emptyList() })
            val prices = sorted.map { it.salePrice }
            sections += mapOf("item_type" to "info", "view_type" to "", "analytics" to "info", "items" to listOf(mapOf(
                "count" to sorted.size.toString(), "item_view_type" to "list",
                "min_price" to (prices.minOrNull() ?: 0).toString(), "max_price" to (prices.maxOrNull() ?: 0).toString())))
        }
        sections += section("goods", "list", "list", "goods", Catalog.page(sorted, req.int("pageNo", 1), size), pages)
        return mapOf(
            "title" to type,
            "total_page" to pages.toString(),
            "pv_number" to "0",
            "analytics" to type,
            "section" to sections,
        )
    }

    /** "All" (with the value [all]), then each category holding some of [goods], with its [sub] entries if any. */
    private fun categoryRow(goods: List<Goods>, all: String, sub: (String) -> List<Map<String, String>>): List<Map<String, Any>> =
        listOf(mapOf("title" to "All", "value" to all)) + Catalog.all().categories.filter { c -> goods.any { it.categoryId == c.id } }
            .map { c -> mapOf("title" to c.name, "value" to c.id) + sub(c.id).let { if (it.isEmpty()) emptyMap() else mapOf("sub_category" to it) } }

    private fun section(itemType: String, viewType: String, itemViewType: String, analytics: String, goods: List<Goods>, totalPage: Int) =
        mapOf(
            "view_type" to viewType, "item_type" to itemType, "item_view_type" to itemViewType,
            "total_page" to totalPage, "analytics" to analytics, "items" to goods.map(::goodsItem),
        )

    private const val RECOMMENDS = 6

    /** A goods as an interest row (InterestItemListEntity's keys). */
    private fun interestItem(g: Goods): Map<String, Any?> = mapOf("code" to g.id, "title" to g.name, "type" to "T",
        "final_price" to g.salePrice.toString(), "adult_yn" to "N", "soldout_yn" to "N", "is_valid" to "Y",
        "connect_url" to ShopServer.base + "/goods/" + g.id, "url" to Catalog.imageUrl(g.image))

    private fun categoryNamed(name: String): String? = Catalog.all().categories.firstOrNull { it.name == name }?.id

    /** The goods sold below their list price (the deal tabs' and the promotion's goods). */
    fun discounted(): List<Goods> = Catalog.goods.filter { it.discountRate > 0 }

    fun timeSaleGoods(): List<Goods> = Catalog.timeSaleGoods(LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))

    /** The sale's end as the app's timer reads it (DateUtil.parseTimestamp). */
    private fun finishTime(): String = Catalog.all().timeSale.end + ".0000000Z"

    private fun totalPages(count: Int, size: Int): Int = if (size <= 0) 0 else (count + size - 1) / size

    /** A good as the app's SectionGoodsItem reads it. */
    fun goodsItem(g: Goods): Map<String, Any?> = mapOf(
        "gd_no" to g.id,
        "gd_nm" to g.name,
        "retail_price" to g.price.toString(),
        "sell_price" to g.price.toString(),
        "final_price" to g.salePrice.toString(),
        "discount_rate" to g.discountRate.toString(),
        "review_count" to g.reviewCount.toString(),
        "satisfaction_avg_point" to Math.round(g.reviewScore * 20).toInt(),
        "image_url" to Catalog.imageUrl(g.image),
        "connect_url" to ShopServer.base + "/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=" + g.id,
        "l_ctg" to g.categoryId,
        "delivery_free_yn" to "Y",
        "adult_yn" to "N",
        "soldout_yn" to "N",
    )
}
