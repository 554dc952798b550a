/*
 * Renders a spotlight brand's banner: a rounded cover image, then a row with an optional round
 * logo and the title and description. Both public overloads only map their arguments onto the one
 * private view. The home pager form passes its size and video switch through. The detail form
 * fixes the cover to 16:9 and always allows the video still. The cover URL is picked once per
 * composition from the video banner or the brand cover. The only output is the tap callback, which
 * gets the brand and the name it was given.
 */
package home.holders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.point.loadGlideImageFromUrl
import app.ui.theme.AppLocals
import app.util2.ImageScaleType
import compose.extension.noRippleClickable
import net.sytador.common.R
import net.sytador.common.domain.models.home.SpotlightBrandInfoVO
import video.content.VideoContentParams

/**
 * One spotlight brand's banner in the home tab pager: the cover (the video's still image when
 * video is enabled and the brand has one) with its logo, title and description below. A tap hands
 * the brand and its name to [onClickBrandBanner]. [bannerSize] above 0 fixes the cover height in
 * dp; otherwise the cover is 16:9.
 */
@Composable
fun SpotlightBrandBanner(
    params: VideoContentParams,
    bannerSize: Int,
    enableVideo: Boolean,
    brandInfo: SpotlightBrandInfoVO,
    isCurrentPage: Boolean,
    brandName: String,
    onClickBrandBanner: (SpotlightBrandInfoVO, String) -> Unit,
) {
    SpotlightBrandBannerView(
        brandInfo = brandInfo,
        brandName = brandName,
        coverHeight = bannerSize,
        showVideoImage = enableVideo,
        onClickBrandBanner = onClickBrandBanner
    )
}

/**
 * The same banner on the brand detail list, at a 16:9 cover (called with named arguments; the
 * brand comes first so the two forms differ in their parameter types).
 */
@Composable
fun SpotlightBrandBanner(
    data: SpotlightBrandInfoVO,
    videoContentParams: VideoContentParams,
    index: Int,
    isListenForPageChanges: Boolean,
    isDetail: Boolean,
    brandNm: String,
    onClickBrandBanner: (SpotlightBrandInfoVO, String) -> Unit,
) {
    // A coverHeight of 0 takes the 16:9 branch of the cover box, and showVideoImage true lets a
    // video brand's banner image stand in for its cover.
    SpotlightBrandBannerView(
        brandInfo = data,
        brandName = brandNm,
        coverHeight = 0,
        showVideoImage = true,
        onClickBrandBanner = onClickBrandBanner
    )
}

/**
 * Shared body of both overloads; it holds no state, so the same brand and flags always draw the
 * same layout.
 */
@Composable
private fun SpotlightBrandBannerView(
    brandInfo: SpotlightBrandInfoVO,
    brandName: String,
    coverHeight: Int,
    showVideoImage: Boolean,
    onClickBrandBanner: (SpotlightBrandInfoVO, String) -> Unit,
) {
    // Colors and text styles come from the composition locals, so the banner follows whatever
    // theme encloses it.
    val colors = AppLocals.LocalExtendColors.current
    val typography = AppLocals.LocalExtendTypography.current
    // This is non-null only when the banner exists, video images are allowed and the brand is a
    // video; with isVideo false it is null even if the banner has an imageUrl.
    val videoImage = brandInfo.banner?.takeIf { showVideoImage && brandInfo.isVideo }?.imageUrl
    // An empty video URL counts as absent. For example, a video brand with banner imageUrl ""
    // falls back to brandCoverImg.
    val coverUrl = if (!videoImage.isNullOrEmpty()) videoImage else brandInfo.brandCoverImg

    // The click is on the outer column, so a tap on the cover, logo or text all reach the
    // callback, with no ripple.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .noRippleClickable { onClickBrandBanner(brandInfo, brandName) }
    ) {
        // Corners are clipped to 8dp before sizing. A coverHeight of 180 gives a full-width box
        // 180dp tall, and 0 gives a height of width × 9 / 16.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .then(if (coverHeight > 0) Modifier.height(coverHeight.dp) else Modifier.aspectRatio(16f / 9f))
        ) {
            // CENTER_CROP fills the box and trims whatever overflows, so a cover of another ratio
            // is not letterboxed.
            loadGlideImageFromUrl(
                url = coverUrl,
                modifier = Modifier.fillMaxSize(),
                configure = { it.setImageScale(ImageScaleType.CENTER_CROP) }
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Without a logo the row holds only the text column, which still keeps its 8dp start
            // padding.
            if (!brandInfo.brandLogo.isNullOrEmpty()) {
                // The logo is shown in a 36dp circle on white, which shows through any transparent
                // parts of the logo.
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .background(colors.colorResource(R.color.white))
                ) {
                    loadGlideImageFromUrl(url = brandInfo.brandLogo, modifier = Modifier.fillMaxSize())
                }
            }
            Column(modifier = Modifier.padding(start = 8.dp)) {
                // A null title becomes empty text, so the title line keeps its place and cuts off
                // at one line with an ellipsis.
                Text(
                    text = brandInfo.title ?: "",
                    color = colors.colorResource(R.color.black),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = typography.textStyle(14f, FontWeight.Bold)
                )
                // The description line is left out entirely when it is null or empty; otherwise it
                // wraps to at most two lines.
                if (!brandInfo.description.isNullOrEmpty()) {
                    Text(
                        text = brandInfo.description,
                        color = colors.colorResource(R.color.color_gray7E7E7E),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        style = typography.textStyle(12f)
                    )
                }
            }
        }
    }
}
