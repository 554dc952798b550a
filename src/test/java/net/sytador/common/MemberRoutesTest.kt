/*
 * Each test starts the local shop server, points the app's debug web, API and member addresses at
 * it, takes ApiService from the app's generated singleton component and stores a key the server
 * issued as the logged-in member's key. The tests then call member routes through that service and
 * block on each Rx result, so every assertion sees the server's state after the previous call. The
 * recent-history and push-flag tests change state on the server, so each asserts its own starting
 * value.
 */
package net.sytador.common

import android.content.Context
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.Single
import net.sytador.common.data.models.jsonentity.MyItemCountData4
import net.sytador.common.data.models.jsonentity.PMNoticeAction
import net.sytador.common.data.models.jsonentity.SetPushResult
import net.sytador.common.data.models.recent.RecentHistoryResponse
import net.sytador.common.data.models.recent.ResultResponse
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.data.remote.service.ApiService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/**
 * The member answers of the server stand-in (push flags, recent history, item counts), asked
 * through the app's own ApiService as the object graph builds it.
 */
@RunWith(RobolectricTestRunner::class)
class MemberRoutesTest {

    /**
     * Built again before every test, after the preferences point at the local server.
     */
    private lateinit var api: ApiService
    /**
     * Kept so the item-count test can ask the login route for keys again.
     */
    private lateinit var local: String

    @Before
    fun pointServersHere() {
        local = ShopServer.start()
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the addresses are stored before the service is fetched
        // below.
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
            .putString("currentTestWeb", local).putString("currentTestApi", "$local/api")
            .putString("currentTestMemberUrl", local).commit()
        // Runs the main-thread work queued so far, before the service is taken from the graph.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast reaches apiService() on the generated singleton component; a different
        // generated type fails here with a ClassCastException.
        api = ((app as CommApplication).generatedComponent() as DaggerAppComponent.SingletonCImpl).apiService()
        // a member logged in: the key the server issued, kept as the login page's bridge call keeps it
        LoginPreferences.getInstance(app).setLoginKeyValueAndKeep(MemberRun.issueKey(local, "member", "member-pass"), true)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun pushFlagIsKeptAndOnlyYOrNLettersAccepted() {
        // blockingFirst waits for the first emission, so each assertion below reads the flag after
        // the previous set has finished.
        fun flag() = (api.getPushRecvFlag(mapOf("auth_key" to "")) as Observable<String>).blockingFirst()
        fun set(value: String) = (api.setPushRecvFlag(mapOf("auth_key" to "", "recv_flag" to value)) as Observable<SetPushResult>).blockingFirst()
        assertEquals("Y", flag())
        // A result code of 0 means the value was accepted and stored, as the read that follows
        // shows.
        assertEquals(0, set("NY").resultCode)
        assertEquals("NY", flag())
        // Letters other than Y and N give -1 and leave the stored "NY" unchanged.
        assertEquals(-1, set("maybe").resultCode)
        assertEquals("NY", flag())
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun recentGoodsAreLastViewedFirstOnceEachAndDeleted() {
        // The body nests one goods code of type "G" under value.item_info, as one recently viewed
        // item.
        fun items(code: String) = mapOf("value" to mapOf("item_info" to listOf(mapOf("code" to code, "type" to "G"))))
        fun list(page: Int, size: Int) = (api.getRecentHistoryItemList(mapOf("page_no" to page, "page_size" to size)) as Single<RecentHistoryResponse>)
            .blockingGet().recentHistoryEntity!!
        // Posted in order 1001, 1002, 1001, "nothing": the list expected below puts the
        // last-viewed 1001 first, holds it once and holds no "nothing".
        listOf("1001", "1002", "1001", "nothing").forEach { (api.setRecentHistoryItemList(items(it)) as Single<ResultResponse>).blockingGet() }
        assertEquals(listOf("1001", "1002"), list(1, 10).recentGoodsItemList.map { it.itemCode })
        // paging: one a page, two pages
        assertEquals(listOf("1002"), list(2, 1).recentGoodsItemList.map { it.itemCode })
        // Two items at one a page give 2 pages.
        assertEquals(2, list(1, 1).totalPage)

        (api.deleteRecentHistoryItems(items("1001")) as Single<ResultResponse>).blockingGet()
        assertEquals(listOf("1002"), list(1, 10).recentGoodsItemList.map { it.itemCode })
        (api.deleteRecentHistoryAll() as Single<ResultResponse>).blockingGet()
        assertEquals(0, list(1, 10).totalCnt)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun itemCountsComeFromTheCatalogForAnIssuedKeyOnly() {
        val app = RuntimeEnvironment.getApplication()
        fun counts() = (api.getMyItemCount4(mapOf<String, String>(), PMNoticeAction.IGNORE_PM_NOTICE) as Observable<MyItemCountData4>)
        // a wrong password gets no key; a key the server never issued is refused
        assertEquals(null, MemberRun.issueKey(local, "member", "wrong"))
        LoginPreferences.getInstance(app).setLoginKeyValueAndKeep("made-up-key", true)
        // materialize turns the error into a notification, so the refusal is checked without the
        // blocking call throwing.
        assertTrue(counts().materialize().blockingFirst().isOnError)
        // The issued key goes back in, so the counts are asked as a logged-in member.
        LoginPreferences.getInstance(app).setLoginKeyValueAndKeep(MemberRun.issueKey(local, "member", "member-pass"), true)
        val counts = counts().blockingFirst()
        // the catalog's three coupons all end after today; its tickets are on sale today
        assertEquals(3, counts.couponCount())
        assertEquals(0, counts.cartCount())
    }
}
