/*
 * Shows a single group name in a RecyclerView: the adapter always reports one item, builds a
 * GroupViewHolder from edit_group_name_item, and passes the stored name to its bindData on every
 * bind.
 */
package app.ui.dialog

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R

class GroupNameAdapter(
    private val context: Context,
    private var groupNm: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = 1

    /**
     * The id is just the position, so with one item the only id ever returned is 0.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GroupViewHolder(R.layout.edit_group_name_item, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GroupViewHolder).bindData(groupNm)
    }
}
