package app.module.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapter.SectionItemDiffCallback
import app.holder.RankingCategoryHolder
import app.holder.SectionItemViewHolder2
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.view.BeautyController
import net.sytador.common.module.viewmodel.ModuleViewModel

/**
 * Filter items backed by an AsyncListDiffer. Selection lives in each SectionItem's isSelect flag, so
 * it is changed in place.
 */
class BeautyFilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private var moduleViewModel: ModuleViewModel
    private var beautyInterface: BeautyController
    private var analytics: AnalyticsDTO? = null
    private val differ = AsyncListDiffer(this, SectionItemDiffCallback())
    private var callback: RankingCategoryHolder? = null


    constructor(context: Context?, mModel: ModuleViewModel, beautyInterface: BeautyController) {
        moduleViewModel = mModel
        this.beautyInterface =
            beautyInterface
    }

    /*
    * 선택 값을 다시 표시하고 콜백으로 해당 위치로 스크롤한다
    */
    fun selectSubValue(value: String, allClean: Boolean, position: Int) {
        val items = differ.currentList
        markSelected(items, value, allClean)
        // Select flags are changed in place, which the differ cannot see, so every row is rebound.
        notifyDataSetChanged()
        // callback is set only by submitItems, so this throws if called before the first
        // submission.
        callback!!.scrollToPosition(position)
    }

    fun refreshSelection() {
        if (moduleViewModel.apiName == "GetSectionBeautyGroup2") { // 첫번째 아이템만 선택
            val items = differ.currentList
            // Only index 0 ends up selected. Other api names leave selection as it is.
            for (i in items.indices) {
                differ.currentList[i]!!.isSelect = i == 0
            }
            notifyDataSetChanged()
        }
    }

    /*
     * allClean 이면 모두 선택 해제,
     * 아니면 값이 같은 아이템만 selected=true 처리한다.
     */
    fun markSelected(items: List<SectionItem?>?, value: String, allClean: Boolean) {
        // Matching ignores case, so "h" selects an item whose value is "H". A null list or null
        // item throws.
        if (!allClean) {
            for (item in items!!) {
                if (value.equals(item!!.value, ignoreCase = true)) {
                    item.isSelect = true
                } else {
                    item.isSelect = false
                }
            }
        } else {
            for (item in items!!) {
                item!!.isSelect = false
            }
        }
    }

    fun submitItems(list: MutableList<SectionItem?>?, callback: RankingCategoryHolder?) {
        if ("GetSectionBeautyGroup2" == moduleViewModel.apiName) {
            // Only the first submission with "H" forces the first item on, if the list has
            // one. Later submissions match by value.
            if (0 == differ.currentList.size && "H" == beautyInterface.getSearchWord()) { // 첫 목록이고 값이 H 이면 첫번째 아이템 선택
                list!!.firstOrNull()?.isSelect = true
            } else {
                val value = beautyInterface.getSearchWord()
                markSelected(list, value, false)
            }
        } else {
            // On a first submission with an empty value only the first item, if any, is cleared.
            // The others keep their flags.
            if (0 == differ.currentList.size && "" == beautyInterface.getSearchWord()) { // 첫 목록이고 값이 비어 있으면 첫번째 아이템 선택 해제
                list!!.firstOrNull()?.isSelect = false
            } else {
                val value = beautyInterface.getSearchWord()
                markSelected(list, value, false)
            }
        }
        this.callback = callback
        // If the current list is empty, the new one is applied at once. Otherwise it is diffed in
        // the background, so currentList may still be the old list during the rebind below.
        differ.submitList(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as SectionItemViewHolder2
        holder.bind(differ.currentList[position]!!)
        // Each row gets its own copy with its position. A null analytics passes null.
        holder.bindAnalytics(analytics?.copy(index = position) )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return SectionItemViewHolder2.create(parent, moduleViewModel, this, beautyInterface)
    }

}
