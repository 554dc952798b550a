// Part of the shop's server stand-in (see ShopServer): the routes the member's screens call: the
// member's login, item counts (my page), the push settings, a goods' wish data (CPS info), the recently viewed
// goods, the interests, tickets and coupons, the member's wish groups. Answers come from the catalog and MemberState, in the JSON
// shapes of the app's models (their SerializedName keys).
package shopserver.routes

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import shopserver.Catalog
import shopserver.Goods
import shopserver.MemberState
import shopserver.Request
import shopserver.Response
import shopserver.Router
import shopserver.Routes
import java.time.LocalDate

object MemberRoutes : Routes {

    override fun register(r: Router) {
        // the member login (the member site's login path, which the web login page posts to): a new key for a member
        // of the run's state, which the page hands to the app's bridge (saveLoginKeyValue); refused for anyone else
        r.post("/mobile/login") { req ->
            val key = MemberState.login(req.param("id"), req.param("pw"))
            if (key == null) Response.json(mapOf("result_code" to -1, "key_value" to null), 401)
            // the member's login info (LoginInfoData's keys), which the page hands on with the key
            else Response.json(mapOf("result_code" to 0, "key_value" to key, "login_info" to Response.gson.toJson(mapOf(
                "cust_nm" to req.param("id"), "nick_name" to req.param("id"), "enc_cust_no" to req.param("id"),
                "cust_type" to "P", "buyer_gr" to "1", "gender" to "U", "is_adult" to "N", "member_kind" to "M"))))
        }

        // my page and the bottom bar's badges (MyItemCountData4): counts taken from the catalog and the run's state
        r.post("/api/GetMyItemCount4") { req ->
            if (member(req) == null) return@post REFUSED
            val today = LocalDate.now().toString()
            Response.json(mapOf("d" to mapOf(
                "CartCount" to "0", "ShoppingCount" to "0",
                "CouponCount" to Catalog.all().coupons.count { it.endDate >= today }.toString(),
                "TicketAvailableCnt" to ticketsOnSale().size.toString(),
                "TicketApplyHistoryCnt" to "0", "ReviewCount" to "0", "MessageCount" to "0",
                "WaitingForCount" to "0", "DeliveryRequestCount" to "0", "OnDeliveryCount" to "0", "DeliveredCount" to "0",
                "CompletedRefundCount" to "0", "QPointCount" to "0", "QmoneyCount" to "0", "QCashCount" to "0",
                "QTokenCount" to "0", "GiftCardCount" to "0", "QMessageItems" to emptyList<Any>(),
            )))
        }

        // settings: the push agreement (on unless set; the settings screen sends "YY"/"NY", whose first letter
        // is the push and the second the night push) and the mobile push use ("A" all, "N" none)
        r.post("/api/GetPushRecvFlag") { Response.json(mapOf("d" to (MemberState.push(PUSH) ?: "Y"))) }
        r.post("/api/SetPushRecvFlag") { req ->
            val flag = req.param("recv_flag")
            if (flag == null || !flag.matches(Regex("[YN]{1,2}"))) return@post Response.json(mapOf("d" to mapOf("ResultCode" to -1, "ResultMsg" to "recv_flag $flag")))
            MemberState.setPush(PUSH, flag)
            Response.json(mapOf("d" to mapOf("ResultCode" to 0, "ResultMsg" to "")))
        }
        r.post("/api/GetMobilePushUse") { Response.json(mapOf("d" to (MemberState.push(MOBILE_PUSH) ?: "A"))) }
        r.post("/api/SetMobilePushUse") { req ->
            val flag = req.param("push_af").orEmpty()
            if (flag.isNotEmpty()) MemberState.setPush(MOBILE_PUSH, flag)
            Response.json(mapOf("d" to (MemberState.push(MOBILE_PUSH) ?: "A")))
        }

        // a goods' wish from a guest: the goods' CPS campaign info (the catalog has none: empty)
        r.post("/api/GetCpsInfo") { req ->
            if (Catalog.goods(req.param("gd_no")) == null) Response.json(mapOf("d" to null))
            else Response.json(mapOf("d" to mapOf("enc_cps_info" to "")))
        }

        // recently viewed goods: the member's (MemberState) or, for a guest, the ones the device sends (its
        // RecentHistoryItemInfo rows, oldest first); listed last viewed first
        r.post("/api/GetRecentHistoryItemList") { req ->
            if (member(req) == null) return@post REFUSED
            recentPage(req.body(), MemberState.recent().mapNotNull { Catalog.goods(it) })
        }
        r.post("/api/GetRecentHistoryItemListByItems") { req ->
            val body = req.body()
            recentPage(body, codes(body).reversed().mapNotNull { Catalog.goods(it) })
        }
        r.post("/api/GetRecentHistoryTopNList") { req ->
            if (member(req) == null) return@post REFUSED
            val items = MemberState.recent().mapNotNull { Catalog.goods(it) }.take(TOP_N).map {
                mapOf("item_type" to "G", "item_code" to it.id, "image_url" to Catalog.imageUrl(it.image), "adult_yn" to "N")
            }
            Response.json(mapOf("d" to mapOf("items" to items)))
        }
        r.post("/api/SetRecentHistoryItemList") { req ->
            if (member(req) == null) return@post REFUSED
            codes(req.body()).filter { Catalog.goods(it) != null }.forEach { MemberState.view(it) }
            result(0, MemberState.recent().size)
        }
        r.post("/api/DeleteRecentHistoryItems") { req ->
            if (member(req) == null) return@post REFUSED
            codes(req.body()).forEach { MemberState.deleteRecent(it) }
            result(0, MemberState.recent().size)
        }
        r.post("/api/DeleteRecentHistoryAll") { req ->
            if (member(req) == null) return@post REFUSED
            MemberState.recent().forEach { MemberState.deleteRecent(it) }
            result(0, 0)
        }

        // tickets (TicketAllListResponse): the member's e-tickets, the catalog's tickets on sale today (the count
        // GetMyItemCount4 gives as TicketAvailableCnt), a page of page_size; each with one usable sub-ticket
        r.post("/api/GetMyETicketsAllList") { req ->
            val member = member(req) ?: return@post REFUSED
            val body = req.body()
            val size = body.int("page_size") ?: 10
            val tickets = ticketsOnSale()
            Response.json(mapOf("d" to mapOf("total_page" to (tickets.size + size - 1) / size,
                "eticket_info" to Catalog.page(tickets, body.int("page_no") ?: 1, size).map { t -> ticketRow(t, member) })))
        }

        // a ticket's download (TicketDownloadResponse): the member's e-ticket of contr_no (one GetMyETicketsAllList
        // lists), now downloaded; another's or an unknown contract number fails with a message
        r.post("/api/GetTicketDownloadInfo") { req ->
            val member = member(req) ?: return@post REFUSED
            val t = ticketsOnSale().firstOrNull { "$member-${it.id}" == req.body().get("contr_no")?.asString }
                ?: return@post Response.json(mapOf("d" to mapOf("is_success" to false, "multi_lang" to "No such ticket")))
            MemberState.download(t.id)
            Response.json(mapOf("d" to mapOf("is_success" to true, "multi_lang" to "", "my_ticket" to ticketRow(t, member))))
        }

        // interests (InterestItemListResponse): the wished goods ("W") and the viewed ones ("T")
        r.post("/api/GetInterestItemList") { req ->
            if (member(req) == null) return@post REFUSED
            Response.json(mapOf("d" to interests(MemberState.wishes(), "W") + interests(MemberState.recent(), "T")))
        }
        // a guest's interests as the device keeps them (RecentHistoryRepositoryImpl): the goods numbers comma-joined in
        // gd_nos, each with its type at the same place in gd_types ("G" wished, "T" viewed)
        r.post("/api/GetInterestItemListByItems") { req ->
            val types = req.param("gd_types").orEmpty().split(',')
            Response.json(mapOf("d" to req.param("gd_nos").orEmpty().split(',').withIndex()
                .flatMap { (i, code) -> interests(listOf(code.trim()), types.getOrNull(i)?.trim()?.ifEmpty { null } ?: "T") }))
        }

        // the member's wish groups (WishCommonResultResponse): "I" makes a group named group_name, "U" renames
        // the group given as option, "D" drops it (its goods stay wished, in no group)
        r.post("/api/SetWishGroup") { req ->
            if (member(req) == null) return@post REFUSED
            val id = req.int("option", 0)
            val name = req.param("group_name").orEmpty().trim()
            val done = when (req.param("type")) {
                "I" -> if (name.isEmpty()) null else MemberState.addWishGroup(name)
                "U" -> id.takeIf { name.isNotEmpty() && MemberState.renameWishGroup(id, name) }
                "D" -> id.takeIf { MemberState.deleteWishGroup(id) }
                else -> null
            }
            Response.json(mapOf("d" to mapOf("result_code" to if (done == null) -1 else 0, "result_msg" to if (done == null) "no such group" else "",
                "total_count" to MemberState.wishes().size, "group_id" to (done ?: 0), "share_url" to null)))
        }
    }

    private const val PUSH = "push"
    private const val MOBILE_PUSH = "mobile_push"
    private const val TOP_N = 10
    /** The answer to a member's request without a key this server issued. */
    private val REFUSED get() = Response.json(mapOf("d" to null, "ResultCode" to -1, "ResultMsg" to "login required"), 401)

    /** The member whose login key the request carries (the app's Sytador-Auth header, or its auth_key), or null. */
    private fun member(req: Request): String? = MemberState.memberOf(req.headers["sytador-auth"]?.takeIf { it.isNotEmpty() } ?: req.param("auth_key"))

    /** A page of recent goods (RecentHistoryResponse), as the list's page_no / page_size ask. */
    private fun recentPage(body: JsonObject, goods: List<Goods>): Response {
        val size = body.int("page_size") ?: 30
        val page = body.int("page_no") ?: 1
        // the app's date form for the viewed day (AppUtils.parseDateToMillis: "yyyy.MM.dd")
        val today = LocalDate.now().toString().replace("-", ".")
        val items = Catalog.page(goods, page, size).map { g -> goodsRow(g) + mapOf("VIEWED_DT" to today) }
        return Response.json(mapOf("d" to mapOf(
            "items" to items, "total_cnt" to goods.size, "total_page" to (goods.size + size - 1) / size, "current_page" to page,
        )))
    }

    /** The row keys the app's wish, recent and interest goods share (RecentHistoryItem). */
    private fun goodsRow(g: Goods): Map<String, Any?> = mapOf(
        "ITEM_TYPE" to "G", "ITEM_CODE" to g.id, "TITLE" to g.name, "CONNECT_URL" to shopserver.ShopServer.base + "/goods/" + g.id,
        "IMAGE_URL" to Catalog.imageUrl(g.image), "FINAL_PRICE" to g.salePrice.toString(), "FINAL_PRICE_TEXT" to "%,d".format(g.salePrice),
        "MOVE_YN" to "N", "ADULT_YN" to "N", "SOLDOUT_YN" to "N", "GDLC_CD" to g.categoryId,
    )

    /** The catalog's tickets on sale today (the ticket list's, its count's and the download's). */
    private fun ticketsOnSale(): List<shopserver.Ticket> {
        val today = LocalDate.now().toString()
        return Catalog.all().tickets.filter { today in it.startDate..it.endDate }
    }

    /** A member's e-ticket (TicketData) for a catalog ticket; dates in the ticket screen's form. */
    private fun ticketRow(t: shopserver.Ticket, member: String): Map<String, Any?> {
        fun iso(day: String) = day + "T00:00:00.0000000Z"
        val place = Catalog.shop(t.shopId)?.name.orEmpty()
        // its one entry is usable through the ticket's last day (the app offers an entry's download until its start)
        val sub = mapOf("coupon_no" to "$member-${t.id}-1", "ticket_type" to "E", "concert_name" to t.name,
            "concert_start_dt" to iso(t.endDate), "concert_end_dt" to iso(t.endDate), "concert_place" to place,
            "recv_nm" to member, "sub_ticket_no" to "1", "img_url" to Catalog.imageUrl(t.image), "ticket_usable" to true,
            "sub_ticket_seq" to "1", "branch_cd" to "", "ticket_state" to "NONE", "applicant_sub_seq" to 1)
        return mapOf("contr_no" to "$member-${t.id}", "gd_no" to t.id, "ticket_no" to t.id.toInt(), "concert_name" to t.name,
            "concert_start_dt" to iso(t.startDate), "concert_end_dt" to iso(t.endDate), "concert_place" to place, "apply_cnt" to 1,
            "issue_method" to "E", "img_url" to Catalog.imageUrl(t.image), "tickets" to listOf(sub), "sell_cust_no" to t.shopId,
            "owner_cust_no" to member, "release_dt" to iso(t.startDate), "gift_available_dt" to "", "more_view_web_url" to "",
            "is_downloaded" to MemberState.isDownloaded(t.id), "delivery_stat" to "", "user_list" to emptyList<Any>(), "redeem_date_from" to iso(t.startDate))
    }

    private fun interests(codes: List<String>, type: String): List<Map<String, Any?>> =
        codes.mapNotNull { Catalog.goods(it) }.map { g ->
            mapOf("code" to g.id, "title" to g.name, "type" to type, "final_price" to "%,d".format(g.salePrice), "adult_yn" to "N",
                "connect_url" to shopserver.ShopServer.base + "/goods/" + g.id, "url" to Catalog.imageUrl(g.image))
        }

    private fun result(code: Int, total: Int) =
        Response.json(mapOf("d" to mapOf("result_code" to code, "result_msg" to "", "total_count" to total)))

    /** The goods codes of a body's value.item_info (or item_info) list. */
    private fun codes(body: JsonObject): List<String> {
        val holder = body.get("value")?.takeIf { it.isJsonObject }?.asJsonObject ?: body
        val list: List<JsonElement> = holder.get("item_info")?.takeIf { it.isJsonArray }?.asJsonArray?.toList().orEmpty()
        return list.mapNotNull { e -> if (e.isJsonObject) e.asJsonObject.get("code")?.asString else e.asString }
    }

    private fun Request.body(): JsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    private fun JsonObject.int(key: String): Int? = get(key)?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull()?.toInt()
}
