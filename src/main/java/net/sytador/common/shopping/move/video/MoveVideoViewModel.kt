/*
 * Builds a sectioned video feed for a RecyclerView, pages through it, and exposes it together with
 * loading, error, selection and refresh state as LiveData. A first screen comes either from a
 * cached snapshot (loadSectionVideos) or from the network (loadSections). Requests run on the io
 * scheduler and results arrive on the main thread. Network results are turned into rows keyed by
 * numeric view type. The recommendation and style sections keep their remaining pages in two
 * MoveVideoMapItems, which the next-page calls and style switches draw from. Every list change
 * made through setRecyclerItems also writes a snapshot of the rows, both maps and the login flag
 * back to the repository, and loadSectionVideos reads that snapshot later.
 */
package net.sytador.common.shopping.move.video

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.image.sliceList
import app.listutil.chunkByIndexDivision
import app.move.api.MoveDataSource
import app.session.WishListCache
import app.util3.LogPrinter
import app.wish.data.WishRepository
import com.google.gson.Gson
import constants.FilterConstants
import input.JsonUtils
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import move.home.state.MoveStateStore
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.move.domain.models.MoveStyleData
import net.sytador.common.move.domain.models.video.MoveVideoCache
import net.sytador.common.move.domain.models.video.MoveVideoData
import net.sytador.common.move.domain.models.video.MoveVideoMapItems
import net.sytador.common.move.domain.models.video.MoveVideoSectionDataVO
import net.sytador.common.move.domain.models.video.MoveVideoViewObject
import net.sytador.common.shopping.move.home.model.MoveRecyclerViewStateObject

class MoveVideoViewModel(
    private val repository: MoveDataSource,
    private val wishRepository: WishRepository,
    private val application: Application,
    private val logPrinter: LogPrinter
) : ViewModel() {
    /**
     * Created on first use; holds every subscription so onCleared can dispose them together.
     */
    private val disposable: CompositeDisposable by lazy(::CompositeDisposable)

    /**
     * Starts as false so runIfNotLoading can start a load before any request has run.
     */
    private val loadingState: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private val errorState = MutableLiveData<Boolean>()
    private val recyclerItems = MutableLiveData<List<RecyclerItems<*>>>()
    private val selectedItem = MutableLiveData<MoveVideoData?>()
    /**
     * Emitted only after a cached snapshot has been restored.
     */
    private val refreshEvent = MutableLiveData<Unit>()
    /**
     * Pages of the recommendation section (rows 171 to 173); assigned in init and saved with each
     * snapshot.
     */
    private val recommendMap: MoveVideoMapItems
    /**
     * Pages of the style section (rows 176 to 179); cleared and refilled whenever that section is
     * rebuilt.
     */
    private val styleMap: MoveVideoMapItems

    val selectedVideo: LiveData<MoveVideoData?>
        get() = selectedItem

    val sectionItems: LiveData<List<RecyclerItems<*>>>
        get() = recyclerItems

    val refreshed: LiveData<Unit>
        get() = refreshEvent

    val error: LiveData<Boolean>
        get() = errorState

    val loading: LiveData<Boolean>
        get() = loadingState

    fun loadSections(styleCode: String = "STY0001") {
        var sellerCodeParam: String
        var goodsCodeParam: String
        var brandCodeParam: String

        // The request gets wish-list shop, goods and brand codes only for a logged-in user;
        // otherwise all three are empty strings.
        if (LoginPreferences.getInstance(application).isLoggedIn()) {
            sellerCodeParam = toQueryParam(WishListCache.getInstance(application).getShopList())
            goodsCodeParam = toQueryParam(WishListCache.getInstance(application).getGoodsList())
            brandCodeParam = toQueryParam(WishListCache.getInstance(application).getBrandList())
        } else {
            sellerCodeParam = ""
            goodsCodeParam = ""
            brandCodeParam = ""
        }

        val source = repository.requestMoveAldeVexFilter(
                "STY0001",
                styleCode,
                sellerCodeParam,
                goodsCodeParam,
                brandCodeParam
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnSubscribe {
                // A new request clears any earlier error and shows progress; postValue lets this
                // run off the main thread.
                loadingState.postValue(true)
                errorState.postValue(false)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                // Runs after both success and error, so progress always stops.
                loadingState.postValue(false)
            }

        // An error only sets errorState, and the list already shown stays.
        source.subscribeBy(
                { errorState.postValue(true) },
                { viewObject -> makeRecyclerItems(viewObject) }
        ).addTo(disposable)
    }

    fun loadStyleVideos(selectedStyle: MoveStyleData) {
        // Fetches page 1 with up to 30 videos for the chosen style code.
        val source = repository.requestLorveTorWithFilters(
                1,
                30,
                linkedMapOf("styleCode" to selectedStyle.categoryCode)
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnSubscribe {
                loadingState.postValue(true)
                errorState.postValue(false)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { loadingState.postValue(false) }

        source.subscribeBy(
                { errorState.postValue(true) },
                { vo -> updateStyleSection(selectedStyle.categoryCode, vo.style?.videos.orEmpty()) }
        ).addTo(disposable)
    }

    /**
     * Restores the screen from the cached snapshot. Any failure, such as a parse error or the
     * logout check below, falls back to a fresh loadSections(styleCode).
     */
    fun loadSectionVideos(styleCode: String = "STY0001") {
        val source = repository.refreshMoveHome()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map { cacheJson -> Gson().fromJson<MoveVideoCache>(cacheJson, CacheTypeToken().type) }
            .observeOn(AndroidSchedulers.mainThread())
            .map { cache ->
                recommendMap.allClear()
                // The page maps are refilled before the login check; if the check throws,
                // loadSections rebuilds and clears them again.
                recommendMap.putAll(cache.mapRecommendVideo)
                styleMap.allClear()
                styleMap.putAll(cache.mapStyleVideo)

                // A cache written while logged in is not reused after logout
                val login = LoginPreferences.getInstance(application).isLoggedIn()
                if (cache.isLogin != login && !login) throw Exception("Move Video Login state change to Logout")
                // Cached rows come back as generic JSON values and must be turned into typed
                // objects again.
                deserializeItems(cache.items)
            }
            .observeOn(AndroidSchedulers.mainThread())

        source.subscribeBy(
                { loadSections(styleCode) },
                {
                    logPrinter.d("GetMoveSectionVideo", "mapiCallValue", "", FilterConstants.DOMAIN_MAPI_MOVE)
                    // Assigned directly rather than through setRecyclerItems, so the restored list
                    // is not written back to the cache.
                    recyclerItems.value = it
                    refreshEvent.value = Unit
                }
        ).addTo(disposable)
    }

    fun loadNextPage() {
        val current = recyclerItems.value ?: return
        // Needs a recommendation header row (171); without one, or without further pages, the list
        // is left unchanged.
        val trendVO = current.firstOrNull { it.itemViewType == 171 }?.item as? MoveVideoViewObject ?: return
        val updated = current.toMutableList()
        val nextVideos = recommendMap.getNextItems()
        if (nextVideos.isEmpty()) return

        // getCurrentPage is read after getNextItems, so the page number follows the map's position
        // after that call; a position of 0 shows as page 1.
        val moved = trendVO.copy(videos = nextVideos, totalPage = recommendMap.size, currentPage = recommendMap.getCurrentPage() + 1)
        setRecyclerItems(appendNextPageItems(updated, moved, nextVideos))
    }

    fun loadNextStylePage() {
        val current = recyclerItems.value?.toMutableList() ?: return
        // Pages the style section the same way loadNextPage pages recommendations, keyed on header
        // row 176.
        val styleVO = current.firstOrNull { it.itemViewType == 176 }?.item as? MoveVideoViewObject ?: return
        val nextVideos = styleMap.getNextItems()
        if (nextVideos.isEmpty()) return

        val moved = styleVO.copy(videos = nextVideos, totalPage = styleMap.size, currentPage = styleMap.getCurrentPage() + 1)
        setRecyclerItems(updateStyleItems(current, moved, moved.videos))
    }

    fun saveViewState(viewState: MoveRecyclerViewStateObject) {
        MoveStateStore.obtain(application).saveVideoState(viewState)
    }

    fun getSavedViewState() = MoveStateStore.obtain(application).videoState

    fun selectVideo(item: MoveVideoData) {
        selectedItem.value = item
    }

    private fun makeRecyclerItems(viewObject: MoveVideoSectionDataVO) {
        // An empty result keeps the list already shown.
        if (viewObject.isEmpty()) return

        val items = mutableListOf<RecyclerItems<*>>()
        // Sections go in a fixed order: trend, recommendation, new arrival, bestseller, style. A
        // null section is skipped.
        buildTrendItem(viewObject.trend)?.let { items.add(it) }
        buildRecommendationItems(viewObject.recommendation)?.let { items.addAll(it) }
        viewObject.newArrival?.let { items.add(RecyclerItems.create(174, it)) }
        buildBestsellerItem(viewObject.bestseller)?.let { items.add(it) }
        buildStyleItems(viewObject.style)?.let { items.addAll(it) }
        setRecyclerItems(items)
    }

    private fun updateStyleSection(styleCode: String, videos: List<MoveVideoData>) {
        // Cleared before the header check, so without a style header the map stays empty and the
        // list is untouched.
        styleMap.allClear()
        val current = getCurrentRecyclerItems()
        val styleVO = current.firstOrNull { it.itemViewType == 176 }?.item as? MoveVideoViewObject ?: return

        styleMap.putAll(videos.chunkByIndexDivision(6))
        val moved = styleVO.copy(currentPage = styleMap.getCurrentPage() + 1,
            totalPage = styleMap.size,videos = styleMap.getCurrentItems(),
            styles = styleVO.styles.map { style ->
                style.copy(isSelected = style.categoryCode == styleCode)
            }
        )
        setRecyclerItems(updateStyleItems(current.toMutableList(), moved, moved.videos))
    }

    /**
     * Rows 183, 184, 177 and 172 each hold one video. Every other view type is parsed as a section
     * view object. A null item is passed on as an empty string.
     */
    private fun deserializeItems(originRecyclerItems: List<RecyclerItems<*>>): List<RecyclerItems<*>> {
        val items: MutableList<RecyclerItems<*>> = mutableListOf()
        originRecyclerItems.forEach { it: RecyclerItems<*> ->
            val item = it.item?.let { origin -> JsonUtils.toJson(origin) } ?: ""
            when (it.itemViewType) {
                183, 184, 177, 172 -> {
                    items.add(RecyclerItems.create(it.itemViewType, Gson().fromJson<MoveVideoData?>(item, VideoDataTypeToken().type)))
                }
                else -> {
                    items.add(RecyclerItems.create(it.itemViewType, Gson().fromJson<MoveVideoViewObject?>(item, ViewObjectTypeToken().type)))
                }
            }
        }
        return items
    }

    private fun cacheRecyclerItems(items: List<RecyclerItems<*>>) {

        // Writes the rows, both page maps and the login state on the io scheduler. Both callbacks
        // are empty, so a failed write is ignored.
        Completable.fromCallable {
            val cache = MoveVideoCache(items, recommendMap, styleMap,
                LoginPreferences.getInstance(application).isLoggedIn()
            )
            repository.cacheMoveSearchObject(cache)
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribeBy({}, {}).addTo(disposable)
    }

    /**
     * Uses setValue, so callers must be on the main thread; each change also refreshes the cache.
     */
    private fun setRecyclerItems(items: List<RecyclerItems<*>>) {
        cacheRecyclerItems(items)
        recyclerItems.value = items
    }

    // JSON list to a comma separated value of at most 10 entries without quotes
    private fun toQueryParam(items: List<*>?): String {
        // For example, codes S1 and S2 serialised as ["S1","S2"] lose their brackets, are split,
        // cut to ten entries, joined and unquoted into S1,S2.
        return JsonUtils.toJson(items)
            .replace("[", "")
            .replace("]", "")
            .split(",")
            .sliceList(10)
            .joinToString(",")
            .replace("\"", "")
    }

    private fun getCurrentRecyclerItems(): List<RecyclerItems<*>> = recyclerItems.value ?: emptyList()

    fun runIfNotLoading(onRun: (Boolean) -> Unit = {}) {
        // True only when loadingState is exactly false, and a null value counts as busy. The flag
        // is passed to onRun, and if it is true, loadSections runs with its default style code.
        val loading = loadingState.value == false
        onRun(loading)
        if (loading) loadSections()
    }
    private fun buildStyleItems(styleVO: MoveVideoViewObject?): List<RecyclerItems<*>>? {
        // Cleared even for a null section, so pages from an earlier feed do not remain.
        styleMap.allClear()
        val items: MutableList<RecyclerItems<*>> = mutableListOf()
        if (styleVO == null) return null

        styleMap.putAll(styleVO.videos.chunkByIndexDivision(6))
        val moved = styleVO.copy(videos = styleMap.getCurrentItems(), totalPage = styleMap.size, currentPage = styleMap.getCurrentPage() + 1)
        items.add(RecyclerItems.create(176, styleVO))
        moved.videos.forEach {
            // Autoplay videos use row 177 and the others use 183; each copy carries the section's
            // gaProductList.
            if (it.autoPlay) items.add(RecyclerItems.create(177, it.copy(gaProductList = moved.gaProductList)))
            else items.add(RecyclerItems.create(183, it.copy(gaProductList = moved.gaProductList)))
        }

        // The paging row 178 is added only when there are videos and more than one page.
        if (moved.videos.isNotEmpty() && styleMap.size > 1) items.add(RecyclerItems.create(178, moved))
        return items
    }

    private fun buildBestsellerItem(viewObject: MoveVideoViewObject?): RecyclerItems<*>? =
        viewObject?.let { RecyclerItems.create(175, it) }

    private fun buildTrendItem(viewObject: MoveVideoViewObject?): RecyclerItems<*>? =
        viewObject?.let { RecyclerItems.create(170, it) }

    private fun appendNextPageItems(
        current: List<RecyclerItems<*>>,
        moved: MoveVideoViewObject,
        videos: List<MoveVideoData>
    ): List<RecyclerItems<*>> {
        val appended: MutableList<RecyclerItems<*>> = mutableListOf()
        // Example: in [170, 171, 172, 184, 173, 174] the header is at index 1. Removing 171, 172,
        // 184 and 173 leaves [170, 174], and the new header, video rows and footer are inserted at
        // index 1, before 174.
        val headerIndex = current.indexOfFirst { it.itemViewType == 171 }
        // Without a recommendation header the result is an empty list, and the caller shows and
        // caches that list.
        if (headerIndex == -1) return emptyList()

        val filteredItems = current.filterNot {
            it.itemViewType == 171
                    || it.itemViewType == 172
                    || it.itemViewType == 184
                    || it.itemViewType == 173
        }.toMutableList()

        // Rebuilt block: header 171, then one row per video (172 for autoplay, 184 otherwise),
        // then footer 173.
        appended.add(RecyclerItems.create(171, moved))
        videos.forEach {
            if (it.autoPlay) appended.add(RecyclerItems.create(172, it))
            else appended.add(RecyclerItems.create(184, it))
        }
        appended.add(RecyclerItems.create(173, moved))
        filteredItems.addAll(headerIndex, appended)
        return filteredItems
    }

    private fun buildRecommendationItems(viewObject: MoveVideoViewObject?): MutableList<RecyclerItems<*>>? {
        // Cleared first, so a null section leaves no stale pages.
        recommendMap.allClear()
        val items: MutableList<RecyclerItems<*>> = mutableListOf()
        if (viewObject == null) return null

        recommendMap.putAll(viewObject.videos.chunkByIndexDivision(6))
        val moved = viewObject.copy(videos = recommendMap.getCurrentItems(), totalPage = recommendMap.size, currentPage = recommendMap.getCurrentPage() + 1)
        // The header keeps the full view object, while footer 173 carries the paged copy with its
        // page counts.
        items.add(RecyclerItems.create(171, viewObject))
        moved.videos.forEach {
            if (it.autoPlay) {
                items.add(RecyclerItems.create(172, it))
            } else {
                items.add(RecyclerItems.create(184, it))
            }
        }
        items.add(RecyclerItems.create(173, moved))
        return items
    }

    private fun updateStyleItems(
        current: List<RecyclerItems<*>>,
        moved: MoveVideoViewObject,
        videos: List<MoveVideoData>
    ): List<RecyclerItems<*>> {
        val appended: MutableList<RecyclerItems<*>> = mutableListOf()
        val headerIndex = current.indexOfFirst { it.itemViewType == 176 }
        if (headerIndex == -1) return emptyList()

        // Every style row, including placeholder 179, is removed, and the rebuilt rows are
        // inserted where the header stood.
        val filteredItems = current.filterNot {
            it.itemViewType == 176
                    || it.itemViewType == 183
                    || it.itemViewType == 177
                    || it.itemViewType == 178
                    || it.itemViewType == 179
        }.toMutableList()

        appended.add(RecyclerItems.create(176, moved))
        videos.forEach {
            if (it.autoPlay) {
                appended.add(RecyclerItems.create(177, it))
            } else {
                appended.add(RecyclerItems.create(183, it))
            }
        }

        // Footer choice: 178 when there are videos and more than one page, the 179 placeholder
        // when there are no videos, and nothing for a single page.
        if (moved.videos.isNotEmpty() && moved.totalPage > 1) appended.add(RecyclerItems.create(
            178, moved)) else if (moved.videos.isEmpty()) appended.add(RecyclerItems.create(179))
        filteredItems.addAll(headerIndex, appended)
        return filteredItems
    }

    fun clearCaches() {
        // Only the page maps are cleared; the list shown and its cache stay.
        recommendMap.allClear()
        styleMap.allClear()
    }

    override fun onCleared() {
        // Disposing first stops pending callbacks from touching LiveData or the maps once the
        // ViewModel is gone.
        disposable.dispose()
        styleMap.allClear()
        recommendMap.allClear()
        super.onCleared()
    }

    init {
        // Both maps are assigned here, after the property initialisers above; nothing reads them
        // during construction.
        recommendMap = MoveVideoMapItems()
        styleMap = MoveVideoMapItems()
    }

    companion object
}
