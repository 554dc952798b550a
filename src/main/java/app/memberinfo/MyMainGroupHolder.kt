/*
 * Binds one group row of a RecyclerView: a section header plus a nested list of child items. Each
 * holder owns its own MemberInfoListAdapter, whose list diffing runs on the executor passed to
 * create. bindData pushes a RegItem's main data into the binding and its children into that
 * adapter. Clicking the top divider routes to the url ConfigManager returns, whatever item is
 * bound.
 */
package app.memberinfo

import android.view.View
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SectionListBinding
import app.main.menu.BaseRegItem
import app.main.menu.RegItem
import app.util2.AppUtils
import app.util2.ConfigManager
import java.util.concurrent.Executor

/**
 * 설명: 그룹 RecyclerView 아이템 holder
 */
class MyMainGroupHolder private constructor(private val binding: SectionListBinding,
                                            private val listener: ListClickListener,
                                            private val executor: Executor) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(itemMyMainMainItem2: SectionListBinding, clickListener: ListClickListener, executor: Executor): MyMainGroupHolder {
            return MyMainGroupHolder(itemMyMainMainItem2, clickListener, executor)
        }
    }

    private val diffCallback = ChildItemDiffCallback()
    /**
     * Diffing of submitted child lists happens off the main thread, on the given executor.
     */
    private val config: AsyncDifferConfig<BaseRegItem> = AsyncDifferConfig.Builder<BaseRegItem>(diffCallback)
            .setBackgroundThreadExecutor(executor).build()
    private val adapter = MemberInfoListAdapter(config, listener)

    init {
        binding.list.adapter = adapter
        binding.topDivider.setOnClickListener { onHeaderClick(this, it) }
    }

    fun bindData(item: Any?) {
        if (item is RegItem) {
            binding.setSectionData(item.main)
            binding.setItemData(item)
            // Input that is not a RegItem leaves the previous section and children on screen; a
            // null children list clears the nested adapter.
            @Suppress("UNCHECKED_CAST")
            adapter.submitList(item.children as List<BaseRegItem>?)
        }
    }

    private fun onHeaderClick(holder: MyMainGroupHolder, view: View) {
        val uri = ConfigManager.getInstance().getMyUrl(holder.itemView.context)
        AppUtils.routeUrlSimple(holder.itemView.context, uri)
    }
}
