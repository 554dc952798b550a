/*
 * Base RecyclerView adapter keeping an untyped item list and handing each item to
 * BaseViewHolder2.onBind; subclasses supply holders and fill the list through replaceItems.
 */
package net.sytador.common.module.base

import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter(private val layoutResId: Int): RecyclerView.Adapter<BaseViewHolder2>() {

    private val list = mutableListOf<Any>()

    protected fun getItem(position: Int) = list[position]

    override fun getItemCount(): Int = list.size

    protected fun getItemList(): List<Any> = list

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) = holder.onBind(list[position])

    /**
     * A null argument leaves the list unchanged but still triggers a full redraw.
     */
    fun replaceItems(list: List<Any>?) {
        list?.let {
            this.list.also {
                it.clear()
                it.addAll(list)
            }
        }
        notifyDataSetChanged()
    }
}
