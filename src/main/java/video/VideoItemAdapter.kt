/*
 * Creates the holders for a horizontal video list. View type 1 gets an inline PlayerViewHolder
 * with the caller's layout, and every other type gets a VideoViewHolder with a fixed layout. Both
 * share the same width.
 */
package video

import android.view.ViewGroup
import app.video.list.VideoItemAdapter as VideoItemAdapterBase
import net.sytador.common.R
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class VideoItemAdapter(
    private val layoutId: Int,
    private val viewModel: WishViewModel,
    private val gaProductList: String
) : VideoItemAdapterBase() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        // view type 1 is the item that plays its video inline
        val holder =
            if (viewType == 1) {
                PlayerViewHolder(layoutId, parent, viewModel, gaProductList)
            } else {
                VideoViewHolder(R.layout.view_product_video, parent, viewModel, gaProductList)
            }
        // Inflating with the parent gives the view layout params, so the width can be overwritten
        // here.
        holder.itemView.layoutParams.width =
            parent.context.getResources().getDimensionPixelOffset(R.dimen.image_w__275_otl);
        return holder
    }
}
