/*
 * Renders a home section as a padded, colored container with a full-width top line behind a column
 * that holds a title row and a horizontally scrolling list of goods cards. Title, minimum height
 * and items come from the section object, while wish state and click handlers come from the
 * caller. The same LazyListState drives both the list and the nested-scroll modifier on the outer
 * box, so a caller passing its own state controls both.
 */
package home.holders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import android.content.Context
import app.goods.card2.NewGoodsGridView
import app.ui.theme.AppLocals
import app.ui.theme.ItemCardStyles
import compose.extension.nestedScrollConnection
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.domain.models.home.WelteNorDataSectionVO

/**
 * The default state is remembered across recompositions, so the scroll position survives while
 * this composable stays in the composition.
 */
@Composable
fun WelteNorListContent(
    welteNorDataSectionVO: WelteNorDataSectionVO,
    wishList: List<String>,
    onClickItem: (goods: NewGoodsViewObject, index: Int) -> Unit,
    onClickWish: (isAddWish: Boolean, goodsCode: String, imageUrl: String, analytics: String) -> Unit,
    onLongClickWish: (Boolean, String, String, String, String, String, String, Context, Boolean) -> Unit,
    state: LazyListState = rememberLazyListState(),
) {
    // Dimensions and colors are read from composition locals, so spacing and colors follow
    // whatever the surrounding theme provides.
    val dimens = AppLocals.LocalExtendDimensions.current
    val colors = AppLocals.LocalExtendColors.current

    // Both children start at TopStart, and a Box draws later children above earlier ones, so the
    // line sits under the top of the column.
    Box(
        modifier = Modifier
            .nestedScrollConnection(state)
            .background(colors.colorResource(2131099787))
            .padding(dimens.textSpec.containerPadding)
            .wrapContentHeight()
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {

        // 배경 박스 라인
        Box(
            modifier = Modifier
                .background(colors.colorResource(2131100233))
                .height(dimens.textSpec.topLineHeight)
                .fillMaxWidth()
        )

        // Declared after the line box, so its title and list paint over the line.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pushes the title to the start edge and the next button to the end edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimens.textSpec.titlePadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // A null title becomes an empty string, so the title view always receives a
                // non-null value.
                WelteNorTitleView(title = welteNorDataSectionVO.title ?: "")
                WelteNorNextButtonView()
            }

            // minHeight is a plain number from the section, converted to dp, so the row keeps at
            // least that height even with no items.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(
                        minHeight = welteNorDataSectionVO.minHeight.dp
                    )
                    .padding(dimens.textSpec.listPadding),
                state = state,
                contentPadding = PaddingValues(horizontal = dimens.textSpec.listHorizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(dimens.spacing.itemGap)
            ) {
                // A null item list is treated as empty, so the row renders no cards rather than
                // failing.
                val goodsList = welteNorDataSectionVO.items ?: emptyList()
                // Cards are keyed by gdNo, and Compose rejects duplicate keys in a lazy list, so
                // two items sharing a gdNo would fail at runtime. Each card's wish callbacks are
                // wrapped to pass the item's GAProductType to the caller, and the long-click
                // wrapper also inserts a fixed empty string in the fifth position.
                itemsIndexed(
                    items = goodsList,
                    key = { _, item -> item.gdNo }
                ) { index, item ->
                    NewGoodsGridView(
                        item = item,
                        index = index,
                        wishList = wishList,
                        onClickItem = onClickItem,
                        onClickWish = { isAddWish, gdCode, gdImg ->
                            onClickWish(isAddWish, gdCode, gdImg, item.GAProductType)
                        },
                        onLongClickWish = { isAddWish, gdNo, type, cpsYn, imageUrl, context, isSelected ->
                            onLongClickWish(
                                isAddWish,
                                gdNo,
                                type,
                                item.GAProductType,
                                "",
                                cpsYn,
                                imageUrl,
                                context,
                                isSelected
                            )
                        },
                        goodsSize = ItemCardStyles.item2p5cols140,
                    )
                }
            }
        }
    }
}
