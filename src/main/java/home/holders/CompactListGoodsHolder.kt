/*
 * Shows one goods card per list row by hosting Compose content inside a ComposeView item view. The
 * wished goods numbers in the wish view model's data-binding observable are copied into a Compose
 * state. A property-change callback refreshes that copy and is added and removed as the view
 * attaches to and detaches from a window, so the card recomposes when wishes change. bindAnalytics
 * only stores the analytics object, and the click handlers read it at click time, so clicks use
 * whatever was bound last. bindData casts the row data and replaces the composition through
 * renderContent.
 */
package home.holders

import android.view.View
import android.view.ViewGroup
import android.content.Context
import androidx.compose.runtime.MutableState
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

/**
 * A newly created ComposeView is not yet attached to a window, so at construction the init checks
 * on isAttachedToWindow see false.
 */
class CompactListGoodsHolder(
    parent: ViewGroup,
    private val viewModel: ModuleViewModel,
    private val wishViewModel: WishViewModel
) : BaseViewHolder<Any>(ComposeView(parent.context)) {

    /**
     * Stays null until bindAnalytics runs; until then the handlers pass null analytics and page
     * name onward.
     */
    private var analytics: AnalyticsDTO? = null

    /**
     * Kept as Compose state so that reading its value inside the composition recomposes the card
     * whenever the callback assigns a new list.
     */
    private val wishListState: MutableState<List<String>> = mutableStateOf(emptyList())

    /**
     * The position argument is ignored, and the item view is passed for both view arguments of the
     * click log.
     */
    private val itemClickHandler: (SectionGoodsItemViewObject, Int) -> Unit = { item, _ ->
        viewModel.logSearchProductClick(item, analytics, itemView, itemView)
    }

    /**
     * Reads analytics when invoked rather than when created, so a later bindAnalytics still takes
     * effect.
     */
    private val wishToggleHandler: (Boolean, String, String) -> Unit = { isWished, gdNo, imageUrl ->
        wishViewModel.toggleWish(itemView.context, isWished, gdNo, analytics?.analytics, imageUrl, false)
    }

    /**
     * Passes all seven values, plus the analytics payload and page name, to
     * AppUtils.handleWishAction; the card uses it as the long-press wish action.
     */
    private val wishClickHandler: (Boolean, String, String, String, String, Context, Boolean) -> Unit =
        { isWished, gdNo, type, cpsYn, imageUrl, context, pageLog ->
            AppUtils.handleWishAction(
                isWished,
                wishViewModel,
                gdNo,
                type,
                analytics?.analytics,
                analytics?.pageName,
                cpsYn,
                imageUrl,
                context,
                pageLog
            )
        }

    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )

        // Seeds the state before any callback exists; a null observable value becomes an empty
        // list, so nothing shows as wished.
        wishListState.value = wishViewModel.gdNoObservable.get() ?: emptyList()

        val wishListCallback = object : Observable.OnPropertyChangedCallback() {
            // Ignores which property changed and re-reads the whole list, so any notification from
            // the observable refreshes the state.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                wishListState.value = wishViewModel.gdNoObservable.get() ?: emptyList()
            }
        }

        // Subscribe to wish list changes once attached, unsubscribe once detached
        if (itemView.isAttachedToWindow) {
            wishViewModel.gdNoObservable.addOnPropertyChangedCallback(wishListCallback)
        } else {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Each detach removes the callback, so a later re-attach never adds it a
                    // second time; the list is read again for changes made while detached.
                    wishListState.value = wishViewModel.gdNoObservable.get() ?: emptyList()
                    wishViewModel.gdNoObservable.addOnPropertyChangedCallback(wishListCallback)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(wishListCallback)
                }
            })
        }

        if (!itemView.isAttachedToWindow) {
            wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(wishListCallback)
        } else {
            // When already attached, this listener removes the callback on the first detach and
            // then removes itself, so it acts at most once.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                }

                override fun onViewDetachedFromWindow(v: View) {
                    itemView.removeOnAttachStateChangeListener(this)
                    wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(wishListCallback)
                }
            })
        }
    }

    /**
     * Only stores the value; nothing is redrawn here.
     */
    override fun bindAnalytics(analytics: AnalyticsDTO?) {
        this.analytics = analytics
    }

    override fun bindData(data: Any?) {
        // A null value passes the nullable cast and renders nothing; a non-null value of any other
        // type throws ClassCastException.
        renderContent(data as SectionGoodsItemViewObject?)
    }

    fun renderContent(items: SectionGoodsItemViewObject?) {
        (itemView as? ComposeView)?.setContent {
            val context = LocalContext.current
            // remember returns the holder's single state object, so reading its value below
            // subscribes this composition to wish list updates.
            val wishList = remember { wishListState }
            AppLocals.provideAppLocals(
                context = context,
            ) {
                // The handlers are holder fields, so every bind passes the same lambda instances.
                renderGoodsContent(
                    item = items,
                    wishList = wishList.value,
                    onItemClick = itemClickHandler,
                    onWishClick = wishToggleHandler,
                    onWishToggle = wishClickHandler,
                    tooltipHost = viewModel
                )
            }
        }
    }
}
