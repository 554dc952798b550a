/*
 * Shows a best-seller ranking inside a list row whose view is a ComposeView. bindData casts the
 * row data and hands it to bindRanking, which redraws the content: the ranking when the VO has
 * goods, a placeholder otherwise. The click lambdas send user actions to VelraVexViewModel and
 * WishViewModel, and read pageName and analytics when they run, so values set by bindAnalytics
 * apply to later clicks. The wished-goods list in WishViewModel is copied into categoryState
 * through a property callback, so the content recomposes when that list changes.
 */
package velravex.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.Observable
import home.holders.AnchoredPopup
import home.holders.BeautyBestSellerContent
import compose.extension.animateToMatchingItem
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.common.category.CategoryViewObject
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.domain.models.home.BeautyBestSellerVO
import net.sytador.common.main.velravex.VelraVexViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import app.ui.theme.AppLocals.provideAppLocals
import app.util2.AppUtils

// Beauty Ranking 섹션
class BeautyRankingHolder(
    parent: ViewGroup,
    private val velraVexViewModel: VelraVexViewModel,
    private val wishViewModel: WishViewModel
) : BaseViewHolder<Any>(ComposeView(parent.context)) {

    companion object {}

    /**
     * Last bound VO; onMediumCategoryClick reads its selected large category, so it must be set
     * before the content can be clicked.
     */
    private var bestSeller: BeautyBestSellerVO? = null
    /**
     * Starts from the observable's current value, or an empty list when it holds null, so the
     * first composition has data before any callback fires.
     */
    private val categoryState = mutableStateOf(wishViewModel.gdNoObservable.get() ?: emptyList())

    /**
     * Runs on every property change of gdNoObservable, whatever the propertyId, and copies the
     * current list into the Compose state.
     */
    private val categoryListener = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            categoryState.value = wishViewModel.gdNoObservable.get() ?: emptyList()
        }
    }

    /**
     * Opens a different detail route depending on whether the view model reports the VelraVex
     * home.
     */
    private val onTitleClick = {
        if (velraVexViewModel.isVelraVexHome()) {
            AppUtils.routeUrlSimple(parent.context, "shopapp://BeautyBestSellerDetail")
        } else {
            AppUtils.routeUrlSimple(parent.context, "shopapp://SupplementBestSellerDetail")
        }
    }

    private val onItemTouch = { anchor: View, position: Offset ->
        AnchoredPopup().show(parent.context, anchor, position)
    }

    /**
     * Loads the chosen large category with an empty medium category; the click index is ignored.
     */
    private val onLargeCategoryClick = { category: CategoryViewObject, _: Int ->
        velraVexViewModel.loadBestSeller(category.value, "")
    }

    /**
     * Keeps the current large category and adds the chosen medium one; with no VO bound the large
     * category is sent as an empty string.
     */
    private val onMediumCategoryClick = { category: CategoryViewObject, _: Int ->
        val largeCategory = bestSeller?.selectedLargeCategory ?: ""
        velraVexViewModel.loadBestSeller(largeCategory, category.value)
    }

    private val onGoodsItemClick = { goods: SectionGoodsItemViewObject, position: Int ->
        velraVexViewModel.logGoodsClick(goods, position, itemView, analytics, pageName)
    }

    private val onWishClick = { isWished: Boolean, gdNo: String, imageUrl: String ->
        wishViewModel.toggleWish(itemView.context, isWished, gdNo, analytics, imageUrl, false)
    }

    /**
     * Passes every argument through unchanged, adding the analytics and page name held at the
     * moment of the click.
     */
    private val onCartClick = { isWished: Boolean, gdNo: String, type: String, cpsYn: String, imageUrl: String, context: Context, add2CartYn: Boolean ->
        AppUtils.handleWishAction(isWished, wishViewModel, gdNo, type, analytics, pageName, cpsYn, imageUrl, context, add2CartYn)
    }

    init {
        val composeView = itemView as? ComposeView
        // The composition is disposed when the view leaves the window or is released from the
        // RecyclerView pool, and setContent builds it again on the next bind.
        composeView?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)

        // The property callback is registered only while the view is attached. If it is not
        // attached yet, the listener registers it on each attach and removes it on each detach.
        if (itemView.isAttachedToWindow) {
            wishViewModel.gdNoObservable.addOnPropertyChangedCallback(categoryListener)
        } else {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Refreshes the state before subscribing, so changes made while the view was
                    // detached are not missed.
                    categoryState.value = wishViewModel.gdNoObservable.get() ?: emptyList()
                    wishViewModel.gdNoObservable.addOnPropertyChangedCallback(categoryListener)
                }
                override fun onViewDetachedFromWindow(v: View) {
                    wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(categoryListener)
                }
            })
        }

        // When the view is still detached, the callback is removed again. When it is attached, a
        // listener removes both itself and the callback on the first detach.
        if (!itemView.isAttachedToWindow) {
            wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(categoryListener)
        } else {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    itemView.removeOnAttachStateChangeListener(this)
                    wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(categoryListener)
                }
            })
        }
    }

    /**
     * Both start empty and stay empty until bindAnalytics receives a non-null DTO.
     */
    private var pageName: String = ""
    private var analytics: String = ""

    fun bindRanking(vo: BeautyBestSellerVO?) {
        bestSeller = vo
        (itemView as? ComposeView)?.setContent {
            provideAppLocals(LocalContext.current) {
                if (vo != null && !vo.list.isNullOrEmpty()) {
                    // Reads the holder's own MutableState, so writes made by categoryListener
                    // trigger recomposition here.
                    val categoryListState by remember { categoryState }
                    // 1. 자동 스크롤용 LazyListState
                    val largeCategoryLazyListState = rememberSaveable(saver = LazyListState.Saver) { LazyListState() }
                    val mediumCategoryLazyListState = rememberSaveable(saver = LazyListState.Saver) { LazyListState() }

                    // 2. 상품 리스트용 PagerState
                    val pagerState = rememberPagerState(initialPage = vo.initialPage) {
                        // When scrolling is allowed, the page count is Int.MAX_VALUE, which makes
                        // the pager effectively endless; otherwise it has one page.
                        if (vo.canScroll) Int.MAX_VALUE else 1
                    }

                    // Effects: VO 변경 시 리스트 자동 스크롤 처리
                    LaunchedEffect(vo.modified, vo.selectedLargeCategory, vo.selectedMediumCategory) {
                        // The jobs below run at the same time, and coroutineScope returns only
                        // after all of them finish.
                        coroutineScope {
                            launch {
                                val largeList = vo.largeCategory?.categoryList ?: emptyList()
                                largeCategoryLazyListState.animateToMatchingItem(
                                    items = largeList,
                                    predicate = { it.selected },
                                    durationMillis = 500
                                )

                                // No category selected: switch to the content state
                                if (vo.selectedMediumCategory.isNullOrEmpty() && vo.selectedLargeCategory.isNullOrEmpty()) {
                                    // This runs only after the large-category scroll has finished,
                                    // because it follows it in the same coroutine.
                                    velraVexViewModel.updateScrollState(0, 0, "content")
                                }
                            }

                            val mediumList = vo.mediumCategory?.categoryList
                            // The medium list is skipped when there is no selected medium category
                            // and no medium list. For example, a null list with an empty selection
                            // starts no job.
                            if (!vo.selectedMediumCategory.isNullOrEmpty() || !mediumList.isNullOrEmpty()) {
                                launch {
                                    if (!vo.selectedMediumCategory.isNullOrEmpty()) {
                                        mediumCategoryLazyListState.animateToMatchingItem(
                                            items = vo.mediumCategory?.categoryList ?: emptyList(),
                                            predicate = { it.selected },
                                            durationMillis = 500
                                        )
                                    } else {
                                        // With no medium selection, the list resets to its first
                                        // item instead of keeping its old offset.
                                        mediumCategoryLazyListState.scrollToItem(0)
                                    }
                                }
                            }

                            launch {
                                // 상품 페이저는 항상 초기 페이지로 복귀
                                pagerState.scrollToPage(vo.initialPage)
                            }
                        }
                    }

                    // Takes a plain snapshot of the delegated state for this composition.
                    val categoryList = categoryListState

                    BeautyBestSellerContent(
                        item = vo,
                        wishList = categoryList,
                        onClickDetail = onTitleClick,
                        onClickGuidePopup = onItemTouch,
                        onClickLargeCategory = onLargeCategoryClick,
                        onClickMediumCategory = onMediumCategoryClick,
                        onClickItem = onGoodsItemClick,
                        onClickWish = onWishClick,
                        onLongClickWish = { isWished, gdNo, type, cpsYn, imageUrl, context, add2CartYn ->
                            onCartClick(isWished, gdNo, type, cpsYn, imageUrl, context, add2CartYn == true)
                        },
                        goodsTooltipProvider = velraVexViewModel,
                        lcLazyListState = largeCategoryLazyListState,
                        mcLazyListState = mediumCategoryLazyListState,
                        pagerState = pagerState,
                        scrollSync = velraVexViewModel,
                        heightCacheable = velraVexViewModel,
                        isTitleVisible = true,
                        isGuideVisible = !velraVexViewModel.isVelraVexHome()
                    )
                } else {
                    // Shown for a null VO or one whose list is null or empty.
                    SkeletonContent(itemCount = 3)
                }
            }
        }
    }

    override fun bindAnalytics(analyticsDTO: AnalyticsDTO?) {
        super.bindAnalytics(analyticsDTO)
        // A null DTO leaves the earlier pageName and analytics unchanged.
        analyticsDTO?.let {
            pageName = it.pageName.orEmpty()
            analytics = it.analytics.orEmpty()
        }
    }

    override fun bindData(data: Any?) {
        // Null passes through and shows the placeholder. Data of any other type makes the cast
        // throw ClassCastException.
        bindRanking(data as BeautyBestSellerVO?)
    }
}
