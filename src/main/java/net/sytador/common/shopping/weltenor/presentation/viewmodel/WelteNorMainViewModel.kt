/*
 * Drives a store home screen: it loads a JSON list of templates through ContentsManager2, turns
 * each in-period template into flat RecyclerItems tagged with the template's index, and publishes
 * them through MainState. A template with no content but an available API gets a placeholder item
 * and an apiCallStack entry; loadNextApiCallStack fires those requests as the user scrolls, and
 * replaceTemplateItem rebuilds the template in place from the response. Category selection, extra
 * interest pages and coupon updates all copy the current list, swap items by view type and post it
 * back with postItems. Search helpers merge stored keyword history with autocomplete results and
 * open the search result screen. refresh clears isDataLoaded and sends ReloadData, so loadContents
 * resets all per-load state before it reloads.
 */
package net.sytador.common.shopping.weltenor.presentation.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import constants.FilterConstants as Constants
import measure.GoodsHeightCalculator
import app.keyword.KeywordRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import app.listutil.chunkByIndexDivision
import app.listutil.findLastOfViewType
import app.listutil.useLastOfViewType
import logging.Logger
import weltenor.mapper.WelteNorBannerMapper
import weltenor.mapper.WelteNorMainMapper
import net.sytador.common.data.models.KeywordHistory
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.MoveCouponData
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.domain.models.search.SearchAutoResultVO
import net.sytador.common.weltenor.data.models.WelteNorMainResponse
import net.sytador.common.weltenor.domain.models.APICallStackApiData
import net.sytador.common.weltenor.domain.models.APICallStackData
import net.sytador.common.weltenor.domain.models.WelteNorBannerListViewObject
import net.sytador.common.weltenor.domain.models.WelteNorCategoryViewObject
import net.sytador.common.weltenor.domain.models.WelteNorInterestDataListViewObject
import net.sytador.common.weltenor.domain.models.WelteNorKeywordSearchItem
import net.sytador.common.weltenor.domain.models.WelteNorKeywordViewObject
import net.sytador.common.weltenor.domain.models.WelteNorMainDataViewObject
import net.sytador.common.weltenor.domain.models.WelteNorMainViewObject
import net.sytador.common.weltenor.domain.models.WelteNorMoreViewObject
import net.sytador.common.weltenor.domain.models.WelteNorPromotion2ListViewObject
import net.sytador.common.weltenor.domain.models.WelteNorPromotionListViewObject
import net.sytador.common.weltenor.domain.models.WelteNorShortCutListViewObject
import net.sytador.common.weltenor.domain.models.WelteNorTemplateType
import net.sytador.common.searchresult.ModuleBaseActivity
import net.sytador.common.viewmodels.BaseViewModel
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager2
import net.sytador.qlibrary.contents.OnContentsManagerListener
import recent.RecentRepository
import app.mymaindomain.DataMapper
import app.analytics2.SearchEvent
import mvi.UiEffect
import mvi.UiEvent
import mvi.UiState
import app.util2.DispatcherProvider
import app.util2.AppUtils
import app.util2.UrlBuilder
import app.util2.getScreenMinDp
import util.loadSortedRecentGoods
import app.wish.data.WishRepository
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

/**
 * Every list change goes through MainState.recyclerItems. Mutating methods copy
 * currentState.recyclerItems, edit the copy and post it, so the posted lists are never edited in
 * place.
 */
class WelteNorMainViewModel(
    private val repository: DataMapper,
    private val wishRepository: WishRepository,
    private val recentRepository: RecentRepository,
    private val keywordRepository: KeywordRepository,
    private val contentsManager2: ContentsManager2,
    private val application: Application,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel<WelteNorMainViewModel.MainEvent, WelteNorMainViewModel.MainState, WelteNorMainViewModel.MainAction>(
    dispatcherProvider.ioDispatcher
) {

    /**
     * Holds the same category code as selectedCategoryLiveData. selectCategory and resetState
     * update both, so the data-binding and LiveData observers stay in step.
     */
    private var selectedCategoryField = ObservableField(DEFAULT_CATEGORY_CODE)
    /**
     * Set with value in selectCategory, which must run on the main thread. Set with postValue in
     * resetState, which may run inside the loading coroutine.
     */
    private var selectedCategoryLiveData = MutableLiveData(DEFAULT_CATEGORY_CODE)
    /**
     * getCategoryUrl reads this to find the connect URL of the selected category.
     */
    private val selectedCategoryData: LiveData<String> = selectedCategoryLiveData

    /**
     * Keyed by template index. buildPromotion2List seeds the PROMOTION2 width here, and the view
     * reads and writes entries through getViewPosition/putViewPosition. resetState clears it on
     * every load.
     */
    private var viewPositionMap = HashMap<Int, Int>()

    /**
     * Pending API requests, in ascending itemIndex order because filterAndBuildItems appends
     * templates in list order. It is a copy-on-write list, so the withIndex/take pass in
     * loadNextApiCallStack works on a snapshot while request coroutines run.
     */
    private val apiCallStack = CopyOnWriteArrayList<APICallStackData>()
    /**
     * Paging state of the interest-item template. buildTemplateItems sets it on the first build,
     * updateInterestItems replaces it after each extra page, and resetState nulls it.
     */
    private var interestDataList: WelteNorInterestDataListViewObject? = null
    /**
     * Guards loadContents against a second load. It is set only when the contents listener fires
     * and is cleared by refresh.
     */
    var isDataLoaded = false

    /**
     * The last list sent to the search UI. removeKeywordHistory edits this same instance in place.
     */
    private var keywordHistoryList = mutableListOf<WelteNorKeywordSearchItem>()

    /**
     * Type key under which keyword history is stored and deleted in keywordRepository.
     */
    private val moduleName = "weltenor"

    /**
     * ReloadData reaches loadContents only through this event path; refresh sends it after
     * clearing isDataLoaded.
     */
    override fun handleEvent(event: MainEvent) {
        when (event) {
            is MainEvent.ReloadData -> loadContents()
            is MainEvent.ChangeCouponExpanded ->
                setState { copy(couponExpanded = event.toState) }
            is MainEvent.ReplaceCouponData -> {
                // Works on a copy so the posted state list is replaced rather than mutated.
                val list = currentState.recyclerItems.toMutableList()
                // 쿠폰 템플릿 아이템의 쿠폰 데이터 교체
                list.useLastOfViewType(202) { found, _ ->
                    val viewObject = found.value.item as? WelteNorMainViewObject ?: return@useLastOfViewType
                    // A coupon template with no data is left unchanged and nothing is posted.
                    val data = viewObject.data ?: return@useLastOfViewType
                    // Entries equal to event.couponData are replaced by that instance. Any other
                    // coupon is kept as is.
                    val couponList = data.coupon?.couponList?.map { coupon ->
                        if (coupon == event.couponData) event.couponData else coupon
                    }
                    // Rebuilds the item at the same position with the same itemIndex and view
                    // type. Only the nested coupon list changes.
                    replaceRecyclerItem(list, found, viewObject.copy(data = data.copy(coupon = data.coupon?.copy(couponList = couponList))))
                    // Posting inside the callback means nothing is posted when no item of view
                    // type 202 exists.
                    postItems(list)
                }
            }
        }
    }

    /**
     * Maps the base class's loading flag onto an effect for the view.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        sendEffect { MainAction.OnLoading(isLoading) }
    }

    /**
     * Always sends OnRefresh(false), whatever isRefreshing holds.
     */
    override fun onRefreshingChanged(isRefreshing: Boolean) {
        sendEffect { MainAction.OnRefresh(false) }
    }

    /**
     * Starts with modified 0, no error page, an empty item list and coupons collapsed.
     */
    override fun createInitialState(): MainState = MainState(0L)

    // The base keeps the state nullable until its first reduce; this screen always starts from
    // createInitialState().
    private val currentState: MainState
        get() = getState() ?: createInitialState()

    /**
     * Every state change goes through this, so a missing base state is replaced by
     * createInitialState() before the reducer runs.
     */
    private fun setState(reduce: MainState.() -> MainState) {
        reduceState { (this ?: createInitialState()).reduce() }
    }

    private fun sendEvent(event: MainEvent) = emitEvent(event)

    // With manageFirstLoading the block runs under the base's loading state; otherwise it only
    // runs in the view model's scope.
    private fun launchCoroutine(manageFirstLoading: Boolean, block: suspend () -> Unit): Job =
        if (manageFirstLoading) launchWithLoading(onThread = block) else getLaunchScope().launch { block() }


    /**
     * Read-only view of the selected category code.
     */
    fun getSelectedCategoryLiveData(): LiveData<String> {
        return selectedCategoryData
    }

    fun getSelectedCategoryField(): ObservableField<String> {
        return selectedCategoryField
    }

    /**
     * Returns 0 for an index the view has never stored.
     */
    fun getViewPosition(index: Int): Int {
        return viewPositionMap[index] ?: 0
    }

    fun putViewPosition(index: Int, position: Int) {
        viewPositionMap[index] = position
    }

    /**
     * 화면 너비(dp)에 따라 컬럼 수를 결정합니다.
     * 360dp 미만이면 4컬럼, 이상이면 5컬럼으로 표시됩니다.
     */
    fun getColumnCount(): Int {
        // Example: a 411dp-wide screen gives 5 columns, and a 320dp one gives
        // DEFAULT_COLUMN_COUNT, which is 4.
        val dp = getScreenMinDp(application.applicationContext)
        return if (dp < 360f) DEFAULT_COLUMN_COUNT else DEFAULT_COLUMN_COUNT + 1
    }

    /**
     * 한 번에 보여줄 shortcut 개수 (컬럼 개수 * 4행)
     */
    fun shortcutLimit(): Int {
        // Example: 5 columns allow 20 shortcuts. With 21 or more, the SHORTCUT template turns on
        // its more button.
        return getColumnCount() * 4
    }

    fun startSearch(context: Context, pKeyword: String, searchType: SearchEvent, onEnd: () -> Unit) {
        // onEnd runs only after the activity has been started in the coroutine.
        launchCoroutine(manageFirstLoading = false) {
            startSearchResultActivity(context, pKeyword, searchType)
            onEnd()
        }
    }

    /**
     * 검색 결과 화면 이동
     */
    private fun startSearchResultActivity(context: Context, pKeyword: String, searchType: SearchEvent) {
        // The keyword is encoded before it goes into the URL query parameters.
        val keyword = AppUtils.encodeHashAndPercent(pKeyword)
        val intent = Intent(context, ModuleBaseActivity::class.java)
        val params = listOf(
            "keyword" to keyword,
            "gartaVelType" to searchType.eventLabel,
            "weltenor_yn" to "Y"
        )
        intent.putExtra("url", UrlBuilder.buildUrl("shopapp://GetSectionTotalSearchItems", params))
        context.startActivity(intent)
    }

    /**
     * Contents에서 WelteNor 메인 데이터를 로드하는 함수
     *
     * - 이미 로드된 경우 다시 요청하지 않음
     * - 로딩 UI 표시 및 모든 데이터 초기화
     * - Contents에서 WelteNor 메인 데이터 요청
     */
    private fun loadContents() {
        // A call while data is already loaded does nothing. refresh clears the flag first.
        if (!isDataLoaded) {
            launchWithLoading(!isRunning, false) {
                // Turns on the loading indicator explicitly. handleContentsResponseStatic is the
                // path that turns it off.
                sendEffect { MainAction.OnLoading(true) }
                // Clears the stack, interest data, selection and view positions before the new
                // list is built. Stale placeholders can therefore never match the new items.
                resetState()

                try {
                    // WelteNor 메인 Contents 호출
                    contentsManager2.getContents(
                        WELTENOR_CONTENTS_FOLDER_NAME,
                        WELTENOR_CONTENTS_FILE_PATH,
                        WELTENOR_CONTENTS_DATA_TYPE,
                        WelteNorMainResponse::class.java,
                        object : OnContentsManagerListener {
                            // Marks the data loaded before mapping, so a mapping failure still
                            // blocks a reload until refresh.
                            override fun onContentsLoaded(loadedData: ContentsLoadData, data: Any?) {
                                isDataLoaded = true
                                // A payload of any other type becomes null, which leads to the
                                // error page.
                                handleContentsResponseStatic(response = data as? WelteNorMainResponse)
                            }
                        },
                        false)
                } catch (e: Throwable) {
                    // A synchronous failure in getContents takes the same path as an empty
                    // response.
                    Logger.d(e)
                    // A null response makes the mapper call throw, so the error page is shown.
                    handleContentsResponseStatic(response = null)
                }
            }
        }
    }

    /**
     * Contents 응답 처리
     */
    fun handleContentsResponseStatic(response: WelteNorMainResponse?) {
        launchCoroutine(manageFirstLoading = false) {
            // A null response or null data throws at the non-null assertion inside runCatching. It
            // is reported as a failure, not a crash.
            val result = runCatching {
                WelteNorMainMapper.toMainViewObjectsFromResponse(response!!.data!!)
            }

            if (result.isSuccess) {
                // The same build also fills apiCallStack and may set interestDataList as a side
                // effect.
                val list = filterAndBuildItems(
                    viewObjectList = result.getOrThrow()
                )
                // Success also clears any earlier error page. The modified timestamp makes the new
                // state differ even when the list is equal.
                setState { copy(modified = System.currentTimeMillis(), isErrorPage = false, recyclerItems = list) }
            }

            if (result.isFailure) {
                // On failure the previous recyclerItems are kept, and only the error flag changes.
                setState { copy(isErrorPage = true) }
            }
            // Sent on both outcomes, so the loading indicator always closes.
            sendEffect { MainAction.OnLoading(false) }
        }
    }

    fun refresh(isRefresh: Boolean = false, onRun: (Boolean) -> Unit = {}) {
        // Reads isRunning once so that the callback and the branch agree.
        val running = isRunning
        // The callback is told whether a refresh actually starts. It gets false while the base
        // reports work running.
        onRun(!running)
        if (!running) {
            // Without this, the ReloadData handled next would stop at the isDataLoaded guard.
            isDataLoaded = false
            sendEffect { MainAction.OnRefresh(isRefresh) }
            // Empties the screen straight away, before the new contents arrive.
            postItems(ArrayList())
            sendEvent(MainEvent.ReloadData)
        }
    }

    /**
     * 클린업
     */
    private fun resetState() {
        // Drops pending template requests from the previous list, whose placeholders are gone.
        apiCallStack.clear()
        interestDataList = null
        // Selection returns to DEFAULT_CATEGORY_CODE, matching the entry buildCategoryList marks
        // or inserts.
        selectedCategoryField.set(DEFAULT_CATEGORY_CODE)
        selectedCategoryLiveData.postValue(DEFAULT_CATEGORY_CODE)
        viewPositionMap.clear()
    }

    /**
     * 관심상품 api 추가 조회
     */
    fun reloadInterestItems() {
        // Nothing happens before an INTEREST_ITEM template has been built, or after a reset.
        val interestData = interestDataList
        if (interestData != null) {
            launchWithLoading(!isRunning, false) {
                // 다음 관심상품 조회
                val api = interestData.nextApi ?: return@launchWithLoading
                // currentPage is passed as the index of the page to show. The first build shows
                // currentPage - 1, so this selects the page after it in the merged list.
                updateInterestItems(interestList = interestData, apiData = api, index = interestData.currentPage)
            }
        }
    }

    /**
     * 스크롤 위치까지 도달한 템플릿의 api 요청을 순서대로 실행
     */
    fun loadNextApiCallStack(position: Int) {
        // Worked example: stack itemIndexes [3, 5, 9] and the item two rows below position has
        // itemIndex 6. lastReached is entry 1, so the requests for 3 and 5 are removed and
        // launched, and 9 waits.
        val list = currentState.recyclerItems
        // Looks two rows ahead so requests start slightly before the template scrolls into view.
        val targetPosition = position + 2
        // Clamped to the last item. For an empty list lastIndex is -1 and getOrNull returns null.
        val item = list.getOrNull(if (targetPosition > list.lastIndex) list.lastIndex else targetPosition)
        if (item != null) {
            val itemIndex = item.itemIndex
            // Relies on the stack being ordered by itemIndex. It takes the last entry not beyond
            // the reached item.
            val lastReached = apiCallStack.withIndex().lastOrNull { itemIndex >= it.value.itemIndex }
            if (lastReached != null) {
                val requests = apiCallStack.take(lastReached.index + 1)
                // Entries are removed before launching, so a later scroll event cannot launch the
                // same request twice.
                apiCallStack.removeAll(requests.toSet())
                // Requests run in parallel coroutines. Each one rebuilds its own template by its
                // placeholder view type when its response arrives.
                requests.forEach { data ->
                    launchCoroutine(manageFirstLoading = false) {
                        requestMainData(gaType = data.productType, apiData = data.apiData) { _, response ->
                            replaceTemplateItem(data.dummyItemType, response, data.itemIndex, data.skipTypes)
                        }
                    }
                }
            }
        }
    }

    /**
     * 검색창 입력 키워드로 자동완성 및 검색 기록 리스트 가져오기
     */
    fun addCategorySearchName(keyword: String, onEnd: (List<WelteNorKeywordSearchItem>) -> Unit) {
        // Trims every character at or below space, not only whitespace.
        val trimmedKeyword = keyword.trim { it <= ' ' }
        // For a blank keyword nothing is launched and onEnd is never called.
        if (!TextUtils.isEmpty(trimmedKeyword)) {
            launchCoroutine(manageFirstLoading = false) {
                // 자동완성 api 결과
                val apiResult = ArrayList<SearchAutoResultVO>()
                // weltenor 타입 검색 기록
                val histories = ArrayList<KeywordHistory>()

                // Both lookups run in parallel. Each list is written by only one job, and joinAll
                // waits for both before they are read.
                joinAll(
                    launchCoroutine(manageFirstLoading = false) {
                        apiResult.addAll(repository.getSearchAutoResults(trimmedKeyword))
                    },
                    launchCoroutine(manageFirstLoading = false) {
                        histories.addAll(keywordRepository.getKeywordsByType(moduleName).await())
                    }
                )

                // Builds the list and calls onEnd in viewModelScope, which uses the main
                // dispatcher, so the callback can touch views.
                viewModelScope.launch {
                    // setSearchKeywords removes autocomplete entries that duplicate a matched
                    // history keyword, so it mutates apiResult.
                    keywordHistoryList = setSearchKeywords(
                        keyword = trimmedKeyword,
                        apiResult = apiResult,
                        histories = histories
                    )
                    onEnd(keywordHistoryList)
                }
            }
        }
    }

    fun removeKeywordHistory(
        item: WelteNorKeywordSearchItem,
        onEnd: (MutableList<WelteNorKeywordSearchItem>) -> Unit
    ) {
        // tempList is the same instance as keywordHistoryList, so the removal is visible to anyone
        // holding that list.
        val tempList = keywordHistoryList
        // With no displayed list, nothing is deleted and onEnd is not called.
        if (tempList.isEmpty()) return
        tempList.remove(item)

        // The stored history is deleted in the background. The UI list is updated without waiting
        // for it.
        launchCoroutine(manageFirstLoading = false) {
            keywordRepository.deleteKeywordByType(keyword = item.keyword, type = moduleName).await()
        }

        keywordHistoryList = tempList
        onEnd(keywordHistoryList)
    }

    /**
     * 검색 기록(최대 3개)을 먼저, 그 뒤에 자동완성 결과를 20개까지 추가
     */
    private fun setSearchKeywords(keyword: String, apiResult: MutableList<SearchAutoResultVO>,
                                  histories: List<KeywordHistory>?): MutableList<WelteNorKeywordSearchItem> {
        // Worked example: 4 matching histories and 30 suggestions give 3 history rows, because the
        // loop breaks once count passes 2, then 17 suggestions, because the loop stops when the
        // total list reaches 20.
        val list = mutableListOf<WelteNorKeywordSearchItem>()
        if (!histories.isNullOrEmpty()) {
            var count = 0
            for (history in histories) {
                val historyKeyword = history.keyword
                // Matches any history keyword that contains the typed keyword. The keyword is
                // escaped, so regex characters in the input are matched literally.
                if (historyKeyword != null && Regex(".*" + Regex.escape(keyword) + ".*").matches(historyKeyword)) {
                    // 검색 기록과 겹치는 자동완성 결과 제거
                    apiResult.removeIf { it.keyword == historyKeyword }
                    list.add(WelteNorKeywordSearchItem(keyword = historyKeyword, date = history.date, isHistory = true))
                    if (++count > 2) {
                        break
                    }
                }
            }
        }
        for (vo in apiResult) {
            list.add(WelteNorKeywordSearchItem(vo.keyword, vo.type, vo.subinfo, vo.code))
            // The size check counts history rows too, so the whole list is capped at 20.
            if (list.size > 19) {
                break
            }
        }
        return list
    }

    fun openUrlAction(url : String) {
        // The view receives the URL as an effect and handles the navigation itself.
        sendEffect { MainAction.OnStartActivityWithUrl(url) }
    }

    fun showBannerList(bannerHeight: Int, bannerDataList: List<WelteNorMainDataViewObject.WelteNorContentViewObject>) {
        // The banner list is not shown from here; only the effect with its height and contents is
        // sent.
        sendEffect { MainAction.OnShowBannerList(bannerHeight, bannerDataList) }
    }

    /**
     * 카테고리 선택 (코루틴 기반)
     */
    fun selectCategory(data: WelteNorCategoryViewObject) {
        // Selection is updated before the request, so getCategoryUrl reflects the new category
        // even while goods load.
        selectedCategoryField.set(data.qmCtg)
        selectedCategoryLiveData.value = data.qmCtg

        val api = data.api
        // A category without an api only changes the selection. The goods list stays as it is.
        if (api != null) {
            launchCoroutine(manageFirstLoading = false) {
                // 변경된 카테고리의 상품으로 베스트셀러 리스트 갱신
                requestMainData(gaType = data.GAProductType, apiData = api) { _, response ->
                    updateGoodsSection(data = response)
                }
            }
        }
    }

    /**
     * 콘텐츠가 없고 api 조회가 필요한 템플릿의 아이템 생성 및 api 요청 쌓아주기
     */
    private fun appendApiData(listItems: MutableList<RecyclerItems<*>>, data: WelteNorMainViewObject, itemIndex: Int, moreBtnTypeList: List<Int>) {
        // A placeholder is made only for templates with no contentList, items or ctgList and whose
        // API the repository accepts.
        if (!hasContent(welteNorMainViewObject = data) && repository.isApiAvailable(data.apiData)) {
            data.apiData?.also { api ->
                val itemKey = hashItemKey(id = "${data.type}${itemIndex}")
                // The placeholder carries the whole WelteNorMainViewObject, which
                // replaceTemplateItem casts back and copies with the response data.
                val addItem = createRecyclerItem(itemIndex = itemIndex, viewType = itemKey, data = data)
                listItems.add(addItem)
                // Stores the item view types to skip when rebuilding: buildTemplateItems passes
                // getMoreViewTypes() or listOf(220).
                apiCallStack.add(
                    APICallStackData(api, data.meta?.GAProductType ?: "", data.type, itemIndex, itemKey, moreBtnTypeList)
                )
            }
        }
    }

    private suspend fun updateInterestItems(
        interestList: WelteNorInterestDataListViewObject,
        apiData: APICallStackApiData,
        index: Int
    ) {
        val productType = interestList.productType
        // The success flag is ignored. A failed request gives null data and returns before
        // anything is posted.
        requestMainData(gaType = productType, apiData = apiData) { _, response ->
            val data = response ?: return@requestMainData
            val interestItems = data.interestItems ?: return@requestMainData

            // 기존 RecyclerView 아이템들 가져와서 수정
            val refreshedAdapterList = currentState.recyclerItems.toMutableList()
            // If interestDataList was reset meanwhile, the item replacements are skipped but the
            // unchanged copy is still posted.
            interestDataList?.apply {
                // The tallest page height is taken from the newly fetched pages only, then applied
                // to every merged page.
                val maxHeight = interestItems.items?.maxOfOrNull {
                    it.items?.let { goods ->
                        GoodsHeightCalculator.calculateHeight(context = application.applicationContext, items = goods, isHorizontal = true)
                    } ?: 0f
                } ?: 0f
                // 기존 아이템과 새로운 아이템을 합친 후 height 필드만 변경된 새로운 객체로 복사
                val replaceItems = items?.toMutableList()?.let { merged ->
                    merged.addAll(interestItems.items ?: emptyList())
                    // Pages already loaded come first, so page positions stay stable as more pages
                    // arrive.
                    merged.map { it.copy(recyclerViewHeight = maxHeight.toInt()) }
                }

                // 새로운 interestItems 업데이트한 아이템으로 리프레시
                val refreshInterestItems = interestItems.copy(items = replaceItems, productType = productType, recyclerViewHeight = maxHeight.toInt())

                // 관심상품 아이템을 해당 페이지 데이터로 교체
                val found = refreshedAdapterList.findLastOfViewType(223)
                // The interest item (view type 223) now shows the page at index in the merged
                // list. Out of range gives null data.
                if (found != null) {
                    replaceRecyclerItem(refreshedAdapterList, found, refreshInterestItems.items?.getOrNull(index))
                }

                refreshedAdapterList.useLastOfViewType(224) { moreBtn, _ ->
                    val moreBtnData = moreBtn.value.item as? WelteNorMainViewObject
                    if (moreBtnData != null) {
                        // The more button (224) gets the new response data, so its contents follow
                        // the latest page.
                        replaceRecyclerItem(refreshedAdapterList, moreBtn, moreBtnData.copy(data = data))
                    }
                }

                // 새로운 interestDataList 객체 할당.
                interestDataList = refreshInterestItems
            }

            // Posted even when no 223 or 224 item was found.
            postItems(refreshedAdapterList)
        }
    }

    /**
     * Builds the items of one template in a fixed order: spacer, top more button, API placeholder,
     * then content. With addApiCallStack null it rebuilds from fetched data, and items whose view
     * type is in moreBtnTypeList are left out because the existing ones stay in the list.
     */
    private fun buildTemplateItems(
        weltenorMainViewObject: WelteNorMainViewObject,
        index: Int, lastCheck: Boolean = false,
        addApiCallStack: ((MutableList<RecyclerItems<*>>, List<Int>) -> Unit)? = null): MutableList<RecyclerItems<*>> {
        val adapterList = mutableListOf<RecyclerItems<*>>()
        // Spacers come from templateViewType() with no type, which yields 220, so they are in this
        // skip list. Some templates narrow the list to 220 only.
        var moreBtnTypeList = getMoreViewTypes()

        // api 재조회로 다시 만드는 경우(addApiCallStack 없음) 더보기/여백 아이템은 건너뜀
        val addToApiCallStack = addApiCallStack == null
        // A template with no content but an usable API passes the minimum-count checks below, so
        // its frame and placeholder are built anyway.
        val hasApiFallback = !hasContent(welteNorMainViewObject = weltenorMainViewObject) &&
                repository.isApiAvailable(weltenorMainViewObject.apiData)

        when {
            // A login-only template yields nothing for a guest: no spacer, no placeholder and no
            // trailing spacer.
            weltenorMainViewObject.meta?.loginCheck == "Y" &&
                    LoginPreferences.getInstance(application).isLoggedIn().not() -> return adapterList
        }

        when (weltenorMainViewObject.type) {
            WelteNorTemplateType.GOODS -> {
                // 상단 아이템과의 간격 값 추가
                if (index > 0) addItemUnlessSkipped(adapterList, addToApiCallStack, moreBtnTypeList, createRecyclerItem(index, templateViewType(), 60f))

                // WelteNor 카테고리 화면 이동 더보기 버튼
                addGoodsMoreButton(adapterList, addToApiCallStack, moreBtnTypeList, index, weltenorMainViewObject, "shopapp://WelteNorCategory")

                // api 호출 스택 추가
                addApiCallStack?.invoke(adapterList, moreBtnTypeList)

                // Works on a copy of ctgList, so inserting an entry leaves the source list alone.
                val categoryList = weltenorMainViewObject.data?.ctgList?.toMutableList()?.let {
                    val hasCategory = it.any { category -> category.qmCtg == DEFAULT_CATEGORY_CODE }
                    // With no default-code entry, a new entry marked selected is put first.
                    // Otherwise the existing default entry is marked selected.
                    if (!hasCategory) {
                        it.add(0, WelteNorCategoryViewObject("", "", "", "shopapp://WelteNorCategory", isSelected = true))
                    } else {
                        it.find { category -> category.qmCtg == DEFAULT_CATEGORY_CODE }?.isSelected = true
                    }
                    it
                }

                // 카테고리 리스트 추가
                adapterList.add(createRecyclerItem(itemIndex = index, viewType = 204, data = categoryList))

                // Each goods item becomes its own row with view type 203.
                weltenorMainViewObject.data?.items?.forEach { item ->
                    adapterList.add(createRecyclerItem(itemIndex = index, viewType = templateViewType(type = weltenorMainViewObject.type), data = item))
                }
                addBannerMoreButton(adapterList, addToApiCallStack, moreBtnTypeList, index, weltenorMainViewObject, "shopapp://WelteNorCategory")
            }

            WelteNorTemplateType.SEARCH_BAR -> {
                // 상단 아이템과의 간격 값 추가
                if (index > 0) addItemUnlessSkipped(adapterList, addToApiCallStack, moreBtnTypeList, createRecyclerItem(index, templateViewType(), 8f))
                addApiCallStack?.invoke(adapterList, moreBtnTypeList)
                var placeholderKeyword = weltenorMainViewObject.meta?.title ?: ""
                // The search bar shows meta.title as its placeholder text, or an empty string.
                adapterList.add(createRecyclerItem(itemIndex = index, viewType = weltenorMainViewObject.type, data = WelteNorKeywordViewObject("", placeholderKeyword)))
            }

            WelteNorTemplateType.COUPON ->{
                addApiCallStack?.invoke(adapterList, moreBtnTypeList)
                val data = weltenorMainViewObject.data

                // Without content the raw template becomes the item, so it can serve as the
                // placeholder target.
                if (hasApiFallback) {
                    adapterList.add(createRecyclerItemFromData(
                        index = index,
                        data = weltenorMainViewObject
                    ))
                } else if (data != null) {
                    val couponList = data.coupon?.couponList
                    // A null or empty coupon list with no API fallback adds no coupon item.
                    if (couponList != null && couponList.isNotEmpty()) {
                        // Example: 1 coupon gives hasMore false, and 3 coupons give hasMore true.
                        val isExpanded = couponList.count() >= 2
                        adapterList.add(createRecyclerItemFromData(index = index,
                            data = weltenorMainViewObject.copy(
                                data = data.copy(
                                    coupon = data.coupon?.copy(hasMore = isExpanded)
                                )
                            )
                        ))
                    }
                }
            }

            WelteNorTemplateType.MAIN_BANNER ->{
                addApiCallStack?.invoke(adapterList, moreBtnTypeList)
                val contentList = weltenorMainViewObject.data?.contentList ?: emptyList()
                // A single banner is not enough: at least 2 contents, or an API fallback, are
                // needed.
                if ((contentList.size >= 2) || hasApiFallback) {
                    adapterList.add(createRecyclerItem(index, weltenorMainViewObject.type, weltenorMainViewObject.data))
                }
            }

            WelteNorTemplateType.SHORTCUT ->{
                val contentList = weltenorMainViewObject.data?.contentList
                val shortcutList = WelteNorMainMapper.toShortCutViewObjects(contentList)

                var moreBtnUrl = ""
                // Compared against the per-screen limit, so the same data can show the more button
                // on one device and not on another.
                val moreBtnUseCut = shortcutList.size > shortcutLimit()
                if (moreBtnUseCut) moreBtnUrl = weltenorMainViewObject.meta?.moreBtn ?: ""

                addApiCallStack?.invoke(adapterList, moreBtnTypeList)

                adapterList.add(createRecyclerItem(itemIndex = index, viewType = weltenorMainViewObject.type,
                    data = WelteNorShortCutListViewObject(shortcutList, moreBtnUrl, moreBtnUseCut)))
            }
            WelteNorTemplateType.BANNER1,
            WelteNorTemplateType.BANNER2 -> {
                // BANNER1 gets a 32f spacer and BANNER2 a 60f one.
                if (index > 0) addItemUnlessSkipped(adapterList, addToApiCallStack, moreBtnTypeList, createRecyclerItem(index, templateViewType(), if(weltenorMainViewObject.type == WelteNorTemplateType.BANNER1) 32f else 60f))
                addApiCallStack?.invoke(adapterList, moreBtnTypeList)

                val bannerList = buildBannerList(weltenorMainViewObject)
                // Banners outside their period are filtered first. If none remain and there is no
                // fallback, only the spacer is kept.
                if ((bannerList?.viewObjectList ?: emptyList()).isNotEmpty() || hasApiFallback) {
                    adapterList.add(createRecyclerItem(itemIndex = index, viewType = weltenorMainViewObject.type, data = bannerList))
                }
            }
            WelteNorTemplateType.BRAND -> {
                val contentList = weltenorMainViewObject.data?.contentList ?: emptyList()
                // At least 4 brand contents are required. Below that nothing is added, not even
                // the spacer.
                if (contentList.size >= 4 || hasApiFallback) {
                    if (index > 0) addItemUnlessSkipped(adapterList, addToApiCallStack, moreBtnTypeList, createRecyclerItem(index, templateViewType(), 60f))
                    addGoodsMoreButton(adapterList, addToApiCallStack, moreBtnTypeList, index, weltenorMainViewObject)
                    addApiCallStack?.invoke(adapterList, moreBtnTypeList)
                    // At most 20 brand banners are kept after the period filter.
                    val bannerList = buildBannerList(weltenorMainViewObject, 20)

                    if ((bannerList?.viewObjectList ?: emptyList()).isNotEmpty() || hasApiFallback) {
                        adapterList.add(createRecyclerItem(itemIndex = index, viewType = weltenorMainViewObject.type, data = bannerList))
                    }
                }
            }
            WelteNorTemplateType.PROMOTION1 -> {
                val items = weltenorMainViewObject.data?.items ?: emptyList()
                // Needs at least 5 goods. buildPromotionList then keeps at most 10.
                if (items.size >= 5 || hasApiFallback) {
                    if (index > 0) addItemUnlessSkipped(adapterList, addToApiCallStack, moreBtnTypeList, createRecyclerItem(index, templateViewType(), 60f))
                    addGoodsMoreButton(adapterList, addToApiCallStack, moreBtnTypeList, index, weltenorMainViewObject)
                    addApiCallStack?.invoke(adapterList, moreBtnTypeList)
                    adapterList.add(createRecyclerItem(itemIndex = index, viewType = weltenorMainViewObject.type, data = buildPromotionList(items)))
                }
            }
            WelteNorTemplateType.PROMOTION2 -> {
                val items = weltenorMainViewObject.data?.items ?: emptyList()
                // Needs at least 6 goods before they are chunked into pages.
                if (items.size >= 6 || hasApiFallback) {
                    if (index > 0) addItemUnlessSkipped(adapterList, addToApiCallStack, moreBtnTypeList, createRecyclerItem(index, templateViewType(), 60f))
                    addGoodsMoreButton(adapterList, addToApiCallStack, moreBtnTypeList, index, weltenorMainViewObject)
                    addApiCallStack?.invoke(adapterList, moreBtnTypeList)
                    adapterList.add(createRecyclerItem(itemIndex = index, viewType = weltenorMainViewObject.type, data = buildPromotion2List(index, items)))
                }
            }
            WelteNorTemplateType.BESTSELLER -> {
                if (index > 0) addItemUnlessSkipped(adapterList, addToApiCallStack, moreBtnTypeList, createRecyclerItem(index, templateViewType(), 60f))
                // The URL lambda is stored on the more button and returns the connect URL of the
                // category selected when it is called.
                addGoodsMoreButton(adapterList, addToApiCallStack, moreBtnTypeList, index, weltenorMainViewObject, "shopapp://WelteNorBestSeller", false) { getCategoryUrl(218) }

                addApiCallStack?.invoke(adapterList, moreBtnTypeList)
                // Categories use view type 218 and goods use 217. updateGoodsSection and
                // getCategoryUrl look these up.
                adapterList.add(createRecyclerItem(itemIndex = index, viewType = 218, data = buildCategoryList(weltenorMainViewObject)))
                adapterList.add(createRecyclerItem(itemIndex = index, viewType = 217, data = copyGoodsWithIndex(weltenorMainViewObject.data?.items ?: emptyList())))
                addBannerMoreButton(adapterList, addToApiCallStack, moreBtnTypeList, index, weltenorMainViewObject, "shopapp://WelteNorBestSeller", false) { getCategoryUrl(218) }
            }
            WelteNorTemplateType.CUSTOM_BESTSELLER -> {
                val data = weltenorMainViewObject.data?.items ?: emptyList()
                if (data.size >= 3 || hasApiFallback) {
                    // Only the spacer type is skipped on rebuild here, so this template's top more
                    // button is rebuilt from the fetched data.
                    moreBtnTypeList = listOf(220)

                    if (index > 0) addItemUnlessSkipped(adapterList, addToApiCallStack, moreBtnTypeList, createRecyclerItem(index, templateViewType(), 60f))
                    addApiCallStack?.invoke(adapterList, moreBtnTypeList)

                    // Example: totalCnt 11 keeps the more button URL; totalCnt 10 or a null
                    // totalCnt blanks meta.moreBtn.
                    val moreBtnData = if ((weltenorMainViewObject.data?.totalCnt ?: -1) > 10) weltenorMainViewObject else weltenorMainViewObject.copy(meta = weltenorMainViewObject.meta?.copy(moreBtn = ""))
                    addGoodsMoreButton(adapterList, addToApiCallStack, moreBtnTypeList, index, moreBtnData)

                    // The horizontal row is sized from the tallest goods card so the list does not
                    // jump while it scrolls.
                    val goodsHeight = GoodsHeightCalculator.calculateHeight(context = application.applicationContext, items = data, isHorizontal = true)
                    adapterList.add(createRecyclerItem(itemIndex = index, viewType = weltenorMainViewObject.type, data = WelteNorPromotionListViewObject(goodsHeight.toInt(), data)))
                }
            }
            WelteNorTemplateType.RECOMMEND_CATEGORY -> {
                val data = weltenorMainViewObject.data?.ctgList ?: emptyList()
                // An empty category list with no fallback yields nothing.
                if (data.isNotEmpty() || hasApiFallback) {
                    if (index > 0) addItemUnlessSkipped(adapterList, addToApiCallStack, moreBtnTypeList, createRecyclerItem(index, templateViewType(), 60f))
                    addGoodsMoreButton(adapterList, addToApiCallStack, moreBtnTypeList, index, weltenorMainViewObject)
                    addApiCallStack?.invoke(adapterList, moreBtnTypeList)
                    adapterList.add(createRecyclerItem(itemIndex = index, viewType = weltenorMainViewObject.type, data = data))
                }
            }
            WelteNorTemplateType.INTEREST_ITEM -> {
                val interestData = weltenorMainViewObject.data?.interestItems
                val data = interestData?.items ?: emptyList()

                if (data.isNotEmpty() || hasApiFallback) {
                    // As in CUSTOM_BESTSELLER, the top more button is rebuilt after the API
                    // response.
                    moreBtnTypeList = listOf(220)
                    if (index > 0) addItemUnlessSkipped(adapterList, addToApiCallStack, moreBtnTypeList, createRecyclerItem(index, templateViewType(), 60f))

                    // Two or more in totalCnt count as multiple pages. A null totalCnt counts as
                    // -1, so the more-button URL is blanked.
                    val hasInterestList = (weltenorMainViewObject.data?.totalCnt ?: -1) >= 2
                    val moreBtnData = if (hasInterestList) weltenorMainViewObject else weltenorMainViewObject.copy(meta = weltenorMainViewObject.meta?.copy(moreBtn = ""))
                    addApiCallStack?.invoke(adapterList, moreBtnTypeList)
                    addGoodsMoreButton(adapterList, addToApiCallStack, moreBtnTypeList, index, moreBtnData)
                    // The row height is the tallest of all pages, so paging does not resize the
                    // list.
                    val maxHeight = data.maxOfOrNull {
                        it.items?.let { goods ->
                            GoodsHeightCalculator.calculateHeight(context = application.applicationContext, items = goods, isHorizontal = true)
                        } ?: 0f
                    } ?: 0f

                    // Saved for reloadInterestItems. In rebuild mode this is the fetched interest
                    // data.
                    interestDataList = interestData
                    // currentPage is used as one-based: a currentPage of 1 shows items[0]. A
                    // missing interestData shows index 0.
                    val currentPage = if (interestData != null) interestData.currentPage - 1 else 0
                    val recyclerViewHeight = interestData?.items?.getOrNull(currentPage)?.copy(
                        recyclerViewHeight = maxHeight.toInt()
                    )

                    adapterList.add(createRecyclerItem(itemIndex = index, viewType = weltenorMainViewObject.type, data = recyclerViewHeight))
                    // The bottom paging item (224) is added with a multi-page total or an API
                    // fallback.
                    if (hasInterestList || hasApiFallback) adapterList.add(createRecyclerItem(itemIndex = index, viewType = 224, data = moreBtnData))
                }
            }
            else -> {
                // 처리하지 않는 타입은 넘김
            }
        }
        // Only the last template of the source list gets the 30f trailing spacer. If that template
        // is skipped, no trailing spacer is added.
        if (lastCheck) addItemUnlessSkipped(adapterList, addToApiCallStack, moreBtnTypeList, createRecyclerItem(itemIndex = index, viewType = templateViewType(), data = 30f))
        return adapterList
    }

    private fun addItemUnlessSkipped(
        adapterList: MutableList<RecyclerItems<*>>,
        addToApiCallStack: Boolean,
        moreBtnTypeList: List<Int>,
        item: RecyclerItems<*>
    ) {
        // Skips the item only in rebuild mode and only for a skip-listed view type. During the
        // first build every item is added.
        if (!(addToApiCallStack && item.itemViewType in moreBtnTypeList)) {
            adapterList.add(item)
        }
    }

    /**
     * 베스트셀러 카테고리 리스트 세팅 (종합 카테고리가 없으면 맨 앞에 추가)
     */
    private fun buildCategoryList(weltenorMainViewObject: WelteNorMainViewObject): List<WelteNorCategoryViewObject> {
            // A template without ctgList yields an empty list, not null.
            val updatedList = weltenorMainViewObject.data?.ctgList?.toMutableList()
            if (updatedList != null) {
                if (updatedList.none { it.qmCtg == DEFAULT_CATEGORY_CODE }) {
                    // The inserted default entry uses the template's own apiData, so choosing it
                    // refetches the template's first list.
                    updatedList.add(0, WelteNorCategoryViewObject("総合", DEFAULT_CATEGORY_CODE, connectUrl = "shopapp://WelteNorBestSeller", api = weltenorMainViewObject.apiData))
                }

                return updatedList
            }
        return emptyList()
    }

    /**
     * 베스트셀러 ranking index VO 값 copy 후 리스트 새로 만들기
     */
    private fun copyGoodsWithIndex(source: List<NewGoodsViewObject>): List<NewGoodsViewObject> {
        // Example: 8 goods give 6 items ranked 1 to 6. Copies are made, so the source goods keep
        // their ranking.
        return source
            .take(6)
            .mapIndexed { i, data -> data.copy(ranking = i + 1) }
    }

    /**
     * goods 높이 계산 기반으로 promotionListViewObject 객체 생성
     */
    private fun buildPromotionList(source: List<NewGoodsViewObject>): WelteNorPromotionListViewObject {
        // 최대 가로스크롤 item갯수 최대 10개 제한.
        val list = if (source.size >= 10) source.subList(0, 10) else source
        // Height is computed from the capped list, which is the one shown.
        val height = GoodsHeightCalculator.calculateHeight(context = application.applicationContext, items = list, isHorizontal = true).toInt()
        return WelteNorPromotionListViewObject(height, list)
    }

    /**
     * promotion2ViewObject 객체 생성
     */
    private fun buildPromotion2List(index: Int, source: List<NewGoodsViewObject>): WelteNorPromotion2ListViewObject {
        // Keeps at most the first 10 chunks.
        val promotion2List = source.chunkByIndexDivision(6).values.take(10)
        val result = WelteNorPromotion2ListViewObject(index, promotion2List)

        // 프로모션 템플릿 뷰 가로길이 정보 저장
        viewPositionMap[index] = result.promotion2List.size * Constants.GOODS_ITEM_SIZE

        return result
    }

    /**
     * 상단 더보기 버튼(200) 아이템 추가
     */
    private fun addGoodsMoreButton(
        adapterList: MutableList<RecyclerItems<*>>,
        addToApiCallStack: Boolean,
        moreBtnTypeList: List<Int>,
        index: Int,
        weltenorMainViewObject: WelteNorMainViewObject,
        connectUrl: String = weltenorMainViewObject.meta?.connectUrl ?: "",
        urlEnabled: Boolean = true,
        newUrl: ((Unit) -> String)? = null,
    ) {
        // A template without meta gets no top more button.
        val meta = weltenorMainViewObject.meta ?: return
        // The meta copy carries the chosen connectUrl, so the default or a fixed shopapp URL
        // replaces the template's own.
        val addItem = createRecyclerItem(index, 200,
            WelteNorMoreViewObject(meta.copy(connectUrl = connectUrl), urlEnabled, newUrl))
        addItemUnlessSkipped(adapterList, addToApiCallStack, moreBtnTypeList, addItem)
    }

    /**
     * 하단 더보기 버튼(205) 아이템 추가
     */
    private fun addBannerMoreButton(
        adapterList: MutableList<RecyclerItems<*>>,
        addToApiCallStack: Boolean,
        moreBtnTypeList: List<Int>,
        index: Int,
        weltenorMainViewObject: WelteNorMainViewObject,
        connectUrl: String = weltenorMainViewObject.meta?.connectUrl ?: "",
        urlEnabled: Boolean = true,
        newUrl: ((Unit) -> String)? = null,
    ) {
        // Same as addGoodsMoreButton, but uses view type 205 for the bottom placement.
        val meta = weltenorMainViewObject.meta ?: return
        val addItem = createRecyclerItem(index, 205,
            WelteNorMoreViewObject(meta.copy(connectUrl = connectUrl), urlEnabled, newUrl))
        addItemUnlessSkipped(adapterList, addToApiCallStack, moreBtnTypeList, addItem)
    }

    /**
     * 배너 list 값 추출후 데이터 매핑 처리
     */
    private fun buildBannerList(weltenorMainViewObject: WelteNorMainViewObject, maxLength: Int? = null): WelteNorBannerListViewObject? {
        // Returns null when the template has no contentList or the mapper gives no banner data.
        return weltenorMainViewObject.data?.contentList?.let { contentList ->
            // 배너 데이터 매핑 (현재 날자 startDt, endDt 검사 필터링 후 viewObjectList 반환)
            val bannerData = WelteNorBannerMapper.toBannerList(contentList, weltenorMainViewObject.meta?.title ?: "")
            // Banners are filtered by their own start and end times, separately from the
            // template's period check.
            val bannerDataList = bannerData?.viewObjectList?.filter { viewObject -> isWithinPeriod(viewObject.startDt, viewObject.endDt) }?.toMutableList() ?: mutableListOf()
            // 최대 갯수가 지정된 경우 그만큼만 사용
            maxLength?.let { limit ->
                bannerData?.copy(viewObjectList = bannerDataList.take(limit))
            } ?: bannerData?.copy(viewObjectList =  bannerDataList)
        }
    }

    /**
     * 현재 시각이 startDt ~ endDt 기간 안에 있는지 검사 (파싱 실패 시 true)
     */
    private fun isWithinPeriod(paramsStartDt: String, paramsEndDt: String): Boolean {
        // Any parse error yields true, so a bad or missing date never hides content.
        return runCatching {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply {
                // Both bounds are read as Asia/Tokyo wall time, whatever the device time zone.
                timeZone = TimeZone.getTimeZone("Asia/Tokyo")
            }
            val now = System.currentTimeMillis()
            val startDt = sdf.parse(paramsStartDt)?.time ?: 0
            val endDt = sdf.parse(paramsEndDt)?.time ?: 0
            // Both ends are inclusive. An end before the start makes the range empty, so the
            // content is hidden.
            now in startDt..endDt
        }.getOrElse { true }
    }

    private fun createRecyclerItem(itemIndex: Int, viewType: Any?, data: Any?): RecyclerItems<*> {
        // Template types map through templateViewType, Int view types such as placeholder hashes
        // pass through unchanged, and anything else becomes 0.
        val type = when (viewType) {
            is WelteNorTemplateType -> templateViewType(type = viewType)
            is Int -> viewType
            else -> 0
        }
        return RecyclerItems.create(type, itemIndex, data)
    }

    private fun createRecyclerItemFromData(index: Int, data: WelteNorMainViewObject): RecyclerItems<*> {
        return createRecyclerItem(itemIndex = index, viewType = data.type, data = data)
    }

    // 문자열 해시값을 0 ~ 9999 범위의 아이템 키로 변환
    private fun hashItemKey(id: String): Int {
        // Two different template type and index strings can hash to the same key. Placeholder
        // lookup then finds the last item with that view type.
        val uniqueIndex = abs(id.hashCode()) % 10000
        return uniqueIndex
    }

    /**
     * api 재조회로 아이템을 다시 만들 때 건너뛸 view type (더보기 버튼, 여백)
     */
    private fun getMoreViewTypes(): List<Int> {
        // These are the view types of the top more button (200), the bottom more button (205) and
        // the spacer (220).
        return listOf(200, 205, 220)
    }

    /**
     * 템플릿 추가 api 조회 처리
     */
    private suspend fun requestMainData(
        gaType: String,
        apiData: APICallStackApiData?,
        onResponse: (Boolean, WelteNorMainDataViewObject?) -> Unit
    ) {
        // Any failure from the login check or the repository is turned into a null response.
        val result = runCatching {
            val isLoggedIn = LoginPreferences.getInstance(application).isLoggedIn()
            repository.getMainData(apiData = apiData, isLoggedIn = isLoggedIn, gaProductType = gaType,
                recentAndWishList = { loadSortedRecentGoods(wishRepository = wishRepository, recentRepository = recentRepository) })
        }
        // Called with true and the response on success.
        result.onSuccess { onResponse(true, it) }
        // Called with false and null on failure. The callers here ignore the flag and act on the
        // null.
        result.exceptionOrNull()?.let { onResponse(false, null) }
    }

    /**
     * 베스트셀러 상품 리스트 교체 (상품이 없으면 제거)
     */
    @Synchronized
    private fun updateGoodsSection(data: WelteNorMainDataViewObject?) {
        // Marked @Synchronized because parallel category requests could otherwise post lists built
        // from the same stale state.
        val list = currentState.recyclerItems.toMutableList()
        list.findLastOfViewType(217)?.apply {
            // An empty or null response removes the goods row. It is not replaced with an empty
            // list.
            if ((data?.items ?: emptyList()).isNotEmpty()) {
                replaceRecyclerItem(list, this, copyGoodsWithIndex(data?.items ?: emptyList()))
            } else {
                list.remove(value)
            }

            // Nothing is posted when the list has no 217 item.
            postItems(list)
        }
    }

    /**
     * 선택된 카테고리의 연결 url
     */
    private fun getCategoryUrl(viewType: Int): String {
        val item = currentState.recyclerItems.findLastOfViewType(viewType)?.value?.item
        // The item must be the category list built for view type 218. Any other payload yields an
        // empty URL.
        val categoryList = item as? List<*>
        if (categoryList != null) {
            // Returns the connect URL of the entry whose code equals the selected code, or "" when
            // none matches.
            val category = categoryList.firstOrNull { (it as WelteNorCategoryViewObject).qmCtg == selectedCategoryData.value } as WelteNorCategoryViewObject?
            category?.connectUrl?.let { return it }
        }
        return ""
    }


    /**
     * 리스트의 해당 위치 아이템을 같은 view type의 새 데이터로 교체
     */
    private fun replaceRecyclerItem(list: MutableList<RecyclerItems<*>>, index: IndexedValue<RecyclerItems<*>>, data: Any?) {
        // Keeps the original itemIndex and view type, so later lookups by type and template index
        // still work.
        list[index.index] = createRecyclerItem(itemIndex = index.value.itemIndex, viewType = index.value.itemViewType, data = data)
    }

    /**
     * api 조회 결과로 해당 템플릿 아이템들을 다시 만들어 교체
     */
    @Synchronized
    private fun replaceTemplateItem(type: Int, data: WelteNorMainDataViewObject?, itemIndex: Int, moreBtnTypeList: List<Int>) {
        // Marked @Synchronized because several stack requests may finish at once. Each one must
        // see the list posted by the one before.
        val list = currentState.recyclerItems.toMutableList()
        // type is the placeholder's hashed view type. If the placeholder is gone, for example
        // after a reset, the response is dropped.
        list.findLastOfViewType(type)?.apply {
            val originItem = value.item as? WelteNorMainViewObject
            // Rebuilt in rebuild mode with apiData cleared and the fetched data set, so no new
            // placeholder or stack entry is made.
            val templateItems = originItem?.copy(data = data, apiData = null)?.let { buildTemplateItems(weltenorMainViewObject = it, index = itemIndex) }

            // 순번 기준 템플릿 아이템 재생성 (더보기/여백 아이템은 유지)
            if (!templateItems.isNullOrEmpty()) {
                // Removes the placeholder and other items of this template but keeps its
                // skip-listed spacers and buttons, then inserts the rebuilt items where the
                // placeholder stood.
                list.removeIf { it.itemIndex == itemIndex && it.itemViewType !in moreBtnTypeList }
                list.addAll(this.index, templateItems)
            } else {
                // When the rebuild is empty, for example after a failed request, every item of the
                // template goes, including spacers and buttons.
                list.removeIf { it.itemIndex == itemIndex }
            }

            postItems(list)
        }
    }

    /**
     * 템플릿 타입별 view type
     */
    private fun templateViewType(type: WelteNorTemplateType? = null): Int {
        // Types listed here get a fixed view type. Any other type, and a null type, gives 220,
        // which filterAndBuildItems skips as a template and which spacers use.
        return when (type) {
            WelteNorTemplateType.GOODS -> 203
            WelteNorTemplateType.SEARCH_BAR -> 201
            WelteNorTemplateType.COUPON -> 202
            WelteNorTemplateType.MAIN_BANNER -> 206
            WelteNorTemplateType.SHORTCUT -> 207
            WelteNorTemplateType.BANNER1 -> 211
            WelteNorTemplateType.BANNER2 -> 212
            WelteNorTemplateType.BRAND -> 209
            WelteNorTemplateType.PROMOTION1 -> 213
            WelteNorTemplateType.PROMOTION2 -> 214
            WelteNorTemplateType.BESTSELLER -> 217
            WelteNorTemplateType.CUSTOM_BESTSELLER -> 221
            WelteNorTemplateType.RECOMMEND_CATEGORY -> 222
            WelteNorTemplateType.INTEREST_ITEM -> 223
            else -> 220
        }
    }

    /**
     * WelteNor 메인 화면에 표시할 콘텐츠가 있는지 여부를 확인
     *
     * @param welteNorMainViewObject 확인할 WelteNor 메인 화면 데이터
     * @return 콘텐츠가 하나라도 있으면 true, 모두 비어있으면 false
     */
    private fun hasContent(welteNorMainViewObject: WelteNorMainViewObject): Boolean {
        val data = welteNorMainViewObject.data
        if (data != null) {
            // Any one non-empty list counts as content. The COUPON template's coupon field and
            // interestItems are not checked.
            if (!data.contentList.isNullOrEmpty()) return true
            if (!data.items.isNullOrEmpty()) return true
            if (!data.ctgList.isNullOrEmpty()) return true
        }
        return false
    }

    private fun postItems(items: List<RecyclerItems<*>>) {
        // Every item change refreshes modified, so the new state never equals the old one under
        // data-class equality.
        setState { copy(modified = System.currentTimeMillis(), recyclerItems = items) }
    }

    /**
     * WelteNor 메인 화면에 표시할 아이템 리스트를 필터링하고 생성
     *
     * @param viewObjectList 메인 화면 데이터 리스트
     * @return 생성된 RecyclerItems 리스트
     */
    private fun filterAndBuildItems(viewObjectList:  List<WelteNorMainViewObject>): MutableList<RecyclerItems<*>> {
        val tempAdapterList = mutableListOf<RecyclerItems<*>>()
        // index is the position in the source list. Skipped templates leave gaps in itemIndex, and
        // the lastCheck test uses this same position.
        viewObjectList.forEachIndexed { index, data ->
            if (isWithinPeriod(data.startDt, data.endDt)) {
                // 마지막 아이템 체크
                val lastCheck = index == viewObjectList.lastIndex

                val viewObjectType = templateViewType(type = data.type)
                // Types with no view type mapping produce no items and no stack entries.
                if (viewObjectType == 220) return@forEachIndexed
                val templateItems = buildTemplateItems(weltenorMainViewObject = data,
                    index = index, lastCheck = lastCheck, addApiCallStack = { items, skipTypes -> appendApiData(listItems = items, data = data, itemIndex = index, moreBtnTypeList = skipTypes) })
                tempAdapterList.addAll(templateItems)
            }
        }
        return tempAdapterList
    }

    sealed class MainEvent : UiEvent {
        /**
         * Contents 데이터 로드 이벤트
         */
        object ReloadData : MainEvent()

        /**
         * 쿠폰 섹션 확장/접기 상태 변경 이벤트
         */
        data class ChangeCouponExpanded(val toState: Boolean) : MainEvent()

        /**
         * handleEvent matches the coupon by equality with couponData. The two flags are carried
         * along with it.
         */
        data class ReplaceCouponData(
            val couponData: MoveCouponData,
            val isDownloaded: Boolean,
            val isExpired: Boolean): MainEvent()
    }

    /**
     * modified is a timestamp set on each successful load and each item post.
     */
    data class MainState(
        val modified: Long,
        val isErrorPage: Boolean = false,
        val recyclerItems: List<RecyclerItems<*>> = listOf(),
        val couponExpanded: Boolean = false
    ): UiState

    sealed class MainAction: UiEffect {
        /**
         * Carries the height and contents the view needs to show the banner list.
         */
        data class OnShowBannerList(
            val bannerHeight: Int,
            val bannerDataList: List<WelteNorMainDataViewObject.WelteNorContentViewObject>
        ): MainAction()

        data class OnLoading(val isLoading: Boolean) : MainAction()

        data class OnRefresh (val isRefreshing: Boolean) : MainAction()

        data class OnStartActivityWithUrl(val url: String): MainAction()
    }

    companion object {
        /**
         * This code marks the default category, which is selected on reset and given or inserted
         * as the first category entry.
         */
        private const val DEFAULT_CATEGORY_CODE = "1000"
        private const val WELTENOR_CONTENTS_FOLDER_NAME = "WelteNorContentsHome"
        private const val WELTENOR_CONTENTS_FILE_PATH = "Contents.json"
        /**
         * Passed through to ContentsManager2.getContents together with the folder and file name.
         */
        private const val WELTENOR_CONTENTS_DATA_TYPE = "D"
        /**
         * The column count on screens narrower than 360dp; wider screens get one more.
         */
        private const val DEFAULT_COLUMN_COUNT = 4
    }
}
