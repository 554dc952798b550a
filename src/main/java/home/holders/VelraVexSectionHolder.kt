/*
 * Binds a home-feed section by replacing the holder's ComposeView content on each bind, and shows
 * a looping pager of goods only when the section has items. Wish state flows one way: the wish
 * view model's observable list of gdNo strings is copied into a Compose MutableState, and the
 * composition reads it, so wish changes recompose the content without a rebind. User actions flow
 * back through the stored lambdas, which forward to the click and wish view models or route URLs.
 * The init block ties the observable callback to window attach and detach.
 */
package home.holders

import android.content.Context
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.Observable
import app.ui.theme.AppLocals.provideAppLocals
import app.util2.AppUtils
import app.analytics2.AnalyticsKeys
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.domain.models.home.VelraVexHomeSectionVO
import net.sytador.common.main.home.HomeViewModel
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * Home 화면 Recycler의 VelraVex 섹션용 ViewHolder.
 *
 * 실제 콘텐츠 렌더링은 ComposeView + Compose UI가 담당한다.
 */
class VelraVexSectionHolder(
    parent: ViewGroup,
    private val clickViewModel: ClickViewModel,
    private val homeViewModel: HomeViewModel,
    private val wishViewModel: WishViewModel
) : BaseViewHolder<Any>(ComposeView(parent.context)) {
    /**
     * Section key passed to every click and wish call below, so those calls are grouped under this
     * section.
     */
    private val sectionType = "velravex"

    /**
     * Kept on the holder, not inside the composition, so a later setContent on rebind reuses the
     * state built on the first non-empty bind.
     */
    private var pagerState: PagerState? = null
    private var pageOffset = 0

    private val onOpenHome: () -> Unit = {
        AppUtils.routeUrlSimple(parent.context, "shopapp://GetVelraVexHome")
    }
    private val onOpenUrl: (String) -> Unit = { url ->
        AppUtils.routeUrlSimple(parent.context, url)
    }
    /**
     * The index is the item's position in the section; it is sent both as the analytics label and
     * as a separate argument.
     */
    private val onItemClick: (NewGoodsViewObject, Int) -> Unit = { item, index ->
        clickViewModel.onClickNewGoodsViewObject(buildClickEvent(item, index), item, sectionType, index, itemView, "home")
    }

    private val onWishClick: (Boolean, String, String) -> Unit = { isWished, gdNo, imageUrl ->
        wishViewModel.updateWish(
            itemView.context,
            isWished,
            gdNo,
            sectionType,
            imageUrl,
            false
        )
    }
    /**
     * Long-press wish handler; it adds this section's key and the "home" screen name to the
     * caller's arguments.
     */
    private val onLinkAction: (Boolean, String, String, String, String, Context, Boolean) -> Unit =
        { isWished, gdNo, type, cpsYn, imageUrl, context, isCancer ->
            AppUtils.handleWishAction(isWished, wishViewModel, gdNo, type, sectionType, "home", cpsYn, imageUrl, context, isCancer)
        }

    /**
     * Single MutableState shared by the observer and every composition; only its value is
     * replaced, and a null list is stored as empty.
     */
    private val itemsState = mutableStateOf<List<String>>(emptyList())

    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )

        // Seeds the list before any attach so the first composition already sees the current
        // wishes.
        itemsState.value = wishViewModel.gdNoObservable.get() ?: emptyList()

        val wishObserver = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Every property change re-reads the whole list, whichever property changed.
                val newList = wishViewModel.gdNoObservable.get()
                itemsState.value = newList ?: emptyList()
            }
        }

        // Registration waits for attach. The listener adds the callback on each attach and
        // removes it on each detach.
        if (itemView.isAttachedToWindow) {
            wishViewModel.gdNoObservable.addOnPropertyChangedCallback(wishObserver)
        } else {
            itemView.addOnAttachStateChangeListener(object : android.view.View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: android.view.View) {
                    // Re-reads on attach because changes made while detached reached no callback.
                    itemsState.value = wishViewModel.gdNoObservable.get() ?: emptyList()
                    wishViewModel.gdNoObservable.addOnPropertyChangedCallback(wishObserver)
                }
                override fun onViewDetachedFromWindow(v: android.view.View) {
                    wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(wishObserver)
                }
            })
        }

        if (itemView.isAttachedToWindow) {
            // When the view is already attached at construction, this listener removes the
            // callback at the first detach and then removes itself, so it handles only that first
            // detach.
            itemView.addOnAttachStateChangeListener(object : android.view.View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: android.view.View) {}
                override fun onViewDetachedFromWindow(v: android.view.View) {
                    itemView.removeOnAttachStateChangeListener(this)
                    wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(wishObserver)
                }
            })
        } else {
            wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(wishObserver)
        }
    }

    /**
     * Analytics extras use a fixed category and action, with the label set to the position as
     * text, for example position 3 gives label "3".
     */
    private fun buildClickEvent(item: NewGoodsViewObject, position: Int): ClickVMEvent {
        val extraParams = ArrayMap<String, String>().apply {
            put(AnalyticsKeys.category, "app_home_beauty_hub")
            put(AnalyticsKeys.action, "item")
            put(AnalyticsKeys.label, position.toString())
        }
        return ClickVMEvent(
            item.connectUrl,
            "home_action",
            "",
            "home",
            extraParams
        )
    }

    /**
     * A null vo yields an empty item list, so nothing is drawn inside the app locals.
     */
    fun renderSection(vo: VelraVexHomeSectionVO?) {
        itemView.let { view ->
            (view as? ComposeView)?.setContent {
                val context = LocalContext.current
                // Remembers the same MutableState object; reading its value below subscribes the
                // composition to wish updates.
                val currentItems = remember { itemsState }
                val items = vo?.items ?: emptyList()
                if (items.isNotEmpty()) {
                    // 무한 페이저의 시작 위치를 아이템 수의 배수로 맞춘다
                    pageOffset = 1_073_741_823
                    // At most items.size minus 1 steps: 4 items move 1_073_741_823 to
                    // 1_073_741_824, while 3 items leave it unchanged because it already divides
                    // by 3.
                    while (pageOffset % (items.size) != 0) {
                        pageOffset++
                    }
                    if (pagerState == null) {
                        // Page count is Int.MAX_VALUE so the pager can keep scrolling; the start
                        // position goes to the content as initialPage, not into this state.
                        pagerState = rememberPagerState { Int.MAX_VALUE }
                    }
                }
                provideAppLocals(context) {
                    if (items.isNotEmpty()) {
                        VelraVexSectionContent(
                            title = vo?.title ?: "",
                            items = items,
                            wishList = currentItems.value,
                            onClickDetail = onOpenHome,
                            onClickPromotion = onOpenUrl,
                            onClickItem = onItemClick,
                            onClickWish = onWishClick,
                            onLongClickWish = onLinkAction,
                            tooltipProvider = homeViewModel,
                            heightCacheable = homeViewModel,
                            pageHeight = vo?.minHeight ?: 10f,
                            initialPage = pageOffset,
                            pagerState = pagerState ?: rememberPagerState(pageCount = { items.size })
                        )
                    }
                }
            }
        }
    }

    override fun bindData(data: Any?) {
        // The cast accepts null, but any non-null value of another type throws ClassCastException.
        renderSection(data as VelraVexHomeSectionVO?)
    }
}
