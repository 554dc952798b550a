/*
 * Wraps an inflated search-style binding in a RecyclerView holder whose bound flags are set once
 * at construction from the factory arguments. Taps on the container are absorbed, while taps on
 * the search input call onActionDone on the ActionCallback if one was given.
 */
package app.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FilterSearchBinding3
import app.util3.ConfigUtils
import net.sytador.common.module.view.ActionCallback

class HomeActionViewHolder private constructor(
    private val binding: FilterSearchBinding3,
    private val listener: ActionCallback?,
    private val showDivider: Boolean,
    private val showBadge: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // These values are set only here, so a recycled holder keeps them for every position it is
        // shown at.
        binding.hint = "home_action"
        binding.loading = true
        binding.focused = showDivider
        binding.setShowClear(showBadge)
        binding.setEnabledState(ConfigUtils.isTablet(binding.root.context))
        // Registering a listener makes the container consume clicks, so they do not reach the
        // views behind it.
        binding.container.setOnClickListener { v -> onHomeClick(v) }
        binding.searchInput.setOnClickListener { v -> onActionClick(this, v) }
    }

    companion object {
        fun create(parent: ViewGroup, listener: ActionCallback?, showDivider: Boolean, showBadge: Boolean): HomeActionViewHolder {
            val binding = FilterSearchBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
            return HomeActionViewHolder(binding, listener, showDivider, showBadge)
        }

        private fun onHomeClick(view: View) {
            // Consumes the click without any action
        }

        private fun onActionClick(holder: HomeActionViewHolder, view: View) {
            val listener = holder.listener
            if (listener != null) {
                listener.onActionDone()
            }
        }
    }
}
