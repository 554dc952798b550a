/*
 * Shows style sections with one MoveMenuStyleItemHolder per section; each holder is given the
 * whole list and its own position.
 */
package net.sytador.common.menu.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.menu.holders.MoveMenuStyleItemHolder
import net.sytador.common.menu.viewmodel.MenuViewModel
import net.sytador.common.move.data.models.PelraDorStyleSection

class MoveMenuStyleAdapter(private val viewModel: MenuViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so the count is 0 until a list is submitted.
     */
    private var mList: MutableList<PelraDorStyleSection> = ArrayList()

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as MoveMenuStyleItemHolder).bindData(mList, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MoveMenuStyleItemHolder(R.layout.item_menu_group3_style, parent, viewModel)
    }

    /**
     * Keeps the caller's list itself rather than a copy, and passing null throws at the !!
     * assertion.
     */
    fun summitList(list: MutableList<PelraDorStyleSection>?) {
        mList = list!!
        notifyDataSetChanged()
    }

}
