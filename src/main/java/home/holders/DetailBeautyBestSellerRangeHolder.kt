/*
 * Renders the beauty best-seller range section inside a RecyclerView row by using a ComposeView as
 * the item view. bindData casts the item and passes it to bindContent, which sets Compose content
 * wired to two handlers. Range taps go to the view model's updateRange with the range type and
 * index. The guide callback opens an AnchoredPopup at the touched view and offset.
 */
package home.holders

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.theme.AppLocals.provideAppLocals
import net.sytador.common.domain.models.home.BeautyBestSellerRange
import net.sytador.common.domain.models.home.RangeViewObject
import net.sytador.common.main.home.HomeDetailViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class DetailBeautyBestSellerRangeHolder(parent: ViewGroup, private val viewModel: HomeDetailViewModel) : BaseViewHolder<Any>(ComposeView(parent.context))  {

    init {
        (itemView as? ComposeView)?.apply {
            // Disposes the composition when the row is detached or released from the recycled-view
            // pool, so pooled holders do not keep compositions.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        }
    }

    private val rangeClickHandler: (BeautyBestSellerRange, Int) -> Unit = { range, index ->
        viewModel.updateRange(range.type, index)
    }

    private val longPressHandler: (View, Offset) -> Unit = { view, offset ->
        AnchoredPopup().show(parent.context, view, offset, true)
    }

    fun bindContent(data: RangeViewObject?) {
        (itemView as? ComposeView)?.apply {
            // Each bind replaces the previous content; null data draws nothing, leaving the row
            // empty.
            setContent {
                provideAppLocals(LocalContext.current) {
                    if (data != null) {
                        DetailBeautyBestSellerRangeContent(
                            item = data,
                            onClickRange = rangeClickHandler,
                            onClickGuidePopup = longPressHandler,
                            showGuideIcon = viewModel.isRankingByDate()
                        )
                    }
                }
            }
        }
    }

    override fun bindData(data: Any?) {
        // Data must be a RangeViewObject or null, because any other type makes this cast throw.
        bindContent(data as RangeViewObject?)
    }
}
