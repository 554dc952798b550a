/*
 * Shows one promotional banner in the search dialog and attaches a click event that carries the
 * banner's link and fixed analytics labels. The random placeholder background is set once, when
 * the holder is created, not on each bind.
 */
package search.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import app.analytics2.AnalyticsKeys
import app.databinding.SearchDialogBinding
import app.util2.ImageLoader
import net.sytador.common.data.models.floatingevent.EventInfo
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.shopping.move.search.MoveSearchDialogViewModel
import net.sytador.common.shopping.move.search.SearchHistoryContract
import net.sytador.common.shopping.search.BaseViewHolder

class BannerViewHolder(layoutId: Int, parent: ViewGroup, private val searchInterface: SearchHistoryContract, private val viewModel: MoveSearchDialogViewModel) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val binding: SearchDialogBinding = requireNotNull(DataBindingUtil.bind<SearchDialogBinding>(itemView))

    init {
        itemView.setBackgroundResource(ImageLoader.randomPlaceholder())
        binding.searchViewModel = viewModel
    }

    /**
     * Builds a fresh analytics map on every call, with keys taken from AnalyticsKeys and fixed
     * values. A null info produces an event with a null URL.
     */
    private fun buildClickEvent(info: EventInfo?): ClickVMEvent {
        val analyticsData: MutableMap<String, String> = ArrayMap()
        analyticsData[AnalyticsKeys.getCategory()] = "app_banner"
        analyticsData[AnalyticsKeys.getAction()] = "search_banner"
        return ClickVMEvent(info?.connectUrl, "home_action", "", "search_main", analyticsData)
    }

    override fun bindData(data: Any?) {
        val info = data as EventInfo?
        bindBanner(info)
    }

    fun bindBanner(info: EventInfo?) {
        // Both binding variables are replaced on every bind, so a recycled holder never keeps the
        // previous banner's click event.
        binding.eventInfo = info
        binding.clickEvent = buildClickEvent(info)
    }
}
