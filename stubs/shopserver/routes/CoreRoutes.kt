// Part of the shop's server stand-in (see ShopServer): the placeholder images of the catalog's image
// addresses, the contents service's version check, the main screen's additional goods, the search
// services (results by keyword, filters, sort and paging; auto keywords; result counts) and the legacy
// API's wish calls (add, delete, move to a group; the wish list, its groups and categories). Paths: the
// API's calls under /api/ (the test API address), SearchListService's under /search/ (search_api_url).
package shopserver.routes

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import shopserver.Catalog
import shopserver.Goods
import shopserver.MemberState
import shopserver.Request
import shopserver.Response
import shopserver.Router
import shopserver.Routes
import shopserver.Sort
import java.io.File

object CoreRoutes : Routes {

    /** Search results a page holds (the app's search sends only the page number). */
    private const val SEARCH_PAGE_SIZE = 20

    override fun register(r: Router) {
        r.get("/img/*") { Response.png(it.path) }
        r.post("/api/GetContentsVersion") { Response.json(mapOf("d" to contentsVersions())) }

        // the start's main screen (BeautyRepositoryImpl): the beauty and fashion categories' best sellers
        r.post("/api/GetAppMainAdditionData") {
            fun best(category: String) = Catalog.all().categories.firstOrNull { it.name == category }
                ?.let { c -> Catalog.bestSellers(c.id).take(10).map(::sectionGoods) }.orEmpty()
            // The WelteNor corner (the home's row that leads on to the deals): the best sellers, as the WelteNor tab lists them.
            val welteNor = mapOf("title" to "WelteNor", "type" to "BESTSELLER", "GAProductType" to "weltenor",
                "items" to Catalog.bestSellers().take(6).map { Catalog.newGoods(it) })
            Response.json(mapOf("d" to mapOf("BeautyHotTrendItems" to best("Beauty"), "FashionNowTrendItems" to best("Fashion"),
                "WelteNorItems" to welteNor)))
        }

        r.post("/api/GetWelteNorSearchItems") { welteNorSearch(it.body(), it.body().obj("value")) }
        r.get("/search/weltenor/bestseller") { req ->
            // the best sellers of a category (all for a code the catalog lacks, as the app's overall "1000"):
            // the catalog's list by sales, paged on as the search is
            val body = JsonObject().apply {
                addProperty("pageNo", req.int("pageNo", 1))
                addProperty("sort", req.param("sort") ?: "0")
                add("value", JsonObject().apply { addProperty("ctg", req.param("qm_ctg")?.takeIf { Catalog.category(it) != null }.orEmpty()) })
            }
            welteNorSearch(body, body.obj("value"))
        }
        r.post("/api/AutoKeywordSearch") { req ->
            val keywords = Catalog.autoKeywords(req.param("keyword"))
            Response.json(mapOf("d" to mapOf("auto_change" to "", "ResultList" to keywords.map {
                mapOf("keyword" to it, "type" to "keyword", "subinfo" to "", "connectUrl" to "", "code" to "")
            })))
        }
        r.post("/api/GetSectionSearchSummaryInfo") { req ->
            Response.json(mapOf("d" to mapOf("total_cnt" to search(req.body().obj("value")).size.toString())))
        }

        r.post("/api/SetWishItem") { req ->
            val code = req.param("code").orEmpty()
            when {
                Catalog.goods(code) == null -> wishResult(-1, "no goods $code")
                req.param("type") == "I" -> { MemberState.addWish(code); wishResult(0) }
                req.param("type") == "D" -> { MemberState.deleteWish(code); wishResult(0) }
                else -> wishResult(-1, "unknown type ${req.param("type")}")
            }
        }
        r.post("/api/SetWishItemList") { req ->
            // "D" deletes the listed items; any other type adds them to the group given as option
            val body = req.body()
            val codes = body.array("item_info").mapNotNull { it.asJsonObject.str("code") }.filter { Catalog.goods(it) != null }
            val group = body.str("option")?.toIntOrNull() ?: 0
            codes.forEach { if (body.str("type") == "D") MemberState.deleteWish(it) else MemberState.addWish(it, group) }
            wishResult(0, groupId = group)
        }
        r.post("/api/GetWishListCodeData") {
            val codes = MemberState.wishes()
            Response.json(mapOf("d" to mapOf("gd_no_cnt" to codes.size, "gd_nos" to codes, "catalogue_no_cnt" to 0,
                "catalogue_nos" to emptyList<String>(), "brand_no_cnt" to 0, "brand_nos" to emptyList<String>(),
                "sell_cust_no_cnt" to 0, "sell_cust_nos" to emptyList<String>())))
        }
        r.post("/api/GetWishItemDataModel") { req ->
            val body = req.body()
            val value = body.obj("value")
            val group = value.str("group_id")?.toIntOrNull() ?: 0
            val category = value.str("code").orEmpty()
            val goods = MemberState.wishes().mapNotNull { Catalog.goods(it) }
                .filter { group == 0 || MemberState.wishGroup(it.id) == group }
                .filter { category.isEmpty() || it.categoryId == category }
            wishItems(body, goods)
        }
        r.post("/api/GetWishGroupByItems") { req ->
            // the wish groups with their counts and first images; all_group_yn adds the group of all (0)
            val body = req.body()
            val images = body.str("img_cnt")?.toIntOrNull() ?: 4
            val wished = MemberState.wishes().mapNotNull { Catalog.goods(it) }
            val ids = (if (body.str("all_group_yn") == "Y") listOf(0) else emptyList()) +
                (MemberState.wishGroups() + wished.map { MemberState.wishGroup(it.id) }.filter { it != 0 }).distinct().sorted()
            Response.json(mapOf("d" to ids.map { id ->
                val goods = wished.filter { id == 0 || MemberState.wishGroup(it.id) == id }
                mapOf("group_id" to id, "group_name" to if (id == 0) "All" else MemberState.wishGroupName(id), "item_cnt" to goods.size,
                    "default_yn" to if (id == 0) "Y" else "N", "item_img_list" to goods.take(images).map { Catalog.imageUrl(it.image) })
            }))
        }
        r.post("/api/GetWishCategoryGroupData") { req ->
            // the categories of a group's wished goods, with their counts, after the entry for all
            val group = req.body().str("group_id")?.toIntOrNull() ?: 0
            val goods = MemberState.wishes().mapNotNull { Catalog.goods(it) }.filter { group == 0 || MemberState.wishGroup(it.id) == group }
            val categories = listOf(mapOf("CategoryCode" to "", "CategoryName" to "All", "ResultCount" to goods.size, "CategoryType" to "")) +
                goods.groupBy { it.categoryId }.mapNotNull { (id, list) ->
                    Catalog.category(id)?.let { mapOf("CategoryCode" to id, "CategoryName" to it.name, "ResultCount" to list.size, "CategoryType" to "C") }
                }
            Response.json(mapOf("d" to mapOf("categoryList" to listOf(mapOf("group_id" to group, "category" to categories)),
                "sort" to WISH_SORTS.map { (name, code) -> mapOf("name" to name, "value" to code) }, "filter_toggle" to null)))
        }
        r.post("/api/GetWishItemDataModelByItems") { req ->
            // a guest's wish list, kept on the device and sent as item_info
            val body = req.body()
            wishItems(body, body.obj("value").array("item_info").mapNotNull { Catalog.goods(it.asJsonObject.str("code")) })
        }
    }

    /** The server's contents versions: those of the bundled contents, so the installed ones stay current. */
    private fun contentsVersions(): List<Map<String, String?>> {
        val dir = System.getProperty("shopserver.contents", "src/main/assets/__defaultContentsZip")
        val list = JsonParser.parseString(File(dir, "contents_version.json").readText()).asJsonArray
        return list.map { mapOf("ContentsName" to it.asJsonObject.str("contents_nm"), "Version" to it.asJsonObject.str("contents_version")) }
    }

    /** The goods of a search's "value": keyword, category, brands and price range, each when given. */
    fun search(value: JsonObject?): List<Goods> {
        val keyword = value.str("search_keyword").orEmpty()
        val all = if (keyword.isBlank()) Catalog.goods else Catalog.search(keyword)
        val category = listOf("ctg", "category", "qm_ctg").firstNotNullOfOrNull { value.str(it)?.takeIf(String::isNotEmpty) }
        val brands = value.array("brand").map { it.asString } + listOfNotNull(value.str("brand_no")?.takeIf(String::isNotEmpty))
        return Catalog.filter(all, categoryId = category, minPrice = value.str("min_price")?.toIntOrNull(),
            maxPrice = value.str("max_price")?.toIntOrNull()).filter { brands.isEmpty() || it.brandId in brands }
    }

    /** A page of search results (WelteNorSearchResponse); the next page is asked with the same body. */
    private fun welteNorSearch(body: JsonObject, value: JsonObject?): Response {
        val page = body.str("pageNo")?.toIntOrNull() ?: 1
        val found = Catalog.sort(search(value), Sort.ofCode(body.str("sort")))
        val items = Catalog.page(found, page, SEARCH_PAGE_SIZE)
        val next = if (page.toLong() * SEARCH_PAGE_SIZE < found.size) {
            val param = body.deepCopy().apply { addProperty("pageNo", page + 1); remove("loadInitInfo") }
            mapOf("path" to "GetWelteNorSearchItems", "param" to param, "type" to "mapi", "method" to "POST")
        } else null
        val categories = found.map { it.categoryId }.distinct().mapNotNull { Catalog.category(it) }.map {
            mapOf("title" to it.name, "qmCtg" to it.id, "imageUrl" to null, "connectUrl" to null, "items" to emptyList<Any>(), "api" to null)
        }
        return Response.json(mapOf("d" to mapOf(
            "items" to items.map { Catalog.newGoods(it) }, "GAProductType" to "search", "nextApi" to next,
            "ctgList" to categories, "sort" to SORTS.map { (name, code) -> mapOf("name" to name, "value" to code) },
            "brand" to null, "totalCnt" to found.size.toString(),
        )))
    }

    /** A good in the keys of the app's goods section row (SectionGoodsItem). */
    private fun sectionGoods(g: Goods) = mapOf(
        "gd_no" to g.id, "gd_nm" to g.name, "title" to g.name, "image_url" to Catalog.imageUrl(g.image), "connect_url" to shopserver.ShopServer.base + "/goods/" + g.id,
        "retail_price" to g.price.toString(), "sell_price" to g.salePrice.toString(), "final_price" to g.salePrice.toString(),
        "discount_rate" to g.discountRate.toString(), "review_count" to g.reviewCount.toString(), "l_ctg" to g.categoryId,
        "adult_yn" to "N", "soldout_yn" to "N",
    )

    private val SORTS = listOf("Ranking" to "0", "Price: high" to "1", "Price: low" to "2", "Reviews" to "4", "New" to "5", "Rating" to "6")
    private val WISH_SORTS = listOf("Recently added" to "0", "Price: high" to "1", "Price: low" to "2")

    private fun wishResult(code: Int, message: String = "", groupId: Int = 0) = Response.json(mapOf("d" to mapOf(
        "result_code" to code, "result_msg" to message, "total_count" to MemberState.wishes().size, "group_id" to groupId, "share_url" to null,
    )))

    /** A page of wished goods (WishItemDataModelResponse), in the added order or by price. */
    private fun wishItems(body: JsonObject, goods: List<Goods>): Response {
        val size = body.str("page_size")?.toIntOrNull()?.takeIf { it > 0 } ?: 30
        val sorted = when (body.str("sort")) {
            "1" -> goods.sortedByDescending { it.salePrice }
            "2" -> goods.sortedBy { it.salePrice }
            else -> goods
        }
        val items = Catalog.page(sorted, body.str("page_no")?.toIntOrNull() ?: 1, size).map { g ->
            mapOf("ITEM_TYPE" to "G", "ITEM_CODE" to g.id, "TITLE" to g.name, "CONNECT_URL" to shopserver.ShopServer.base + "/goods/" + g.id,
                "IMAGE_URL" to Catalog.imageUrl(g.image), "FINAL_PRICE" to g.salePrice, "FINAL_PRICE_TEXT" to Catalog.priceText(g.salePrice),
                "MOVE_YN" to "N", "ADULT_YN" to "N", "SOLDOUT_YN" to "N", "groupId" to MemberState.wishGroup(g.id))
        }
        return Response.json(mapOf("d" to mapOf(
            "total_cnt" to goods.size, "total_page" to (goods.size + size - 1) / size, "items" to items,
            "personal_items" to emptyList<Any>(), "sort" to WISH_SORTS.map { (name, code) -> mapOf("name" to name, "value" to code) },
            "hide_select_all_button" to "N",
        )))
    }

    private fun Request.body(): JsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    private fun JsonObject?.obj(key: String): JsonObject? = this?.get(key)?.takeIf { it.isJsonObject }?.asJsonObject
    private fun JsonObject?.str(key: String): String? = this?.get(key)?.takeIf { it.isJsonPrimitive }?.asString
        ?.let { if (it.endsWith(".0")) it.dropLast(2) else it }
    private fun JsonObject?.array(key: String): List<JsonElement> =
        this?.get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.toList().orEmpty()
}
