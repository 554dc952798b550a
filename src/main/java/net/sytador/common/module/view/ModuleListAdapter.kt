/*
 * Base recycler adapter whose rows live in an AsyncListDiffer. setItemGroup submits a new list,
 * the differ diffs it off the main thread and dispatches change notifications to this adapter.
 * getItemAt and getItemCount read the differ's current list, so they reflect the last applied
 * list, not one still being diffed.
 */
package net.sytador.common.module.view

import androidx.recyclerview.widget.AsyncListDiffer

import app.binding.adapter.ModuleItems
import app.media2.ItemCallback

import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.module.WishViewModel
import net.sytador.common.module.viewmodel.ModuleViewModel

abstract class ModuleListAdapter(moduleViewModel: ModuleViewModel,
                                 wishViewModel: WishViewModel,
                                 itemCallback: ItemCallback?, source: String?)
    : ModuleRecyclerAdapter(moduleViewModel, wishViewModel, itemCallback, source) {

    private val diffCallback = RecyclerItemsDiffCallback
    private val differ = AsyncListDiffer<RecyclerItems<*>>(this, diffCallback)


    override fun setItemGroup(items: ModuleItems?) {
        // Null or empty groups, and a group equal to the current one, are skipped, leaving the
        // shown rows unchanged.
        if (!items?.items.isNullOrEmpty() && itemGroup != items) {
            itemGroup = items
            // A module group holds only RecyclerItems rows.
            @Suppress("UNCHECKED_CAST")
            differ.submitList((items?.items ?: listOf()) as List<RecyclerItems<*>>)
        }
    }

    override fun getItemAt(position: Int): RecyclerItems<*>? = differ.currentList[position]

    override fun getItemCount(): Int = differ.currentList.size
}
