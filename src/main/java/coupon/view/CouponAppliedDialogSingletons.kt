/*
 * Holds ready-made composable lambdas in one object, so callers reuse a single instance of each
 * instead of building a new lambda at every call site. itemSpacerLambda is meant for lazy list
 * item slots. appliedDialogPreviewLambda assembles a fixed CouponApplyViewObject and passes it to
 * AppliedCouponContent, so the dialog can be shown without live coupon data. Neither lambda keeps
 * or shares mutable state, and they can be called in any order.
 */
package coupon.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.sytador.common.domain.models.coupon.CouponApplyDataViewObject
import net.sytador.common.domain.models.coupon.CouponApplyViewObject

/**
 * Because this is an object, each val below is initialised once, when the object is first
 * accessed, and every reference returns that same lambda; internal keeps it visible only within
 * this module. The preview lambda builds new sample data each time it runs. Its first list has
 * three groups of two, three and one coupons, with only the first coupon of the first group
 * selected. Its second list has two coupons, with the second one selected. It then calls
 * AppliedCouponContent with a plain Modifier and the fixed values 5000 and 4, whose meaning is set
 * by that function.
 */
internal object CouponAppliedDialogSingletons {
    /**
     * Declared with a LazyItemScope receiver so it matches the content type of lazy list item
     * slots and can be passed directly wherever such a slot is taken. It draws a Spacer 10.dp tall
     * with no width set, so it adds only a vertical gap between entries. Changing the height here
     * changes the gap in every list that uses this lambda.
     */
    val itemSpacerLambda: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(
            modifier = Modifier
                .height(10.dp)
        )
    }

    // Sample data for previewing the applied-coupon dialog
    val appliedDialogPreviewLambda: @Composable () -> Unit = {
        val couponViewObject: CouponApplyViewObject = CouponApplyViewObject(
            listOf(
                listOf(
                    CouponApplyDataViewObject(
                        couponNo = "1000000-000576292024",
                        dcMasterSeqno = "302165",
                        possiblePrice = "100",
                        deviceKind = "",
                        useYn = "Y",
                        couponName = "メガ割1弾★20%クーポン_①3",
                        price = "20%",
                        dateStr = "2025.08.3117:00~2025.09.04 23:59",
                        conditionStr = "100 円以上の購入で最大10, 000 円割引",
                        selected = true
                    ),
                    CouponApplyDataViewObject(
                        couponNo = "1000000-0005762920124",
                        dcMasterSeqno = "302165",
                        possiblePrice = "100",
                        deviceKind = "",
                        useYn = "Y",
                        couponName = "メガ割1弾★20%クーポン_①4",
                        price = "20%",
                        dateStr = "2025.08.3117:00~2025.09.04 23:59",
                        conditionStr = "100 円以上の購入で最大10, 000 円割引",
                        selected = false
                    )
                ),
                listOf(
                    CouponApplyDataViewObject(
                        couponNo = "1000000-0005762923024",
                        dcMasterSeqno = "302165",
                        possiblePrice = "100",
                        deviceKind = "",
                        useYn = "Y",
                        couponName = "メガ割1弾★20%クーポン_①5",
                        price = "20%",
                        dateStr = "2025.08.3117:00~2025.09.04 23:59",
                        conditionStr = "100 円以上の購入で最大10, 000 円割引",
                        selected = false
                    ),
                    CouponApplyDataViewObject(
                        couponNo = "1000000-0005762924024",
                        dcMasterSeqno = "302165",
                        possiblePrice = "100",
                        deviceKind = "",
                        useYn = "Y",
                        couponName = "メガ割1弾★20%クーポン_①6",
                        price = "20%",
                        dateStr = "2025.08.3117:00~2025.09.04 23:59",
                        conditionStr = "100 円以上の購入で最大10, 000 円割引",
                        selected = false
                    ),
                    CouponApplyDataViewObject(
                        couponNo = "1000000-0005762952024",
                        dcMasterSeqno = "302165",
                        possiblePrice = "100",
                        deviceKind = "",
                        useYn = "Y",
                        couponName = "メガ割1弾★20%クーポン_①7",
                        price = "20%",
                        dateStr = "2025.08.3117:00~2025.09.04 23:59",
                        conditionStr = "100 円以上の購入で最大10, 000 円割引",
                        selected = false
                    )
                ),
                listOf(
                    CouponApplyDataViewObject(
                        couponNo = "1000000-0005762962024",
                        dcMasterSeqno = "302165",
                        possiblePrice = "100",
                        deviceKind = "",
                        useYn = "Y",
                        couponName = "メガ割1弾★20%クーポン_①8",
                        price = "20%",
                        dateStr = "2025.08.3117:00~2025.09.04 23:59",
                        conditionStr = "100 円以上の購入で最大10, 000 円割引",
                        selected = false
                    )
                )
            ), listOf(
                CouponApplyDataViewObject(
                    couponNo = "1000000-000576292024",
                    dcMasterSeqno = "302165",
                    possiblePrice = "100",
                    deviceKind = "",
                    useYn = "Y",
                    couponName = "メガ割1弾★20%クーポン_①1",
                    price = "20%",
                    dateStr = "2025.08.3117:00~2025.09.04 23:59",
                    conditionStr = "100 円以上の購入で最大10, 000 円割引",
                    selected = false
                ),
                CouponApplyDataViewObject(
                    couponNo = "1000000-000576292024",
                    dcMasterSeqno = "302165",
                    possiblePrice = "100",
                    deviceKind = "",
                    useYn = "Y",
                    couponName = "メガ割1弾★20%クーポン_①2",
                    price = "20%",
                    dateStr = "2025.08.3117:00~2025.09.04 23:59",
                    conditionStr = "100 円以上の購入で最大10, 000 円割引",
                    selected = true
                )
            )
        )

        AppliedCouponContent(
            Modifier,
            couponViewObject,
            5000,
            4
        )
    }
}
