/*
 * Shows a horizontal time-sale list in a ComposeView inside a RecyclerView holder. Wished goods
 * numbers from wishViewModel are copied into a Compose state, so the list recomposes when wishes
 * change. bindTimeSale replaces the composition content and registers a tick listener with the
 * shared timer, and releaseOnRecycled removes it. Item, wish and cart clicks go to the module and
 * wish view models through the three lambdas passed into the content.
 */
package app.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.Observable
import app.analytics2.AnalyticsKeys
import app.ui.theme.AppLocals.provideAppLocals
import app.util2.AppUtils
import home.holders.TimeSaleFashionContent
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.domain.models.home.TimeSaleFashionDataVO
import net.sytador.common.main.TimeSale.TimeSaleTimer
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.module.WishViewModel
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class TimeSaleFashionHolder(parent: ViewGroup, private val moduleViewModel: ModuleViewModel, private val wishViewModel: WishViewModel, private val timeSaleListener: TimeSaleTimer?) : BaseViewHolder<Any>(ComposeView(parent.context)) {
    /**
     * Set only inside the composition in bindTimeSale, so a click logged before the first
     * composition would throw because the property is still uninitialized.
     */
    private lateinit var gaProductList: String
    /**
     * Holds the latest wished goods numbers; it is one state object, so composition reads see
     * updates from the property callback.
     */
    private val goodsState = mutableStateOf<List<String>>(emptyList())

    private var goodsItemListener: (goodsNo: SectionGoodsItemViewObject, index: Int) -> Unit = { item: SectionGoodsItemViewObject, index: Int ->
        moduleViewModel.logEventClick(getClickEvent(item, index), item, gaProductList, index, itemView, "list_1depth")
    }

    private var wishClickListener: (Boolean, String?, String, String, String) -> Unit = { isWishButton: Boolean, gdNo: String?, cpsYn: String, imageUrl: String, analytics: String ->
        wishViewModel.requestWish(itemView.context, isWishButton, gdNo, analytics, imageUrl, false, cpsYn = cpsYn)
    }

    /**
     * Forwards every cart argument to handleWishAction and puts an empty string in the sixth
     * position.
     */
    private var cartClickListener: (Boolean, String, String, String, String, String, Context, Boolean) -> Unit = { isQuickMode: Boolean, gdNo: String, type: String, analytics: String, cpsYn: String, imageUrl: String, context: Context, isCheckSoldOutItem: Boolean ->
        AppUtils.handleWishAction(isQuickMode, wishViewModel, gdNo, type, analytics, "", cpsYn, imageUrl, context, isCheckSoldOutItem)
    }

    private fun getClickEvent(item: SectionGoodsItemViewObject, index: Int): ClickVMEvent {
        val keyMap = ArrayMap<String, String>()
        keyMap[AnalyticsKeys.category] = "app_groupCTG_fashion"
        keyMap[AnalyticsKeys.action] = "timesale_items_hub"
        // Category and action are fixed, and the third argument is empty, so every item click
        // reports the same keys.
        return ClickVMEvent(item.connectUrl, "home_action", "", "home", keyMap)
    }

    init {
        // Seeded at construction so the first composition already shows current wishes before any
        // callback fires.
        goodsState.value = wishViewModel.gdNoObservable.get() ?: emptyList()

        (itemView as? ComposeView)?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        val wishValueChangedListener = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                goodsState.value = wishViewModel.gdNoObservable.get() ?: emptyList()
            }
        }
        // When already attached, the callback is registered right away; otherwise it is registered
        // on each attach and removed on each detach.
        if (itemView.isAttachedToWindow) {
            wishViewModel.gdNoObservable.addOnPropertyChangedCallback(wishValueChangedListener)
        } else {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Re-reads the list on attach because changes made while detached reached no
                    // callback.
                    goodsState.value = wishViewModel.gdNoObservable.get() ?: emptyList()
                    wishViewModel.gdNoObservable.addOnPropertyChangedCallback(wishValueChangedListener)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(wishValueChangedListener)
                }
            })
        }

        if (!itemView.isAttachedToWindow) {
            wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(wishValueChangedListener)
        } else {
            // A one-shot listener that removes itself and unregisters the callback on the first
            // detach.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                }

                override fun onViewDetachedFromWindow(v: View) {
                    itemView.removeOnAttachStateChangeListener(this)
                    wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(wishValueChangedListener)
                }
            })
        }
    }

    fun bindTimeSale(c: TimeSaleFashionDataVO?) {
        (itemView as? ComposeView)?.apply {
            // Each bind replaces the whole composition, while goodsState survives because it
            // belongs to the holder.
            setContent {
                val context = LocalContext.current
                val wishGoodsState = remember { goodsState }
                gaProductList = "timesale"
                val listState = rememberLazyListState()
                val timeSaleState = remember { mutableStateOf(c?.timeSale) }
                // Keeps the remembered list equal to the bound list; a change in content also
                // changes the LaunchedEffect key below.
                if (timeSaleState.value != c?.timeSale) {
                    timeSaleState.value = c?.timeSale
                }

                LaunchedEffect(timeSaleState.value) {
                    // Scrolls back to the first item whenever the list changes, so a new sale
                    // never opens mid-scroll.
                    listState.scrollToItem(0, 0)
                }

                provideAppLocals(context) {
                    // joinToString uses ", ", so goods "A" and "B" give "A, B"; a null gdNo adds
                    // an empty entry, and null data gives "".
                    val timeSaleKey = c?.timeSale?.joinToString { it.gdNo ?: "" } ?: ""
                    val timeSaleItems = c?.timeSale ?: emptyList()

                    TimeSaleFashionContent(timeSaleKey, moduleViewModel, timeSaleItems, wishGoodsState.value, goodsItemListener, wishClickListener, cartClickListener, listState)
                }
            }
        }

        // The listener is added on every bind, and only releaseOnRecycled removes it.
        timeSaleListener?.addListener(saleListener)
    }

    override fun bindData(data: Any?) {
        // A null value passes the cast; any other type throws ClassCastException.
        val contentDataVO = data as TimeSaleFashionDataVO?
        bindTimeSale(contentDataVO)
    }


    /**
     * Declared after init, so it is not initialized while init runs and is used only from
     * bindTimeSale onward.
     */
    private var saleListener = object : TimeSaleTimer.TickListener {
        override fun onTick(remain: String) {
            // Only the exact string "0" applies the pending sale. Other values are ignored.
            if (remain == "0") {
                moduleViewModel.applyPendingTimeSale()
            }
        }
    }

    override fun releaseOnRecycled() {
        super.releaseOnRecycled()
        timeSaleListener?.removeListener(saleListener)
    }
}
