/*
 * Renders one shop card from PelraDorData: a thumbnail, a circle-cropped icon, the shop name, the
 * event period and a nested goods row fed by a GoodsAdapter. The child adapter and its decoration
 * are attached together on the first bind only, so recycling never stacks another decoration.
 */
package app.move.list

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.recycler.base.BindingViewHolder
import app.databinding.ProductCardBinding5
import app.image.loadUrl
import app.image.loadUrl as loadUrlWithOptions
import com.bumptech.glide.request.RequestOptions
import net.sytador.common.move.domain.models.PelraDorData

class ShopViewHolder(layoutId: Int, parent: ViewGroup) : BindingViewHolder(layoutId, parent) {

    override fun bindData(item: Any?) {
        bindShop(item as PelraDorData)
    }

    fun bindShop(item: PelraDorData) {
        binding as ProductCardBinding5
        binding.thumbnail.loadUrl(item.shopEventImageUrl)

        val placeHolder = R.drawable.img_arrow3x
        // The arrow drawable shows while the icon loads, when loading fails and when the URL is
        // null. The loaded icon is cropped to a circle.
        val requestOptions = RequestOptions()
                .placeholder(placeHolder)
                .error(placeHolder)
                .fallback(placeHolder)
                .circleCrop()

        binding.arrowIcon.loadUrlWithOptions(item.iconUrl, requestOptions)
        binding.titleText.text = item.shopName
        binding.priceText.text = item.shopEventPeriod

        // After setup, the child list gets the first three goods, or an empty list when there are
        // fewer. For example, 5 goods show items 0 to 2, and 2 goods show nothing.
        if (binding.listView.adapter == null) {
            binding.listView.adapter = GoodsAdapter(R.layout.goods_item)
            binding.listView.setHasFixedSize(true)
            binding.listView.addItemDecoration(SpacingDecoration())
        }

        //자식 adapter에서 data는 3개만 처리한다.
        (binding.listView.adapter as? GoodsAdapter)?.replaceItems(item.items.let { if (it.size >= 3) it.subList(0, 3) else emptyList() })
    }

    /**
     * 좌,우 아이템 여백
     */
    inner class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only the left offset is set, so every child item, the first included, is shifted
            // right by widget_spacing, and no right gap is added.
            outRect.left = view.resources.getDimensionPixelOffset(R.dimen.widget_spacing)
        }
    }
}
