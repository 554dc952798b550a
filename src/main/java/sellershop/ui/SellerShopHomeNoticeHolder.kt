/*
 * Shows a seller shop's notices in a Compose view inside a list view holder. While collapsed with
 * several notices, the shown notice advances every three seconds. noticeLayout gets one callback
 * for the home view model's notice selection and one that opens a popup from a notice's title and
 * message.
 */
package sellershop.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.theme.AppLocals
import kotlinx.coroutines.delay
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import net.sytador.common.move.domain.models.sellershop.SellerShopNoticeListObject
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopHomeViewModel
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class SellerShopHomeNoticeHolder(
    parent: ViewGroup, val viewModel: MoveSellerShopHomeViewModel, private val shopMainViewModel: MoveSellerShopViewModel
) : BaseViewHolder<Any>(ComposeView(parent.context)) {

    /**
     * The composition survives detach and reattach during recycling and is disposed only when the
     * view tree's lifecycle is destroyed.
     */
    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    override fun bindData(item: Any?) {
        // Any item other than a SellerShopNoticeListObject, including null, makes this cast throw.
        bindNotices(item as SellerShopNoticeListObject)
    }

    fun bindNotices(item: SellerShopNoticeListObject) {
        (itemView as? ComposeView)?.setContent {
            AppLocals.provideAppLocals(LocalContext.current) {
                var currentIndex by remember { mutableStateOf(0) }
                val hasMoreThanOne = item.notice.size > 1
                // Expanding the item, or having one or no notice, stops the rotation.
                val isAnimationActive = !item.expanded && hasMoreThanOne

                // While collapsed, advance to the next notice every 3 seconds, wrapping to the first
                LaunchedEffect(currentIndex, isAnimationActive) {
                    if (isAnimationActive) {
                        delay(3000)
                        // Keying the effect on currentIndex restarts it after each step, which
                        // repeats the three-second wait; with three notices, index 2 wraps to 0.
                        currentIndex = if (currentIndex + 1 > item.notice.lastIndex) 0 else currentIndex + 1
                    }
                }

                noticeLayout(isAnimationActive, currentIndex, item, hasMoreThanOne,
                    { viewModel.updateNoticeSelected(it) },
                    { shopMainViewModel.showNoticePopup(it.title, it.message) })
            }
        }
    }
}
