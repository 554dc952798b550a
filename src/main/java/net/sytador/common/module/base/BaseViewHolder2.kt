/*
 * Base view holder that inflates its layout into the parent without attaching it, then wraps the
 * resulting view in a data-binding object.
 */
package net.sytador.common.module.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

@Suppress("NON_EXHAUSTIVE_WHEN")
abstract class BaseViewHolder2(
                private val layoutResId: Int,
                parent: ViewGroup): RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {

    /**
     * requireNotNull turns a null from bind into an immediate exception.
     */
    val binding: ViewDataBinding = requireNotNull(DataBindingUtil.bind(itemView))

    /**
     * Applies pending binding changes now, before the row is drawn; overrides that set variables
     * need this to run after them.
     */
    open fun onBind(item: Any?) {
        binding.executePendingBindings()
    }
}
