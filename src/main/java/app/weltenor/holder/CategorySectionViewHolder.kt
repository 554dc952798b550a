/*
 * Shows a horizontal strip of selectable category chips inside one row of an outer list. The
 * constructor inflates the row and sets up the inner RecyclerView once. It uses a CategoryAdapter
 * whose click callback passes the tapped category's connectUrl to the main view model, and adds
 * spacing between chips. bindData scrolls to the selected category and then swaps the adapter's
 * items. Each CategoryViewHolder draws one category as a radio button whose checked state and bold
 * text follow isSelected, and CategorySpacingDecoration gives the first and last chips different
 * outer gaps than the inner ones.
 */
package app.weltenor.holder

import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RadioOptionBinding
import app.databinding.RecyclerOnlyBinding3
import input.scrollToMatchingItem
import net.sytador.common.weltenor.domain.models.WelteNorCategoryViewObject
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import app.recycler.base.BindingViewHolder
import app.recycler.base.ReplaceableItemAdapter
import app.image.setBoldText

/**
 * Row holder for a category strip; the cast in bindData is unchecked, so data must be a list of
 * WelteNorCategoryViewObject or null.
 */
class CategorySectionViewHolder(resId: Int, parent: ViewGroup, private val viewModel: WelteNorMainViewModel)
    : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(resId, parent, false)) {
    private val binding: RecyclerOnlyBinding3 = requireNotNull(DataBindingUtil.bind(itemView))

    init {
        binding.rvCategory.run {
            // Adapter, fixed size and decoration are installed only when no adapter is set yet, so
            // the decoration is not added twice to the same RecyclerView.
            if (adapter == null) {
                adapter = CategoryAdapter(2131559205) {
                    // Navigation is left to the view model; the holder itself never changes which
                    // category is selected.
                    viewModel.openUrlAction(it.connectUrl)
                }.apply {
                    setHasStableIds(true)
                }
                setHasFixedSize(true)
                addItemDecoration(CategorySpacingDecoration())
            }
        }
    }

    override fun bindData(data: Any?) {
        bindData(data as List<WelteNorCategoryViewObject>?)
    }

    fun bindData(data: List<WelteNorCategoryViewObject>?) {
        // A null or empty list returns early, so the chips from the previous bind stay on screen.
        if (data.isNullOrEmpty()) return

        // Scrolls using the incoming list, matched on isSelected, before that list replaces the
        // adapter items.
        binding.rvCategory.scrollToMatchingItem(data, WelteNorCategoryViewObject::isSelected)
        ((binding.rvCategory.adapter as? CategoryAdapter))?.replaceItems(data)
    }

    private class CategoryViewHolder(resId: Int, parent: ViewGroup, private val onClick: (WelteNorCategoryViewObject) -> Unit)
        : BindingViewHolder(resId, parent) {

        override fun bindData(data: Any?) {
            bindCategory(data as WelteNorCategoryViewObject)
        }

        fun bindCategory(data: WelteNorCategoryViewObject) {
            // The cast assumes the layout resource passed to BindingViewHolder produces a
            // RadioOptionBinding.
            with((binding as RadioOptionBinding).radioButton) {
                isChecked = data.isSelected
                var displayText = data.title
                // The fixed fallback label is used only when both title and qmCtg are empty; an
                // empty title with a non-empty qmCtg shows empty text.
                if (TextUtils.isEmpty(displayText) && TextUtils.isEmpty(data.qmCtg)) {
                    displayText = "全体"
                }
                if (data.isSelected) {
                    setBoldText(displayText)
                } else {
                    text = displayText
                }

                // Each bind sets a new listener that replaces the old one, so a tap always reports
                // the data from the latest bind.
                setOnClickListener {
                    // RadioButton checks itself before the click listener runs; resetting
                    // isChecked for an unselected item keeps the checked look tied to data until a
                    // new list arrives with this item selected.
                    if (data.isSelected.not()) {
                        isChecked = data.isSelected
                    }
                    onClick(data)
                }
            }

            // Applies pending binding changes right away rather than on the next frame.
            binding.executePendingBindings()
        }
    }

    private class CategoryAdapter(private val resId: Int, private val onClick: (WelteNorCategoryViewObject) -> Unit)
        : ReplaceableItemAdapter() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
            return CategoryViewHolder(resId, parent, onClick)
        }

        /**
         * Ids equal adapter positions: position 3 always reports id 3, whichever category sits
         * there.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * When getItem gives null for a position, the holder is left with its previous content.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (getItem(position) as WelteNorCategoryViewObject?)?.let {
                (holder as BindingViewHolder).bindData(it)
            }
        }
    }

    private class CategorySpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)

            // The last-position branch is tested first, so a single chip gets the last-chip
            // offsets. With no adapter the target is -1 - 1 = -2, which no position matches, so
            // the middle offsets apply.
            when (position) {
                ((parent.adapter?.itemCount) ?: -1) - 1 -> {
                    outRect.left = view.context.resources.getDimensionPixelOffset(2131165764)
                    outRect.right = view.context.resources.getDimensionPixelOffset(2131165822)
                }
                0 -> {
                    outRect.left = view.context.resources.getDimensionPixelOffset(2131165822)
                    outRect.right = view.context.resources.getDimensionPixelOffset(2131165764)
                }
                else -> {
                    outRect.left = view.context.resources.getDimensionPixelOffset(2131165764)
                    outRect.right = view.context.resources.getDimensionPixelOffset(2131165764)
                }
            }
        }
    }
}
