/*
 * Creates the video carousel's row holders, choosing by view type between the autoplay holder on
 * the adapter's own layout and the plain item holder on a fixed layout. It then overrides each
 * holder's width with one fixed dimension, so every carousel item has the same width.
 */
package app.move.video

import android.view.ViewGroup
import app.video.list.VideoItemAdapter
import net.sytador.common.shopping.move.video.MoveVideoViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class VideoCarouselAdapter(
    private val layoutId: Int,
    private val viewModel: MoveVideoViewModel
) : VideoItemAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        // 뷰 타입 1은 자동 재생 영상
        val viewHolder = if (viewType == 1) {
            AutoPlayVideoViewHolder(
                layoutId,
                parent,
                viewModel
            )
        } else {
            VideoItemViewHolder(
                2131558690,
                parent,
                viewModel
            )
        }

        val width = parent.context.resources.getDimensionPixelOffset(2131165518)
        viewHolder.itemView.layoutParams.width = width
        return viewHolder
    }

}
