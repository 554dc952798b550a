package net.sytador.common

import android.content.Context
import android.os.Looper
import app.wish.remote.WishRemoteRepository
import net.sytador.common.data.models.goods.NewGoodsData
import net.sytador.common.data.models.jsonentity.PMNoticeAction
import net.sytador.common.data.models.keyword.KeywordSearchDataList
import net.sytador.common.data.models.wish.WishGoodsEntity
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.module.data.SearchValueData
import net.sytador.common.weltenor.data.models.WelteNorSearchData
import net.sytador.common.weltenor.data.models.WelteNorSearchResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import shopserver.ShopServer

/**
 * The server stand-in's rules (paging, keyword, filter, sort, wish add/remove), asked through the
 * app's own ApiService, as the object graph builds it on CommApplication over NetworkModule.
 */
@RunWith(RobolectricTestRunner::class)
class ShopServerRulesTest {

    private lateinit var api: ApiService

    @Before
    fun pointServersHere() {
        val local = ShopServer.start()
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
            .putString("currentTestWeb", local).putString("currentTestApi", "$local/api")
            .putString("currentTestMemberUrl", local).putString("search_api_url", "$local/searchlist/").commit()
        shadowOf(Looper.getMainLooper()).idle()
        api = ((app as CommApplication).generatedComponent() as DaggerAppComponent.SingletonCImpl).apiService()
    }

    @Suppress("UNCHECKED_CAST")
    private fun search(page: Int = 1, sort: String = "0", keyword: String = "", filter: SearchValueData.() -> Unit = {}): WelteNorSearchData {
        val value = SearchValueData().apply { setSearch_keyword(keyword); filter() }
        val call = api.getWelteNorSearchItems(mapOf("pageNo" to page, "sort" to sort, "value" to value)) as Call<WelteNorSearchResponse>
        return call.execute().body()!!.data!!
    }

    /** Every page of a search, each next page asked the way the app does (the path and param of nextApi). */
    @Suppress("UNCHECKED_CAST")
    private fun allPages(first: WelteNorSearchData): List<NewGoodsData> {
        val items = first.items.orEmpty().toMutableList()
        var next = first.api
        while (next != null) {
            val page = (api.getWelteNorSearchApiData(next.path, next.param) as Call<WelteNorSearchResponse>).execute().body()!!.data!!
            items += page.items.orEmpty()
            next = page.api
        }
        return items
    }

    @Test
    fun searchPagesFiltersAndSorts() {
        // paging: the pages follow each other without repeats and add up to the total
        val first = search()
        val all = allPages(first)
        assertTrue(first.api != null && first.items!!.size < all.size)
        assertEquals(first.totalCnt, all.size.toString())
        assertEquals(all.size, all.map { it.gdNo }.toSet().size)

        // keyword: a word of one name finds that goods and fewer than all; a word in no name finds none
        val target = all.last()
        val word = target.gdNm!!.split(" ").maxByOrNull { it.length }!!
        val found = allPages(search(keyword = word))
        assertTrue(found.any { it.gdNo == target.gdNo } && found.size < all.size)
        assertEquals("0", search(keyword = "qzxv").totalCnt)

        // filter: category and price range around the target
        val price = target.finalPrice!!.toInt()
        val filtered = allPages(search { setCtg(target.gdlcCd); setMin_price((price - 1000).toString()); setMax_price((price + 1000).toString()) })
        assertTrue(filtered.any { it.gdNo == target.gdNo })
        assertTrue(filtered.all { it.gdlcCd == target.gdlcCd && it.finalPrice!! in (price - 1000.0)..(price + 1000.0) })

        // sort: the app's codes 2 (low price first) and 1 (high price first)
        val low = allPages(search(sort = "2")).map { it.finalPrice!! }
        assertEquals(low.sorted(), low)
        assertEquals(low.sortedDescending(), allPages(search(sort = "1")).map { it.finalPrice!! })
    }

    @Test
    fun autoKeywordsFollowTheTypedText() {
        fun keywords(typed: String) = (api.autoKeywordSearch(mapOf("keyword" to typed, "searchType" to "qoo10", "subInfoYn" to "Y"),
            PMNoticeAction.IGNORE_PM_NOTICE).blockingFirst() as KeywordSearchDataList).keywordList.orEmpty().map { it.keyword!! }
        val name = search().items!!.first().gdNm!!
        val typed = name.take(3)
        val shown = keywords(typed)
        assertTrue(name in shown && shown.all { it.contains(typed, ignoreCase = true) })
        assertNotEquals(shown, keywords(name.takeLast(3)))
    }

    @Test
    fun wishAddMoveAndRemove() {
        val repository = WishRemoteRepository(api)
        val gdNo = search().items!!.first().gdNo
        fun wished() = repository.getListCodes("Y", "Y").blockingGet().data!!.gdNos.orEmpty()
        fun listed(group: Int) = repository.getItemDataModel(group, "", "", "N", "N", 1, 30, 0).blockingGet().data!!.items.orEmpty().map { it.itemCode }

        assertEquals(0, repository.getCommonItemResult(gdNo, "G", "", "", "N", 0, "I").blockingGet().data!!.resultCode)
        assertTrue(gdNo in wished() && gdNo in listed(0))

        // moved into a group, it is listed there and in no other group
        repository.getItemResult(listOf(WishGoodsEntity(gdNo, "G")), 7, "M").blockingGet()
        assertTrue(gdNo in listed(7) && gdNo !in listed(8))
        assertEquals(1, repository.getGroupByItems("Y", 4).blockingGet().data!!.single { it.groupId == 7 }.itemCnt)

        assertEquals(0, repository.getCommonItemResult(gdNo, "G", "", "", "N", 0, "D").blockingGet().data!!.resultCode)
        assertTrue(gdNo !in wished() && gdNo !in listed(0))
        // goods the catalog does not hold are refused
        assertNotEquals(0, repository.getCommonItemResult("no-such-goods", "G", "", "", "N", 0, "I").blockingGet().data!!.resultCode)
        assertNull(wished().firstOrNull { it == "no-such-goods" })
    }
}
