/*
 * Draws a row holding a point image or icon followed by the total point text, or draws nothing.
 * The image is loaded from pointImageUrl with loadGlideImageFromUrl, configured by
 * PointImageRequestInit. A vector icon is drawn instead only when there is no URL and
 * showPointIcon is true. The text colour comes from pointTextColor when it is non-empty, otherwise
 * from a colour resource.
 */
package home.holders

import androidx.compose.ui.graphics.vector.rememberVectorPainter
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.point.loadGlideImageFromUrl
import app.point.ImageSizeCache
import app.ui.theme.AppLocals.LocalExtendColors
import app.ui.theme.AppLocals.LocalTypography as LocalExtendIcons
import app.ui.theme.AppLocals.LocalExtendTypography
import net.sytador.common.R
import net.sytador.common.domain.models.common.PointInfoViewObject

/**
 * [PointInfoViewCompose] 함수
 *
 * @param pointInfo [PointInfoViewObject]? 총 포인트, 포인트 이미지
 * @param modifier [Modifier]
 * @param showPointIcon [Boolean]? 총 포인트 앞에 포인트 아이콘
 * @param textSize [Float]? 총 포인트 폰트 사이즈
 * @param useSizeCache [Boolean]
 * @param fillRandomBg [Boolean]
 */
@Composable
fun PointInfoViewCompose(pointInfo: PointInfoViewObject?,
                         modifier: Modifier = Modifier.padding(top = 4.dp),
                         showPointIcon: Boolean? = false,
                         textSize: Float? = 12f,
                         useSizeCache: Boolean = false,
                         fillRandomBg: Boolean = false) {

    // Only an explicit false hides the view; the comparison is with false, not a truthiness check.
    if (pointInfo == null || pointInfo.isVisible == false)
        return

    val extendColors = LocalExtendColors.current
    val extendTypography = LocalExtendTypography.current
    val typography = LocalExtendIcons.current
    val imageUrl = pointInfo.pointImageUrl

    // Without a point image URL and without the point icon requested nothing would be drawn, so
    // return early.
    if (imageUrl.isNullOrEmpty() && showPointIcon != true) {
        return
    }

    Row(horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        // 캐시된 이미지 크기에서 width 구하기
        if (!imageUrl.isNullOrEmpty()) {
            // With useSizeCache, the width is fixed to the cached dp width for this URL when one
            // is recorded; otherwise no width is set here.
            val baseModifier = if (useSizeCache) {
                val imageSize = ImageSizeCache.getSizeInfo(imageUrl)?.dpSize
                if (imageSize != null) Modifier.width(imageSize.width.dp) else Modifier
            } else {
                Modifier
            }

            // Height is always 12dp and width at least 12dp, so a cached width of 36dp gives 36 x
            // 12, while an uncached image gets only the 12dp floor.
            val imageModifier = baseModifier.sizeIn(minWidth = 12.dp).height(12.dp).align(Alignment.CenterVertically)

            // fillRandomBg is applied to the builder returned by the shared point setup, after
            // scale and size options are set.
            loadGlideImageFromUrl(url = imageUrl, modifier = imageModifier, useSizeCache = useSizeCache,
                configure = { PointImageRequestInit(it).setFillRandomBgIfNull(fillRandomBg) })
        } else {
            if (showPointIcon == true)
                Image(
                    modifier = Modifier.size(12.dp).align(Alignment.CenterVertically),
                    painter = rememberVectorPainter(typography.makePoint(colorResource(2131099772), colorResource(2131099947))),
                    contentDescription = "",
                    contentScale = ContentScale.Inside,
                )
        }

        // Text appears only for a non-empty totalPoint; inside apply, this is that string, which
        // is passed to Text.
        pointInfo.totalPoint?.takeIf { it.isNotEmpty() }?.apply {
            if (showPointIcon != true && imageUrl.isNullOrEmpty())
                return@apply
            // A null textSize falls back to the same 12f as the default.
            val textStyle = extendTypography.textStyle(fontSize = textSize ?: 12f, fontWeight = FontWeight.Bold)

            // TextUtils.isEmpty is true for both null and empty, so the !! below is reached only
            // with a non-null value.
            val pointColor = if (TextUtils.isEmpty(pointInfo.pointTextColor)) {
                extendColors.colorResource(R.color.point_text_color)
            } else {
                extendColors.parseColor(pointInfo.pointTextColor!!)
            }

            Text(text = this, style = textStyle, color = pointColor,
                maxLines = 1, overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(2.dp))
        }

    }
}
