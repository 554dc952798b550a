/*
 * Draws the section from the stored selection. It reads this section's index, starts two effects
 * that keep the pager, the brand row and the selection in step, then lays out a LazyRow of brands
 * above a HorizontalPager of promotion pages. Row position i and pager page i both refer to
 * promotionItemList[i]. Every selection made here goes through onBrandSelected, which marks the
 * brand row for scrolling before it hands the selection to onBrandClick.
 */
package velravex.holder

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.point.SizeStore
import app.ui.theme.AppLocals
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import net.sytador.common.R
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.domain.models.module.BeautyPromotionVO
import net.sytador.common.domain.models.module.RenroBexVO
import net.sytador.common.main.velravex.VelraVexViewModel
import net.sytador.common.module.viewmodel.TooltipHost
import section.SectionId

/**
 * A group promotion: a row of brands over a pager with one promotion (banner, brand wish and goods)
 * a page. The selected brand is kept in the view model under the section's key, shared with the
 * sticky brand row (GroupPromotionBrandListView): a tap on a brand reports it with true (the list
 * scrolls to the section), a swipe of the pager with false. The pager and the brand row follow the
 * stored selection, and a rebind ([bindCount]) puts the pager back on it.
 */
@Composable
fun GroupPromotionContent(
    promotionItemList: List<BeautyPromotionVO>,
    viewType: String,
    wishedBrandList: List<String>,
    wishedList: List<String>,
    onBrandClick: (RenroBexVO, Int, Boolean) -> Unit,
    onBannerClick: (String) -> Unit,
    onBrandWishClick: (Boolean, String) -> Unit,
    onGoodsClick: (NewGoodsViewObject, Int) -> Unit,
    onGoodsWishClick: (Boolean, String, String) -> Unit,
    onGoodsCpsClick: (Boolean, String, String, String, String, Context, Boolean) -> Unit,
    listState: LazyListState,
    brandListIndexState: PagerState,
    minHeight: Float,
    velraVexViewModel: VelraVexViewModel,
    wishViewModel: TooltipHost,
    homeMd2ViewModel: SizeStore,
    sectionId: SectionId,
    bindCount: Int,
) {
    val colors = AppLocals.LocalExtendColors.current
    // Because the whole map is collected, this section recomposes whenever the flow emits a new
    // map, even when only another section's entry changed.
    val sectionStates by velraVexViewModel.getSectionStatesFlow().collectAsState()
    // A section with no stored entry starts on index 0, the first promotion.
    val selectedIndex = sectionStates[sectionId.key()] ?: 0
    // Set when the selection changes here, so the brand row scrolls to the newly selected brand.
    val scrollBrandRow = remember { mutableStateOf(false) }
    // Both taps and settled swipes pass through this wrapper, so scrollBrandRow is already true
    // when the sync effect below receives it.
    val onBrandSelected: (RenroBexVO, Int, Boolean) -> Unit = { brand, index, fromTap ->
        scrollBrandRow.value = true
        onBrandClick(brand, index, fromTap)
    }
    // The brand items get the current selectedIndex. Their third argument is ignored, and a tap on
    // a brand is always reported with true.
    val brandItem = PromotionItemContent(promotionItemList, viewType, selectedIndex) { brand, index, _ ->
        onBrandSelected(brand, index, true)
    }

    // The keys include bindCount, so a rebind restarts the sync even when the selection is
    // unchanged, and the pager is put back on the stored page.
    LaunchedEffect(selectedIndex, bindCount) {
        pagerSyncEffect(brandListIndexState, selectedIndex, scrollBrandRow, listState, promotionItemList)
    }

    // A settled page other than the selected one selects its brand.
    LaunchedEffect(brandListIndexState, selectedIndex) {
        // Snapshots whose second value is true are dropped, and repeated values are handled once.
        // The effect restarts on each new selectedIndex, so the collector always compares against
        // the current selection.
        SecondValueFlow(snapshotFlow(PagerStateSnapshot(brandListIndexState)).filter { !it.second })
            .distinctUntilChanged()
            .collect(BrandSelectCollector(selectedIndex, promotionItemList, onBrandSelected))
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.colorResource(R.color.view_item_card_background_color)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The same case-insensitive check as in the brand cell. Big rows get 6.dp instead of 9.dp
        // vertical padding and 4.dp instead of 7.dp spacing.
        val isBig = viewType.equals("big", true)
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = if (isBig) 6.dp else 9.dp),
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(if (isBig) 4.dp else 7.dp),
        ) {
            // One brand cell per promotion, which keeps row positions aligned with pager pages.
            items(count = promotionItemList.size, contentType = PromotionListLookup(promotionItemList)) { index ->
                brandItem(this, index)
            }
        }

        // The pager shares brandListIndexState with both effects. heightIn keeps the pager at
        // least minHeight dp tall, so pages with few or no goods do not shrink the section.
        HorizontalPager(
            state = brandListIndexState,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = minHeight.dp),
            verticalAlignment = Alignment.Top,
        ) { page ->
            val item = promotionItemList.getOrNull(page) ?: return@HorizontalPager
            Column(modifier = Modifier.fillMaxWidth()) {
                // The banner is drawn on every page, with or without goods.
                SinglePromotionBannerView(
                    item.bannerImgUrl,
                    item.connectUrl,
                    item.title,
                    item.brand,
                    wishedBrandList,
                    onBannerClick,
                    onBrandWishClick
                )
                val goods = item.goodsList
                // A null or empty goods list leaves only the banner on that page.
                if (!goods.isNullOrEmpty()) {
                    // The key joins the section key, the page and bindCount, for example
                    // "<key>_2_3" for page 2 at bind count 3. Each page and each rebind therefore
                    // gets a distinct key.
                    SinglePromotionGoodsView(
                        key = "${sectionId.key()}_${page}_$bindCount",
                        viewType = viewType,
                        itemViewType = "",
                        items = goods,
                        wishList = wishedList,
                        onClickItem = onGoodsClick,
                        onClickWish = onGoodsWishClick,
                        onLongClickWish = onGoodsCpsClick,
                        tooltipProvider = wishViewModel,
                        cache = homeMd2ViewModel
                    )
                }
            }
        }
    }
}
