/*
 * Wraps an inflated label frame binding as a filter view holder; the private constructor means
 * instances come only from the companion create factory.
 */
package app.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.FrameLabelBinding
import net.sytador.common.views.filter.FilterViewHolders

class FilterItemHolder2 private constructor(private val binding: FrameLabelBinding) : FilterViewHolders.BaseFilterViewHolder(binding.root) {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): FilterItemHolder2 {
            // attachToRoot is false, so the list adds the view to the parent later rather than the
            // inflater doing it now.
            val binding = FrameLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FilterItemHolder2(binding)
        }
    }
}
