/*
 * Shows groups of goods in a banner that wraps around when it holds more than one group. In that
 * case getItemCount reports Integer.MAX_VALUE, and getListAt maps any position back onto a group
 * with a modulo, so scrolling never reaches an end. A single group gives a plain one-row banner.
 */
package adapter4

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import home.holders.BestSellerViewHolder
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.main.viewmodel.MainViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject

class InfiniteBannerAdapter(private val context: Context,
                            private val clickViewModel: ClickViewModel,
                            private val mainViewModel: MainViewModel,
                            private val wishViewModel: WishViewModel,
                            private val pageName: String,
                            private val categoryAction: String,
                            private val onTopMaxHeight: (Int?) -> Int,
                            private val onBottomMaxHeight: (Int?) -> Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list: List<List<SectionGoodsItemViewObject>> = ArrayList()

    /**
     * With 3 groups, position 7 gives 7 % 3 = 1, the second group. When the list is empty
     * getItemCount reports 0, so no position is bound.
     */
    fun getListAt(i: Int): List<SectionGoodsItemViewObject>? {
        val size = list.size
        val idx = i % size
        return list.getOrNull(idx)
    }

    fun bindBannerHolder(holder: BestSellerViewHolder, position: Int) {
        getListAt(position)?.let {
            holder.bindData(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BestSellerViewHolder {
        // The two height callbacks are passed to every holder unchanged.
        return BestSellerViewHolder.create(parent, clickViewModel, mainViewModel, wishViewModel, pageName, categoryAction, onTopMaxHeight, onBottomMaxHeight)
    }

    override fun getItemCount(): Int {
        if (list.size > 1) {
            return Integer.MAX_VALUE
        } else {
            return list.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindBannerHolder(holder as BestSellerViewHolder, position)
    }

    fun setList(list: List<List<SectionGoodsItemViewObject>>?) {
        // Null is stored as an empty list, so getItemCount and the modulo never see null.
        this.list = list ?: emptyList()
        notifyDataSetChanged()
    }
}
