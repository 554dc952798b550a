/*
 * Feeds a RecyclerView from a plain list where every row is a WishGoodsViewHolder, whatever the
 * view type. setList swaps the whole content and redraws all rows, and onBindViewHolder hands each
 * row its item unchanged.
 */
package app.weltenor.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.util2.AppUtils
import app.wish.goods.WishGoodsViewHolder
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class GoodsAdapter(
    private val pageSize: Int,
    private val viewModel: WelteNorMainViewModel,
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val pageName: String
) : RecyclerView.Adapter<BaseViewHolder<Any>>() {

    private val items = ArrayList<Any>()

    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        holder.bindData(items[position])
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not show until setList is called again; an empty list clears every row.
     */
    fun setList(welteNorGoodsViewObjectList: List<Any>) {
        items.clear()
        items.addAll(welteNorGoodsViewObjectList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        // pageSize goes to the holder as its first argument; when it equals
        // R.layout.weltenor_goods_item_w160, each new row's width is forced to 140 dp.
        val viewHolder = WishGoodsViewHolder(pageSize, viewGroup, wishViewModel, clickViewModel, pageName)

        if (pageSize == R.layout.weltenor_goods_item_w160) {
            viewHolder.itemView.layoutParams.width = AppUtils.dpToPxContext(viewHolder.itemView.context, 140f)
        }
        return viewHolder
    }

}
