/*
 * Renders a spotlight brand block as a white, full-width column. It shows the brand name as a
 * heading, then a banner and an optional horizontal row of tags when brand info exists, then a
 * horizontal row of goods cards, and finally some bottom spacing. The video parameters, list index
 * and page-change flag go only to the banner. The wish list and the item and wish callbacks go to
 * every goods card. The goods row scrolls with listState, which callers can pass in to keep or
 * control its scroll position.
 */
package home.holders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import android.content.Context
import app.goods.card.NewGoodsCardView
import app.ui.theme.AppLocals.LocalExtendColors
import app.ui.theme.AppLocals.LocalExtendTypography
import net.sytador.common.R
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.domain.models.home.SpotlightBrandInfoVO
import net.sytador.common.domain.models.home.SpotlightBrandVO
import video.content.VideoContentParams

@Composable
fun DetailSpotlightBrandContent(
    params: VideoContentParams,
    listItemIndex: Int,
    isListenForPageChanges: Boolean,
    item: SpotlightBrandVO,
    wishList: List<String>,
    onClickBrandBanner: (brandInfo: SpotlightBrandInfoVO, brandName: String) -> Unit,
    onClickItem: (item: NewGoodsViewObject, position: Int) -> Unit,
    onClickWish: (isWish: Boolean, gdNo: String?, imageUrl: String?) -> Unit,
    onLongClickWish: (isWish: Boolean, gdNo: String?, siteGbn: String?, logGbn: String?, imageUrl: String?, context: Context, isCtPCuponGoods: Boolean) -> Unit,
    listState: LazyListState = rememberLazyListState(),
) {
    val extendColors = LocalExtendColors.current
    val extendTypography = LocalExtendTypography.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(extendColors.colorResource(R.color.white))
    ) {
        // A null brand name gives an empty heading, so the heading row and its padding still take
        // space.
        Text(
            text = item.brandNm ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            color = extendColors.colorResource(R.color.black),
            style = extendTypography.textStyle(20f, FontWeight.Bold)
        )

        // Without brandInfo, both the banner and the tags are skipped, and the goods row below
        // falls back to an empty list.
        item.brandInfo?.let { brand ->
            SpotlightBrandBanner(
                videoContentParams = params,
                index = listItemIndex,
                isListenForPageChanges = isListenForPageChanges,
                data = brand,
                isDetail = true,
                brandNm = item.brandNm ?: "",
                onClickBrandBanner = onClickBrandBanner
            )

            // The tags row appears only for a non-null, non-empty list; the inner let reads
            // brand.tags again to get a non-null value inside the LazyRow scope.
            if (!brand.tags.isNullOrEmpty()) {
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    brand.tags?.let { tags ->
                        items(tags.size) { index ->
                            TagView(item = tags[index])
                        }
                    }
                }
            }
        }

        // Missing brand info or missing items give an empty list, so the goods LazyRow is still
        // laid out but holds no cards.
        val items = item.brandInfo?.items ?: emptyList()
        // Uses the listState passed in, or else a remembered default, so the scroll offset
        // survives recomposition.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            items(items.size) { index ->
                val goods = items[index]
                // The position passed is the zero-based index within this row, for example 2 for
                // the third card.
                NewGoodsCardView(
                    item = goods,
                    position = index,
                    wishList = wishList,
                    onClickItem = onClickItem,
                    onClickWish = onClickWish,
                    onLongClickWish = onLongClickWish
                )
            }
        }

        // Adds 16dp of white space at the bottom of the block.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
        )
    }
}
