/*
 * Renders a home-screen beauty best-seller section inside a RecyclerView-style holder whose item
 * view is a ComposeView. Each bind replaces the composition with BeautyBestSellerContent, fed from
 * the bound BeautyBestSellerVO and from a Compose state that mirrors the wish list held in
 * WishViewModel. That wish state is refreshed on attach and, while the view is attached, by a
 * property-change callback. User actions are forwarded to HomeViewModel, ClickViewModel or
 * WishViewModel, and many also send an analytics event under the category
 * "app_home_beauty_ranking".
 */
package home.holders

import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.Observable
import app.analytics2.AnalyticsKeys
import app.ui.theme.AppLocals
import app.util2.AppUtils
import analytics2.AnalyticsLogger
import compose.extension.animateToMatchingItem
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.domain.models.home.BeautyBestSellerVO
import net.sytador.common.main.home.HomeViewModel
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * The holder passes a fresh ComposeView to the base class, so every cast of itemView to
 * ComposeView below succeeds.
 */
class BeautyBestSellerHolder(
    parent: ViewGroup,
    private val clickViewModel: ClickViewModel,
    private val homeViewModel: HomeViewModel,
    private val wishViewModel: WishViewModel,
    private val navigator: AnalyticsLogger?
) : BaseViewHolder<Any>(ComposeView(parent.context)) {
    companion object {}

    /**
     * Kept so the medium-category click handler reads the most recently bound selected large
     * category when it builds its label, not the one captured when the lambda was made.
     */
    private var currentVo: BeautyBestSellerVO? = null

    /**
     * Holds the gdNo list from WishViewModel as Compose state, so writing it recomposes the
     * content with new wish flags without rebinding.
     */
    private val categoryState = mutableStateOf<List<String>>(emptyList())

    /**
     * Handlers read this at click time. It starts as "" and is overwritten with vo.analytics on
     * each composition that has goods.
     */
    private var analytics: String? = ""

    // Initialize observer
    private val favouriteObserver = object : Observable.OnPropertyChangedCallback() {
        // Reacts to any property change by reloading the whole list, and falls back to an empty
        // list when the observable holds null.
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            categoryState.value = wishViewModel.gdNoObservable.get() ?: emptyList()
        }
    }

    /**
     * The composition is disposed when the view leaves the window or is released from the pool, so
     * a reused holder composes again on its next bind.
     */
    init {
        // Set ComposeView composition strategy
        (itemView as? ComposeView)?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )

        // Initialize favourite data
        categoryState.value = wishViewModel.gdNoObservable.get() ?: emptyList()

        // Observe favourite list changes
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            // Changes made while detached were not observed, because the callback is registered
            // only between attach and detach, so the list is read again before the callback is
            // added.
            override fun onViewAttachedToWindow(v: View) {
                categoryState.value = wishViewModel.gdNoObservable.get() ?: emptyList()
                wishViewModel.gdNoObservable.addOnPropertyChangedCallback(favouriteObserver)
            }

            // Removing the callback here pairs each registration made on attach with one removal.
            override fun onViewDetachedFromWindow(v: View) {
                wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(favouriteObserver)
            }
        })
    }

    /**
     * Nothing is rendered when vo is null or its list is null or empty; the composition is then
     * empty.
     */
    fun renderContent(vo: BeautyBestSellerVO?) {
        currentVo = vo
        (itemView as? ComposeView)?.apply {
            setContent {
                AppLocals.provideAppLocals(LocalContext.current) {
                    if (vo != null) {
                        // A null list counts as size 0, because the elvis operator binds tighter
                        // than the comparison.
                        if (vo.list?.size ?: 0 > 0) {
                            val favourites by remember { categoryState }
                            // Both lazy-list positions are saveable, so a recreated composition
                            // restores them through LazyListState.Saver.
                            val listState = rememberSaveable(saver = LazyListState.Saver) {
                                LazyListState()
                            }
                            val gridState = rememberSaveable(saver = LazyListState.Saver) {
                                LazyListState()
                            }
                            // The page count is Int.MAX_VALUE when vo.canScroll is true, and 1
                            // otherwise.
                            val pagerState = rememberPagerState(initialPage = vo.initialPage) {
                                if (vo.canScroll) Int.MAX_VALUE else 1
                            }

                            // The effect restarts, cancelling any scrolls still running, whenever
                            // vo.modified or either selected category changes.
                            LaunchedEffect(vo.modified, vo.selectedLargeCategory, vo.selectedMediumCategory) {
                                // Inside this scope the jobs below run at the same time, and the
                                // effect completes only once all of them finish.
                                coroutineScope {
                                    launch {
                                        var largeCateCode = vo.largeCategory?.categoryList ?: emptyList()
                                        listState.animateToMatchingItem(largeCateCode, 500) { vo -> vo.selected }

                                        // When neither a large nor a medium category is selected,
                                        // the shared scroll state is reset to 0, 0 for "content".
                                        if (vo.selectedMediumCategory.isNullOrEmpty() && vo.selectedLargeCategory.isNullOrEmpty()) {
                                            homeViewModel.updateScrollState(0, 0, "content")
                                        }
                                    }

                                    // The medium-category list is scrolled only if it has entries
                                    // or a medium category is selected.
                                    if (vo.mediumCategory?.categoryList?.isNotEmpty() == true || !vo.selectedMediumCategory.isNullOrEmpty()) {
                                        launch {
                                            // With no medium selection, the list jumps to its
                                            // first item without animation.
                                            if (vo.selectedMediumCategory.isNullOrEmpty()) {
                                                gridState.scrollToItem(0)
                                            } else {
                                                var mediumCateCode = vo.mediumCategory?.categoryList ?: emptyList()
                                                gridState.animateToMatchingItem(mediumCateCode, 500) { vo -> vo.selected }
                                            }
                                        }
                                    }

                                    // Every restart of the effect also returns the pager to
                                    // vo.initialPage.
                                    launch {
                                        pagerState.scrollToPage(vo.initialPage)
                                    }
                                }
                            }

                            BeautyBestSellerContent(
                                item = vo,
                                wishList = favourites,
                                onClickDetail = {
                                    AppUtils.routeUrlSimple(context, "shopapp://BeautyBestSellerDetail")
                                    navigator?.sendGaEvent(buildAnalyticsParams("more"), "home")
                                },
                                onClickGuidePopup = { view, pos ->
                                    AnchoredPopup().show(context, view, pos)
                                },
                                onClickLargeCategory = { it, index -> // Select large category
                                    homeViewModel.onBeautyLargeCategorySelected(it.value, index)
                                    navigator?.sendGaEvent(buildAnalyticsParams("category", if (!it.value.isNullOrEmpty()) "${it.value},all" else "all"), "home")
                                },
                                onClickMediumCategory = { it, index -> // Select medium category
                                    homeViewModel.onBeautyMediumCategorySelected(it.value, index)
                                    navigator?.sendGaEvent(
                                        buildAnalyticsParams(
                                            "category",
                                            if (!it.value.isNullOrEmpty()) "${currentVo?.selectedLargeCategory},${it.value}" else "${currentVo?.selectedLargeCategory},all"
                                        ), "home"
                                    )
                                },
                                onClickItem = { it, index ->
                                    val moduleData = createGoodsClickEvent(it, index)
                                    clickViewModel.onClickBeautyBestSellerGoods(
                                        moduleData, it, analytics, index, itemView, "home"
                                    )
                                },
                                onClickWish = { checked, gdNo, imageUrl ->
                                    wishViewModel.toggleWish(itemView.context, checked, gdNo, analytics, imageUrl, false)
                                },
                                onLongClickWish = { checked, gdNo, type, cpsYn, imageUrl, context, flag ->
                                    AppUtils.handleWishAction(checked, wishViewModel, gdNo, type, analytics, "home", cpsYn, imageUrl, context, flag == true)
                                },
                                goodsTooltipProvider = homeViewModel,
                                lcLazyListState = listState,
                                mcLazyListState = gridState,
                                pagerState = pagerState,
                                scrollSync = homeViewModel,
                                heightCacheable = homeViewModel
                            )

                            // This assignment runs during composition, after the content call, so
                            // it takes effect only when vo has goods.
                            analytics = vo.analytics
                        }
                    }
                }
            }
        }
    }

    /**
     * data must be a BeautyBestSellerVO or null; any other type throws ClassCastException at the
     * cast.
     */
    override fun bindData(data: Any?) {
        renderContent(data as BeautyBestSellerVO?)
    }

    /**
     * The category is always set, while action and label are added only when non-empty. For
     * example, ("more") yields a map with the category and action "more" and no label.
     */
    private fun buildAnalyticsParams(action: String?, label: String? = ""): Map<String, String> {
        return ArrayMap<String, String>().apply {
            put(AnalyticsKeys.category, "app_home_beauty_ranking")
            if (!action.isNullOrEmpty()) {
                put(AnalyticsKeys.action, action)
            }
            if (!label.isNullOrEmpty()) {
                put(AnalyticsKeys.label, label)
            }
        }
    }

    /**
     * The label is the zero-based position as text (index 3 gives "3"). The map travels as the
     * last argument of the ClickVMEvent together with the item's connectUrl.
     */
    private fun createGoodsClickEvent(vo: SectionGoodsItemViewObject, position: Int): ClickVMEvent {
        return ArrayMap<String, String>().run {
            put(AnalyticsKeys.category, "app_home_beauty_ranking")
            put(AnalyticsKeys.action, "item")
            put(AnalyticsKeys.label, position.toString())

            ClickVMEvent(
                vo.connectUrl,
                "home_action",
                "",
                "home",
                this
            )
        }
    }
}
