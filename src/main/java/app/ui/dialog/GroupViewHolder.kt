/*
 * Inflates the given layout and shows a wish group's name in its text view on each bind.
 */
package app.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.R

/**
 * The single row of GroupNameAdapter: the wish group's name.
 */
class GroupViewHolder(@LayoutRes layoutId: Int, parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    /**
     * requireViewById throws during construction if the layout lacks group_name_text, rather than
     * failing later at bind.
     */
    private val nameText: TextView = ViewCompat.requireViewById(itemView, R.id.group_name_text)

    fun bindData(groupNm: String) {
        nameText.text = groupNm
    }
}
