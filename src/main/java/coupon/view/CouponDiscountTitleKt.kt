/*
 * Shows a one-line price breakdown in the form original, minus sign, discount, equals sign, final,
 * as five centered text pieces. The prices arrive as ready-made strings and are shown as given, so
 * nothing here checks that the final price matches the subtraction.
 */
package coupon.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppLocals

@Composable
fun CouponDiscountTitle(
    originPrice: String,
    discountPrice: String,
    finalPrice: String,
    modifier: Modifier = Modifier
) {
    // Both theme objects are read from composition locals when this composes, so the row follows
    // whatever theme the caller's composition provides.
    val colors = AppLocals.LocalExtendColors.current
    val typographies = AppLocals.LocalExtendTypography.current
    Row (
        modifier = modifier.padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
        ) {
        Text(
            text = originPrice,
            color = colors.colorResource(R.color.gray3),
            style = typographies.captionStyles.normal.caption1Style150
            )
        Text(
            modifier = Modifier.padding(start = 16.dp),
            text = "-",
            color = colors.colorResource(R.color.gray3),
            style = typographies.captionStyles.normal.caption1Style150
        )
        // Only the discount uses the primary dark color, and every other piece is gray3, so the
        // discount stands out.
        Text(
            modifier = Modifier.padding(start = 16.dp),
            text = discountPrice,
            color = colors.colorResource(R.color.colorPrimaryDark),
            style = typographies.captionStyles.normal.caption1Style150
        )
        // The gap around the equals sign comes from both the 16dp start padding and the spaces
        // inside the string.
        Text(
            modifier = Modifier.padding(start = 16.dp),
            text = " = ",
            color = colors.colorResource(R.color.gray3),
            style = typographies.captionStyles.normal.caption1Style150
        )
        Text(
            modifier = Modifier.padding(start = 16.dp),
            text = finalPrice,
            color = colors.colorResource(R.color.gray3),
            style = typographies.captionStyles.normal.caption1Style150
        )
    }
}
