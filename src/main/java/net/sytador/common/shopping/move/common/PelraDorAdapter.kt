/*
 * Shows PelraDorData entries with PelraDorViewHolder and reports checkbox taps through onClick.
 * onCreateViewHolder builds each holder with the adapter's display options and attaches the
 * checkbox listener once. onBindViewHolder only forwards the item at the given position and skips
 * nulls.
 */
package net.sytador.common.shopping.move.common

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductCheckBinding
import net.sytador.common.move.domain.models.PelraDorData
import app.recycler.base.BindingViewHolder
import app.recycler.base.ReplaceableItemAdapter

class PelraDorAdapter(
    private val layoutResId: Int,
    private val showNewItemsBadge: Boolean = false,
    private val onClick: ((Int, PelraDorData) -> Unit),
    private val singleLineTitle: Boolean = false,
    private val selectedBackgroundResId: Int? = null
) : ReplaceableItemAdapter() {

    /**
     * item 안에 체크박스를 눌렀을 경우
     */
    private fun onCheckBoxClicked(
        holder: PelraDorViewHolder,
        adapter: ReplaceableItemAdapter,
        view: View,
    ) {
        // The position is read at click time, so the callback gets the holder's current place. A
        // "more" entry is forced back to unchecked but is still reported.
        val itemPosition = holder.bindingAdapterPosition
        (adapter.getItem(itemPosition) as PelraDorData?)?.let { item ->
            if (item.isMore) {
                (view as CheckBox).isChecked = false
            }

            onClick.invoke(itemPosition, item)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BindingViewHolder, position)
    }

    fun bindItem(holder: BindingViewHolder, position: Int) {
        val item = getItem(position) as PelraDorData?

        item?.let { holder.bindData(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val viewHolder: PelraDorViewHolder =
            PelraDorViewHolder(layoutResId, parent, showNewItemsBadge, singleLineTitle, selectedBackgroundResId)

        (viewHolder.binding as ProductCheckBinding).checkBox.setOnClickListener { view -> onCheckBoxClicked(viewHolder, this, view) }

        return viewHolder
    }

    /**
     * Int.hashCode() is the value itself, so the id is twice the position: position 3 gives 6. Ids
     * therefore follow the position, not the item.
     */
    override fun getItemId(position: Int): Long {
        return (position + position.hashCode()).toLong()
    }
}
