/*
 * Renders the bound data through ItemScrollContent inside a ComposeView row and keeps it in step
 * with the wish view model's observable list. The init block copies that list into Compose state
 * and watches it through a property callback tied to the view's attach state, so each change
 * triggers recomposition. bindAnalytics stores analytics that the click and wish handlers read
 * only when they run. bindData sets the content and reuses one LazyListState across binds.
 */
package app.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.databinding.Observable
import app.ui.theme.AppLocals
import app.util2.AppUtils
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.module.WishViewModel
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class ItemScrollHolder private constructor(
    parent: ViewGroup,
    viewModel: ModuleViewModel,
    wishViewModel: WishViewModel,
) : BaseViewHolder<Any>(ComposeView(parent.context)) {

    /**
     * Keeping the observed list in Compose state means each assignment from the callbacks below
     * recomposes the content that reads it in bindData.
     */
    private val itemsState = mutableStateOf<List<Any>>(emptyList())
    /**
     * The handlers read this field when they run, so a bindAnalytics call made after bindData
     * still reaches later clicks and wish changes.
     */
    private var analyticsDTO: AnalyticsDTO? = null
    /**
     * Only the item and the current analytics are logged; the position argument is ignored.
     */
    private val itemClickHandler: (SectionGoodsItemViewObject, Int) -> Unit = { item, position ->
        viewModel.logProductAnalytics(item, analyticsDTO)
    }
    /**
     * Forwards to changeWishState with a fixed false argument and the current page name, which is
     * null while no analytics are bound.
     */
    private val wishHandler: (Boolean, String, String, String, String) -> Unit =
        { isWish, gdNo, cpsYn, imageUrl, analytics ->
            wishViewModel.changeWishState(
                itemView.context,
                isWish,
                gdNo,
                analytics,
                imageUrl,
                false,
                cpsYn = cpsYn,
                pageName = analyticsDTO?.pageName,
            )
        }
    /**
     * Delegates to AppUtils.handleWishAction, inserting the view model and the current page name
     * between the lambda's own arguments.
     */
    private val wishTypeHandler: (Boolean, String, String, String, String, String, Context, Boolean) -> Unit =
        { isWish, gdNo, type, analytics, cpsYn, imageUrl, context, isProductDetail ->
            AppUtils.handleWishAction(
                isWish,
                wishViewModel,
                gdNo,
                type,
                analytics,
                analyticsDTO?.pageName,
                cpsYn,
                imageUrl,
                context,
                isProductDetail,
            )
        }

    /**
     * Created in the first composition and kept on the holder, so later bindData calls pass the
     * same scroll state instead of starting over.
     */
    private var listState: LazyListState? = null

    companion object ItemScrollHolderFactory {
        @JvmStatic
        fun create(parent: ViewGroup, viewModel: ModuleViewModel, wishModel: WishViewModel): ItemScrollHolder {
            return ItemScrollHolder(parent, viewModel, wishModel)
        }
    }

    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        // A null observable value becomes an empty list, so the content never receives null.
        itemsState.value = (wishViewModel.gdNoObservable.get() as List<Any>?) ?: emptyList()
        val gdNoCallback =
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(
                    sender: Observable?,
                    propertyId: Int,
                ) {
                    itemsState.value = (wishViewModel.gdNoObservable.get() as List<Any>?) ?: emptyList()
                }
            }
        val view = itemView
        // When the view is not yet in a window, registration waits for the first attach, and that
        // one-shot listener removes itself once it has run.
        if (view.isAttachedToWindow) {
            wishViewModel.gdNoObservable.addOnPropertyChangedCallback(gdNoCallback)
        } else {
            view.addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        view.removeOnAttachStateChangeListener(this)
                        wishViewModel.gdNoObservable.addOnPropertyChangedCallback(gdNoCallback)
                    }

                    override fun onViewDetachedFromWindow(v: View) {}
                },
            )
        }
        // The callback is unregistered on every detach and registered again, with the current
        // value, on the next attach.
        view.addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Re-reading the value here picks up changes made while the view was detached
                    // and no callback was registered.
                    itemsState.value = (wishViewModel.gdNoObservable.get() as List<Any>?) ?: emptyList()
                    wishViewModel.gdNoObservable.addOnPropertyChangedCallback(gdNoCallback)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(gdNoCallback)
                }
            },
        )
    }

    override fun bindAnalytics(analyticsDTO: AnalyticsDTO?) {
        this.analyticsDTO = analyticsDTO
    }

    override fun bindData(data: Any?) {
        // This is an unchecked cast: a non-list argument throws here, while null reaches the
        // placeholder branch.
        bindData(data as List<Any>?)
    }

    fun bindData(
        data: List<Any>?,
    ) {
        (itemView as? ComposeView)?.setContent {
            // Null data shows an empty Box of fixed height, which keeps the row sized while
            // nothing is bound.
            if (data != null) {
                val context = LocalContext.current
                // Reading the value below subscribes this content to later assignments.
                val gdNoState = remember { itemsState }
                // The null check makes rememberLazyListState run only in the first composition
                // that reaches it, so the listState!! below always finds a value.
                if (listState == null) {
                    listState = rememberLazyListState()
                }

                AppLocals.provideAppLocals(context) {
                    ItemScrollContent(
                        data = data,
                        itemsState = gdNoState.value,
                        itemClickHandler = itemClickHandler,
                        wishHandler = wishHandler,
                        wishTypeHandler = wishTypeHandler,
                        listState = listState!!,
                        analyticsDTO = analyticsDTO,
                    )
                }
            } else {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(300.dp),
                )
            }
        }
    }
}
