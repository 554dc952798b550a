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
 * Holding these composable lambdas as vals in an object means each is created once and the same
 * instance is handed out on every use, so callers never allocate a new lambda during
 * recomposition. The preview lambda builds its view object from a list of three groups, with two,
 * three and one entries, plus a separate flat list of two entries. Each group and the flat list
 * marks at most one entry with isSelected true, which lets the dialog show both a selected and an
 * unselected state. The values passed to CouponApplied are sample inputs for the preview only.
 */
internal object CouponAppliedDialogSingletons {
    /**
     * The LazyItemScope receiver lets this be passed straight in as the content of a lazy list
     * item, where it adds a fixed 10 dp vertical gap between entries. Because it takes no
     * arguments and reads no state, the one shared instance can be reused for every gap in the
     * list.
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
                        targetCouponNo = "1000000-000576292024",
                        reissueNo = "302165",
                        quantity = "100",
                        couponKind = "",
                        usableFlag = "Y",
                        description = "メガ割1弾★20%クーポン_①3",
                        discountRate = "20%",
                        expirationTime = "2025.08.3117:00~2025.09.04 23:59",
                        message = "100 円以上の購入で最大10, 000 円割引",
                        isSelected = true
                    ),
                    CouponApplyDataViewObject(
                        targetCouponNo = "1000000-0005762920124",
                        reissueNo = "302165",
                        quantity = "100",
                        couponKind = "",
                        usableFlag = "Y",
                        description = "メガ割1弾★20%クーポン_①4",
                        discountRate = "20%",
                        expirationTime = "2025.08.3117:00~2025.09.04 23:59",
                        message = "100 円以上の購入で最大10, 000 円割引",
                        isSelected = false
                    )
                ),
                listOf(
                    CouponApplyDataViewObject(
                        targetCouponNo = "1000000-0005762923024",
                        reissueNo = "302165",
                        quantity = "100",
                        couponKind = "",
                        usableFlag = "Y",
                        description = "メガ割1弾★20%クーポン_①5",
                        discountRate = "20%",
                        expirationTime = "2025.08.3117:00~2025.09.04 23:59",
                        message = "100 円以上の購入で最大10, 000 円割引",
                        isSelected = false
                    ),
                    CouponApplyDataViewObject(
                        targetCouponNo = "1000000-0005762924024",
                        reissueNo = "302165",
                        quantity = "100",
                        couponKind = "",
                        usableFlag = "Y",
                        description = "メガ割1弾★20%クーポン_①6",
                        discountRate = "20%",
                        expirationTime = "2025.08.3117:00~2025.09.04 23:59",
                        message = "100 円以上の購入で最大10, 000 円割引",
                        isSelected = false
                    ),
                    CouponApplyDataViewObject(
                        targetCouponNo = "1000000-0005762952024",
                        reissueNo = "302165",
                        quantity = "100",
                        couponKind = "",
                        usableFlag = "Y",
                        description = "メガ割1弾★20%クーポン_①7",
                        discountRate = "20%",
                        expirationTime = "2025.08.3117:00~2025.09.04 23:59",
                        message = "100 円以上の購入で最大10, 000 円割引",
                        isSelected = false
                    )
                ),
                listOf(
                    CouponApplyDataViewObject(
                        targetCouponNo = "1000000-0005762962024",
                        reissueNo = "302165",
                        quantity = "100",
                        couponKind = "",
                        usableFlag = "Y",
                        description = "メガ割1弾★20%クーポン_①8",
                        discountRate = "20%",
                        expirationTime = "2025.08.3117:00~2025.09.04 23:59",
                        message = "100 円以上の購入で最大10, 000 円割引",
                        isSelected = false
                    )
                )
            ), listOf(
                CouponApplyDataViewObject(
                    targetCouponNo = "1000000-000576292024",
                    reissueNo = "302165",
                    quantity = "100",
                    couponKind = "",
                    usableFlag = "Y",
                    description = "メガ割1弾★20%クーポン_①1",
                    discountRate = "20%",
                    expirationTime = "2025.08.3117:00~2025.09.04 23:59",
                    message = "100 円以上の購入で最大10, 000 円割引",
                    isSelected = false
                ),
                CouponApplyDataViewObject(
                    targetCouponNo = "1000000-000576292024",
                    reissueNo = "302165",
                    quantity = "100",
                    couponKind = "",
                    usableFlag = "Y",
                    description = "メガ割1弾★20%クーポン_①2",
                    discountRate = "20%",
                    expirationTime = "2025.08.3117:00~2025.09.04 23:59",
                    message = "100 円以上の購入で最大10, 000 円割引",
                    isSelected = true
                )
            )
        )

        CouponApplied(
            Modifier,
            couponViewObject,
            5000,
            4
        )
    }
}
