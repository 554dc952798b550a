/*
 * Data-binding adapter for mixed item types. The mapper's layout id for an item's class is used
 * directly as the view type, so onCreateViewHolder receives the layout to inflate. Each bind sets
 * the item variable and every shared view-model variable by its binding id.
 */
package net.sytador.common.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass

class MultiViewTypeAdapter(
    private val mapper: Map<KClass<out Any>, Int>,
    private val viewModels: Map<Int, Any>,
    private val itemVariableId: Int
) : RecyclerView.Adapter<MultiViewTypeAdapter.BindingViewHolder>() {

    private val items = mutableListOf<Any>()

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(items[position], viewModels)
    }

    override fun onCreateViewHolder(parent: ViewGroup, layoutId: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        // The inflated layout must be a data-binding layout; otherwise bind returns null and
        // requireNotNull throws.
        val binding = requireNotNull(DataBindingUtil.bind<ViewDataBinding>(view))
        return BindingViewHolder(binding, itemVariableId)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The lookup uses the item's exact runtime class, so a subclass not in the mapper throws
     * IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int = requireNotNull(mapper[items[position]::class])

    class BindingViewHolder(private val binding: ViewDataBinding, private val itemVariableId: Int) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Any, viewModels: Map<Int, Any?>) {
            binding.setVariable(itemVariableId, item)
            viewModels.keys.forEach {
                binding.setVariable(it, viewModels[it])
            }
            // Pending bindings are applied at once, so the row shows its new data before it is
            // measured and drawn.
            binding.executePendingBindings()
        }
    }

    /**
     * The given list is copied into the adapter's own list, so later changes to the caller's list
     * are not shown.
     */
    fun replaceItems(items: List<Any>) {
        this.items.clear()
        this.items.addAll(items)

        notifyDataSetChanged()
    }
}
