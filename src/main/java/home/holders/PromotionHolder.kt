/*
 * Binds a promotion section into a list row whose view is a ComposeView. bindPromotion sets that
 * view's content to PromotionContent with the promotion, the current wish list and four click
 * lambdas. The wish list is held in itemsState. It is refreshed from wishViewModel.gdNoObservable
 * when the view attaches and on each change while attached, so wish toggles recompose without a
 * rebind. The click lambdas are built once in init and read gaProductType at click time;
 * bindPromotion updates that field from the banner. The scroll state is kept across binds and is
 * reset to the start only when the promotion's modified stamp changes.
 */
package home.holders

import analytics2.AnalyticsLogger
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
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
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.domain.models.home.PromotionBGBannerVO
import net.sytador.common.domain.models.home.PromotionVO
import net.sytador.common.main.home.HomeViewModel
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class PromotionHolder
constructor(parent: ViewGroup,
            private val clickViewModel: ClickViewModel,
            private val homeViewModel: HomeViewModel,
            private val wishViewModel: WishViewModel,
            private val listener: AnalyticsLogger?)
    : BaseViewHolder<Any>(ComposeView(parent.context)) {
    companion object {}

    // Created inside the first composition and reused afterwards, so the scroll position survives
    // rebinding; it is null until bindPromotion composes.
    private var listState: LazyListState? = null
    private val itemsState: MutableState<List<String>> = mutableStateOf(listOf())
    private var gaProductType: String = ""
    // Modified stamp of the last promotion that reset the scroll. It starts at -1, and binding a
    // null promotion also stores -1.
    private var modified = -1L

    private var onBannerClick: (PromotionBGBannerVO) -> Unit
    private var onItemClick: (SectionGoodsItemViewObject, Int) -> Unit
    private var onWishClick: (Boolean, String?, String, String, String) -> Unit
    private var onWishToggle: (Boolean, String, String, String, String, String, Context, Boolean) -> Unit

    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        // Copies the latest wish goods numbers into itemsState, using an empty list when the
        // observable holds null. It is registered only while the view is attached.
        val onWishListChangedCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                itemsState.value = wishViewModel.gdNoObservable.get() ?: listOf()
            }
        }

        itemsState.value = wishViewModel.gdNoObservable.get() ?: listOf()
        // The callback is added here too when the view is already attached, because
        // onViewAttachedToWindow does not fire for an attach that has already happened.
        if (itemView.isAttachedToWindow) {
            wishViewModel.gdNoObservable.addOnPropertyChangedCallback(onWishListChangedCallback)
        }
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Re-reads the wish list on attach, because changes made while detached had no
                // registered callback to deliver them.
                itemsState.value = wishViewModel.gdNoObservable.get() ?: listOf()
                wishViewModel.gdNoObservable.addOnPropertyChangedCallback(onWishListChangedCallback)
            }

            override fun onViewDetachedFromWindow(v: View) {
                wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(onWishListChangedCallback)
            }
        })

        // These lambdas read the gaProductType field when the click happens, not when they are
        // built, so they use the type from the most recent composition.
        onBannerClick = { bannerVO ->
            clickViewModel.onClickWithLogInfoPromotion(
                    createBannerEvent(bannerVO),
                    bannerVO.connectUrl, gaProductType)
        }
        onItemClick = { itemViewObject, position ->
            clickViewModel.onClickWithLogInfoPromotion(
                    createItemEvent(itemViewObject, position),
                    itemViewObject, gaProductType, "home")
        }
        onWishClick = { isWish, gdNo, cpsYn, imageUrl, analytics ->
            val context = itemView.context
            wishViewModel.toggleWish(context, isWish, gdNo, gaProductType, imageUrl, false)
            listener?.sendGaEvent(createWishEvent(gdNo ?: ""), "home")
        }
        onWishToggle = { isWish, gdNo, type, analytics, cpsYn, imageUrl, context, isBlackFriday ->
            AppUtils.handleWishAction(
                    isWish,
                    wishViewModel,
                    gdNo,
                    type,
                    gaProductType,
                    "home",
                    cpsYn,
                    imageUrl,
                    context,
                    isBlackFriday
            )
            listener?.let {
                it.sendGaEvent(createWishEvent(gdNo), "home")
            }
        }
    }

    // Event for a product tile. Its action is the holder's current gaProductType and its label is
    // the tile position; for example, position 3 gives the label "3".
    private fun createItemEvent(itemViewObject: SectionGoodsItemViewObject?, position: Int): ClickVMEvent {
        val annels = mutableMapOf<String, String>()
        annels[AnalyticsKeys.category] = "app_home_promotion_banner"
        annels[AnalyticsKeys.action] = gaProductType
        annels[AnalyticsKeys.label] = position.toString()
        return ClickVMEvent(itemViewObject?.connectUrl, "home_action", gaProductType, "home", annels)
    }

    // Event for the banner's "more" link. Unlike item events, its type comes from the banner
    // itself and becomes an empty string when the banner or its type is null.
    private fun createBannerEvent(bannerVO: PromotionBGBannerVO?): ClickVMEvent {
        val annels = ArrayMap<String, String>()
        annels[AnalyticsKeys.category] = "app_home_promotion_banner"
        annels[AnalyticsKeys.action] = bannerVO?.gaProductType ?: ""
        annels[AnalyticsKeys.label] = "more"
        return ClickVMEvent(bannerVO?.connectUrl, "home_action", bannerVO?.gaProductType
                ?: "", "home", annels)
    }

    private fun createWishEvent(gdNo: String): Map<String, String> {
        val annels = ArrayMap<String, String>()
        annels[AnalyticsKeys.category] = "app_wish"
        annels[AnalyticsKeys.action] = "app_home_promotion_banner"
        annels[AnalyticsKeys.label] = gdNo
        return annels
    }

    fun bindPromotion(promotion: PromotionVO?) {
        (itemView as? ComposeView)?.setContent {
            val context = LocalContext.current
            val items by remember { itemsState }
            // 필요한경우 여기서 초기화
            listState = listState ?: rememberLazyListState()

            // Keyed on the promotion, so the effect runs again only when a promotion that is not
            // equal to the previous one is bound.
            LaunchedEffect(promotion) {
                // 프로모션 정보가 없거나 수정 시각이 바뀐 경우 스크롤을 처음으로 되돌린다
                if (promotion == null || promotion.modified != modified) {
                    modified = promotion?.modified ?: -1L
                    listState?.scrollToItem(0, 0)
                }
            }

            AppLocals.provideAppLocals(context) {
                if (promotion != null) {
                    val state = listState ?: rememberLazyListState()
                    PromotionContent(item = promotion, wishList = items, onClickBanner = onBannerClick, onClickItem = onItemClick, onClickWish = onWishClick, onLongClickWish = onWishToggle, cache = homeViewModel, state = state)
                    // Stored after the content is composed. A null promotion leaves the previous
                    // type in place for the click lambdas.
                    gaProductType = promotion.promotionBGBannerVO?.gaProductType ?: ""
                }
            }
        }
    }

    override fun bindData(data: Any?) {
        // data must be a PromotionVO or null; any other type makes the cast throw.
        bindPromotion(data as PromotionVO?)
    }
}
