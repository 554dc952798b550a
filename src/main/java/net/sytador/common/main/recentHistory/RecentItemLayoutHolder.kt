/*
 * Binds one recent-history entry row in a list that appears either inside a dialog or inline,
 * depending on isDialog. The init block wires both view models into the binding once per holder.
 * It also makes a long press on closeButton switch the wish view model into edit mode and call
 * AppUtils.tryQuickWish for the entry currently in binding.item. bindData runs on every recycle:
 * it stores the entry, picks the icon, sizes the divider through getFixedHeight, loads the
 * thumbnail, colours the name text and attaches the checkbox and container click handlers. The
 * long press reads binding.item, so it only works after bindData has set an entry.
 */
package net.sytador.common.main.recentHistory

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.databinding.RecentHistoryItemBinding2
import app.image.loadCroppedImage
import app.media.DimenUtil
import app.util2.AppUtils
import app.util2.ImageLoader
import app.util2.ImageType
import net.sytador.common.domain.models.recent.RecentHistoryItemViewObject
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.main.viewmodel.RecentHistoryViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * isDialog is fixed per holder and controls two things: whether the remove button is shown, and
 * whether the last row gets the taller divider.
 */
@SuppressLint("NonConstantResourceId")
class RecentItemLayoutHolder(
    private val binding: RecentHistoryItemBinding2,
    private val recentHistoryViewModel: RecentHistoryViewModel,
    private val wishViewModel: WishViewModel,
    val clickViewModel: ClickViewModel,
    val isDialog: Boolean
) : BaseViewHolder<RecentHistoryItemViewObject>(binding.root) {

    /**
     * These listeners are set once, but they read binding.item when they fire, so they always act
     * on the most recently bound entry.
     */
    init {
        binding.setViewModel(recentHistoryViewModel)
        binding.setWishViewModel(wishViewModel)

        binding.setTitle("common_action")
        binding.setPrice("tabbar_recent_goods")

        binding.closeButton.setOnLongClickListener {
            wishViewModel.editMode = true

            // The result of tryQuickWish is the last expression of the lambda, so it becomes the
            // long-click listener's consumed flag.
            AppUtils.tryQuickWish(
                it,
                wishViewModel,
                binding.item!!.itemCode,
                binding.item!!.itemType,
                "todaysview",
                "my_viewtoday",
                "N",
                binding.item!!.imageUrl,
                itemView.context,
                false
            )
        }
    }

    /**
     * Only the last row of a dialog gets the sum of four dimensions; every other row gets
     * HEIGHT_DEFAULT. HEIGHT_ITEM and HEIGHT_BOTTOM_NAVIGATION use the same id, so they resolve to
     * the same size. For example, 56 + 8 + 56 + 12 gives 132 px.
     */
    private fun getFixedHeight(context: Context, isLast: Boolean): Int {
        val footView = DimenUtil.getDimenPixel(context, HEIGHT_ITEM) + DimenUtil.getDimenPixel(context, MARGIN_BOTTOM)
        val closeButtonHeight = DimenUtil.getDimenPixel(context, HEIGHT_BOTTOM_NAVIGATION) + DimenUtil.getDimenPixel(context, MARGIN_ITEM)

        return when {
            isDialog && isLast -> footView + closeButtonHeight
            else -> DimenUtil.getDimenPixel(context, HEIGHT_DEFAULT)
        }
    }

    override fun bindData(todayGoodsData: RecentHistoryItemViewObject) {
        val adapterIndex = todayGoodsData.index
        // Only the entry whose index is 0 is marked selected.
        binding.setSelected((adapterIndex == 0))
        val itemContext = itemView.context

        val footerHeight = getFixedHeight(itemContext, todayGoodsData.isLast)

        // drawable resource ids
        val iconResource = if (todayGoodsData.moveYn) {
            2131231945
        } else {
            2131232092
        }

        this.binding.setItem(todayGoodsData)
        this.binding.icon.background = ResourcesCompat.getDrawable(itemView.context.resources, iconResource, null)
        // Both branches of getFixedHeight assign a height on every bind, so a recycled holder does
        // not keep the tall last-row divider height from an earlier entry.
        this.binding.divider.layoutParams.height = footerHeight

        this.binding.checkBox.setOnClickListener {
            // The checkbox has already toggled when the click fires, so isChecked is the new state
            // that gets passed on with the entry's code and type.
            recentHistoryViewModel.selectItem(
                todayGoodsData.itemCode,
                todayGoodsData.itemType,
                (it as CheckBox).isChecked
            )
        }
        this.binding.removeButton.visibility = if (isDialog) View.VISIBLE else View.GONE

        // A container click reloads shapeImage from the same source as the thumbnail. It then
        // hands the entry, its index, the dialog flag and both image views to the click view
        // model.
        this.binding.container.setOnClickListener {
            binding.shapeImage.loadCroppedImage(
                if (todayGoodsData.isEmptyImage()) "" else todayGoodsData.imageUrl
                , todayGoodsData.isAdult
                , ImageLoader.createOptionsWithPlaceholder(ImageType.NORMAL)
                , false
            )
            clickViewModel.onClickRecentHistory(todayGoodsData, adapterIndex, isDialog, this.binding.thumbnail, binding.image)
        }

        // Entries flagged by isEmptyImage pass an empty URL instead of imageUrl, and the adult
        // flag is handed to the loader as well.
        binding.thumbnail.loadCroppedImage(
            if (todayGoodsData.isEmptyImage()) "" else todayGoodsData.imageUrl
            , todayGoodsData.isAdult
            , ImageLoader.createOptionsWithPlaceholder(ImageType.NORMAL)
            , false
        )

        // A null or empty colour string falls back to a resource colour. Otherwise the string is
        // parsed, for example "#FF3300", and Color.parseColor throws IllegalArgumentException on
        // any text it cannot parse.
        if (TextUtils.isEmpty(todayGoodsData.finalPriceTextColor)) {
            // color resource id
            binding.nameText.setTextColor(ContextCompat.getColor(itemView.context, 2131099653))
        } else {
            binding.nameText.setTextColor(Color.parseColor(todayGoodsData.finalPriceTextColor))
        }

        // Applies the pending binding changes right away, so the row shows the new entry before it
        // is laid out rather than on the next frame.
        binding.executePendingBindings()
    }

    /**
     * RecentMoreLayoutHolder reads these dimension ids too, so changing one affects both row
     * types.
     */
    companion object {
        // dimension resource ids
        const val HEIGHT_BOTTOM_NAVIGATION = 2131165804
        const val HEIGHT_DEFAULT = 2131165738
        const val HEIGHT_ITEM = 2131165804
        const val HEIGHT_SHOW_MORE = 2131165786
        const val MARGIN_BOTTOM = 2131165779
        const val MARGIN_ITEM = 2131165759
    }
}
