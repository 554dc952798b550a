/*
 * Shows a list of beauty sellers inside a view holder by hosting Compose content in a ComposeView.
 * bindData casts its input and passes it to bindSellerList, which sets new content on each bind.
 * The scroll state and the last-seen list are kept in fields, so they are reused across later
 * binds. Tapping a seller sets a scroll-to-top flag on the view model, reports the selection and
 * loads that seller's items.
 */
package app.searchresult.holder

import android.view.ViewGroup
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.theme.AppLocals
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.module.BeautySellerListVO
import net.sytador.common.domain.models.module.BeautySellerVO
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class BeautySellerHolder(parent: ViewGroup, private val viewModel: ModuleViewModel?, private val isCompact: Boolean) : BaseViewHolder<Any>(ComposeView(parent.context)) {

    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    }

    /**
     * Both are created inside the first composition and then reused by every later setContent
     * call, so the scroll position is kept across rebinds.
     */
    private var sellerListVO: MutableState<BeautySellerListVO?>? = null
    private var scrollState: ScrollState? = null

    private val onItemClick: (BeautySellerVO, Int) -> Unit = { sellerMallVO, position ->
        viewModel?.apply {
            needsScrollToTop = true
            setSearchInfoCallback(sellerMallVO, position)
            loadBeautySellerItems(sellerMallVO.brandNo)
        }
    }

    fun bindSellerList(vo: BeautySellerListVO?) {

        (itemView as? ComposeView)?.setContent {
            val context = LocalContext.current
            if (scrollState == null) {
                val rememberScoll = rememberScrollState()
                scrollState = rememberScoll
            }

            if (sellerListVO == null) {
                sellerListVO = remember { mutableStateOf(null) }
            }
            // Runs again whenever vo changes. A new list with selectedPosition 0 scrolls back to
            // the start, while a new list with selectedPosition 2 keeps the current scroll.
            LaunchedEffect(key1 = vo) {
                if (vo != sellerListVO?.value) {
                    sellerListVO?.value = vo

                    sellerListVO?.value?.let {
                        if (it.selectedPosition == 0) {
                            scrollState?.scrollTo(0)
                        }
                    }
                }
            }
            AppLocals.provideAppLocals(context) {
                // Draws from vo directly rather than from the stored state, so the rows always
                // match the latest bind.
                BeautySellerContent(
                    list = vo?.sellerList ?: emptyList(),
                    selectedIndex = vo?.selectedPosition,
                    onClickItem = onItemClick,
                    compact = isCompact,
                    state = scrollState ?: rememberScrollState()
                )
            }
        }
    }

    override fun bindAnalytics(dto: AnalyticsDTO?) {
        super.bindAnalytics(dto)
    }

    override fun bindData(data: Any?) {
        // A null input gives an empty list, but a non-null value of any other type makes the cast
        // throw.
        bindSellerList(data as BeautySellerListVO?)
    }
}
