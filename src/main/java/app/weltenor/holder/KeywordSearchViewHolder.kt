/*
 * Runs a keyword search box row with an autocomplete dropdown. bindData wires the text field:
 * input reaches searchKeyWords through afterTextChanged and asks the main view model for
 * suggestions. The returned list sets the dropdown height and refills the inner SuggestionAdapter,
 * which highlights the typed text and sends row taps to search and delete taps to history removal.
 * The dropdown is capped at a row count taken from the space between the field's bottom and the
 * banner height plus the status bar height, both read from the activity view model and the
 * resources. search and resetInput end a query by clearing focus, text and the dropdown.
 */
package app.weltenor.holder

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.R
import app.analytics2.SearchEvent
import app.context.afterTextChanged
import app.context.hideKeyboard
import app.context.setDebouncedClick as setOnSingleClickListener
import app.context.showKeyboard
import app.databinding.WelteNorKeywordSearchBinding
import app.util2.AppUtils
import input.DelayedRunner
import kotlin.math.max
import kotlin.math.min
import net.sytador.common.weltenor.domain.models.WelteNorKeywordSearchItem
import net.sytador.common.weltenor.domain.models.WelteNorKeywordViewObject
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorActivityViewModel
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.views.filter.CustomAutoCompleteEditText

class KeywordSearchViewHolder(
    layoutId: Int,
    parent: ViewGroup,
    private val mainViewModel: WelteNorMainViewModel,
    private val activityViewModel: WelteNorActivityViewModel,
    private val onScrollToPosition: (position: Int) -> Unit
) : BaseViewHolder<WelteNorKeywordViewObject>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    /**
     * Bound once from itemView, so setter-based listeners assigned in bindData replace the ones
     * from the previous bind.
     */
    private val binding: WelteNorKeywordSearchBinding = requireNotNull(DataBindingUtil.bind(itemView))
    private var keyword = ""

    fun getBinding(): WelteNorKeywordSearchBinding {
        return binding
    }

    override fun bindData(item: WelteNorKeywordViewObject) {
        // height of one suggestion row
        val autoCompleteOffYOffset = AppUtils.dpToPxContext(binding.root.context, 50f)
        // A lambda, so the available space is measured when a result arrives, wherever the row
        // sits then, and not at bind time.
        val maxSuggestions = { calcItemCount(autoCompleteOffYOffset) }
        // bindingAdapterPosition is read when this runs, so it follows the row if it has moved
        // since binding.
        val onScrollItem = {
            onScrollToPosition(bindingAdapterPosition)
        }

        val searchKeyWords = { inputKeyword: String ->
            if (keyword.isEmpty()) {
                mainViewModel.addCategorySearchName(inputKeyword) {
                    onScrollItem()
                    val maxCount = maxSuggestions()
                    // A null result still reserves one row. Otherwise the list size is capped by
                    // maxCount: 8 results with maxCount 5 and 150 px rows give 750 px.
                    val size = if(it == null) {
                        1
                    } else {
                        min(it.size, maxCount)
                    }
                    binding.searchText.dropDownHeight = autoCompleteOffYOffset * size
                    (binding.searchText.adapter as? SuggestionAdapter)?.updateSuggestions(binding.searchText.text.toString(), it)
                }
            }
            keyword = ""
        }

        // The first callback copies the current text into the binding's text variable.
        // searchKeyWords receives the input string.
        binding.searchText.afterTextChanged(300, { tempText ->
            binding.setText(tempText.toString())
        }, searchKeyWords)

        // Losing focus empties the field and the suggestion list. Gaining focus scrolls this row
        // into view.
        binding.searchText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.setShowClear(hasFocus)
            if (!hasFocus) {
                resetInput(binding)
                (binding.searchText.adapter as? SuggestionAdapter)?.updateSuggestions(binding.searchText.text.toString(), listOf())
            } else {
                onScrollItem()
                if (!TextUtils.isEmpty(keyword)) {
                    binding.searchText.showDropDown()
                }
            }
        }

        binding.layoutSearchTextBtn.setOnSingleClickListener {
            val searchText = binding.searchText.text.toString()
            // An empty field takes focus and opens the keyboard instead of starting a search.
            if (TextUtils.isEmpty(searchText)) {
                binding.searchText.requestFocus()
                binding.root.context.showKeyboard(binding.searchText)
            } else {
                search(binding, item.keyword, searchText, SearchEvent.SEARCH_KEYWORD)
            }
        }

        binding.searchText.setOnEditorActionListener{ _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(binding, item.keyword, binding.searchText.text.toString(), SearchEvent.SEARCH_KEYWORD)
            }
            // Returning false leaves the action unconsumed, so the default IME handling still
            // runs.
            false
        }

        binding.searchText.setKeyImeChangeListener(object: CustomAutoCompleteEditText.KeyImeChangeListener {
            override fun onKey(keyCode: Int, event: KeyEvent) {
                // The Back key drops focus, which sends control through the focus listener's reset
                // branch.
                if (KeyEvent.KEYCODE_BACK == event.keyCode) {
                    binding.searchText.clearFocus()
                }
            }
        })

        binding.clearContainer.setOnClickListener {
            binding.searchText.setText("")
        }

        // The adapter is created only on this holder's first bind and kept across later binds.
        if (binding.searchText.adapter == null) {
            // A threshold of 1 lets the dropdown open after a single character.
            binding.searchText.threshold = 1
            val suggestionAdapter = SuggestionAdapter(
                itemView.context,
                listOf(),
                R.layout.q_mart_layout_keyword_search_item_suggestion,
                binding.searchText.text.toString(),
                { searchItem ->
                    search(binding, item.keyword, searchItem.keyword, if (searchItem.isHistory) {
                        SearchEvent.SEARCH_HISTORY
                    } else {
                        SearchEvent.AUTOCOMPLETE
                    })
                },
                { searchItem ->
                    mainViewModel.removeKeywordHistory(searchItem) {
                        onScrollItem()
                        val maxCount = maxSuggestions()
                        val size = if(it == null) {
                            1
                        } else {
                            min(it.size, maxCount)
                        }
                        binding.searchText.dropDownHeight = autoCompleteOffYOffset * size
                        (binding.searchText.adapter as? SuggestionAdapter)?.updateSuggestions(binding.searchText.text.toString(), it)
                    }
                })
            binding.searchText.setAdapter(suggestionAdapter)
        }

        binding.setKeywordItem(item)
        binding.setShowClear(binding.searchText.isFocused)
        // Applies the keyword item and the clear-button state immediately instead of on the next
        // frame.
        binding.executePendingBindings()
    }

    /**
     * Keeps its own list instead of the ArrayAdapter's storage, so getCount and getItem read
     * similarWords, which updateSuggestions replaces wholesale.
     */
    inner class SuggestionAdapter(
        context: Context,
        private var similarWords: List<WelteNorKeywordSearchItem>,
        private val layout: Int,
        private var keyword: String,
        private var onItemClick: (item: WelteNorKeywordSearchItem) -> Unit,
        private var onRemoveItem: (item: WelteNorKeywordSearchItem) -> Unit
    ) :
        ArrayAdapter<WelteNorKeywordSearchItem>(context, layout, similarWords) {

        override fun getCount(): Int {
            return similarWords.size
        }

        override fun getItem(position: Int): WelteNorKeywordSearchItem {
            return similarWords[position]
        }

        fun updateSuggestions(keyword: String, similarWords: List<WelteNorKeywordSearchItem>?) {
            this.keyword = keyword
            // A null list is treated as empty. notifyDataSetChanged makes an open dropdown redraw.
            this.similarWords = similarWords ?: listOf()
            notifyDataSetChanged()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var tempConvertView = convertView

            // Reuses the recycled row when one is given, and otherwise inflates the suggestion
            // layout.
            if (tempConvertView == null) {
                tempConvertView = LayoutInflater.from(context).inflate(layout, parent, false)
            }

            val data = getItem(position)
            val stringBuilder = SpannableStringBuilder(data.keyword)
            // Case-insensitive, and only the first match is colored: keyword "ab" in "xAbab"
            // colors indices 1 until 3. An empty keyword matches at 0 and gives a zero-length
            // span.
            val start = stringBuilder.indexOf(keyword, ignoreCase = true)
            if (start >= 0) {
                val end = start + keyword.length
                stringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_E4393C)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            tempConvertView?.findViewById<TextView>(R.id.keyword)?.text = stringBuilder

            tempConvertView?.findViewById<View>(R.id.iconDelete)?.also {
                // The delete icon is shown only for entries with a non-empty date.
                it.visibility = if (TextUtils.isEmpty(data.date)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                it.setOnClickListener {
                    onRemoveItem(data)
                }
            }
            tempConvertView?.setOnClickListener {
                onItemClick(data)
            }
            return tempConvertView!!
        }

        override fun getFilter(): Filter {
            return object : Filter() {
                /**
                 * Nothing is published, so the shown list changes only through updateSuggestions.
                 */
                override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {

                }

                override fun performFiltering(charSequence: CharSequence?): FilterResults {
                    val filterResults = FilterResults()

                    //filterResult 값에 데이터를 넣어줍니다.
                    filterResults.values = similarWords
                    filterResults.count = similarWords.size

                    return filterResults
                }
            }
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            // The dropdown rows use the same view as getView.
            return getView(position, convertView, parent)
        }
    }

    // 사용할수 있는 높이에 따른 아이템 갯수를 구한다.
    private fun calcItemCount(height: Int): Int {
        // Divides the available pixels by the row height, caps the result at 5 and raises it to at
        // least 3. If the space is zero or negative, the result is 5.
        val searchListItemCount = 5
        val bottomOverflowItemCount = 3
        val calcHeight = calcAvailableHeight()
        if (calcHeight <= 0) {
            return searchListItemCount
        }

        // For example, 400 px available with 150 px rows gives 2, which is then raised to 3.
        return max(min(searchListItemCount, calcHeight / height), bottomOverflowItemCount)
    }

    // anchor와 bottom 사이에 사용할수 있는 높이 값을 구한다.(statusbar + bannersHeight - anchor's bottom)
    private fun calcAvailableHeight(): Int {
        // For example, banner 1200 px plus status bar 60 px minus a field bottom of 900 px gives
        // 360 px.
        return activityViewModel.getBannerHeight() + AppUtils.getStatusBarHeight(binding.root.context.resources) - calcAnchorBottomOffset()
    }

    // anchor의 bottom 값을 구한다.
    private fun calcAnchorBottomOffset(): Int {
        val xy = IntArray(2)
        binding.searchText.getLocationOnScreen(xy)
        // Adds the field's height to the on-screen y of its top. y falls back to 0 if it is
        // missing.
        return binding.searchText.height + (xy.getOrNull(1) ?: 0)
    }

    /**
     * Called on focus loss and after a search is started.
     */
    private fun resetInput(binding: WelteNorKeywordSearchBinding) {
        keyword = ""
        binding.searchText.setText("")
    }

    private fun search(binding: WelteNorKeywordSearchBinding, keyword: String, searchText: String, event: SearchEvent) {
        // A search is skipped when the text equals the item's own keyword.
        if (keyword != searchText) {
            binding.searchText.clearFocus()
            binding.root.context.hideKeyboard(binding.searchText)
            mainViewModel.startSearch(binding.root.context, searchText, event) {
                // The dropdown dismissal and the reset run later through DelayedRunner, inside
                // startSearch's completion callback.
                DelayedRunner.postDelayed(100) {
                    binding.searchText.dismissDropDown()
                    resetInput(binding)
                }
            }
        }
    }
}
