/*
 * Shows one selected filter as a tappable label in a RecyclerView list; a tap marks the bound item
 * for removal and hands it to filterRelation. create inflates the layout and builds the holder,
 * and the init block sets the divider width and the click listener once. bind must run before any
 * tap, because the listener reads itemData. Divider visibility depends on the holder's adapter
 * position relative to totalItemCount.
 */
package app.searchresult.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContainerItemBinding
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.searchresult.SearchViewModel
import net.sytador.common.searchresult.data.FilterSelectItemData

/**
 * viewHolder for filter selected item
 * @param width         width applied to the bottom divider when positive
 */
class FilterSelectViewHolder private constructor(
    private val binding: ContainerItemBinding,
    private val viewModel: SearchViewModel,
    private val filterRelation: FilterRelationInterface,
    private val width: Int?,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            parent: ViewGroup,
            module: SearchViewModel,
            filterInterface: FilterRelationInterface,
            width: Int?
        ): FilterSelectViewHolder {
            // Inflated without attaching to parent, since RecyclerView attaches the item view
            // itself.
            val binding = ContainerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return FilterSelectViewHolder(binding, module, filterInterface, width)
        }
    }

    /**
     * Set only by bind; a tap before the first bind throws because the property is still
     * uninitialized.
     */
    lateinit var itemData: FilterSelectItemData

    init {
        // Divider width setting
        width?.let {
            // A null or non-positive width leaves the divider width from the layout file
            // unchanged.
            if (width > 0) {
                binding.bottomDivider.layoutParams?.width = it
            }
        }

        binding.frameContainer.setOnClickListener {
            // The item is flagged as no longer selected and as removed before it is passed on, so
            // the receiver gets it as a removal request.
            itemData.apply {
                this.isSelect = false
                this.isSelectRemove = true
            }

            filterRelation.addSelectItem(itemData)
        }
    }

    fun bind(data: FilterSelectItemData?, totalItemCount: Int) {
        // Both data and its name must be non-null, or bind throws.
        itemData = data!!

        // Names longer than 10 characters are cut to their first 10 plus an ellipsis, so a
        // 12-character name shows 10 characters and "...".
        if (data.name!!.length > 10) {
            binding.labelText.text = data.name!!.substring(0, 10) + "..."
        } else {
            binding.labelText.text = data.name
        }

        // The first row shows only the bottom divider, the last row only the top one, and other
        // rows none; with a single item, position 0 matches first, so the bottom divider shows.
        when (adapterPosition) {
            0 -> {
                binding.bottomDivider.visibility = View.VISIBLE
                binding.topDivider.visibility = View.GONE
            }
            totalItemCount - 1 -> {
                binding.bottomDivider.visibility = View.GONE
                binding.topDivider.visibility = View.VISIBLE
            }
            else -> {
                binding.bottomDivider.visibility = View.GONE
                binding.topDivider.visibility = View.GONE
            }
        }
    }
}
