/*
 * Binds one row of a two-column goods list. bindData picks the row's LorveTorArrayItem, sets
 * dividers by the row's place in the list, and fills one or two cell bindings through setMoveGrid.
 * Each cell gets its goods data, price color and image, a tap that logs through ModuleViewModel,
 * and a long press that tries a quick wish through WishViewModel. Click events carry an overall
 * item position built from the adapter position and itemsPerRow. bindAnalytics fills the row's
 * analytics texts separately.
 */
package app.holder

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.analytics2.AnalyticsKeys
import app.databinding.ClickListBinding2
import app.databinding.GoodsDetailBinding2
import app.util2.AppUtils
import app.util2.ImageLoader
import app.util2.ImageRequestBuilder
import app.util2.ImageScaleType
import app.util2.ImageType
import app.util3.ConfigUtils
import net.sytador.common.data.models.goods.LorveTorItem
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.module.WishViewModel
import net.sytador.common.module.data.LorveTorArrayItem
import net.sytador.common.module.viewmodel.ModuleViewModel

/**
 * One row of up to two goods cells, moveOne and moveTwo, built from a LorveTorArrayItem.
 */
class LorveTorViewHolder private constructor(private val binding: ClickListBinding2,
                                              private val moduleViewModel: ModuleViewModel,
                                              private val wishViewModel: WishViewModel) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        fun create(
                parent: ViewGroup, model: ModuleViewModel,
                wishModel: WishViewModel
        ): LorveTorViewHolder {

            val binding = ClickListBinding2
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            return LorveTorViewHolder(binding, model, wishModel)
        }

        private fun onItemLongClick(
                holder: LorveTorViewHolder, goodsItem: LorveTorItem,
                view: View?
        ): Boolean {
            // The display text is set by bindData and the analytics name comes from the view
            // model; if either is null, this throws.
            val wishViewModel = holder.wishViewModel
            val gdNo = goodsItem.gdNo
            val displayText = holder.binding.getDisplayText()!!
            val analyticsName = holder.moduleViewModel.analyticsName!!
            val wishGd = AppUtils.tryQuickWish(
                    view, wishViewModel, gdNo, "G", displayText, analyticsName,
                    "N", goodsItem.imageUrl, holder.itemView.context, false
            )

            // Returned as the long-click result, so the long press counts as consumed only when
            // tryQuickWish says so.
            return wishGd
        }

        private fun onItemClick(
                holder: LorveTorViewHolder, context: Context, itemBinding: GoodsDetailBinding2,
                view: View?
        ) {
            // Values are read from the cell's binding at click time, so they reflect its latest
            // goods, click event and label text.
            holder.moduleViewModel.logLorveTorClick(context, itemBinding.getClickEvent(), itemBinding.getGoods(), itemBinding.getLabelText(), false, itemBinding.borderImage, itemBinding.image)

        }
    }

    /**
     * Turns a row's adapter position into the position of its first cell: row 3 gives cells 6 and
     * 7.
     */
    private val itemsPerRow = 2

    private fun setMoveGrid(
            itemBinding: GoodsDetailBinding2, goodsItem: LorveTorItem,
            position: Int
    ) {

        val context = itemBinding.root.context

        itemBinding.setGoods(goodsItem)
        itemBinding.setWishViewModel(wishViewModel)

        // Only the exact value "Y" shows the video mark; null or any other value hides it.
        if ("Y" == goodsItem.videoYn) {
            itemBinding.thumb.visibility = View.VISIBLE
        } else {
            itemBinding.thumb.visibility = View.GONE
        }
        val textColor: Int
        val itemTextColor = goodsItem.finalPriceTextColor
        // A non-empty color string is parsed; one that cannot be parsed throws, and bindData
        // catches that by hiding the whole row.
        textColor = if (itemTextColor != null && itemTextColor.isNotEmpty()) {
            Color.parseColor(goodsItem.finalPriceTextColor)
        } else {
            context.getColor(R.color.color_000000)
        }
        itemBinding.titleText.setTextColor(textColor)

        ImageLoader.loadImage(ImageRequestBuilder(itemBinding.borderImage, goodsItem.imageUrl)
                .setAnimate(true)
                .setAdultProduct(goodsItem.isAdult)
                .setRequestOptions(ImageLoader.createOptionsWithPlaceholder(ImageType.NORMAL))
                .setImageScale(ImageScaleType.CENTER_CROP)
                .build())

        // The row's click event is overwritten for each cell, so after a two-cell bind it holds
        // the second cell's event.
        this.binding.setClickEvent(buildClickEvent(goodsItem, position))
        itemBinding.setModuleViewModel(moduleViewModel)
        itemBinding.setClickEvent(buildClickEvent(goodsItem, position))
        // Listeners are set again on every bind so they use the goods item and context of the
        // latest bind.
        itemBinding.closeButton.setOnLongClickListener { view: View -> onItemLongClick(this, goodsItem, view) }
        itemBinding.container.setOnClickListener { view: View -> onItemClick(this, context, itemBinding, view) }
    }

    private fun buildClickEvent(item: LorveTorItem, position: Int): ClickVMEvent {

        val optParams = ArrayMap<String, String>()
        optParams[AnalyticsKeys.category] = "app_beauty_prd"
        // The action is the cell position as text, so 7 becomes "7".
        optParams[AnalyticsKeys.action] = java.lang.String.valueOf(position)

        return ClickVMEvent(
                item.connectUrl,
                "home_action",
                item.getLogEventValue("app_beauty_prd", position),
                "home",
                optParams
        )
    }

    fun bindAnalytics(dto: AnalyticsDTO?) {
        // With a null dto the count is 0, which also marks the row selected, since the test is
        // count at most 2.
        val countInt = dto?.index ?: 0
        binding.setTitleText(dto?.combinePageAnalyticsIndex())
        binding.setCount(countInt)
        binding.setSelected(countInt <= 2)
        binding.setSubtitleText(dto?.analytics)
        binding.topButton.setLabelText(dto?.analytics)
        binding.bottomButton.setLabelText(dto?.analytics)
        binding.executePendingBindings()
    }

    fun bindData(arrItems: List<*>, i: Int) {
        // This lookup and cast sit outside the try, so a bad index or element type throws to the
        // caller instead of hiding the row.
        val item: LorveTorArrayItem = arrItems.get(i) as LorveTorArrayItem
        try {
            itemView.visibility = View.VISIBLE
            val position = bindingAdapterPosition * itemsPerRow
            // A one-row list takes this first branch and shows the bottom divider only.
            if (i == 0) {
                binding.bottomDivider.visibility = View.VISIBLE
                binding.topDivider.visibility = View.GONE
            } else if (arrItems.size - 1 == i) {
                binding.bottomDivider.visibility = View.GONE
                binding.topDivider.visibility = View.VISIBLE
            } else {
                binding.bottomDivider.visibility = View.GONE
                binding.topDivider.visibility = View.GONE
            }
            val moveOne = binding.topButton
            // An empty moveArrayItem throws here and the catch hides the row; a second cell is
            // bound only when a second item exists.
            setMoveGrid(moveOne, item.moveArrayItem.get(0) as LorveTorItem, position)
            if (item.moveArrayItem.size > 1) {
                val moveTwo = binding.bottomButton
                setMoveGrid(moveTwo, item.moveArrayItem.get(1) as LorveTorItem, position + 1)
                binding.bottomContainer.visibility = View.VISIBLE
            } else {
                binding.bottomContainer.visibility = View.GONE
            }
            binding.setDisplayText("home_action")
            binding.setModuleViewModel(moduleViewModel)
            binding.setWishViewModel(wishViewModel)
            binding.setEnabled(ConfigUtils.isTablet(binding.root.context))
            binding.executePendingBindings()
        } catch (e: Exception) {
            // Any failure while binding hides the row instead of showing it half filled.
            itemView.visibility = View.GONE
        }
    }
}
