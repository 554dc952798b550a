/*
 * Binds one goods item into a GoodsItemBinding8 layout. The adapter calls bindData, which forwards
 * to bindGoods. bindGoods stores a copy of the item tagged with the holder's GA product type, sets
 * the binding variables and re-registers the container click so it reports that copy to the
 * ClickViewModel. The check-box long-press is registered once in init and reads goodsData back
 * from the binding when pressed, so it acts on whichever item was bound last; the !! throws if
 * nothing was bound yet.
 */
package app.move.pick3

import android.text.TextUtils
import android.view.ViewGroup
import app.BR
import app.databinding.GoodsItemBinding8
import app.recycler.base.BindingViewHolder
import app.util2.AppUtils.tryQuickWish
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.goods.LorveTorData

class LorveTorViewHolder(
    layoutResId: Int,
    parent: ViewGroup,
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val gaProductType: String,
    private val pageName: String
) : BindingViewHolder(layoutResId, parent) {

    /**
     * Holds the tagged copy, so the click listener made on each bind reports the same object the
     * layout was given.
     */
    lateinit var newItem: LorveTorData

    init {
        (binding as GoodsItemBinding8).checkBox.setOnLongClickListener { v ->
            tryQuickWish(v,
                wishViewModel,
                (binding as GoodsItemBinding8).goodsData!!.gdNo, "G",
                gaProductType,
                "", "N",
                (binding as GoodsItemBinding8).goodsData!!.imageUrl,
                itemView.context,
                true)
        }
    }

    fun bindGoods(item: LorveTorData) {
        // Tag the goods with the GA product type of the pick that shows it
        newItem = item.copy(gaProductList = gaProductType)
        binding.setVariable(BR.goodsData, newItem)
        binding.setVariable(BR.wishViewModel, wishViewModel)
        binding.setVariable(BR.label, gaProductType)
        // The layout gets the position captured at bind time, while the click handler reads
        // bindingAdapterPosition only when the click happens.
        binding.setVariable(BR.position, adapterPosition)

        (binding as GoodsItemBinding8).container.setOnClickListener { v ->
            clickViewModel.onLorveTorOnClick(newItem,
                bindingAdapterPosition,
                (binding as GoodsItemBinding8).thumbnail,
                (binding as GoodsItemBinding8).badge,
                !TextUtils.isEmpty(newItem.prStickerImgLink),
                pageName)
        }
        // Applies the variables immediately rather than on the next frame, so a recycled row does
        // not briefly show the previous item.
        binding.executePendingBindings()
    }

    override fun bindData(data: Any?) {
        // The cast is non-null, so null or any other type throws here.
        bindGoods(data as LorveTorData)
    }
}
