/*
 * Shows a list of seller goods in a ComposeView and keeps their wish markers in step with the
 * shared observable of goods numbers. The init block seeds goodsState and registers a change
 * callback only while the item view is attached, using two listeners that hand off to each other.
 * bindAnalytics stores the strings that the click lambdas read when they fire. bindData sets the
 * Compose content, which scrolls to the top when a different list arrives or when the view model's
 * flag is set.
 */
package app.searchresult.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.Observable
import app.ui.theme.AppLocals
import app.util2.AppUtils
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.module.WishViewModel
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class BeautySellerGoodsViewHolder(
    parent: ViewGroup,
    private val viewModel: ModuleViewModel,
    private val wishViewModel: WishViewModel,
    private val isSingleColumn: Boolean
) : BaseViewHolder<Any>(ComposeView(parent.context)) {

    /**
     * Both stay empty until bindAnalytics supplies values, so clicks made before that pass empty
     * strings.
     */
    private var pageName = ""
    private var analytics = ""
    /**
     * Compose state: each write here recomposes the content that reads it, which refreshes the
     * wish markers without rebinding.
     */
    private val goodsState = mutableStateOf<List<String>>(emptyList())

    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )

        // Takes a snapshot now so the first composition shows the current wishes; a null value
        // becomes an empty list.
        goodsState.value = wishViewModel.getGdNoObservable().get() ?: emptyList()

        val listener = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                goodsState.value = wishViewModel.getGdNoObservable().get() ?: emptyList()
            }
        }

        if (itemView.isAttachedToWindow) {
            wishViewModel.getGdNoObservable().addOnPropertyChangedCallback(listener)
        } else {
            itemView.addOnAttachStateChangeListener(
                WishAttachListener(itemView, this@BeautySellerGoodsViewHolder, listener)
            )
        }

        if (!itemView.isAttachedToWindow) {
            wishViewModel.getGdNoObservable().removeOnPropertyChangedCallback(listener)
        } else {
            itemView.addOnAttachStateChangeListener(
                WishDetachListener(itemView, this@BeautySellerGoodsViewHolder, listener)
            )
        }
    }

    /**
     * Installed while the view is detached. On attach it swaps itself for a WishDetachListener, so
     * only one of the pair is registered at a time.
     */
    private class WishAttachListener(
        private val itemView: View,
        private val holder: BeautySellerGoodsViewHolder,
        private val listener: Observable.OnPropertyChangedCallback
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            itemView.removeOnAttachStateChangeListener(this)
            holder.wishViewModel.getGdNoObservable().addOnPropertyChangedCallback(listener)
            // Rereads the observable because changes made while detached reached no callback.
            holder.goodsState.value = holder.wishViewModel.getGdNoObservable().get() ?: emptyList()
            itemView.addOnAttachStateChangeListener(WishDetachListener(itemView, holder, listener))
        }
        override fun onViewDetachedFromWindow(v: View) {}
    }

    private class WishDetachListener(
        private val itemView: View,
        private val holder: BeautySellerGoodsViewHolder,
        private val listener: Observable.OnPropertyChangedCallback
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            itemView.removeOnAttachStateChangeListener(this)
            holder.wishViewModel.getGdNoObservable().removeOnPropertyChangedCallback(listener)
            // Completes the cycle: detach removes the callback and waits for the next attach, so
            // the observable holds the callback only while the view is on screen.
            itemView.addOnAttachStateChangeListener(WishAttachListener(itemView, holder, listener))
        }
    }

    /**
     * The lambdas read analytics and pageName when invoked, not when created, so they use the
     * values from the latest bindAnalytics.
     */
    private val onItemClick = { item: SectionGoodsItemViewObject, position: Int ->
        viewModel.onProductClick(item, position, itemView, analytics, pageName)
    }

    private val onWishClick = { isWish: Boolean, gdNo: String, imageUrl: String ->
        wishViewModel.changeWishState(
            itemView.context, isWish, gdNo, analytics, imageUrl, false
        )
    }

    /**
     * Passed to the content as the long-press wish handler and forwarded to
     * AppUtils.handleWishAction with the current analytics and page name.
     */
    private val onCartClick: (Boolean, String, String, String, String, Context, Boolean) -> Unit =
        { isCart: Boolean, gdNo: String, type: String, cpsYn: String, imageUrl: String, context: Context, otherSite: Boolean ->
            AppUtils.handleWishAction(
                isCart, wishViewModel, gdNo, type, analytics, pageName, cpsYn, imageUrl, context, otherSite
            )
        }

    private val onUrlClick = { url: String, id: Int ->
        viewModel.handleLinkClick(url, id, analytics, pageName)
    }

    override fun bindAnalytics(analyticsDTO: AnalyticsDTO?) {
        super.bindAnalytics(analyticsDTO)
        // A null DTO keeps the earlier values; null fields inside a DTO become empty strings.
        if (analyticsDTO != null) {
            pageName = analyticsDTO.pageName ?: ""
            analytics = analyticsDTO.analytics ?: ""
        }
    }

    override fun bindData(itemViewModel: Any?) {
        // Casts the generic item to the goods list and delegates to the typed overload.
        bindData(itemViewModel as List<SectionGoodsItemViewObject>?)
    }

    fun bindData(itemViewModel: List<SectionGoodsItemViewObject>?) {
        (itemView as? ComposeView)?.setContent {
            val context = LocalContext.current
            val listState = rememberLazyListState()

            // Holds the last list seen. The comparison uses list equality, so binding a new but
            // equal list leaves the key unchanged and does not scroll. A list with different items
            // changes the key.
            val resetScrollTrigger = remember { mutableStateOf(itemViewModel) }
            if (resetScrollTrigger.value != itemViewModel) {
                resetScrollTrigger.value = itemViewModel
            }

            // Scroll back to the first item whenever a different list is bound
            LaunchedEffect(resetScrollTrigger.value) {
                listState.scrollToItem(0, 0)
            }

            // Reruns whenever the flag's value at composition differs from before. Clearing it
            // after scrolling means one request scrolls only once.
            LaunchedEffect(viewModel.needsScrollToTop) {
                if (viewModel.needsScrollToTop) {
                    listState.scrollToItem(0, 0)
                    viewModel.needsScrollToTop = false
                }
            }

            AppLocals.provideAppLocals(context = context) {
                BeautySellerGoodsContent(
                    list = itemViewModel ?: emptyList(),
                    wishList = goodsState.value,
                    onClickItem = onItemClick,
                    onClickWish = onWishClick,
                    onLongClickWish = onCartClick,
                    onClickSellerShop = onUrlClick,
                    isTablet768Dp = isSingleColumn,
                    sizeCache = viewModel,
                    lazyListState = listState
                )
            }
        }
    }
}
