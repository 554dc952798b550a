/*
 * Shows a list of section goods through SectionGoodsViewHolder, with brand analytics by position.
 * setItems swaps in the given list and redraws all rows. A null list shows no rows.
 */
package app.module.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holder.SectionGoodsViewHolder
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.module.viewmodel.ModuleViewModel

class SectionGoodsAdapter(
        private val context: Context,
        private val viewModel: ModuleViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<Any>? = mutableListOf()
    private var pageMap = HashMap<Int, Any>()
    private var position: Int = 0

    /**
     * Out-of-range positions are skipped. Each item is cast to SectionGoodsItemViewObject, so the
     * list should hold only that type.
     */
    fun bindItem(holder: SectionGoodsViewHolder, position: Int) {
        if (items != null && items!!.size > position) {
            holder.bindGoods(items!![position] as SectionGoodsItemViewObject)
            holder.bindAnalytics(AnalyticsDTO(
                    pageName = "app_beauty",
                    analytics = "brand",
                    index = position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionGoodsViewHolder {
        return SectionGoodsViewHolder.create(parent, viewModel)
    }

    fun setItems(objectList: List<Any>?, isClick: Boolean) {
        ArrayList<Any>()
        position = 0
        // The caller's list is kept by reference. Changing it outside the adapter alters what is
        // shown without any notify call.
        this.items = objectList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as SectionGoodsViewHolder, position)
    }
}
