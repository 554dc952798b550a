/*
 * Shows a list header in a ComposeView cell. Its composition is disposed on window detach or pool
 * release, and its content is set again on every bind.
 */
package ticket.adapter

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.theme.AppLocals
import net.sytador.common.shopping.search.BaseViewHolder

class TicketItemHeaderViewHolder(parent: ViewGroup) :
    BaseViewHolder<Any>(ComposeView(parent.context)) {
    init {
        (itemView as? ComposeView)?.run {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )
        }
    }

    /**
     * Data is ignored. renderHeader is wrapped in provideAppLocals so the app locals are available
     * to it.
     */
    override fun bindData(data: Any?) {
        (itemView as? ComposeView)?.run {
            // Each bind's setContent replaces the earlier composition content rather than adding
            // to it.
            setContent {
                AppLocals.provideAppLocals(LocalContext.current) {
                    renderHeader()
                }
            }
        }
    }
}
