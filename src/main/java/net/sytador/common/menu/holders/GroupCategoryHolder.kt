/*
 * Group category row that shows a header text and a name, and on tap sends either a group click or
 * a large-category click to the view model. The holder keeps the last bound CategoryData and the
 * index set by bindIndex. Its single click listener reads both values when tapped, not when it is
 * set.
 */
package net.sytador.common.menu.holders

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.databinding.HeaderTextBinding
import net.sytador.common.R
import net.sytador.common.menu.data.CategoryData
import net.sytador.common.menu.viewmodel.MenuViewModel
import net.sytador.common.module.base.BaseViewHolder2

class GroupCategoryHolder(
        @LayoutRes layoutResId: Int,
        parent: ViewGroup,
        private val viewModel: MenuViewModel
) : BaseViewHolder2(layoutResId, parent) {

    private var categoryData: CategoryData? = null
    private var index: Int = 0

    override fun onBind(item: Any?) {
        (item as? CategoryData)?.let {
            categoryData = it

            // subTitle 이 있을때 headerText 를 설정함.
            if (it.grGdInfo.isNotEmpty())
                (binding as HeaderTextBinding).headerText = it.grGdInfo
            else
                (binding as HeaderTextBinding).headerText = ""

            (binding as HeaderTextBinding).headerView.text = it.gdlcName

            // item click 이 없을때 click 이벤트를 셋팅함.
            if (!(binding as HeaderTextBinding).root.hasOnClickListeners()) {
                // This runs in the same once-per-view branch as the listener, so the background is
                // applied only on this view's first bind, and only when that first item has no
                // grName.
                onClick()
                    if (categoryData?.grName.isNullOrEmpty()) {
                        (binding as HeaderTextBinding).root.setBackgroundResource(R.drawable.menu_category_item_background)
                    }
            }
        }

        super.onBind(item)
    }

    /**
     * index 값이 필요할때 넘김.
     */
    fun bindIndex(index: Int) {
        this.index = index
    }


    private fun onClick() {
        (binding as HeaderTextBinding).root.setOnClickListener {
            // A non-empty header, which comes from grGdInfo, makes the tap a group click with that
            // text. Otherwise the tap becomes a large click, but an item that CategoryData.isEmpty
            // reports as empty does nothing.
            if ((binding as HeaderTextBinding).headerText.isNullOrEmpty()) {
                categoryData?.let {
                    if (!CategoryData.isEmpty(it)) {
                        viewModel.onLargeClick(it, index)
                    }
                }
            } else {
                viewModel.onGroupCateClick((binding as HeaderTextBinding).headerText)
            }
        }
    }
}
