/*
 * Feeds a RecyclerView from wrapped items that each carry a view type and a payload. replaceItems
 * swaps the whole list and rebinds everything. onCreateViewHolder maps each type code to a holder,
 * and onBindViewHolder hands the payload to that holder's bindData. Only ticket item holders
 * receive the listener and the placeholder image.
 */
package ticket.adapter

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.ImageBitmap
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.shopping.ticket.view.TicketActionListener
import ticket.TicketCornerMode

class TicketRecyclerAdapter(
    private val listener: TicketActionListener,
    private val placeholderImage: ImageBitmap?
) : RecyclerView.Adapter<BaseViewHolder<Any>>() {

    private val items: MutableList<RecyclerItems<*>> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Ids equal positions, so an id tracks an index rather than a particular item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemViewType
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        holder.bindData(items[position].item)
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * are not seen until the next call.
     */
    fun replaceItems(items: List<RecyclerItems<*>>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return when (viewType) {
            500 -> TicketComposeViewHolder(parent)
            501 -> TicketItemHeaderViewHolder(parent)
            502 -> TicketItemHolder(parent, listener, placeholderImage)
            // For example, an item whose itemViewType is 503 gets a ticket holder with BOTTOM
            // corners, and 504 gets one with ALL corners. A 502 item passes no corner mode.
            503 -> TicketItemHolder(
                parent,
                listener,
                placeholderImage,
                TicketCornerMode.BOTTOM
            )

            504 -> TicketItemHolder(
                parent,
                listener,
                placeholderImage,
                TicketCornerMode.ALL
            )

            // Unknown view types get an empty placeholder view
            else -> EmptyTicketViewHolder(View(parent.context))
        }
    }

    class EmptyTicketViewHolder(view: View) : BaseViewHolder<Any>(view) {
        override fun bindData(data: Any?) {

        }
    }
}
