/*
 * Shows a horizontal strip of categories in one row of a larger list and keeps its scroll in step
 * with the category selected in WelteNorMainViewModel. A tap on a category calls selectCategory.
 * The selection LiveData then calls scrollToCategory, which finds the category list in the view
 * model's state and scrolls so the chosen item sits near the start. Binding replaces the adapter's
 * items and scrolls again from the LiveData's current value, so a recycled row shows the right
 * position without waiting for a change.
 */
package app.weltenor.holder

import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.ContextUtils
import app.databinding.WelteNorCategoryListBinding
import app.databinding.WelteNorMainCategoryBinding
import app.listutil.findLastOfViewType
import logging.Logger as AppLogger
import app.recycler.base.BindingViewHolder
import app.recycler.base.ReplaceableItemAdapter
import app.util2.setHeightByRatio
import com.bumptech.glide.Glide
import net.sytador.common.R
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.weltenor.domain.models.WelteNorCategoryViewObject
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * Horizontal category strip that keeps its scroll position on the category selected in
 * WelteNorMainViewModel.
 */
class WelteNorCategoryViewHolder(
    @LayoutRes viewRes: Int,
    parent: ViewGroup,
    private val viewModel: WelteNorMainViewModel,
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(viewRes, parent, false)) {

    val binding: WelteNorCategoryListBinding = requireNotNull(DataBindingUtil.bind<WelteNorCategoryListBinding>(itemView))

    init {
        // If the context's activity is not a FragmentActivity, the cast throws and the exception
        // is only logged. In that case the height ratio, adapter and decoration setup below are
        // all skipped.
        try {
            val activity = ContextUtils.getActivity(itemView) as FragmentActivity
            // The observer is tied to the activity's lifecycle and is only registered while this
            // holder's view is attached to the window.
            val selectedCategoryObserver = Observer<String?> { scrollToCategory(it) }
            viewModel.getSelectedCategoryLiveData().observe(activity, selectedCategoryObserver)
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    viewModel.getSelectedCategoryLiveData().observe(activity, selectedCategoryObserver)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    viewModel.getSelectedCategoryLiveData().removeObserver(selectedCategoryObserver)
                }
            })

            binding.root.layoutParams = setHeightByRatio(itemView.context, 92.858f, binding.root.layoutParams)

            // Setup runs only when the list has no adapter yet, so the decoration is not stacked
            // on a list that already has one.
            if (binding.recyclerView.adapter == null) {
                binding.recyclerView.adapter = CategoryAdapter(R.layout.q_mart_main_category) { item ->
                    viewModel.selectCategory(item)
                }
                binding.recyclerView.addItemDecoration(CategoryItemDecoration())
                binding.recyclerView.setHasFixedSize(true)
            }
        } catch (e: Exception) {
            AppLogger.d(e)
        }
    }

    /**
     * 카테고리 이동하는 ViewHolder 를 가져와서 선택한 카테고리 위치로 이동 시켜준다.
     */
    private fun scrollToCategory(qmCtg: String?) {
        runCatching {
            // The category items come from the last recycler item of view type 218 in the view
            // model's state, not from this adapter. If there is no state, no such item, or a value
            // that is not a list, the position falls back to 0.
            val viewObject = viewModel.getState()?.recyclerItems?.findLastOfViewType(218)
            val items = viewObject?.value?.item as? List<*>
            // Each element is cast before comparing, so an element of another type throws and ends
            // in the onFailure log instead of a scroll.
            val position: Int = items?.withIndex()?.firstOrNull { (it.value as WelteNorCategoryViewObject).qmCtg == qmCtg }?.index ?: 0
            val linearLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            // Scrolling to two items before the selection leaves it third from the start. For
            // example, position 5 puts item 3 at the left edge, while positions 0 to 2 scroll to
            // the start.
            if (position > 2) {
                linearLayoutManager.scrollToPositionWithOffset(position - 2, 0)
            } else {
                linearLayoutManager.scrollToPositionWithOffset(0, 0)
            }
        }.onFailure {
            AppLogger.d(it)
        }
    }

    private fun scrollToSelectedCategory() {
        // The value is null before any selection, so then only an item whose qmCtg is null can
        // match; otherwise the strip goes to the start.
        scrollToCategory(viewModel.getSelectedCategoryLiveData().value)
    }

    override fun bindData(item: Any?) {
        bindData(item as List<WelteNorCategoryViewObject>)
    }

    fun bindData(item: List<WelteNorCategoryViewObject>) {
        // An empty list keeps the previous items, but the scroll below still runs.
        if (item.isNotEmpty()) {
            (binding.recyclerView.adapter as? CategoryAdapter)?.replaceItems(item)
        }
        scrollToSelectedCategory()
    }

    /**
     * Declared inner so its holders can reach this holder's viewModel through the qualified this.
     */
    private inner class CategoryAdapter(
        @LayoutRes private val viewRes: Int,
        private val onClick: (WelteNorCategoryViewObject) -> Unit
    ) : ReplaceableItemAdapter() {
        override fun getItemId(position: Int): Long = (position + position.hashCode()).toLong()

        inner class CategoryItemViewHolder(@LayoutRes viewRes: Int, parent: ViewGroup) : BindingViewHolder(viewRes, parent) {
            init {
                (binding as WelteNorMainCategoryBinding).welteNorMainViewModel = this@WelteNorCategoryViewHolder.viewModel
            }

            override fun bindData(item: Any?) {
                bindCategory(item as WelteNorCategoryViewObject)
            }

            fun bindCategory(item: WelteNorCategoryViewObject) {
                // Only a category with no image URL (null or empty, per TextUtils.isEmpty) and
                // qmCtg "1000" uses the bundled drawable and is bound as selected. Every other
                // category loads its image with Glide and is bound as not selected.
                val isAll = TextUtils.isEmpty(item.imageUrl) && item.qmCtg == "1000"
                if (!isAll) {
                    Glide.with((binding as WelteNorMainCategoryBinding).iconImage)
                        .load(item.imageUrl)
                        .into((binding as WelteNorMainCategoryBinding).iconImage)
                } else {
                    (binding as WelteNorMainCategoryBinding).iconImage.setImageResource(R.drawable.q_mart_main_all_category)
                }
                (binding as WelteNorMainCategoryBinding).categoryId = R.color.q_mart_main_category_text
                (binding as WelteNorMainCategoryBinding).selected = isAll
                (binding as WelteNorMainCategoryBinding).categoryObject = item
                (binding as WelteNorMainCategoryBinding).categoryName = item.qmCtg
                (binding as WelteNorMainCategoryBinding).executePendingBindings()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The click position is read when tapped, not captured at creation. The safe cast
            // ignores taps where that position holds no category.
            return CategoryItemViewHolder(viewRes, parent).also {
                (it.binding as WelteNorMainCategoryBinding).container.setOnClickListener { _ ->
                    (getItem(it.bindingAdapterPosition) as? WelteNorCategoryViewObject)?.let { item -> onClick(item) }
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindItem(holder as BindingViewHolder, position)
        }

        private fun bindItem(holder: BindingViewHolder, position: Int) {
            getItem(position)?.let { holder.bindData(it) }
        }
    }

    class CategoryItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // The last-item branch is checked first, so a strip with a single category gets side
            // padding on the right and default spacing on the left.
            when (parent.getChildAdapterPosition(view)) {
                (parent.adapter?.itemCount ?: -1) - 1 -> {
                    outRect.right = view.context.resources.getDimensionPixelOffset(R.dimen.q_mart_main_side_padding)
                    outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.q_mart_main_default_spacing)
                }
                0 -> {
                    // The first item takes side padding on the left and the last item on the
                    // right. Neighbouring items each add default spacing, so each inner gap is
                    // twice the default spacing.
                    outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.q_mart_main_side_padding)
                    outRect.right = view.context.resources.getDimensionPixelOffset(R.dimen.q_mart_main_default_spacing)
                }
                else -> {
                    outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.q_mart_main_default_spacing)
                    outRect.right = view.context.resources.getDimensionPixelOffset(R.dimen.q_mart_main_default_spacing)
                }
            }
        }
    }
}
