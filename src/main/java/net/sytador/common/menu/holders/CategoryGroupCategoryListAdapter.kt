/*
 * Adapter for the group category rows: every row is created as a GroupCategoryHolder, and after
 * the base class binds an item, the row's adapter position is handed to that holder so its click
 * handler can report it.
 */
package net.sytador.common.menu.holders

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import net.sytador.common.R
import net.sytador.common.menu.data.CategoryData
import net.sytador.common.menu.viewmodel.MenuViewModel
import net.sytador.common.module.base.BaseListAdapter
import net.sytador.common.module.base.BaseViewHolder2

class CategoryGroupCategoryListAdapter(
        @LayoutRes private val layoutResId: Int = R.layout.group_category_item,
        private val viewModel: MenuViewModel)
    : BaseListAdapter(layoutResId) {


    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        super.onBindViewHolder(holder, position)
        val groupCategoryHolder = holder as? GroupCategoryHolder
        // This runs after super, so the index is current by the time a tap reads it. Rows of any
        // other holder type are skipped.
        groupCategoryHolder?.bindIndex(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return GroupCategoryHolder(layoutResId, parent, viewModel)
    }
}
