/*
 * Renders a vertical stack of banner images, each clickable only when it carries a link URL.
 * QSpecialBannerContent lays the items out in a horizontally padded column on the theme's white
 * fill color and hands each item to QSpecialBannerView. QSpecialBannerView draws one banner as a
 * rounded, fixed-aspect image loaded by URL, and forwards its link to the caller's callback.
 */
package velravex.holder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.point.loadGlideImageFromUrl
import app.ui.theme.AppLocals.LocalExtendColors
import app.util2.ImageScaleType
import compose.extension.noRippleClickable
import net.sytador.common.R
import net.sytador.common.domain.models.module.QSpecialBannerVO

@Composable
fun QSpecialBannerContent(
    items: List<QSpecialBannerVO>,
    onClickBanner: ((url: String) -> Unit),
) {
    val themeColors = LocalExtendColors.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(themeColors.colorResource(R.color.fill_background_white))
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        items.forEachIndexed { index, item ->
            QSpecialBannerView(item, onClickBanner)
            // Gaps go only between banners. With three items, spacers follow index 0 and 1 but not
            // the last. An empty list draws nothing inside the padded column.
            if (index < items.lastIndex) {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }

    }

}

@Composable
fun QSpecialBannerView(
    item: QSpecialBannerVO,
    onClickBanner: ((url: String) -> Unit)
){
    Box(modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(2.12f)
        .clip(RoundedCornerShape(12.dp))
        .noRippleClickable(!item.connectUrl.isNullOrEmpty()){
            onClickBanner(item.connectUrl ?:"")
        }) {

        loadGlideImageFromUrl(
            url = item.imageUrl,
            Modifier
                .fillMaxSize()
        ){ imageRequestBuilder ->
            imageRequestBuilder
                .setAdultProduct(item.adultYn.equals("Y", ignoreCase = true))
                .setImageScale(ImageScaleType.CENTER_CROP)
        }
    }
}
