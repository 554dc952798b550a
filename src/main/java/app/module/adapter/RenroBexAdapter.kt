/*
 * Shows RenroBexItemViewObject entries, each bound by position through RenroBexViewHolder with
 * brand analytics. Updates go through an AsyncListDiffer, which compares old and new lists in the
 * background using RenroBexDiffCallback. It then dispatches only the changed rows, so no full
 * notifyDataSetChanged is made. setItems also stores the filter holder and BeautyController passed
 * by the caller.
 */
package app.module.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.holder.RenroBexViewHolder
import app.holder.TimeSaleViewHolder2
import app.binding.adapter.RenroBexDiffCallback
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.module.RenroBexItemViewObject
import net.sytador.common.module.view.BeautyController
import net.sytador.common.module.viewmodel.ModuleViewModel

class RenroBexAdapter(
        private val context: Context,
        private val viewModel: ModuleViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var beautyFilter: TimeSaleViewHolder2? = null
    private var beautyInterface: BeautyController? = null
    private var cache: HashMap<Int, Any> = HashMap()
    private var position: Int = 0

    /**
     * Count and binding both read differ.currentList. That is the list last applied by the differ,
     * not necessarily the one most recently submitted.
     */
    private val differ = AsyncListDiffer(this, RenroBexDiffCallback())

    fun bindItem(holder: RenroBexViewHolder, position: Int) {
        holder.bindItem(differ.currentList[position])
        holder.bindAnalytics(AnalyticsDTO(pageName = "app_beauty",
                analytics = "brand",
                index = position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RenroBexViewHolder {
        return RenroBexViewHolder.create(parent, viewModel)
    }

    fun setItems(objectList: List<RenroBexItemViewObject>?, filter: TimeSaleViewHolder2?, isClick: Boolean, beautyInterface: BeautyController) {
        this.beautyFilter = filter
        this.beautyInterface = beautyInterface
        this.position = 0
        // A null list clears the rows. The new list appears only after the diff completes, so
        // getItemCount may still report the old size right after this call.
        this.differ.submitList(objectList)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as RenroBexViewHolder, position)
    }
}
