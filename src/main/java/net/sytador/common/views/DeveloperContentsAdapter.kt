/*
 * RecyclerView adapter that lists DeveloperContentsInfo rows, each bound through
 * DeveloperContentsViewHolder with one fixed layout.
 */
package net.sytador.common.views

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.qlibrary.contents.data.model.DeveloperContentsInfo

class DeveloperContentsAdapter : RecyclerView.Adapter<DeveloperContentsViewHolder>() {
    private val items = ArrayList<DeveloperContentsInfo>()

    override fun onBindViewHolder(holder: DeveloperContentsViewHolder, position: Int) {
        val item = items[position]
        holder.bindContents(item)
    }

    /**
     * The second parameter is the view type; it is ignored because every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): DeveloperContentsViewHolder = DeveloperContentsViewHolder(parent, R.layout.viewholder_developer_contents)

    override fun getItemCount(): Int = items.size

    fun replaceItems(list: List<DeveloperContentsInfo>?) {
        // A null list keeps the current items but still triggers a full refresh; an empty list
        // clears all rows.
        list?.let {
            items.clear()
            items.addAll(it)
        }

        notifyDataSetChanged()
    }
}
