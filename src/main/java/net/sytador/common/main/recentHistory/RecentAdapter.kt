/*
 * Shows the recent-view history as a RecyclerView of header, date, item and "more" rows. Each row
 * type maps through its enum ordinal to its own binding and holder. replaceData rebuilds the whole
 * list and redraws it. Call setTotalCount first, because its flag decides whether a dialog list is
 * cut after the 20th item and closed with a MORE row. setEditMode flips the edit flag on every
 * row.
 */
package net.sytador.common.main.recentHistory

import app.databinding.ExpandableHeaderBinding
import app.databinding.RecentHistoryItemBinding2
import app.databinding.RecentHistoryItemBinding4
import app.databinding.RecentHistoryItemBinding5

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.data.models.recent.RecentHistoryViewType
import net.sytador.common.domain.models.recent.RecentHistoryItemViewObject
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.main.viewmodel.RecentHistoryViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class RecentAdapter(private val recentHistoryViewModel: RecentHistoryViewModel,
                    private val wishViewModel: WishViewModel,
                    private val clickViewModel: ClickViewModel,
                    private val isDialog: Boolean)
    : RecyclerView.Adapter<BaseViewHolder<RecentHistoryItemViewObject>>() {

    /**
     * Holds the rows being shown, HEADER first, and is replaced wholesale by replaceData.
     */
    private var list: MutableList<RecentHistoryItemViewObject> = mutableListOf()
    /**
     * Set by setTotalCount and read only in replaceData, where it applies only in dialog mode.
     */
    private var isShowMore: Boolean = false

    override fun getItemCount(): Int = list.size
    override fun onBindViewHolder(holder: BaseViewHolder<RecentHistoryItemViewObject>, position: Int) {
        holder.bindData(list[position])
    }

    /**
     * onCreateViewHolder matches on these same ordinals, so every enum value used here needs a
     * branch there.
     */
    override fun getItemViewType(position: Int): Int = list[position].viewType.ordinal

    /**
     * An empty input leaves the current rows untouched, and no header is added.
     */
    fun replaceData(data: MutableList<RecentHistoryItemViewObject>) {
        if (data.size == 0) return

        // Inserts the header into the caller's own list, so the passed list is mutated.
        data.add(0, RecentHistoryItemViewObject(viewType = RecentHistoryViewType.HEADER))

        val resultData = if (isDialog && isShowMore) {
            // Example: HEADER, DATE, 10 ITEMs, DATE, 15 ITEMs puts the 20th ITEM at index 22, so
            // 23 rows are kept. With fewer than 20 ITEMs, data.size + 1 is capped to data.size and
            // every row is kept.
            val index = (this.getThresholdIndex(data) + 1).coerceAtMost(data.size)

            // subList is a view of data, so adding MORE here inserts it into data right after the
            // kept rows.
            data.subList(0, index).apply {
                add(RecentHistoryItemViewObject(viewType = RecentHistoryViewType.MORE))
            }
        } else {
            data
        }

        this.list.clear()
        this.list.addAll(resultData)
        notifyDataSetChanged()
    }

    /**
     * Returns the index of the 20th ITEM row, counting only ITEM rows and skipping HEADER and DATE
     * rows.
     */
    private fun getThresholdIndex(data: List<RecentHistoryItemViewObject>): Int {
        var count = 0
        for (i in data.indices) {
            if (data[i].viewType == RecentHistoryViewType.ITEM) {
                count++
            }
            if (count >= 20) {
                return i
            }
        }
        return data.size // ITEM 개수가 20개가 되지 않을 때
    }

    fun setEditMode(editMode: Boolean) {
        if (list.size == 0) return
        // Mutates the row objects in place and then redraws every row, so each holder rebinds with
        // the new flag.
        list.forEach { item -> item.isEdit = editMode }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<RecentHistoryItemViewObject> {
        return when (viewType) {
            RecentHistoryViewType.HEADER.ordinal -> {
                val binding = ExpandableHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return RecentLayoutHeaderHolder(binding, recentHistoryViewModel, list.size == 0, isDialog)
            }

            RecentHistoryViewType.DATE.ordinal -> {
                val binding = RecentHistoryItemBinding5.inflate(LayoutInflater.from(parent.context), parent, false)
                return RecentDateLayoutHolder(binding)
            }

            RecentHistoryViewType.ITEM.ordinal -> {
                val binding = RecentHistoryItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                return RecentItemLayoutHolder(binding, recentHistoryViewModel, wishViewModel, clickViewModel, isDialog)
            }
            RecentHistoryViewType.MORE.ordinal -> {
                val binding = RecentHistoryItemBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
                return RecentMoreLayoutHolder(binding, recentHistoryViewModel)
            }

            else -> throw Throwable("unknown viewType")
        }
    }

    /**
     * A total of 20 or more turns on truncation at the next replaceData.
     */
    fun setTotalCount(totalCount: Int) {
        isShowMore = totalCount >= 20
    }
}
