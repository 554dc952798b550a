/*
 * Hosts the ticket info row in a ComposeView list cell, set up once so its composition is disposed
 * on window detach or pool release.
 */
package ticket.adapter

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import net.sytador.common.shopping.search.BaseViewHolder

class TicketComposeViewHolder(parent: ViewGroup) :
    BaseViewHolder<Any>(ComposeView(parent.context)) {
    init {
        (itemView as? ComposeView)?.run {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )
        }
    }

    /**
     * The data is ignored, so every bind replaces the content with the same ticket info row.
     */
    override fun bindData(data: Any?) {
        (itemView as? ComposeView)?.run {
            setTicketInfoContent()
        }
    }
}
