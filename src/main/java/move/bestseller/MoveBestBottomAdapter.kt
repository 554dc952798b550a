/*
 * Lists best-seller category groups, each row showing a group title above a nested category list.
 * The outer ListAdapter diffs groups by gdlcCd and then by equality. On bind it sets the title,
 * creates a MoveBestCategoryAdapter once per holder, and pushes the group's gdmcItems into it.
 * Clicks on a nested category reach the constructor's onClick.
 */
package move.bestseller

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerTitleBinding
import net.sytador.common.move.domain.models.bestseller.MoveBestBottomItems
import net.sytador.common.move.domain.models.bestseller.MoveBestSellerCategoryViewObject
import app.weltenor.list.ItemSpacingDecoration

class MoveBestBottomAdapter(private val onClick: (MoveBestSellerCategoryViewObject) -> Unit) : ListAdapter<MoveBestBottomItems, MoveBestBottomAdapter.BottomItemViewHolder>(DIFF_CALLBACK) {

    inner class BottomItemViewHolder(private val binding: RecyclerTitleBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MoveBestBottomItems) {
            binding.titleText.text = item.gdlcName

            // This must run before the cast below, because on a fresh holder the adapter is still
            // null and the non-null cast would throw.
            setupCategoryList(binding)
            // An empty gdmcItems empties the inner list, so a recycled row drops another group's categories.
            (binding.recyclerView.adapter as MoveBestCategoryAdapter).replaceItems(item.gdmcItems)
        }

        // The inner category list is set up only once per view holder
        private fun setupCategoryList(binding: RecyclerTitleBinding) {
            if (binding.recyclerView.adapter == null) {
                // The nested adapter forwards clicks to the outer adapter's onClick, so every row
                // reports selections to the same callback.
                val adapter = MoveBestCategoryAdapter(onClick = { item -> onClick(item) })
                binding.recyclerView.let {
                    it.adapter = adapter
                    // This tells the RecyclerView that changes to its items do not change its own
                    // size.
                    it.setHasFixedSize(true)
                    it.addItemDecoration(ItemSpacingDecoration())
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomItemViewHolder {
        val itemBinding = RecyclerTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BottomItemViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: BottomItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val DIFF_CALLBACK = object: DiffUtil.ItemCallback<MoveBestBottomItems>() {
            override fun areItemsTheSame(oldItem: MoveBestBottomItems, newItem: MoveBestBottomItems): Boolean {
                // Rows count as the same group when gdlcCd matches, so a group keeps its position
                // in diffs even when its name or categories change.
                return oldItem.gdlcCd == newItem.gdlcCd
            }

            override fun areContentsTheSame(oldItem: MoveBestBottomItems, newItem: MoveBestBottomItems): Boolean {
                // This uses equals. When it is false for a matched group, the row is rebound and
                // its nested list is replaced.
                return oldItem == newItem
            }
        }
    }
}
