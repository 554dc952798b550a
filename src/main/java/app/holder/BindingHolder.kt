/*
 * Wraps an inflated FrameBinding2 layout as a filter view holder; the private constructor means
 * instances come only from create, which inflates without attaching to the parent.
 */
package app.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.FrameBinding2
import net.sytador.common.views.filter.FilterViewHolders

class BindingHolder private constructor(
        private val binding: FrameBinding2
) : FilterViewHolders.BaseFilterViewHolder(binding.root) {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): BindingHolder {
            val itemBinding =
                    FrameBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            return BindingHolder(itemBinding)
        }
    }

}
