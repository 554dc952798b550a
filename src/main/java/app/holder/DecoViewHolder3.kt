/*
 * Shows a DecoData item through data binding and turns a tap on its more button into a
 * ClickVMEvent for the ModuleViewModel. bindData accepts the generic BaseViewHolder payload and
 * forwards it as DecoData to bindDecoData. onItemClick later reads that bound item back from the
 * binding to get its connectUrl.
 */
package app.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import app.analytics2.AnalyticsKeys
import app.databinding.DecoItemBindingBase
import net.sytador.common.data.models.module.DecoData
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.qlibrary.utils.UriHelper

class DecoViewHolder3(
    private val binding: DecoItemBindingBase,
    private val moduleViewModel: ModuleViewModel
) : BaseViewHolder<Any>(binding.root) {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, moduleModel: ModuleViewModel): DecoViewHolder3 {
            val inflater = LayoutInflater.from(parent.context)
            val binding = DecoItemBindingBase.inflate(inflater, parent, false)
            return DecoViewHolder3(binding, moduleModel)
        }
    }

    init {
        binding.moreButton.setOnClickListener { v -> onItemClick(binding, v) }
    }

    /**
     * Tracking uses category app_srp and action more. The label is taken from the URL's brandno
     * parameter, or is empty when UriHelper returns null.
     */
    private fun buildClickEvent(url: String): ClickVMEvent {
        val uriHelper = UriHelper(url)
        val customTracking = ArrayMap<String, String>().apply {
            put(AnalyticsKeys.category, "app_srp")
            put(AnalyticsKeys.action, "more")
            put(AnalyticsKeys.label, uriHelper.getParamterValue("brandno", "") ?: "")
        }

        return ClickVMEvent(
            url,
            "list_action",
            "",
            "",
            customTracking
        )
    }

    private fun onItemClick(binding: DecoItemBindingBase, v: View) {
        // item must be bound before the more button is tapped, or the !! throws.
        val deco = binding.item!!
        // A null connectUrl is sent as an empty URL rather than skipped.
        val clickEvent = buildClickEvent(deco.connectUrl ?: "")
        moduleViewModel.handleClickEvent(clickEvent)
    }

    override fun bindAnalytics(analyticsDTO: AnalyticsDTO) {
        analyticsDTO.combinePageAnalytics()
        binding.executePendingBindings()
    }

    override fun bindData(data: Any?) {
        // A null payload binds null, while a value that is not DecoData throws ClassCastException.
        val deco = data as DecoData?

        bindDecoData(deco)
    }

    fun bindDecoData(data: DecoData?) {
        binding.setItem(data)
        binding.executePendingBindings()
    }
}
