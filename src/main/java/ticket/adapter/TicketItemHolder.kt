/*
 * Binds a TicketViewObject to a ComposeView-backed list holder and renders it with TicketItem
 * inside the app's locals. Shares are forwarded to the listener's onTicketShare, and
 * placeholderImage is used when the ticket carries no ImageBitmap.
 */
package ticket.adapter

import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.theme.AppLocals
import net.sytador.common.domain.models.ticket.TicketViewObject
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.shopping.ticket.view.TicketActionListener
import ticket.TicketCornerMode

/**
 * Компоновщик для айтема билета
 */
class TicketItemHolder(
    parent: ViewGroup,
    eventListener: TicketActionListener,
    val placeholderImage: ImageBitmap?,
    val formatter: TicketCornerMode? = null
) : BaseViewHolder<Any>(ComposeView(parent.context)) {

    /**
     * Built once per holder, so every recomposition passes the same lambda instance to TicketItem.
     */
    private val itemClickListener: (TicketViewObject) -> Unit = {
        eventListener.onTicketShare(it)
    }

    /**
     * Keeps the composition while the view waits in a RecyclerView pool, and disposes it on detach
     * outside a pool or on release from the pool.
     */
    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
    }

    override fun bindData(data: Any?) {
        // Expects a TicketViewObject or null; any other type makes the cast throw
        // ClassCastException.
        renderContent(data as TicketViewObject?)
    }

    fun renderContent(ticket: TicketViewObject?) {
        (itemView as? ComposeView)?.setContent {
            AppLocals.provideAppLocals(LocalContext.current) {
                // Falls back to placeholderImage when the ticket has no ImageBitmap. The state is
                // keyed on the ticket, so the image is picked again only when the ticket changes.
                val imgBitmap = remember(ticket) {
                    mutableStateOf<ImageBitmap?>(ticket?.imgBitmap as? ImageBitmap ?: placeholderImage)
                }

                // A null ticket still replaces the earlier content, so the view is left empty.
                if (ticket != null) {
                    TicketItem(ticket, imgBitmap.value, itemClickListener, formatter)
                }
            }
        }
    }
}
