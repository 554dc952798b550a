/*
 * Rebuilds a vertical LinearLayout with one numbered TextView per popular keyword on each bind. A
 * tap hands the keyword to the view model's submitSearch with the source "popular_keyword", the
 * row's index and the popular-keyword event.
 */
package search.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics2.SearchEvent
import net.sytador.common.move.data.models.search.MoveSearchPopular
import net.sytador.common.shopping.move.search.MoveSearchDialogViewModel
import net.sytador.common.shopping.move.search.SearchHistoryContract
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * Popular keyword section (view type 8): one row per keyword, numbered by rank. A tap searches for
 * that keyword.
 */
class ImageRequest(layoutId: Int, parent: ViewGroup, private val searchInterface: SearchHistoryContract, private val viewModel: MoveSearchDialogViewModel) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val rows = itemView as LinearLayout

    override fun bindData(data: Any?) {
        // Holders are recycled, so without this each bind would append to the previous rows.
        rows.removeAllViews()
        // A non-list leaves the section empty. Other element types are dropped before numbering,
        // so ranks count only kept keywords: [a, X, b] shows "1  a" and "2  b".
        val keywords = data as? List<*> ?: return
        keywords.filterIsInstance<MoveSearchPopular>().forEachIndexed { index, popular ->
            val row = TextView(itemView.context)
            row.text = "${index + 1}  ${popular.keyword ?: ""}"
            row.setPadding(32, 24, 32, 24)
            row.setOnClickListener {
                viewModel.submitSearch(popular.keyword ?: "", "popular_keyword", index, SearchEvent.POPULAR_KEYWORD)
            }
            rows.addView(row)
        }
    }
}
