/*
 * Binds a row of up to three goods from one NorviRelBestGoods into a LorveTorBinding and wires its
 * tap and long-press handlers. bindData casts the adapter's item and passes it to bindItem.
 * bindItem fills the three slots in order, pads any missing slot with an empty LorveTorData, sets
 * consecutive adapter positions and both view models, and then runs the bindings at once.
 * Long-press listeners are attached once in init and read the goods the binding currently holds.
 * Tap listeners are replaced on each bind and capture that bind's item.
 */
package ui.pickbest

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.LorveTorBinding
import app.util2.AppUtils
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.pick.NorviRelBestGoods
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * Three goods in one row, like PickBestGoodsViewHolder but without narrowing the item width.
 * Missing slots get an empty LorveTorData.
 */
class PickBestGoodsCompactViewHolder(layoutId: Int,
                                     parent: ViewGroup,
                                     private val wishViewModel: WishViewModel,
                                     private val clickViewModel: ClickViewModel,
                                     private val pageName: String)
    : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    /**
     * Throws at construction if the inflated layout has no data binding, so every later use of
     * binding can rely on it.
     */
    private val binding: LorveTorBinding= requireNotNull(DataBindingUtil.bind(itemView))

    /**
     * Registered once per holder, not per bind. Each handler reads its slot's goods from the
     * binding at press time, so it follows whatever bindItem last set.
     */
    init {
        binding.firstCheck.setOnLongClickListener { onFirstGoodsLongClick(this, it) }
        binding.secondCheck.setOnLongClickListener { onSecondGoodsLongClick(this, it) }
        binding.thirdCheck.setOnLongClickListener { onThirdGoodsLongClick(this, it) }
    }

    /**
     * Fills slots in order. Two goods leave the third as an empty LorveTorData; zero or one leave
     * the second and third empty.
     */
    fun bindItem(item: NorviRelBestGoods) {
        // Branching on size keeps indexing inside the list. A list of five goods uses only its
        // first three.
        if (item.goods.size >= 3) {
            binding.setVariable(95, item.goods[0])
            binding.setVariable(97, item.goods[1])
            binding.setVariable(99, item.goods[2])
        } else if (item.goods.size >= 2) {
            binding.setVariable(95, item.goods[0])
            binding.setVariable(97, item.goods[1])
            binding.setVariable(99, LorveTorData())
        } else {
            binding.setVariable(95, if (item.goods.isNotEmpty()) item.goods[0] else LorveTorData())

            binding.setVariable(97, LorveTorData())
            binding.setVariable(99, LorveTorData())
        }

        // The slots get consecutive positions starting at this holder's adapter position: at
        // position 4 they get 4, 5 and 6, the same offsets the tap handlers pass on.
        binding.setVariable(135, adapterPosition)
        binding.setVariable(136, adapterPosition + 1)
        binding.setVariable(137, adapterPosition + 2)
        binding.setVariable(20, clickViewModel)
        binding.setVariable(175, wishViewModel)

        // Read back from the binding after the slot values above were set, so it reflects this
        // bind. The !! throws if the binding holds null there.
        binding.setVariable(6, binding.firstGoods!!.gaProductList)

        // Set on every bind so each listener captures the current item rather than one from an
        // earlier bind of a recycled holder.
        binding.firstContainer.setOnClickListener { onFirstGoodsClick(this, item, it) }
        binding.secondContainer.setOnClickListener { onSecondGoodsClick(item, this, it) }
        binding.thirdContainer.setOnClickListener { onThirdGoodsClick(item, this, it) }

        // Applies the variables now instead of on the next frame, so a recycled row does not
        // briefly show the previous goods.
        binding.executePendingBindings()
    }

    override fun bindData(data: Any?) {
        // The cast throws for null or for any item that is not a NorviRelBestGoods.
        bindItem(data as NorviRelBestGoods)
    }

    companion object {
        private fun onFirstGoodsLongClick(holder: PickBestGoodsCompactViewHolder, view: View): Boolean {
            // The Boolean returned by tryQuickWish becomes the long-click result, which tells the
            // view whether the press was consumed.
            return AppUtils.tryQuickWish(view, holder.wishViewModel, holder.binding.firstGoods!!.gdNo, "G", holder.binding.firstGoods!!.gaProductList, "", "N", holder.binding.firstGoods!!.imageUrl, holder.itemView.context, true)
        }

        private fun onSecondGoodsLongClick(holder: PickBestGoodsCompactViewHolder, view: View): Boolean {
            return AppUtils.tryQuickWish(view, holder.wishViewModel, holder.binding.secondGoods!!.gdNo, "G", holder.binding.secondGoods!!.gaProductList, "", "N", holder.binding.secondGoods!!.imageUrl, holder.itemView.context, true)
        }

        private fun onThirdGoodsLongClick(holder: PickBestGoodsCompactViewHolder, view: View): Boolean {
            return AppUtils.tryQuickWish(view, holder.wishViewModel, holder.binding.thirdGoods!!.gdNo, "G", holder.binding.thirdGoods!!.gaProductList, "", "N", holder.binding.thirdGoods!!.imageUrl, holder.itemView.context, true)
        }

        private fun onFirstGoodsClick(holder: PickBestGoodsCompactViewHolder, item: NorviRelBestGoods, view: View) {
            // Reads goods[0] directly, so it expects the item to hold at least one goods. The
            // sticker flag is true only when prStickerImgLink is non-empty.
            holder.clickViewModel.onLorveTorOnClick(item.goods[0], holder.adapterPosition, view, holder.binding.firstBadge, !TextUtils.isEmpty(item.goods[0].prStickerImgLink), holder.pageName)
        }

        private fun onSecondGoodsClick(item: NorviRelBestGoods, holder: PickBestGoodsCompactViewHolder, view: View) {
            // Same as size < 2: fewer than two goods yield an empty LorveTorData.
            val goods = if (item.goods.size < 2 && item.goods.size < 3) LorveTorData() else item.goods[1]
            holder.clickViewModel.onLorveTorOnClick(goods, holder.adapterPosition + 1, view, holder.binding.secondBadge, !TextUtils.isEmpty(goods.prStickerImgLink), holder.pageName)
        }

        private fun onThirdGoodsClick(item: NorviRelBestGoods, holder: PickBestGoodsCompactViewHolder, view: View) {
            // With two goods this falls back to an empty LorveTorData, which matches what bindItem
            // put in the third slot.
            val goods = if (item.goods.size >= 3) item.goods[2] else LorveTorData()
            holder.clickViewModel.onLorveTorOnClick(goods, holder.adapterPosition + 2, view, holder.binding.thirdBadge, !TextUtils.isEmpty(goods.prStickerImgLink), holder.pageName)
        }
    }
}
