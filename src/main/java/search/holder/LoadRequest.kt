package search.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics2.SearchEvent
import net.sytador.common.data.models.KeywordHistory
import net.sytador.common.shopping.move.search.MoveSearchDialogViewModel
import net.sytador.common.shopping.move.search.SearchHistoryContract
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * Shopping keyword history (view type 12 outside move mode): one row per saved keyword; a tap
 * searches for it. The last row clears the history and asks the dialog to reload it.
 */
class LoadRequest(layoutId: Int, parent: ViewGroup, private val searchInterface: SearchHistoryContract, private val viewModel: MoveSearchDialogViewModel) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val rows = itemView as LinearLayout

    override fun bindData(data: Any?) {
        rows.removeAllViews()
        val keywords = (data as? List<*>)?.filterIsInstance<KeywordHistory>() ?: return
        keywords.forEachIndexed { index, history ->
            val row = TextView(itemView.context)
            row.text = history.keyword
            row.setPadding(32, 24, 32, 24)
            row.setOnClickListener {
                viewModel.submitSearch(history.keyword, "recent_keyword", index, SearchEvent.SEARCH_HISTORY)
            }
            rows.addView(row)
        }
        if (keywords.isNotEmpty()) {
            val clear = TextView(itemView.context)
            clear.text = "×"
            clear.setPadding(32, 24, 32, 24)
            clear.setOnClickListener {
                viewModel.clearAll()
                // "false" unlocks input and reloads the history row.
                searchInterface.addKeyword("false")
            }
            rows.addView(clear)
        }
    }
}
