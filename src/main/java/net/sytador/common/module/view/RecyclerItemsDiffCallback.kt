/*
 * Tells DiffUtil whether two recycler entries occupy the same slot, by matching view type and
 * index, and whether their payload is unchanged.
 */
package net.sytador.common.module.view

import androidx.recyclerview.widget.DiffUtil
import net.sytador.common.domain.models.RecyclerItems

/**
 * item 비교 로직
 */
internal object RecyclerItemsDiffCallback : DiffUtil.ItemCallback<RecyclerItems<*>>() {
    override fun areItemsTheSame(oldItem: RecyclerItems<*>, newItem: RecyclerItems<*>): Boolean {
        return oldItem.itemViewType == newItem.itemViewType && oldItem.itemIndex == newItem.itemIndex
    }

    override fun areContentsTheSame(oldItem: RecyclerItems<*>, newItem: RecyclerItems<*>): Boolean {
        val oldValue = oldItem.item
        val newValue = newItem.item
        // Identical references, including both being null, skip the class check and the equals
        // call.
        if (oldValue === newValue) return true
        // 다른 타입의 item 은 다른 내용으로 취급
        if (oldValue?.javaClass != newValue?.javaClass) return false
        return oldValue == newValue
    }
}
