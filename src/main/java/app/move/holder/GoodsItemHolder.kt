/*
 * Binds one goods entry through a generated binding and reacts to a long press on its check box.
 * Instances come only from Factory.create, which inflates the layout against the parent without
 * attaching it. bindGoods pushes the goods data, the view models, the position and the page name
 * into the binding, then picks which of two decoration views to show. The long-press handler reads
 * the goods data back from the binding, so bindGoods must run before a long press.
 */
package app.move.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LorveTorItemBinding15
import app.move.adapter.LorveTorListAdapter
import app.util2.AppUtils
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.goods.LorveTorData

class GoodsItemHolder private constructor(
    private val binding: LorveTorItemBinding15,
    private val adapter: LorveTorListAdapter,
    private val wishViewModel: WishViewModel,
    private val isLoggedIn: Boolean,
    private val clickViewModel: ClickViewModel,
    private val pageName: String,
) : RecyclerView.ViewHolder(binding.root) {
    private var context: Context = binding.root.context
    private var previousPage: String = ""

    companion object Factory {

        fun create(parent: ViewGroup, adapter: LorveTorListAdapter, wishViewModel: WishViewModel, isLoggedIn: Boolean, clickViewModel: ClickViewModel, pageName: String): GoodsItemHolder {

            val binding = LorveTorItemBinding15.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return GoodsItemHolder(binding, adapter, wishViewModel, isLoggedIn, clickViewModel, pageName)
        }
    }

    init {
        binding.setSelected(isLoggedIn)
        binding.checkBox.setOnLongClickListener(::onLongClick)
    }

    /**
     * Returns the result of AppUtils.tryQuickWish as the listener result, which tells Android
     * whether the long click was consumed; it passes the bound goods number, name and image URL.
     */
    private fun onLongClick(view: View): Boolean {
        return AppUtils.tryQuickWish(view, wishViewModel, binding.goodsData!!.gdNo,
            "G", binding.goodsName, "", "N",
            binding.goodsData!!.imageUrl, itemView.context, true)
    }

    fun bindGoods(goodsData: LorveTorData?, position: Int) {
        binding.goodsData = goodsData
        binding.setWishViewModel(wishViewModel)
        binding.setPosition(adapterPosition)
        binding.setClickViewModel(clickViewModel)
        binding.setGoodsCode(pageName)

        // goodsData must be non-null or the !! throws; the position argument, not adapterPosition,
        // drives the divider choice.
        updateDividers(decorationIndex = goodsData!!.decorationIndex, position = position)
    }

    fun updateDividers(decorationIndex: Int, position: Int) {
        // Branches are checked in order: decorationIndex 0 shows the divider, then a
        // decorationIndex equal to position - 1 shows rootView (position 3 with decorationIndex
        // 2), and anything else hides both. With position 1 and decorationIndex 0 the first branch
        // wins.
        when (decorationIndex) {
            0 -> {
                binding.divider.visibility = View.VISIBLE
                binding.rootView.visibility = View.GONE
            }
            position - 1 -> {
                binding.divider.visibility = View.GONE
                binding.rootView.visibility = View.VISIBLE
            }
            else -> {
                binding.divider.visibility = View.GONE
                binding.rootView.visibility = View.GONE
            }
        }
    }

    fun bindAnalytics(analytics: String, position: Int) {
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        binding.goodsName = analytics
    }
}
