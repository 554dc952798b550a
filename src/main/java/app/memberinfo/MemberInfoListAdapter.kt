/*
 * Renders BaseRegItem entries, choosing a view holder by each item's runtime class.
 * BaseRegItemChild items get MyMainSubItemViewHolder, ViewMoreRegItemChild items get
 * ViewMoreViewHolder, and anything else gets a placeholder holder around an empty View. Both real
 * holders share the one ListClickListener.
 */
package app.memberinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameTextBinding3
import app.databinding.GuidelineImageBinding
import logging.Logger as Log
import app.main.menu.BaseRegItem
import app.main.menu.BaseRegItemChild
import app.main.menu.ViewMoreRegItemChild

class MemberInfoListAdapter(
    asyncDifferConfig: AsyncDifferConfig<BaseRegItem>,
    private val clickListener: ListClickListener
) : ListAdapter<BaseRegItem, RecyclerView.ViewHolder>(
    asyncDifferConfig
) {

    override fun getItemViewType(position: Int): Int {
        // Any other subclass maps to TYPE_EMPTY, which onCreateViewHolder turns into an empty
        // placeholder.
        return when (getItem(position)) {
            is BaseRegItemChild -> TYPE_ITEM
            is ViewMoreRegItemChild-> TYPE_SUB_ITEM
            else -> TYPE_EMPTY
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // An exception from bindData is logged and swallowed, so that row may show partial or
        // earlier data instead of crashing the list.
        try {
            // EmptyViewHolder matches neither branch, so nothing is bound for it.
            when (holder) {
                is MyMainSubItemViewHolder -> holder.bindData(item)
                is ViewMoreViewHolder -> holder.bindData(item)

            }
        } catch (e: Exception) {
            Log.d(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_ITEM -> MyMainSubItemViewHolder.create(
                FrameTextBinding3.inflate(layoutInflater, parent, false),
                clickListener
            )

            TYPE_SUB_ITEM -> ViewMoreViewHolder.create(
                GuidelineImageBinding.inflate(layoutInflater, parent, false),
                clickListener
            )
            else -> {
                // A bare View with no content, so an unknown item still takes a position without
                // failing.
                val view = View(parent.context)
                EmptyViewHolder(view)
            }

        }
    }

    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)


    companion object {
        /**
         * The values only need to be distinct from one another.
         */
        private const val TYPE_ITEM = 9005
        private const val TYPE_SUB_ITEM = 9006
        private const val TYPE_EMPTY = 9007

    }
}
