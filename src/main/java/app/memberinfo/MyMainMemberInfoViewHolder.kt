/*
 * Binds a MemberInfo into a section that shows the main item through data binding and the
 * sub-items in a nested list driven by MemberInfoAdapter. The nested adapter is built and attached
 * once per holder, so each bindData only submits a new list. A scroll listener hides the divider
 * and footer once the last sub-item is fully visible. In night mode the footer gets a different
 * background.
 */
package app.memberinfo

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.view.View
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.GoodsSectionBinding2
import logging.Logger as Log
import app.main.menu.MemberInfo
import app.main.menu.MemberInfoSubItem
import app.main.menu.MemberLevel
import java.util.concurrent.Executor

@SuppressLint("SuspiciousIndentation")
class MyMainMemberInfoViewHolder private constructor(
    val binding: GoodsSectionBinding2,
    private val clickListener: MemberInfoClickListener,
    private val executor: Executor
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Diffs run on the supplied executor rather than the differ's default background pool.
     */
    private val config = AsyncDifferConfig.Builder<MemberInfoSubItem>(
        SubItemDiffCallback()
    ).setBackgroundThreadExecutor(executor).build()
    /**
     * One nested adapter per holder, reused across binds; stable ids make it rely on
     * MemberInfoAdapter's position-based getItemId.
     */
    private val adapter = MemberInfoAdapter(
        clickListener = clickListener,
        asyncDifferConfig = config
    ).apply {
        setHasStableIds(true)
    }
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The list must use a LinearLayoutManager; any other manager makes this cast throw.
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            val lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()
            // Example with 5 sub-items: last fully visible position 4 equals 5-1, so the divider
            // and footer hide; at position 3 they show. An empty list gives -1 on both sides and
            // also hides them.
            if (lastVisiblePosition == linearLayoutManager.itemCount - 1) {
                binding.divider.visibility = View.GONE
                binding.footer.visibility = View.GONE
            } else {
                binding.divider.visibility = View.VISIBLE
                binding.footer.visibility = View.VISIBLE
            }
            super.onScrolled(recyclerView, dx, dy)
        }
    }

    fun bindData(data: Any?) {
        (data as? MemberInfo)?.let { memberInfo ->
            binding.apply {
                setHandler(memberInfo.mainItem)
              // Shown only for GUEST; a null mainItem hides it.
              title.visibility =  if(memberInfo.mainItem?.memberLevel == MemberLevel.GUEST) View.VISIBLE else View.GONE
                // Replaced on each bind so the event carries the MemberInfo currently bound.
                subtitle.setOnClickListener {
                    clickListener.onMemberInfoClick(
                        MemberInfoEvent(
                            item = memberInfo
                        )
                    )
                }
                // The nested adapter diffs on the executor and resets its item width when the size
                // changes.
                adapter.submitList(memberInfo.subItems)
            }
        }
    }

    init {
        binding.list.adapter = adapter
        binding.list.addOnScrollListener(scrollListener)
        // Set dark mode footer background
        val uiModeFlags = binding.root.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (uiModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            binding.footer.setBackgroundResource(R.drawable.ic_bottom_bar_background)
        }
    }

    companion object {
        fun create(
            itemMyMainMemberInfo: GoodsSectionBinding2,
            clickListener: MemberInfoClickListener,
            executor: Executor
        ): MyMainMemberInfoViewHolder {
            Log.d("Created MemberInfoViewHolder")
            return MyMainMemberInfoViewHolder(itemMyMainMemberInfo, clickListener, executor)
        }
    }
}
