package net.sytador.common.module.filterpopup

import app.module.adapter.FilterItemAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcel
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerContainerBinding
import input.KeyboardUtils
import java.util.Locale
import logging.Logger
import net.sytador.common.R as StringsR
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.data.models.searchresult.FilterItemData
import net.sytador.common.domain.models.filter.BrandTabType
import net.sytador.common.module.view.ActionCallback
import net.sytador.common.module.view.FilterBrandInterface
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.module.view.Refreshable
import net.sytador.common.searchresult.ModuleBaseActivity
import app.util2.AppUtils

/**
 * Brand filter list with a best tab, an alphabet tab and a search field.
 */
@SuppressLint("ParcelCreator")
class FilterModelFragment : Fragment(), ActionCallback, Refreshable, FilterBrandInterface {
    companion object {
        private val LETTER_TABS = listOf(
            "All", "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m",
            "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z", "Etc"
        )

        fun create(filterData: FilterData, relationInterface: FilterRelationInterface): FilterModelFragment {
            return FilterModelFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("filterData", filterData)
                    putParcelable("interface", relationInterface)
                }
            }
        }
    }

    // view binding
    lateinit var binding: RecyclerContainerBinding
    // args
    private var filterData: FilterData? = null
    private var relationInterface: FilterRelationInterface? = null
    // view
    private var adapter: FilterItemAdapter? = null
    // 베스트 탭 데이터
    private var bestFilterData = FilterData()
    // 알파벳 풀리스트 사용 데이터
    private var listFilterData = FilterData()
    // 알파벳 선택했을때 선택된 알파벳 필터 리스트
    private var filteredData = FilterData()
    // 편집창 입력값이 없으면 true
    private var isQueryEmpty = true
    // 최초 진입시 true
    private var isInitialLoad = true
    // 현재 선택된 탭 타입
    private var currentTabType = 0
    // 사용자가 선택한 알파벳 값 저장
    private var selectedLetter = "All"
    // 알파벳 값 저장(All ~ Etc)
    private var letterSections: MutableList<String> = mutableListOf()
    // 알파벳 선택 항목
    private var brandAlphabet: MutableList<SectionItem> = mutableListOf()
    // 화면에 표시할 아이템 리스트
    private var displayItems: MutableList<FilterItemData> = mutableListOf()
    // 알파벳 관련 제외 리스트
    private var excludedLetters: MutableList<String> = mutableListOf()

    override fun getSelectedCount(): Int = currentTabType

    override fun getBrandItems(): List<String> = letterSections

    // 인자값(args) 전달
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            filterData = it.getSerializable("filterData") as? FilterData
            relationInterface = it.getParcelable("interface")
        }
    }

    // View 생성 및 최초 초기화
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerContainerBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }
    // View 파괴 시 현재 Fragment 내용 비우기(메모리 누수 방지)
    override fun onDestroyView() {
        super.onDestroyView()
        // 텍스트 변경 감지 해제
        searchWatcher?.let { binding.headerView.searchInput.removeTextChangedListener(it) }
        // 어댑터 해제
        binding.listView.adapter = null
        // 어댑터 참조 해제
        adapter = null
        // EditText 리스너 해제
        searchWatcher = null
    }

    // 데이터 유무에 따라 빈 메시지 또는 리스트 표시
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 카테고리항목 없는 경우는 메세지 출력 후 종료
        val isEmptyData = (filterData?.items?.size ?: 0) == 0
        binding.listView.visibility = if (isEmptyData) View.GONE else View.VISIBLE
        binding.titleView.visibility = if (isEmptyData) View.VISIBLE else View.GONE
        if (isEmptyData) {
            // A literal backslash-n from the data becomes a real line break. Null or empty text
            // falls back to the string resource.
            val emptyText = filterData?.empty_data_text?.takeUnless { it.isEmpty() }?.replace("\\n", "\n")
                ?: context?.getString(StringsR.string.filter_popup_message_link_not_exists)

            binding.titleView.text = emptyText
            return
        }

        // On first view creation isInitialLoad is still true, so this builds the best list.
        selectTab(0)

        // 필터 초기화 시 해당 아이템 상태 갱신
        relationInterface?.searchViewModel?.clearedFilterLiveData?.observe(viewLifecycleOwner) { filterId ->
            if (filterId == null) return@observe

            filterData?.let { model ->
                val clearedFilterIndices = relationInterface?.searchViewModel
                    ?.findClearedFilterIndices(model.id ?: "", model.items)

                clearedFilterIndices?.forEach { modelIndex ->
                    val clearedCode = model.items?.get(modelIndex)?.code

                    // 해당 아이템이 리스트에 있으면 갱신
                    clearedCode?.let { code ->
                        val index = relationInterface?.searchViewModel?.findItemIndex(code,
                            currentTabType,
                            selectedLetter,
                            bestFilterData,
                            filteredData,
                            listFilterData) ?: -1
                        // A result of -1 means the cleared item isn't in the list now shown.
                        if (index >= 0) {
                            // The payload lets the adapter rebind only the selection state.
                            adapter?.notifyItemChanged(index, "update_state")
                        }
                    }
                }
            }

            // With a query typed, it is cleared first, which restores the tab list; refresh then
            // closes the now-empty search bar.
            if (!isQueryEmpty) {
                // 편집창 내용 초기화
                filterByQuery("")
                // 키패드 숨기기
                refresh()
            }
        }

        // 초기화 버튼 설정
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // 초기화버튼 동작
        binding.headerView.clearButton.setOnClickListener { resetSearch(true) }
    }

    // 검색 편집창 표시
    private fun showSearchBar() {
        // Layout visible
        binding.containerLayout.visibility = View.VISIBLE
        val editText = binding.headerView.searchInput
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        // 입력창에서 키패드 올라오게 설정
        showKeyboard()
        // addTextChangedListener 중복 방지
        searchWatcher?.let { editText.removeTextChangedListener(it) }

        searchWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = filterByQuery(s.toString())
            override fun afterTextChanged(s: Editable?) {}
        }

        editText.addTextChangedListener(searchWatcher)
    }

    // 입력창에서 키패드 올라오게 설정
    private fun showKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.headerView.searchInput, 0)
    }

    // 최초 진입시 UI 설정
    private fun initView() {
        val emptyText = filterData?.empty_data_text ?: ""
        adapter = FilterItemAdapter(relationInterface, this, this, this, emptyText)

        // Three columns. The span lookup comes from the adapter so that non-grid rows can span
        // differently.
        GridLayoutManager(requireContext(), 3).also {
            adapter?.attachSpanSizeLookup(it)
            binding.listView.layoutManager = it
            binding.listView.addItemDecoration(SpacingItemDecoration(3))
        }

        binding.listView.adapter = adapter

        // 헤더 옵션 설정
        binding.headerView.setShowClear(relationInterface?.searchViewModel?.isColorLensMatched() ?: false)
        binding.headerView.setEnabledState(false)

        // 스크롤 시 키패드 숨김
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 리스트뷰가 스크롤될 경우, 키패드를 숨김
                refresh()
            }
        })
    }

    // 검색 초기화, 필요 시 편집창 닫고 키패드 숨기기
    fun resetSearch(isKeyboardOpen: Boolean) {
        // hide divider
        binding.dividerView.visibility = View.GONE
        adapter?.setLoadingVisible(true)
        // 편집창 초기화
        binding.headerView.searchInput.setText("")
        // 편집창 레이어 닫기
        if (isKeyboardOpen) {
            // 편집창 비활성화
            binding.containerLayout.visibility = View.GONE
            // 키패드 숨기기
            KeyboardUtils.hideKeyboard(requireContext(), binding.root)
            (activity as? ModuleBaseActivity)?.setSubPopupOpenState(false)
        }
        // 선택된 알파벳에 따라 분기
        if (selectedLetter != "All")
            // A chosen letter survives a search reset, so the letter filter is reapplied instead
            // of the whole tab.
            filterByLetter(selectedLetter)
        else
            selectTab(currentTabType)
    }

    private fun selectTab(modelType: Int) {
        currentTabType = modelType

        // Any tab change drops the letter filter.
        selectedLetter = "All"

        val modelSize = filterData?.items?.size ?: 0

        // best tab, custom list
        if (modelType == BrandTabType.BEST.value && !isInitialLoad) {
            // priority 순으로 정렬
            bestFilterData.items?.sortBy { it.priority }

            // After sorting by priority, items 0 to 2 are the header rows of types 0, 1 and 2. Row
            // 1 takes the tab type and row 2 is deselected. The size check skips this when fewer
            // than three rows exist.
            bestFilterData.items?.takeIf { it.size > 2 }?.let { items ->
                items[1].tabType = modelType
                items[2].isSelect = false
            }
        } else if (modelType == BrandTabType.ALPHABET.value) {
            // 브랜드 이름 순서로 정렬
            filterData?.items?.sortBy { it.nameEn?.lowercase(Locale.ROOT) }
            // brandAlphabet 생성
            buildBrandAlphabet()
        }

        // 최초 진입시와 최초 진입 후 조건대비
        if (isInitialLoad) {
            // When the view model flag is already false, items are first ordered by their stored
            // priority and then renumbered below.
            if (relationInterface?.searchViewModel?.initialFilterLoad == false) {
                // priority 순으로 정렬
                filterData?.items?.sortBy { it.priority }
            }

            bestFilterData = FilterData()
            displayItems = createDefaultItems(0, false, true).toMutableList()

            // Each brand gets priority index + 3, after the three header rows with priorities 0, 1
            // and 2, so sorting by priority keeps the headers first. For example, the fifth brand
            // gets priority 7.
            filterData?.items?.forEachIndexed { index, item ->
                item.priority = index + 3
                displayItems.add(item)
            }

            relationInterface?.searchViewModel?.initialFilterLoad = false

            // Later selections of tab 0 reuse bestFilterData instead of rebuilding it.
            isInitialLoad = false

            // The best list shares the list object held in displayItems. The other paths assign
            // displayItems a new list rather than clear it, so the best tab's rows stay intact.
            bestFilterData.items = displayItems
            bestFilterData.items?.let { adapter?.submitItems(it, "") }

            // 최초 진입시만 사용
            updateLetterSections(modelSize)
        } else if (modelType == BrandTabType.BEST.value) {
            bestFilterData.items?.let { adapter?.submitItems(it, "") }

        } else {
            loadTabItems(modelType)
        }
    }

    // 해당 글자로 시작하는 브랜드가 없는 알파벳 탭 제외
    private fun updateLetterSections(modelSize: Int)
    {
        try {
            letterSections = LETTER_TABS.toMutableList()
            excludedLetters.clear()

            // 알파벳 외 글자로 시작하는 브랜드가 있는지 확인
            var containsNonLetter = false
            for (i in 0 until modelSize) {
                val firstChar = filterData?.items?.get(i)?.nameEn?.lowercase(Locale.ROOT)?.firstOrNull() ?: '\u0000'
                if (firstChar !in 'a'..'z') {
                    containsNonLetter = true
                    break
                }
            }

            // 'All' 이후 각 탭과 브랜드 첫 글자 비교
            for (questionIndex in 1 until letterSections.size) {
                if (letterSections[questionIndex] != "Etc") {
                    var isLetterFound = false
                    for (resultIndex in 0 until modelSize) {
                        val firstCharAt = filterData?.items?.get(resultIndex)?.nameEn?.firstOrNull() ?: '\u0000'
                        // Only names whose first character is below U+3040 are compared, so names
                        // starting at or above it never enable a letter tab. Matching is on the
                        // lowercased first character, so "Apple" enables tab "a".
                        if (firstCharAt < '\u3040') {
                            val firstCharacter = filterData?.items?.get(resultIndex)?.nameEn?.lowercase(Locale.ROOT)?.firstOrNull()
                            if (firstCharacter != null && letterSections[questionIndex].first() == firstCharacter) {
                                isLetterFound = true
                                break
                            }
                        }
                    }
                    if (!isLetterFound) {
                        excludedLetters.add(letterSections[questionIndex])
                    }
                } else if (!containsNonLetter) {
                    excludedLetters.add(letterSections[questionIndex])
                }
            }
            letterSections.removeAll(excludedLetters)
            excludedLetters.clear()
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    // create brandAlphabet from letterSections
    private fun buildBrandAlphabet() {
        brandAlphabet = mutableListOf()

        for (i in letterSections.indices) {
            val sectionItem = SectionItem().apply {
                title = letterSections[i]
                // The first section, "All", starts selected.
                if (i == 0) isSelect = true
            }

            brandAlphabet.add(sectionItem)
        }
    }

    // 선택한 알파벳으로 리스트 필터링
    private fun filterByLetter(word: String) {
        selectedLetter = word
        val isAll = word == "All"
        filteredData = FilterData()
        displayItems = ArrayList()

        if (isAll) {
            // 조건 : All인 경우 전체 브랜드 리스트 표시
            val nonNullItems = listFilterData.items ?: listOf() // items가 null인 경우 빈 리스트 반환
            adapter?.submitItems(nonNullItems, "")
            return
        }
        // listFilterData is filled only by loadTabItems. Before a tab list is loaded, "All" shows
        // an empty list and any other letter leaves the list unchanged.
        val items = listFilterData.items ?: return

        for (i in items.indices) {

            // Both the best list and the tab list start with three header rows, so those rows are
            // always kept whatever letter is chosen.
            if (i < 3) { // 상단 고정 아이템 3개
                displayItems.add(items.get(i))
            } else {
                // When the current tab isn't the alphabet tab, only the three header rows survive.
                val matchesFilterType = currentTabType == BrandTabType.ALPHABET.value
                val matchesLetterEtc = matchesFilterType && word == "Etc"

                // Etc 선택 시 첫 글자가 a-z가 아닌 아이템을 추가
                if (matchesLetterEtc) {
                    val firstChar = items.getOrNull(i)?.nameEn?.lowercase(Locale.ROOT)?.firstOrNull() ?: '\u0000'
                    val isNonAlphabet = firstChar !in 'a'..'z'
                    if (isNonAlphabet) {
                        items.getOrNull(i)?.let { displayItems.add(it) }
                    }
                }
                // 알파벳 탭일 때 첫 글자가 word와 같을 경우 아이템을 추가
                else if (matchesFilterType)
                {
                    // "All" and "Etc" are handled above, so here only a single-letter word can
                    // match a lowercased first character.
                    val firstNameEn = items.getOrNull(i)?.nameEn?.lowercase(Locale.ROOT)?.firstOrNull()?.code
                    if (firstNameEn != null && firstNameEn == word.firstOrNull()?.code) {
                        items.getOrNull(i)?.let { displayItems.add(it) }
                    }
                }
            }
        }
        filteredData.items = displayItems

        // onDestroyView nulls the adapter, so it is rebuilt here against the current binding.
        if (adapter == null) setupAdapter()

        filteredData.items?.let { adapter?.submitItems(it, "") }
    }

    // Setup adapter with current data
    private fun setupAdapter() {
        val emptyText = filterData?.empty_data_text ?: ""
        adapter = FilterItemAdapter(relationInterface, this@FilterModelFragment,
            this@FilterModelFragment, this@FilterModelFragment, emptyText)

        (binding.listView.layoutManager as? GridLayoutManager)?.let { adapter?.attachSpanSizeLookup(it) }

        binding.listView.adapter = adapter
    }

    // 편집창이 비어 있으면 편집창 레이어를 닫고 키패드를 숨김
    override fun refresh() {
        // A non-empty query keeps the search bar open, so scrolling or tab changes don't dismiss
        // typed text.
        if (binding.headerView.searchInput.text.isEmpty()) {
            binding.containerLayout.visibility = View.GONE
            KeyboardUtils.hideKeyboard(requireContext(), binding.root)
        }
    }

    // 탭 선택 시 리스트 갱신
    override fun selectBrandPosition(modelType: Int) {
        // 키패드 숨기기
        refresh()
        // 선택 시 반영되도록 적용
        selectTab(modelType)
    }

    // 검색어로 브랜드 필터링
    fun filterByQuery(query: String) {
        if (query.isEmpty()) {
            if (!isQueryEmpty) {
                // The flag is set before resetSearch, because resetSearch calls setText(""), which
                // fires the watcher and calls back into this method; with the flag already true
                // that second call does nothing instead of looping.
                isQueryEmpty = true

                resetSearch(false)
            }

        } else {
            // 편집창에 값이 있는경우만 1줄(Divider) 표시
            isQueryEmpty = false
            binding.dividerView.visibility = View.VISIBLE
            // The loading row is hidden while searching and shown again by resetSearch.
            adapter?.setLoadingVisible(false)
            // 이름에 검색어를 포함하는 아이템만 표시
            var str = query.lowercase()
            // The query matches against name, not nameEn.
            var result = filterData?.items?.filter {item ->
                item.name?.lowercase()?.contains(str) ?: false
            }?.toMutableList()

            // filter 결과 없으면, 안내메세지 타입 추가.
            if (result.isNullOrEmpty()) {
                var noResultItem = FilterItemData()
                // A type 4 row stands in for an empty result so the adapter can show its no-result
                // message.
                noResultItem.type = 4
                result = listOf(noResultItem).toMutableList()
            }
            // 아이템 업데이트 (검색단어 같이 전달)
            adapter?.run {
                result?.let { submitItems(it, query) }
            }
        }

        // 헤더 검색어 갱신
        binding.headerView.setSearchText(query)
    }

    private fun createDefaultItems(
        tabType: Int,
        isTrendingSearch: Boolean,
        isAlphabetAll: Boolean
    ): List<FilterItemData> = listOf(
        FilterItemData().apply {
            this.type = 0

            if (isAlphabetAll)
                priority = 0
        },
        FilterItemData().apply {
            this.type = 1
            this.tabType = tabType

            if (isAlphabetAll)
                priority = 1
        },
        FilterItemData().apply {
            this.type = 2
            this.isSelect = isTrendingSearch

            if (isTrendingSearch)
                this.brandAlphabet = this@FilterModelFragment.brandAlphabet

            if (isAlphabetAll)
                priority = 2
        }
    )

    // 알파벳 탭이고 이름이 비어 있지 않은 아이템만 추가
    private fun addAlphabetItem(tabType: Int, filterModelList: MutableList<FilterItemData>, position: Int) {
        val item = filterData?.items?.get(position)

        // Only an empty string is skipped; a null name is still added.
        if (null != item && tabType == BrandTabType.ALPHABET.value && item.name != "")
            filterModelList += item
    }

    //region [ SECTION BRANDS ] ==================================================
    private fun loadTabItems(tabType: Int) {
        // 알파벳 초기화
        selectedLetter = "All"
        // 알파벳 관련 리스트 비우기
        listFilterData = FilterData()
        displayItems = createDefaultItems(tabType, true, false).toMutableList()

        filterData?.items?.forEachIndexed { index, item ->
            if (tabType != 0)
                addAlphabetItem(tabType, displayItems, index)
            else
                displayItems.add(item)
        }

        isInitialLoad = false
        listFilterData.items = displayItems

        adapter?.submitItems(listFilterData.items ?: emptyList(), "")
    }

    inner class SpacingItemDecoration(
        private val spanCount: Int,
    ) : RecyclerView.ItemDecoration() {
        /**
         * The fragment's context is read when the decoration is created in initView, while the
         * fragment is attached.
         */
        private val spacingSmall = AppUtils.dpToPx(context, 12f) // 좌우 spacing
        private val spacingMedium = AppUtils.dpToPx(context, 16f) // 하단(bottom) spacing
        private val spacingLarge = AppUtils.dpToPx(context, 20f) // 상단(top) spacing

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val adapter = parent.adapter as? FilterItemAdapter ?: return
            val position = parent.getChildAdapterPosition(view)
            val viewType = adapter.getItemViewType(position)

            // 그리드 아이템(타입 3)에만 간격 적용
            if (viewType == 3) {
                // 앞쪽에 있는 그리드 외 아이템 수
                var otherCount = 0
                // Counts the non-grid rows before this one, so the column ignores headers. For
                // example, with three header rows, a grid row at position 5 gets span index (5 -
                // 3) % 3 = 2, the last column.
                for (i in 0 until position) {
                    if (adapter.getItemViewType(i) != 3) otherCount++
                }
                // spanCount로 나눈 나머지값을 구해 그리드 내 위치 확인(0 ~ spanCount-1)
                val spanIndex = (position - otherCount) % spanCount

                // 상단/하단 간격
                outRect.top = spacingLarge
                outRect.bottom = spacingMedium

                // default left/right 간격
                outRect.left = spacingSmall
                outRect.right = spacingSmall

                // 첫열(0)
                if (spanIndex == 0) {
                    outRect.right = spacingSmall
                }
                // 마지막열(spanCount-1)
                else if (spanIndex == spanCount - 1) {
                    outRect.left = spacingSmall
                }
            }
        }
    }

    // Closes the empty search bar, as refresh does.
    override fun clearBrandSelection() = refresh()

    override fun setSearchWord(word: String) {
        // 키패드 숨기기
        refresh()
        // 선택한 알파벳으로 필터링
        filterByLetter(word)
    }
    //endregion ==================================================================

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p0: Parcel, p1: Int) {

    }

    override fun onActionDone() = showSearchBar()     // 편집창 표시

    private var searchWatcher: TextWatcher? = null // 텍스트 변경 감지
}
