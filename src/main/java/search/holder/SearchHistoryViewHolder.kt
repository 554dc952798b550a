/*
 * Rebuilds a LinearLayout with one TextView per MoveSearchCategory in the bound list. A tap passes
 * the category's code and parent code to the view model's openCategory.
 */
package search.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import net.sytador.common.move.data.models.search.MoveSearchCategory
import net.sytador.common.shopping.move.search.MoveSearchDialogViewModel
import net.sytador.common.shopping.move.search.SearchHistoryContract
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * Category section (view type 13): one row per category; a tap opens that category.
 */
class SearchHistoryViewHolder(layoutId: Int, parent: ViewGroup, private val searchInterface: SearchHistoryContract, private val viewModel: MoveSearchDialogViewModel) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val rows = itemView as LinearLayout

    override fun bindData(data: Any?) {
        // Removing the old rows first keeps a recycled holder from stacking the previous bind's
        // categories.
        rows.removeAllViews()
        // A non-list leaves the section empty, and elements of other types are skipped.
        val categories = (data as? List<*>)?.filterIsInstance<MoveSearchCategory>() ?: return
        categories.forEach { category ->
            val row = TextView(itemView.context)
            row.text = category.categoryName
            row.setPadding(32, 24, 32, 24)
            row.setOnClickListener {
                // Missing codes are sent as empty strings because openCategory takes non-null
                // values.
                viewModel.openCategory(category.categoryCode ?: "", category.parentCategoryCode ?: "")
            }
            rows.addView(row)
        }
    }
}
