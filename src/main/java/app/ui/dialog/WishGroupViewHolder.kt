/*
 * Binds one WishGroup row in the group list and forwards taps on it to the onClick callback. The
 * row at position 0 shows its frame and check mark without a name or image. Every other row shows
 * its name, plus the first item image as a rounded thumbnail, or only the frame when there is no
 * image.
 */
package app.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WishGroupBinding6
import app.util2.ImageType
import home.holders.ImageLoaders
import net.sytador.common.domain.models.wish.WishGroup

class WishGroupViewHolder(
    @LayoutRes layoutId: Int,
    parent: ViewGroup,
    private val onClick: (WishGroup) -> Unit
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    private val binding = requireNotNull(DataBindingUtil.bind<WishGroupBinding6>(itemView))

    fun bind(item: WishGroup?, position: Int) {
        // A null item leaves the recycled view as it was and adds no click listener.
        if (item == null) return
        binding.setWishGroup(item)
        
        if (position == 0) {
            binding.frame.visibility = View.VISIBLE
            binding.check.visibility = View.VISIBLE
            binding.image.visibility = View.INVISIBLE
            binding.nameText.visibility = View.GONE
        } else {
            val firstImage = item.itemImgList?.firstOrNull()
            // This also covers a missing list, an empty list, and an empty first path.
            if (firstImage.isNullOrEmpty()) {
                binding.frame.visibility = View.VISIBLE
                binding.check.visibility = View.GONE
                binding.image.visibility = View.INVISIBLE
            } else {
                binding.frame.visibility = View.GONE
                binding.image.visibility = View.VISIBLE
                ImageLoaders.loadWithCornerRadius(binding.image, firstImage, ImageType.NORMAL, 8)
            }
            
            binding.nameText.visibility = View.VISIBLE
        }
        
        binding.root.setOnClickListener { onClick(item) }
        // Applies the data-bound WishGroup values now instead of on the next frame, so a recycled
        // row never shows the old group's data.
        binding.executePendingBindings()
    }
}
