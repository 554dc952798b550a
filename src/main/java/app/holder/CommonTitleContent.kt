package app.holder

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppLocals
import compose.extension.noRippleClickable
import net.sytador.common.domain.models.module.DecoVO

/**
 * Title row with an optional subtitle and an optional "show all" link. Bottom padding is 24dp when
 * hasBottomSpace is true and 16dp when it is false.
 */
@Composable
fun CommonTitleContent(
    item: DecoVO,
    onClickMore: (String) -> Unit,
    modifier: Modifier = Modifier,
    hasBottomSpace: Boolean = true,
    showMore: Boolean = true,
    isTitleBold: Boolean = true,
) {
    val themeColor = AppLocals.LocalExtendColors.current
    val stylesExtend = AppLocals.LocalExtendTypography.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentWidth()
            .background(themeColor.colorResource(id = R.color.white_FFFFFF))
            .padding(start = 16.dp, end = 16.dp, bottom = if (hasBottomSpace) 24.dp else 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the text column only the width the link leaves free, so a long title is
        // cut to one ellipsized line and the link stays in the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null title still renders as an empty one-line Text.
            Text(
                text = item.title ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = themeColor.colorResource(id = R.color.commonCategoryTextColor),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = stylesExtend.captionStyles.titleGroup().titleStyle().let { if (isTitleBold) it else it.copy(fontWeight = FontWeight.Normal) }
            )

            // When the subtitle is null or empty, both the subtitle and its 4dp top gap are left
            // out.
            if (!item.subTitle.isNullOrEmpty()) {
                Text(
                    text = item.subTitle?.toString() ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    color = themeColor.colorResource(id = R.color.commonTextColor),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = stylesExtend.headerStyles.contentGroup().subTitleStyle()
                )
            }
        }
        // The link and the arrow are drawn only when showMore is set and connectUrl is non-empty.
        if (showMore && !item.connectUrl.isNullOrEmpty()) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.common_show_all),
                    modifier = Modifier.noRippleClickable(
                        enabled = !item.connectUrl.isNullOrEmpty(),
                        onClick = {
                            onClickMore(item.connectUrl?.toString() ?: "")
                        }
                    ),
                    color = themeColor.colorResource(id = R.color.commonDescTextColor),
                    style = stylesExtend.moreButton(),
                )
                // The 12dp arrow has the same click handler as the text, so tapping either one
                // passes connectUrl to onClickMore.
                Image(
                    painter = painterResource(id = R.drawable.img_arrow_right),
                    contentDescription = "",
                    modifier = Modifier
                        .size(12.dp)
                        .noRippleClickable(
                            enabled = !item.connectUrl.isNullOrEmpty(),
                            onClick = {
                                onClickMore(item.connectUrl?.toString() ?: "")
                            }
                        ),
                )
            }
        }
    }
}
