/*
 * Shows one RecyclerView row of personal recommendations, drawn with Jetpack Compose inside a
 * ComposeView. bindData casts the item and passes it to bindRecommends. bindRecommends rebuilds
 * the content and scrolls two lazy lists when the selected position changes. The wish list comes
 * from wishViewModel.gdNoObservable and is copied into a Compose state through a property
 * callback, which is registered while the view is attached. Clicks and wish toggles go to
 * velraVexModel and wishViewModel along with pageName and analyticsData, which bindAnalytics
 * stores.
 */
package velravex.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.Observable
import app.holder.CommonTitleContent
import app.ui.theme.AppLocals.provideAppLocals
import app.util2.AppUtils
import compose.extension.animateToMatchingItem
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.domain.models.module.RecommendsListVO
import net.sytador.common.domain.models.module.RecommendsVO
import net.sytador.common.main.velravex.VelraVexViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.searchresult.clickUrlDefault
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * The view passed to the base class is a new ComposeView, so itemView can be cast back to
 * ComposeView for setContent.
 */
class PersonalRecommendHolder(
    parent: ViewGroup,
    private val velraVexModel: VelraVexViewModel,
    private val wishViewModel: WishViewModel,
) : BaseViewHolder<Any>(ComposeView(parent.context)) {

    /**
     * Both list states are stored on the holder, so scroll positions carry over when
     * bindRecommends calls setContent again.
     */
    private var listState: LazyListState? = null
    private var recommendListState: LazyListState? = null
    /**
     * Holds the last selected position that was handled, so the scroll effect runs only when the
     * selection really changes.
     */
    private var selectedIndex: Int = 0

    /**
     * Because this is Compose state, a change made by the property callback recomposes the content
     * without a new bind.
     */
    private val recommendsState = mutableStateOf<List<String>>(emptyList())
    private var pageName: String = ""
    private var analyticsData: String = ""

    private val urlClickHandler: (String) -> Unit = { url ->
        velraVexModel.clickUrlDefault(parent.context, url)
    }

    /**
     * Sends this row's bindingAdapterPosition along with the chosen goods, so the view model can
     * tell which row changed.
     */
    private val goodsClickHandler: (gdNo: String, position: Int) -> Unit = { gdNo, position ->
        velraVexModel.updateRecommendSelection(bindingAdapterPosition, gdNo, position)
    }

    /**
     * pageName and analyticsData are read when the lambda runs, so values set by bindAnalytics
     * after binding still apply.
     */
    private val goodsItemClickHandler: (item: NewGoodsViewObject, position: Int) -> Unit = { item, position ->
        velraVexModel.logNewGoodsClick(item, position, itemView, analyticsData, pageName)
    }

    private val wishToggleHandler: (Boolean, String, String) -> Unit = { isChecked, gdNo, imageUrl ->
        wishViewModel.toggleWish(itemView.context, isChecked, gdNo, analyticsData, imageUrl, false)
    }

    private val cpsWishToggleHandler: (Boolean, String, String, String, String, Context, Boolean) -> Unit = { isChecked, gdNo, type, cpsYn, imageUrl, context, cpsBuyerFlag ->
        AppUtils.handleWishAction(isChecked, wishViewModel, gdNo, type, analyticsData, pageName, cpsYn, imageUrl, context, cpsBuyerFlag)
    }

    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)

        // Takes the current wish list at once; a null value becomes an empty list.
        recommendsState.value = wishViewModel.gdNoObservable.get() ?: emptyList()

        val onPropertyChanged = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                recommendsState.value = wishViewModel.gdNoObservable.get() ?: emptyList()
            }
        }

        if (itemView.isAttachedToWindow) {
            wishViewModel.gdNoObservable.addOnPropertyChangedCallback(onPropertyChanged)
        } else {
            // Registration waits until the view is attached. The listener registers the callback
            // on each attach and removes it on each detach.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    recommendsState.value = wishViewModel.gdNoObservable.get() ?: emptyList()
                    wishViewModel.gdNoObservable.addOnPropertyChangedCallback(onPropertyChanged)
                }
                override fun onViewDetachedFromWindow(v: View) {
                    wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(onPropertyChanged)
                }
            })
        }

        if (itemView.isAttachedToWindow) {
            // When the view is already attached, the callback registered above is removed on the
            // first detach, and this listener removes itself at the same time.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = Unit
                override fun onViewDetachedFromWindow(v: View) {
                    itemView.removeOnAttachStateChangeListener(this)
                    wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(onPropertyChanged)
                }
            })
        } else {
            wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(onPropertyChanged)
        }
    }

    fun bindRecommends(data: RecommendsListVO?) {
        (itemView as? ComposeView)?.setContent {
            val context = LocalContext.current
            val recommends by remember { recommendsState }
            // rememberLazyListState runs only while the field is null, so later setContent calls
            // reuse the state kept on the holder.
            listState ?: rememberLazyListState().also { listState = it }
            recommendListState ?: rememberLazyListState().also { recommendListState = it }
            // When the selection changes, bring the selected item into view and reset the inner list
            LaunchedEffect(data?.selectedPosition) {
                coroutineScope {
                    // For example, with selectedIndex 0 and a new selectedPosition 2,
                    // selectedIndex becomes 2 and both scrolls start; binding 2 again changes
                    // nothing. Null data resets selectedIndex to 0.
                    if (data == null || data.selectedPosition != selectedIndex) {
                        selectedIndex = data?.selectedPosition ?: 0

                        launch {
                            listState?.animateToMatchingItem(
                                items = data?.recommendsList ?: emptyList(),
                            ) { item ->
                                item == data?.recommendsList?.getOrNull(selectedIndex)
                            }
                        }

                        launch {
                            // The two launches run at the same time, and coroutineScope returns
                            // only after both finish.
                            recommendListState?.scrollToItem(0)
                        }
                    }
                }
            }

            provideAppLocals(context = context) {
                // Null data or an empty list shows SkeletonContent(3) in place of the header and
                // content.
                if (!data?.recommendsList.isNullOrEmpty()) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        data?.header?.let {
                            CommonTitleContent(
                                item = it,
                                onClickMore = urlClickHandler,
                                showMore = false,
                            )
                        }

                        val listStateValue = listState ?: rememberLazyListState()
                        val recommendsListStateValue =
                            recommendListState ?: rememberLazyListState()
                        // The index comes straight from data.selectedPosition, not from
                        // selectedIndex. The view model is passed as the cache.
                        PersonalRecommendContent(
                            list = data?.recommendsList ?: emptyList(),
                            index = data?.selectedPosition ?: 0,
                            wishList = recommends,
                            onChangeGoods = { gdNo, position -> goodsClickHandler(gdNo, position ?: 0) },
                            onClickItem = goodsItemClickHandler,
                            onClickWish = wishToggleHandler,
                            onLongClickWish = cpsWishToggleHandler,
                            cache = velraVexModel,
                            goodsListState = listStateValue,
                            recommendListState = recommendsListStateValue,
                        )
                    }
                } else {
                    SkeletonContent(3)
                }
            }

        }
    }

    override fun bindAnalytics(dto: AnalyticsDTO?) {
        super.bindAnalytics(dto)
        // A null dto keeps the values from before; null fields become empty strings.
        dto?.let {
            pageName = it.pageName.orEmpty()
            analyticsData = it.analytics.orEmpty()
        }
    }

    override fun bindData(any: Any?) {
        // A non-null value of any other type makes this cast throw ClassCastException; null goes
        // through and shows the skeleton.
        bindRecommends(any as RecommendsListVO?)
    }
}
