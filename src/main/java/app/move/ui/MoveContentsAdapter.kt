/*
 * Lists content items and reports taps through the callback given to the constructor. submitList
 * replaces the whole list. Each holder binds its item through data binding, and on a tap it looks
 * up its current adapter position to pick the item passed to the callback.
 */
package app.move.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MoveContentsItemBinding
import net.sytador.common.move.domain.models.home.MoveContentsItemViewObject
import net.sytador.common.shopping.search.BaseViewHolder

class MoveContentsAdapter(private val onItemClick: (MoveContentsItemViewObject) -> Unit) : RecyclerView.Adapter<MoveContentsAdapter.ContentsViewHolder>() {

    private val items = mutableListOf<MoveContentsItemViewObject>()

    /**
     * The listener is set once per holder; because the item is found by position at tap time, a
     * recycled holder reports the row it is bound to when tapped.
     */
    inner class ContentsViewHolder(private val binding: MoveContentsItemBinding) : BaseViewHolder<Any>(binding.root) {
        init {
            binding.root.setOnClickListener(this::onItemClick)
        }

        private fun onItemClick(view: View) {
            val position = bindingAdapterPosition

            // RecyclerView.NO_POSITION means the holder is not tied to an adapter row.
            // The tap is dropped instead of indexing the list with -1.
            if (position != RecyclerView.NO_POSITION) {
                this@MoveContentsAdapter.onItemClick(items[position])
            }
        }

        override fun bindData(data: Any?) {
            bindItem(data as MoveContentsItemViewObject?)
        }


        // executePendingBindings applies the item at once instead of on the next frame, so a
        // recycled view does not briefly show the old item.
        fun bindItem(item: MoveContentsItemViewObject?) {
            binding.setMoveContentsItem(item)
            binding.executePendingBindings()
        }
    }

    /**
     * Throws IndexOutOfBoundsException if position is outside the list.
     */
    fun bindItem(holder: ContentsViewHolder, position: Int) {
        holder.bindItem(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = MoveContentsItemBinding.inflate(layoutInflater, parent, false)
        return ContentsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ContentsViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Taps read from this same list, so a tap after a replacement maps to the new items by
     * position.
     */
    fun submitList(newList: List<MoveContentsItemViewObject>) {
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }
}
