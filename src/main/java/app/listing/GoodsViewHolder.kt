/*
 * Fills a goods image row. It loads the cropped image, passing the adult flag, and then hands the
 * click view model, the item, the position and the page name to the layout's binding variables.
 */
package app.listing

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.BR
import app.databinding.GoodsImageBinding
import app.image.loadCroppedImage
import app.recycler.base.BindingViewHolder
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.move.domain.models.goods.LorveTorData

class GoodsViewHolder(
    @LayoutRes layoutId: Int, parent: ViewGroup,
    private val clickViewModel: ClickViewModel, private val pageName: String): BindingViewHolder(layoutId, parent) {

    override fun bindData(`object`: Any?) {
        bindGoods(`object` as LorveTorData)
    }

    fun bindGoods(item: LorveTorData) {
        val goodsImageViewHolder = (binding as GoodsImageBinding).goodsImage
        goodsImageViewHolder.loadCroppedImage(
            item.imageUrl, item.isAdult
        )
        (binding as GoodsImageBinding).setVariable(BR.clickViewModel, clickViewModel)
        (binding as GoodsImageBinding).setVariable(BR.item, item)
        (binding as GoodsImageBinding).setVariable(BR.position, adapterPosition)
        (binding as GoodsImageBinding).setVariable(BR.pageName, pageName)
        (binding as GoodsImageBinding).executePendingBindings()
    }
}
