/*
 * Shows a list of LorveTorData goods, each in a fixed-width LorveTorViewHolder. replaceItems swaps
 * the whole list and redraws every row. Binding gives entries whose pickYn is set a taller minimum
 * height.
 */
package ui.pickbest

import net.sytador.common.R
import android.text.TextUtils
import android.view.ViewGroup
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.shopping.move.common.LorveTorViewHolder
import net.sytador.common.shopping.search.BaseViewHolder

class LorveTorAdapter(
        private val viewType: Int,
        private val wishViewModel: WishViewModel,
        private val clickViewModel: ClickViewModel,
        private val pageName: String
) : androidx.recyclerview.widget.RecyclerView.Adapter<BaseViewHolder<Any>>() {

    private val items = ArrayList<LorveTorData>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        items[position].let {
            holder.bindData(it)
            // A non-empty pickYn selects the pick-best height; an empty or null pickYn falls back
            // to the regular best-goods height.
            if (!TextUtils.isEmpty(it.pickYn)) {
                holder.itemView.minimumHeight = holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.move_pick_best_goods_height)
            } else {
                holder.itemView.minimumHeight = holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.move_best_goods_height)
            }
        }
    }
    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * do not show until the next call.
     */
    fun replaceItems(items: List<LorveTorData>) {
        this.items.clear()
        this.items.addAll(items)

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        // Uses the constructor's viewType, not the one RecyclerView passes, so every row gets the
        // same holder type; spanCount is fixed at 3.
        val holder = LorveTorViewHolder(this.viewType,
                parent = parent,
                spanCount = 3,
                wishViewModel = wishViewModel,
                clickViewModel = clickViewModel,
                pageName = pageName)
        // Every row gets the same width from a dimension resource and wraps its content
        // vertically.
        val width = parent.context.resources.getDimensionPixelOffset(R.dimen.move_goods_width)
        holder.itemView.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        return holder
    }
}
