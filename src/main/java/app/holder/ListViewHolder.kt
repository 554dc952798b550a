/*
 * Holds a plain inflated layout for list items; its analytics binding does nothing.
 */
package app.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.PlainLayoutBinding
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.shopping.search.BaseViewHolder

class ListViewHolder private constructor(
    private val binding: PlainLayoutBinding
) : BaseViewHolder<Any>(binding.root) {

    override fun bindAnalytics(dto: AnalyticsDTO?) {
        // do nothing
    }

    override fun bindData(item: Any?) {
        // The cast selects the List<*> overload, not this method, so there is no recursion; a null
        // or non-list item throws.
        bindData(item as List<*>)
    }

    fun bindData(list: List<*>) {
    }

    companion object {
        /**
         * Lets Java callers invoke create directly on ListViewHolder.
         */
        @JvmStatic
        fun create(parent: ViewGroup): ListViewHolder {
            val binding = PlainLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ListViewHolder(binding)
        }
    }
}
