/*
 * Binds one MoveBestSellerViewObject into a row that holds a nested list of category entries and a
 * view-more button. The nested adapter is built once, on the first bind, and then reused. Each
 * bind replaces the nested adapter's items, asks the list to scroll to the selected entry and sets
 * the view-more click again, which calls the listener given through setListener. Tapping an
 * unselected category asks the view model to select it; tapping the selected one does nothing.
 */
package net.sytador.common.shopping.move.bestseller

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import move.bestseller.MoveBestCategoryAdapter
import app.databinding.ImageListBinding
import input.scrollToMatchingItem
import net.sytador.common.R
import net.sytador.common.move.domain.models.bestseller.MoveBestSellerCategoryViewObject
import net.sytador.common.move.domain.models.bestseller.MoveBestSellerViewObject
import net.sytador.common.shopping.move.common.CategoryItemDecoration
import net.sytador.common.shopping.search.BaseViewHolder
import app.context.setDebouncedClick as setOnSingleClickListener

class MoveBestSellerCategoryViewHolder(parent: ViewGroup, viewModel: MoveBestSellerViewModel) :
    BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(R.layout.move_section_bestseller_category_item, parent, false)) {

    val viewModel: MoveBestSellerViewModel

    private val binding: ImageListBinding

    /**
     * Holds the view-more listener from setListener; while it is null, view-more clicks do
     * nothing.
     */
    private var adapter: OnViewMoreListener? = null
    private val parentView: ViewGroup

    fun setListener(listener: OnViewMoreListener) {
        adapter = listener
    }

    interface OnViewMoreListener {
        fun onViewMore()
    }


    init {
        parentView = parent
        this.viewModel = viewModel
        // A null binding is turned into an IllegalArgumentException, and a binding of another
        // class fails the cast below.
        val bound: ViewDataBinding? = DataBindingUtil.bind(itemView)
        if (bound == null) {
            throw IllegalArgumentException("Required value was null.")
        }
        binding = bound as ImageListBinding
    }

    override fun bindData(o: Any?) {
        // Any other payload type, or null, makes this cast throw.
        bindItem(o as MoveBestSellerViewObject)
    }

    fun bindItem(item: MoveBestSellerViewObject) {
        showCategories(item.categoryViewObjects)
        binding.executePendingBindings()
    }

    private fun showCategories(list: List<MoveBestSellerCategoryViewObject>) {
        // The adapter, stable ids, fixed size and decoration are set only on the first bind, so
        // binding the same holder again does not stack extra item decorations.
        if (binding.rvShopList.adapter == null) {
            val adapter = MoveBestCategoryAdapter { item ->
                if (!item.isSelected) {
                    viewModel.selectCategoryItem(item)
                }
            }
            adapter.setHasStableIds(true)
            binding.rvShopList.adapter = adapter
            binding.rvShopList.setHasFixedSize(true)
            binding.rvShopList.addItemDecoration(CategoryItemDecoration())
        }
        updateAdapter(list)
        // Passes the new list and the isSelected predicate below to scrollToMatchingItem.
        binding.rvShopList.scrollToMatchingItem(list, CategorySelectedPredicate)
        // Set again on each bind; the listener is read only at click time, so one set after
        // binding still takes effect.
        binding.cvViewMore.setOnSingleClickListener {
            if (adapter != null) {
                adapter!!.onViewMore()
            }
        }
    }

    private object CategorySelectedPredicate : (MoveBestSellerCategoryViewObject) -> Boolean {
        override fun invoke(p1: MoveBestSellerCategoryViewObject) : Boolean {
            return p1.isSelected
        }
    }

    private fun updateAdapter(list: List<MoveBestSellerCategoryViewObject>) {
        val adapter = binding.rvShopList.adapter
        // The new list is applied only when the nested adapter is a MoveBestCategoryAdapter;
        // otherwise it is dropped.
        val categoryAdapter = if (adapter is MoveBestCategoryAdapter) adapter else null
        categoryAdapter?.replaceItems(list)
    }

}
