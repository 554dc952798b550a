package couponui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.sytador.common.domain.models.coupon.CouponDownloadViewObject
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel

/**
 * Builds the content of the coupon download dialog: one row a coupon, in the order
 * getAllCoupons gives. A tap on a row that is not downloaded yet reports
 * (eventId, index in that list, null) to onAction.
 */
object CouponDialogFactory {

    fun create(
        coupon: CouponDownloadViewObject,
        couponViewModel: CouponViewModel,
        onAction: (String, Int, String?) -> Unit
    ): @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            coupon.getAllCoupons().forEachIndexed { index, item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp)
                        .clickable(enabled = item.downloadYn != "Y") { onAction(item.eventId, index, null) }
                ) {
                    Column {
                        Text(text = item.couponName)
                        Text(text = item.couponText)
                        Text(text = item.couponDate)
                    }
                }
            }
        }
    }
}
