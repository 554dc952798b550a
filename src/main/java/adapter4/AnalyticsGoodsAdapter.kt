/*
 * Shows goods items in fixed-width rows of one holder type, and hands each holder the current
 * analytics data before its item. Items come from getItem of the ReplaceableItemAdapter base.
 * setAnalytics only stores the value and does not redraw, so rows already on screen get it when
 * they are next bound.
 */
package adapter4

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recycler.base.BindingViewHolder
import app.recycler.base.ReplaceableItemAdapter
import app.util2.AppUtils
import home.holders.GoodsItemViewHolder
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.main.viewmodel.ClickViewModel

class AnalyticsGoodsAdapter(private val viewType: Int,
                            private var items2: List<SectionGoodsItemViewObject>?,
                            private val clickViewModel: ClickViewModel) : ReplaceableItemAdapter() {

    private var analytics: AnalyticsDTO? = null

    /**
     * A null item leaves the holder untouched, so it is bound neither analytics nor data.
     */
    fun bindItem(holder: BindingViewHolder, position: Int) {
        val item = getItem(position) as SectionGoodsItemViewObject?
        if (item != null) {
            analytics?.let {
                holder.bindAnalytics(it)
            }
            holder.bindData(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): BindingViewHolder {
        // The type argument from RecyclerView is ignored, and every holder is built with the
        // constructor's viewType.
        val holder = GoodsItemViewHolder(viewType, parent, clickViewModel)
        // Width is fixed at 140 dp, converted to pixels for this view's display.
        holder.itemView.layoutParams.width = AppUtils.dpToPxContext(holder.itemView.context, 140f)
        return holder
    }

    fun setAnalytics(analytics: AnalyticsDTO?) {
        this.analytics = analytics
    }

    /**
     * Ids follow position, so an item that moves to another row gets a new id.
     */
    override fun getItemId(pos: Int): Long {
        return pos.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BindingViewHolder, position)
    }

}
