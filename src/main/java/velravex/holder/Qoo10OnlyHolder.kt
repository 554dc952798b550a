/*
 * Shows a pageable goods module as Compose content inside a list view holder and keeps the wished
 * gdNo strings from the wish view model in Compose state, so the content recomposes when they
 * change. bindData casts the bound item and passes it to bindContent. bindContent works out the
 * page count and pager start, then draws a header and Qoo10OnlyContent, or a skeleton when the
 * list is null or empty. bindAnalytics stores the page name and analytics strings, which the
 * click, wish and buy handlers read each time they run. The wish callback follows the view's
 * attach state, set up in init.
 */
package velravex.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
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
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.domain.models.module.Qoo10OnlyVO
import net.sytador.common.main.velravex.VelraVexViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.searchresult.clickUrlDefault
import net.sytador.common.shopping.search.BaseViewHolder
import app.holder.CommonTitleContent
import app.ui.theme.AppLocals.provideAppLocals
import app.util2.AppUtils.handleWishAction

class Qoo10OnlyHolder(
    parent: ViewGroup,
    private val velraVexViewModel: VelraVexViewModel,
    private val wishViewModel: WishViewModel
) : BaseViewHolder<Any>(ComposeView(parent.context)) {

    companion object {}

    private var pageName = ""
    private var analytics = ""
    /**
     * Created in the first composition that has a non-empty list, then reused by later bindContent
     * calls instead of being created again.
     */
    private var pagerState: PagerState? = null

    /**
     * Compose state, so that writes from the wish callback recompose any content that read it.
     */
    private val items = mutableStateOf<List<String>>(emptyList())

    private var columnCount = 1
    private var startIndex = 0

    override fun bindData(data: Any?) {
        // A non-null value of any other type throws ClassCastException; null passes through and
        // shows the skeleton.
        bindContent(data as Qoo10OnlyVO?)
    }

    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
        // A null value from the observable becomes an empty list, here and in both callbacks.
        items.value =
            wishViewModel.gdNoObservable.get()
                ?: emptyList()
        val onWishChange: Observable.OnPropertyChangedCallback =
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    items.value =
                        wishViewModel.gdNoObservable.get()
                            ?: emptyList()
                }
            }

        // The callback is registered only while the view is attached, immediately or on each
        // attach, and removed on each detach.
        val attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Read again on attach, because changes made while detached reached no callback.
                items.value =
                    wishViewModel.gdNoObservable.get()
                        ?: emptyList()
                wishViewModel.gdNoObservable.addOnPropertyChangedCallback(onWishChange)
            }

            override fun onViewDetachedFromWindow(v: View) {
                wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(onWishChange)
            }
        }
        if (itemView.isAttachedToWindow) {
            wishViewModel.gdNoObservable.addOnPropertyChangedCallback(onWishChange)
        } else {
            itemView.addOnAttachStateChangeListener(attachListener)
        }
        if (!itemView.isAttachedToWindow) {
            wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(onWishChange)
        } else {
            // Unregister on every detach and register again on the next attach, so the view model
            // does not keep this holder while it is off screen.
            itemView.addOnAttachStateChangeListener(attachListener)
        }
    }

    override fun bindAnalytics(dto: AnalyticsDTO?) {
        super.bindAnalytics(dto)
        dto?.let {
            // A null dto keeps the previous values, while null fields become empty strings.
            pageName = it.pageName.orEmpty()
            analytics = it.analytics.orEmpty()
        }
    }

    fun bindContent(data: Qoo10OnlyVO?) {
        (itemView as? ComposeView)?.setContent {
            val context = LocalContext.current
            // Reading through the delegate subscribes this composition to items, so a wish change
            // recomposes it.
            val itemTitle by remember { items }
            if (!data?.list.isNullOrEmpty()) {
                // Pages of three, rounded up: 9 items give 3 and 5 items give 2, so a last page
                // holds the one or two items left.
                columnCount = ((data?.list?.size ?: 0) + 2) / 3
                // With base 1073741823, a columnCount of 3 divides it and it stays, while a
                // columnCount of 2 moves startIndex to 1073741824.
                val base = Int.MAX_VALUE / 2
                startIndex = base

                // Adjust so that startIndex % columnCount == 0
                if (columnCount != 0) {
                    // Ends after fewer than columnCount steps, since one of any columnCount
                    // consecutive integers is a multiple of it.
                    while (startIndex % columnCount != 0) {
                        startIndex++
                    }
                }

                if (pagerState == null) {
                    pagerState = rememberPagerState { Int.MAX_VALUE }
                }
            }
            provideAppLocals(context) {
                // Tested again inside the locals, because the block above only sets up state and
                // draws nothing.
                if (!data?.list.isNullOrEmpty()) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        data?.header?.let { header ->
                            CommonTitleContent(header, urlClickHandler)
                        }

                        Qoo10OnlyContent(
                            data?.list ?: emptyList(),
                            itemTitle,
                            itemClickHandler,
                            wishHandler,
                            cpsBuyHandler,
                            velraVexViewModel,
                            velraVexViewModel,
                            data?.minHeight ?: 10.0f,
                            data?.modified ?: 0L,
                            startIndex,
                            columnCount,
                            pagerState ?: rememberPagerState { Int.MAX_VALUE },
                        )
                    }
                } else {
                    // Placeholder shown whenever data or its list is null or empty.
                    SkeletonContent(3)
                }
            }
        }
    }

    /**
     * Captures the constructor's parent and uses its context, not the composition's context.
     */
    private var urlClickHandler = { url: String ->
        velraVexViewModel.clickUrlDefault(parent.context, url)
    }

    /**
     * Reads analytics and pageName when clicked, so a later bindAnalytics changes what is logged.
     */
    private var itemClickHandler = { item: SectionGoodsItemViewObject, position: Int ->
        velraVexViewModel.logGoodsClick(
            item,
            position,
            itemView,
            analytics,
            pageName
        )
    }

    /**
     * Passes the item view's context and always sends false as the last argument.
     */
    private var wishHandler =
        { isWished: Boolean, gdNo: String, imageUrl: String ->
            wishViewModel.toggleGoodsWish(
                itemView.context,
                isWished,
                gdNo,
                analytics,
                imageUrl,
                false
            )
        }

    /**
     * A null returnResult is treated as false before it reaches handleWishAction.
     */
    private var cpsBuyHandler: (Boolean, String, String, String, String, Context, Boolean?) -> Unit =
        { position: Boolean, gdNo: String, type: String, cpsYn: String, imageUrl: String, context: Context, returnResult: Boolean? ->
            handleWishAction(
                position,
                wishViewModel,
                gdNo,
                type,
                analytics,
                pageName,
                cpsYn,
                imageUrl,
                context,
                returnResult == true
            )
        }
}
