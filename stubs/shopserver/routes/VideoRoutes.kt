// Part of the shop's server stand-in (see ShopServer): the routes the move video, pick and inner wear screens call
// (api/MoveApiService under the test API address: the video, pick and inner wear tabs' sections) and the pages and media
// files they open. Every answer is computed from the catalog and the request's parameters, in the JSON
// shape the app's video model classes read (MoveVideoSectionData and its sections' SerializedName keys).
package shopserver.routes

import com.google.gson.JsonObject
import shopserver.Catalog
import shopserver.Goods
import shopserver.Request
import shopserver.Response
import shopserver.Router
import shopserver.Routes
import shopserver.ShopServer
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections

object VideoRoutes : Routes {

    /** Videos a section shows. */
    private const val SECTION_SIZE = 6

    /** The category whose goods the inner wear page shows (the clothing one). */
    private const val INNERWEAR_CATEGORY = "100"

    /** The move video player page (AppUtils.routeUrl opens its path in MoveWebViewActivity). */
    private const val PLAYER_PATH = "/gmkt.inc/Mobile/Move/Player.aspx"

    /** The goods whose video a player read in this run, in order. */
    val played: MutableList<String> = Collections.synchronizedList(mutableListOf())

    override fun register(r: Router) {
        played.clear()
        // The video tab (MoveApiImpl.getVideo: value.styleCode, wish_goods, wish_sellershop ...): the
        // recommended videos (the wished goods' categories first, then by review score).
        r.post("/api/GetMoveSectionVideo") { sections(it) }
        // The pick tab (MoveApiImpl.getSectionPick: page_no, page_size, value.goods_page_size): the category
        // best section, the categories as its codes and the chosen one's (value.gdsc, else the first) best sellers.
        r.post("/api/GetMoveSectionPick") { pick(it) }
        // A pick row's chip (MoveApiImpl.getPickGoods: value.template, value.code): the chosen category's best sellers.
        r.post("/api/GetNorviRelGoodsData") { req ->
            val size = req.json?.asJsonObject?.get("page_size")?.asInt ?: 30
            val chosen = Catalog.category(MoveRoutes.value(req)("code")) ?: return@post Response.status(404)
            Response.json(mapOf("d" to Catalog.bestSellers(chosen.id).take(size).map(MoveRoutes::moveItem)))
        }
        // The inner wear page (MoveApiImpl.getInnerWearSection: page_no, value.personal_gd_nos ...): a section a page.
        r.post("/api/GetMoveInnerwearSectionHome") { innerWear(it) }
        // A video tag's list (MoveApiImpl.getVideoTagItems: page_no, page_size, value.tagCode; the tag is a
        // category): the videos of that category's goods, best sellers first.
        r.post("/api/GetMoveSectionVideoTagItemList") { req ->
            val tag = Catalog.category(MoveRoutes.value(req)("tagCode")) ?: return@post Response.status(404)
            val goods = Catalog.bestSellers(tag.id)
            Response.json(mapOf("d" to mapOf("title" to tag.name, "type" to "video", "shareUrl" to "",
                "GAProductType" to "move_video_tag", "total_cnt" to goods.size,
                "items" to Catalog.page(goods, req.int("page_no", 1).coerceAtLeast(1), req.int("page_size", 100)).map(::video))))
        }
        // A good's video: a short silent clip the app's player reads (a plain placeholder, no real stream).
        r.get("/video/{no}") { req ->
            val goods = Catalog.goods(req.param("no")?.substringBefore('.'))
            if (goods != null) played += goods.id
            if (goods == null) Response.status(404) else Response(200, "audio/wav", clip(goods))
        }
        // The player page a video row opens: the good's video and its name and price.
        r.get(PLAYER_PATH) { req -> Catalog.goods(req.param("gd_no"))?.let(::page) ?: Response.status(404) }
        // The live player page a time-sale good's video links to (UriChecker.isPlayerURL: the live domain and `play=`;
        // AppUtils.playOrOpenUrl opens it in FullScreenPlayerActivity): the same page for the good `play` names.
        r.get(LIVE_PATH) { req -> Catalog.goods(req.param("play"))?.let(::page) ?: Response.status(404) }
    }

    /** The live player page a time sale's good links to (the settings' live domain must name this server). */
    private const val LIVE_PATH = "/live/player"

    fun liveUrl(g: Goods) = ShopServer.base + LIVE_PATH + "?play=" + g.id

    private fun page(g: Goods) = Response.text("<html><body><h1>${g.name}</h1><video src=\"${videoUrl(g)}\" autoplay muted>" +
        "</video><p>${Catalog.priceText(g.salePrice)}</p></body></html>", "text/html; charset=utf-8")

    fun videoUrl(g: Goods) = ShopServer.base + "/video/" + g.id + ".wav"

    fun playerUrl(g: Goods) = ShopServer.base + PLAYER_PATH + "?gd_no=" + g.id

    private fun sections(req: Request): Response {
        val value = req.json?.takeIf { it.isJsonObject }?.asJsonObject?.get("value")?.takeIf { it.isJsonObject }?.asJsonObject
            ?: JsonObject()
        val wished = value.get("wish_goods")?.asString.orEmpty().split(',').mapNotNull { Catalog.goods(it.trim()) }
        val liked = wished.map { it.categoryId }.toSet()
        val recommended = Catalog.goods.filter { it !in wished }
            .sortedWith(compareByDescending<Goods> { it.categoryId in liked }.thenByDescending { it.reviewScore })
        fun section(title: String, type: String, goods: List<Goods>) = mapOf("title" to title, "description" to "",
            "GAProductType" to "move_video_$type", "items" to goods.take(SECTION_SIZE).map(::video))
        return Response.json(mapOf("d" to mapOf(
            "recommendation" to section("Recommended videos", "recommendation", recommended),
            // The trend carousel: each category's best seller, the first one playing.
            "trend" to mapOf("title" to "Trending now", "description" to "Each category's best seller",
                "GAProductType" to "move_video_trend", "items" to Catalog.all().categories
                    .mapNotNull { Catalog.bestSellers(it.id).firstOrNull() }.mapIndexed { i, g -> video(g) + ("autoPlay" to if (i == 0) "Y" else "N") }),
            "bestseller" to null, "newarrival" to null, "style" to null,
        )))
    }

    private fun pick(req: Request): Response {
        val value = req.json?.takeIf { it.isJsonObject }?.asJsonObject?.get("value")?.takeIf { it.isJsonObject }?.asJsonObject
            ?: JsonObject()
        val categories = Catalog.all().categories
        val chosen = Catalog.category(value.get("gdsc")?.asString) ?: categories.first()
        val size = value.get("goods_page_size")?.asString?.toIntOrNull() ?: 20
        val best = mapOf("title" to "Category best", "description" to chosen.name, "GAProductType" to "move_pick_category",
            "codes" to categories.map { mapOf("code" to it.id, "codeType" to "gdsc", "imageUrl" to "", "name" to it.name) },
            "items" to Catalog.bestSellers(chosen.id).take(size).map(MoveRoutes::moveItem))
        return Response.json(mapOf("d" to mapOf("lastSection" to "categoryBest", "totalPage" to 1, "gdsc" to chosen.id,
            "style" to "", "tpo" to "", "att" to "", "lastPickDate" to "",
            "sections" to listOf(mapOf("type" to "categoryBest", "categoryBest" to best)))))
    }

    /**
     * The inner wear sections: the catalog has no inner wear category, so the clothing category
     * ([INNERWEAR_CATEGORY]) stands for it, its categories the page's chips: each of its brands a section (by their best sellers' sales, one a page),
     * with the brand's best sellers there, in the home section keys (MoveHomeDataSection).
     */
    private fun innerWear(req: Request): Response {
        val goods = Catalog.bestSellers(INNERWEAR_CATEGORY)
        val brands = goods.groupBy { it.brandId }.entries.toList()
        val page = req.int("page_no", 1).coerceAtLeast(1)
        val sections = Catalog.page(brands, page, 1).map { (brandId, brandGoods) ->
            mapOf("title" to (Catalog.brand(brandId)?.name ?: ""), "description" to "", "type" to "goods",
                "GAProductType" to "move_innerwear_$brandId", "SubGAProductType" to "", "image_url" to "", "connect_url" to "",
                "more_button" to "", "total_size" to brands.size, "page_number" to page, "code_item_list" to null,
                "items" to brandGoods.take(SECTION_SIZE).map(MoveRoutes::moveItem))
        }
        // The first page starts with the page's categories (innerwearCategory, its chips): the whole category, under the
        // app's name for it, then the categories within it.
        val categories = if (page != 1) emptyList() else listOf(mapOf("title" to "", "type" to "innerwear_category",
            "GAProductType" to "move_innerwear_category", "innerwearCategory" to mapOf("value" to "",
                "items" to listOf(mapOf("CategoryCode" to INNERWEAR_CATEGORY, "CategoryName" to "\u5168\u4f53")) +
                    Catalog.subCategories(INNERWEAR_CATEGORY).map { mapOf("CategoryCode" to it.id, "CategoryName" to it.name,
                        "ParentCategoryCode" to it.parentId) })))
        return Response.json(mapOf("d" to mapOf("page_number" to page, "total_size" to brands.size, "sections" to categories + sections)))
    }

    /** A good's video in the keys of MoveVideoSectionItemResponse. */
    private fun video(g: Goods): Map<String, Any?> = linkedMapOf(
        "autoPlay" to "Y", "goods" to listOf(MoveRoutes.moveItem(g)), "imageUrl" to Catalog.imageUrl(g.image),
        "review" to g.reviewCount.toString(), "tag" to (Catalog.category(g.categoryId)?.name ?: ""), "title" to g.name,
        "type" to "video", "typeName" to "", "videoLabel" to "", "videoUrl" to videoUrl(g),
        "posterUrl" to Catalog.imageUrl(g.image), "seq_no" to g.id, "tagCode" to g.categoryId,
        // A good in the running time sale is shown live: its card opens the live player.
        "connectUrl" to if (g in HomeRoutes.timeSaleGoods()) liveUrl(g) else playerUrl(g),
    )

    /** A WAV file of silence, 8 kHz 8-bit mono, a second for each 10,000 of the good's price (1 to 5 s). */
    private fun clip(g: Goods): ByteArray {
        val samples = 8000 * (g.salePrice / 10000).coerceIn(1, 5)
        val head = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        head.put("RIFF".toByteArray()).putInt(36 + samples).put("WAVE".toByteArray())
        head.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
        head.put("data".toByteArray()).putInt(samples)
        val out = ByteArrayOutputStream()
        out.write(head.array())
        out.write(ByteArray(samples) { 0x80.toByte() })
        return out.toByteArray()
    }
}
