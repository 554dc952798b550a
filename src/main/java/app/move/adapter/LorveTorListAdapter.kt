/*
 * Shows goods as GoodsItemHolder rows, one per LorveTorData entry that a caller hands in through
 * setGoodsList. Row count and binding read that stored list directly, not a list submitted to the
 * ListAdapter base. setGoodsList raises no change notification, so the caller sets the list before
 * the RecyclerView first asks for a count and notifies after later changes. An optional section
 * name from setSectionName adds an analytics bind to every row.
 */
package app.move.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapter.SectionItemDiffCallback
import app.move.holder.GoodsItemHolder
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.goods.LorveTorData

class LorveTorListAdapter(
    context: Context?,
    private val wishViewModel: WishViewModel,
    private val showWish: Boolean,
    private val clickViewModel: ClickViewModel,
    private val pageName: String,
) : ListAdapter<SectionItem, RecyclerView.ViewHolder>(GoodsItemCallback) {
    /**
     * Set only by setGoodsList; reading it earlier, as getItemCount does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var list: List<LorveTorData>
    private var totalCount: Int = 0

    private val differ = AsyncListDiffer(this, SectionItemDiffCallback())

    private var sectionName: String? = null

    fun setSectionName(sectionName: String?) {
        this.sectionName = sectionName
    }

    fun setGoodsList(
        list: List<LorveTorData>,
        totalCount: Int,
    ) {
        this.list = list
        this.totalCount = totalCount
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    /**
     * The holder gets the total row count along with its item; the analytics bind is skipped while
     * no section name has been set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GoodsItemHolder).bindGoods(list[position], list.size)
        if (sectionName != null) {
            holder.bindAnalytics(sectionName!!, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Every view type gets the same holder, built with this adapter, both view models,
        // showWish and pageName.
        return GoodsItemHolder.Factory.create(
            parent,
            this,
            wishViewModel,
            showWish,
            clickViewModel,
            pageName,
        )
    }

    /**
     * Both checks use plain equality, so an item whose fields changed counts as a different item,
     * not as the same item with new contents.
     */
    object GoodsItemCallback : DiffUtil.ItemCallback<SectionItem>() {
        override fun areItemsTheSame(
            oldSubItem: SectionItem,
            newSubItem: SectionItem,
        ): Boolean {
            return oldSubItem == newSubItem
        }

        override fun areContentsTheSame(
            oldSubItem: SectionItem,
            newSubItem: SectionItem,
        ): Boolean {
            return oldSubItem == newSubItem
        }
    }
}
