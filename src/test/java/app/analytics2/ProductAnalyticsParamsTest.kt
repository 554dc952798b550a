/*
 * Builds section products from one fixture and checks the item parameters that
 * ProductAnalyticsParams.fromSectionGoodsViewObject derives from them. The result is read back
 * either as a payload keyed by item slot or as a flat map. Only the product number, the priority
 * text and the coupon flag vary between tests. Price, category, service type and campaign number
 * stay fixed, so each expected value traces back to one fixture field.
 */
package app.analytics2

import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The GA4 item parameters built from a product of a goods section. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductAnalyticsParamsTest {

    /**
     * The price text carries grouping and a yen sign, and the promotion badge is on. The coupons
     * flag adds one default GarraViaVO, so the coupon result can change while every other field
     * stays the same.
     */
    private fun product(gdNo: String?, priority: String?, coupons: Boolean) = SectionGoodsItemViewObject(
        gdNo = gdNo,
        finalPrice = "1,980円",
        lCtg = "fashion",
        powerRankup = null,
        priority = priority,
        goodsSvcType = "MV",
        garraVia = if (coupons) listOf(net.sytador.common.domain.models.module.GarraViaVO()) else listOf(),
        cpsCampaignNo = 42L,
        showMileage = false, showSuperPoint = false, showSatisfactionPercent = false, showCountInfo = false,
        showDiscountRate = false, rowNumVisibility = 0, isPromotionBadge = true, isWelteNorType = false,
    )

    @Test
    fun sectionProductGivesItemPayloadUnderPr1() {
        // The arguments after the product are its position, 3, and the list name. The "cps_"
        // prefix of "cps_home" is what the third test contrasts with a plain "home".
        val payload = ProductAnalyticsParams.fromSectionGoodsViewObject(product("1234567", "007", true), 3, null, "cps_home").toPayload()

        // Every value is sent as a string. The price "1,980円" is reduced to the digits 1980.
        // Service type "MV" is reported as "move". Priority "007" loses its leading zeros and
        // becomes "7". A null power rank-up gives "N", the one coupon gives "Y", and campaign
        // number 42L becomes "42".
        val item = payload["pr1"]!!
        assertEquals("1234567", item["item_id"])
        assertEquals("1980", item["price"])
        assertEquals("3", item["index"])
        assertEquals("fashion", item["item_category2"])
        assertEquals("move", item["ip_product_type"])
        assertEquals("N", item["ip_product_powerrankup"])
        assertEquals("7", item["ip_product_priority"])
        assertEquals("Y", item["ip_product_couponyn"])
        assertEquals("Y", item["ip_etc_otoku"])
        assertEquals("Y", item["ip_product_cps"])
        assertEquals("42", item["ip_product_campaignno"])
    }

    @Test
    fun productWithoutNumberGivesNoParameters() {
        // Without a product number the whole parameter set is empty, even though price and
        // category are present.
        val map = ProductAnalyticsParams.fromSectionGoodsViewObject(product(null, "1", false), 0, null, "home").toMap()

        assertTrue(map.isEmpty())
    }

    @Test
    fun nonNumericPriorityIsLeftOutAndListWithoutCpsPrefixIsNotCps() {
        // Priority "top" is not a number, so its key is left out rather than sent empty. The list
        // name "home" has no cps prefix, and the empty coupon list gives "N".
        val map = ProductAnalyticsParams.fromSectionGoodsViewObject(product("1", "top", false), 0, null, "home").toMap()

        assertFalse(map.containsKey("ip_product_priority"))
        assertEquals("N", map["ip_product_cps"])
        assertEquals("N", map["ip_product_couponyn"])
    }
}
