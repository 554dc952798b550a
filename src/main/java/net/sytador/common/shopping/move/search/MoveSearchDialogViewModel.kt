/*
 * Backs a search dialog that runs in either a shopping mode or a move mode and publishes a flat
 * list of typed rows through itemsLiveData. With blank input, resetHeaderViews starts a chain of
 * loads: popular keywords, then stored history, then categories. Each step appends one section to
 * resultItems, and the last step calls refreshItems to turn the sections into rows. With text,
 * onKeywordChanged fetches autocomplete results for the current mode, merges up to two matching
 * history keywords into them, and rebuilds the rows. Submits, category or URL opens and history
 * deletes leave through LiveData fields and Rx Completables, while the remaining methods record
 * header geometry and compute the values for the header animation.
 */
package net.sytador.common.shopping.move.search

import analytics2.AnalyticsLogger as AnalyticsManager
import android.app.Application
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import constants.FilterConstants
import app.analytics2.SearchEvent
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import app.ui.state.ItemListState
import java.lang.reflect.Type
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import logging.Logger as Log2
import mapper.KeywordMapper
import app.move.repository.KeywordRepository as MoveKeywordRepository
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.data.models.KeywordHistory
import net.sytador.common.data.models.jsonentity.ContentsMainCategoryDataList
import net.sytador.common.data.models.jsonentity.PMNoticeAction
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.domain.models.search.SearchAutoResultVO
import net.sytador.common.domain.models.search.SearchDividerVO
import net.sytador.common.jsonentity.ContentsLanguage
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.move.data.models.search.MoveKeywordHistory
import net.sytador.common.move.data.models.search.MoveSearchCategory
import net.sytador.common.move.data.models.search.MoveSearchCategoryList
import net.sytador.common.move.data.models.search.MoveSearchPopular
import net.sytador.common.move.data.models.search.MoveSearchPopularList
import net.sytador.common.shopping.move.MoveMainHeaderView
import net.sytador.common.shopping.move.srp.view.MoveSearchHeaderView
import net.sytador.common.shopping.search.SearchHeaderAnimationData
import net.sytador.common.views.MainHeaderView
import net.sytador.common.views.SearchHeaderView
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager2
import net.sytador.qlibrary.contents.OnContentsManagerListener
import app.di.SchedulerHolder as SchedulerProvider
import app.keyword.KeywordRepository
import gartavel.KeywordInfo
import task.runTask
import app.util2.AppUtils

/**
 * Constructor parameters without val are copied into private fields in init, and both repositories
 * stay public. Nearly every method branches on moveMode, and reset clears it to false, so callers
 * must call setMoveMode after reset and before starting loads.
 */
class MoveSearchDialogViewModel(
    val repository: KeywordRepository,
    val moveRepository: MoveKeywordRepository,
    private val schedulerProvider: SchedulerProvider,
    contentsManager2: ContentsManager2,
    application: Application,
    gson: Gson,
    analyticsManager: AnalyticsManager,
) : ViewModel() {

    /**
     * Holds the autocomplete and history-load subscriptions so that onCleared can dispose all of
     * them in one call.
     */
    private val disposables = CompositeDisposable()
    /**
     * pageLoading and resultsLoaded are plain flags that only their setters and getters touch;
     * reset clears both.
     */
    private var pageLoading = false
    /**
     * Stays null until reset loads it. While it is null, loadPopularKeywords falls back to
     * FilterConstants.DEFAULT_VALUE as the language.
     */
    private var appPreference: AppPreferences? = null
    private var moveMode = false
    private var resultsLoaded = false

    /**
     * Receives displayItems after every rebuild. reset swaps in a new instance, so observers must
     * be attached after reset through getItemsLiveData.
     */
    private var itemsLiveData = MutableLiveData<List<Any>>()
    /**
     * refreshItems replaces this list with a new one on each rebuild. The update path of
     * loadKeywords and loadMoveKeywords instead swaps one row in place and republishes the same
     * list.
     */
    private var displayItems: MutableList<Any> = ArrayList()
    /**
     * Holds the last typed text. refreshItems reads its current value to choose between
     * autocomplete rows and section rows.
     */
    private var searchLiveData = MutableLiveData<String>()
    private var submitLiveData = MutableLiveData<KeywordInfo>()
    private var urlLiveData = MutableLiveData<String>()
    private var keywordLiveData = MutableLiveData<KeywordInfo>()
    private val finishLiveData = MutableLiveData<Boolean>()
    private val eventLiveData = MutableLiveData<Boolean>()
    /**
     * Scratch slot that each loader overwrites with a fresh ItemListState before adding it to
     * resultItems, so it only ever holds the most recently added section.
     */
    var resultSection = ItemListState()
    /**
     * Sections in the order the load chain adds them. Each section's count field holds the row
     * type that refreshItems emits: 8 for popular keywords, 12 for history and 13 for categories.
     */
    private var resultItems = ArrayList<ItemListState>()

    private var appContext: Application
    private var mContentsManager: ContentsManager2
    private var mGson: Gson
    private var analyticsMgr: AnalyticsManager
    /**
     * moveKeywordList keeps history exactly as loaded and is the base that saveSearchKeyword
     * extends. moveHistoryList is a working copy that removeMoveHistoryItem edits and
     * mergeMoveResults reads.
     */
    private var moveKeywordList: List<MoveKeywordHistory> = ArrayList()
    private var moveAutoSearchList: List<SearchAutoResultVO> = emptyList()
    private var moveHistoryList: MutableList<MoveKeywordHistory>? = ArrayList()

    /**
     * Shopping counterparts of the move lists. historyList is stored in the reverse of repository
     * order.
     */
    private var autoSearchList: List<SearchAutoResultVO> = emptyList()
    private var keywordList: List<KeywordHistory> = ArrayList()
    private var historyList: MutableList<KeywordHistory>? = ArrayList()

    init {
        appContext = application
        mContentsManager = contentsManager2
        mGson = gson
        analyticsMgr = analyticsManager
    }

    /**
     * One shared mutable object. The header setters, captureHeaderAnimation, configureAnimation
     * and updateScale all write into the same instance that getHeaderAnimationData returns.
     */
    private val headerAnimationData = SearchHeaderAnimationData()
    fun getHeaderAnimationData(): SearchHeaderAnimationData =
        headerAnimationData

    /**
     * The channel has no buffer, so each send suspends until a collector of searchFlow takes the
     * signal. receiveAsFlow hands each signal to only one collector.
     */
    private val searchChannel = Channel<Unit>()
    private val searchFlow = searchChannel.receiveAsFlow()
    /**
     * The send runs in viewModelScope, so a signal still waiting for a collector is cancelled when
     * the ViewModel is cleared.
     */
    private fun emitRefresh() {
        viewModelScope.launch {
            searchChannel.send(Unit)
        }
    }

    /*
     *  Keyword search
     */
    //쇼핑 자동검색
    private fun loadAutoComplete(keyword: String) {
        // The call is subscribed on the io scheduler and observed on the main scheduler, so the
        // merge and refresh in the callback run on main.
        val observable = repository.searchKeyword(keyword, PMNoticeAction.IGNORE_PM_NOTICE)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)

        disposables.add(observable.subscribe({ apiResult ->
            apiResult?.let {
                // Copies keyword, type and date from each API entry into a mutable list, because
                // mergeShoppingResults removes entries from it while merging.
                autoSearchList = mergeShoppingResults(keyword, apiResult.map { SearchAutoResultVO(keyword = it.keyword, type = it.type, date = it.date) }.toMutableList(), historyList)
                refreshItems()
                refreshUi()
            }
        }, { t -> logKeywordError(t) }))
    }

    //무브 자동검색
    private fun loadMoveAutoComplete(keyword: String?) {
        // A null keyword is sent to the repository as an empty string.
        val observable = moveRepository.fetchAutoComplete(keyword ?: "")
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
        disposables.add(observable.subscribe({ apiResult ->
            moveAutoSearchList = mergeMoveResults(keyword, apiResult!!.toMutableList(), moveHistoryList)
            refreshItems()
            refreshUi()
        }, { t -> logKeywordError(t)}))
    }

    /**
     * Builds the result in this order: category-type entries, then up to two history keywords that
     * contain the query, then the remaining API entries, cut to 20 in total so categories count
     * toward the limit. For example, 3 categories, 5 matching histories and 25 other entries give
     * 3 + 2 + 15 = 20. The method mutates autoCompleteList.
     */
    private fun mergeShoppingResults(
        query: String,
        autoCompleteList: MutableList<SearchAutoResultVO>,
        histories: List<KeywordHistory>?
    ): List<SearchAutoResultVO> {
        val result = mutableListOf<SearchAutoResultVO>()

        // 1. 카테고리 타입을 먼저 추출
        val categories = autoCompleteList.filter { it.isCategoryType() }

        // 2. autoCompleteList 에서 카테고리를 제거하고 result 로 이동
        for (category in categories) {
            result.add(category)
            autoCompleteList.remove(category)
        }

        // 3. 히스토리 처리 (최대 2개)
        if (!histories.isNullOrEmpty()) {
            var historyCount = 0

            // historyList is stored reversed, so asReversed walks it back in repository order, and
            // the first two matches win.
            for (history in histories.asReversed()) {
                val keyword = history.keyword
                val date = history.date
                // The escaped query inside ".*….*" turns this into a case-sensitive substring test
                // in which regex characters in the query match literally. Entries built here carry
                // a date, which refreshItems uses to tag them "auto_history".
                if (keyword != null && keyword.matches(".*${AppUtils.escapeRegex(query)}.*".toRegex())) {
                    // autoCompleteList 에 동일한 키워드 있으면 제거
                    val existing = autoCompleteList.withIndex().find { it.value.keyword == keyword }
                    // Only the first API entry with the same keyword is dropped, so a kept history
                    // keyword is not shown a second time as a plain suggestion.
                    if (existing != null) {
                        autoCompleteList.removeAt(existing.index)
                    }

                    result.add(
                        SearchAutoResultVO(
                            keyword = keyword,
                            date = date
                        )
                    )
                    historyCount++
                    if (historyCount >= 2) break
                }
            }
        }

        // 4. 나머지 상품 타입 추가 (최대 20개)
        result.addAll(autoCompleteList)

        return result.take(20)
    }

    /**
     * Same merge as the shopping one, except there is no category split and histories are read in
     * stored order. For example, 2 matching histories and 30 API entries give 2 + 18 = 20 rows.
     */
    private fun mergeMoveResults(
        query: String?,
        autoCompleteList: MutableList<SearchAutoResultVO>,
        histories: List<MoveKeywordHistory>?
    ): List<SearchAutoResultVO> {
        val result = mutableListOf<SearchAutoResultVO>()
        var historyCount = 0
        if (!histories.isNullOrEmpty()) {
            for (searchHistory in histories) {
                val keyword = searchHistory.keyword
                val date = searchHistory.date
                if (keyword != null && keyword.matches(".*${AppUtils.escapeRegex(query)}.*".toRegex())) {
                    // autoCompleteList 에 중복 검색어가 있으면 지워준다.
                    for (i in autoCompleteList.indices) {
                        val autoCompleteKeyword = autoCompleteList[i].keyword

                        // The break is needed because the index range was computed before the
                        // removal, and continuing after removeAt would skip an entry and could run
                        // past the shortened list.
                        if (keyword == autoCompleteKeyword) {
                            autoCompleteList.removeAt(i)
                            break
                        }
                    }
                    val vo = SearchAutoResultVO(keyword = keyword, date = date)
                    result.add(vo)
                    if (++historyCount >= 2) {
                        break
                    }
                }
            }
        }
        for (i in autoCompleteList.indices) {
            result.add(autoCompleteList[i])
            // The check runs after each add, so the list stops growing at exactly 20 entries.
            if (result.size > 19) {
                break
            }
        }
        return result
    }

    private fun logKeywordError(t: Throwable) {
        Log2.d(t)
    }

    /*
     *  Keyword search End
     */


    /*
     *  Item search history list load
     */
    fun loadKeywords(isUpdate: Boolean, position: Int) {
        // With isUpdate false, this is the history step of the shopping load chain: it adds a
        // count-12 section and moves on to categories. With isUpdate true, it only replaces the
        // row at position in displayItems and republishes it, so position must be the index of an
        // existing row.
        val single = repository.getAllKeywords()
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeOn(schedulerProvider.ioScheduler)
        disposables.add(single.subscribe({ keywords: List<KeywordHistory> ->
            keywordList = keywords
            // The reversed copy is what mergeShoppingResults walks backwards.
            historyList = ArrayList(keywords.reversed())
            if (!isUpdate) {
                resultSection = ItemListState()
                resultSection.count = 12
                resultSection.list = keywords.toMutableList()
                resultItems.add(resultSection)
                // The category loader is the step that finally calls refreshItems.
                loadCategories()
            } else {
                displayItems.removeAt(position)
                displayItems.add(position, RecyclerItems.create(12, keywords))
                itemsLiveData.value = displayItems
            }
        }, { t -> logHistoryError(t) }))
    }

    fun loadMoveKeywords(isUpdate: Boolean, position: Int) {
        // Move counterpart of loadKeywords. History is kept in repository order here, and the
        // category step comes next.
        val single = moveRepository.getHistory()
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeOn(schedulerProvider.ioScheduler)
        disposables.add(single.subscribe({ keywords: List<MoveKeywordHistory> ->
            moveKeywordList = keywords
            try {
                moveHistoryList = ArrayList(keywords)
                if (!isUpdate) {
                    resultSection = ItemListState()
                    resultSection.count = 12
                    resultSection.list = keywords.toMutableList()
                    resultItems.add(resultSection)
                    loadMoveCategories()
                } else {
                    displayItems.removeAt(position)
                    displayItems.add(position, RecyclerItems.create(12, keywords))
                    itemsLiveData.value = displayItems
                }
            } catch (e: Exception) {
            }
        }, { t -> logMovePopularError(t) }))
    }

    //쇼핑 카테고리 호출
    private fun loadCategories() {
        // Last step of the shopping chain. Each content entry becomes a MoveSearchCategory built
        // from grName, grImage and grLink, and a count-13 section is added only when the list is
        // non-empty. refreshItems runs either way.
        runTask({
            mContentsManager.getContents("ContentsMainCategory9", "Contents.json", "D",
                ContentsMainCategoryDataList::class.java,
                object : OnContentsManagerListener {
                    override fun onContentsLoaded(loadedData: ContentsLoadData, data: Any?) {
                        // The checked cast turns data of any other type into null, so only the
                        // refresh happens.
                        val categoryData = data as? ContentsMainCategoryDataList
                        if (categoryData != null && categoryData.size > 0) {
                            categoryData.contentsDirPath = loadedData.contentsDir
                        }
                        if (categoryData != null && categoryData.size > 0) {
                            val categoryList = MoveSearchCategoryList()
                            MoveSearchCategory()
                            for (i in 0 until categoryData.size) {
                                val category = MoveSearchCategory()
                                category.categoryName = categoryData[i].grName
                                category.imageUrl = categoryData[i].grImage
                                category.categoryCode = categoryData[i].grLink
                                categoryList.add(category)
                            }
                            resultSection = ItemListState()
                            resultSection.count = 13
                            resultSection.list = categoryList.toMutableList()
                            resultItems.add(resultSection)
                        }
                        refreshItems()
                    }
                }, false)
        })
    }

    //무브 카테고리 호출
    private fun loadMoveCategories() {
        // Last step of the move chain. Unlike the shopping loader, this cast is unchecked, so null
        // or other data throws inside the callback and refreshItems is not reached.
        runTask({
            mContentsManager.getContents("MoveContentsCategory", "Contents.json", "D",
                MoveSearchCategoryList::class.java,
                object : OnContentsManagerListener {
                    override fun onContentsLoaded(loadedData: ContentsLoadData, data: Any?) {
                        val moveCategoryList = data as MoveSearchCategoryList
                        val categoryList = MoveSearchCategoryList()
                        // With types [L, L, X, L], only the first two entries are copied.
                        if (moveCategoryList.size > 0) {
                            // leading entries of type "L" only
                            for (i in 0 until moveCategoryList.size) {
                                // Only the entries before the first non-"L" entry are kept. If
                                // every entry is "L", all of them are copied after the loop.
                                if (moveCategoryList[i].categoryType != "L") {
                                    categoryList.addAll(moveCategoryList.subList(0, i))
                                    break
                                }
                            }
                            if (moveCategoryList.all { it.categoryType == "L" }) {
                                categoryList.addAll(moveCategoryList)
                            }
                            // A count-13 section is added whenever the content list is non-empty,
                            // even if the leading run of "L" entries is empty.
                            resultSection = ItemListState()
                            resultSection.count = 13
                            resultSection.list = categoryList.toMutableList()
                            resultItems.add(resultSection)
                        }
                        refreshItems()
                    }
                }, false)
        })
    }

    //무브 호출
    private fun loadMovePopularKeywords() {
        // First step of the move chain. It keeps at most 10 popular entries as a count-8 section,
        // and then always continues with the history load, whether the data was empty, valid or
        // failed to cast.
        runTask({
            mContentsManager.getContents("MoveContentsPopularKeyword", "Contents.json", "D",
                MoveSearchPopularList::class.java,
                object : OnContentsManagerListener {
                    override fun onContentsLoaded(loadedData: ContentsLoadData, data: Any?) {
                        try {
                            val moveSearchPopularList = data as MoveSearchPopularList
                            if (moveSearchPopularList.size > 0) {
                                val mCategoryList = 8
                                val moveResult = buildMovePopularList(moveSearchPopularList)
                                resultSection = ItemListState()
                                resultSection.count = mCategoryList
                                resultSection.list = moveResult.toMutableList()
                                resultItems.add(resultSection)
                            }
                            // If data is not a MoveSearchPopularList, the cast throws and this
                            // call is not reached. The catch logs it and starts the history load.
                            loadMoveKeywords(false, 0)
                        } catch (e: Exception) {
                            logMovePopularError(e)
                            loadMoveKeywords(false, 0)
                        }
                    }
                }, false)
        })
    }

    //쇼핑 호출
    private fun loadPopularKeywords() {
        // First step of the shopping chain. It picks the content element for the app language and
        // the site language, parses it as a JSON string array, and adds the first 10 strings as a
        // count-8 section. The history load follows in every case.
        runTask({
            mContentsManager.getContents("ContentsRecommandSearchKeywordInfo2", "Contents.json", "D",
                ContentsLanguage::class.java,
                object : OnContentsManagerListener {
                    override fun onContentsLoaded(loadedData: ContentsLoadData, data: Any?) {
                        val keywordData = data as? ContentsLanguage
                        if (keywordData != null) {
                            val languageCode = appPreference?.languageType ?: FilterConstants.DEFAULT_VALUE
                            val siteLangCode = AppInitializer.resourceInfo.siteLangCode

                            // A TypeToken is needed because the element type of a generic list is
                            // erased at runtime, and Gson needs the full type to build an
                            // ArrayList<String>.
                            val type: Type = object : TypeToken<ArrayList<String>>() {}.type
                            val list: ArrayList<String>? =
                                mGson.fromJson(keywordData.getContentsElement(languageCode, siteLangCode), type)

                            if (list != null && list.size > 0) {
                                val mCategoryList = 8
                                val rankResult = createPopularList(list)
                                resultSection = ItemListState().apply {
                                    count = mCategoryList
                                    this.list = rankResult.toMutableList()
                                }
                                resultItems.add(resultSection)
                            }
                        }
                        loadKeywords(false, 0)
                    }
                }, false)
        })
    }

    /**
     * move 인기검색어 list 생성 및 return
     */
    private fun buildMovePopularList(moveSearchPopularList: MoveSearchPopularList): MoveSearchPopularList {
        // Keeps the first 10 entries when there are more; for example, 15 entries become 10 and 4
        // stay 4.
        val mPopularList = MoveSearchPopularList()
        if (moveSearchPopularList.size >= 10) {
            mPopularList.addAll(moveSearchPopularList.subList(0, 10))
        } else {
            mPopularList.addAll(moveSearchPopularList)
        }
        return mPopularList
    }

    /**
     * 인기검색어 list 생성 및 return
     */
    private fun createPopularList(popularKeywords: ArrayList<String>): MoveSearchPopularList {
        // Wraps each of the first 10 strings, or all of them when fewer, in a MoveSearchPopular
        // that carries only the keyword.
        val list = MoveSearchPopularList()
        var mMoveRank: MoveSearchPopular = MoveSearchPopular()
        if (popularKeywords.size >= 10) {
            for (i in 0..9) {
                mMoveRank = MoveSearchPopular()
                mMoveRank.keyword = popularKeywords[i]
                list.add(mMoveRank)
            }
        } else {
            for (i in popularKeywords.indices) {
                mMoveRank = MoveSearchPopular()
                mMoveRank.keyword = popularKeywords[i]
                list.add(mMoveRank)
            }
        }
        return list
    }

    /**
     * Only signals searchFlow and does not rebuild rows, which is why callers run refreshItems
     * first.
     */
    private fun refreshUi() {
        emitRefresh()
    }

    /*
     *  Item search history list load END
     */


    fun setMoveMode(moveMode: Boolean) {
        this.moveMode = moveMode
    }

    fun isMoveMode(): Boolean = moveMode

    /**
     * These getters return the current MutableLiveData instances, which reset replaces, so
     * observers must subscribe again after reset.
     */
    fun getKeywordLiveData(): MutableLiveData<KeywordInfo> = keywordLiveData

    fun getSubmitLiveData(): MutableLiveData<KeywordInfo> = submitLiveData

    fun getSearchLiveData(): MutableLiveData<String> = searchLiveData

    fun getUrlLiveData(): MutableLiveData<String> = urlLiveData

    /**
     * finishLiveData and eventLiveData are vals, so reset keeps them and observers stay attached.
     */
    fun getFinishLiveData(): LiveData<Boolean> = finishLiveData

    fun getEventLiveData(): LiveData<Boolean> = eventLiveData

    /**
     * Returns the live list rather than a copy. resetHeaderViews and reset replace it with a new
     * list.
     */
    fun getResultItems(): ArrayList<ItemListState> = resultItems

    fun getAppPreference(): AppPreferences? = appPreference

    fun getGson(): Gson = mGson

    fun getContentsManager(): ContentsManager2 = mContentsManager

    fun setResultsLoaded(resultsLoaded: Boolean) {
        this.resultsLoaded = resultsLoaded
    }

    fun isResultsLoaded(): Boolean = resultsLoaded

    fun setPageLoading(pageLoading: Boolean) {
        this.pageLoading = pageLoading
    }

    fun isPageLoading(): Boolean = pageLoading

    fun getAnalyticsManager(): AnalyticsManager = analyticsMgr

    fun setHeaderTranslationX(amountX: Float) { headerAnimationData.translationX = amountX }

    fun setHeaderTranslationY(amountY: Float) { headerAnimationData.translationY = amountY }

    /**
     * Posts the raw text, with null posted as an empty string. It then trims characters up to and
     * including the space character and fetches autocomplete for the current mode. Blank text
     * instead clears the sections and restarts the whole load chain.
     */
    fun onKeywordChanged(keyword: String?) {
        searchLiveData.postValue(keyword ?: "")
        if (hasNonBlankText(keyword)) {
            if (moveMode) {
                loadMoveAutoComplete(keyword!!.trim { it <= ' ' })
            } else {
                loadAutoComplete(keyword!!.trim { it <= ' ' })
            }
        } else {
            resetHeaderViews()
        }
    }

    /**
     * Ignores null or blank keywords. Otherwise it turns line breaks into spaces, saves the
     * keyword to the current mode's history and posts it with its event type. With a non-empty
     * analytics value, it logs "search_action" with the index appended unless the index is -1, so
     * "x" with 2 becomes "x_2". The screen log always runs.
     */
    fun submitKeyword(keyword: String?, analytics: String?, index: Int, gartaVelType: SearchEvent) {
        if (keyword != null && keyword.trim { it <= ' ' }.isNotEmpty()) {
            val replaceKeyword = normalizeKeyword(keyword)
            saveSearchKeyword(replaceKeyword)
            keywordLiveData.postValue(KeywordInfo(replaceKeyword, gartaVelType))

            if (!analytics.isNullOrEmpty()) {
                val eventType = analytics + if (index != -1) "_$index" else ""
                analyticsMgr.logCustomEvent(appContext, "search_action", eventType)
            }

            analyticsMgr.logScreenWithParams(appContext, "search_main", gartaVelType.buildParams(moveMode))
        }
    }

    /**
     * Same as submitKeyword but posts to submitLiveData and has no blank check, so blank keywords
     * are saved and posted too. A null keyword throws in normalizeKeyword.
     */
    fun submitSearch(keyword: String?, analytics: String?, index: Int, gartaVelType: SearchEvent) {
        val replaceKeyword = normalizeKeyword(keyword)
        saveSearchKeyword(replaceKeyword)
        submitLiveData.postValue(KeywordInfo(replaceKeyword, gartaVelType))

        if (!analytics.isNullOrEmpty()) {
            val streamEventParameter = analytics + if (index == -1) "" else "_$index"
            analyticsMgr.logCustomEvent(appContext, "search_action", streamEventParameter)
        }

        analyticsMgr.logScreenWithParams(appContext, "search_main", gartaVelType.buildParams(moveMode))
    }

    /**
     * Move mode wraps the category number and parent into a query-string URL, while shopping mode
     * posts the category number unchanged.
     */
    fun openCategory(categoryNo: String, categoryParent: String) {
        if (moveMode) {
            val deepLinkUrl = "exampleapp://GetMoveSectionCategory?category=$categoryNo&categoryParent=$categoryParent"
            urlLiveData.postValue(deepLinkUrl)
        } else {
            urlLiveData.postValue(categoryNo)
        }

        // setValue delivers at once and must run on the main thread, while the URL above is
        // delivered later, so finish observers run before the URL arrives.
        finishLiveData.value = true
    }

    fun openUrl(url: String) {
        urlLiveData.postValue(url)
        finishLiveData.value = true
    }

    /**
     * The screen log runs only when gaParams is non-null. The target is posted without setting
     * finish, so the dialog is not closed here.
     */
    fun handleClickEvent(clickVMEvent: ClickVMEvent) {
        clickVMEvent.gaParams?.let {
            analyticsMgr.logScreenWithParams(appContext, clickVMEvent.title, it)
        }
        urlLiveData.postValue(clickVMEvent.urlOrKeyword)
    }

    /**
     * Deletes all stored history for the current mode. The in-memory lists and the shown rows stay
     * as they are.
     */
    fun clearAll() {
        if (moveMode) {
            addCompletable(moveRepository.deleteAllKeywords(), {}) { logMovePopularError(it) }
        } else {
            addCompletable(repository.deleteAllKeywords(), {}) { logHistoryError(it) }
        }
    }

    /**
     * A null keyword throws at the non-null assertion. The repository used depends on moveMode at
     * the moment of the call.
     */
    fun deleteKeyword(delKeyword: String?) {
        if (moveMode) {
            addCompletable(moveRepository.deleteKeyword(delKeyword!!), this::onDeleteSuccessAuto) { logPopularError(it) }
        } else {
            addCompletable(repository.deleteKeyword(delKeyword!!), this::onDeleteSuccess) { logAutoError(it) }
        }
    }

    private fun onDeleteSuccess() {
        //nothing
    }

    private fun onDeleteSuccessAuto() {
        //nothing
    }

    /**
     * Removes the first history entry with the same keyword so later merges skip it, removes the
     * item from a copy of the autocomplete list (matched by equals), deletes it from storage, and
     * then rebuilds the rows.
     */
    fun removeHistoryItem(keywordHistory: SearchAutoResultVO, analytics: String?) {
        autoSearchList.toMutableList().let {
            TextUtils.isEmpty(searchLiveData.value)
            for (i in historyList!!.indices) {
                if (keywordHistory.keyword == historyList!![i].keyword) {
                    historyList!!.removeAt(i)
                    break
                }
            }
            it.remove(keywordHistory)
            deleteKeyword(keywordHistory.keyword)
            autoSearchList = it
            refreshItems()
        }
    }

    /**
     * Move counterpart of removeHistoryItem. It works on moveHistoryList and moveAutoSearchList,
     * then deletes from storage through the move repository.
     */
    fun removeMoveHistoryItem(keywordHistory: SearchAutoResultVO, analytics: String?) {
        moveAutoSearchList.toMutableList().let {
            for (i in moveHistoryList!!.indices) {
                if (keywordHistory.keyword == moveHistoryList!![i].keyword) {
                    moveHistoryList!!.removeAt(i)
                    break
                }
            }
            it.remove(keywordHistory)
            deleteKeyword(keywordHistory.keyword)
            moveAutoSearchList = it
            refreshItems()
        }
    }

    /**
     * Rebuilds every row from scratch. Non-blank text shows the autocomplete rows for the current
     * mode, and blank text shows the optional event banner followed by one row per section in
     * resultItems.
     */
    fun refreshItems() {
        displayItems = ArrayList()

        if (hasNonBlankText(searchLiveData.value)) {
            if (moveMode) {
                if (moveAutoSearchList.isNotEmpty()) {
                    // Plain suggestions are numbered from 0, and each history item gets -1 and
                    // restarts the count. For example, [history, auto, auto, history, auto] gives
                    // -1, 0, 1, -1, 0.
                    var autoIndex = -1

                    for (item in moveAutoSearchList) {
                        val type: String
                        if (TextUtils.isEmpty(item.date)) {
                            type = "auto"
                            ++autoIndex
                        } else {
                            type = "auto_history"
                            autoIndex = -1
                        }
                        displayItems.add(
                            RecyclerItems.create(
                                15,
                                autoIndex,
                                item,
                                AnalyticsDTO("search", type)
                            )
                        )
                    }
                }
            } else {
                if (autoSearchList.isNotEmpty()) {

                    // Category-type suggestions come first, wrapped between two type-4 divider
                    // rows. Each one has index -1 and is mapped against the current text by
                    // KeywordMapper.
                    autoSearchList.filter { it.isCategoryType() }.toMutableList()
                        .takeIf { it.isNotEmpty() }
                        ?.let { cateFilteredList ->
                            displayItems.add(
                                RecyclerItems.create(
                                    4,
                                    SearchDividerVO(5f, false)
                                )
                            )

                            cateFilteredList.forEach {
                                displayItems.add(
                                    RecyclerItems.create(
                                        3,
                                        -1,
                                        KeywordMapper.mapWithKeyword(
                                            it,
                                            searchLiveData.value ?: ""
                                        ),
                                        AnalyticsDTO("search", "auto")
                                    )
                                )
                            }

                            displayItems.add(
                                RecyclerItems.create(
                                    4,
                                    SearchDividerVO(5f, true)
                                )
                            )
                        }

                    // The remaining suggestions become type-1 rows, numbered the same way as in
                    // move mode.
                    autoSearchList.filter { !it.isCategoryType() }
                        .let {
                            var autoIndex = -1

                            it.forEach { item ->
                                val type: String
                                if (TextUtils.isEmpty(item.date)) {
                                    type = "auto"
                                    ++autoIndex
                                } else {
                                    type = "auto_history"
                                    autoIndex = -1
                                }

                                if (!item.isCategoryType()) {
                                    displayItems.add(
                                        RecyclerItems.create(
                                            1,
                                            autoIndex,
                                            item,
                                            AnalyticsDTO("search", type)
                                        )
                                    )
                                } else {
                                    displayItems.add(
                                        RecyclerItems.create(
                                            3,
                                            autoIndex,
                                            item,
                                            AnalyticsDTO("search", type)
                                        )
                                    )
                                }
                            }
                        }
                }

            }
        } else {
            //ADD HEADER VIEW TYPE HERE FIRST
            if (!this.moveMode) {
                // The banner is added only in shopping mode, and only when event info exists, has
                // an image banner and falls within its start and end dates.
                val eventInfo = AppInitializer.eventInfo
                if (eventInfo != null
                    && !TextUtils.isEmpty(eventInfo.imageBanner)
                    && AppUtils.isWithinPeriod(eventInfo.startDate, eventInfo.endDate, false)) {
                    displayItems.add(RecyclerItems.create(34, eventInfo))
                }
            }

            // Sections with count 8 or 12 become rows of that type; any other count, including
            // null, becomes a type-13 row.
            for (i in resultItems.indices) {
                if (resultItems[i].count != null && resultItems[i].count == 8) {
                    displayItems.add(RecyclerItems.create(8, resultItems[i].list))
                } else if (resultItems[i].count != null && resultItems[i].count == 12) {
                    displayItems.add(RecyclerItems.create(12, resultItems[i].list))
                } else {
                    displayItems.add(RecyclerItems.create(13, resultItems[i].list))
                }
            }
        }

        itemsLiveData.value = displayItems
    }

    /**
     * Clearing the sections first keeps a rerun from stacking duplicates. The old rows stay
     * visible until the chain ends in refreshItems.
     */
    fun resetHeaderViews() {
        resultItems = ArrayList()

        if (moveMode) {
            loadMovePopularKeywords()
        } else {
            loadPopularKeywords()
        }
    }

    /**
     * Clears both flags, swaps in fresh LiveData for search, submit, items, URL and keyword,
     * empties the sections, loads preferences and returns to shopping mode.
     */
    fun reset() {
        resultsLoaded = false
        pageLoading = false

        searchLiveData = MutableLiveData()
        submitLiveData = MutableLiveData()
        itemsLiveData = MutableLiveData()
        urlLiveData = MutableLiveData()
        keywordLiveData = MutableLiveData()

        resultItems = ArrayList()
        appPreference = AppPreferences.getInstance(appContext)
        moveMode = false
    }

    /*
     * private method
     */
    // blank means empty after trimming characters up to and including the space character
    fun hasNonBlankText(input: String?): Boolean = input != null && input.trim { it <= ' ' }.isNotEmpty()

    /**
     * Replaces each line break with one space, with \r\n counted as a single break, so "a\r\nb"
     * becomes "a b". A null keyword throws.
     */
    private fun normalizeKeyword(keyword: String?): String {
        val lineChangeRegex = Regex("\\r\\n|\\r|\\n|\\n\\r")
        return keyword!!.replace(lineChangeRegex, " ")
    }

    /**
     * Subscribes on the io scheduler and delivers both callbacks on the main scheduler.
     */
    private fun addCompletable(completable: Completable, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        completable
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribe(Action{
                onSuccess()
            }, Consumer{
                onError(it)
            })
    }

    /**
     * Starts from a copy of the last loaded history, lets the repository transformer add the
     * keyword to it, and then saves the result. The in-memory list field itself is not changed.
     */
    private fun saveSearchKeyword(keyword: String?) {
        if (moveMode) {
            val completable = Single.just(ArrayList(moveKeywordList))
                .compose(moveRepository.applyKeywordSave(keyword!!))
                .flatMapCompletable { moveRepository.saveKeyword(it) }
            addCompletable(completable, {}) { logKeywordError(it) }
        } else {
            val completable = Single.just(ArrayList(keywordList))
                .compose(repository.applyKeywordSave(keyword!!))
                .flatMapCompletable { repository.saveKeyword(it) }
            addCompletable(completable, {}) { logKeywordError(it) }
        }
    }

    private fun logAutoError(t: Throwable) {
        Log2.d(t)
    }

    private fun logHistoryError(t: Throwable) {
        Log2.d(t)
    }

    private fun logPopularError(t: Throwable) {
        Log2.d(t)
    }

    private fun logMovePopularError(t: Throwable) {
        Log2.d(t)
    }

    /**
     * A failure while disposing is logged, and super.onCleared still runs.
     */
    override fun onCleared() {
        try {
            disposables.dispose()
        } catch (t: Throwable) {
            logAutoError(t)
        }

        super.onCleared()
    }

    /*
     * For animation
     */
    fun captureHeaderAnimation(headerView: View) {
        // Records the type, position and size of the header's search control for the animation.
        // Views of any other type leave the data unchanged.
        when (headerView) {
            is MainHeaderView -> {
                headerAnimationData.searchViewType = MoveSearchType.QOO10_MAIN
                headerAnimationData.headerX = headerView.binding.searchBox.x
                // The Y position is the header's top plus the control's top plus appBarMargin; for
                // example, 100 + 20 + 24 gives 144.
                headerAnimationData.headerY = (headerView.top + headerView.binding.searchBox.top + headerAnimationData.appBarMargin).toFloat()
                headerAnimationData.headerWidth = headerView.binding.searchBox.width
                headerAnimationData.headerHeight = headerView.binding.searchBox.height
                headerAnimationData.beforeX = headerView.binding.searchBox.x
                headerAnimationData.beforeY = headerView.y + headerView.binding.searchBox.y + headerAnimationData.appBarMargin
            }

            is MoveMainHeaderView -> {
                headerAnimationData.searchViewType = MoveSearchType.MOVE_MAIN
                headerAnimationData.headerX = headerView.binding.btnSearch.x
                headerAnimationData.headerY = (headerView.top + headerView.binding.btnSearch.top + headerAnimationData.appBarMargin).toFloat()
                headerAnimationData.headerWidth = headerView.binding.btnSearch.width
                headerAnimationData.headerHeight = headerView.binding.btnSearch.height
                headerAnimationData.beforeX = headerView.binding.btnSearch.x
                headerAnimationData.beforeY = headerView.binding.btnSearch.y
            }

            is SearchHeaderView -> {
                headerAnimationData.searchViewType = MoveSearchType.QOO10_SEARCH
                headerAnimationData.headerX = headerView.binding.searchEdit.x
                headerAnimationData.headerY = (headerView.top + headerView.binding.searchEdit.top + headerAnimationData.appBarMargin).toFloat()
                headerAnimationData.headerWidth = headerView.binding.titleContainer.width
                headerAnimationData.headerHeight = headerView.binding.titleContainer.height
                headerAnimationData.beforeX = headerView.binding.searchEdit.x
                headerAnimationData.beforeY = headerView.binding.titleContainer.y
            }
            is MoveSearchHeaderView -> {
                headerAnimationData.searchViewType = MoveSearchType.MOVE_SEARCH
                headerAnimationData.headerX = headerView.mBinding.contentFrame.x
                headerAnimationData.headerY = (headerView.top + headerView.mBinding.contentFrame.top + headerAnimationData.appBarMargin).toFloat()
                headerAnimationData.headerWidth = headerView.mBinding.contentFrame.width
                headerAnimationData.headerHeight = headerView.mBinding.contentFrame.height
                headerAnimationData.beforeX = headerView.mBinding.contentFrame.x
                headerAnimationData.beforeY = headerView.mBinding.contentFrame.y
            }
        }
    }

    /**
     * Both corner radii start at 6dp, and each recorded header type then sets its own margin.
     * headerView must be the same view passed to captureHeaderAnimation, because it is cast to the
     * type recorded there.
     */
    fun configureAnimation(isReverse: Boolean, headerView: View?) {
        headerAnimationData.initialCornerRadius = AppUtils.scaleDp(appContext, 6f)
        headerAnimationData.finalCornerRadius = AppUtils.scaleDp(appContext,6f)

        when (headerAnimationData.searchViewType) {
            MoveSearchType.QOO10_MAIN -> {
                headerAnimationData.margin = AppUtils.scaleDp(appContext, 16f)
            }

            MoveSearchType.QOO10_SEARCH -> {
                val homeBtnWidth = (headerView as SearchHeaderView).binding.homeButton.width
                // The margin is the home button's width minus 15dp.
                headerAnimationData.margin = homeBtnWidth - AppUtils.scaleDp(appContext, 15f)
            }

            MoveSearchType.MOVE_MAIN -> {
                val moveHeader = headerView as MoveMainHeaderView
                // In simple mode the margin is the avatar width plus 10 + 10 + 20 = 40dp;
                // otherwise it is 20dp.
                headerAnimationData.margin = if (moveHeader.simpleMode) {
                    AppUtils.scaleDp(appContext, 10f) +
                            moveHeader.binding.avatarView.width +
                            AppUtils.scaleDp(appContext, 10f) +
                            AppUtils.scaleDp(appContext, 20f)
                } else {
                    AppUtils.scaleDp(appContext, 20f)
                }

                // Opening goes from a 30dp to a 6dp radius, and reverse goes from 6dp to 30dp.
                headerAnimationData.initialCornerRadius = if (isReverse) {
                    AppUtils.scaleDp(appContext, 6f)
                } else {
                    AppUtils.scaleDp(appContext, 30f)
                }

                headerAnimationData.finalCornerRadius = if (isReverse) {
                    AppUtils.scaleDp(appContext, 30f)
                } else {
                    AppUtils.scaleDp(appContext, 6f)
                }

                headerAnimationData.initialColor = R.color.color_F7F7F7
            }

            MoveSearchType.MOVE_SEARCH -> {
                headerAnimationData.margin = (headerView as MoveSearchHeaderView).mBinding.backButton.width +
                        AppUtils.scaleDp(appContext, 8f) +
                        AppUtils.scaleDp(appContext, 15f)

                headerAnimationData.initialColor = R.color.color_E9E9E9
            }

            else -> {}
        }
    }

    /**
     * Scale is the ratio of the edit field's size to the recorded header size; for example, a
     * width of 300 over 200 gives 1.5. A zero header size gives an infinite or NaN scale.
     */
    fun updateScale(moveSearchEdit: EditText) {
        headerAnimationData.scaleX = (moveSearchEdit.width.toDouble() / headerAnimationData.headerWidth).toFloat()
        headerAnimationData.scaleY = (moveSearchEdit.height.toDouble() / headerAnimationData.headerHeight).toFloat()
    }

    /*
     * For Items
     */
    fun getItemsLiveData(): MutableLiveData<List<Any>> = itemsLiveData

    /**
     * Emits once for each refreshUi call and is consumed through the unbuffered channel.
     */
    fun getSearchFlow(): Flow<Unit> = searchFlow
}
