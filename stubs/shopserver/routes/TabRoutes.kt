// Part of the shop's server stand-in (see ShopServer): the routes the tab screens call
// (WelteNor's main list, home detail's ranking). Every answer is computed from the catalog and the request's parameters, in
// the JSON shape the app's model classes read.
package shopserver.routes

import shopserver.Catalog
import shopserver.Request
import shopserver.Response
import shopserver.Router
import shopserver.Routes

object TabRoutes : Routes {

    /** Goods a WelteNor best-seller row shows. */
    private const val WELTENOR_BEST_SIZE = 10

    override fun register(r: Router) {
        // WelteNor's best-seller template (its api in the bundled contents WelteNorContentsHome): the
        // best sellers of the category "ctg" (all when empty), with a tab per category, each naming
        // the same call for its own category (the app puts its own overall tab first).
        r.post("/api/GetWelteNorBestSeller") { welteNorBestSeller(it) }
        // Home detail's full ranking (HomeDetailViewModel -> HomeRepository.getBestSellers over
        // SearchListService, path "bestseller/beauty"): a large_category section with a tab per
        // catalog category (the one asked for in "gdlcCd" selected) and the goods by sales within
        // it (all goods when none is asked for), paged by pageNo / pageSize.
        r.get("${HomeRoutes.SEARCH_LIST}/bestseller/beauty") { rankingPage(it) }
        // The category result list (searchresult.CategoryFragment -> CategoryRequestHelper, ApiService's
        // getSectionCategory): the catalog's goods of the category in "value" ("category", else "ctg"),
        // most sold first or in the order "sort" names (the app's sort codes), a page at a time.
        r.post("/api/GetSectionCategory") { categoryPage(it) }
    }

    /** Goods a category result page holds. */
    private const val CATEGORY_PAGE_SIZE = 20

    private fun categoryPage(req: Request): Response {
        val value = req.json?.takeIf { it.isJsonObject }?.asJsonObject?.get("value")?.takeIf { it.isJsonObject }?.asJsonObject
        fun str(key: String) = value?.get(key)?.takeIf { it.isJsonPrimitive }?.asString?.takeIf(String::isNotEmpty)
        val category = (str("category") ?: str("ctg"))?.split(',')?.lastOrNull { Catalog.category(it) != null }
        val goods = Catalog.sort(Catalog.filter(Catalog.goods, categoryId = category,
            minPrice = str("min_price")?.toIntOrNull(), maxPrice = str("max_price")?.toIntOrNull()), SearchRoutes.sortOf(req.param("sort")))
        val page = req.int("page_no", 1)
        val pages = maxOf(1, (goods.size + CATEGORY_PAGE_SIZE - 1) / CATEGORY_PAGE_SIZE)
        return Response.json(mapOf("d" to mapOf(
            "title" to Catalog.category(category)?.name.orEmpty(), "analytics" to "category", "pv_number" to page,
            "total_page" to pages, "group_code" to 0, "partial_match" to "N",
            "section" to listOf(mapOf("item_type" to "goods", "view_type" to "list", "item_view_type" to "list",
                "analytics" to "goods", "total_page" to pages,
                "items" to Catalog.page(goods, page, CATEGORY_PAGE_SIZE).map(HomeRoutes::goodsItem))),
        )))
    }

    private fun rankingPage(req: Request): Response {
        val category = req.param("gdlcCd")?.takeIf { Catalog.category(it) != null }
        val goods = Catalog.bestSellers(category)
        val size = req.int("pageSize", 25).coerceAtLeast(1)
        val pages = (goods.size + size - 1) / size
        val tabs = Catalog.all().categories.map { mapOf("title" to it.name, "value" to it.id) }
        return Response.json(mapOf("d" to mapOf(
            "title" to "Ranking", "total_page" to pages, "pv_number" to 0, "analytics" to "beauty_bestseller",
            "section" to listOf(
                mapOf("view_type" to "tab", "item_type" to "large_category", "items" to tabs),
                mapOf("view_type" to "list", "item_type" to "goods", "item_view_type" to "list", "total_page" to pages,
                    "analytics" to "goods", "items" to Catalog.page(goods, req.int("pageNo", 1), size).map(HomeRoutes::goodsItem)),
            ),
        )))
    }

    private fun welteNorBestSeller(req: Request): Response {
        val category = req.param("ctg").orEmpty()
        val goods = Catalog.bestSellers(category.ifEmpty { null })
        val tabs = Catalog.all().categories.map { it.id to it.name }
        return Response.json(mapOf("d" to mapOf(
            "items" to goods.take(WELTENOR_BEST_SIZE).map { Catalog.newGoods(it) },
            "ctgList" to tabs.map { (id, name) ->
                mapOf("title" to name, "qmCtg" to id, "imageUrl" to null, "connectUrl" to null,
                    "api" to mapOf("path" to req.path.removePrefix("/api/"), "param" to mapOf("ctg" to id), "type" to "mapi", "method" to "POST"))
            },
            "totalCnt" to goods.size,
        )))
    }
}
