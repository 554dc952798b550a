/*
 * Shows a row of section goods as a grid, or hides the grid and shows a "more" text when there are
 * no goods to show. Factory.create inflates the binding and builds the holder, and init wires the
 * adapter, grid span lookup, spacing decoration and view model into the binding once. bindData
 * uses goods held by the BeautyController in preference to the passed list, then renderGoods sets
 * visibility and passes the list to the adapter. Exceptions inside renderGoods are logged and
 * swallowed, so a failed render leaves the row in whatever state it had reached.
 */
package app.holder

import app.module.adapter.BestProductAdapter2
import net.sytador.common.main.GridSpacingDecoration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ModuleListBinding10
import logging.Logger
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.module.WishViewModel
import net.sytador.common.module.view.BeautyController
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class GoodsSectionViewHolder private constructor(
    private val binding: ModuleListBinding10,
    private val moduleViewModel: ModuleViewModel,
    wishViewModel: WishViewModel,
    private val beautyInterface: BeautyController?,
) : BaseViewHolder<Any>(binding.root) {
    /**
     * Passed to the adapter on every update; it is only assigned here, so the adapter receives
     * false.
     */
    private var isInitialLoad = false

    private val adapter: BestProductAdapter2

    init {
        val context = binding.root.context
        // The WishViewModel is only handed to the adapter and is not kept by this holder.
        adapter = BestProductAdapter2(context!!, moduleViewModel, wishViewModel)
        // The layout must declare a GridLayoutManager for the list; any other manager makes this
        // cast throw while the holder is being built.
        adapter.applySpanSizeLookup(binding.itemList.layoutManager as GridLayoutManager, context)
        // With nested scrolling off, the inner grid does not take scroll gestures from the outer
        // list.
        binding.itemList.isNestedScrollingEnabled = false
        binding.itemList.setHasFixedSize(true)
        binding.itemList.addItemDecoration(GridSpacingDecoration(context))
        binding.itemList.adapter = adapter
        binding.setViewModel(moduleViewModel)
        binding.setTitle("shopapp://GetSectionPageTimeSale")
    }

    fun renderGoods(
        startIndex: Int,
        list: List<*>?,
        isChecked: Boolean,
        isNotify: Boolean,
    ) {
        try {
            // startIndex is used as the item count: with 6 goods the grid and divider show and
            // moreText hides, while with 0 goods the grid hides, moreText shows and the adapter is
            // not touched.
            if (startIndex > 0) {
                binding.itemList.visibility = View.VISIBLE
                binding.divider.visibility = View.VISIBLE
                binding.moreText.visibility = View.GONE
                @Suppress("UNCHECKED_CAST")
                adapter.updateList(list!! as List<SectionGoodsItemViewObject>, this, isChecked, isInitialLoad)
                // isNotify is true only on the controller path, so the controller's checked flag
                // is reset after its value has been passed to the adapter.
                if (isNotify) {
                    beautyInterface!!.setChecked(false)
                }
            } else {
                binding.itemList.visibility = View.GONE
                binding.divider.visibility = View.GONE
                binding.moreText.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    override fun bindData(data: Any?) {
        // A null or non-list value throws here, outside renderGoods' try block, so the exception
        // reaches the caller.
        bindData(data as List<*>)
    }

    fun bindData(items: List<*>) {
        // Controller goods win: if the controller holds 4 goods and items holds 10, the 4 are
        // rendered with the controller's isChecked, and items is ignored.
        if (beautyInterface?.beautyData != null && beautyInterface.beautyData.goodsItems != null) {
            val goodsItems: List<SectionGoodsItemViewObject> =
                beautyInterface.beautyData.goodsItems!!
            renderGoods(goodsItems.size,
                beautyInterface.beautyData.goodsItems,
                beautyInterface.isChecked,
                true)
        } else {
            // Fallback path: the items are shown unchecked and the controller is not notified.
            renderGoods(items.size, items, false, false)
        }
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            moduleModel: ModuleViewModel,
            wishModel: WishViewModel,
            beautyInterface: BeautyController?,
        ): GoodsSectionViewHolder {
            val binding = ModuleListBinding10.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return GoodsSectionViewHolder(binding, moduleModel, wishModel, beautyInterface)
        }
    }
}
