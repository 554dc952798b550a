/*
 * Shows a list of strings with one MoveMenuAbcHolder per entry, each bound with its text and
 * position and sharing the menu view model.
 */
package net.sytador.common.menu.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.menu.holders.MoveMenuAbcHolder
import net.sytador.common.menu.viewmodel.MenuViewModel

class MoveMenuAbcAdapter(private val viewModel: MenuViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mList: List<String>? = null

    /**
     * summitList must have run with a non-null list before the RecyclerView asks for the count,
     * because mList is dereferenced with !!.
     */
    override fun getItemCount(): Int {
        return mList!!.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as MoveMenuAbcHolder).bindData(mList!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MoveMenuAbcHolder(R.layout.item_menu_category_abc, parent, viewModel)
    }

    /**
     * Swaps the list reference and redraws every row, with no diffing.
     */
    fun summitList(list: List<String>?) {
        mList = list
        notifyDataSetChanged()
    }

}
