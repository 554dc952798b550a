/*
 * Fills one goods card from a LorveTorData. The image URL goes to loadUrl on the image view, and
 * the final price, passed through format(), becomes the title text.
 */
package app.move.list

import android.view.ViewGroup
import app.recycler.base.BindingViewHolder
import app.databinding.CardItemBinding4
import app.image.loadUrl
import app.util3.format
import net.sytador.common.move.domain.models.goods.LorveTorData

class GoodsViewHolder(layoutId: Int, parent: ViewGroup) : BindingViewHolder(layoutId, parent) {

    override fun bindData(item: Any?) {
        bindGoods(item as LorveTorData)
    }

    fun bindGoods(item: LorveTorData) {
        // This bare cast smart-casts binding for the next lines and throws if the binding is not a
        // CardItemBinding4.
        binding as CardItemBinding4
        binding.imageView.loadUrl(item.imageUrl)
        binding.titleText.text = item.finalPrice.format()
    }
}
