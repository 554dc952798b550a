/*
 * Builds and maintains the list of recycler rows for a shop screen, along with loading, error, URL
 * and loaded signals. loadSections pairs four repository requests with fixed view types and turns
 * each response into rows. Later actions patch single rows: selecting a shop, selecting a style,
 * paging goods and moving the promotion. Every change goes through publish, which applies any
 * pending promotion position, writes the list and mapItems to the repository cache in the
 * background, then sets the LiveData. restoreFromCache can rebuild the list from that cache and
 * falls back to loadSections when it cannot.
 */
package net.sytador.common.shopping.move.shop

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.move.api.MoveDataSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import constants.FilterConstants
import input.toJson
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.listutil.chunkByIndexDivision
import app.listutil.findLastOfViewType
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.move.domain.models.PelraDorData
import net.sytador.common.move.domain.models.MoveStyleData
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexSectionViewObject
import net.sytador.common.move.domain.models.shop.PelraDorSectionViewObject
import net.sytador.common.move.domain.models.shop.PelraDorViewObject
import net.sytador.common.shopping.move.home.model.MoveRecyclerViewStateObject
import net.sytador.common.shopping.move.shop.model.PelraDorCaches
import net.sytador.common.shopping.move.shop.model.PelraDorLocalCache
import app.promotion2.SectionCallback
import app.session.WishListCache
import move.home.state.MoveStateStore
import app.util3.LogPrinter

@StabilityInferred(parameters = 0)
class PelraDorViewModel(
    private val repository: MoveDataSource,
    private val application: Application,
    private val logPrinter: LogPrinter
) : ViewModel(), SectionCallback {

    /**
     * Created on first use through disposables(). onCleared disposes it, and every subscription in
     * this class is added to it.
     */
    private val disposablesLazy = lazy(::CompositeDisposable)

    /**
     * Holds the currently published rows. Every selector and patch method reads from it, so a
     * change only counts once publish or a direct set has replaced this value.
     */
    private val sectionItemsLiveData: MutableLiveData<List<RecyclerItems<*>>> = MutableLiveData()

    private val loadingLiveData = MutableLiveData(false)
    fun observeLoading(): LiveData<Boolean> = loadingLiveData

    private val errorLiveData = MutableLiveData<Boolean>()
    fun observeError(): LiveData<Boolean> = errorLiveData

    private val urlLiveData = MutableLiveData<String>()
    fun observeUrl(): LiveData<String> = urlLiveData

    private val sectionsLoadedLiveData = MutableLiveData<Unit>()
    fun observeSectionsLoaded(): LiveData<Unit> = sectionsLoadedLiveData

    /**
     * Set by onPromotionPositionChanged. The next publish consumes it and resets it to null, so it
     * is applied only once. clearState also resets it to null.
     */
    private var pendingPosition: Int? = null

    /**
     * Patches the promotion row in the current list and caches the result without setting the
     * LiveData. The position is also kept so that the next publish applies it again to whatever
     * list it receives.
     */
    override fun onPromotionPositionChanged(position: Int) {
        pendingPosition = position
        applyPromotionPosition(sectionItemsLiveData.value, position)
            ?.let(::saveLocalCache)
    }

    // View types paired in order with the section requests in loadSections()
    private val sectionViewTypes: List<Int> = mutableListOf(
        150,
        228,
        152,
        153
    )

    /**
     * Holds the selected shop's goods, split by chunkByIndexDivision(5). Its currentItems,
     * nextItems, currentPage and size fill the 150 goods section. It is also written to and read
     * from the local cache.
     */
    private val mapItems: PelraDorMapItems = PelraDorMapItems()
    /**
     * One cache keyed both by seller customer number (written by appendGoods) and by style code
     * (written by updateShops). selectShop and selectStyle read it back with those same keys.
     */
    private val caches: PelraDorCaches = PelraDorCaches()

    fun observeSectionItems(): LiveData<List<RecyclerItems<*>>> = sectionItemsLiveData

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun postUrl(url: String) {
        urlLiveData.value = url
    }

    /**
     * Returns silently when no 150 row exists or its item is not a PelraDorViewObject. Each
     * selected shop's URL is set in turn, so if several are selected the last one remains.
     */
    fun emitSelectedShopUrl() {
        val selectedShopList: PelraDorViewObject = sectionItemsLiveData.value
            ?.find { it.itemViewType == 150 }
            ?.let { it.item as? PelraDorViewObject } ?: return
        selectedShopList.shops.forEach {
            if (it.selected) {
                urlLiveData.value = it.shopUrl
            }
        }
    }

    /**
     * The repository result is parsed as a JSON PelraDorLocalCache on the io thread. The items are
     * rebuilt with restoreItems before anything is handed to the main thread.
     */
    fun restoreFromCache() {
        repository.refreshMoveSearchResult()
            .subscribeOn(Schedulers.io())
            .map {
                // mapItems are replaced on the main thread, only once the cache is accepted.
                val localCache = Gson().fromJson<PelraDorLocalCache>(it, LocalCacheTypeToken().type)

                val currentLoginState = LoginPreferences.getInstance(application).isLoggedIn
                // The cache is rejected only when the user was logged in when it was saved and is
                // logged out now. For example, isLogin=true with current=false throws, while
                // isLogin=false with current=true is accepted.
                if (localCache.isLogin != currentLoginState && !currentLoginState) {
                    throw Exception("Move Shop Login state change to Logout")
                }

                localCache.mapShopItems to restoreItems(localCache.items)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                {
                    // Any failure falls back to a fresh network load: a repository error, a parse
                    // failure or the logout check.
                    loadSections()
                }, { (mapShopItems, restoredItems) ->
                    mapItems.clear()
                    mapItems.putAll(mapShopItems)
                    logPrinter.d("GetMoveSectionShopFavoriteList", "mapiCallValue", "", FilterConstants.DOMAIN_MAPI_MOVE)
                    logPrinter.d("GetMoveSectionShopAldeVexList", "mapiCallValue", "", FilterConstants.DOMAIN_MAPI_MOVE)
                    logPrinter.d("GetMoveSectionShopPopularShopList", "mapiCallValue", "", FilterConstants.DOMAIN_MAPI_MOVE)
                    logPrinter.d("GetMoveSectionShopNewShopList", "mapiCallValue", "", FilterConstants.DOMAIN_MAPI_MOVE)
                    // Set directly instead of through publish, so no pending position is applied
                    // and the cache is not rewritten.
                    sectionItemsLiveData.value = restoredItems
                    sectionsLoadedLiveData.value = Unit
                }
            )
            .addTo(disposables())
    }

    /**
     * onRun is always called with the idle flag. Sections load only when loading is exactly false;
     * a null value counts as busy.
     */
    fun runIfIdle(onRun: (Boolean) -> Unit = { }) {
        val isIdle = loadingLiveData.value == false
        onRun(isIdle)
        if (isIdle) loadSections()
    }

    fun loadSections() {
        // The first entry of the wish-list shop list is turned into JSON with brackets and quotes
        // removed. The result is passed as the seller parameter of the banner request.
        val sellerString = WishListCache.getInstance(application).getShopList().firstOrNull().toJson()
            .replace("[", "").replace("]", "").replace("\"", "")

        // Rows collect here across onNext calls. They are published only on completion, so a
        // failed load leaves the previous list untouched.
        val items = ArrayList<RecyclerItems<*>>()
        // zip pairs by emission index. concat subscribes to the requests one after another, so the
        // first emission gets 150, the second 228, and so on. This pairing holds only if each
        // request emits exactly one item. Only the top banner falls back to an empty section on
        // error; an error from any other request fails the whole load.
        Observable.zip(
            Observable.fromIterable(sectionViewTypes),
            Observable.concat(
                repository.getMoveBannerList(sellerString),
                repository.getMoveSectionTopBanner().onErrorReturn { PelraDorSectionViewObject(null) },
                repository.getMoveSearchSuggestions(),
                repository.getMoveCategoryRanking()
            ),
            BiFunction { viewType: Int, section: PelraDorSectionViewObject -> viewType to section }
        )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                loadingLiveData.postValue(true)
                errorLiveData.postValue(false)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { loadingLiveData.postValue(false) }
            .subscribeBy({
                    // Only the error flag marks the failure. Rows gathered before the error are
                    // dropped.
                    loadingLiveData.postValue(false)
                    errorLiveData.postValue(true)
                }, {
                    publish(items)
                }, {
                    when (it.first) {
                        150 -> {
                            // This also resets mapItems to the goods of the first shop.
                            val recyclerItem = createGoodsSection(it.second.section)
                            recyclerItem?.let { items.add(it) }
                        }
                        228 -> {
                            val aldeVexItem = createPromotionItem(it.second)
                            aldeVexItem?.let { items.add(it) }
                        }
                        152 -> {
                            val favoriteList = createShopHeaderItem(it.second.section)
                            favoriteList?.let { items.add(it) }
                        }
                        153 -> {
                            // One section becomes several rows: a 153 header followed by one 154
                            // row per shop.
                            val list = toShopItems(it.second.section)
                            items.addAll(list)
                        }
                        else -> {
                            val secItems = createSectionItem(it.first, it.second.section)
                            secItems?.let { items.add(it) }
                        }
                    }
                }
            )
            .addTo(disposables())
    }

    /**
     * Returns an empty list for a null section. For a section with three shops, the result is four
     * rows: 153, 154, 154, 154.
     */
    private fun toShopItems(sectionObject: PelraDorViewObject?): MutableList<RecyclerItems<*>> {
        val rValue = mutableListOf<RecyclerItems<*>>()
        sectionObject?.let { section ->
            rValue.add(RecyclerItems.create(
                153,
                section
            ))
            section.shops.forEach { item ->
                rValue.add(RecyclerItems.create(
                    154,
                    item
                ))
            }
        }
        return rValue
    }

    private fun createShopHeaderItem(sectionObject: PelraDorViewObject?): RecyclerItems<*>? {
        return sectionObject?.let {
            RecyclerItems.create(
                152,
                it
            )
        }
    }

    /**
     * Uses the wrapper's promotion field rather than its section. When the promotion is null, no
     * row is added.
     */
    private fun createPromotionItem(sectionObject: PelraDorSectionViewObject?): RecyclerItems<*>? {
        return sectionObject?.promotion?.let {
            RecyclerItems.create(
                228,
                it
            )
        }
    }

    /**
     * Requires at least one shop, because first() throws on an empty shops list. mapItems is
     * refilled from that shop's goods, and the row shows the current chunk, currentPage plus one,
     * and the total size.
     */
    private fun createGoodsSection(sectionObject: PelraDorViewObject?): RecyclerItems<*>? {
        return sectionObject?.let {
            mapItems.allClear()
            mapItems.putAll(it.shops.first().items.chunkByIndexDivision(5))

            RecyclerItems.create(
                150,
                it.copy(
                    shopFavoriteItems = mapItems.currentItems,
                    currentPage = mapItems.currentPage + 1,
                    totalSize = mapItems.size
                )
            )
        }
    }

    private fun createSectionItem(viewType: Int, sectionObject: PelraDorViewObject?): RecyclerItems<*>? {
        return sectionObject?.let {
            RecyclerItems.create(
                viewType,
                it
            )
        }
    }

    /**
     * With an empty result, a copy of the current list is set so observers still receive a new
     * value; nothing is cached or published.
     */
    private fun appendGoods(target: PelraDorViewObject, targetPosition: Int, items: List<LorveTorData>) {
        if (items.isEmpty()) {
            sectionItemsLiveData.value = sectionItemsLiveData.value?.toList()
            return
        }

        // Only the shop at targetPosition is marked selected and keeps the new goods. Every other
        // shop is unselected and gets an empty list. For shops A, B, C with targetPosition 1, only
        // B is selected and holds items.
        val updatedShops = target.shops.mapIndexed { index, data ->
            data.copy(
                selected = index == targetPosition,
                items = if (index == targetPosition) items else listOf()
            )
        }.toMutableList()

        mapItems.allClear()
        mapItems.putAll(items.chunkByIndexDivision(5))

        val updatedSection = target.copy(
            shops = updatedShops,
            shopFavoriteItems = mapItems.currentItems,
            currentPage = mapItems.currentPage + 1,
            totalSize = mapItems.size
        )

        // shops[targetPosition] must be in range. The empty check only guards against a list with
        // no shops. A copy is stored under the seller number so that a later selectShop can reuse
        // it without a request.
        if (updatedSection.shops.isNotEmpty()) {
            caches.addShopData(
                updatedSection.shops[targetPosition].sellCustNo,
                updatedSection.copy()
            )
        }

        replaceGoodsSection(updatedSection)
    }

    /**
     * The goods list comes from deleteMoveSearchKeyword. Errors are ignored, and doAfterTerminate
     * clears the loading flag either way.
     */
    private fun loadShopGoods(sellerCustNo: String, sectionObject: PelraDorViewObject, shopPosition: Int) {
        repository.deleteMoveSearchKeyword(sellerCustNo)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { loadingLiveData.postValue(true) }
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { loadingLiveData.postValue(false) }
            .subscribeBy({
            }, {
                appendGoods(sectionObject, shopPosition, it)
            })
            .addTo(disposables())
    }

    /**
     * Leaves mapItems and the published list as they are.
     */
    fun clearState() {
        pendingPosition = null
        caches.clear()
    }

    /**
     * Replaces the 150 row with a copy showing mapItems.nextItems. Named arguments are evaluated
     * in written order, so currentPage is read after nextItems.
     */
    fun loadMoreGoods() {
        val sectionObject = sectionItemsLiveData.value
            ?.find { it.itemViewType == 150 }
            ?.let { it.item as? PelraDorViewObject }

        // mapNotNull drops the 150 row when its item is not a PelraDorViewObject. Every other row
        // passes through unchanged.
        val updatedSections = sectionItemsLiveData.value?.mapNotNull { section ->
            if (section.itemViewType == 150) {
                sectionObject?.let {
                    RecyclerItems.create(
                        150,
                        it.copy(
                            shopFavoriteItems = mapItems.nextItems,
                            currentPage = mapItems.currentPage + 1,
                            totalSize = mapItems.size
                        )
                    )
                }
            } else {
                section
            }
        } ?: run {
            // With no published list, an empty list is published.
            emptyList()
        }

        publish(updatedSections)
    }

    /**
     * View state is kept in MoveStateStore, not in this ViewModel, so it is still there after the
     * ViewModel is cleared.
     */
    fun getViewState(): MoveRecyclerViewStateObject? {
        return MoveStateStore.obtain(application).shopState
    }

    fun saveViewState(viewState: MoveRecyclerViewStateObject) {
        MoveStateStore.obtain(application).apply {
            saveShopState(viewState)
        }
    }

    fun selectShop(shopPosition: Int, selectedShop: PelraDorData) {
        // On a cache hit, the selected shop's goods are taken from the cached object and repaged,
        // with no request. On a miss, the goods are fetched, and the result is placed at
        // shopPosition within the current 150 section.
        val relativeItem = caches.getShopData(selectedShop.sellCustNo)
        if (relativeItem != null) {
            logPrinter.d("GetMoveSectionShopGoodsList", "mapiCallValue", "", FilterConstants.DOMAIN_MAPI_MOVE)
            val goodList = relativeItem.shops
                .find { it.selected }
                ?.items
                ?: emptyList()

            mapItems.allClear()
            mapItems.putAll(goodList.chunkByIndexDivision(5))

            replaceGoodsSection(relativeItem)
        } else {
            sectionItemsLiveData.value
                ?.find { it.itemViewType == 150 }
                ?.let { it.item as? PelraDorViewObject }
                ?.run {
                    loadShopGoods(selectedShop.sellCustNo, this, shopPosition)
                }
        }
    }

    /**
     * position is an index into the published section list. The item there must hold a
     * PelraDorViewObject, or the cast in updateShops or updateStyleSelection throws.
     */
    fun selectStyle(position: Int, styleCode: String) {
        // Uses the style code as the cache key, the same cache that selectShop reads by seller
        // number.
        val relativeItem = caches.getShopData(styleCode)
        if (relativeItem != null) {
            logPrinter.d("GetMoveSectionShopStyleShopList", "mapiCallValue", "", FilterConstants.DOMAIN_MAPI_MOVE)
            updateSectionAt(position, relativeItem)
        } else {
            repository.requestMoveSearchHistory(styleCode)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { loadingLiveData.postValue(true) }
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { loadingLiveData.postValue(false) }
                .subscribeBy({ }, {
                    // A non-empty result is cached under the style code. An empty or null result
                    // only clears shops and marks the style, without caching, so the next
                    // selection of that style requests again.
                    if (!it.isNullOrEmpty()) {
                        updateShops(it, position, styleCode)
                    } else {
                        updateStyleSelection(position, styleCode)
                    }
                })
                .addTo(disposables())
        }
    }

    /**
     * Replaces every 150 row with the new object. With no published list, an empty list is
     * published.
     */
    private fun replaceGoodsSection(newViewObject: PelraDorViewObject) {
        val newSections = sectionItemsLiveData.value?.map { item ->
            if (item.itemViewType == 150) {
                RecyclerItems.create(150, newViewObject)
            } else {
                item
            }
        } ?: run {
            emptyList()
        }

        publish(newSections)
    }

    /**
     * Marks exactly those styles whose categoryCode matches as selected, swaps in the new shops,
     * caches the result under categoryCode and keeps the row's view type.
     */
    private fun updateShops(shops: List<PelraDorData>, targetPosition: Int, categoryCode: String) {
        sectionItemsLiveData.value
            ?.toMutableList()
            ?.let { items ->
                val currentObject = items[targetPosition].item as PelraDorViewObject

                val updatedStyles = currentObject.styles.map {
                    it.copy(
                        isSelected = it.categoryCode == categoryCode
                    )
                }

                val newViewObject = currentObject.copy(
                    shops = shops,
                    styles = updatedStyles
                )
                caches.addShopData(categoryCode, newViewObject)
                items[targetPosition] = RecyclerItems.create(items[targetPosition].itemViewType, newViewObject)
                publish(items)
            }
    }

    /**
     * Returns false after updating and true when there is no list. The row at position must hold a
     * PelraDorViewObject.
     */
    private fun updateStyleSelection(position: Int, categoryCode: String): Boolean {
        return sectionItemsLiveData.value
            ?.toMutableList()
            ?.let { items ->
                val item = items[position].item as PelraDorViewObject

                val updatedStyles = item.styles.map {
                    it.copy(
                        isSelected = it.categoryCode == categoryCode
                    )
                }

                val newShopObject = item.copy(
                    shops = emptyList(),
                    styles = updatedStyles
                )

                items[position] = RecyclerItems.create(items[position].itemViewType, newShopObject)
                publish(items)
                false
            }
            ?: run {
                true
            }
    }

    /**
     * Keeps the existing view type at position and swaps only the item.
     */
    private fun updateSectionAt(position: Int, item: PelraDorViewObject) {
        sectionItemsLiveData.value
            ?.toMutableList()
            ?.let { items ->
                items[position] = RecyclerItems.create(items[position].itemViewType, item)
                publish(items)
            }
    }

    /**
     * Works on a copy. When there is no 228 row, or its item is not a
     * MoveAldeVexSectionViewObject, the copy is returned unchanged. Null is returned only for null
     * input.
     */
    private fun applyPromotionPosition(
        items: List<RecyclerItems<*>>?,
        position: Int
    ): MutableList<RecyclerItems<*>>? {
        return items?.toMutableList()?.apply {
            findLastOfViewType(228)?.let { indexed ->
                val promotion = indexed.value.item as? MoveAldeVexSectionViewObject
                    ?: return@apply
                set(indexed.index, RecyclerItems.create(
                    228,
                    promotion.copy(position = position)
                ))
            }
        }
    }

    /**
     * The order is: apply any pending position once, save the result to the cache, then set the
     * LiveData. Because it uses setValue, this must run on the main thread.
     */
    private fun publish(items: List<RecyclerItems<*>>) {
        var finalItems = items
        pendingPosition?.let { position ->
            pendingPosition = null
            applyPromotionPosition(items, position)
                ?.let { finalItems = it }
        }
        saveLocalCache(finalItems)
        sectionItemsLiveData.value = finalItems
    }

    /**
     * The cache is written on the io thread, and its result and errors are discarded.
     */
    private fun saveLocalCache(items: List<RecyclerItems<*>>) {
        Completable.fromCallable {
            saveCache(items)
        }
            .subscribeOn(Schedulers.io())
            .subscribeBy({ }, { })
            .apply { addTo(disposables()) }
    }

    /**
     * The login state stored here is what restoreFromCache compares to decide whether to reject
     * the cache.
     */
    private fun saveCache(items: List<RecyclerItems<*>>) {
        val localCache = PelraDorLocalCache(
            items = items,
            mapShopItems = mapItems,
            isLogin = LoginPreferences.getInstance(application).isLoggedIn
        )

        repository.cacheMoveSellerShop(localCache)
    }

    /**
     * Each row's item is serialized and parsed again with the concrete type for its view type. 152
     * and 153 rows go through the default branch as PelraDorViewObject.
     */
    private fun restoreItems(items: List<RecyclerItems<*>>): List<RecyclerItems<*>> {
        val newItems = mutableListOf<RecyclerItems<*>>()
        items.forEach {
            // A null item becomes an empty string before parsing.
            val originalJson = it.item?.toJson() ?: ""
            when(it.itemViewType) {
                150 -> {
                    val sectionObject = Gson().fromJson<PelraDorViewObject>(originalJson, ShopViewObjectTypeToken().type)
                    newItems.add(RecyclerItems.create(it.itemViewType, sectionObject))
                }
                228 -> {
                    val sectionObject = Gson().fromJson<MoveAldeVexSectionViewObject>(originalJson, AldeVexTypeToken().type)
                    newItems.add(RecyclerItems.create(it.itemViewType, sectionObject))
                }
                154 -> {
                    val sectionObject = Gson().fromJson<PelraDorData>(originalJson, PelraDorDataTypeToken().type)
                    newItems.add(RecyclerItems.create(it.itemViewType, sectionObject))
                }
                else -> {
                    val sectionObject = Gson().fromJson<PelraDorViewObject>(originalJson, ShopViewObjectTypeToken().type)
                    newItems.add(RecyclerItems.create(it.itemViewType, sectionObject))
                }
            }
        }
        return newItems
    }

    /**
     * Disposing first stops pending callbacks from publishing or caching after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        disposables().dispose()
        clearState()
        mapItems.allClear()
        super.onCleared()
    }

    private fun disposables(): CompositeDisposable = disposablesLazy.value

    /**
     * Subclassing TypeToken keeps the full generic type available to Gson at runtime.
     */
    private class LocalCacheTypeToken: TypeToken<PelraDorLocalCache>()
    private class ShopViewObjectTypeToken: TypeToken<PelraDorViewObject>()
    private class PelraDorDataTypeToken: TypeToken<PelraDorData>()
    private class AldeVexTypeToken: TypeToken<MoveAldeVexSectionViewObject>()
}
