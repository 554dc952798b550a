/*
 * Binds one LorveTorData item into a GoodsItemBinding8 layout and sends taps and long presses on
 * it to the click and wish view models. bindData casts the item and calls bindGoods, which keeps a
 * copy tagged with this holder's product-list label in newItem. The click handler reads newItem,
 * while the long-press handler reads the goodsData held by the binding, so both need a bind to
 * have run first.
 */
package move.list

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.BR
import app.databinding.GoodsItemBinding8
import app.recycler.base.BindingViewHolder
import app.util2.AppUtils
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.goods.LorveTorData

class LorveTorViewHolder(
        columnCount: Int, parent: ViewGroup,
        private val wishViewModel: WishViewModel,
        private val clickViewModel: ClickViewModel,
        private val gaProductList: String,
        private val pageName: String
) : BindingViewHolder(columnCount, parent) {

    /**
     * Holds the copy from the latest bind; reading it before any bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var newItem: LorveTorData

    /**
     * The long-press listener is attached once per holder rather than on each bind, because it
     * reads whatever item the binding holds at the moment of the press.
     */
    init {
        (binding as GoodsItemBinding8).checkBox.setOnLongClickListener { view: View -> onLongClick(view) }
    }

    fun bindGoods(item: LorveTorData) {
        // Copies the item instead of changing it, so the instance passed in keeps its own
        // gaProductList while this holder's copy carries the adapter's label.
        newItem = item.copy(gaProductList = gaProductList)

        // All variables are set first, and executePendingBindings below then pushes them to the
        // views within this call, so the views show this item straight away.
        binding.setVariable(BR.goodsData, this.newItem)
        binding.setVariable(BR.wishViewModel, this.wishViewModel)
        binding.setVariable(BR.view, "")
        binding.setVariable(BR.layoutPosition, adapterPosition)
        (binding as GoodsItemBinding8).executePendingBindings()

        (binding as GoodsItemBinding8).container.setOnClickListener { onClick(it) }
    }

    private fun onClick(view: View?) {
        // Passes the bindingAdapterPosition read at click time, and whether the item has a sticker
        // image link (false when prStickerImgLink is null or empty).
        clickViewModel.onLorveTorOnClick(
                newItem,
                bindingAdapterPosition,
                (binding as GoodsItemBinding8).thumbnail,
                (binding as GoodsItemBinding8).badge,
                !TextUtils.isEmpty(newItem.prStickerImgLink),
                pageName
        )
    }

    private fun onLongClick(view: View): Boolean {
        // Reads the item from the binding rather than from newItem; the !! throws if no item has
        // been bound yet.
        val gdNo = (binding as GoodsItemBinding8).goodsData!!.gdNo
        val gaProductList =(binding as GoodsItemBinding8).goodsData!!.gaProductList
        // The Boolean from tryQuickWish is returned to the listener and tells Android whether the
        // long press was consumed.
        return AppUtils.tryQuickWish(view, wishViewModel, gdNo, "G", gaProductList, "",
                "N", (binding as GoodsItemBinding8).goodsData!!.imageUrl, itemView.context, true)
    }

    override fun bindData(item: Any?) {
        bindGoods(item as LorveTorData)
    }
}
