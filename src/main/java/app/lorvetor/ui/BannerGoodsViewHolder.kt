/*
 * Shows one banner-style goods item in a RecyclerView row. The row is inflated from the given
 * layout and bound through data binding. `bindGoods` loads the image, shows or hides the title and
 * stores the item as the `goodsData` binding variable. A tap reads that variable back and reports
 * it to the callback with the holder's adapter position. Recycling clears the image.
 */
package app.lorvetor.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.BR
import app.R
import app.databinding.LorveTorItemBinding11
import app.util2.ImageLoader
import app.util2.ImageRequestData
import app.util2.ImageType
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.shopping.search.BaseViewHolder

class BannerGoodsViewHolder(@LayoutRes layoutId: Int, parent: ViewGroup, private val onClickItem: (index: Int, data: LorveTorData) -> Unit) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    /**
     * `requireNotNull` makes a layout that does not bind to this binding class fail when the
     * holder is built, not later on first use.
     */
    private val binding = requireNotNull(DataBindingUtil.bind<LorveTorItemBinding11>(itemView))

    init {
        itemView.setOnClickListener { onItemClick(it) }
    }

    private fun onItemClick(it: View) {
        // A tap before any bind finds no `goodsData` and does nothing. With the infinite-scroll
        // adapter the reported position can be much larger than the real item count.
        binding.goodsData?.let { onClickItem(bindingAdapterPosition, it) }
    }

    override fun bindData(data: Any?) {
        // This is an unchecked cast, so any data that is not a `LorveTorData` throws
        // `ClassCastException`.
        bindGoods(data as LorveTorData)
    }

    override fun releaseOnRecycled() {
        super.releaseOnRecycled()
        ImageLoader.clearImage(binding.goodsImage)
    }

    fun bindGoods(item: LorveTorData) {
        binding.apply {
            ImageLoader.loadImage(ImageRequestData(goodsImage, item.imageUrl, goodsImage.context, ImageLoader.createOptionsWithPlaceholder(ImageType.BANNER), animate = true))
            // An empty description hides the title text.
            if (item.description.isNotEmpty()) {
                titleText.isVisible = true
                titleText.text = item.description
                (priceText.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = root.context.resources.getDimensionPixelOffset(R.dimen.goods_guideline_banner_price_margin)
            } else {
                titleText.isVisible = false
            }

            // Binding runs right away, so `goodsData` is set before the row can be tapped.
            setVariable(BR.goodsData, item)
            executePendingBindings()
        }
    }
}
