/*
 * Renders one RewardableItem row: it loads the image with rounded corners, switches the badge and
 * the title or description by sample-market state, and tints the badge background from the banner
 * colour. The icon and the reward container both send a ReviewRewardItemEvent to the same
 * RewardClickListener. showRewardTooltip reads the item stored in the binding, so it has an effect
 * only after bindData has run.
 */
package app.memberinfo

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RewardableItemBinding
import app.main.menu.ReviewRewardItemEvent
import app.main.menu.RewardClickListener
import app.util2.ImageLoader
import app.util2.ImageRequestData
import app.util2.ImageType
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import net.sytador.common.data.models.jsonentity.RewardableItem

class RewardItemHolder private constructor(private val binding: RewardableItemBinding,
                                           private val clickListener: RewardClickListener) :
        RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(itemMyMainReward: RewardableItemBinding, clickListener: RewardClickListener): RewardItemHolder {
            return RewardItemHolder(itemMyMainReward, clickListener)
        }
    }

    fun showRewardTooltip(rewardListener: RewardTooltipListener?) {
        val item = binding.rewardItem
        // Nothing happens for an unbound row, for an item without a tooltip, or when no listener
        // is set.
        if (item == null || !item.hasRewardTooltip || rewardListener == null) return

        val position = this.bindingAdapterPosition
        // NO_POSITION means the holder is not tied to an adapter item right now, so no position is
        // reported.
        if (position != RecyclerView.NO_POSITION) {
            rewardListener.showRewardTooltip(position, item.realReviewReward)
        }
    }

    fun bindData(item: Any?) {
        if (item is RewardableItem) {
            binding.rewardItem = item

            binding.rewardIcon.setOnClickListener {
                onItemClick(this, item, it)
            }

            // A null isSampleMarket counts as not a sample.
            val isSample = item.isSampleMarket == true
            val context = itemView.rootView.context
            val density = context.resources.displayMetrics.density
            // Converts 3 dp to pixels: density 2.0 gives a 6 px radius, and toInt truncates, so
            // density 2.75 gives 8.25, which becomes 8.
            val cornerRadius = (3 * density).toInt()

            ImageLoader.loadImage(
                    ImageRequestData(
                            imageView = binding.rewardIcon,
                            url = item.imageUrl,
                            requestOptions = RequestOptions()
                                    .transform(RoundedCorners(cornerRadius))
                                    .placeholder(ImageLoader.randomPlaceholder())
                                    .error(ImageLoader.getPlaceholderForType(ImageType.NORMAL))
                    )
            )

            // The badge shows only for non-sample items whose bannerState is true.
            if (item.bannerState() && !isSample) {
                binding.badgeContainer.visibility = View.VISIBLE
            } else {
                binding.badgeContainer.visibility = View.GONE
            }
            if (!item.bannerColor.isNullOrEmpty()) {
                val currentBackground = binding.badgeContainer.background
                // runCatching stops a malformed colour string from throwing; on failure the
                // background is left as it was, and the tint is applied even when the badge is
                // hidden.
                val parseColor = runCatching {
                    Color.parseColor(item.bannerColor)
                }
                if (parseColor.isSuccess) {
                    currentBackground.colorFilter = PorterDuffColorFilter(parseColor.getOrThrow(), PorterDuff.Mode.SRC_IN)
                }
            }
            // Sample items show the title and hide the description; all other items do the
            // reverse.
            binding.titleText.visibility = if (isSample) View.VISIBLE else View.GONE
            binding.descriptionText.visibility = if (isSample) View.GONE else View.VISIBLE
            binding.rewardContainer.setOnClickListener{
                onRewardClick(this, item, it)
            }
        }
    }

    /**
     * Both click paths build the same event, so the listener cannot tell an icon click from a
     * container click.
     */
    private fun onRewardClick(holder: RewardItemHolder, item: Any?, view: View) {
        holder.clickListener.onRewardClick(ReviewRewardItemEvent(item = item))
    }

    private fun onItemClick(holder: RewardItemHolder, item: Any?, view: View) {
        holder.clickListener.onRewardClick(ReviewRewardItemEvent(item = item))
    }
}
