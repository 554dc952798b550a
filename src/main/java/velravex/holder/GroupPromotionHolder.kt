/*
 * Shows a promotion section inside a list row by hosting Compose content in a view holder, with an
 * optional header, a promotion list and wish toggles for brands and goods. Wish state comes from
 * two observables on WishViewModel. A data-binding callback copies them into two Compose states,
 * and attach and detach listeners decide when that callback is registered. bindAnalytics stores
 * strings that the click lambdas read when a click happens, and every bind rebuilds the whole
 * composition.
 */
package velravex.holder

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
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
import section.SectionId
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.module.BeautyPromotionListVO
import net.sytador.common.main.velravex.VelraVexViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.searchresult.clickUrlDefault
import net.sytador.common.shopping.search.BaseViewHolder

class GroupPromotionHolder(
    parent: ViewGroup,
    private val velraVexViewModel: VelraVexViewModel,
    private val wishViewModel: WishViewModel,
) : BaseViewHolder<Any>(ComposeView(parent.context)) {

    /**
     * Both strings start empty and keep the last non-null values from bindAnalytics. The lambdas
     * read them at click time, so a later bindAnalytics call takes effect without recomposing.
     */
    private var pageName = ""
    private var analytics = ""
    /**
     * Counts calls to bindPromotionList and is passed to GroupPromotionContent, so each rebind
     * hands it a new number; the third bind passes 3.
     */
    private var bindCount = 0
    /**
     * Set during composition and read by onBrandClick when a click happens, so the click uses the
     * most recently composed data.
     */
    private var promotionList: BeautyPromotionListVO? = null
    /**
     * These are Compose states, so writing a new list from the callback recomposes any content
     * that reads it. A null from either observable is stored as an empty list.
     */
    private val wishedBrands = mutableStateOf<List<String>>(emptyList())
    private val wishedGoods = mutableStateOf<List<String>>(emptyList())

    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)

        // Seeds both states before any callback fires, so the first composition shows the current
        // wishes.
        wishedBrands.value = wishViewModel.gdNoObservable.get() ?: emptyList()
        wishedGoods.value = wishViewModel.todayWishObservable.get() ?: emptyList()

        val callback = object : Observable.OnPropertyChangedCallback() {
            // Ignores sender and propertyId and re-reads both observables, so a change to either
            // one refreshes both states.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                wishedBrands.value = wishViewModel.gdNoObservable.get() ?: emptyList()
                wishedGoods.value = wishViewModel.todayWishObservable.get() ?: emptyList()
            }
        }

        // Register the wish observers once the view is attached
        if (itemView.isAttachedToWindow) {
            wishViewModel.gdNoObservable.addOnPropertyChangedCallback(callback)
            wishViewModel.todayWishObservable.addOnPropertyChangedCallback(callback)
        } else {
            // Registration waits for attach. The listener registers the observers on each attach
            // and removes them on each detach.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Re-reads both values on attach because changes made while detached were not
                    // observed.
                    wishedBrands.value = wishViewModel.gdNoObservable.get() ?: emptyList()
                    wishedGoods.value = wishViewModel.todayWishObservable.get() ?: emptyList()
                    wishViewModel.gdNoObservable.addOnPropertyChangedCallback(callback)
                    wishViewModel.todayWishObservable.addOnPropertyChangedCallback(callback)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(callback)
                    wishViewModel.todayWishObservable.removeOnPropertyChangedCallback(callback)
                }
            })
        }

        // Unregister the wish observers once the view is detached
        if (!itemView.isAttachedToWindow) {
            wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(callback)
            wishViewModel.todayWishObservable.removeOnPropertyChangedCallback(callback)
        } else {
            // When the holder is created already attached, this listener removes the callbacks on
            // the first detach and then removes itself, so it runs only once. It does nothing on
            // attach.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    itemView.removeOnAttachStateChangeListener(this)
                    wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(callback)
                    wishViewModel.todayWishObservable.removeOnPropertyChangedCallback(callback)
                }
            })
        }
    }

    override fun bindAnalytics(analyticsDTO: AnalyticsDTO?) {
        super.bindAnalytics(analyticsDTO)
        // A null DTO leaves the earlier pageName and analytics unchanged; a null field inside a
        // non-null DTO becomes an empty string.
        if (analyticsDTO != null) {
            pageName = analyticsDTO.pageName.orEmpty()
            analytics = analyticsDTO.analytics.orEmpty()
        }
    }

    override fun bindData(data: Any?) {
        // Null passes through to the skeleton branch, while a non-null value of another type
        // throws ClassCastException.
        bindPromotionList(data as BeautyPromotionListVO?)
    }

    fun bindPromotionList(data: BeautyPromotionListVO?) {
        bindCount++
        (itemView as? ComposeView)?.setContent {
            val context = LocalContext.current
            // remember returns the same MutableState object, and the delegated read subscribes
            // this composition to the updates written by the callback.
            val wishedBrandList by remember { wishedBrands }
            val wishedList by remember { wishedGoods }

            promotionList = data
            provideAppLocals(context) {
                val promotionItemList = data?.items
                // Null or empty items skip all of the content below and show the skeleton instead.
                if (!promotionItemList.isNullOrEmpty()) {
                    val sectionId = SectionId(
                        88,
                        data?.getSlotNo() ?: -1
                    )

                    val brandListState = rememberLazyListState()
                    // The page count never drops below 1: five items give 5 pages, and zero items
                    // give 1.
                    val brandListIndexState = rememberPagerState(initialPage = 0, pageCount = {
                        val size = data?.items?.size ?: 0
                        if (size > 0) size else 1
                    })
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The header is optional; when present, its URL clicks go through
                        // clickUrlDefault and no "more" link is shown.
                        data?.header?.let {
                            CommonTitleContent(it, { url ->
                                velraVexViewModel.clickUrlDefault(
                                    itemView.context, url
                                )
                            }, showMore = false)
                        }

                        GroupPromotionContent(
                            promotionItemList = promotionItemList,
                            viewType = data?.viewType ?: "",
                            wishedBrandList = wishedBrandList,
                            wishedList = wishedList,
                            onBrandClick = { item, position, longClick ->
                                val scrollSectionId = SectionId(88, promotionList?.getSlotNo() ?: -1)
                                velraVexViewModel.scrollToPromotion(scrollSectionId, position, longClick)
                            },
                            onBannerClick = { url -> velraVexViewModel.clickUrlDefault(itemView.context, url) },
                            onBrandWishClick = { wished, brandCode ->
                                wishViewModel.toggleBrandWish(
                                    itemView.context,
                                    wished,
                                    brandCode,
                                    analytics
                                )
                            },
                            onGoodsClick = { goods, position ->
                                velraVexViewModel.logNewGoodsClick(goods, position, itemView, analytics, pageName)
                            },
                            onGoodsWishClick = { wished, gdNo, imageUrl ->
                                wishViewModel.toggleGoodsWish(
                                    context = itemView.context,
                                    delete = wished,
                                    code = gdNo,
                                    analytics = analytics,
                                    imageUrl = imageUrl,
                                    showPopup = false
                                )
                            },
                            onGoodsCpsClick = { wished, gdNo, type, cpsYn, imageUrl, context, isUpdated ->
                                AppUtils.handleWishAction(
                                    wished,
                                    wishViewModel,
                                    gdNo,
                                    type,
                                    analytics,
                                    pageName,
                                    cpsYn,
                                    imageUrl,
                                    context,
                                    isUpdated
                                )
                            },
                            listState = brandListState,
                            brandListIndexState = brandListIndexState,
                            minHeight = data?.minHeight ?: 10f,
                            velraVexViewModel = velraVexViewModel,
                            wishViewModel = velraVexViewModel,
                            homeMd2ViewModel = velraVexViewModel,
                            sectionId = sectionId,
                            bindCount = bindCount
                        )
                    }
                } else {
                    // Shown while the data is null or has no items.
                    SkeletonContent(3)
                }
            }
        }
    }
}
