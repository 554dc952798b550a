/*
 * Draws a category search result as one row. The keyword list, with the typed keyword highlighted
 * in each entry and arrow icons between entries, takes the spare width, and an optional small
 * subinfo badge follows it. showCategoryItem is the public entry: it passes the receiver and click
 * callback to renderCategoryItem, which delegates the text to renderKeywordText. Colours and text
 * styles come from LocalExtendColors and LocalExtendTypography, so callers must provide them, as
 * the holders do through provideAppLocals.
 */
package search.holder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppLocals.LocalExtendColors
import app.ui.theme.AppLocals.LocalExtendTypography
import app.ui.theme.CornerShapes.shape3
import net.sytador.common.domain.models.search.CategoryResultVO
import compose.extension.noRippleClickable

@Composable
fun CategoryResultVO.showCategoryItem(
    onClick: (url: String) -> Unit,
) {
    val resultVO = this
    renderCategoryItem(resultVO, onClick)
}

@Composable
private fun renderCategoryItem(
    resultVO: CategoryResultVO,
    onClick: (url: String) -> Unit,
) {
    // A tap anywhere in the row sends connectUrl to onClick with no ripple. Because padding
    // follows the click modifier, the padded area is clickable too.
    Row(
        modifier = Modifier
            .noRippleClickable(onClick = {
                onClick(resultVO.connectUrl)
            })
            .padding(horizontal = 15.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) lets the text fill whatever the badge leaves. It is centred vertically, while
        // the Row aligns its other children to the top.
        renderKeywordText(
            list = resultVO.keywordList,
            keyword = resultVO.inputKeyword,
            modifier = Modifier
                .weight(1f)
                .align(alignment = Alignment.CenterVertically)
        )

        if (resultVO.subinfo.isNotEmpty()) {
            // The outer padding spaces the badge from the text. The background fills only the area
            // inside that padding, and the inner padding insets the text within the rounded
            // background.
            Text(
                text = resultVO.subinfo,
                modifier = Modifier
                    .padding(start = 15.dp, top = 3.dp, bottom = 3.dp)
                    .background(
                        color = LocalExtendColors.current.colorResource(2131099691),
                        shape = shape3
                    )
                    .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 1.dp),
                style = LocalExtendTypography.current.textStyle(fontSize = 10f),
                color = LocalExtendColors.current.colorResource(2131099696),
            )
        }
    }
}

@Composable
private fun renderKeywordText(
    list: List<String>,
    keyword: String,
    modifier: Modifier,
) {
    val colors = LocalExtendColors.current
    val typography = LocalExtendTypography.current

    val text = buildAnnotatedString {
        list.forEachIndexed { index, item ->
            val regex = Regex(Regex.escape(keyword), RegexOption.IGNORE_CASE)
            var nextIndex = 0
            // Highlights the first occurrence of the typed keyword
            val matched = regex.find(item)?.let { result ->
                append(item.substring(0, result.range.first))
                withStyle(SpanStyle(color = colors.colorResource(2131099776))) {
                    append(result.value)
                }
                nextIndex = result.range.last + 1
            }
            // Skipped when the match ends the item, since nothing is left. An empty keyword
            // matches empty at 0, leaving nextIndex at 0, so the whole item is appended unstyled.
            if (matched != null && nextIndex < item.length) {
                append(item.substring(nextIndex))
            } else if (matched == null) {
                append(item)
            }
            // Arrow between consecutive category levels
            if (index < list.lastIndex) {
                // The "arrow" key must match the inlineContent map below, which replaces it with a
                // 20sp icon.
                appendInlineContent("arrow")
            }
        }
    }

    Text(
        text = text,
        modifier = modifier,
        inlineContent = mapOf(
            "arrow" to InlineTextContent(
                Placeholder(
                    width = 20.sp,
                    height = 20.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
                )
            ) {
                Icon(imageVector = Icons.Filled.KeyboardArrowRight, contentDescription = null)
            }
        ),
        style = typography.textStyle(fontSize = 14f, lineHeight = 24.sp),
        color = colors.colorResource(2131099653),
    )
}
