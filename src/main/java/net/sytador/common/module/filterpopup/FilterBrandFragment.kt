/*
 * Shows a brand filter list made of three header rows (types 0, 1 and 2) followed by brand rows.
 * Users can switch between a priority-ordered tab and an alphabet tab with a letter index, or run
 * a free-text search. init reads the FilterData and FilterRelationInterface arguments, builds the
 * first adapter in initView, then calls showTab(0). Tab changes go through selectBrandPosition to
 * showTab, letter taps go through setSearchWord to filterByWord, and typing goes through the
 * TextWatcher to onQueryChanged, which calls searchItems or resetSearch. Each path rebuilds
 * displayItems, keeps its result in one of the FilterData fields and submits it to a
 * BrandFilterAdapter. currentWord and tabType let resetSearch return to the view that was showing
 * before a search.
 */
package net.sytador.common.module.filterpopup

import app.module.adapter.BrandFilterAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SectionHeaderBinding
import input.KeyboardUtils
import java.util.Collections
import java.util.Locale
import text.kana.KanaConverter
import logging.Logger as Log2
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.data.models.searchresult.FilterItemData
import net.sytador.common.domain.models.filter.BrandTabType
import net.sytador.common.module.view.ActionCallback
import net.sytador.common.module.view.FilterBrandInterface
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.searchresult.ModuleBaseActivity
import app.util2.AppUtils

/**
 * Implements FilterBrandInterface and ActionCallback itself and passes `this` for both callback
 * arguments of every BrandFilterAdapter it creates, so adapter rows call back into the methods
 * below.
 */
@AndroidEntryPoint
@SuppressLint("ParcelCreator")
class FilterBrandFragment :
    Fragment(),
    FilterBrandInterface,
    ActionCallback {
    /**
     * Set in onAttach only when the host is an AppCompatActivity. It is later cast to
     * ModuleBaseActivity in resetSearch, showSearchBar and clearBrandSelection, so those calls
     * need such a host.
     */
    private var activity: AppCompatActivity? = null
    /**
     * Null until the first onResume, so an onPause before that restores nothing.
     */
    private var savedSoftInputMode: Int? = null
    /**
     * Assigned in init from binding.root, so it cannot be used before onCreateView has inflated
     * the binding.
     */
    lateinit var mContext: Context
    lateinit var params: ViewGroup.LayoutParams
    lateinit var binding: SectionHeaderBinding
    /**
     * The full brand list from the arguments. showTab and searchItems sort it in place, so its
     * order depends on the last call that sorted it.
     */
    private var originalData: FilterData? = null
    private var searchResultData: FilterData? = null
    /**
     * Built only by the first showTab pass. The BEST branch later re-sorts and reuses it.
     */
    private var tabFilteredData: FilterData? = null
    /**
     * Built by showUnsortedTab. filterByWord reads it as its source and dereferences it with !!,
     * so a letter filter needs an alphabet-style tab to have been shown first.
     */
    private var alphabetFilteredData: FilterData? = null
    private var wordFilteredData: FilterData? = null
    private var currentItem: FilterItemData = FilterItemData()
    /**
     * Scratch list for the view being built. Most paths replace it with a new ArrayList, but the
     * first showTab pass appends to the existing one.
     */
    private var displayItems: MutableList<FilterItemData> = ArrayList()
    /**
     * Set to the size of originalData by showTab. It bounds the loops in updateAlphabetLetters and
     * showUnsortedTab.
     */
    private var itemCount = 0
    private var tabType = 0
    /**
     * "All" means no letter filter is active. resetSearch uses it to choose between filterByWord
     * and showTab.
     */
    private var currentWord = "All"
    private var relationInterface: FilterRelationInterface? = null
    /**
     * Collects letters during updateAlphabetLetters. They are removed only after the scan, and the
     * list is then replaced with an empty one.
     */
    private var itemsToRemove: java.util.ArrayList<String> = ArrayList()
    private var adapter: BrandFilterAdapter? = null
    /**
     * Index entries shown by the letter row. updateAlphabetLetters starts at index 1, so "All" is
     * never removed. getBrandItems returns this same list object.
     */
    private var alphabetLetters: MutableList<String> = mutableListOf(
        "All", "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n",
        "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z", "Etc"
    )
    /**
     * Attached to the third header row by showUnsortedTab.
     */
    private var alphabetSections: MutableList<SectionItem> = ArrayList()
    /**
     * The last mode passed to updateListHeight, reused by refreshListHeight.
     */
    private var isBrandSearch = false
    /**
     * onQueryChanged resets the list only on a change from non-empty text to empty text, so
     * repeated empty queries do nothing.
     */
    private var isEmptyQuery = true
    private var topInset = 0
    /**
     * The single listener that showSearchBar keeps attached to the search input.
     */
    private var searchWatcher: TextWatcher? = null

    /**
     * Makes one SectionItem per letter that is currently kept, with only the first one selected.
     * For example, letters pruned to ["All", "a", "n", "Etc"] give four sections with "All"
     * selected.
     */
    private fun buildAlphabetSections() {
        val letters = alphabetLetters
        alphabetSections = ArrayList()

        val size = letters.size
        for (i in 0..<size) {
            val item = SectionItem()
            item.title = letters.get(i)
            if (i == 0) {
                item.isSelect = true
            }
            alphabetSections.add(item)
        }
    }

    private fun onEmptyClick(v: View?) {
        // Consumes clicks on the container
    }

    /**
     * resetSearch(true) also closes the search container and keyboard. The list height then goes
     * back to the non-search value.
     */
    private fun onSearchClearClick(v: View?) {
        resetSearch(true)
        updateListHeight(false)
    }

    /**
     * True until the header rows have been built once, either by the first showTab call or by
     * showUnsortedTab. While true, showTab takes its first-build branch.
     */
    private var isDefaultTab = true

    /**
     * Records the tab and clears the letter filter. The first call builds the header rows plus
     * every brand, stamping each row's priority with its position. Later BEST calls restore that
     * order from tabFilteredData. Other tab values go through showUnsortedTab, with ALPHABET first
     * sorting by name.
     */
    private fun showTab(finalTabType: Int) {
        tabType = finalTabType
        currentWord = "All" // Default word

        // Zero when originalData or its items are null, which leaves only the three header rows in
        // the loops below.
        val size = originalData?.items?.size ?: 0
        itemCount = size

        // Because the first build stamped priority j on each row, sorting by priority puts the
        // three header rows back at 0 to 2 and the brands in first-build order. Row 1 gets the tab
        // type and row 2 is deselected. This branch needs tabFilteredData from that first build.
        if (finalTabType == BrandTabType.BEST.value && !isDefaultTab) {
            Collections.sort<FilterItemData>(tabFilteredData!!.items, { data1: FilterItemData?, data2: FilterItemData? ->
                comparePriority(data1, data2)
            })
            tabFilteredData!!.items!![1].tabType = finalTabType
            tabFilteredData!!.items!![2].isSelect = false
        } else if (finalTabType == BrandTabType.ALPHABET.value) {
            // Sorts the shared originalData items by lowercased nameEn, so later searches and the
            // BEST tab see this order until they sort again.
            Collections.sort<FilterItemData>(originalData!!.items, { data1: FilterItemData?, data2: FilterItemData? -> compareNameEn(data1, data2) })
            buildAlphabetSections()
        }

        if (isDefaultTab) {
            // On the initial filter load the order from the arguments is kept. Otherwise brands
            // are sorted by their current priority first.
            if (!relationInterface!!.searchViewModel!!.initialFilterLoad) {
                Collections.sort<FilterItemData>(originalData!!.items, { data1: FilterItemData?, data2: FilterItemData? ->
                    comparePriorityAll(data1, data2)
                })
            }

            tabFilteredData = FilterData()
            // Positions 0 to 2 become header rows and j from 3 upward maps to brand j - 3. For
            // example, 5 brands give j = 0 to 7, and brands 0 to 4 receive priorities 3 to 7.
            for (j in 0..<size + 3) {
                if (j == 0 && isDefaultTab) {
                    currentItem = FilterItemData()
                    currentItem.type = 0
                    currentItem.priority = j
                    displayItems.add(currentItem)
                } else if (j == 1 && isDefaultTab) {
                    currentItem = FilterItemData()
                    currentItem.type = 1
                    currentItem.tabType = 0
                    currentItem.priority = j
                    displayItems.add(currentItem)
                } else if (j == 2 && isDefaultTab) {
                    currentItem = FilterItemData()
                    currentItem.type = 2
                    currentItem.priority = j
                    currentItem.isSelect = false
                    displayItems.add(currentItem)
                    // Cleared here so the first-build sort above applies on any later first build
                    // that sees this view model.
                    relationInterface!!.searchViewModel!!.initialFilterLoad = false
                    isDefaultTab = false
                } else {
                    originalData!!.items!![j - 3].priority = j
                    displayItems.add(originalData!!.items!![j - 3])
                }
            }

            tabFilteredData!!.items = displayItems
            tabFilteredData!!.items?.let { adapter!!.submitItems(it, "") }
            // Runs only on this first pass, pruning the letter index to letters that brands
            // actually start with.
            updateAlphabetLetters()
        } else if (finalTabType == BrandTabType.BEST.value) {
            // BEST attaches a fresh adapter instead of reusing the current one.
            adapter = BrandFilterAdapter(relationInterface, this, this, originalData?.empty_data_text ?: "")
            binding.list.adapter = adapter
            tabFilteredData!!.items?.let { adapter!!.submitItems(it, "") }
        } else {
            showUnsortedTab(finalTabType)
        }
    }

    /**
     * Ascending by priority. Both arguments must be non-null.
     */
    private fun comparePriority(data1: FilterItemData?, data2: FilterItemData?): Int {
        return data1!!.priority.compareTo(data2!!.priority)
    }

    /**
     * For example, "Zara" and "adidas" compare as "zara" against "adidas", so adidas sorts first.
     */
    private fun compareNameEn(data1: FilterItemData?, data2: FilterItemData?): Int {
        // Names are lowercased in the default locale before comparing. A null nameEn sorts as empty.
        return data1!!.nameEn.orEmpty().lowercase(Locale.getDefault()).compareTo(data2!!.nameEn.orEmpty().lowercase(Locale.getDefault()))
    }

    /**
     * Same ascending priority order, used only for the first-build sort in showTab.
     */
    private fun comparePriorityAll(data1: FilterItemData?, data2: FilterItemData?): Int {
        return data1!!.priority.compareTo(data2!!.priority)
    }

    /**
     * Filters the list built by showUnsortedTab. "All" resubmits it unchanged to a fresh adapter.
     * Any other word keeps the three header rows plus, on the alphabet tab, the brands whose
     * lowercased nameEn starts with the word's first character.
     */
    private fun filterByWord(word: String) {

        currentWord = word

        wordFilteredData = FilterData()
        displayItems = ArrayList()


        if (word == "All") {
            adapter = BrandFilterAdapter(relationInterface, this, this, originalData?.empty_data_text ?: "")
            binding.list.adapter = adapter

            alphabetFilteredData!!.items?.let { adapter!!.submitItems(it, "") }
        } else {

            for (i in alphabetFilteredData!!.items!!.indices) {
                // The first three rows are the header rows, so they are kept whatever the word is.
                if (i == 0 || i == 1 || i == 2) {
                    displayItems.add(alphabetFilteredData!!.items!![i])
                } else if (tabType == BrandTabType.ALPHABET.value && word == "Etc") {
                    val value = alphabetFilteredData?.items?.get(i)?.nameEn?.lowercase()?.firstOrNull() ?: '\u0000'
                    if (value !in 'a'..'z') {
                        displayItems.add(alphabetFilteredData!!.items!![i])
                    }
                } else if (tabType == BrandTabType.ALPHABET.value) {
                    val s1 = word.first()
                    val value = alphabetFilteredData!!.items!![i].nameEn.orEmpty().lowercase(Locale.getDefault())
                    val s2 = value.firstOrNull()
                    // For example, word "n" matches "Nike" because "nike" starts with 'n'.
                    if (s1 == s2) {
                        displayItems.add(alphabetFilteredData!!.items!![i])
                    }
                }
            }

            wordFilteredData!!.items = displayItems

            // Unlike the "All" branch, the current adapter is reused when one exists.
            if (adapter == null) {
                adapter = BrandFilterAdapter(relationInterface, this, this, originalData?.empty_data_text ?: "")
                binding.list.adapter = adapter
            }

            wordFilteredData!!.items?.let { adapter!!.submitItems(it, "") }
        }
    }

    /**
     * Does nothing, and leaves isBrandSearch unchanged, when the color lens match is set. The
     * height is getTypePosition("brand") minus 90dp and minus topInset, with another 68dp taken
     * off in search mode. For example, if those dp values convert to 270, 204 and 144 px and the
     * position is 1500, search mode gives 1500 - 204 - 270 - 144 = 882 and normal mode gives 1086.
     */
    private fun updateListHeight(value: Boolean) {

        if (relationInterface?.searchViewModel?.isColorLensMatched == true) {
            return
        }

        isBrandSearch = value
        params = binding.list.layoutParams

        // The 48dp inset applies only while at least one filter is selected.
        topInset = if (relationInterface!!.searchViewModel!!.selectedFilters.size > 0) {
            AppUtils.dpToPxContext(mContext, 48f)
        } else {
            0
        }

        if (value == true) {
            params.height = relationInterface!!.getTypePosition("brand") - AppUtils.dpToPxContext(mContext, 68f) - AppUtils.dpToPxContext(mContext, 90f) - topInset
        } else {
            params.height = relationInterface!!.getTypePosition("brand") - AppUtils.dpToPxContext(mContext, 90f) - topInset
        }

        binding.list.layoutParams = params
    }

    private fun comparePrioritySearch(data1: FilterItemData?, data2: FilterItemData?): Int {
        return data1!!.priority.compareTo(data2!!.priority)
    }

    /**
     * The arguments must be read before initView, because the adapter and listeners use
     * relationInterface and originalData. Any exception is logged and swallowed, which can leave
     * the list unfilled.
     */
    private fun init() {
        mContext = binding.root.context

        try {
            // Keys must match the ones written by newInstance.
            originalData = requireArguments().getSerializable("filterData") as FilterData?
            relationInterface = requireArguments().getParcelable<Parcelable?>("interface") as FilterRelationInterface?


            initView()

            // Tab 0 with isDefaultTab still true takes the first-build branch of showTab.
            val finalTabType = 0

            showTab(finalTabType)
        } catch (e: Exception) {
            Log2.d(e)
        }
    }

    /**
     * The position is used directly as the tab type. clearBrandSelection runs first so an empty
     * search bar is closed before the list is rebuilt.
     */
    override fun selectBrandPosition(position: Int) {
        val finalTabType = position
        clearBrandSelection()

        showTab(finalTabType)
    }

    override fun setSearchWord(word: String) {
        clearBrandSelection()
        filterByWord(word)
    }

    /**
     * Prunes the letter index to letters that some brand starts with. "Etc" stays only if a brand
     * starts outside a to z. For example, brands "Adidas", "Nike" and "3.1" keep All, a, n and
     * Etc. Exceptions are logged and the letters already removed stay removed.
     */
    fun updateAlphabetLetters() {
        try {
            var hasNonAlphabetic = false

            for (i in 0..<itemCount) {
                val value = originalData?.items?.get(i)?.nameEn?.lowercase()?.firstOrNull() ?: '\u0000'
                if (value !in 'a'..'z') {
                    hasNonAlphabetic = true
                    break
                }
            }

            // Drop index letters that no brand name starts with
            for (j in 1..<alphabetLetters.size) {

                var hasOnlyJapanese = false
                if (alphabetLetters[j] != "Etc") {
                    for (k in 0..<itemCount) {
                        val value = originalData!!.items?.get(k)?.nameEn?.firstOrNull() ?: '\u0000'
                        // The bound check uses the raw first character, while the letter
                        // comparison below uses its default-locale lowercase form.
                        if (value < '\u3040') {
                            val value = originalData?.items?.get(k)?.nameEn?.lowercase(Locale.getDefault())?.firstOrNull()
                            if (value != null && alphabetLetters[j].first() == value) {
                                hasOnlyJapanese = true

                                break
                            }
                        }
                    }

                    if (!hasOnlyJapanese) {
                        itemsToRemove.add(alphabetLetters[j])
                    }
                } else {
                    if (!hasNonAlphabetic) {
                        itemsToRemove.add(alphabetLetters[j])
                    }
                }
            }

            // Removal waits until the scan ends so the indices used in the loop above are not
            // shifted.
            for (m in itemsToRemove.indices) {
                alphabetLetters.remove(itemsToRemove[m])
            }
            itemsToRemove = ArrayList()
        } catch (e: Exception) {
            Log2.d(e)
        }
    }

    /**
     * Opens the search bar when the adapter reports its action.
     */
    override fun onActionDone() {
        showSearchBar()
    }

    /**
     * Sorts the brands by priority, then collects up to 30 brands whose lowercased name or value
     * contains the query. Both the normalized form and the raw input are tried. A miss shows the
     * empty-result row on the current adapter, and a hit submits to a fresh adapter. The list is
     * always resized for search mode.
     */
    fun searchItems(inputText: String) {
        Collections.sort(originalData?.items, { data1: FilterItemData?, data2: FilterItemData? -> comparePrioritySearch(data1, data2) })

        searchResultData = FilterData()
        displayItems = ArrayList()

        // Kana characters are normalized, everything else is lowercased
        var finalInputText = ""
        for (j in inputText.indices) {
            val c = inputText[j]

            // For example, "ABC" becomes "abc", which matches a brand named "Abcde".
            finalInputText += if ((c.code in 12352..12543)) {
                KanaConverter.normalizeKana(inputText[j].toString()).toString()
            } else {
                inputText[j].lowercaseChar().toString()
            }
        }

        val size = originalData?.items?.size ?: 0
        for (i in 0..<size) {
            // name and value must be non-null for every brand. Checking the raw inputText as well
            // lets names that contain the unconverted kana still match.
            if (originalData!!.items!![i].name!!.lowercase(Locale.getDefault()).contains(finalInputText) || originalData!!.items!![i].value!!.lowercase(Locale.getDefault()).contains(
                    finalInputText
                ) ||
                originalData!!.items!![i].name!!.lowercase(Locale.getDefault()).contains(inputText) || originalData!!.items!![i].value!!.lowercase(Locale.getDefault()).contains(
                    inputText
                )
            ) {

                displayItems.add(originalData!!.items!![i])

                // Because the brands are sorted by ascending priority first, the cap keeps the 30
                // lowest-priority matches.
                if (displayItems.size == 30) {
                    break
                }
            }
        }

        if (displayItems.size == 0) {
            showEmptyResult()
        } else {
            adapter = BrandFilterAdapter(
                relationInterface,
                this,
                this,
                originalData?.empty_data_text ?: ""
            )
            binding.list.adapter = adapter

            searchResultData!!.items = displayItems

            searchResultData!!.items?.let { adapter!!.submitItems(it, inputText) }
        }

        updateListHeight(true)
    }

    fun initView() {
        adapter =
            BrandFilterAdapter(
                relationInterface,
                this,
                this,
                originalData?.empty_data_text ?: ""
            )
        binding.list.adapter = adapter


        // The clear button in the header is shown only when the color lens match is set.
        val isSearch = relationInterface != null && relationInterface?.searchViewModel?.isColorLensMatched == true
        binding.setSelected(isSearch)
        binding.header.setShowClear(isSearch)
        binding.header.setEnabledState(true)

        binding.container.setOnClickListener { v: View? ->
            onEmptyClick(
                v
            )
        }

        binding.header.clearButton.setOnClickListener { v: View? ->
            onSearchClearClick(
                v
            )
        }

        // Needs mContext, which init sets before calling initView.
        updateListHeight(false)

        // Any scroll state change closes an empty search bar and keeps the height in step with the
        // search text.
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                clearBrandSelection()
            }
        })

        if (relationInterface?.searchViewModel?.isColorLensMatched == true) {
            // Observed with the view lifecycle, so updates stop when the view is destroyed. For
            // each cleared index, findItemIndex maps the brand code to a row of whichever list is
            // showing, and only that row is redrawn with the "update_state" payload. An active
            // query is then cleared.
            relationInterface?.searchViewModel?.clearedFilterLiveData?.observe(viewLifecycleOwner) { event ->
                if (event == null) return@observe
                originalData?.let {
                    val indices = relationInterface?.searchViewModel?.findClearedFilterIndices(it.id ?: "", it.items) ?: emptyList()
                    for (index in indices) {
                        val code = it.items?.get(index)?.code
                        if (code != null) {
                            val pos = relationInterface?.searchViewModel?.findItemIndex(code, tabType, currentWord, tabFilteredData, wordFilteredData, alphabetFilteredData) ?: -1
                            if (pos >= 0) {
                                adapter?.notifyItemChanged(pos, "update_state")
                            }
                        }
                    }
                }
                if (!isEmptyQuery) {
                    onQueryChanged("")
                    clearBrandSelection()
                }
            }
        }

        // Called after all listeners are registered.
        relationInterface!!.resetFilter()
    }

    /**
     * Text that is non-empty reruns the full search on each change and shows the divider. Clearing
     * the text restores the pre-search view but leaves the search container open.
     */
    fun onQueryChanged(query: String) {

        if (TextUtils.isEmpty(query)) {


            if (!isEmptyQuery) { // Transition only if previously dirty
                isEmptyQuery = true

                resetSearch(false)
                updateListHeight(false)
            }
        } else {


            isEmptyQuery = false

            binding.divider.visibility = View.VISIBLE
            searchItems(query)
        }

        binding.header.setSearchText(query)
    }

    /**
     * Adds the brand only on the alphabet tab. An item whose value is exactly the empty string is
     * skipped, while a null value passes this check.
     */
    fun addItemIfAlphabet(finalTabType: Int, filterBrandList: MutableList<FilterItemData>, index: Int) {
        val item = if (originalData?.items != null) originalData?.items?.get(index) else null
        if (item != null && item.value != "" && finalTabType == BrandTabType.ALPHABET.value) {
            filterBrandList.add(item)
        }
    }

    /**
     * Rebuilds the header rows with the given tab type and the letter sections, then the brand
     * rows, into alphabetFilteredData with a fresh adapter. currentWord resets to "All", so
     * resetSearch returns here through showTab.
     */
    fun showUnsortedTab(finalTabType: Int) {
        currentWord = "All"
        alphabetFilteredData = FilterData()
        displayItems = ArrayList()

        for (i in 0..<itemCount + 3) {
            if (i == 0) {
                currentItem = FilterItemData()
                currentItem.type = 0
                displayItems.add(currentItem)
            } else if (i == 1) {
                currentItem = FilterItemData()
                currentItem.type = 1
                currentItem.tabType = finalTabType
                displayItems.add(currentItem)
            } else if (i == 2) {
                currentItem = FilterItemData()
                currentItem.type = 2
                currentItem.brandAlphabet = alphabetSections
                currentItem.isSelect = true
                displayItems.add(currentItem)
                isDefaultTab = false
            } else {
                // For non-zero tab types, brands go through addItemIfAlphabet, so only the
                // alphabet tab lists them.
                if (finalTabType != 0) {
                    addItemIfAlphabet(finalTabType, displayItems, i - 3)
                } else {
                    originalData?.items?.get(i)?.let { displayItems.add(it) }
                }
            }
        }

        alphabetFilteredData!!.items = displayItems

        adapter = BrandFilterAdapter(relationInterface, this, this, originalData?.empty_data_text ?: "")
        binding.list.adapter = adapter

        alphabetFilteredData!!.items?.let { adapter!!.submitItems(it, "") }
    }

    /**
     * setText("") fires the watcher when one is attached, reaching onQueryChanged with an empty
     * string. Because isEmptyQuery is set before that method calls back here, the nested call
     * stops. When bool is true, the container, keyboard and activity state are also closed. The
     * view is then rebuilt from currentWord or tabType.
     */
    fun resetSearch(bool: Boolean) {
        binding.divider.visibility = View.GONE
        binding.header.searchInput.setText("")

        if (bool) {
            binding.container.visibility = View.GONE
            KeyboardUtils.hideKeyboard(requireContext(), binding.root)

            (activity as ModuleBaseActivity).setSubPopupOpenState(false)
        }

        if (currentWord != "All") {
            filterByWord(currentWord)
        } else {
            showTab(tabType)
        }
    }

    /**
     * Makes the input focusable and focused before showing the keyboard, because showSoftInput
     * acts on the view that has focus.
     */
    fun showSearchBar() {
        binding.container.visibility = View.VISIBLE
        binding.header.searchInput.isFocusable = true
        binding.header.searchInput.isFocusableInTouchMode = true
        binding.header.searchInput.requestFocus()
        showKeyboard()

        (activity as ModuleBaseActivity).setSubPopupOpenState(true)

        // The previous listener is removed before a new one is added, so each keystroke runs
        // onQueryChanged once.
        searchWatcher?.let { binding.header.searchInput.removeTextChangedListener(it) }
        searchWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onQueryChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
        binding.header.searchInput.addTextChangedListener(searchWatcher!!)
    }

    /**
     * Submits a single row of type 4 to the current adapter, which must already exist.
     */
    fun showEmptyResult() {
        searchResultData = FilterData()
        displayItems = ArrayList()
        currentItem = FilterItemData()
        currentItem.type = 4
        displayItems.add(currentItem)
        searchResultData!!.items = displayItems

        searchResultData!!.items?.let { adapter!!.submitItems(it, "") }
    }

    /**
     * Recomputes the height with the last mode, for use after the brand position or the selected
     * filters change.
     */
    fun refreshListHeight() {
        updateListHeight(isBrandSearch)
    }

    /**
     * Redraws every row. The adapter must have been created by init.
     */
    fun notifyAdapterChanged() {
        adapter!!.notifyDataSetChanged()
    }

    /**
     * With empty search text it closes the container, keyboard and activity sub-popup state and
     * uses the normal height. With text present it keeps the search height.
     */
    override fun clearBrandSelection() {
        if (TextUtils.isEmpty(binding.header.searchInput.getText().toString())) {
            binding.container.visibility = View.GONE
            KeyboardUtils.hideKeyboard(requireContext(), binding.root)

            (activity as ModuleBaseActivity).setSubPopupOpenState(false)

            updateListHeight(false)
        } else {
            updateListHeight(true)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) {
            activity = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SectionHeaderBinding.inflate(inflater, container, false)
        init()

        return binding.root
    }

    /**
     * Restores the mode captured in onResume.
     */
    override fun onPause() {
        super.onPause()
        savedSoftInputMode?.let { activity?.window?.setSoftInputMode(it) }
    }

    /**
     * The current mode is saved before it is replaced, so onPause can put it back. ADJUST_NOTHING
     * keeps the window from resizing or panning when the keyboard opens.
     */
    override fun onResume() {
        super.onResume()
        activity?.window?.attributes?.let { savedSoftInputMode = it.softInputMode }
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    /**
     * Returns tabType, the last tab passed to showTab.
     */
    override fun getSelectedCount(): Int {
        return tabType
    }

    /**
     * Flag 0 requests the keyboard for the search input without extra options.
     */
    fun showKeyboard() {
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        inputMethodManager.showSoftInput(binding.header.searchInput, 0)
    }

    /**
     * Returns the same list that updateAlphabetLetters prunes, so callers see the pruned letters.
     */
    override fun getBrandItems(): List<String> {
        return alphabetLetters
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes nothing, so a parceled instance carries none of this fragment's fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    companion object {
        /**
         * Stores the arguments under the keys that init reads back.
         */
        fun newInstance(
            filterData: FilterData,
            filterRelationInterface: FilterRelationInterface
        ): FilterBrandFragment {
            val fragment = FilterBrandFragment()
            val bundle = Bundle()
            bundle.putSerializable("filterData", filterData)
            bundle.putParcelable("interface", filterRelationInterface)

            fragment.arguments = bundle

            return fragment
        }
    }
}
