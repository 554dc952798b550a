package home.holders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.Observable
import kotlinx.coroutines.launch
import app.analytics2.AnalyticsKeys
import app.media2.PlaybackListener
import app.ui.theme.AppLocals.provideAppLocals
import app.util2.AppUtils
import analytics2.AnalyticsLogger
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.domain.models.home.SpotlightBrandCpmInfo
import net.sytador.common.domain.models.home.SpotlightBrandInfoVO
import net.sytador.common.domain.models.home.SpotlightBrandListVO
import net.sytador.common.domain.models.home.SpotlightBrandVO
import net.sytador.common.main.home.HomeViewModel
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import video.content.VideoContentParams

/**
 * Holder whose item view is a ComposeView: bindBrandList sets its Compose content from a
 * SpotlightBrandListVO, and the click lambdas built below send clicks to HomeViewModel,
 * ClickViewModel, WishViewModel and the optional tracker.
 */
class SpotlightBrandHolder(
    parent: ViewGroup,
    private val clickViewModel: ClickViewModel,
    private val homeViewModel: HomeViewModel,
    private val wishViewModel: WishViewModel,
    private val position: Int,
    private val tracker: AnalyticsLogger?,
) : BaseViewHolder<Any>(ComposeView(parent.context)), PlaybackListener {

    /**
     * Holds the list read from wishViewModel.gdNoObservable and passed to the content as wishList;
     * because it is Compose state, writes from the wish callback or the attach listener recompose
     * the bound content.
     */
    private val brandListState: MutableState<List<String>> = mutableStateOf(emptyList())
    /**
     * Set during composition in bindBrandList from the first brand's info, and read by the click
     * lambdas at click time, so a click before the first composition sees the initial value.
     */
    private var gaProductType: String = ""
    /**
     * Written by setOnScreen and read in composition as showTabs, so a change recomposes content
     * that is already bound.
     */
    private val loadingState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Opens the detail route, then sends a GA event with action "more" and no label, because
     * buildTrackingParams skips the default empty label.
     */
    private val moreClickAction: () -> Unit = {
        AppUtils.routeUrlSimple(parent.context, "shopapp://SpotlightBrandDetail")
        val moreParams = buildTrackingParams("more")
        tracker?.sendGaEvent(moreParams, "home")
    }

    /**
     * Passes the picked brand's page index to the view model and records the click with that
     * brand's cpm info before the GA event labelled with the brand name.
     */
    private val brandClickAction: (SpotlightBrandVO, Int) -> Unit = { brand, pos ->
        homeViewModel.onSpotlightBrandPageSelected(pos)
        homeViewModel.trackSpotlightBrandClick(brand.cpmInfo, gaProductType)
        val brandParams = buildTrackingParams("brand", brand.brandNm)
        tracker?.sendGaEvent(brandParams, "home")
    }

    /**
     * Routes to the banner's connectUrl and records it through the exposure call with the banner's
     * own cpmInfo, then sends the GA event labelled with the brand name.
     */
    private val bannerClickAction: (SpotlightBrandInfoVO, String) -> Unit = { banner, brandName ->
        AppUtils.routeUrlSimple(parent.context, banner.connectUrl)
        homeViewModel.trackSpotlightBrandExposure(banner.cpmInfo, gaProductType)
        val bannerParams = buildTrackingParams("banner", brandName)
        tracker?.sendGaEvent(bannerParams, "home")
    }

    /**
     * cpmInfo may be null and is passed to the exposure tracking as it is; the goods click then
     * goes to clickViewModel with an event built from the item and brand name, plus this holder's
     * itemView.
     */
    private val itemClickAction: (NewGoodsViewObject, Int, String /* brandNm */, SpotlightBrandCpmInfo?) -> Unit = { item, itemPosition, brandName, cpmInfo ->
        homeViewModel.trackSpotlightBrandExposure(cpmInfo, gaProductType)
        val itemEvent = buildItemEvent(item, brandName)
        clickViewModel.onClickSpotlightBrandGoods(itemEvent, item, gaProductType, itemPosition, itemView, "home")
    }

    /**
     * Forwards the toggle to WishViewModel along with this holder's current gaProductType.
     */
    private val wishClickAction: (isWishGoods: Boolean, gdNo: String?, imageUrl: String?) -> Unit = { isGoodsLike, gdNo, imageUrl ->
        wishViewModel.toggleWish(itemView.context, isGoodsLike, gdNo, gaProductType, imageUrl, false)
    }

    /**
     * Long-press wish path: delegates to AppUtils.handleWishAction with "home" as the screen name
     * and the holder's gaProductType.
     */
    private val cpsClickAction: (isWishGoods: Boolean, gdNo: String?, type: String?, cpsYn: String?, imageUrl: String?, context: Context, isBest: Boolean) -> Unit = { isGoodsLike, gdNo, type, cpsYn, imageUrl, context, isBestItem ->
        AppUtils.handleWishAction(
            isGoodsLike, wishViewModel, gdNo, type, gaProductType, "home", cpsYn, imageUrl, context, isBestItem
        )
    }

    init {
        itemView?.let {
            if (it is ComposeView) {
                // The composition is disposed when the view detaches and is recomposed from the
                // last set content when it is attached again.
                it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            }
        }

        // Seeds the state before any attach; a null list becomes empty.
        var isWish = wishViewModel.gdNoObservable.get() ?: emptyList()
        brandListState.value = isWish

        // WishViewModel 변경 콜백 함수
        val wishUpdateCallback = object : Observable.OnPropertyChangedCallback() {
            // Runs for any property change on gdNoObservable and re-reads the whole list without
            // looking at propertyId.
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                brandListState.value = wishViewModel.gdNoObservable.get() ?: emptyList()
            }
        }

        // load/unload
        if (itemView?.isAttachedToWindow == true) {
            // If the view is already attached, start listening now; otherwise the listener below
            // starts at attach.
            wishViewModel.gdNoObservable.addOnPropertyChangedCallback(wishUpdateCallback)
        }

        // The callback is added on attach and removed on detach, so the shared WishViewModel
        // notifies this holder only while its view is attached.
        itemView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            // Each attach reads the list again and listens until the next detach.
            override fun onViewAttachedToWindow(view: View) {
                // Re-read on attach because changes made while detached were not delivered to the
                // callback.
                brandListState.value = wishViewModel.gdNoObservable.get() ?: emptyList()
                wishViewModel.gdNoObservable.addOnPropertyChangedCallback(wishUpdateCallback)
            }

            // On each detach, stop receiving wish updates for this holder.
            override fun onViewDetachedFromWindow(view: View) {
                wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(wishUpdateCallback)
            }
        })
    }

    /**
     * Builds the GA map and leaves out keys whose value is null or empty: ("more") gives CATEGORY
     * and ACTION only, and ("brand", "X") gives all three keys.
     */
    private fun buildTrackingParams(
        action: String?,
        label: String? = ""
    ): Map<String, String> {

        val tracker = ArrayMap<String, String>()
        tracker[AnalyticsKeys.CATEGORY] = "app_home_spotlight_brand"
        if (!action.isNullOrEmpty()) {
            tracker[AnalyticsKeys.ACTION] = action
        }
        if (!label.isNullOrEmpty()) {
            tracker[AnalyticsKeys.LABEL] = label
        }
        return tracker
    }

    /**
     * Unlike buildTrackingParams, this always sets all three keys, even when brandNm is empty, and
     * the event carries the item's connectUrl.
     */
    private fun buildItemEvent(item: NewGoodsViewObject, brandNm: String): ClickVMEvent {
        val arrayMap = ArrayMap<String, String>()
        arrayMap[AnalyticsKeys.CATEGORY] = "app_home_spotlight_brand"
        arrayMap[AnalyticsKeys.ACTION] = "item"
        arrayMap[AnalyticsKeys.LABEL] = brandNm
        val clickEventArgs = ClickVMEvent(item.connectUrl, "home_action", "", "home", arrayMap)
        return clickEventArgs
    }

    /**
     * Each call replaces the ComposeView content; a null vo or an empty brandList composes
     * nothing, so the earlier content is cleared.
     */
    fun bindBrandList(vo: SpotlightBrandListVO?) {
        (itemView as? ComposeView)?.setContent {
            if (vo != null) {
                val brandList = vo.brandList ?: emptyList()
                if (brandList.size > 0) {
                    val mContext = LocalContext.current
                    // remember returns the same MutableState instance, and the delegated read
                    // subscribes this composition to wish updates.
                    val wishList by remember { brandListState }

                    // 브랜드 탭 위치 설정
                    val selectedPosition = rememberSaveable { mutableStateOf(vo.selectedPosition) }

                    // 브랜드 상단 tab
                    val selectedPage = rememberSaveable { mutableStateOf(vo.selectedPage) }
                    // With more than one brand the pager reports Int.MAX_VALUE pages, and with one
                    // brand a single page; it starts at the saved selectedPage.
                    val pagerState = rememberPagerState(
                        initialPage = selectedPage.value, initialPageOffsetFraction = 0f, pageCount = {
                            if (vo.brandList?.size ?: 0 > 1) Int.MAX_VALUE else 1
                        }
                    )

                    // 브랜드 컨텐츠 tab
                    val serverStateV1 = rememberSaveable(saver = LazyListState.Saver) { LazyListState() }
                    val serverStateV2 = rememberSaveable(saver = LazyListState.Saver) { LazyListState() }
                    val serverStateV3 = rememberSaveable(saver = LazyListState.Saver) { LazyListState() }

                    // Keyed on vo.selectedPosition, so it runs again when a rebind brings a new
                    // value. On first bind the saved position came from the same vo and nothing
                    // scrolls; if a later vo has position 2 while 0 is saved, both saved values
                    // update and the pager jumps to vo.selectedPage.
                    LaunchedEffect(key1 = vo.selectedPosition) {
                        if (selectedPosition.value != vo.selectedPosition) {//탭 이동 할때 sacrollTo 전 검사
                            selectedPosition.value = vo.selectedPosition
                            selectedPage.value = vo.selectedPage
                            pagerState.scrollToPage(selectedPage.value)
                        }
                    }

                    // 브랜드 탭 변경 시 컨텐츠 목록을 처음 위치로 스크롤
                    LaunchedEffect(selectedPosition.value) {
                        // Runs on first composition and whenever selectedPosition changes,
                        // including changes the content makes through currentPage. The two scrolls
                        // run in separate child coroutines, and the brand scroll state is left
                        // where it is.
                        launch { serverStateV3.scrollToItem(0) }
                        launch { serverStateV2.scrollToItem(0) }
                    }

                    provideAppLocals(mContext) {
                        // Ties this row's bindingAdapterPosition, read at composition time, and
                        // its item view to homeViewModel, which serves as the video map manager
                        // and supplies the video state.
                        val videoParams = VideoContentParams(
                            tag = "app_home_spotlight_brand",
                            position = bindingAdapterPosition,
                            videoMapManager = homeViewModel,
                            videoState = homeViewModel.getPrimaryStore(),
                            itemView = itemView
                        )

                        // selectedPage and selectedPosition are passed as MutableState objects, so
                        // the content can write them and trigger the scroll reset above.
                        SpotlightBrandContent(
                            params = videoParams,
                            selectedTab = position,
                            showTabs = loadingState.value,
                            list = vo.brandList ?: emptyList(),
                            itemCount = vo.selectedPosition,
                            wishList = wishList,
                            onClickDetail = moreClickAction,
                            onClickBrand = brandClickAction,
                            onClickBrandBanner = bannerClickAction,
                            onClickItem = itemClickAction,
                            onClickWish = wishClickAction,
                            onLongClickWish = cpsClickAction,
                            pageCount = vo.initialPage,
                            pagerState = pagerState,
                            selectedPage = selectedPage,
                            currentPage = selectedPosition,
                            brandScrollState = serverStateV1,
                            tagScrollState = serverStateV2,
                            goodsScrollState = serverStateV3,
                        )

                        // Reassigned on each recomposition of this block after the content call,
                        // and falls back to "spotlight_brand" when the first brand, its info or
                        // its type is missing.
                        gaProductType = vo.brandList
                            ?.getOrNull(0)
                            ?.brandInfo
                            ?.gaProductType ?: "spotlight_brand"// default value
                    }
                }
            }
        }
    }

    override fun bindData(item: Any?) {
        // A null item clears the content, while a non-null item of another type makes the cast
        // throw a ClassCastException.
        bindBrandList(item as SpotlightBrandListVO?)
    }

    /**
     * Resume and pause leave the content and the wish listener unchanged.
     */
    override fun onResume() {
    }

    override fun onPause() {
    }

    /**
     * 로딩 기록
     */
    override fun setOnScreen(loading: Boolean) {
        // The loading flag reaches the content as showTabs on the next recomposition.
        loadingState.value = loading
    }
}
