/*
 * Wraps a ComposeView in a list view holder that shows one best-seller goods card and sends its
 * taps to the click and wish view models. Analytics and data arrive through bindAnalytics and
 * bindData, and bindData hands the item to bindGoods, which sets the composition. The stored
 * analytics are read only when the content composes or a handler fires, so each read uses the most
 * recently bound value. The wished goods numbers are copied from the wish view model's observable
 * into a snapshot state, and each change to that state recomposes the card without a new bind.
 */
package home.holders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.Observable
import app.analytics2.AnalyticsKeys
import app.ui.theme.AppLocals
import app.util2.AppUtils
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.main.home.HomeDetailViewModel
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class DetailBeautyBestSellerGoodsHolder(
    parent: ViewGroup,
    private val homeViewModel: HomeDetailViewModel,
    private val clickViewModel: ClickViewModel,
    private val wishViewModel: WishViewModel
) : BaseViewHolder<Any>(ComposeView(parent.context)) {

    /**
     * This is set by bindAnalytics. When it is null, the handlers pass null analytics and page
     * name, the click category becomes an empty string and the card index falls back to 0.
     */
    private var analyticsDto: AnalyticsDTO? = null

    private var listState: LazyListState? = null
    private var sectionState: MutableState<Any?>? = null
    /**
     * This is Compose snapshot state, so writing a new list here from the observable callback
     * recomposes any content that reads it.
     */
    private val wishListState = mutableStateOf<List<String>>(emptyList())

    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )

        // The list is seeded before any attach so the first composition already shows the current
        // wishes. A null observable value becomes an empty list.
        wishListState.value = wishViewModel.getGdNoObservable().get() ?: emptyList()

        // The callback re-reads the whole list on every property change and ignores propertyId, so
        // any change notification replaces the list.
        val onPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                wishListState.value = wishViewModel.getGdNoObservable().get() ?: emptyList()
            }
        }

        // The callback is registered only while the view is attached. The attach listener
        // registers it on each attach and removes it on each detach.
        if (itemView.isAttachedToWindow) {
            wishViewModel.getGdNoObservable().addOnPropertyChangedCallback(onPropertyChangedCallback)
        } else {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The list is refreshed on attach because changes made while the view was
                    // detached were not observed.
                    wishListState.value = wishViewModel.getGdNoObservable().get() ?: emptyList()
                    wishViewModel.getGdNoObservable().addOnPropertyChangedCallback(onPropertyChangedCallback)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    wishViewModel.getGdNoObservable().removeOnPropertyChangedCallback(onPropertyChangedCallback)
                }
            })
        }

        if (!itemView.isAttachedToWindow) {
            wishViewModel.getGdNoObservable().removeOnPropertyChangedCallback(onPropertyChangedCallback)
        } else {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}

                override fun onViewDetachedFromWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    wishViewModel.getGdNoObservable().removeOnPropertyChangedCallback(onPropertyChangedCallback)
                }
            })
        }
    }

    // 아이템 클릭
    private val onClickItem: (item: SectionGoodsItemViewObject, position: Int) -> Unit = { item, position ->
        clickViewModel.onClickBeautyBestSellerGoods(
            buildClickEvent(item, position),
            item,
            analyticsDto?.analytics,
            position,
            itemView,
            analyticsDto?.pageName
        )
    }

    /**
     * The analytics map holds the page name as category, or "" when none is bound, the fixed
     * action "item", and the position as a decimal label; for example, position 3 gives label "3".
     * The event is built from the item's connectUrl, the "home_action" string, an empty string,
     * the page name and that map, in that order.
     */
    private fun buildClickEvent(
        item: SectionGoodsItemViewObject,
        position: Int
    ): ClickVMEvent {
        val analyticsMap = ArrayMap<String, String>().apply {
            put(AnalyticsKeys.category, analyticsDto?.pageName ?: "")
            put(AnalyticsKeys.action, "item")
            put(AnalyticsKeys.label, position.toString())
        }

        return ClickVMEvent(
            item.connectUrl,
            "home_action",
            "",
            analyticsDto?.pageName,
            analyticsMap
        )
    }

    // 하트 클릭
    private val onClickWish: (isWish: Boolean, gdNo: String, imageUrl: String) -> Unit
    = { isWish, gdNo, imageUrl ->
        wishViewModel.updateWish(itemView.context, isWish, gdNo, analyticsDto?.analytics, imageUrl, false)
    }

    // 하트 롱클릭
    private val onLongClickWish: (
        wish: Boolean, gdNo: String, type: String, cpsYn: String, imageUrl: String, context: Context, isArtReq: Boolean
    ) -> Unit = { wish, gdNo, type, cpsYn, imageUrl, context, isArtReq ->
        AppUtils.handleWishAction(
            wish,
            wishViewModel,
            gdNo,
            type,
            analyticsDto?.analytics,
            analyticsDto?.pageName,
            cpsYn,
            imageUrl,
            context,
            isArtReq
        )
    }

    /**
     * Each call replaces the whole composition with one that shows this item. When data is null,
     * the let block is skipped and the view composes with no card.
     */
    fun bindGoods(data: SectionGoodsItemViewObject?) {
        (itemView as? ComposeView)?.setContent {
            val context = LocalContext.current
            // remember keeps the same state object across recompositions, and reading it through
            // the delegate subscribes this composition to wish list changes.
            val wishList by remember { wishListState }

            // The first composition stores a remembered scroll state in the field, and later binds
            // reuse the stored instance instead of creating another.
            if (listState == null) {
                listState = androidx.compose.foundation.lazy.rememberLazyListState()
            }

            if (sectionState == null) {
                sectionState = remember { mutableStateOf<Any?>(null) }
            }

            AppLocals.provideAppLocals(context) {
                 // The index comes from the bound analytics and defaults to 0 when none are bound.
                 data?.let { item ->
                     val index = analyticsDto?.index ?: 0

                     DetailBeautyBestSellerGoodsContent(
                         item = item,
                         index = index,
                         wishList = wishList,
                         onClickItem = onClickItem,
                         onClickWish = onClickWish,
                         onLongClickWish = onLongClickWish,
                         tooltipProvider = homeViewModel,
                         listState = listState ?: androidx.compose.foundation.lazy.rememberLazyListState()
                     )
                 }
            }
        }
    }

    /**
     * The base class handles the analytics first, then they are stored. A plain field does not
     * trigger recomposition, so a changed index appears only at the next composition.
     */
    override fun bindAnalytics(analytics: AnalyticsDTO?) {
        super.bindAnalytics(analytics)
        analyticsDto = analytics
    }

    override fun bindData(data: Any?) {
        // This is a nullable cast. A null value passes through and shows no card, while a non-null
        // value of another type throws ClassCastException.
        bindGoods(data as SectionGoodsItemViewObject?)
    }
}
