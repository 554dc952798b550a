package renrobex

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.holder.CommonTitleContent
import app.point.loadGlideImage
import app.ui.theme.AppLocals
import compose.extension.noRippleClickable

import net.sytador.common.R
import net.sytador.common.domain.models.module.RenroBexAdInfoVO
import net.sytador.common.domain.models.module.DecoVO

@Composable
fun RenroBexAdTitleContent(item: RenroBexAdInfoVO, onClick: () -> Unit) {
    // The whole block, divider included, is skipped only when all three fields are empty. A
    // missing logo alone still shows the row.
    if (item.title.isEmpty() && item.logoImageUrl.isEmpty() && item.bannerNm.isEmpty()) {
        //데이터가 있는 경우에만 보여줌
        return
    }

    val extendColors = AppLocals.LocalExtendColors.current
    val typography = AppLocals.LocalExtendTypography.current

    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Divider(color = extendColors.colorResource(R.color.common_ec_ebecef))
        // The 8dp and 6dp padding comes before noRippleClickable, so only the area inside the
        // padding takes taps. The Max intrinsic height lets the row grow to its tallest child.
        Row(
            modifier = Modifier
                .background(extendColors.colorResource(net.sytador.common.R.color.common_f8f9fb))
                .padding(horizontal = 8.dp, vertical = 6.dp)
                .noRippleClickable(true, onClick = onClick)
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Clip comes before the border, so the logo and its 1dp ring share the same 48dp
            // circle.
            loadGlideImage(
                url = item.logoImageUrl,
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .border(
                        BorderStroke(
                            1.dp,
                            extendColors.colorResource(id = R.color.common_c9ccd1)
                        ), CircleShape
                    ),
            )
            // The weight takes the leftover width, which keeps the arrow at the end and lets long
            // text ellipsize.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                if (item.bannerNm.isNotEmpty()) {
                    Text(
                        text = item.bannerNm, color = extendColors.colorResource(
                            net.sytador.common.R.color.common_000000
                        ), overflow = TextOverflow.Ellipsis, maxLines = 1,
                        style = typography.textStyle(
                            fontSize = 14f,
                            fontWeight = FontWeight.Bold,
                        )
                    )
                }
                // The title line always renders, even when it is empty, while the banner name line
                // appears only when it has text.
                Text(
                    text = item.title,
                    color = extendColors.colorResource(net.sytador.common.R.color.common_000000),
                    overflow = TextOverflow.Ellipsis, maxLines = 1,
                    style = typography.textStyle(
                        fontSize = 14f,
                    )
                )
            }
            Image(
                painter = painterResource(id = R.drawable.com_icon_arrow_more),
                contentDescription = "ad banner",
            )
        }
    }
}

/**
 * When the item is null, the content is still set but composes nothing, so the view ends up blank.
 */
fun ComposeView.setBrandTitleContent(item: RenroBexAdInfoVO?, onClick: () -> Unit) {
    setContent {
        AppLocals.provideAppLocals(context = LocalContext.current) {
            item?.let {
                RenroBexAdTitleContent(item = it, onClick = onClick)
            }
        }
    }
}

fun ComposeView.setCommonTitleContent(
    item: DecoVO?,
    onClickMore: (DecoVO) -> Unit,
) {
    setContent {
        AppLocals.provideAppLocals(context = LocalContext.current) {
            item?.let {
                // A null or empty title skips the header entirely, so the padding and the more
                // action are not rendered either.
                if (it.title.isNullOrEmpty()) {
                    return@provideAppLocals
                }
                CommonTitleContent(
                    item = it,
                    onClickMore = { _ -> onClickMore(it) },
                    modifier = Modifier.padding(top = 15.dp),
                    isTitleBold = false
                )
            }
        }
    }
}
