/*
 * Renders a spotlight brand row as Compose content inside a RecyclerView view holder and forwards
 * banner, goods and wish clicks to the view models along with tracking. bindSpotlight sets the
 * composition, which reads two Compose states held by the holder. The first is the list of wished
 * goods numbers, kept in step with the wish view model through a data-binding callback registered
 * in init. The second is the on-screen flag written by setOnScreen. The lazy list scroll state is
 * stored per adapter position in a map taken from muteState when that object is a
 * HomeDetailViewModel, so a row bound again at the same position can reuse it.
 */
package home.holders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.Observable
import androidx.recyclerview.widget.RecyclerView
import app.ui.theme.AppLocals.provideAppLocals
import app.util2.AppUtils
import app.analytics2.AnalyticsKeys
import app.media2.PlaybackListener
import video.content.VideoContentParams
import video.content.VideoMapManager
import video.content.LoadingHolder as VideoState
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.domain.models.home.SpotlightBrandCpmInfo
import net.sytador.common.domain.models.home.SpotlightBrandInfoVO
import net.sytador.common.domain.models.home.SpotlightBrandVO
import net.sytador.common.main.home.HomeDetailViewModel
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * The constructor's position is fixed at construction and goes to the content as listItemIndex.
 * The video params and the scroll-state map use bindingAdapterPosition instead, which is read
 * during composition.
 */
class DetailSpotlightBrandHolder(
    parent: ViewGroup,
    private val viewModel: HomeDetailViewModel,
    private val videoMapManager: VideoMapManager,
    private val muteState: VideoState,
    private val clickViewModel: ClickViewModel,
    private val wishViewModel: WishViewModel,
    private val position: Int
) : BaseViewHolder<Any>(ComposeView(parent.context)), PlaybackListener {

    /**
     * Holds the goods numbers the user has wished. Because the composition reads its value, the
     * content recomposes whenever init's callbacks replace the list.
     */
    private val brandGoodsState: MutableState<List<String>> = mutableStateOf(listOf())
    /**
     * Stays empty until the first composition with a non-null item, so any click before that sends
     * an empty product type.
     */
    private var gaProductType = ""
    /**
     * setOnScreen writes this and the content receives it as isListenForPageChanges, so toggling
     * it recomposes the content.
     */
    private var activeState = mutableStateOf(false)

    /**
     * Sends the banner's cpm tracking first, then opens its connectUrl using the parent's context.
     */
    private var bannerClickListener = { banner: SpotlightBrandInfoVO, brandName: String ->
        viewModel.requestSpotlightTracking(banner.cpmInfo, this@DetailSpotlightBrandHolder.gaProductType)
        AppUtils.routeUrlSimple(parent.context, banner.connectUrl)
    }

    /**
     * The cpm info here comes from the bound spotlight item, supplied by the onClickItem wrapper
     * in bindSpotlight, not from the goods item.
     */
    private var goodsClickListener = { item: NewGoodsViewObject, section: Int, cpmInfo: SpotlightBrandCpmInfo? ->
        viewModel.requestSpotlightTracking(cpmInfo, gaProductType)
        clickViewModel.onClickSpotlightBrandGoods(createGoodsClickEvent(item, section), item, gaProductType, section, itemView, "spotlight_brand")
        Unit
    }

    /**
     * Forwards the wish toggle together with the product type current at click time.
     */
    private var wishClickListener = { isLike: Boolean, gdNo: String?, imageUrl: String? ->
        wishViewModel.updateWish(itemView.context, isLike, gdNo, gaProductType, imageUrl, false)
    }

    /**
     * Passed to the content as onLongClickWish. It hands the wish action to
     * AppUtils.handleWishAction with the fixed spotlight_brand source and the current product
     * type.
     */
    private var videoClickListener = { newStatus: Boolean, gdNo: String?, type: String?, cpsYn: String?, imageUrl: String?, context: Context, isLogin: Boolean ->
        AppUtils.handleWishAction(newStatus, wishViewModel, gdNo, type, gaProductType, "spotlight_brand", cpsYn, imageUrl, context, isLogin)
        Unit
    }

    override fun bindData(data: Any?) {
        bindSpotlight(data as SpotlightBrandVO?)
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun setOnScreen(isActive: Boolean) {
        // Setting the state makes a running composition recompose with the new flag, and no view
        // work happens here.
        activeState.value = isActive
    }

    /**
     * Uses the section index as the analytics label, so section 3 gives the label "3", and targets
     * the item's connectUrl.
     */
    private fun createGoodsClickEvent(item: NewGoodsViewObject, sectionPostion: Int): ClickVMEvent {
        val analytics = ArrayMap<String, String>()
        analytics[AnalyticsKeys.category] = "app_list_spotlight_brand"
        analytics[AnalyticsKeys.action] = "item"
        analytics[AnalyticsKeys.label] = sectionPostion.toString()

        return ClickVMEvent(item.connectUrl, "home_action", "", "spotlight_brand", analytics)
    }

    /**
     * Stays null until a composition finds a stored or new state. When the position is unknown or
     * muteState is not a HomeDetailViewModel, it keeps whatever value an earlier composition gave
     * it.
     */
    private var listState: LazyListState? = null

    /**
     * Each call replaces the whole composition, and a null item renders nothing inside
     * provideAppLocals.
     */
    fun bindSpotlight(c: SpotlightBrandVO?) {
        (itemView as? ComposeView)?.apply {
            setContent {
                val context = LocalContext.current
                // These remember calls only keep the holder's own state objects, and reading their
                // value below is what subscribes the composition to them.
                val goodsState = remember { brandGoodsState }
                val isActive = remember { activeState }

                // Scroll state is kept per adapter position in the view model
                if (bindingAdapterPosition != RecyclerView.NO_POSITION && muteState is HomeDetailViewModel) {
                    // Example: at adapter position 4, the first composition remembers a new state
                    // and stores it under key 4. A later holder bound to position 4 gets that same
                    // state back and keeps the scroll offset.
                    val alMap = muteState.getRankingStateMap()
                    listState =
                        alMap[bindingAdapterPosition]
                            ?: rememberLazyListState().also { state ->
                                alMap[bindingAdapterPosition] = state
                            }
                }

                provideAppLocals(context) {
                    c?.let {
                        DetailSpotlightBrandContent(
                            params = VideoContentParams(
                                "app_list_spotlight_brand",
                                bindingAdapterPosition,
                                videoMapManager,
                                muteState,
                                itemView
                            ),
                            listItemIndex = position,
                            isListenForPageChanges = isActive.value,
                            item = it,
                            wishList = goodsState.value,
                            onClickBrandBanner = bannerClickListener,
                            onClickItem = { item, section ->
                                goodsClickListener(item, section, it.cpmInfo)
                            },
                            onClickWish = wishClickListener,
                            onLongClickWish = videoClickListener,
                            listState = listState ?: rememberLazyListState()
                        )

                        // This is set after the content call, during composition, and the
                        // listeners read it only when a click happens.
                        gaProductType = it.brandInfo?.gaProductType ?: "list_spotlight_brand"
                    }
                }
            }
        }
    }

    /**
     * Disposes the composition when the view leaves the window or when the RecyclerView pool
     * releases it.
     */
    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)

        // The wished goods numbers start from the view model's current value. A null value becomes
        // an empty list.
        val spotlightBrandGoodsList = wishViewModel.gdNoObservable.get()
        brandGoodsState.value = spotlightBrandGoodsList ?: listOf()

        // Follows wish list changes from the view model
        val wishChangeCallback = object : Observable.OnPropertyChangedCallback() {
            // Runs on every gdNoObservable change while registered and copies the list into the
            // Compose state, again turning null into an empty list.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val wishChangedList = wishViewModel.gdNoObservable.get()
                brandGoodsState.value = wishChangedList ?: listOf()
            }
        }
        // When the view is not attached at construction, the wish callback is added on each
        // attach and removed on each detach.
        with(itemView) {
            if (isAttachedToWindow) {
                wishViewModel.gdNoObservable.addOnPropertyChangedCallback(wishChangeCallback)
            } else {
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // Changes made while detached were not observed, so the list is read again
                        // before the callback is re-added.
                        brandGoodsState.value = wishViewModel.gdNoObservable.get() ?: listOf()
                        wishViewModel.gdNoObservable.addOnPropertyChangedCallback(wishChangeCallback)
                    }
                    override fun onViewDetachedFromWindow(v: View) {
                        wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(wishChangeCallback)
                    }
                })
            }
        }

        // A view that is already attached at construction gets a listener here that removes the
        // callback added above when the view first detaches.
        with(itemView) {
            if (!isAttachedToWindow) {
                wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(wishChangeCallback)
            } else {
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        // The listener removes itself, so it runs only once, and nothing in this
                        // path registers the callback again on a later attach.
                        itemView.removeOnAttachStateChangeListener(this)
                        wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(wishChangeCallback)
                    }
                })
            }
        }
    }

    companion object
}
