/*
 * Builds the RecyclerItems list for one category of best seller goods and publishes it through
 * LiveData. Each loader reads a disk cache first and calls the repository only when that read or
 * its parsing fails. Every load that succeeds is saved twice, first under its category and then as
 * the whole-screen cache, each time with a trailing type 141 entry that records the selected
 * category so a later restore can rebuild page and style state. Selection changes for category,
 * style and sort tab start no request; they only post a new category to selectedCategory with the
 * flag false. Paging state such as loadedCount, currentPage and lastPage lives in plain fields
 * shared by every loader.
 */
package net.sytador.common.shopping.move.bestseller

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bestseller.cache.BestSellerMap
import app.listutil.markSelectedCategory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import constants.FilterConstants
import app.move.api.MoveDataSource
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import input.JsonUtils
import app.util3.LogPrinter
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.move.domain.models.MoveCategoryData
import net.sytador.common.move.domain.models.bestseller.CategoryCode
import net.sytador.common.move.domain.models.bestseller.MoveBestBottomItems
import net.sytador.common.move.domain.models.bestseller.MoveBestSellerCategoryViewObject
import net.sytador.common.move.domain.models.bestseller.MoveBestSellerViewObject
import net.sytador.common.move.domain.models.bestseller.MoveSectionBestSellerBannerViewObject
import net.sytador.common.move.domain.models.bestseller.MoveSectionBestSellerCategory
import net.sytador.common.move.domain.models.bestseller.MoveSectionBestSellerStyleViewObject
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.shopping.move.home.model.MoveRecyclerViewStateObject
import move.home.state.MoveStateStore

class MoveBestSellerViewModel(private val repository: MoveDataSource, private val application: Application, private val logPrinter: LogPrinter) : ViewModel() {

    /**
     * Pairs the current category request with a flag: true when set by a load, restore or clear,
     * false when posted by selectCategoryItem, selectStyle or selectTab.
     */
    private val selectedCategory: MutableLiveData<Pair<MoveSectionBestSellerCategory, Boolean>> by lazy {
        MutableLiveData<Pair<MoveSectionBestSellerCategory, Boolean>>()
    }
    /**
     * Null until the first load or setItems. Loaders replace it with a new list rather than
     * editing the one already published.
     */
    private val items: MutableLiveData<MutableList<RecyclerItems<*>>> = MutableLiveData()
    /**
     * loadCategories fetches this menu only while it is null or empty.
     */
    private val bottomItems: MutableLiveData<List<MoveBestBottomItems>> by lazy {
        MutableLiveData<List<MoveBestBottomItems>>()
    }
    /**
     * Only first-page loads change this visible flag; other loads change just the loading field.
     */
    private val loadingState = MutableLiveData(false)
    private val errorState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * buildItemsOfType compares each style against the current style code that is set here through
     * setCurrentStyleCode.
     */
    private val styleCache = BestSellerMap()

    /**
     * Every subscription made in this class is added here, and all of them are disposed through
     * clearSelection in onCleared.
     */
    private val disposables by lazy {
        CompositeDisposable()
    }

    /**
     * Holds two types, so the zip in fetchCategoryGoods emits at most two pairs.
     */
    private val categoryViewTypes = listOf(130, 139)
    /**
     * Fires only after the whole-screen cache loads successfully in loadBestSellerCategories.
     */
    private val emptyEvent = MutableLiveData<Unit>()
    /**
     * Counts the goods rows (type 139) in the current list. It is reset on first pages and on
     * cache restore, and raised as pages are built or appended.
     */
    private var loadedCount = 0
    private var sortCode = 0
    /**
     * Starts at 1. selectCategoryItem zeroes it; a cached category sets it (12 when the value is
     * absent), and so does setLastPage. publishLastPage publishes it.
     */
    private var lastPage: Int = 1
    private var currentPage: Int = 1
    /**
     * True from subscribe to terminate of any loader that calls setLoading; loadCategoryIfIdle
     * starts no fetch while it is set.
     */
    private var loading: Boolean = false


    /**
     * JSON of a category read from preferences by readSelectedFromPreference. It is applied, and
     * then cleared, by restoreSelectedCategory once loadCacheItems finishes its write.
     */
    private var selectedCategoryKey: String = ""

    fun getSelectedCategory(): LiveData<Pair<MoveSectionBestSellerCategory, Boolean>> {
        return selectedCategory
    }


    fun getViewState(): MoveRecyclerViewStateObject? {
        return MoveStateStore.obtain(application).bestState
    }

    fun getEmptyEvent(): LiveData<Unit> {
        return emptyEvent
    }

    /**
     * Reads the preference and blanks it in one go, so the stored selection is applied at most
     * once; an empty value does nothing.
     */
    fun restoreFromHome() {
        val selectedKey = AppPreferences.getInstance(application).getRawValue("moveBestSellerSelectedFromHome")
        if (!TextUtils.isEmpty(selectedKey)) {
            AppPreferences.getInstance(application).putStringPref("moveBestSellerSelectedFromHome", "")
            restoreSelectedCategory(selectedKey)
        }
    }

    /**
     * Blanks selectedCategoryKey before parsing, so a later cache save does not apply it again.
     * Only gdlcCd and gdmcCd from the parsed data carry over into the selection.
     */
    private fun restoreSelectedCategory(selectedKey: String) {
        if (!TextUtils.isEmpty(selectedKey)) {
            selectedCategoryKey = ""
            val categoryData: MoveCategoryData? = Gson().fromJson(selectedKey, object : TypeToken<MoveCategoryData?>() {}.type)
            categoryData?.let {
                val moveCategoryData = MoveBestSellerCategoryViewObject(gdlcCd = it.gdlcCd, gdmcCd = it.gdmcCd)
                selectCategoryItem(moveCategoryData)
            }
        }
    }

    /**
     * On a cache hit, the cached list is published and written back, and emptyEvent fires. Any
     * error while reading or parsing falls back to fetchCategoryGoods with a default category.
     */
    fun loadBestSellerCategories() {
        // Must run before the cache round trip, because loadCacheItems applies the key this step
        // stores.
        readSelectedFromPreference()
        repository.getBestSellerCache()
                .subscribeOn(Schedulers.io())
                .map { Gson().fromJson<ArrayList<RecyclerItems<*>>>(it, object : TypeToken<ArrayList<RecyclerItems<*>>?>() {}.type) }
                .map { restoreCacheItems(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { fetchCategoryGoods() }, onSuccess = {
                    logPrinter.d("GetMoveSectionCategoryGdmcItems", "mapiCallValue", "", FilterConstants.DOMAIN_MAPI_MOVE)
                    logPrinter.d("GetMoveSectionBestGoods", "mapiCallValue", "", FilterConstants.DOMAIN_MAPI_MOVE)
                    items.value = it.first
                    saveCache(it)
                    emptyEvent.value = Unit
                }).addTo(disposables)
    }

    /**
     * Unlike restoreFromHome, keeps the value in selectedCategoryKey to apply later instead of
     * applying it now.
     */
    private fun readSelectedFromPreference() {
        val selectedKey = AppPreferences.getInstance(application).getRawValue("moveBestSellerSelectedFromHome")
        if (!TextUtils.isEmpty(selectedKey)) {
            selectedCategoryKey = selectedKey
            AppPreferences.getInstance(application).putStringPref("moveBestSellerSelectedFromHome", "")
        }
    }

    fun getErrorLiveData(): LiveData<Boolean> {
        return errorState
    }

    fun getLoadingLiveData(): LiveData<Boolean> {
        return loadingState
    }

    /**
     * Prepares the type 130 row with the chosen gdmc code marked, then tries this category's
     * cache. A cache hit shows the cached list and writes it back. A miss or an error runs
     * fetchSectionGoods with the prepared row. sortCode is taken from the category up front, so
     * the type 140 row built later carries it.
     */
    fun loadCategoryFirstPage(selectedCategory: MoveSectionBestSellerCategory) {
        val isFirstPage = selectedCategory.pageNo == 1
        if (isFirstPage) {
            loadedCount = 0
        }
        val categoryItem: RecyclerItems<*>
        val recyclerItems: ArrayList<RecyclerItems<*>> = ArrayList()
        val items: MutableList<RecyclerItems<*>>? = getItems().value
        // Reads the category row from the first list item, or uses an empty view object when the
        // list is null or empty.
        val sectionData = items?.firstOrNull()?.item as MoveBestSellerViewObject? ?: MoveBestSellerViewObject()
        val selectedGdmcCode = selectedCategory.categoryCode?.gdmcCd ?: ""
        // Marks only the entries whose gdmcCd equals the selected code; every other entry is
        // unmarked.
        categoryItem = markSelectedCategory(sectionData, selectedGdmcCode)
        sortCode = selectedCategory.categoryCode?.sort ?: 0

        repository.getCategoryCache(selectedCategory)
                .map { Gson().fromJson<ArrayList<RecyclerItems<*>>>(it, object : TypeToken<ArrayList<RecyclerItems<*>?>?>() {}.type) }
                .map { restoreCacheItems(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { fetchSectionGoods(selectedCategory, isFirstPage, categoryItem, recyclerItems) }, onSuccess = {
                    logPrinter.d("GetMoveSectionBestGoods", "mapiCallValue", "", FilterConstants.DOMAIN_MAPI_MOVE)
                    this.items.value = it.first

                    saveCache(it)
                }).addTo(disposables)
    }

    /**
     * For each emission, adds the prepared category row and then the rows built from the goods to
     * recyclerItems. The whole list is posted and cached only on completion; an error posts true
     * to errorState instead.
     */
    private fun fetchSectionGoods(d: MoveSectionBestSellerCategory, isFirstPage: Boolean,
                                  categoryItem: RecyclerItems<*>, recyclerItems: ArrayList<RecyclerItems<*>>) {
        // The gdlc code comes from the selected entry inside the current type 131 item, not from
        // the category row.
        val selectedCategoryVO = findSelectedCategoryView(getStyleView())
        val selectedGdlcCode = selectedCategoryVO?.gdlcCd ?: ""
        repository.getMoveSectionBestGoods(d, selectedGdlcCode, "0")
                .doOnSubscribe {
                    // Clears any earlier error as the request starts.
                    setLoading(true, isFirstPage)
                    errorState.postValue(false)
                }
                .subscribeOn(Schedulers.io())
                .doAfterTerminate { setLoading(false, isFirstPage) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { errorState.postValue(true) }, onComplete = {
                    postItems(recyclerItems)
                    saveCache(Pair(recyclerItems, d))
                }, onNext = {
                    recyclerItems.add(categoryItem)
                    recyclerItems.addAll(buildItemsByType(Pair(139, it)))
                    if (isFirstPage) {
                        // On a first page, republishes the category with pageNo 1 and the current
                        // lastPage.
                        publishLastPage()
                    }
                }).addTo(disposables)
    }

    /**
     * Loads the category row and the first goods page together. The default argument serves the
     * cache fallback in loadBestSellerCategories.
     */
    private fun fetchCategoryGoods(d: MoveSectionBestSellerCategory = MoveSectionBestSellerCategory()) {
        // Set with true before the requests start, so observers see which category is loading.
        selectedCategory.value = Pair(d, true)
        val isFirstPage = d.pageNo == 1
        if (isFirstPage) {
            loadedCount = 0
        }
        val recyclerItems = ArrayList<RecyclerItems<*>>()

        // All codes are read from the list as it stands, so a list emptied by selectCategoryItem
        // yields empty codes here.
        val selectedCategoryItem = findSelectedCategory(getCategoryView())
        val gdlcCode = selectedCategoryItem?.gdlcCd ?: ""
        val gdmcCode = findSelectedCategoryItem(getCategoryView())?.gdmcCd ?: ""
        val selectedStyle = findSelectedCategoryView(getStyleView())
        val sectionGdlcCode = selectedStyle?.gdlcCd ?: ""

        // each view type is paired with the response of the request at the same position
        Observable.zip(Observable.fromIterable(categoryViewTypes),
                Observable.merge(repository.getMoveSectionCategoryGdmcItems(1, gdlcCode, gdmcCode),
                        repository.getMoveSectionBestGoods(d, sectionGdlcCode, "0")),
                BiFunction { viewType: Int, viewObject: MoveBestSellerViewObject -> Pair(viewType, viewObject) })
                .doOnSubscribe {
                    setLoading(true, isFirstPage)
                    errorState.postValue(false)
                }
                .subscribeOn(Schedulers.io())
                .doAfterTerminate { setLoading(false, isFirstPage) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { errorState.postValue(true) }, onComplete = {
                    postItems(recyclerItems)
                    saveCache(Pair(recyclerItems, d))
                }, onNext = {
                    recyclerItems.addAll(buildItemsByType(it))
                    if (isFirstPage) {
                        publishLastPage()
                    }
                }).addTo(disposables)
    }

    /**
     * Type 130 gains an extra leading entry. Type 139 expands into style, sort, goods and banner
     * rows. Any other type becomes a single item with gaProductType defaulted when null.
     */
    private fun buildItemsByType(it: Pair<Int, MoveBestSellerViewObject>): MutableList<RecyclerItems<*>> {
        return when (it.first) {
            130 -> buildAllCategoryItems(it.first, it.second)
            139 -> buildSectionItems(it.first, it.second)
            else -> mutableListOf(copyWithProductType(it.first, it.second))
        }
    }

    /**
     * Writes pageNumber into currentPage and into the caller's category object, so the cache
     * lookup and the loadPageGoods fallback both use that page.
     */
    fun loadPage(selectedCategory: MoveSectionBestSellerCategory, pageNumber: Int) {
        currentPage = pageNumber
        selectedCategory.pageNo = pageNumber
        repository.getCategoryCache(selectedCategory)
                .map { Gson().fromJson<ArrayList<RecyclerItems<*>>>(it, object : TypeToken<ArrayList<RecyclerItems<*>?>?>() {}.type) }
                .map { restoreCacheItems(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    loadPageGoods(selectedCategory)
                },
                        onSuccess = {
                            logPrinter.d("GetMoveSectionBestGoods", "mapiCallValue", "", FilterConstants.DOMAIN_MAPI_MOVE)
                            items.value = it.first
                            saveCache(it)
                        })
                .addTo(disposables)
    }


    override fun onCleared() {
        clearSelection()
        super.onCleared()
    }

    /**
     * Posts the same list instance again, so observers run without any change to the data.
     */
    fun refreshItems() {
        items.postValue(getItems().value)
    }

    /**
     * onRun receives true when a fetch will start and false when one is already running; both the
     * callback and the fetch depend on a single read of loading.
     */
    fun loadCategoryIfIdle(selectedCategory: MoveSectionBestSellerCategory, onRun: (refreshData: Boolean) -> Unit) {
        val isLoading = loading
        onRun(!isLoading)
        if (!isLoading) {
            fetchCategoryGoods(selectedCategory)
        }
    }

    /**
     * On the first call, reads the menu from cache and falls back to fetchCategoryItems on any
     * cache error. Later calls only re-mark the selection on the menu already held. setLoading is
     * called here without isFirstPage, so only the loading field changes.
     */
    fun loadCategories(action: (items: List<MoveBestBottomItems>) -> Unit) {
        if (getBottomItemsLiveData().value.isNullOrEmpty()) {
            repository.getBottomItemsCache()
                    .subscribeOn(Schedulers.io())
                    .map { Gson().fromJson<ArrayList<MoveBestBottomItems>>(it, object : TypeToken<ArrayList<MoveBestBottomItems>?>() {}.type) }
                    .doOnSubscribe { setLoading(true) }
                    .doAfterTerminate { setLoading(false) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = { fetchCategoryItems(action) },
                            onSuccess = { items ->
                                logPrinter.d("GetMoveSectionCategoryGdmcItems", "mapiCallValue", "", FilterConstants.DOMAIN_MAPI_MOVE)
                                updateBottomItems(items, action)
                            }).addTo(disposables)
        } else {
            refreshBottomItems(action)
        }
    }

    /**
     * Keeps only the last emitted view object. On completion, its category entries are grouped,
     * saved and published; with no emission, the menu is built from an empty list.
     */
    private fun fetchCategoryItems(bottomSelectedListObserver: (items: List<MoveBestBottomItems>) -> Unit) {
        var allCategoryVO: MoveBestSellerViewObject? = null
        repository.getMoveSectionCategoryGdmcItems(0)
                .doOnSubscribe { setLoading(true) }
                .subscribeOn(Schedulers.io())
                .doAfterTerminate { setLoading(false) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { errorState.postValue(true) },
                        onComplete = {
                            val categoryViewObjects = allCategoryVO?.categoryViewObjects ?: listOf()
                            groupByCategory(categoryViewObjects, bottomSelectedListObserver)
                        },
                        onNext = { items ->
                            allCategoryVO = items
                        }).addTo(disposables)
    }

    /**
     * Inserts an extra entry at index 0 that is selected only when no fetched entry is. For
     * example, if none of 5 entries is selected, the result has 6 entries and only the first is
     * selected. The input view object is changed in place.
     */
    private fun buildAllCategoryItems(viewType: Int,
                                      sectionData: MoveBestSellerViewObject): MutableList<RecyclerItems<*>> {
        val isSelected = sectionData.categoryViewObjects.find { it.isSelected } != null

        val updatedCategory = sectionData.categoryViewObjects.toMutableList()
        updatedCategory.add(0, MoveBestSellerCategoryViewObject(gdmcName = "全体",
                imageUrl = "https://images.shop.example/front/m/images/ic-all@3x.png",
                isSelected = !isSelected))
        sectionData.categoryViewObjects = updatedCategory
        return buildItemsOfType(viewType, sectionData)
    }

    /**
     * Stores the section data in styleCache under the gdlc code of its selected category entry
     * before building rows.
     */
    private fun buildSectionItems(viewType: Int,
                                  sectionData: MoveBestSellerViewObject): MutableList<RecyclerItems<*>> {
        val selectedGdlcCode = findSelectedCategoryView(sectionData)?.gdlcCd ?: ""
        styleCache.putStyle(selectedGdlcCode, sectionData)
        return buildItemsOfType(viewType, sectionData)
    }

    fun getItemsLiveData(): LiveData<MutableList<RecyclerItems<*>>> {
        return items
    }

    private fun getItems(): MutableLiveData<MutableList<RecyclerItems<*>>> {
        return items
    }

    /**
     * For 130, returns the single category row. For 139, builds in order: a 131 style row with an
     * extra leading style when styles exist, a 140 row carrying sortCode, one 139 row per good,
     * and a 142 banner row; loadedCount grows by the goods count. Any other type gives an empty
     * list.
     */
    private fun buildItemsOfType(viewType: Int,
                                 sectionData: MoveBestSellerViewObject): MutableList<RecyclerItems<*>> {
        val recyclerRealItems = mutableListOf<RecyclerItems<*>>()
        when (viewType) {
            130 -> {
                recyclerRealItems.add(RecyclerItems.create(viewType, sectionData))
            }
            139 -> {
                val styles = sectionData.styles
                // A null styles list passes this check, but the let below then skips the style
                // row; an empty list skips it here.
                if (styles?.size != 0) {
                    sectionData.styles?.let {
                        val styleItems = it.toMutableList()
                        styleItems.add(0, MoveSectionBestSellerStyleViewObject(styleCode = "", styleName = "全体"))
                        // Selection is recomputed from styleCache's current code, so only the
                        // style whose code matches it is marked.
                        styleItems.forEach { style -> style.isSelected = styleCache.getCurrentStyleCode() == style.styleCode }
                        val newSectionData = MoveBestSellerViewObject(styles = styleItems)
                        recyclerRealItems.add(RecyclerItems.create(131, newSectionData))
                    }
                }
                val sortData = MoveBestSellerViewObject(selectedTab = sortCode)
                recyclerRealItems.add(RecyclerItems.create(140, sortData))

                sectionData.goods.forEachIndexed { i, good ->
                    recyclerRealItems.add(RecyclerItems.create(139, good))
                    // the banner goes after the twelfth goods item when more goods follow
                    if (i == 11 && sectionData.goods.size > 12 && sectionData.banner != null) {
                        // With 20 goods, the banner row follows the twelfth goods row. With
                        // exactly 12 goods, or with no banner, none is added.
                        recyclerRealItems.add(RecyclerItems.create(142, sectionData.banner))
                    }
                }
                // Counts goods only, not the style, sort or banner rows.
                loadedCount += sectionData.goods.size
            }
        }
        return recyclerRealItems
    }

    private fun getBottomItemsLiveData(): MutableLiveData<List<MoveBestBottomItems>> {
        return bottomItems
    }


    /**
     * In every group, marks the entries whose gdmcCd equals the selected category's gdmcCd and
     * unmarks the rest. The callback then receives the stored list.
     */
    private fun updateBottomItems(items: List<MoveBestBottomItems>,
                                  onCategoryItemsLoaded: (items: List<MoveBestBottomItems>) -> Unit) {
        val updateItems = items.map {
            val onItems = it.gdmcItems.map { item ->
                item.copy(isSelected = (item.gdmcCd == selectedCategory.value?.first?.categoryCode?.gdmcCd))
            }
            it.copy(gdmcItems = onItems)
        }
        bottomItems.value = updateItems
        onCategoryItemsLoaded(getBottomItemsLiveData().value ?: emptyList())
    }

    /**
     * Applies the same marking as updateBottomItems to the menu already held; when none is held,
     * the callback gets an empty list.
     */
    private fun refreshBottomItems(onCategoryItemsLoaded: (items: List<MoveBestBottomItems>) -> Unit) {
        val updateItems = bottomItems.value?.map {
            val onItems = it.gdmcItems.map { item ->
                item.copy(isSelected = (item.gdmcCd == selectedCategory.value?.first?.categoryCode?.gdmcCd))
            }
            it.copy(gdmcItems = onItems)
        }
        getBottomItemsLiveData().value = updateItems
        onCategoryItemsLoaded(getBottomItemsLiveData().value ?: emptyList())
    }

    fun setLastPage(pageSize: Int) {
        lastPage = pageSize
    }

    fun saveViewState(viewState: MoveRecyclerViewStateObject) {
        MoveStateStore.obtain(application).saveBestState(viewState)
    }

    /**
     * Writes on the io scheduler and ignores both the result and any error.
     */
    private fun saveBottomItems(updatedDataList: List<MoveBestBottomItems>) {
        Completable.fromAction { repository.saveBottomItemsCache(updatedDataList) }
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = {}, onComplete = {}).addTo(disposables)
    }

    // stores the list for its category first, then the whole list
    private fun saveCache(cache: Pair<MutableList<RecyclerItems<*>>, MoveSectionBestSellerCategory>) {
        // Works on a copy with the type 141 category entry appended, so the list on screen never
        // contains that entry.
        val copyItems = withCacheCategory(cache)

        Completable.fromAction { repository.saveCategoryCache(copyItems, cache.second) }
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = {}, onComplete = { loadCacheItems(cache) })
                .addTo(disposables)
    }

    /**
     * Acts only when the list has a 131 row. Marking the chosen style also records its code in
     * styleCache. It then posts a category with the new style code and keeps the current gdlc,
     * gdmc and sort.
     */
    fun selectStyle(selectedStyle: MoveSectionBestSellerStyleViewObject) {
        val sectionIndex = indexOfItemType(131)
        sectionIndex?.let {
            getItems().value?.let { recyclerItems ->
                val updatedItems = recyclerItems.mapIndexed { i: Int, items: RecyclerItems<*> ->
                    return@mapIndexed if (i == sectionIndex) {
                        markSelectedStyle(items.item as MoveBestSellerViewObject, selectedStyle.styleCode)
                    } else items
                }
                val gdlcCode = selectedCategory.value?.first?.categoryCode?.gdlcCd ?: ""
                val gdmcCode = selectedCategory.value?.first?.categoryCode?.gdmcCd ?: ""
                val selectedCode = selectedStyle.styleCode
                publishCategoryCode(CategoryCode(gdlcCode, gdmcCode, selectedCode, selectedCategory.value?.first?.categoryCode?.sort ?: 0))
            }
        }
    }

    /**
     * Posts a category whose sort is selectedTab, keeping the current gdlc, gdmc and style codes.
     */
    fun selectTab(selectedTab: Int) {
        val gdlcCode = selectedCategory.value?.first?.categoryCode?.gdlcCd ?: ""
        val gdmcCode = selectedCategory.value?.first?.categoryCode?.gdmcCd ?: ""
        publishCategoryCode(CategoryCode(gdlcCode, gdmcCode, selectedCategory.value?.first?.categoryCode?.styleCode ?: "", selectedTab))
    }

    /**
     * Returns null when there is no list or no item of that type.
     */
    private fun indexOfItemType(viewType: Int): Int? {
        return getItems().value?.withIndex()?.firstOrNull { it.value.itemViewType == viewType }?.index
    }

    /**
     * Copies the styles with only the match selected. As a side effect it records the matching
     * code in styleCache; with no match, the cache keeps its old code.
     */
    private fun markSelectedStyle(sectionData: MoveBestSellerViewObject, selectedStyle: String?): RecyclerItems<*> {
        val categories = sectionData.styles?.map {
            if (it.styleCode == selectedStyle) {
                styleCache.setCurrentStyleCode(it.styleCode)
                it.copy(isSelected = true)
            } else it.copy(isSelected = false)
        }
        val newSectionData = sectionData.copy(styles = categories)
        return RecyclerItems.create(131, newSectionData)
    }

    /**
     * Uses postValue, so the value arrives later on the main thread. The new category has only
     * categoryCode set; its other fields keep their constructor defaults.
     */
    private fun publishCategoryCode(categoryCode: CategoryCode) {
        selectedCategory.postValue(Pair(MoveSectionBestSellerCategory(categoryCode = categoryCode), false))
    }

    /**
     * findSelectedCategoryView, findSelectedCategoryItem and findSelectedCategory each return the
     * first entry with isSelected set, or null.
     */
    private fun findSelectedCategoryView(viewObject: MoveBestSellerViewObject?): MoveBestSellerCategoryViewObject? {
        return viewObject?.categoryViewObjects?.find { it.isSelected }
    }

    private fun findSelectedCategoryItem(viewObject: MoveBestSellerViewObject?): MoveBestSellerCategoryViewObject? {
        return viewObject?.categoryViewObjects?.find { it.isSelected }
    }

    private fun findSelectedCategory(viewObject: MoveBestSellerViewObject?): MoveBestSellerCategoryViewObject? {
        return viewObject?.categoryViewObjects?.find { it.isSelected }
    }

    /**
     * Builds a new type 130 item from copies and leaves the passed view object as it is.
     */
    private fun markSelectedCategory(currentCategoryVO: MoveBestSellerViewObject,
                                     selectedGdmcCode: String): RecyclerItems<*> {
        val categories = currentCategoryVO.categoryViewObjects.map {
            if (it.gdmcCd == selectedGdmcCode) it.copy(isSelected = true) else it.copy(isSelected = false)
        }
        val newCategoryVO = currentCategoryVO.copy(categoryViewObjects = categories)
        return RecyclerItems.create(130, newCategoryVO)
    }

    /**
     * Resets lastPage to 0, empties the shown list and clears the current style, then posts the
     * new gdlc and gdmc with the old sort. Until the list reloads, code lookups that read from the
     * list find nothing.
     */
    fun selectCategoryItem(item: MoveBestSellerCategoryViewObject) {
        selectedCategoryItem = item
        lastPage = 0
        items.value = mutableListOf()
        styleCache.setCurrentStyleCode("")
        publishCategoryCode(CategoryCode(gdlcCd = item.gdlcCd,
                gdmcCd = item.gdmcCd,
                sort = selectedCategory.value?.first?.categoryCode?.sort ?: 0))
    }

    /**
     * Groups entries by the (gdlcCd, gdlcName) pair in first-seen order, one menu group each, and
     * passes each group with the current category to markSelectedCategory. The menu is then saved
     * and published.
     */
    private fun groupByCategory(category: List<MoveBestSellerCategoryViewObject>,
                                categoryItemsObserver: (List<MoveBestBottomItems>) -> Unit) {
        val leftMenu = category.groupBy { Pair(it.gdlcCd, it.gdlcName) }.map {
            MoveBestBottomItems(it.key.first, it.key.second,
                    it.value.markSelectedCategory(selectedCategory.value?.first).toMutableList())
        }
        saveBottomItems(leftMenu)
        updateBottomItems(leftMenu, categoryItemsObserver)
    }

    /**
     * Resets the selection with true and clears styleCache before disposing. Once disposed,
     * CompositeDisposable disposes at once any subscription added later.
     */
    private fun clearSelection() {
        selectedCategory.value = Pair(MoveSectionBestSellerCategory(), true)
        styleCache.clear()
        getDisposables().dispose()
    }

    @JvmName("disposables")
    private fun getDisposables() = disposables

    /**
     * Returns the payload of the first type 130 item, or null when there is no such row.
     */
    private fun getCategoryView(): MoveBestSellerViewObject? {
        return getItems().value?.find { it.itemViewType == 130 }?.item as MoveBestSellerViewObject?
    }

    private fun getStyleView(): MoveBestSellerViewObject? {
        return getItems().value?.find { it.itemViewType == 131 }?.item as MoveBestSellerViewObject?
    }

    /**
     * Rebuilds typed payloads from the cache by turning each item back into JSON with JsonUtils
     * and parsing it as the class its view type implies. loadedCount is reset and then counted up
     * again from the 139 rows.
     */
    private fun restoreCacheItems(cache: ArrayList<RecyclerItems<*>>): Pair<MutableList<RecyclerItems<*>>, MoveSectionBestSellerCategory> {
        val recyclerItems = ArrayList<RecyclerItems<*>>()
        var newCategory = MoveSectionBestSellerCategory()
        loadedCount = 0
        for (items in cache) {
            val item = items.item?.let { JsonUtils.toJson(it) } ?: ""
            when (items.itemViewType) {
                // the category state is stored as the last cached entry, not as a list item
                141 -> {
                    newCategory = Gson().fromJson<MoveSectionBestSellerCategory>(item, object : TypeToken<MoveSectionBestSellerCategory?>() {}.type)
                    // Posted with true, as a restore rather than a user selection.
                    selectedCategory.postValue(Pair(newCategory, true))
                    styleCache.setCurrentStyleCode(newCategory.categoryCode?.styleCode ?: "")
                    // A cached category without lastPage falls back to 12; one without pageNo
                    // falls back to 1.
                    lastPage = newCategory.lastPage ?: 12
                    currentPage = newCategory.pageNo ?: 1
                }
                130,
                131,
                140 -> {
                    val data = Gson().fromJson<MoveBestSellerViewObject>(item, object : TypeToken<MoveBestSellerViewObject?>() {}.type)
                    recyclerItems.add(RecyclerItems.create(items.itemViewType, data))
                }
                139 -> {
                    val data = Gson().fromJson<LorveTorData>(item, object : TypeToken<LorveTorData?>() {}.type)
                    recyclerItems.add(RecyclerItems.create(items.itemViewType, data))
                    loadedCount++
                }
                142 -> {
                    val data = Gson().fromJson<MoveSectionBestSellerBannerViewObject>(item, object : TypeToken<MoveSectionBestSellerBannerViewObject?>() {}.type)
                    recyclerItems.add(RecyclerItems.create(items.itemViewType, data))
                }
                else -> {
                    val data = Gson().fromJson<MoveBestSellerViewObject>(item, object : TypeToken<MoveBestSellerViewObject?>() {}.type)
                    recyclerItems.add(RecyclerItems.create(items.itemViewType, data))
                }
            }
        }

        // When the cache holds no 141 entry, a default category is returned with the rows.
        return Pair(recyclerItems, newCategory)
    }

    /**
     * Runs after the category cache write. It saves the same list, with its category entry, as the
     * whole-screen cache, then on the main thread applies any key that readSelectedFromPreference
     * stored.
     */
    private fun loadCacheItems(cache: Pair<MutableList<RecyclerItems<*>>, MoveSectionBestSellerCategory>) {
        val copyItems = withCacheCategory(cache)

        Completable.fromAction { repository.saveBestSellerCache(copyItems) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {}, onComplete = { restoreSelectedCategory(selectedCategoryKey) })
                .addTo(disposables)
    }

    /**
     * Copies the list before appending, so the caller's list is untouched; the 141 entry always
     * goes last.
     */
    private fun withCacheCategory(cache: Pair<MutableList<RecyclerItems<*>>, MoveSectionBestSellerCategory>): MutableList<RecyclerItems<*>> {
        val copyItems = cache.first.toMutableList()
        val itemViewObject = cache.second
        copyItems.add(RecyclerItems.create(141, itemViewObject))
        return copyItems
    }


    /**
     * Passes loadedCount + 1 as the last argument, for example 25 after 24 loaded goods, with
     * empty strings for the two code arguments.
     */
    private fun fetchGoods(selectCategory: MoveSectionBestSellerCategory): Observable<MoveBestSellerViewObject> {
        val isFirstPage = selectCategory.pageNo == 1
        val page = 1
        val nextLoadedPage = loadedCount + page
        return repository.getMoveSectionBestGoods(selectCategory, "", "", nextLoadedPage)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    setLoading(true, isFirstPage)
                    errorState.postValue(false)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { setLoading(false, isFirstPage) }
    }

    /**
     * Appends only non-empty results, so an empty page leaves the list and the cache unchanged.
     * errorState is set with setValue, which relies on fetchGoods delivering on the main thread.
     */
    private fun loadPageGoods(c: MoveSectionBestSellerCategory) {
        val isFirstPage = c.pageNo == 1
        if (isFirstPage) {
            loadedCount = 0
        }

        fetchGoods(c)
                .subscribeBy(onError = { errorState.setValue(true) },
                        onNext = {
                            if (!it.goods.isEmpty()) {
                                appendGoods(it, c)
                            }
                        }).addTo(disposables)
    }

    /**
     * Appends to a copy of the current list and raises loadedCount by the page size. It then
     * republishes currentPage, posts the longer list and caches it.
     */
    private fun appendGoods(items: MoveBestSellerViewObject, selectedCategory: MoveSectionBestSellerCategory) {
        val mutableListOf: MutableList<RecyclerItems<*>> = getItems().value?.toMutableList() ?: mutableListOf()
        loadedCount += items.goods.size

        mutableListOf.addAll(toGoodsItems(items.goods))

        publishCurrentPage()
        postItems(mutableListOf)
        saveCache(Pair(mutableListOf, selectedCategory))
    }

    private fun toGoodsItems(items: List<LorveTorData>): MutableList<RecyclerItems<*>> {
        val mutableListOf = mutableListOf<RecyclerItems<*>>()

        for (element in items) {
            mutableListOf.add(RecyclerItems.create(139, element))
        }
        return mutableListOf
    }

    /**
     * The loading field always follows isLoading; loadingState follows it only for first pages.
     */
    private fun setLoading(isLoading: Boolean, isFirstPage: Boolean = false) {
        loading = isLoading
        if (isFirstPage) {
            loadingState.postValue(isLoading)
        }
    }

    /**
     * Uses postValue, so it can run off the main thread; of several values posted before delivery,
     * only the last reaches observers.
     */
    private fun postItems(items: MutableList<RecyclerItems<*>>) {
        this.items.postValue(items)
    }

    /**
     * Keeps the current category but sets pageNo 1 and the current lastPage; with no category yet,
     * a new one carries only lastPage.
     */
    private fun publishLastPage() {
        selectedCategory.value = Pair(selectedCategory.value?.first?.copy(pageNo = 1, lastPage = lastPage)
                ?: MoveSectionBestSellerCategory(lastPage = lastPage), true)
    }

    /**
     * Keeps the current category but sets pageNo to currentPage; with no category yet, a new one
     * carries only that page.
     */
    private fun publishCurrentPage() {
        selectedCategory.value = Pair(selectedCategory.value?.first?.copy(pageNo = currentPage)
                ?: MoveSectionBestSellerCategory(pageNo = currentPage), true)
    }

    private fun copyWithProductType(viewType: Int, items: MoveBestSellerViewObject): RecyclerItems<*> {
        val moveBestSellerViewObject = items.copy(gaProductType = items.gaProductType ?: "")
        return RecyclerItems.create(viewType, moveBestSellerViewObject)
    }

    private val _categoryData: MutableLiveData<MoveCategoryData> by lazy { MutableLiveData<MoveCategoryData>() }
    val categoryData: LiveData<MoveCategoryData>
        get() = _categoryData

    /**
     * The last entry passed to selectCategoryItem; it can be read from outside but is written only
     * there.
     */
    var selectedCategoryItem: MoveBestSellerCategoryViewObject? = null
        private set


    // Adds the optional header item and the items built from a loaded best seller page.
    private inner class ItemsAppender(private val resetPage: Boolean, private val viewModel: MoveBestSellerViewModel, private val item: RecyclerItems<*>?, private val items: MutableList<RecyclerItems<*>>) : (MoveBestSellerViewObject) -> Unit {


        override fun invoke(viewObject: MoveBestSellerViewObject) {
            if (resetPage) {
                viewModel.setLastPage(viewObject.totalPage)
                viewModel.refreshCategory()
            }
            item?.let {
                items.add(item)
            }
            items.addAll(viewModel.buildItems(Pair(139, viewObject)))
        }

    }

    // Re-emits the current category data so observers refresh the selection.
    private fun refreshCategory() {
        val category = _categoryData.value
        if (category != null) {
            _categoryData.value = category
        }
    }

    private fun buildItems(pair: Pair<Int, MoveBestSellerViewObject>): List<RecyclerItems<*>> {
        return listOf(RecyclerItems.create(pair.first, pair.second))
    }

    private object IgnoredErrorHandler : (Throwable) -> Unit {

        override fun invoke(p1: Throwable) {
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread. It stores a copy of the given list.
     */
    fun setItems(items: List<RecyclerItems<*>>) {
        this.items.value = items.toMutableList()
    }

    object EmptyAction : () -> Unit {

        override fun invoke() {
        }

    }

    private object PairFactory : (Int, MoveBestSellerViewObject) -> Pair<Int, MoveBestSellerViewObject> {

        override fun invoke(viewType: Int, t2: MoveBestSellerViewObject): Pair<Int, MoveBestSellerViewObject> {
            return viewType to t2
        }

    }

    private class PairConsumer(private val resetPage: Boolean, private val viewModel: MoveBestSellerViewModel, private val items: MutableList<RecyclerItems<*>>) : (Pair<Int, MoveBestSellerViewObject>) -> Unit {

        override fun invoke(pair: Pair<Int, MoveBestSellerViewObject>) {
            if (resetPage && pair.first == 139) {
                viewModel.setLastPage(pair.second.totalPage)
                viewModel.refreshCategory()
            }
            items.addAll(viewModel.buildItems(pair))
        }

    }

    private object ItemsParser : (String) -> List<MoveBestBottomItems>? {
        override fun invoke(json: String): List<MoveBestBottomItems>? {
            return Gson().fromJson<List<MoveBestBottomItems>>(json, BottomItemsTypeToken().type)
        }

        class BottomItemsTypeToken : TypeToken<List<MoveBestBottomItems>>()
    }

    class RecyclerItemsListTypeToken : TypeToken<List<RecyclerItems<*>>>()
    class CategoryDataTypeToken : TypeToken<MoveCategoryData>()
    class GoodsDataTypeToken : TypeToken<LorveTorData>()
    class BannerViewObjectTypeToken : TypeToken<MoveSectionBestSellerBannerViewObject>()
    class SectionCategoryTypeToken : TypeToken<MoveSectionBestSellerCategory>()
    class BestSellerViewObjectTypeToken : TypeToken<MoveBestSellerViewObject>()

    companion object
}
