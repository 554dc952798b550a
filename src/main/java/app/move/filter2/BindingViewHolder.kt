/*
 * Wraps an inflated ImageOnlyBinding in a RecyclerView holder that can only be built through
 * create, and lets callers flush pending data-binding changes when they choose.
 */
package app.move.filter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageOnlyBinding

/**
 * 通用 ViewHolder：绑定后调用 executePendingBindings
 */
class BindingViewHolder private constructor(
        private val binding: ImageOnlyBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(
                parent: ViewGroup
        ): BindingViewHolder {
            val binding = ImageOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BindingViewHolder(binding)
        }
    }

    /**
     * Evaluates queued binding expressions now instead of waiting for the scheduled rebind.
     */
    fun applyPendingBindings() {
        binding.executePendingBindings()
    }
}
