/*
 * Binds one section of the horizontal brand-section strip and runs a brand search when it is
 * tapped. bindData reads its entry by adapterPosition, not by the position argument, and shows an
 * arrow in place of the title for a "wish" entry. It then sets outer margins for the strip's ends.
 * A tap searches by the displayed title with the stored position and marks this section as
 * selected in MoveFilterSectionAdapter.
 */
package app.move.filter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SectionItemBinding9
import app.move.filter.MoveFilterSectionAdapter
import app.util2.AppUtils
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.shopping.move.filterpopup.MoveFilterPopupInterface
import net.sytador.common.shopping.move.filterpopup.model.MoveFilterPopupViewModel

class SectionViewHolder private constructor(
        private val binding: SectionItemBinding9,
        private val popupInterface: MoveFilterPopupInterface?,
        private val adapter: MoveFilterSectionAdapter,
        private val viewModel: MoveFilterPopupViewModel) : RecyclerView.ViewHolder(binding.root) {

    private var context: Context = binding.root.context
    private var lastKeyword = ""
    /**
     * Holds the position passed to bindData, which the click handler sends to searchBrand.
     */
    private var position = 0

    // Only the first and last items get an outer margin
    fun updateMargins(list: List<SectionItem>?) {
        val layoutParams = binding.divider.layoutParams as ConstraintLayout.LayoutParams
        // Position 0 is matched first, so a one-item list gets only the start margin. The list is
        // dereferenced only when the position is not 0.
        when (adapterPosition) {
            0 -> {
                layoutParams.marginStart = AppUtils.dpToPxContext(context, 11f)
                layoutParams.marginEnd = 0
            }
            list!!.size - 1 -> {
                layoutParams.marginStart = 0
                layoutParams.marginEnd = AppUtils.dpToPxContext(context, 11f)
            }
            else ->
                {
                    layoutParams.marginStart = 0
                    layoutParams.marginEnd = 0
                }
        }
    }

    /**
     * The list must be non-null and contain adapterPosition. Pending bindings are executed before
     * the margins are set, so the new item is drawn at once.
     */
    fun bindData(list: List<SectionItem>?, position: Int) {
        binding.setSectionItem(list!!.get(adapterPosition))
        this.position = position
        // The check is an exact, case-sensitive match on the title.
        if (list.get(adapterPosition).title.equals("wish")) {
            binding.arrow.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE
        }
        else {
            binding.arrow.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
        }
        binding.executePendingBindings()
        updateMargins(list)
    }

    /**
     * Sets the binding's title to the given analytics string.
     */
    fun trackAnalytics(analytics: String, index: Int) {
        val headerParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

        binding.setTitle(analytics)
    }

    companion object Factory {
        fun create(parent: ViewGroup, popupInterface: MoveFilterPopupInterface?, adapter: MoveFilterSectionAdapter,
                   viewModel: MoveFilterPopupViewModel): SectionViewHolder {
            val binding = SectionItemBinding9.inflate(LayoutInflater.from(parent.context), parent, false)
            return SectionViewHolder(binding, popupInterface, adapter, viewModel)
        }
    }

    /**
     * This init block runs at construction like any other, even though it comes after the
     * companion. The search uses the title text as shown and passes true as its last argument.
     */
    init {
        binding.container.setOnClickListener{
            viewModel.searchBrand(binding.titleText.text.toString(), position, true)
            adapter.selectItem(adapterPosition)
        }
    }
}
