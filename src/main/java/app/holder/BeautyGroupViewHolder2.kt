/*
 * Shows a paged grid of shop section items inside one list row, with a page counter that the
 * caller updates. create inflates the layout, and the init block wires a SectionShopAdapter to the
 * grid and binds the view model and texts. It also makes a tap on the container move the adapter
 * on by one page. bindData hands the row's list to that adapter.
 */
package app.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.R
import app.databinding.ClickListBinding
import app.module.adapter.SectionShopAdapter
import net.sytador.common.data.models.module.SectionShopItem
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class BeautyGroupViewHolder2 private constructor(private val binding: ClickListBinding,
                                                 model: ModuleViewModel) : BaseViewHolder<Any>(binding.root) {

    companion object {

        fun create(parent: ViewGroup, moduleModel: ModuleViewModel
        ): BeautyGroupViewHolder2 {

            val binding = ClickListBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            return BeautyGroupViewHolder2(binding, moduleModel)
        }

        private fun onMoreClick(holder: BeautyGroupViewHolder2, view: View) {
            // Paging is handled by the adapter, and the tapped view is not used.
            holder.sectionAdapter.nextPage()
        }
    }

    private val sectionAdapter: SectionShopAdapter

    init {
        val context = itemView.context

        sectionAdapter = SectionShopAdapter(context, model)
        // The layout must declare a GridLayoutManager, or this cast throws; span sizing is set on
        // it before the adapter is attached.
        val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
        sectionAdapter.configureSpanSize(layoutManager, itemView.context)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = sectionAdapter
        binding.setViewModel(model)
        binding.setSubtitle(itemView.context.getString(2131886757))
        binding.setTitle("shopapp://GetSectionBeautyGroup2")
        binding.subtitleText.text = itemView.context.getString(R.string.multi_search_beauty)
        binding.container.setOnClickListener { v: View -> onMoreClick(this, v) }
    }

    override fun bindData(o: Any?) {
        // Expects a List; any other value, null included, makes the cast throw.
        bindData(o as List<*>)
    }

    fun bindData(item: List<*>) {
        // Elements that are not SectionShopItem are dropped, so a mixed list shows only its shop
        // items.
        sectionAdapter.setItems(item.filterIsInstance<SectionShopItem>(), this)
    }

    fun setPageIndicator(index: Int, count: Int) {
        // index is zero-based: index 2 with count 5 shows "3" and "/5".
        binding.titleText.text = (index + 1).toString()
        binding.priceText.text = "/$count"
    }
}
