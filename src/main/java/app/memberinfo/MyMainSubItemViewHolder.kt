/*
 * Binds a BaseRegItemChild to a single tile, can tint the tile's frame with the item's color
 * string, and reports a tap to the SubItemClickListener as a ChildItemEvent. The event carries the
 * raw bound object.
 */
package app.memberinfo

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameTextBinding3
import app.main.menu.BaseRegItemChild

class MyMainSubItemViewHolder private constructor(
    private val binding: FrameTextBinding3,
    private val clickListener: SubItemClickListener,
) : RecyclerView.ViewHolder(binding.root) {

    private fun onItemClick(o: Any?, view: View) {
        clickListener.onSubItemClick(ChildItemEvent(item = o))
    }

    /**
     * Input that is not a BaseRegItemChild leaves the view and its old click listener as they
     * were.
     */
    fun bindData(o: Any?) {
        (o as? BaseRegItemChild)?.let { item ->
            binding.setItem(item)

            // The frame and the banner text are touched only when the item has a non-empty color
            // string.
            if (item.backgroundColor.isNotEmpty()) {
                // Color.parseColor throws on strings it cannot read, such as "blue!". runCatching
                // turns that into a failure, so the frame keeps its earlier state instead of
                // crashing the bind.
                val colorResult = runCatching { Color.parseColor(item.backgroundColor) }
                colorResult.onSuccess { color ->
                    binding.frame.visibility = View.VISIBLE
                    // SRC_IN replaces the drawable's colors with the parsed color but keeps its
                    // alpha, so the frame's shape stays as drawn.
                    binding.frame.background.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                }

                // The banner overrides the bound title only when a color string is also present.
                if (item.bannerString.isNotEmpty()) {
                    binding.titleText.text = item.bannerString
                }
            }
            
            binding.root.setOnClickListener { view ->
                onItemClick(o, view)
            }
        }
    }

    companion object {
        fun create(itemMyMainSubItem: FrameTextBinding3, clickListener: SubItemClickListener) =
            MyMainSubItemViewHolder(itemMyMainSubItem, clickListener)
    }
}
