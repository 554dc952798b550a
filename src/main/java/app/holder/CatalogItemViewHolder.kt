/*
 * Renders one row of a two-column catalog grid. bindItems fills the left cell from the first
 * CatalogItem of a CatalogArrayItem and the right cell from the second, and hides the right
 * container when there is only one item. Each cell gets its item, both view models, an overall
 * position, a sticker text color and an image loaded through ImageLoader. Long-pressing a cell
 * calls AppUtils.tryQuickWish with that cell's item, the binding's text and the module view
 * model's analyticsName. bindAnalytics is separate and sets the title, position and checked state
 * from an AnalyticsDTO.
 */
package app.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ModuleItemBinding3
import app.util2.AppUtils
import app.util2.ImageLoader
import app.util2.ImageRequestBuilder
import app.util2.ImageScaleType
import app.util2.ImageType
import app.util3.ConfigUtils
import net.sytador.common.data.models.module.CatalogItem
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.WishViewModel
import net.sytador.common.module.data.CatalogArrayItem
import net.sytador.common.module.viewmodel.ModuleViewModel

class CatalogItemViewHolder private constructor(
    private val binding: ModuleItemBinding3,
    private val moduleViewModel: ModuleViewModel,
    private val wishViewModel: WishViewModel
) : RecyclerView.ViewHolder(binding.root) {

    // Two catalog items are shown per row
    private val columnCount = 2

    init {
        // Both long-click handlers read this value back through binding.text!!, so it must stay
        // non-null.
        binding.text = "home_action"
        binding.setVisible(ConfigUtils.isTablet(binding.root.context))
    }

    companion object {
        fun create(
            parent: ViewGroup,
            model: ModuleViewModel,
            wishModel: WishViewModel
        ): CatalogItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The view is inflated without being attached to the parent, because RecyclerView
            // attaches it itself.
            val binding = ModuleItemBinding3.inflate(inflater, parent, false)
            return CatalogItemViewHolder(binding, model, wishModel)
        }
    }

    /**
     * Throws if moduleViewModel.analyticsName is null at the moment of the long press.
     */
    private fun onItemOneLongClick(itemOne: CatalogItem, v: View): Boolean {
        return AppUtils.tryQuickWish(
            v, wishViewModel, itemOne.catalogueNo,
            "C",
            binding.text!!,
            moduleViewModel.analyticsName!!,
            "N",
            itemOne.mainImg,
            itemView.context, false
        )
    }

    private fun onItemTwoLongClick(itemTwo: CatalogItem, v: View): Boolean {
        return AppUtils.tryQuickWish(
            v, wishViewModel, itemTwo.catalogueNo,
            "C",
            binding.text!!,
            moduleViewModel.analyticsName!!,
            "N",
            itemTwo.mainImg,
            itemView.context, false
        )
    }

    fun bindAnalytics(dto: AnalyticsDTO?) {
        binding.setTitle(dto?.combinePageAnalyticsIndex())
        val position = dto?.index ?: 0
        binding.setPosition(position)
        // Only positions 0 to 2 are checked. A null dto counts as position 0, so it is checked
        // too.
        binding.setChecked(position <= 2)
        binding.setSubtitle("catalog")

        binding.executePendingBindings()
    }

    fun bindItems(arrItem: CatalogArrayItem, itemPosition: Int) {
        var itemOne: CatalogItem = CatalogItem()
        var itemTwo: CatalogItem = CatalogItem()
        // Overall position of this row's left item. For example, adapter position 3 gives 6 for
        // the left cell and 7 for the right cell.
        val count = columnCount * bindingAdapterPosition

        // Only the row bound at itemPosition 0 shows the divider.
        if (itemPosition == 0) {
            binding.divider.visibility = View.VISIBLE
        } else {
            binding.divider.visibility = View.GONE
        }

        // Requires at least one item in the row; an empty list throws here.
        itemOne = arrItem.catalogArrayItem.get(0)
        binding.leftItem.catalogItem = itemOne
        binding.leftItem.wishViewModel = this.wishViewModel
        binding.leftItem.moduleViewModel = this.moduleViewModel
        binding.leftItem.setPosition(count + 0)

        if (itemOne.prLabelSticker2.isNullOrEmpty()) {
            binding.leftItem.stickerText.setTextColor(
                itemView.context.resources.getColor(R.color.new_cccccc))
        } else {
            // prLabelSticker2 must be a color string that Color.parseColor accepts, or this line
            // throws.
            binding.leftItem.stickerText.setTextColor(Color.parseColor(itemOne.prLabelSticker2))
        }

        val builder = ImageRequestBuilder(binding.leftItem.itemImage, itemOne.mainImg)
            .setAnimate(true)
            .setRequestOptions(ImageLoader.createOptionsWithPlaceholder(ImageType.NORMAL))
            .setImageScale(ImageScaleType.CENTER_CROP)
            .setHasOverlayBackground(true)
        ImageLoader.loadImage(builder.build())

        // Each bind replaces this listener, so a long press always reports the item bound last.
        binding.leftItem.itemLayout.setOnLongClickListener { v -> onItemOneLongClick(itemOne, v) }

        binding.executePendingBindings()

        // A single-item row keeps the right cell hidden and binds nothing into it.
        if (arrItem.catalogArrayItem.size > 1) {
            binding.rightContainer.visibility = View.VISIBLE
            itemTwo = arrItem.catalogArrayItem.get(1)
            binding.rightItem.catalogItem = itemTwo
            binding.rightItem.wishViewModel = this.wishViewModel
            binding.rightItem.moduleViewModel = this.moduleViewModel
            binding.rightItem.setPosition(count + 1)

            if (itemTwo.prLabelSticker2.isNullOrEmpty()) {
                binding.rightItem.stickerText.setTextColor(
                    itemView.context.resources.getColor(R.color.new_cccccc)
                )
            } else {
                binding.rightItem.stickerText.setTextColor(Color.parseColor(itemTwo.prLabelSticker2))
            }

            val builder1 = ImageRequestBuilder(binding.rightItem.itemImage, itemTwo.mainImg)
                .setAnimate(true)
                .setRequestOptions(ImageLoader.createOptionsWithPlaceholder(ImageType.NORMAL))
                .setImageScale(ImageScaleType.CENTER_CROP)
                .setHasOverlayBackground(true)
            ImageLoader.loadImage(builder1.build())

            binding.rightItem.itemLayout.setOnLongClickListener { v -> onItemTwoLongClick(itemTwo, v) }

            binding.executePendingBindings()
        } else {
            binding.rightContainer.visibility = View.GONE
        }
    }
}
