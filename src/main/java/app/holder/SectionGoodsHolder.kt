/*
 * Shows a grid of goods through a SectionPagingAdapter, with a "more" row (rootLayout) that asks
 * the adapter for the next page and a footer panel toggled by imageView. bindData uses the goods
 * in the listener's beautyData when there are any, otherwise the list it is given. The listener's
 * paramMap records, per prdValue key or under "1", whether best products have been loaded.
 * bindData reads that flag to show or hide the "more" row, and updateBestPrdState sets it to true
 * and hides the row. Without a listener the imageView is hidden and no flags are kept.
 */
package app.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.R
import app.databinding.ModuleListBinding9
import net.sytador.common.main.GridSpacingDecoration
import app.module.adapter.SectionPagingAdapter
import app.util3.ConfigUtils
import net.sytador.common.module.WishViewModel
import net.sytador.common.module.view.BeautyStateCallback
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class SectionGoodsHolder private constructor(private val binding: ModuleListBinding9, viewModel: ModuleViewModel,
                                             wishViewModel: WishViewModel, private val listener: BeautyStateCallback?) : BaseViewHolder<Any>(binding.root) {

    private val context = binding.getRoot().getContext()
            private val adapter: SectionPagingAdapter = SectionPagingAdapter(context, viewModel, wishViewModel)
    private var bestPrdLoaded: Boolean = false

    init {
        if (listener == null) {
            binding.imageView.visibility = View.GONE
        }

        val layoutManager = binding.recyclerView.layoutManager
        // The layout must already declare a GridLayoutManager; otherwise the !! throws here. The
        // adapter uses it to set span sizes per item.
        adapter.applySpanLookup((layoutManager as GridLayoutManager?)!!, context)

        // Nested scrolling is off so an enclosing scrolling container, not this grid, handles the
        // scroll.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(context))

        binding.recyclerView.adapter = adapter
        binding.setViewModel(viewModel)

        binding.setTitle("qoo10://GetSectionPageTimeSale")
        binding.header.icon.setText(R.string.common_set_next_icon)

        binding.rootLayout.setOnClickListener { v: View -> onMoreClick(v) }
        binding.imageView.setOnClickListener { v -> onBeautyMoreClick(binding, v) }
        binding.header.label.setOnClickListener { v -> onFooterHide(binding, v) }

        // The "more" row never appears for the GetSectionCategory API or on tablets.
        if (viewModel.apiName.equals("GetSectionCategory", ignoreCase = true) || ConfigUtils.isTablet(context)) {
            binding.rootLayout.visibility = View.GONE
        }
    }

    private fun onMoreClick(view: View) {
        // Passes this holder so the adapter can call back into it.
        adapter.loadNextPage(this)
    }

    /**
     * Toggles the footer. bringToFront draws it above its siblings when it opens.
     */
    private fun onBeautyMoreClick(binding: ModuleListBinding9, view: View) {
        if (binding.footerLayout.visibility == View.GONE) {
            binding.footerLayout.visibility = View.VISIBLE
            binding.footerLayout.bringToFront()
        } else {
            binding.footerLayout.visibility = View.GONE
        }
    }

    private fun onFooterHide(binding: ModuleListBinding9, view: View) {
        binding.footerLayout.visibility = View.GONE
    }

    /**
     * An argument that is not a List fails the cast with ClassCastException.
     */
    override fun bindData(list: Any) {
        bindData(list as List<Any>)
    }

    fun bindData(items: List<Any>) {
        val bestPrdCallback = listener?.beautyData

        if (listener != null && bestPrdCallback != null && bestPrdCallback.goodsItems != null) {
            if (!ConfigUtils.isTablet(context)) {
                // A true flag for this prdValue means best products are already loaded, so the
                // "more" row is hidden. A missing or false flag is stored as false and the row is
                // shown. On tablets the flag is neither read nor written, and bestPrdLoaded keeps
                // its last value.
                if (listener.paramMap[bestPrdCallback.prdValue] != null && listener.paramMap[bestPrdCallback.prdValue] as Boolean) {
                    bestPrdLoaded = true
                    binding.rootLayout.visibility = View.GONE
                } else {
                    listener.paramMap.put(bestPrdCallback.prdValue, false)
                    binding.rootLayout.visibility = View.VISIBLE
                    bestPrdLoaded = false
                }
            }
            adapter.setItems(bestPrdCallback.goodsItems!!, this, listener.isChecked, bestPrdLoaded)
            // isChecked is consumed by a single bind, so only the next setItems call after it was
            // set gets true.
            listener.isChecked = false
        } else {
            adapter.setItems(items, this, false, bestPrdLoaded)
            // With no beautyData, key "1" holds the flag; updateBestPrdState writes the same key
            // in that case.
            if (listener != null && listener.paramMap["1"] == null) {
                listener.paramMap.put("1", false)
            }
        }
    }

    /**
     * Marks best products as loaded under the same key bindData reads: prdValue when beautyData
     * exists, else "1".
     */
    fun updateBestPrdState() {
        binding.rootLayout.visibility = View.GONE
        if (listener != null) {
            if (listener.beautyData == null) {
                listener.paramMap.put("1", true)
            } else {
                listener.paramMap.put(listener.beautyData!!.prdValue, true)
            }
        }
    }

    companion object SectionGoodsFactory {
        @JvmStatic
        fun create(parent: ViewGroup, moduleModel: ModuleViewModel, wishModel: WishViewModel, listener: BeautyStateCallback?): SectionGoodsHolder {
            val binding = ModuleListBinding9.inflate(LayoutInflater.from(parent.context), parent, false)
            return SectionGoodsHolder(binding, moduleModel, wishModel, listener)
        }
    }
}
