/*
 * Shows a horizontal list of category models inside one row and reuses a single adapter across
 * binds. Clicking an entry sends the current major category from the view model and the entry's
 * value to applyLargeCategory. The holder stores the parent category of the first item it showed,
 * so it can tell when the whole list has been swapped for another group.
 */
package app.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ListBinding2
import net.sytador.common.data.models.module.BestSellerLargeMediumCategoryModel
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class CategoryViewHolder(private val viewType: Int, parent: ViewGroup, private val viewModel : ModuleViewModel)
    : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {

    /**
     * requireNotNull throws at construction if the inflated layout has no data binding.
     */
    private val binding: ListBinding2 = requireNotNull(DataBindingUtil.bind(itemView))
    private var parentCategory = ""

    private fun bindItems(listBinding: ListBinding2, items: List<BestSellerLargeMediumCategoryModel>) {
        // The adapter and its click lambda are created only on the first bind; later binds only
        // replace the items.
        if (listBinding.list.adapter == null) {
            listBinding.list.setHasFixedSize(true)
            listBinding.list.adapter = BestSellerCategoryAdapter(onClick = { position, value ->
                val majorCategory = viewModel.categoryLiveData?.value as String?
                viewModel.applyLargeCategory(majorCategory, value?.value.orEmpty())
            }).apply {
                this.setHasStableIds(true)
            }
        }

        // Example: if the list switches from items under parent A to items under parent B,
        // scrolling resets to the first entry. Rebinding under A keeps the current scroll offset.
        if (items.isNotEmpty() && items.first().parentCategory != this.parentCategory) {
            this.parentCategory = items.first().parentCategory
            listBinding.list.scrollToPosition(0)
        }

        (listBinding.list.adapter as? BestSellerCategoryAdapter)?.replaceItems(items)
    }

    /**
     * Callers must pass a List or null. Any other type fails the cast.
     */
    override fun bindData(data: Any?) {
        bindData(data as List<BestSellerLargeMediumCategoryModel>?)
    }

    /**
     * Null items leave the list untouched, but pending bindings still run.
     */
    fun bindData(items: List<BestSellerLargeMediumCategoryModel>?) {
        items?.let {
            bindItems(this.binding, items)
        }

        binding.executePendingBindings()
    }
}
