/*
 * Shows related-keyword chips in one of two modes, chosen by whether the related list has entries;
 * otherwise the plain keyword list is used. Each holder sets the chip's text, colours and padding,
 * then wires a debounced tap. A tap moves the search header to the chip's position, records the
 * keyword and sends the search through the hosting activity, but only when the context is a
 * ModuleBaseActivity.
 */
package app.searchresult.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.SearchEvent
import app.context.DebouncedClickListener
import app.databinding.FrameTextBinding2
import app.util2.AppUtils
import net.sytador.common.R
import net.sytador.common.data.models.module.RelatedListItem
import net.sytador.common.searchresult.ModuleBaseActivity
import net.sytador.common.searchresult.SearchResultListener
import net.sytador.common.searchresult.SearchViewModel
import net.sytador.common.searchresult.data.RelationKeywordData

/**
 * The related-keyword chips of a search result's info row (FilterRelationView, InfoFilterSortView),
 * as the move screens' RelatedItemAdapter shows them. With a related list each chip shows its
 * previous/next words on its own colour; without one the plain related keywords are listed, the
 * first (the current keyword) greyed and not tappable. A tap searches the chip's keyword through
 * the search screen (ModuleBaseActivity.sendKeywordResult).
 */
class RelatedFilterAdapter(
    private val context: Context,
    private val viewModel: SearchViewModel?,
    private val related: List<String>?,
    private val relatedList: List<RelatedListItem>?,
    private val listener: SearchResultListener?,
) : RecyclerView.Adapter<RelatedFilterAdapter.ChipHolder>() {

    private val hasRelatedList: Boolean get() = !relatedList.isNullOrEmpty()

    /**
     * The related list wins whenever it has entries; when both lists are null or empty the count
     * is 0.
     */
    override fun getItemCount(): Int = if (hasRelatedList) relatedList!!.size else related?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder =
        ChipHolder(FrameTextBinding2.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        // The same check as getItemCount picks the bind path, so each position indexes the list it
        // was counted from.
        if (hasRelatedList) holder.bindRelated(relatedList!![position], position) else holder.bindKeyword(related!![position], position)
    }

    inner class ChipHolder(private val binding: FrameTextBinding2) : RecyclerView.ViewHolder(binding.root) {

        private fun setPadding(position: Int) {
            // Example: position 0 gets 10dp of start padding, and later chips get 6dp.
            val start = AppUtils.dpToPxContext(context, if (position == 0) 10f else 6f)
            // Only the last chip of two or more gets 10dp of end padding; a lone chip is also the
            // first and gets none.
            val end = if (position == itemCount - 1 && position != 0) AppUtils.dpToPxContext(context, 10f) else 0
            binding.frameStart.setPadding(start, 0, end, 0)
        }

        private fun setChipColor(color: Int) {
            (binding.frameEnd.background?.mutate() as? GradientDrawable)?.let { shape ->
                shape.cornerRadius = 80f
                // Because of mutate() above, each chip gets its own drawable, so recolouring one
                // chip does not recolour the others; a background that is not a GradientDrawable
                // is left unchanged.
                shape.setColor(color)
                binding.frameEnd.background = shape
            }
        }

        /** A chip of the related list: previous and next words around the current keyword. */
        fun bindRelated(item: RelatedListItem, position: Int) {
            val prev = item.prev_word ?: ""
            val next = item.next_word ?: ""
            val searchWord = item.search_word ?: ""
            // Example: prev "red" with an empty next shows "red", and prev "red" with next "dress"
            // shows "red dress"; the search word is not shown.
            binding.text1.text = when {
                prev.isEmpty() -> next
                next.isEmpty() -> prev
                else -> "$prev $next"
            }
            // Holders are recycled, so the unused text fields are cleared on each bind.
            binding.text2.text = ""
            binding.text3.text = ""
            binding.text4.text = ""
            try {
                // Color.parseColor throws on a missing or malformed colour string, and the catch
                // then falls back to the default search text colour.
                binding.text1.setTextColor(Color.parseColor(item.font_color))
            } catch (e: Exception) {
                binding.text1.setTextColor(ContextCompat.getColor(context, R.color.search_text_color))
            }
            try {
                // An unparsable bg_color falls back to the fixed default chip colour.
                setChipColor(Color.parseColor(item.bg_color))
            } catch (e: Exception) {
                setChipColor(Color.parseColor("#feeae8"))
            }
            setPadding(position)
            binding.frameStart.setOnClickListener(DebouncedClickListener({ view ->
                search(view, prev, searchWord, next, item.bg_color)
            }, 3000L))
        }

        /** A plain related keyword; the first is the current keyword and is not tappable. */
        fun bindKeyword(keyword: String, position: Int) {
            setChipColor(Color.parseColor("#feeae8"))
            setPadding(position)
            binding.text1.text = keyword
            binding.text2.text = ""
            binding.text3.text = ""
            binding.text4.text = ""
            // The listener is cleared because a recycled holder may still carry the tap of another
            // position.
            if (position == 0) {
                binding.text1.setTextColor(ContextCompat.getColor(context, R.color.search_txt_gray_color))
                binding.frameStart.setOnClickListener(null)
            } else {
                // The last chip uses the default text colour, and chips between the first and the
                // last use the purple one.
                val color = if (position == itemCount - 1) R.color.search_text_color else R.color.search_txt_purple_color
                binding.text1.setTextColor(ContextCompat.getColor(context, color))
                binding.frameStart.setOnClickListener(DebouncedClickListener({ view ->
                    search(view, "", keyword, "", "")
                }, 3000L))
            }
        }

        private fun search(startView: View, prev: String, keyword: String, next: String, bgColor: String?) {
            // An empty search word, such as a related item with no search_word, does nothing.
            if (keyword.isEmpty()) return
            val activity = context as? ModuleBaseActivity ?: return
            val location = IntArray(2)
            startView.getLocationOnScreen(location)
            // The header is placed from the tapped view's on-screen x and the width of the first
            // text field.
            activity.updateSearchHeader(prev, keyword, next, location[0].toFloat(), binding.text1.width)
            val data = RelationKeywordData().apply {
                this.keyword = keyword
                bg_color = bgColor ?: ""
                // Without a view model or search info, the type is sent empty.
                gartaVelType = viewModel?.searchInfo?.gartaVelType ?: ""
            }
            activity.pushRelationKeyword(data)
            activity.sendKeywordResult(data, SearchEvent.RECENT_SEARCH.eventLabel)
        }
    }
}
