/*
 * Shows up to three goods from one NorviRelBestGoods in a LorveTorItemBinding3 row, and narrows
 * the item by a fixed margin after its first layout. On construction, a one-shot global layout
 * listener shrinks the item width, and long-press listeners are attached that read the goods the
 * binding currently holds. Each bindData call casts the item and runs bindItem. bindItem fills the
 * three slots by list size, sets the positions and view models, replaces the tap listeners with
 * ones that capture the new item, and runs the bindings at once. The handlers live in the
 * companion and receive the holder as a parameter.
 */
package ui.pickbest

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import app.databinding.LorveTorItemBinding3
import app.util2.AppUtils
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.pick.NorviRelBestGoods
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * Shows up to three goods from one NorviRelBestGoods as a row. Slots without goods are bound to an
 * empty LorveTorData, so the layout and handlers never get null there.
 */
class PickBestGoodsViewHolder(layoutId: Int,
                              parent: ViewGroup,
                              private val wishViewModel: WishViewModel,
                              private val clickViewModel: ClickViewModel,
                              private val pageName: String)
    : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    /**
     * Throws if the inflated layout is not a data binding layout, so later code can use binding
     * without null checks.
     */
    private val binding: LorveTorItemBinding3 = requireNotNull(DataBindingUtil.bind(itemView))
    /**
     * Captured once at construction and used for the dp conversion in the layout listener.
     */
    private val context: Context = itemView.context

    init {
        // Narrow the item by 15dp once its first layout is known.
        itemView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val margin = AppUtils.dpToPx(context, 15f)
                // For example, if dpToPx returns 45 for 15dp, a 1080px item becomes 1035px wide.
                itemView.layoutParams.width = itemView.width - margin
                itemView.requestLayout()

                // Removing the listener keeps the narrowing to one pass. Otherwise the
                // requestLayout above would trigger it again and shrink the item on every layout.
                itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // These are set once in init. They look up item1 to item3 on the binding at press time, so
        // they act on the goods from the latest bind.
        binding.firstCheckBox.setOnLongClickListener { onFirstGoodsLongClick(this, it) }
        binding.secondCheckBox.setOnLongClickListener { onSecondGoodsLongClick(this, it) }
        binding.thirdCheckBox.setOnLongClickListener { onThirdGoodsLongClick(this, it) }
    }

    /**
     * Three or more goods use indices 0 to 2 and ignore the rest. Two goods leave the third slot
     * empty. One or zero goods leave the second and third slots empty.
     */
    fun bindItem(item: NorviRelBestGoods) {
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

        // Gives the slots adjacent positions: a holder at position 7 binds 7, 8 and 9. The tap
        // handlers add the same offsets.
        binding.setVariable(135, adapterPosition)
        binding.setVariable(136, adapterPosition + 1)
        binding.setVariable(137, adapterPosition + 2)
        binding.setVariable(20, clickViewModel)
        binding.setVariable(175, wishViewModel)

        // Taken from the binding's first slot after it was set above. The !! throws if that slot
        // is null.
        binding.setVariable(6, binding.item1!!.gaProductList)

        // Replaced on each bind so every listener captures this item and not the one from a
        // previous bind.
        binding.firstLayout.setOnClickListener { onFirstGoodsClick(this, item, it) }
        binding.secondLayout.setOnClickListener { onSecondGoodsClick(item, this, it) }
        binding.thirdLayout.setOnClickListener { onThirdGoodsClick(item, this, it) }

        // Runs the pending bindings immediately, so the views show the new goods before the row is
        // drawn.
        binding.executePendingBindings()
    }

    override fun bindData(data: Any?) {
        // Throws when data is null or is not a NorviRelBestGoods.
        bindItem(data as NorviRelBestGoods)
    }

    companion object {
        private fun onFirstGoodsLongClick(holder: PickBestGoodsViewHolder, view: View): Boolean {
            // The result of tryQuickWish is returned as the long-click result, which decides
            // whether the press counts as consumed.
            return AppUtils.tryQuickWish(view, holder.wishViewModel, holder.binding.item1!!.gdNo, "G", holder.binding.item1!!.gaProductList, "", "N", holder.binding.item1!!.imageUrl, holder.itemView.context, true)
        }

        private fun onSecondGoodsLongClick(holder: PickBestGoodsViewHolder, view: View): Boolean {
            return AppUtils.tryQuickWish(view, holder.wishViewModel, holder.binding.item2!!.gdNo, "G", holder.binding.item2!!.gaProductList, "", "N", holder.binding.item2!!.imageUrl, holder.itemView.context, true)
        }

        private fun onThirdGoodsLongClick(holder: PickBestGoodsViewHolder, view: View): Boolean  {
            return AppUtils.tryQuickWish(view, holder.wishViewModel, holder.binding.item3!!.gdNo, "G", holder.binding.item3!!.gaProductList, "", "N", holder.binding.item3!!.imageUrl, holder.itemView.context, true)
        }

        private fun onFirstGoodsClick(holder: PickBestGoodsViewHolder, item: NorviRelBestGoods, view: View) {
            // Indexes goods[0] without a fallback, so it needs at least one goods in the item. The
            // icon flag is set only when prStickerImgLink is non-empty.
            holder.clickViewModel.onLorveTorOnClick(item.goods[0], holder.adapterPosition, view, holder.binding.firstIcon, !TextUtils.isEmpty(item.goods[0].prStickerImgLink), holder.pageName)
        }

        private fun onSecondGoodsClick(item: NorviRelBestGoods, holder: PickBestGoodsViewHolder, view: View) {
            // The condition reduces to size < 2. For example, a single item gives an empty
            // LorveTorData here.
            val goods = if (item.goods.size < 2 && item.goods.size < 3) LorveTorData() else item.goods[1]
            holder.clickViewModel.onLorveTorOnClick(goods, holder.adapterPosition + 1, view, holder.binding.secondIcon, !TextUtils.isEmpty(goods.prStickerImgLink), holder.pageName)
        }

        private fun onThirdGoodsClick(item: NorviRelBestGoods, holder: PickBestGoodsViewHolder, view: View) {
            // Any list shorter than three gives an empty LorveTorData, matching the empty third
            // slot bound in bindItem.
            val goods = if (item.goods.size >= 3)  item.goods[2] else LorveTorData()
            holder.clickViewModel.onLorveTorOnClick(goods, holder.adapterPosition + 2, view, holder.binding.thirdIcon, !TextUtils.isEmpty(goods.prStickerImgLink), holder.pageName)
        }
    }
}
