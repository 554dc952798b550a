/*
 * Shows a list whose rows are all LorveTorViewHolder instances, inflated from one layout, with a
 * fixed width and wrapped height. replaceItems copies in a new list and redraws every row, and
 * recycling goes through recycleHolder, which runs the adapter's base recycle step before the
 * holder's own release.
 */
package net.sytador.common.shopping.move.home

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.move.common.LorveTorViewHolder
import net.sytador.common.shopping.search.BaseViewHolder

class MoveItemListAdapter(
    private val layoutRes: Int,
    private val itemWidth: Int,
    private val spanCount: Int,
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val pageName: String
) : RecyclerView.Adapter<BaseViewHolder<Any>>() {

    private val items: MutableList<Any> = mutableListOf()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return LorveTorViewHolder(layoutRes, parent,
                spanCount = spanCount,
                wishViewModel = wishViewModel, clickViewModel = clickViewModel, pageName = pageName)
                    .apply {
            // Replaces the inflated layout's params, so every row takes itemWidth whatever width
            // layoutRes declares.
            itemView.layoutParams = ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder<Any>) {
        recycleHolder(holder)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        // Indexes directly, so a position beyond items throws IndexOutOfBoundsException.
        holder.bindData(items[position])
    }

    fun replaceItems(pItems: MutableList<Any>) {
        items.clear()
        // Copies the elements, so later changes to pItems do not show until replaceItems runs
        // again.
        items.addAll(pItems)
        notifyDataSetChanged()
    }

    fun recycleHolder(holder: BaseViewHolder<Any>) {
        // Calls RecyclerView.Adapter's own onViewRecycled, not the override above, so the two
        // never loop.
        super.onViewRecycled(holder)
        holder.releaseOnRecycled()
    }
}
