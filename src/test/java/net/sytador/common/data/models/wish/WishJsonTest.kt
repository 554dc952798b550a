/*
 * Parses literal JSON into two wish response classes with a plain Gson, with no Android runtime.
 * The first test reads a full item list: counts, flags, goods and sort entries. The second shows
 * how keys that are missing or null come out.
 */
package net.sytador.common.data.models.wish

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The wish responses read with Gson under the JSON names their fields declare. */
class WishJsonTest {

    @Test
    fun itemDataModelReadsPayloadUnderDWithUpperCaseGoodsKeys() {
        val json = """
            {"d": {"total_cnt": 2, "total_page": 1, "hide_select_all_button": "Y",
              "items": [{"ITEM_CODE": "G1", "TITLE": "Tee", "FINAL_PRICE": 1200, "SOLDOUT_YN": "N",
                         "GARRAVIA": [{"TITLE": "10%", "bg_color": "#fff"}], "groupId": 7}],
              "sort": [{"name": "New", "value": "1"}]}}
        """.trimIndent()

        // The wrapper's data is the object under "d"; it is present here, so the non-null
        // assertion holds.
        val data = Gson().fromJson(json, WishItemDataModelResponse::class.java).data!!

        assertEquals(2, data.totalCnt)
        assertEquals("Y", data.hideSelectAllButton)
        val goods = data.items!!.single()
        assertEquals("G1", goods.itemCode)
        assertEquals(1200, goods.finalPrice)
        assertEquals(7, goods.groupId)
        // GarraVia takes either spelling of a key.
        assertEquals("10%", goods.garraVia!!.single().title)
        assertEquals("#fff", goods.garraVia!!.single().bgColor)
        assertEquals("New", data.sort!!.single().name)
    }

    @Test
    fun absentKeysKeepDefaultsAndExplicitNullStaysNull() {
        // result_msg is given as an explicit null, while share URL and group id are left out of
        // the JSON entirely.
        val result = Gson().fromJson("""{"d": {"result_code": 0, "result_msg": null}}""",
                WishCommonResultResponse::class.java).data!!

        assertNull(result.resultMsg)
        assertNull(result.shareUrl)
        assertEquals(0, result.groupId)
    }
}
