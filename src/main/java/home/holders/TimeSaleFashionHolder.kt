/*
 * Renders the time-sale fashion section of the home screen into a ComposeView, keeps each item's
 * wish state in sync, and reloads the section when the countdown ends. At construction, the holder
 * copies wishViewModel.gdNoObservable into itemsState and ties that subscription to the view's
 * attach state. bindData casts its data and passes it to renderData, which sets Compose content
 * that reads itemsState and registers tickListener with timerHandler. releaseOnRecycled removes
 * that listener again. The click lambdas pass each event to the click or wish view model with
 * fixed analytics labels.
 */
package home.holders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.databinding.Observable
import app.analytics2.AnalyticsKeys
import app.ui.theme.AppLocals
import app.util2.AppUtils
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.domain.models.home.TimeSaleFashionDataVO
import net.sytador.common.main.TimeSale.TimeSaleTimer
import net.sytador.common.main.TimeSale.TimeSaleTimer.TickListener
import net.sytador.common.main.home.HomeViewModel
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class TimeSaleFashionHolder(
        parent: ViewGroup,
        private val clickViewModel: ClickViewModel,
        private val wishViewModel: WishViewModel,
        private val homeViewModel: HomeViewModel,
        private val timerHandler: TimeSaleTimer,
        private val pageName: String
) : BaseViewHolder<Any>(ComposeView(parent.context)) {

    /**
     * Assigned only inside renderData's non-null branch, so that content must compose before
     * onItemClick reads it.
     */
    private lateinit var gaProductList: String
    /**
     * Wished goods numbers; the composition reads this state through wishItems, so replacing the
     * value recomposes the list.
     */
    private val itemsState = mutableStateOf<List<String>>(emptyList())

    private val onItemClick: (SectionGoodsItemViewObject, Int) -> Unit = { item, position ->
        clickViewModel.onClickTimeSaleFashionGoods(
            clickVMEvent(item, position, "app_home_fashion", "timesale_items", "home_action"),
            item,
            gaProductList,
            position,
            itemView,
            pageName
        )
    }
    private val onWishClick: (Boolean, String?, String, String, String) -> Unit = { isWish, gdNo, cpsYn, imageUrl, analytics ->
        wishViewModel.updateWish(itemView.context, isWish, gdNo, analytics, imageUrl, false, cpsYn = cpsYn)
    }
    private val onBuyClick: (Boolean, String, String, String, String, String, Context, Boolean) -> Unit = { isWish, gdNo, type, analytics, cpsYn, imageUrl, context, isGale ->
        AppUtils.handleWishAction(isWish, wishViewModel, gdNo, type, analytics, "", cpsYn, imageUrl, context, isGale)
    }
    private val tickListener: TickListener = object : TickListener {
        override fun onTick(timeText: String) {
            // "0" means the countdown has run out
            if (timeText == "0") {
                // When the countdown hits "0", an update the view model already holds is applied;
                // otherwise fresh section data is requested.
                if (homeViewModel.isTimeSaleFashionPending()) {
                    homeViewModel.applyPendingTimeSaleFashion()
                } else {
                    homeViewModel.requestTimeSaleFashionData()
                }
            }
        }
    }

    /**
     * A null category or action is stored as "", so both analytics keys are always present in the
     * map.
     */
    private fun clickVMEvent(item: SectionGoodsItemViewObject, position: Int, category: String?, action: String?, btnName: String?): ClickVMEvent {
        val data = ArrayMap<String, String>()
        data[AnalyticsKeys.category] = category ?: ""
        data[AnalyticsKeys.action] = action ?: ""
        return ClickVMEvent(item.connectUrl, btnName, "", "home", data)
    }

    init {
        (itemView as? ComposeView)?.apply {
            // The composition is disposed only when the view tree's lifecycle is destroyed, not on
            // detach, so detaching and reattaching during scrolling keeps the content.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        // Seeds the state so the first composition already shows the current wishes; a null list
        // becomes empty.
        itemsState.value = wishViewModel.gdNoObservable.get() ?: emptyList()
        val wishCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                itemsState.value = wishViewModel.gdNoObservable.get() ?: emptyList()
            }
        }
        // Register the wish callback now if the view is already attached
        if (itemView.isAttachedToWindow) {
            wishViewModel.gdNoObservable.addOnPropertyChangedCallback(wishCallback)
        }
        // Unregister it when the view is detached, and register it again on each reattach
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Changes made while the view was detached were not observed, so the list is
                // reread before the callback is added again.
                itemsState.value = wishViewModel.gdNoObservable.get() ?: emptyList()
                wishViewModel.gdNoObservable.addOnPropertyChangedCallback(wishCallback)
            }

            override fun onViewDetachedFromWindow(v: View) {
                wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(wishCallback)
            }
        })
    }

    override fun bindData(data: Any?) {
        // This is an unchecked cast: data of any other type throws ClassCastException, while null
        // renders the placeholder.
        renderData(data as TimeSaleFashionDataVO?)
    }

    fun renderData(data: TimeSaleFashionDataVO?) {
        (itemView as? ComposeView)?.setContent {
            if (data != null) {
                val ctx = LocalContext.current
                val wishItems by remember { itemsState }
                gaProductList = "timesale_fashion"
                val listState = rememberLazyListState()

                // The remembered copy survives recomposition. It is replaced only when
                // data.timeSale is unequal by equals, and that change is what restarts the
                // LaunchedEffect below.
                val currentData = remember { mutableStateOf(data.timeSale) }
                if (currentData.value != data.timeSale) {
                    currentData.value = data.timeSale
                }

                // Scroll back to the start whenever the list changes
                LaunchedEffect(currentData.value) {
                    listState.scrollToItem(0, 0)
                }

                AppLocals.provideAppLocals(context = ctx) {
                    // The key joins the gdNo values with the default ", " separator and maps a
                    // null gdNo to "". For example, goods A and B give "A, B", and a null list
                    // gives "".
                    TimeSaleFashionContent(
                        key = data.timeSale?.joinToString { it.gdNo ?: "" } ?: "",
                        heightCacheable = homeViewModel,
                        list = data.timeSale ?: listOf(),
                        wishList = wishItems,
                        onClickItem = onItemClick,
                        onClickWish = onWishClick,
                        onLongClickWish = onBuyClick,
                        state = listState
                    )
                }

                // The listener is added from inside composition, so this call runs again on each
                // recomposition of this branch; releaseOnRecycled is where it is removed.
                timerHandler.addListener(tickListener)
            } else {
                // With null data, an empty 300dp-high box keeps the row's space, and no tick
                // listener is registered.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(300.dp),
                )
            }
        }
    }

    override fun releaseOnRecycled() {
        super.releaseOnRecycled()
        // Stops countdown callbacks, so a recycled holder no longer starts section reloads.
        timerHandler.removeListener(tickListener)
    }
}
