/*
 * Adapter for the wish product list that builds MoveVideoViewHolder rows sized to a fixed width.
 * The item count comes from the inherited itemList.
 */
package sellershop.ui

import net.sytador.common.R
import android.view.ViewGroup

import app.video.list.VideoItemAdapter

import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class WishProductAdapter(private val viewType: Int, private val wishViewModel: WishViewModel, private val gaProductList: String) : VideoItemAdapter() {

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * The viewType argument is ignored: every holder gets the type passed to the constructor. Each
     * item's width is set from a dimension resource in pixels.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return MoveVideoViewHolder(this.viewType, parent, wishViewModel, gaProductList).apply {
            itemView.layoutParams.apply {
                width = parent.context.resources.getDimensionPixelOffset(R.dimen.wish_main_title_padding)
            }
        }
    }
}
