/*
 * A RecyclerView holder whose item view is a ComposeView that shows an endless horizontal banner
 * pager. bindData casts its input and passes it to bindBanners, which sets the composition
 * content. The pager has Int.MAX_VALUE pages and starts near the middle, on a page that maps to
 * the first banner, so it can scroll either way. setOnScreen writes to a state that the content
 * reads as its auto-play flag, and the click lambdas route URLs and send tracking maps.
 */
package home.holders

import analytics2.AnalyticsLogger
import android.view.ViewGroup
import android.widget.ImageView
import androidx.collection.ArrayMap
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.analytics2.AnalyticsKeys
import app.media2.PlaybackListener
import app.ui.theme.AppLocals
import app.util2.AppUtils
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.domain.models.home.MoveHomeBannerListVO
import net.sytador.common.main.home.HomeViewModel
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import video.content.VideoContentParams

class MoveHomeBannerHolder(parent: ViewGroup,
                           private val clickViewModel: ClickViewModel,
                           private val homeViewModel: HomeViewModel,
                           private val sectionIndex: Int,
                           private val tracker: AnalyticsLogger?,
): BaseViewHolder<Any>(ComposeView(parent.context)), PlaybackListener {

    /**
     * Created on the first composition that has banners and kept in this field, so later rebinds
     * reuse the same pager position.
     */
    private var pagerState: PagerState? = null
    /**
     * Zero means no start page has been computed yet.
     */
    private var currentPage = 0
    /**
     * Starts at -1, so the first data whose modified stamp is not -1 makes the effect scroll the
     * pager.
     */
    private var modifiedTime: Long = -1
    /**
     * Compose state, so a change from setOnScreen recomposes the content with the new auto-play
     * flag.
     */
    private var visibleState: MutableState<Boolean> = mutableStateOf(false)

    private val linkClickListener: (String, String, Int) -> Unit = { connectUrl, title, position ->
        AppUtils.routeUrlSimple(parent.context, connectUrl)
        tracker?.sendGaEvent(title.buildTrackingMap(position.toString()), "home")
    }
    private val moreClickListener: () -> Unit = {
        AppUtils.routeUrlSimple(parent.context, "shopapp://moveHome")
        tracker?.sendGaEvent(
            "more".buildTrackingMap(""),
            "home"
        )
    }

    private val itemClickListener: (NewGoodsViewObject, Int, ImageView?) -> Unit = { item, position, image ->
        clickViewModel.onClickNewGoodsViewObject(
            createClickEvent(item, position),
            item,
            item.GAProductType,
            position,
            image ?: itemView,
            "home"
        )
    }

    /**
     * Sizes are in dp, and the width is 280/390 of the screen width with a 2:3 aspect ratio,
     * capped at 280x420. At 360dp the result is about 258.5x387.7, and at 420dp the height would
     * be about 452, so the cap gives 280x420.
     */
    private val itemSize = run {
        val context = parent.context
        val displayMetrics = context.resources.displayMetrics
        val px = displayMetrics.widthPixels
        val dp = displayMetrics.density
        val screenWidth = px / dp
        val itemWidth = 280 / 390f * screenWidth
        if (itemWidth * 1.5f > 420) {
            Pair(280f, 420f)
        } else {
            Pair(itemWidth, itemWidth * 1.5f)
        }
    }
    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindow
        )
    }


    /**
     * Always sets the category. The action key is added only when the receiver is non-empty, and
     * the label key only when the label is non-empty, so the more button's "" label adds no label
     * key.
     */
    private fun String?.buildTrackingMap(label: String?): ArrayMap<String, String> {
        val map = ArrayMap<String, String>()
        map[AnalyticsKeys.CATEGORY_KEY] = "app_home_move"
        if (!this.isNullOrEmpty()) {
            map[AnalyticsKeys.ACTION_KEY] = this
        }
        if (!label.isNullOrEmpty()) {
            map[AnalyticsKeys.LABEL_KEY] = label
        }
        return map
    }

    private fun createClickEvent(
        item: NewGoodsViewObject,
        position: Int
    ): ClickVMEvent {
        // The label is the clicked item's position as text.
        val tracking = ArrayMap<String, String>()
        tracking[AnalyticsKeys.CATEGORY_KEY] = "app_home_move"
        tracking[AnalyticsKeys.ACTION_KEY] = "item"
        tracking[AnalyticsKeys.LABEL_KEY] = position.toString()
        return ClickVMEvent(
            item.connectUrl,
            "home_action",
            "",
            "home",
            tracking
        )
    }

    // First page near the middle of the endless pager that lines up with the first banner
    private fun getMaxRepeatedPage(data: MoveHomeBannerListVO?): Int {
        // Starts at 1073741823 and steps up to the next multiple of the banner count. With 3
        // banners it returns 1073741823, and with 4 it returns 1073741824. The list must be
        // non-empty, because rem by 0 throws.
        var start = Integer.MAX_VALUE / 2
        while ((start.rem(data?.bannerList?.size ?: 0) != 0)) {
            start++
        }
        return start
    }

    fun bindBanners(data: MoveHomeBannerListVO?) {
        (itemView as? ComposeView)?.setContent {
            val context = LocalContext.current
            if(!data?.bannerList.isNullOrEmpty()) {
                // Only computed once, so recomposition does not move the start page.
                if (currentPage == 0) {
                    currentPage = getMaxRepeatedPage(data)
                }
                if(pagerState == null) {
                    pagerState = rememberPagerState(currentPage) {
                        Int.MAX_VALUE
                    }
                }
            }

            // Re-runs when the modified stamp changes. When the stamp differs from the stored one,
            // it records it and scrolls back to the page aligned with the first banner.
            LaunchedEffect(data?.modified) {

                if (!data?.bannerList.isNullOrEmpty()) {
                    if (data != null && data.modified != modifiedTime) {
                        modifiedTime = data.modified
                        currentPage = getMaxRepeatedPage(data)
                        pagerState?.scrollToPage(currentPage)
                    }
                }
            }
            AppLocals.provideAppLocals(
                context = context,
            ) {

                if (!data?.bannerList.isNullOrEmpty()) {
                    // When the field is still null, a fallback pager state starting at page 0 is
                    // used.
                    MoveHomeBannerContent(
                        params = VideoContentParams(
                            tag = "app_home_move",
                            position = bindingAdapterPosition,
                            videoMapManager = homeViewModel,
                            videoState = homeViewModel.getSecondaryStore(),
                            itemView = itemView
                        ),
                        bottomOffset = sectionIndex,
                        isAutoPlay = visibleState.value,
                        items = data?.bannerList ?: emptyList(),
                        position = data?.selectedPosition ?: 0,
                        bannerSize = itemSize,
                        onClickBanner = linkClickListener,
                        onClickMore = moreClickListener,
                        onClickItem = itemClickListener,
                        pagerState = pagerState
                            ?: rememberPagerState(
                                initialPage = 0,
                                pageCount = {
                                    Int.MAX_VALUE
                                }
                            ),
                    )
                }
            }
        }
    }

    override fun bindData(data: Any?) {
        // Input that is not a MoveHomeBannerListVO (or null) throws ClassCastException.
        bindBanners(data as MoveHomeBannerListVO?)
    }


    override fun setOnScreen(isVisible: Boolean) {
        visibleState.value = isVisible
    }

    /**
     * The pause and resume callbacks do nothing here, so auto-play depends only on visibleState.
     */
    override fun onResume() {

    }

    override fun onPause() {
    }
}
