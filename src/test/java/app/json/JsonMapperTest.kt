/*
 * Checks JsonMapper.fromJson, which builds Kotlin models from JSON through their primary
 * constructors. The first test reads nested objects and lists under their snake-case JSON names
 * and expects absent keys to take the constructor defaults. The second test expects an explicit
 * null for a non-null parameter without a default to fail with JsonMappingException.
 */
package app.json

import app.log.JsonMappingException
import net.sytador.common.data.models.jsonentity.CouponDownloadData
import net.sytador.common.data.models.jsonentity.WebviewCouponDownloadData
import net.sytador.common.domain.models.ticket.TicketUserObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.StringReader

/** The reflective binder reads the app's models through their primary constructors. */
class JsonMapperTest {

    @Test
    fun readsNestedModelsUnderTheirJsonNamesAndKeepsDefaultsForAbsentKeys() {
        val json = """
            {"shop_coupon_data": {"coupon_title": "Shop coupons",
               "shop_coupon_list": [{"event_id": "E1", "coupon_name": "10% off"}]},
             "cart_coupon_data": {"coupon_title": "Cart", "cart_coupon_list": []}}
        """.trimIndent()

        // fromJson returns a value typed only by the requested class, hence the cast.
        val data = JsonMapper.fromJson(StringReader(json), WebviewCouponDownloadData::class) as WebviewCouponDownloadData

        val shop = data.shopCouponData!!
        assertEquals("Shop coupons", shop.couponTitle)
        val coupon = shop.shopCouponList!!.single()
        assertEquals("E1", coupon.eventId)
        assertEquals("10% off", coupon.couponName)
        // couponType and the second shop list are absent from the JSON, so they keep their
        // defaults: an empty string and an empty list. The empty cart list in the JSON also reads
        // as an empty list, not null.
        assertEquals("", coupon.couponType)
        assertEquals(emptyList<CouponDownloadData>(), shop.qoo10CouponList)
        assertEquals("Cart", data.cartCouponData!!.couponTitle)
        assertEquals(emptyList<CouponDownloadData>(), data.cartCouponData!!.cartCouponList)
    }

    @Test
    fun explicitNullForANonNullParameterWithoutDefaultIsRefused() {
        val json = """{"applicantSubSeq": 1, "sendName": null, "recvNm": "A", "recvTelNo": "1",
            "recvEmail": "a@mail.example", "sendButtonList": []}"""

        val error = assertThrows(JsonMappingException::class.java) {
            JsonMapper.fromJson(StringReader(json), TicketUserObject::class)
        }
        // The message names the constructor parameter, so an explicit null is reported the same
        // way as a missing value.
        assertEquals("Missing value for parameter sendName", error.message)
    }
}
