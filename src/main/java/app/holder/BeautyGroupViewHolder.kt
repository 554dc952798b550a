/*
 * Shows a paged carousel of section goods in a grid list, with a header tap that advances the
 * page. The factory inflates the binding. The init block wires a TimeSaleAdapter to the grid
 * layout. bindData hands the filtered items and this holder to the adapter's loadPages, and
 * setPageIndicator writes the current and total page into header text views.
 */
package app.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.R
import app.databinding.ClickListBinding
import app.module.adapter.TimeSaleAdapter
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class BeautyGroupViewHolder private constructor(binding: ClickListBinding, model: ModuleViewModel, useAltTitle: Boolean) : BaseViewHolder<Any>(binding.root) {

    companion object {
        fun create(parent: ViewGroup, moduleModel: ModuleViewModel, useAltTitle: Boolean): BeautyGroupViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ClickListBinding.inflate(inflater, parent, false)
            return BeautyGroupViewHolder(binding, moduleModel, useAltTitle)
        }
    }

    private val adapter: TimeSaleAdapter
    private var binding: ClickListBinding

    init {
        this.binding = binding

        adapter = TimeSaleAdapter(itemView.context, model, useAltTitle)
        // The layout must already supply a GridLayoutManager; any other type makes this cast
        // throw.
        val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
        adapter.applySpanSizeLookup(layoutManager, itemView.context)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
        binding.viewModel = model
        binding.subtitle = itemView.context.getString(R.string.carousel_beauty_info_group_subtitle_bug)
        binding.title = "qoo10://GetSectionBeautyGroup2"
        // useAltTitle picks which of two header strings is shown; the same flag also goes to the
        // adapter.
        if (useAltTitle) {
            binding.subtitleText.text = itemView.context.getString(R.string.carousel_beauty_info_group_title_cos)
        } else {
            binding.subtitleText.text = itemView.context.getString(R.string.carousel_beauty_info_group_title_ban)
        }
        binding.container.setOnClickListener { v -> onHeaderClick(v) }
    }

    private fun onHeaderClick(v: View) {
        adapter.nextPage()
    }

    override fun bindData(item: Any?) {
        // A null or non-list item makes this cast throw.
        bindData(item as List<*>)
    }

    fun setPageIndicator(page: Int, totalPage: Int) {
        // page is zero-based: page 0 with totalPage 3 shows "1" and "/3".
        binding.titleText.text = (page + 1).toString()
        binding.priceText.text = "/" + totalPage.toString()
    }

    fun bindData(item: List<*>) {
        // Items that are not SectionGoodsItemViewObject are dropped, and an empty result is still
        // passed on.
        adapter.loadPages(item.filterIsInstance<SectionGoodsItemViewObject>(), this)
    }
}
