/*
 * Shows a list of categories as one row of an outer list. The holder inflates and binds its own
 * layout, and at construction gives its inner RecyclerView a CategoryAdapter and a spacing
 * decoration, once. Data arrives through bindData, which hands a non-empty list to the adapter's
 * replaceItems, and each inner row is drawn by CategoryViewHolder. A tap on a row sends that
 * category's connectUrl to the view model's openUrlAction. CategoryItemDecoration gives the first
 * and last items a different outer spacing from the items between them.
 */
package app.weltenor.holder

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CategoryItemBinding5
import app.databinding.RecyclerListBinding12
import app.recycler.base.BindingViewHolder
import app.recycler.base.ReplaceableItemAdapter
import com.bumptech.glide.Glide
import net.sytador.common.weltenor.domain.models.WelteNorCategoryViewObject
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class CategoryListViewHolder(
    layoutId: Int,
    parent: ViewGroup,
    private val viewModel: WelteNorMainViewModel
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    /**
     * requireNotNull makes construction fail at once if the inflated view carries no data binding
     * of this type, so later code can use binding without null checks.
     */
    private val binding: RecyclerListBinding12 = requireNotNull(DataBindingUtil.bind<RecyclerListBinding12>(itemView))

    init {
        with(binding) {
            // 2131165745: minimum height dimension resource id
            root.minimumHeight = itemView.resources.getDimensionPixelOffset(2131165745)
            with(recyclerView) {
                // The adapter, decoration and fixed-size flag are set only when no adapter is
                // present, which keeps the decoration from being added a second time.
                if (adapter == null) {
                    // 2131559210: category item layout resource id
                    adapter = CategoryAdapter(2131559210) {
                        viewModel.openUrlAction(it.connectUrl)
                    }
                    addItemDecoration(CategoryItemDecoration())
                    // Declares that the RecyclerView's own size does not depend on the adapter
                    // contents, so item changes do not force a relayout of the list's bounds.
                    setHasFixedSize(true)
                }
            }
        }
    }

    override fun bindData(data: Any?) {
        // A value that is not a List throws ClassCastException here, while the element type is not
        // checked by the cast.
        bindData(data as List<WelteNorCategoryViewObject>?)
    }

    fun bindData(categoryList: List<WelteNorCategoryViewObject>?) {
        // On a null or empty list replaceItems is never called, so whatever the adapter already
        // holds stays on screen.
        if (categoryList.isNullOrEmpty()) {
            return
        }

        (binding.recyclerView.adapter as? CategoryAdapter)?.replaceItems(categoryList)
    }

    private inner class CategoryAdapter(
        private val layoutId: Int,
        private val onClick: (WelteNorCategoryViewObject) -> Unit
    ) : ReplaceableItemAdapter() {

        /**
         * Int.hashCode() returns the value itself, so the id is twice the position: position 3
         * gives id 6.
         */
        override fun getItemId(position: Int): Long = (position + position.hashCode()).toLong()

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            getItem(position)?.let {
                (holder as BindingViewHolder).bindData(it)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The listener is set once per created holder and looks up the item at click time
            // through bindingAdapterPosition, because a recycled holder may show a different item
            // than when it was created.
            val holder = CategoryViewHolder(layoutId, parent)
            (holder.binding as CategoryItemBinding5).rootLayout.setOnClickListener {
                (getItem(holder.bindingAdapterPosition) as? WelteNorCategoryViewObject)?.let {
                    onClick(it)
                }
            }
            return holder
        }

        inner class CategoryViewHolder(layoutId: Int, parent: ViewGroup) :
            BindingViewHolder(layoutId, parent) {
            override fun bindData(data: Any?) {
                bindCategory(data as WelteNorCategoryViewObject)
            }

            fun bindCategory(data: WelteNorCategoryViewObject) {
                (binding as CategoryItemBinding5).let { binding ->
                    Glide.with(binding.categoryImage).load(data.imageUrl).into(binding.categoryImage)
                    binding.category = data
                    binding.imageUrl = data.qmCtg
                    // Applies the new binding values now rather than on the next frame, so a
                    // recycled row does not briefly show the previous category.
                    binding.executePendingBindings()
                }
            }
        }
    }

    // Offsets use dimension resource ids 2131165759 (edge) and 2131165764 (inner)
    inner class CategoryItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val pos = parent.getChildAdapterPosition(view)
            // With no adapter this becomes -2, which matches no position.
            val lastItemPos = (parent.adapter?.itemCount ?: -1) - 1
            when {
                // The last-item case is tested before the first, so in a one-item list (position 0
                // equals last position 0) that item gets edge spacing on the right and inner
                // spacing on the left.
                pos == lastItemPos -> {
                    outRect.right = view.context.resources.getDimensionPixelOffset(2131165759)
                    outRect.left = view.context.resources.getDimensionPixelOffset(2131165764)
                }
                pos == 0 -> {
                    outRect.left = view.context.resources.getDimensionPixelOffset(2131165759)
                    outRect.right = view.context.resources.getDimensionPixelOffset(2131165764)
                }
                else -> {
                    // Middle items, and any view reporting NO_POSITION (-1), get inner spacing on
                    // both sides.
                    outRect.left = view.context.resources.getDimensionPixelOffset(2131165764)
                    outRect.right = view.context.resources.getDimensionPixelOffset(2131165764)
                }
            }
        }
    }
}
