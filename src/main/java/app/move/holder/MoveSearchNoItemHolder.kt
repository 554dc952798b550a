/*
 * Renders a no-result message for a keyword search with the keyword colored red. A subtitle link
 * to a full search appears only when the item's total count is above 30. Tapping it opens
 * ModuleBaseActivity with a URL that carries the keyword.
 */
package app.move.holder

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.TitleSubtitleBinding3
import app.util2.UrlBuilder
import net.sytador.common.R
import net.sytador.common.searchresult.ModuleBaseActivity
import net.sytador.common.shopping.move.srp.MoveSearchViewModel
import net.sytador.common.shopping.move.srp.model.MoveSearchNoItem
import net.sytador.common.shopping.search.BaseViewHolder

class MoveSearchNoItemHolder(layoutId: Int,
                             parent: ViewGroup,
                             private val searchViewModel: MoveSearchViewModel) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val binding: TitleSubtitleBinding3 = DataBindingUtil.bind(itemView) ?: throw IllegalArgumentException("Required value was null.")
    private val context = parent.context
    /**
     * The keyword is expected at character index 6 of the formatted message; the red span runs
     * from here for the keyword's length.
     */
    private val keywordStart = 6

    override fun bindData(item: Any?) {
        showItem(item as MoveSearchNoItem?)
    }

    fun showItem(item: MoveSearchNoItem?) {
        var resultText = itemView.context.getString(R.string.app_move_keyword_search_no_result_text)
        // The item, its keyword and its totalCount are force-unwrapped, so a null in any of them
        // throws NullPointerException.
        resultText = String.format(resultText, item!!.keyword)
        val textSpan = SpannableString(resultText)
        // For a 4-character keyword the span covers indices 6 to 9; the end index is exclusive at
        // 10.
        textSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_red_b2_color)), keywordStart, keywordStart + item.keyword!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The "see all" link only appears when there are more than 30 results
        if(item.totalCount!!.toInt() > 30) {
            binding.subtitleView.visibility = View.VISIBLE
            // The listener is set again on each qualifying bind, so it captures the current item
            // when the row is recycled.
            binding.subtitleView.setOnClickListener {
                openSearch(item, it)
            }
        }
        else {
            // GONE hides the link and frees its space; a listener from an earlier bind can't be
            // tapped while it stays hidden.
            binding.subtitleView.visibility = View.GONE
        }
        binding.titleView.setText(textSpan, TextView.BufferType.SPANNABLE)
    }

    private fun openSearch(item: MoveSearchNoItem, view: View) {
        val intent = Intent(context, ModuleBaseActivity::class.java)
        val params = listOf(
            "keyword" to item.keyword,
            "gartaVelType" to "move_search_default",
        )
        // The keyword and a fixed type value go in as query pairs, and the built URL reaches the
        // activity as the url extra.
        val url = UrlBuilder.buildUrl("qoo10://GetSectionTotalSearchItems", params)
        intent.putExtra("url", url)
        context.startActivity(intent)
    }
}
