/*
 * Holder for an empty section. It inflates EmptyViewBinding and takes any data or analytics
 * without changing the view.
 */
package app.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.EmptyViewBinding
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.shopping.search.BaseViewHolder

class EmptySectionViewHolder private constructor(private val binding: EmptyViewBinding):
    BaseViewHolder<Any>(binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup): EmptySectionViewHolder {
            val from = LayoutInflater.from(parent.context)
            val binding = EmptyViewBinding.inflate(from, parent, false)
            return EmptySectionViewHolder(binding)
        }
    }

    override fun bindAnalytics(dto: AnalyticsDTO?) {
    }
    override fun bindData(data: Any?) {
        // The generic bindData casts its argument to a nullable List and forwards it to the typed
        // overload, which does nothing. Non-list data other than null fails the cast.
        bindData(data as List<*>?)
    }

    fun bindData(items: List<*>?) {

    }
}
