/*
 * Binds a promotion sort header. A tap on its sort container shows a drop-down popup listing the
 * sort options. showSortPopup builds the popup lazily and reuses it until the tapped item's sort
 * list changes. Each option row binds the same module view model as the header. Choosing an option
 * calls viewModel.changeSort, along with a callback that dismisses the popup.
 */
package weltenor.sort

import net.sytador.common.R
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import app.context.setDebouncedClick
import app.databinding.MoveRecyclerBinding
import app.databinding.WelteNorSortBinding
import app.databinding.WelteNorSortBinding3
import androidx.recyclerview.widget.RecyclerView
import app.recycler.base.BindingViewHolder
import app.recycler.base.ReplaceableItemAdapter
import app.util2.dpToPx
import net.sytador.common.weltenor.domain.models.WelteNorPromotionSortViewObject
import net.sytador.common.weltenor.domain.models.WelteNorSortViewObject
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

internal class WelteNorSortViewHolder(
    @LayoutRes layoutResId: Int,
    parent: ViewGroup,
    private val viewModel: WelteNorModuleViewModel,
) : BaseViewHolder<Any>(
    LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
) {

    private val binding = requireNotNull(DataBindingUtil.bind<WelteNorSortBinding>(itemView))

    /**
     * Created on a sort tap and reused for later taps while the sort list stays the same.
     */
    private var sortPopup: SortPopupWindow? = null

    /**
     * The sort list the current popup was built from. showSortPopup compares it by equality to
     * decide whether to rebuild the popup.
     */
    private var sortPopupList: List<WelteNorSortViewObject>? = null

    private fun onSortClicked(item: WelteNorPromotionSortViewObject, view: View) {
        showSortPopup(view, item.sortList)
    }

    override fun bindData(data: Any?) {
        bindSort(data as WelteNorPromotionSortViewObject)
    }

    fun bindSort(item: WelteNorPromotionSortViewObject) {
        binding.setSortItem(item)
        binding.setModuleViewModel(viewModel)
        // The listener is replaced on every bind. It captures this bind's item, so a tap always
        // opens the sort list of the item currently shown.
        binding.sortContainer.setOnClickListener { onSortClicked(item, it) }
        binding.executePendingBindings()
    }

    /**
     * An inner class, so its option rows can reach the holder's viewModel.
     */
    inner class SortPopupWindow(context: Context, private val sortList: List<WelteNorSortViewObject>, private val itemClick: (WelteNorSortViewObject) -> Unit) : PopupWindow(context) {

        init {
            setupPopup(context)
        }

        private fun setupPopup(context: Context) {
            width = dpToPx(context, 126f)
            // The height is 38dp per option, so 4 options give 152dp. Nothing caps the height as
            // the list grows.
            height = dpToPx(context, 38f) * sortList.size
            isFocusable = true
            // A background drawable together with outside-touchable lets a touch outside the popup
            // dismiss it.
            setBackgroundDrawable(BitmapDrawable())
            isOutsideTouchable = true

            // Inflated with no parent because the root becomes the popup's content view, not a
            // child of any view group.
            val binding = DataBindingUtil.inflate<MoveRecyclerBinding>(LayoutInflater.from(context), R.layout.q_mart_sort_popup, null, false)
            val itemAdapter = SortItemAdapter(itemClick)
            binding.recyclerView.adapter = itemAdapter
            itemAdapter.replaceItems(sortList)

            contentView = binding.root
        }


        private inner class SortItemAdapter(val itemClick: (WelteNorSortViewObject) -> Unit) : ReplaceableItemAdapter() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
                return SortItemViewHolder(R.layout.q_mart_sort, parent)
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // A position with no item is skipped, and that row keeps its previous binding.
                getItem(position)?.let { (holder as BindingViewHolder).bindData(it) }
            }

            inner class SortItemViewHolder(@LayoutRes layoutResId: Int, parent: ViewGroup) : BindingViewHolder(layoutResId, parent) {

                override fun bindData(data: Any?) {
                    renderItem(data as WelteNorSortViewObject)
                }

                fun renderItem(item: WelteNorSortViewObject) {
                    val binding = binding as WelteNorSortBinding3
                    binding.setSortItem(item)
                    binding.setModuleViewModel(viewModel)

                    val root = binding.root

                    root.setDebouncedClick {
                        // itemClick comes from showSortPopup and passes this option to
                        // viewModel.changeSort.
                        itemClick(item)
                    }

                    binding.executePendingBindings()
                }

            }
        }
    }

    private fun showSortPopup(sortView: View, sortList: List<WelteNorSortViewObject>) {
        // Rebuilt whenever the sort list differs from the one the popup was built with.
        if (sortPopup == null || sortPopupList != sortList) {
            sortPopupList = sortList
            // The dismiss callback reads sortPopup when it runs, so it closes whichever popup is
            // current at that moment.
            sortPopup = SortPopupWindow(sortView.context, sortList) {
                viewModel.changeSort(it) {
                    sortPopup?.dismiss()
                }
            }
        }
        sortPopup?.let { popup ->
            sortView.context.theme.applyStyle(R.style.SortPopupWindow_umbrellaMargin, true)
            // The x offset lines up the popup's right edge with the view's right edge. Example: a
            // 300px view and a 378px popup give an offset of −78, so the popup extends to the
            // left.
            popup.showAsDropDown(sortView, sortView.width - popup.width, 0)
        }
    }
}
