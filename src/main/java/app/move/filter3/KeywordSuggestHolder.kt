/*
 * Runs the keyword search bar row of a seller shop: an auto-complete field whose debounced text
 * updates the bound keyword and, when allowed, fetches keyword suggestions into SuggestAdapter.
 * The number of rows in the dropdown comes from the space measured around the field. Submitting
 * from the keyboard, picking a suggestion, or pressing the back button all go through
 * applyKeyword, which writes the new keyword and calls onKeywordSearch. lastKeyword is shared
 * state: focus loss and applyKeyword set it, a non-empty value stops the next debounce end from
 * requesting suggestions, and that debounce end always resets it to empty.
 */
package app.move.filter3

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
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.R
import app.context.ContextUtils
import app.databinding.SellerShopSearchBinding
import app.util2.AppUtils
import sellershop.MoveSellerShopViewModel2
import kotlin.math.max
import kotlin.math.min
import net.sytador.common.domain.models.search.SearchAutoResultVO
import net.sytador.common.move.domain.models.sellershop.MoveSellerShopAllItemsKeywordViewObject
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.views.filter.CustomAutoCompleteEditText

class KeywordSuggestHolder(
        @LayoutRes res: Int,
        parent: ViewGroup,
        private val viewModel: MoveSellerShopViewModel2,
        private val shopMainViewModel: MoveSellerShopViewModel,
        private val onScrollToPosition: (position: Int) -> Unit)
    : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(res, parent, false)) {

    val binding: SellerShopSearchBinding = requireNotNull(DataBindingUtil.bind<SellerShopSearchBinding>(itemView))

    /**
     * While this is non-empty, the next onEnd skips requestKeywordCategories. onEnd resets it to
     * "" whether or not it skipped.
     */
    private var lastKeyword: String = ""

    override fun bindData(items: Any?) {
        bindItem(items as MoveSellerShopAllItemsKeywordViewObject)
    }

    fun bindItem(item: MoveSellerShopAllItemsKeywordViewObject) {
        val context = itemView.context
        val searchBinding = binding
        // One suggestion row is 50dp converted to pixels. It is used both to count the rows that
        // fit and as the height of each row.
        val itemHeight = AppUtils.dpToPxContext(itemView.context, 50.0f)
            // A null result still reserves one row of height. With 8 suggestions and calcMaxRows
            // giving 5, the height is 5 * itemHeight. The adapter is only refilled when it is a
            // SuggestAdapter.
            val suggestionsCallback: (List<SearchAutoResultVO>?) -> Unit = {
                    onScrollToPosition(bindingAdapterPosition)

                val rows = calcMaxRows(itemHeight)

                // 화면에 출력 할 수 있는 높이의 한계를 넘지 않는 선에서 최대한 많이 출력
                val items = if (it == null) 1 else min(it.size, rows)
                val dropDownHeight = items * itemHeight
                searchBinding.searchEditText.dropDownHeight = dropDownHeight
                with(searchBinding.searchEditText) {
                    (adapter as? SuggestAdapter)?.updateItems(this.text.toString(), it)
                }
            }

        ContextUtils.setDebouncedTextListener(view = searchBinding.searchEditText, timeout = 300, callback = {
                binding.setKeyword(it)
            }, onEnd = {
                if (TextUtils.isEmpty(lastKeyword)) {
                    // The returned list is narrowed to SearchAutoResultVO elements before the
                    // dropdown is sized.
                    viewModel.requestKeywordCategories(it) { list -> suggestionsCallback(list?.filterIsInstance<SearchAutoResultVO>()) }
                }
                lastKeyword = ""
            })

        searchBinding.searchEditText.setOnFocusChangeListener { view, hasFocus ->
            searchBinding.setShowClear(hasFocus)
            if (!hasFocus) {
                // Losing focus drops any uncommitted typing: the field goes back to the bound
                // keyword, and that keyword is recorded in lastKeyword.
                lastKeyword = binding.text ?: ""
                searchBinding.searchEditText.setText(binding.text)
            } else {
                onScrollToPosition(bindingAdapterPosition)
                // On focus, the row is scrolled into place and the dropdown opens with whatever
                // items the adapter already holds.
                searchBinding.searchEditText.showDropDown()
            }
        }

        searchBinding.searchEditText.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                // Compares against item.keyword from this bind, so submitting the keyword that is
                // already shown does nothing.
                applyKeyword(searchBinding, item.keyword, searchBinding.searchEditText.text.toString())
            }
            // Returning false leaves the IME action to the default handling as well.
            false
        }

        searchBinding.searchEditText.setKeyImeChangeListener(object : CustomAutoCompleteEditText.KeyImeChangeListener {
            override fun onKey(keyCode: Int, event: KeyEvent) {
                if (KeyEvent.KEYCODE_BACK == event.keyCode) {
                    // Clearing focus here runs the focus-loss branch above, which restores the
                    // bound keyword.
                    binding.searchEditText.clearFocus()
                }
            }
        })

        searchBinding.searchContainer.setOnClickListener {
            // Only empties the field; no search is issued.
            binding.searchEditText.setText("")
        }

        searchBinding.backButton.setOnClickListener {
            // Applies an empty keyword, which clears the search unless the bound keyword already
            // equals "".
            applyKeyword(searchBinding, item.keyword, "")
        }

        // The adapter is created once per holder and reused on later binds. Its onItemClick lambda
        // outlives this bind, so it reads binding.text rather than this call's item. A threshold
        // of 1 lets the dropdown show after one character.
        if (searchBinding.searchEditText.adapter == null) {
            searchBinding.searchEditText.threshold = 1
            searchBinding.searchEditText.setAdapter(SuggestAdapter(
                    context = searchBinding.root.context,
                    similarWords = emptyList(),
                    layoutResId = R.layout.item_auto_complete,
                    keyword = searchBinding.searchEditText.text.toString(),
                    onItemClick = { suggest ->
                        applyKeyword(searchBinding,binding.text ?: "", suggest.keyword ?: "")
                    }))
            searchBinding.searchEditText.setDropDownVerticalOffset(AppUtils.dpToPxContext(itemView.context, 2.0f))
        }
        searchBinding.setShowClear(searchBinding.searchEditText.isFocused)
        searchBinding.text = item.keyword

        // The field is only rewritten when its text differs from the bound keyword.
        if (item.keyword != searchBinding.searchEditText.text.toString()) {
            with(searchBinding.searchEditText) {
                setText(item.keyword)
            }
        }

        // Applies setShowClear and text to the views now instead of on the next frame.
        searchBinding.executePendingBindings()
    }

    /**
     * Returns the field's bottom edge on screen: a top at y = 300 with a height of 120 gives 420.
     */
    private fun getAnchorOffset(): Int {
        val location = IntArray(2)
        binding.searchEditText.getLocationOnScreen(location)
        val viewHeight = binding.searchEditText.height
        return viewHeight + (location.getOrNull(1) ?: 0)
    }

    /**
     * A result that is not positive falls back to 5 rows. Otherwise available / rowHeight is
     * clamped to between 3 and 5: 400/150 = 2 becomes 3, and 1000/150 = 6 becomes 5.
     */
    private fun calcMaxRows(rowHeight: Int): Int {
        val availableHeight = calcAvailableHeight()
        return if (availableHeight <= 0) {
            5
        } else {
            max(min(5, availableHeight / rowHeight), 3)
        }
    }

    private fun calcAvailableHeight(): Int {
        // App bar height plus status bar height minus the anchor's bottom, for example 600 + 60 -
        // 420 = 240.
        return shopMainViewModel.getAppBarHeight() + AppUtils.getStatusBarHeight(binding.root.context.resources) - getAnchorOffset()
    }

    /**
     * Does nothing when the keyword is unchanged. If the field has focus, clearFocus runs the
     * focus-loss branch, which rewrites lastKeyword and the text from the old binding.text. The
     * setText and binding.text lines after it then put the new keyword in place.
     */
    private fun applyKeyword(searchBinding: SellerShopSearchBinding, prev: String?, applyKeyword: String) {
        if (prev != applyKeyword) {
            lastKeyword = applyKeyword
            searchBinding.searchEditText.dismissDropDown()
            searchBinding.searchEditText.clearFocus()
            searchBinding.searchEditText.setText(applyKeyword)
            searchBinding.text = applyKeyword
            viewModel.onKeywordSearch(applyKeyword)
            ContextUtils.hideKeyboard(searchBinding.root.context, searchBinding.searchEditText)
        }
    }

    inner class SuggestAdapter(context: Context,
                               similarWords: List<SearchAutoResultVO>,
                               private val layoutResId: Int,
                               private var keyword:String, private var onItemClick: (item: SearchAutoResultVO) -> Unit)
        : ArrayAdapter<SearchAutoResultVO>(context, layoutResId, similarWords) {

        /**
         * Kept apart from ArrayAdapter's own list. getCount and getItem read only this list, so
         * only updateItems changes what is shown.
         */
        private var items: List<SearchAutoResultVO> = similarWords

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): SearchAutoResultVO {
            return items[position]
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            return createItemView(position, convertView, parent)
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return createItemView(position, convertView, parent)
        }

        /**
         * Reuses convertView when given. It highlights the first case-insensitive match of
         * keyword: keyword "ba" in "Blue Bag" colours positions 5 to 7. An empty keyword yields an
         * empty span at 0. The click listener is set again each time, so a recycled row calls back
         * with its current item.
         */
        private fun createItemView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: LayoutInflater.from(context).inflate(layoutResId, parent, false)
            val item = getItem(position)
            val sb = SpannableStringBuilder(item.keyword ?: "")

            val start = sb.indexOf(keyword, 0, true)
            val end = start + keyword.length
            if (start >= 0) {
                sb.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_4374BF)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val text = view.findViewById<TextView>(R.id.name)
            text?.text = sb
            view.setOnClickListener {
                onItemClick.invoke(item)
            }
            return view
        }

        /**
         * The constraint is ignored and every held item is returned, so the dropdown shows exactly
         * what updateItems last set.
         */
        override fun getFilter(): Filter {
            return object : Filter() {
                override fun performFiltering(constraint: CharSequence?): FilterResults? {
                    val filterResults = FilterResults()
                    filterResults.values = items
                    filterResults.count = items.size
                    return filterResults
                }

                override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                }
            }
        }

        /**
         * Replacing the keyword makes the highlight follow the current text; a null list becomes
         * empty.
         */
        fun updateItems(keyword: String, list: List<SearchAutoResultVO>?) {
            this.keyword = keyword
            items = list ?: listOf()
            notifyDataSetChanged()
        }
    }
}
