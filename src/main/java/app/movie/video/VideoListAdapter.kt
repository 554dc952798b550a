/*
 * Creates the nested video list's holders. View type 1 gets a player holder using the given
 * layout, and any other type gets a thumbnail holder on shape_image.
 */
package app.movie.video

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.R
import app.video.list.VideoItemAdapter
import net.sytador.common.shopping.search.BaseViewHolder

class VideoListAdapter(@LayoutRes private val videoLayoutRes: Int) : VideoItemAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return if (viewType == 1) VideoViewHolder(videoLayoutRes, parent) else VideoThumbViewHolder(
            R.layout.shape_image, parent)
    }
}
