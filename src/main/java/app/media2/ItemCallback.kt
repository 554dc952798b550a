/*
 * Callbacks an item list uses to report selection, long press and view holder recycling.
 */
package app.media2

import androidx.recyclerview.widget.RecyclerView
import app.media2.PlaybackListener

interface ItemCallback {
  fun onItemSelected(playbackListener: PlaybackListener)
  fun onItemLongPressed(playbackListener: PlaybackListener)
  fun onViewHolderRecycled(holder: RecyclerView.ViewHolder) {}
}
