package coupon.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppLocals

@Composable
fun CouponDivider() {
    val colors = AppLocals.LocalExtendColors.current
    // Padding precedes the background, so the 16dp gap stays uncolored and only the 1dp line is
    // filled. The box is 17dp tall.
    Box(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .height(1.dp)
            .background(colors.colorResource(R.color.grayDivider))
    )
}
