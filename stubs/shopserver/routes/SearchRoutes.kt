// Part of the shop's server stand-in (see ShopServer): the routes the search screens call.
// GetSectionSearchPage: the search result page (SectionList) of the keyword and the filters and sort
// of the request's "value", computed from the catalog. GetSectionSearchFilterOrderInfo: the filter bar of that
// search (FilterOrderData): the sort codes, and the categories (with their second levels), brands and price range
// of the keyword's goods (of the promotion's goods for the promotion page's filter types; a brand filter's rows are
// its items, as the filter popup lists them). GetColorLensFilterInfo: the colour-lens sheet's sections (FilterOrderData),
// the values the keyword's lens goods hold for each lens filter, with their counts; the result page narrows by the
// request's "lens_filter" picks.
package shopserver.routes

import com.google.gson.JsonObject
import shopserver.Catalog
import shopserver.Goods
import shopserver.Request
import shopserver.Response
import shopserver.Router
import shopserver.Routes
import shopserver.Sort

object SearchRoutes : Routes {

    /** Goods a result page holds. */
    private const val PAGE_SIZE = 20

    override fun register(r: Router) {
        r.post("/api/GetSectionSearchPage") { req ->
            val value = req.body().obj("value")
            val keyword = value.str("search_keyword").orEmpty()
            val found = Catalog.sort(find(value), sortOf(req.param("sort")))
            val page = req.int("page_no", 1)
            val pages = maxOf(1, (found.size + PAGE_SIZE - 1) / PAGE_SIZE)
            val prices = found.map { it.salePrice }
            val sections = ArrayList<Map<String, Any?>>()
            if (page == 1) {
                sections += mapOf("item_type" to "info", "view_type" to "", "analytics" to "info", "items" to listOf(mapOf(
                    "count" to found.size.toString(), "item_view_type" to "list",
                    "min_price" to (prices.minOrNull() ?: 0).toString(), "max_price" to (prices.maxOrNull() ?: 0).toString())))
            }
            sections += mapOf("item_type" to "goods", "view_type" to "list", "item_view_type" to "list",
                "analytics" to "goods", "total_page" to pages, "items" to Catalog.page(found, page, PAGE_SIZE).map { goodsRow(it) })
            Response.json(mapOf("d" to mapOf("title" to keyword, "analytics" to "search", "pv_number" to page,
                "total_page" to pages, "group_code" to 0, "partial_match" to "N", "section" to sections)))
        }
        r.post("/api/GetSectionSearchFilterOrderInfo") { req ->
            Response.json(mapOf("d" to filterOrder(req.body().obj("value"), req.param("sort"))))
        }
        r.post("/api/GetColorLensFilterInfo") { req ->
            Response.json(mapOf("d" to colorLensFilter(req.body().obj("value"))))
        }
    }

    /** The sort codes sortOf reads, with the names the sort list shows. */
    private val SORTS = listOf("0" to "Ranking", "1" to "Price high", "2" to "Price low", "4" to "Reviews", "5" to "New")

    /** The filter types the promotion page (PromotionFragment) sends: no keyword, its goods are the promotion's. */
    private val PROMOTION_FILTER_TYPES = setOf("default", "todays_mega")

    /**
     * FilterOrderData: each filter (FilterData) of the keyword's goods (the promotion's for its filter types); a filter's
     * own choice is not applied to it.
     */
    private fun filterOrder(value: JsonObject?, sort: String?): Map<String, Any?> {
        val keyword = if (value.str("filter_type") in PROMOTION_FILTER_TYPES) HomeRoutes.discounted()
            else Catalog.search(value.str("search_keyword"))
        val inCategory = Catalog.filter(keyword, categoryId = value.str("category"))
        val found = find(value, keyword)
        val sortName = SORTS.firstOrNull { it.first == (sort?.trim() ?: "0") }?.second ?: SORTS[0].second
        val categories = keyword.groupBy { it.categoryId }.mapNotNull { (id, list) -> Catalog.category(id)?.let {
            mapOf("code" to id, "value" to id, "name" to it.name, "count" to list.size.toString()) } }
        // each top category's second levels that hold some of the keyword's goods (mc), each with no third level (sc)
        val subs = categories.associate { c -> c["code"] to Catalog.subCategories(c["code"]).mapNotNull { s ->
            keyword.count { it.id in s.goodsIds }.takeIf { it > 0 }?.let { n ->
                mapOf("code" to s.id, "value" to s.id, "name" to s.name, "count" to n.toString()) } } }
        val brands = inCategory.groupBy { it.brandId }.mapNotNull { (id, list) -> Catalog.brand(id)?.let {
            mapOf("code" to id, "value" to id, "name" to it.name, "count" to list.size.toString(),
                "image_url" to Catalog.imageUrl(it.image), "first_letter" to it.name.take(1).uppercase()) } }
        val prices = found.map { it.salePrice }
        val filters = listOf(
            mapOf("id" to "sort", "title" to sortName, "items" to SORTS.map { (code, name) ->
                mapOf("code" to code, "value" to code, "name" to name, "isSelect" to (name == sortName)) }),
            mapOf("id" to "category", "title" to "Category", "categorys" to mapOf("categoryNm" to "",
                "lc" to categories, "mc" to subs, "sc" to subs.values.flatten().associate { it["code"] to emptyList<Any>() })),
            mapOf("id" to "brand", "title" to "Brand", "brand" to brands, "items" to brands),
            mapOf("id" to "price", "title" to "Price", "items" to listOf(mapOf("code" to "price", "name" to "Price",
                "min_price" to (prices.minOrNull() ?: 0).toString(), "max_price" to (prices.maxOrNull() ?: 0).toString(),
                "count" to found.size.toString()))),
        )
        return mapOf("display_order" to filters.map { it["id"] }, "filter_hidden" to "N", "filter" to filters)
    }

    /** The colour-lens sheet's filters (the lens filter ids of LensFilterRequest) with their titles, in the sheet's order. */
    private val LENS_FILTERS = listOf("wearing_period" to "Wearing period", "color" to "Color", "gdia" to "Diameter")

    /** FilterOrderData of the colour-lens sheet: each lens filter's values among the keyword's lens goods in the category. */
    private fun colorLensFilter(value: JsonObject?): Map<String, Any?> {
        val lenses = Catalog.filter(Catalog.search(value.str("search_keyword")), categoryId = value.str("category")).filter { it.lens != null }
        val filters = LENS_FILTERS.map { (id, title) ->
            mapOf("id" to id, "title" to title, "items" to lenses.groupBy { it.lens?.get(id) }.mapNotNull { (v, list) -> v?.let {
                mapOf("code" to v, "value" to v, "name" to v, "count" to list.size.toString(),
                    "image_url" to if (id == "color") Catalog.imageUrl("/img/lens/$v.png") else "") } })
        }
        return mapOf("display_order" to filters.map { it["id"] }, "filter_hidden" to "N", "filter" to filters)
    }

    /**
     * The goods of the keyword (or of [base]), within the category, brands and sale-price range the value names, and
     * holding a value its "lens_filter" picks for each lens filter with picks (its brand list: the brand).
     */
    fun find(value: JsonObject?, base: List<Goods> = Catalog.search(value.str("search_keyword"))): List<Goods> {
        val brands = brandCodes(value)
        val lens = value.obj("lens_filter")
        return Catalog.filter(base, categoryId = value.str("category"),
            minPrice = value.str("min_price")?.toIntOrNull(), maxPrice = value.str("max_price")?.toIntOrNull())
            .filter { brands.isEmpty() || it.brandId in brands }
            .filter { g -> lens?.keySet().orEmpty().all { id -> codes(lens, id).let { picks ->
                picks.isEmpty() || (if (id == "brand") g.brandId else g.lens?.get(id)) in picks } } }
    }

    /** The app's sort codes (ModuleConstance: 0 ranking, 1 price high, 2 price low, 4 reviews, 5 new). */
    fun sortOf(code: String?): Sort = when (code?.trim()) {
        "1" -> Sort.HIGH_PRICE
        "2" -> Sort.LOW_PRICE
        "4" -> Sort.REVIEW
        "5" -> Sort.NEW
        else -> Sort.POPULAR
    }

    /** A good in the keys of the result list's row (SectionGoodsItem). */
    private fun goodsRow(g: Goods): Map<String, Any?> = mapOf(
        "gd_no" to g.id, "gd_nm" to g.name, "title" to g.name, "final_price" to g.salePrice.toString(),
        "sell_price" to g.price.toString(), "retail_price" to g.price.toString(),
        "discount_rate" to g.discountRate.toString(), "review_count" to g.reviewCount.toString(),
        "image_url" to Catalog.imageUrl(g.image), "connect_url" to shopserver.ShopServer.base + "/goods/" + g.id,
        "adult_yn" to "N", "soldout_yn" to "N", "delivery_free_yn" to "N", "l_ctg" to g.categoryId,
    )

    private fun Request.body(): JsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    private fun JsonObject?.obj(key: String): JsonObject? = this?.get(key)?.takeIf { it.isJsonObject }?.asJsonObject
    /** The brand codes the value's "brand" list names (the search's and the move search's). */
    fun brandCodes(value: JsonObject?): List<String> = codes(value, "brand")
    /** The codes of the value's list [key]. */
    private fun codes(value: JsonObject?, key: String): List<String> = value?.get(key)?.takeIf { it.isJsonArray }?.asJsonArray
        ?.mapNotNull { it.takeIf { e -> e.isJsonPrimitive }?.asString?.takeIf(String::isNotEmpty) }.orEmpty()

    private fun JsonObject?.str(key: String): String? = this?.get(key)?.takeIf { it.isJsonPrimitive }?.asString
}
