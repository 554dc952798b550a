/*
 * Lays out the spotlight brand section as one column: a title, the brand tab view, a horizontal
 * row of goods cards for one brand, and bottom space. The tab view and the goods row share the
 * currentPage state, so the brand the tab view marks as current decides which goods the row shows.
 * Changing that state recomposes the row. All scroll and pager states come from the caller, and
 * clicks go out through the given callbacks.
 */
package home.holders

import net.sytador.common.R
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
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import android.content.Context
import app.goods.card.NewGoodsCardView
import net.sytador.common.domain.models.home.SpotlightBrandCpmInfo
import net.sytador.common.domain.models.home.SpotlightBrandInfoVO
import app.ui.theme.AppLocals
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.domain.models.home.SpotlightBrandVO
import video.content.VideoContentParams

/**
 * Reads currentPage itself and passes it, with the other hoisted states, on to the tab view.
 */
@Composable
fun SpotlightBrandContent(
    params: VideoContentParams,
    selectedTab: Int,
    showTabs: Boolean,
    list: List<SpotlightBrandVO>,
    itemCount: Int,
    wishList: List<String>,
    onClickDetail: () -> Unit,
    onClickBrand: (SpotlightBrandVO, Int) -> Unit,
    onClickBrandBanner: (SpotlightBrandInfoVO, String) -> Unit,
    onClickItem: (NewGoodsViewObject, Int, String, SpotlightBrandCpmInfo?) -> Unit,
    onClickWish: (isWish: Boolean, gdNo: String?, imageUrl: String?) -> Unit,
    onLongClickWish: (isWish: Boolean, gdNo: String?, siteGbn: String?, logGbn: String?, imageUrl: String?, context: Context, isCtPCuponGoods: Boolean) -> Unit,
    pageCount: Int,
    selectedPage: MutableState<Int>,
    currentPage: MutableState<Int>,
    pagerState: PagerState,
    brandScrollState: LazyListState,
    tagScrollState: LazyListState,
    goodsScrollState: LazyListState,
) {
    // Colors come from a composition local, so the background follows the palette the surrounding
    // theme provides.
    val colors = AppLocals.LocalExtendColors.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.colorResource(id = R.color.color_f5f5f5)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 타이틀 뷰
        SpotlightBrandTitleView(onClickDetail = onClickDetail)
        // 브랜드탭 뷰
        SpotlightBrandTabView(params, selectedTab, showTabs, list, itemCount, onClickBrand, onClickBrandBanner, pageCount, selectedPage, currentPage, pagerState, brandScrollState, tagScrollState)

        // 굿즈 가로 스크롤
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            state = goodsScrollState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // currentPage.value indexes list directly, so it must lie in 0 until list.size, and an
            // empty list throws. For example, with three brands and currentPage at 2, the row
            // shows the third brand's goods.
            val item = list[currentPage.value]
            // A brand without brandInfo or items gives an empty row instead of failing.
            val goodsList = item.brandInfo?.items ?: listOf()
            // Item clicks gain the current brand's name (empty if null) and its cpmInfo before
            // reaching onClickItem, while wish callbacks pass through unchanged.
            items(count = goodsList.size) { index ->
                NewGoodsCardView(goodsList[index], position = index, wishList = wishList, onClickItem = { goods, position -> onClickItem(goods, position, (item.brandNm ?: ""), item.cpmInfo) }, onClickWish = onClickWish, onLongClickWish = onLongClickWish)
            }
        }

        Spacer(modifier = Modifier.fillMaxWidth().height(24.dp))
    }
}
