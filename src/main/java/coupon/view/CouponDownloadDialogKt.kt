package coupon.view

import androidx.compose.runtime.Composable
import couponui.CouponDialogFactory
import net.sytador.common.domain.models.coupon.CouponDownloadViewObject
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel

/**
 * Content of the full-screen coupon download dialog, in the form showFullScreenDialog takes (as
 * createCouponAppliedDialogContent). The rows are those of CouponDialogFactory; a tap reports
 * (eventId, index, password) to onDownloadCoupon.
 */
fun createCouponDownloadDialogContent(
    couponDownloadVo: CouponDownloadViewObject,
    viewModel: CouponViewModel,
    onDownloadCoupon: (eventId: String, index: Int, password: String?) -> Unit,
): @Composable (dismiss: () -> Unit) -> Unit = { _ ->
    CouponDialogFactory.create(couponDownloadVo, viewModel, onDownloadCoupon)()
}
