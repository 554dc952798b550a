/*
 * Supplies a header holder for a filter list. create() inflates the frame binding and sizes it to
 * wrap its content, and clear() does nothing.
 */
package app.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.FrameBinding2
import net.sytador.common.views.filter.FilterViewHolders

class FilterHeaderViewHolder private constructor(private val binding: FrameBinding2) : FilterViewHolders.BaseFilterViewHolder(
    binding.root
) {
    fun clear() {
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): FilterHeaderViewHolder {

            val binding =
                FrameBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            // Replaces the inflated params with plain wrap-content params in both directions,
            // which carry no margins.
            binding.frame.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )

            return FilterHeaderViewHolder(binding)
        }
    }
}
