/*
 * Shows one beauty promotion list inside a RecyclerView-style holder whose item view is a
 * ComposeView. bindData casts the bound item and passes it to bindPromotion, which replaces the
 * Compose content with either a skeleton or a title row plus SinglePromotionContent. Three Compose
 * states mirror the goods, catalog and brand wish lists of WishViewModel, and an observable
 * callback refreshes them while the view is attached, so wish marks recompose without a rebind.
 * bindAnalytics stores the page name and analytics string, and the click lambdas read them only
 * when a click happens, so values bound later still apply.
 */
package velravex.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.Observable

import app.holder.CommonTitleContent
import app.ui.theme.AppLocals.provideAppLocals
import app.util2.AppUtils.handleWishAction

import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.goods.CatalogViewObject
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.domain.models.module.BeautyPromotionListVO
import net.sytador.common.main.velravex.VelraVexViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.searchresult.clickUrlDefault
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * The constructor builds the ComposeView from the parent's context and hands it to BaseViewHolder
 * as itemView.
 */
class SinglePromotionHolder(
    parent: ViewGroup,
    private val velraVexViewModel: VelraVexViewModel,
    private val wishViewModel: WishViewModel
) : BaseViewHolder<Any>(
    ComposeView(parent.context).apply {
        /**
         * The composition is disposed when the view leaves the window or is released from the
         * RecyclerView pool, and each bindPromotion sets new content.
         */
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    }
) {
    // Holds a snapshot taken at construction, with null turned into an empty list, so the
    // composables always get a non-null list.
    private val newGoodsState = mutableStateOf(
        wishViewModel.goodsWishList.get() ?: emptyList()
    )
    private val catalogState = mutableStateOf(
        wishViewModel.catalogWishList.get() ?: emptyList()
    )
    private val brandState = mutableStateOf(
        wishViewModel.brandWishList.get() ?: emptyList()
    )

    // Cleared by bindPromotion when the promotion changes and filled from inside the composition.
    private var lazyListState: LazyListState? = null
    // The comparison in bindPromotion uses equals, so a promotion equal to the previous one keeps
    // the stored scroll state.
    private var boundPromotion: BeautyPromotionListVO? = null
    // Stays empty until bindAnalytics supplies a value.
    private var pageName = ""
    private var analytics = ""
    // Used as the "more" action of the header and opens the URL with the parent's context captured
    // at construction.
    private var onBrandClick: (url: String) -> Unit = {
        velraVexViewModel.clickUrlDefault(parent.context, it)
    }
    private var onUrlClick: (url: String) -> Unit = {
        velraVexViewModel.clickUrlDefault(parent.context, it)
    }
    // The current analytics string is read at click time, not at construction.
    private var onBrandWishClick: (Boolean, String) -> Unit = { isDeleteWish, brandNo ->
        wishViewModel.toggleBrandWish(itemView.context, isDeleteWish, brandNo, analytics)
    }
    private var onGoodsClick: (NewGoodsViewObject, Int) -> Unit = { item, index ->
        velraVexViewModel.logNewGoodsClick(item, index, itemView, analytics, pageName)
    }

    // The index is ignored, and the item and analytics are logged with a fixed true flag.
    private var onCatalogClick: (CatalogViewObject, Int) -> Unit = { item, index ->
        velraVexViewModel.logCatalogClick(item, analytics, true)
    }

    private var onGoodsWishClick: (Boolean, String, String) -> Unit = { isDeleteWish, goodsNo, imageUrl ->
        wishViewModel.toggleGoodsWish(itemView.context, isDeleteWish, goodsNo, analytics, imageUrl, false)
    }

    // Calls the same toggleGoodsWish as goods wishes, with one extra false argument.
    private var onCatalogWishClick: (Boolean, String, String) -> Unit = { isDeleteWish, catalogNo, imageUrl ->
        wishViewModel.toggleGoodsWish(itemView.context, isDeleteWish, catalogNo, analytics, imageUrl, false, false)
    }

    // Bound as the long-click wish handler, and forwards its seven arguments to handleWishAction
    // with the holder's analytics and pageName added.
    private var onCpsItemClick: (Boolean, String, String, String, String, Context, Boolean) -> Unit = { wish, goodsNo, type, cpsYn, imageUrl, context, fromDetail ->
        handleWishAction(
            wish,
            wishViewModel,
            goodsNo,
            type,
            analytics,
            pageName,
            cpsYn,
            imageUrl,
            context,
            fromDetail
        )
    }

    init {
        // One callback is shared by all three observables and rereads every list on any change, so
        // its arguments are not used.
        val wishCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                observable: Observable,
                i: Int
            ) {
                // Writing .value on these states makes the composition that reads them recompose
                // with the new wish marks.
                newGoodsState.value = wishViewModel.goodsWishList.get() ?: emptyList()
                catalogState.value = wishViewModel.catalogWishList.get() ?: emptyList()
                brandState.value = wishViewModel.brandWishList.get() ?: emptyList()
            }
        }

        // The listener stays, so every attach registers the callbacks and every detach
        // unregisters them; changes missed while detached are read first.
        val attachListener = object : View.OnAttachStateChangeListener {
            // The callback ignores its arguments, so passing goodsWishList and 0 just forces a
            // full reread.
            override fun onViewAttachedToWindow(v: View) {
                wishCallback.onPropertyChanged(wishViewModel.goodsWishList, 0)
                wishViewModel.goodsWishList.addOnPropertyChangedCallback(wishCallback)
                wishViewModel.catalogWishList.addOnPropertyChangedCallback(wishCallback)
                wishViewModel.brandWishList.addOnPropertyChangedCallback(wishCallback)
            }

            override fun onViewDetachedFromWindow(v: View) {
                wishViewModel.goodsWishList.removeOnPropertyChangedCallback(wishCallback)
                wishViewModel.catalogWishList.removeOnPropertyChangedCallback(wishCallback)
                wishViewModel.brandWishList.removeOnPropertyChangedCallback(wishCallback)
            }
        }

        // Register the wish list callbacks once the view is attached
        if (itemView.isAttachedToWindow) {
            // On both paths through the two checks below, attachListener ends up added exactly
            // once, and callbacks are added immediately only when the view is already attached.
            wishViewModel.goodsWishList.addOnPropertyChangedCallback(wishCallback)
            wishViewModel.catalogWishList.addOnPropertyChangedCallback(wishCallback)
            wishViewModel.brandWishList.addOnPropertyChangedCallback(wishCallback)
        } else {
            itemView.addOnAttachStateChangeListener(attachListener)
        }

        // Unregister them right away when detached, otherwise on detach
        if (!itemView.isAttachedToWindow) {
            // Nothing was registered on this path by the time these calls run.
            wishViewModel.goodsWishList.removeOnPropertyChangedCallback(wishCallback)
            wishViewModel.catalogWishList.removeOnPropertyChangedCallback(wishCallback)
            wishViewModel.brandWishList.removeOnPropertyChangedCallback(wishCallback)
        } else {
            itemView.addOnAttachStateChangeListener(attachListener)
        }
    }

    // Each call replaces the whole Compose content, and the lambdas inside capture this promotion.
    fun bindPromotion(promotion: BeautyPromotionListVO?) {
        // A different promotion starts its row from the first item.
        if (promotion != boundPromotion) lazyListState = null
        boundPromotion = promotion
        (itemView as? ComposeView)?.setContent {

            // The composition's context is passed to provideAppLocals.
            val context = LocalContext.current
            // remember keeps the holder's own state object, and reading .value below subscribes
            // this composition to it.
            val newGoodsState = remember { newGoodsState }
            val catalogState = remember { catalogState }
            val brandState = remember { brandState }
            // The composition stores its LazyListState on the holder, so later binds of the same
            // promotion keep its scroll state.
            if (lazyListState == null) {
                lazyListState = rememberLazyListState()
            }

            provideAppLocals(context) {
                // A null promotion, null items or an empty list all show SkeletonContent(3)
                // instead of the list.
                if (promotion?.items.isNullOrEmpty()) {
                    SkeletonContent(3)
                } else {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // The promotion cannot be null here because it has items, and inside this
                        // block the name items refers to the promotion itself.
                        promotion?.let { items ->
                            val header = items.header
                            // The title row appears only when the promotion has a header.
                            if (header != null) {
                                CommonTitleContent(
                                    item = header,
                                    onClickMore = onBrandClick
                                )
                            }

                            // The key joins the slot number and modified with no separator, null
                            // view types become empty strings, and velraVexViewModel serves as
                            // both tooltip provider and cache.
                            SinglePromotionContent(
                                key = "${promotion.getSlotNo()}${promotion.modified}",
                                list = promotion.items ?: emptyList(),
                                viewType = promotion.viewType ?: "",
                                itemViewType = promotion.itemViewType ?: "",
                                wishList = newGoodsState.value,
                                catalogWishList = catalogState.value,
                                brandWishList = brandState.value,
                                onClickDetail = onUrlClick,
                                onClickBrandWish = onBrandWishClick,
                                onClickItem = onGoodsClick,
                                onClickCatalogItem = onCatalogClick,
                                onClickWish = onGoodsWishClick,
                                onClickCatalogWish = onCatalogWishClick,
                                onLongClickWish = onCpsItemClick,
                                tooltipProvider = velraVexViewModel,
                                cache = velraVexViewModel,
                                lazyState = lazyListState ?: rememberLazyListState()
                            )
                        }
                    }
                }
            }
        }
    }

    // A null DTO keeps the earlier values, and null fields become empty strings.
    override fun bindAnalytics(analytics: AnalyticsDTO?) {
        super.bindAnalytics(analytics)
        analytics?.let {
            pageName = it.pageName.orEmpty()
            this.analytics = it.analytics.orEmpty()
        }
    }

    // A null item passes the cast and shows the skeleton, and any other non-promotion type throws
    // ClassCastException.
    override fun bindData(data: Any?) {
        bindPromotion(data as BeautyPromotionListVO?)
    }
}
