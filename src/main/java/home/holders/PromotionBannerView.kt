/*
 * Draws a promotion banner card with a center-cropped background image and a timer icon in the
 * top-end corner. The card is clickable only when the item has a non-empty connectUrl. It is
 * padded 16dp horizontally, fills the width, keeps a 1.71 width-to-height ratio and has 12dp
 * rounded corners.
 */
package home.holders

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.point.loadGlideImageFromUrl
import compose.extension.applyIf
import net.sytador.common.R
import net.sytador.common.domain.models.home.PromotionBGBannerVO

@Composable
fun PromotionBannerView(item: PromotionBGBannerVO,
                        onClickBanner: (PromotionBGBannerVO) -> Unit) {

    // Remembered so the same source survives recomposition; it is passed with indication = null,
    // so clicks show no ripple.
    val clickInteractionSource = remember { MutableInteractionSource() }

    // A null and an empty connectUrl both give false: null ?: true yields true, which is then
    // negated.
    val hasConnectUrl = !(item.connectUrl?.isEmpty() ?: true)

    // For example, on a 360dp-wide screen the box is 328dp wide after padding and about 192dp
    // tall, since 328 / 1.71 is about 191.8.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp).fillMaxWidth()
            .aspectRatio(1.71f)
            .clip(RoundedCornerShape(12.dp))
            .applyIf(hasConnectUrl) {
                this.clickable(interactionSource = clickInteractionSource, indication = null) {
                    // The whole item is handed back, so the caller decides what to do with
                    // connectUrl.
                    onClickBanner(item)
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // 배경 이미지
        item.imageBanner.let {
            // A null imageBanner is passed as an empty URL, so the loader is still called;
            // BannerCropTransform crops the image to fill the box.
            loadGlideImageFromUrl(url = it
                ?: "", modifier = Modifier.fillMaxSize(), configure = BannerCropTransform)
        }

        // 아이콘 (우측 상단)
        Image(
            painter = painterResource(R.drawable.ic_timer_18),
            contentDescription = "",
            modifier = Modifier.wrapContentSize().padding(top = 8.dp, end = 8.dp).align(Alignment.TopEnd)
        )
    }
}
