package app.searchresult.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageCardBinding2
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.searchresult.SearchViewModel

/**
 * One filter tab of the filter bar (FilterItemAdapter).
 * @param startPadding  start padding of the first tab when positive (the bar's inset)
 */
class FilterItemViewHolder private constructor(
    private val binding: ImageCardBinding2,
    private val viewModel: SearchViewModel,
    private val filterRelation: FilterRelationInterface,
    private val startPadding: Int?,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            parent: ViewGroup,
            module: SearchViewModel,
            filterInterface: FilterRelationInterface,
            startPadding: Int?
        ): FilterItemViewHolder {
            val binding = ImageCardBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            return FilterItemViewHolder(binding, module, filterInterface, startPadding)
        }
    }

    private var itemData: FilterData? = null
    private val defaultStart = binding.container.paddingStart

    init {
        // A tap opens the popup at this filter, as the other filter chips do.
        binding.container.setOnClickListener {
            itemData?.id?.let { filterRelation.addFilterId(it) }
        }
    }

    fun bind(data: FilterData?, totalItemCount: Int) {
        itemData = data
        binding.label.text = data?.title
        // A filter with a selection shows in its selected state.
        binding.container.isSelected = data != null && (data.isSelect || filterRelation.isFilterSelected(data.id))

        val start = if (bindingAdapterPosition == 0 && (startPadding ?: 0) > 0) startPadding!! else defaultStart
        binding.container.setPaddingRelative(start, binding.container.paddingTop, binding.container.paddingEnd, binding.container.paddingBottom)
    }
}
