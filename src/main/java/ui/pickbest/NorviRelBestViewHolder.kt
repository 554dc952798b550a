/*
 * Binds one NorviRelBestGoods row that shows up to three goods in slots A, B and C of a data-bound
 * layout. bindItem fills each slot from the goods list, using an empty LorveTorData where goods
 * run out. It also wires click handlers that report the good, its position and its badge to the
 * ClickViewModel. Long clicks on the check boxes are set once in init and read back the goods held
 * in the binding to try a quick wish. They therefore depend on bindItem having stored goods in
 * those slots.
 */
package ui.pickbest

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import app.databinding.LorveTorItemBinding
import app.util2.AppUtils
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.pick.NorviRelBestGoods
import net.sytador.common.shopping.search.BaseViewHolder

class NorviRelBestViewHolder(
        @LayoutRes viewType: Int,
        parent: ViewGroup,
        private val wishViewModel: WishViewModel,
        private val clickViewModel: ClickViewModel,
        private val pageName: String
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {

    /**
     * Fails at construction if the inflated layout has no data binding.
     */
    private val binding = DataBindingUtil.bind<LorveTorItemBinding>(itemView) ?: throw IllegalArgumentException("Required value was null.")

    init {
        binding.run {
            // Registered once per holder; each handler reads the binding's goods when it fires, so
            // it follows later rebinds.
            checkBoxA.setOnLongClickListener { onFirstItemLongClick(it) }
            checkBoxB.setOnLongClickListener { onSecondItemLongClick(it) }
            checkBoxC.setOnLongClickListener { onThirdItemLongClick(it) }
        }
    }

    private fun onFirstItemLongClick(view: View) = AppUtils.tryQuickWish(view, wishViewModel, binding.goodsA!!.gdNo, "G",
            binding.goodsA!!.gaProductList, "", "N", binding.goodsA!!.imageUrl, itemView.context, true)

    private fun onSecondItemLongClick(view: View) = AppUtils.tryQuickWish(view, wishViewModel, binding.goodsB!!.gdNo, "G",
            binding.goodsB!!.gaProductList, "", "N", binding.goodsB!!.imageUrl, itemView.context, true)

    private fun onThirdItemLongClick(view: View) = AppUtils.tryQuickWish(view, wishViewModel, binding.goodsC!!.gdNo, "G",
            binding.goodsC!!.gaProductList, "", "N", binding.goodsC!!.imageUrl, itemView.context, true)

    /**
     * Reports the first good with the row's adapterPosition; the badge flag is true when the good
     * has a sticker image link.
     */
    private fun onFirstItemClick(item: NorviRelBestGoods, view: View) =
            clickViewModel.onLorveTorOnClick(item.goods[0], adapterPosition, view, binding.badgeA
                    , !TextUtils.isEmpty(item.goods[0].prStickerImgLink), pageName)

    /**
     * With fewer than two goods, an empty LorveTorData is sent instead of indexing past the end.
     */
    private fun onSecondItemClick(item: NorviRelBestGoods, view: View) {
        with(item.goods) {
            val goods =
                    if (size < 2 && size < 3) {
                        LorveTorData()
                    } else {
                        get(1)
                    }
            // The second slot reports adapterPosition + 1, the same offset bindItem binds for that
            // slot.
            clickViewModel.onLorveTorOnClick(goods, adapterPosition + 1, view, binding.badgeB
                    , !TextUtils.isEmpty(goods.prStickerImgLink), pageName)
        }
    }

    /**
     * With fewer than three goods, an empty LorveTorData is sent instead of indexing past the
     * end.
     */
    private fun onThirdItemClick(item: NorviRelBestGoods, view: View) {
        with(item.goods) {
            val goods =
                    if (size >= 3) {
                        get(2)
                    } else {
                        LorveTorData()
                    }
            clickViewModel.onLorveTorOnClick(goods, adapterPosition + 2, view, binding.badgeC
                    , !TextUtils.isEmpty(goods.prStickerImgLink), pageName)
        }
    }

    fun bindItem(item: NorviRelBestGoods){
        item.run {
            binding.run {
                // Slots without goods get an empty placeholder
                with(goods) {
                    // Example: two goods fill the first two slots and put an empty LorveTorData in
                    // the third, while zero goods leave all three slots empty.
                    if (size >= 3) {
                        setVariable(95, get(0))
                        setVariable(97, get(1))
                        setVariable(99, get(2))
                    } else if (size >= 2) {
                        setVariable(95, get(0))
                        setVariable(97, get(1))
                        setVariable(99, LorveTorData())
                    } else {
                        if (goods.isNotEmpty()) {
                            setVariable(95, get(0))
                        } else {
                            setVariable(95, LorveTorData())
                        }
                        setVariable(97, LorveTorData())
                        setVariable(99, LorveTorData())
                    }
                }
                // Each slot gets the row position plus its offset of 0, 1 or 2, the same offsets
                // the click handlers send.
                setVariable(135, adapterPosition)
                setVariable(136, adapterPosition + 1)
                setVariable(137, adapterPosition + 2)
                setVariable(20, clickViewModel)
                setVariable(175, wishViewModel)
                // The !! throws if the binding's goodsA is still null at this point.
                setVariable(6, binding.goodsA!!.gaProductList)

                // Click listeners are replaced on every bind, so each one captures the current
                // item.
                containerA.setOnClickListener { onFirstItemClick(item, it) }
                containerB.setOnClickListener { onSecondItemClick(item, it) }
                containerC.setOnClickListener { onThirdItemClick(item, it) }
            }
            // Applies the bound values now rather than on the next frame, so recycled rows do not
            // briefly show old goods.
            binding.executePendingBindings()
        }
    }

    /**
     * Entry point from the adapter; any item that is not a NorviRelBestGoods fails the cast.
     */
    override fun bindData(item: Any) {
        bindItem(item as NorviRelBestGoods)
    }
}
