/*
 * Shows a list of categories inside one row and keeps the selected category near the start of that
 * list. bindData creates the inner CategoryAdapter once, replaces its items on each bind, and
 * scrolls to the selected category. An observer added while the row is attached does the same
 * scroll whenever the view model's category changes, and it is removed on detach. A click on a
 * category item goes back to the view model through selectCategory. Both scroll paths read the
 * categories from the view model's recycler items, not from the adapter.
 */
package app.weltenor.ui

import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.ContextUtils
import app.databinding.WelteNorCategoryItemBinding
import app.databinding.RecyclerBinding4
import app.listutil.findLastOfViewType
import logging.Logger as Log2
import app.recycler.base.BindingViewHolder
import app.recycler.base.ReplaceableItemAdapter
import com.bumptech.glide.Glide
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.weltenor.domain.models.WelteNorCategoryViewObject
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorSearchViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class CategoryListViewHolder( layoutId: Int, parent: ViewGroup,    private val searchViewModel: WelteNorSearchViewModel) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val binding: RecyclerBinding4
    fun getBinding3(): RecyclerBinding4 {
        return binding
    }

    /**
     * Adds the same dimension as outer padding: a right offset for the last item and a left offset
     * for the first. With one item, position 0 is also lastIndex, so only the right offset is set.
     * With no adapter, lastIndex is -2 and matches no position.
     */
    class CategoryItemDecoration() : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val pos = parent.getChildAdapterPosition(view)
            val lastIndex = (parent.adapter?.itemCount ?: -1) - 1
            if (pos == lastIndex) outRect.right = view.context.resources.getDimensionPixelOffset(2131165759) else if (pos == 0) outRect.left = view.context.resources.getDimensionPixelOffset(2131165759)
        }
    }

    init {
        binding = requireNotNull(DataBindingUtil.bind<ViewDataBinding>(itemView)) as RecyclerBinding4;
        // The observer is registered with the FragmentActivity found from itemView while this
        // holder's view is attached. It scrolls the list every time the selected category changes.
        val categoryObserver = Observer<String?> { t: String? ->
            try {
                // The categories are the item of the last recycler entry whose view type is 208.
                // If there is no such entry, or its item is not a List, categories is null and
                // index falls back to 0.
                val categories = (searchViewModel.getRecyclerItems().findLastOfViewType(208)?.value as RecyclerItems?)?.item as? List<*>
                val index: Int = categories?.withIndex()?.firstOrNull {
                    (it.value as WelteNorCategoryViewObject).qmCtg.toString().equals(t, ignoreCase = true)
                }?.index ?: 0
                val manager = getBinding3().list.getLayoutManager() as LinearLayoutManager
                // Keeps two items before the selected one in view: index 5 scrolls to position 3,
                // and indexes 0 to 2 all scroll to 0.
                val scrollPosition = if (index > 2) {
                    index - 2
                } else {
                    0
                }
                manager.scrollToPositionWithOffset(scrollPosition, 0)
            } catch (e: Throwable) {
                // Any failure is only logged and the list keeps its scroll position, for example
                // an element that is not a WelteNorCategoryViewObject or a layout manager that is
                // not a LinearLayoutManager.
                Log2.d(e)
            }
        }
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The owner is the FragmentActivity found from itemView. LiveData passes its
                // current value, if one is set, to the newly added observer once that owner is
                // started, so each attach can also trigger a scroll.
                searchViewModel.categoryLiveData.observe(ContextUtils.findContext(itemView) as FragmentActivity, categoryObserver)
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Removing the observer on detach stops an off-screen or recycled row from
                // scrolling its list. It also drops the holder from the LiveData's observers.
                searchViewModel.categoryLiveData.removeObserver(categoryObserver)
            }
        })
    }

    override fun bindData(data: Any?) {
        // The data must be a List; any other type throws ClassCastException here.
        bindData(data as List<*>)
    }

    fun bindData(itemList: List<*>) {
        // The adapter, the decoration and the fixed-size flag are set only on the first bind, so
        // rebinding the holder does not stack decorations.
        if (binding.list.getAdapter() == null) {
            // initialize
            binding.list.setAdapter(CategoryAdapter(2131558842, searchViewModel) { index, item -> searchViewModel.selectCategory(index, item) })
            binding.list.addItemDecoration(CategoryItemDecoration())
            binding.list.setHasFixedSize(true)
        }
        // An empty list leaves the adapter's previous items in place.
        if (!itemList.isEmpty()) {
            (binding.list.getAdapter() as? CategoryAdapter)?.replaceItems(itemList as List<Any>)
        }
        applyScrollToSelectedCategory()
    }

    /**
     * Does the same lookup and scroll as the observer, but compares against categoryLiveData's
     * current value. With no value, every comparison is false, so index is 0 and the list scrolls
     * to the start.
     */
    private fun applyScrollToSelectedCategory() {
        try {
            val categories = (searchViewModel.getRecyclerItems().findLastOfViewType(208)?.value as RecyclerItems?)?.item as? List<*>
            val index: Int = categories?.withIndex()?.firstOrNull {
                (it.value as WelteNorCategoryViewObject).qmCtg.toString().equals(searchViewModel.categoryLiveData.value?.toString(), ignoreCase = true)
            }?.index ?: 0
            val manager = binding.list.getLayoutManager() as LinearLayoutManager
            val scrollPosition = if (index > 2) {
                index - 2
            } else {
                0
            }
            manager.scrollToPositionWithOffset(scrollPosition, 0)
        } catch (e: Throwable) {
            Log2.d(e)
        }
    }

    /**
     * Each click reports the clicked row's adapter position and its item through onClick, which
     * the holder wires to selectCategory.
     */
    private class CategoryAdapter(private val itemLayoutId: Int, private val searchViewModel: WelteNorSearchViewModel, private val onClick: (Int, WelteNorCategoryViewObject) -> Unit) : ReplaceableItemAdapter() {

        fun bindCategoryViewHolder(holder: BindingViewHolder, position: Int) {
            val item: WelteNorCategoryViewObject? = getItem(position) as WelteNorCategoryViewObject?
            if (item != null) {
                holder.bindData(item)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
            val holder = CategoryItemViewHolder(itemLayoutId, parent)
            (holder.binding as WelteNorCategoryItemBinding).container.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The position is read at click time, not when the holder is created, so it
                    // follows the holder through rebinding and moves.
                    val position = holder.bindingAdapterPosition
                    val item = getItem(position) as WelteNorCategoryViewObject?
                    if (item != null) {
                        onClick.invoke(position, item)
                    }
                }
            })
            return holder
        }

        override fun getItemId(position: Int): Long {
            // Int.hashCode() is the value itself, so the id is twice the position: position 3
            // gives 6. Ids depend only on position, not on the item.
            return (position + position.hashCode()).toLong()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindCategoryViewHolder(holder as BindingViewHolder, position)
        }

        inner class CategoryItemViewHolder( id:Int,parent:ViewGroup ) : BindingViewHolder(id,parent) {


            /**
             * The view model is set once per created holder, not on each bind.
             */
            init {
                (this.binding as WelteNorCategoryItemBinding).setModuleViewModel(searchViewModel)
            }

            override fun bindData(data: Any?) {
                bindCategory(data as WelteNorCategoryViewObject)
            }

            fun bindCategory(item: WelteNorCategoryViewObject) {
                val itemBinding: WelteNorCategoryItemBinding = this.binding as WelteNorCategoryItemBinding
                // The default icon is used only when imageUrl is null or empty and qmCtg is
                // "1000". Otherwise Glide loads imageUrl, even when it is empty.
                val showDefaultIcon: Boolean = TextUtils.isEmpty(item.imageUrl) && item.qmCtg == "1000"
                if (!showDefaultIcon) {
                    Glide.with(itemBinding.iconImage).load(item.imageUrl).into(itemBinding.iconImage)
                } else {
                    itemBinding.iconImage.setImageResource(2131232118)
                }
                itemBinding.setCategoryId(2131100235)
                // The selected flag takes the same value as showDefaultIcon.
                itemBinding.setSelected(showDefaultIcon)
                itemBinding.setCategoryObject(item)
                itemBinding.setCategoryName(item.qmCtg.toString())
                // Applies the bindings now, so a recycled row does not briefly show the previous
                // category.
                itemBinding.executePendingBindings()
            }
        }
    }
}
