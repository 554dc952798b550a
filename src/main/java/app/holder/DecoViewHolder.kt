/*
 * Binds a DecoData item and an analytics-based title to a data-bound layout, and attaches the
 * shared ModuleViewModel once when the holder is built.
 */
package app.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.DecoBinding2
import net.sytador.common.data.models.module.DecoData
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class DecoViewHolder(private val binding: DecoBinding2, model: ModuleViewModel?) : BaseViewHolder<Any>(binding.root) {

    init {
        binding.setViewModel(model)
    }

    override fun bindAnalytics(dto: AnalyticsDTO?) {
        // When dto is null, the nullable string concatenation produces the text null_title.
        binding.setTitle(dto?.combinePageAnalytics() + "_title")
        binding.executePendingBindings()
    }

    override fun bindData(item: Any?) {
        // The cast throws when item is null or is not a DecoData.
        bindDeco(item as DecoData)
    }

    fun bindDeco(data: DecoData) {
        binding.setDecoData(data)
        // Applies the new data to the views immediately instead of on the next frame.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup, model: ModuleViewModel?): DecoViewHolder {
            val binding = DecoBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            return DecoViewHolder(binding, model)
        }
    }
}
