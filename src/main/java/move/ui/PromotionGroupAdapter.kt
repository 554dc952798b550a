/*
 * Shows groups of categories as rows, each with a title over a nested list driven by a
 * CategoryAdapter. ListAdapter diffs each submitted list with diffCallback: gdlcCd decides which
 * rows are the same item, and full equality decides whether a row must be bound again. Clicks from
 * any nested category are passed to the single onClick given to this adapter.
 */
package move.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerTitleBinding
import app.weltenor.list.ItemSpacingDecoration
import net.sytador.common.move.domain.models.MoveCategoryData
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexBottomItems

class PromotionGroupAdapter(private val onClick: (MoveCategoryData) -> Unit) :
    ListAdapter<MoveAldeVexBottomItems, PromotionGroupAdapter.PromotionViewHolder>(diffCallback) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<MoveAldeVexBottomItems>() {
            override fun areContentsTheSame(
                oldItem: MoveAldeVexBottomItems,
                newItem: MoveAldeVexBottomItems,
            ) = oldItem == newItem

            // Rows with the same gdlcCd count as one item, so a changed name or item list rebinds
            // that row instead of replacing it.
            override fun areItemsTheSame(
                oldItem: MoveAldeVexBottomItems,
                newItem: MoveAldeVexBottomItems,
            ) = oldItem.gdlcCd == newItem.gdlcCd
        }
    }

    inner class PromotionViewHolder(private val binding: RecyclerTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindPromotion(data: MoveAldeVexBottomItems) {
            binding.titleText.text = data.gdlcName
            bindGroupItems(binding, data.gdmcItems)
        }
    }

    private fun bindGroupItems(binding: RecyclerTitleBinding, list: List<MoveCategoryData>) {
        // A recycled row keeps its nested adapter and decoration, so both are added only once per
        // RecyclerView; without this check, each rebind would stack another spacing decoration.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.adapter = CategoryAdapter { onClick(it) }
            binding.recyclerView.addItemDecoration(ItemSpacingDecoration())
        }
        (binding.recyclerView.adapter as? CategoryAdapter)?.apply {
            replaceItems(list)
        }
    }

    fun bindItem(holder: PromotionViewHolder, position: Int) {
        val data = getItem(position)
        holder.bindPromotion(data)
    }

    override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RecyclerTitleBinding.inflate(inflater, parent, false)
        return PromotionViewHolder(binding)
    }
}
