/*
 * Builds the rows of a wish list screen and switches it between a goods list, a group list and a
 * group edit mode. Repository requests run on the io scheduler, return to the main thread, and
 * become RecyclerItems that replace displayItems as a whole. While a group mode is on screen,
 * recyclerItems holds the goods list rows, and changeMode(GOODS_LIST) posts them back. The groups
 * flow, selectOption, page and the WishListCache flags goodsDirty and groupChanged are shared by
 * all loaders. requestGroupGoods or loadGuestGoods builds the first page, and loadPage appends
 * later pages.
 */
package net.sytador.common.shopping.wish.presentation.goods

import analytics2.AnalyticsLogger
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.session.WishListCache
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import net.sytador.common.AppInitializer
import net.sytador.common.data.models.jsonentity.LoginInfoData
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.domain.models.wish.ShareShortUrlDataHeader
import net.sytador.common.domain.models.wish.WishCategory
import net.sytador.common.domain.models.wish.WishCategoryGroupData
import net.sytador.common.domain.models.wish.WishCategorySort
import net.sytador.common.domain.models.wish.WishCommonResultObject
import net.sytador.common.domain.models.wish.WishFilterToggle
import net.sytador.common.domain.models.wish.WishGoods
import net.sytador.common.domain.models.wish.WishGroup
import net.sytador.common.domain.models.wish.WishGroupByItem
import net.sytador.common.domain.models.wish.WishGuestGoods
import net.sytador.common.domain.models.wish.WishItemModel
import net.sytador.common.domain.models.wish.WishSelectOption
import net.sytador.common.domain.models.wish.WishSort
import net.sytador.common.shopping.wish.presentation.base.BaseViewModel
import app.wish.data.WishRepository

/**
 * Most repository calls here show loading on subscribe, hide it in doFinally, and call triggerExit
 * on error. Each is added to disposables or localWrites.
 */
class WishGoodsViewModel(
    private val repository: WishRepository,
    private val application: Application,
    private val analyticsManager: AnalyticsLogger
) : BaseViewModel() {

    /**
     * GOODS_LIST shows the goods rows. GROUP_LIST and GROUP_EDIT show a header row followed by the
     * rows from buildGroupListItems or buildGroupEditItems.
     */
    enum class ViewMode(private val code: Int) {
        GOODS_LIST(0),
        GROUP_LIST(1),
        GROUP_EDIT(2)
    }

    /**
     * Every update assigns a new list rather than mutating the old one, so observers always
     * receive a new value.
     */
    internal val displayItems = MutableLiveData<List<RecyclerItems<*>>>()

    /**
     * Holds the current filter: group id, category type and code, sort and promotion flag.
     * loadPage reads it; only postSelectOption writes it, and it does so through postValue.
     */
    private val selectOption by lazy { MutableLiveData<WishSelectOption>() }
    private val selectOptionLive: LiveData<WishSelectOption> = selectOption

    /**
     * A 1-based page number. It is reset to SELECTED_PAGE before each first-page load, and
     * mapGoodsToItems reads it to offset analytics positions.
     */
    private var page = SELECTED_PAGE // 현재 페이지
    /**
     * Set to true by resetFilters and selectGroupFilter.
     */
    var isGroupSelected = false // 그룹 선택 데이터 플래그

    /**
     * The goods list rows kept aside while a group mode is shown. loadPage appends pages here when
     * the mode is not GOODS_LIST, and the group loaders copy displayItems into it when isGroup is
     * false.
     */
    private var recyclerItems: List<RecyclerItems<*>> = ArrayList()

    /**
     * The single row of view type 301 carries the whole group list. Group changes replace this
     * row, which findIndexOfType(301) locates, rather than editing it in place.
     */
    private fun createGroupListItem(item: List<WishGroup>): RecyclerItems<*> {
        return RecyclerItems.create(301, item)
    }

    // 현재 모드를 담은 헤더 아이템
    private fun createHeaderItem(): RecyclerItems<*> {
        // The header captures mode at the moment it is built, so callers set mode first.
        return RecyclerItems.create(300, mode)
    }

    internal fun createSortItem(categorySort: WishCategorySort): RecyclerItems<*> {
        return RecyclerItems.create(SORT_AVAILABLE, categorySort)
    }

    /**
     * requestGroupGoods sets this to totalPage. loadPage compares the requested page against it to
     * choose the promotion flag.
     */
    private var pageThreshold: Int = 1

    // 위시 상품을 리스트 아이템으로 변환 (페이지 기준 위치값 포함)
    private fun mapGoodsToItems(items: List<WishGoods>): MutableList<RecyclerItems<*>> {
        // Each goods row (view type 303) gets an absolute 0-based position across pages. For
        // example, on page 3 the item at index 4 gets 4 + 2 * 30 = 64. page must therefore be set
        // before this runs.
        val itemList = mutableListOf<RecyclerItems<*>>()
        for ((index, item) in items.withIndex()) {
            itemList.add(
                RecyclerItems.create(
                    303, item,
                    AnalyticsDTO(
                        "my_wishlist", item.prevProductList,
                        index + (page - 1) * PAGE_SIZE
                    )
                )
            )
        }

        return itemList
    }

    // 추천 상품 항목을 가공하는 함수
    private fun buildGoodsItems(items: List<WishGoods>): List<RecyclerItems<*>> {
        // No rows at all are produced for an empty list, so the leading 304 row appears only when
        // there are cached goods. Positions start at 0 here with no page offset.
        if (items.isEmpty()) return emptyList()
        val itemList = mutableListOf<RecyclerItems<*>>()
        itemList.add(RecyclerItems.create(304))
        for ((index, item) in items.withIndex()) {
            itemList.add(
                RecyclerItems.create(
                    305,
                    item,
                    AnalyticsDTO("my_wishlist", item.prevProductList, index)
                )
            )
        }
        return itemList
    }

    /**
     * The result is a leading 306 row, one 308 row per group, and a trailing 308 row whose item is
     * null. Group rows are always rebuilt from a fresh list.
     */
    private fun buildGroupListItems(items: List<WishGroup>): MutableList<RecyclerItems<*>> {
        val groupItems = mutableListOf<RecyclerItems<*>>()
        groupItems.add(RecyclerItems.create(306))
        for (item in items) {
            groupItems.add(RecyclerItems.create(308, item))
        }
        // buildGroupEditItems ends with this same null-item 308 row.
        groupItems.add(RecyclerItems.create(308, null))
        return groupItems
    }

    /**
     * Same shape as buildGroupListItems, but with a 307 leading row and 309 rows per group.
     */
    private fun buildGroupEditItems(items: List<WishGroup>): MutableList<RecyclerItems<*>> {
        val groupItems = mutableListOf<RecyclerItems<*>>()
        groupItems.add(RecyclerItems.create(307))
        for (item in items) {
            groupItems.add(RecyclerItems.create(309, item))
        }
        groupItems.add(RecyclerItems.create(308, null))
        return groupItems
    }

    /**
     * Appended after the goods rows only once the last page has been added, and only when the list
     * is non-null and non-empty.
     */
    internal var cachedGoods: List<WishGoods>? = emptyList()
    private var selectedGroup: WishGroup = WishGroup()
    private var selectedCategory: WishCategory = WishCategory()
    private var sort = WishSort()
    /**
     * Starts as "N". setToggle, resetFilters and selectGroupFilter change it, and
     * requestGroupGoods sends it with the item request.
     */
    private var promotionYn: String = DEFAULT_PROMOTION_FLAG

    /**
     * Receives the short URL from shareToSns, or "" when that request fails.
     */
    private val shortUrlLiveData = MutableLiveData<String>()

    private val hasMoreLiveData = MutableLiveData<Boolean>()
    private val groupIdLiveData = MutableLiveData<Int>()
    private val modeLiveData = MutableLiveData<ViewMode>()
    private val successLiveData = MutableLiveData<Boolean>()

    private var mode = ViewMode.GOODS_LIST
    /**
     * The last mode left other than GROUP_EDIT, kept so the screen can return to it after editing.
     */
    private var previousMode = ViewMode.GOODS_LIST

    /**
     * The group list behind every rebuilt group row. Its isSelected flags mark the selected group.
     */
    private val groups = MutableStateFlow<List<WishGroup>>(emptyList())

    /**
     * Returns the mutable flow itself, so callers can write to it as well as read it.
     */
    fun getGroups(): MutableStateFlow<List<WishGroup>> {
        return groups
    }

    // (isTab, totalX, offset)
    private val filterLiveData = MutableLiveData<Triple<Boolean, Int, Int>>(Triple(false, 0, 0))
    /**
     * -1 until selectGroup or selectGroupFilter stores a position.
     */
    private val positionState = MutableStateFlow<Int>(-1)
    /**
     * Holds (true, toggle) when category data supplies a filter toggle and (false, null)
     * otherwise. requestGroupGoods posts it.
     */
    private val filterToggleLiveData = MutableLiveData<Pair<Boolean, WishFilterToggle?>>()

    fun getModeLiveData(): LiveData<ViewMode> {
        return modeLiveData
    }

    /**
     * Returns the mutable LiveData, so callers can set it directly.
     */
    fun getFilterLiveData(): MutableLiveData<Triple<Boolean, Int, Int>> {
        return filterLiveData
    }

    fun getPositionState(): MutableStateFlow<Int> {
        return positionState
    }

    fun getPreviousMode(): ViewMode {
        return previousMode
    }

    fun getPromotionYn(): String {
        return promotionYn
    }

    fun setPromotionYn(promotionYn: String) {
        this.promotionYn = promotionYn
    }

    fun getRepository(): WishRepository {
        return repository
    }

    fun getSelectedCategory(): WishCategory {
        return selectedCategory
    }

    fun setSelectedCategory(category: WishCategory) {
        selectedCategory = category
    }

    fun getSelectedGroup(): WishGroup {
        return selectedGroup
    }

    fun setSelectedGroup(group: WishGroup) {
        selectedGroup = group
    }

    fun getSelectOptionLive(): LiveData<WishSelectOption> {
        return selectOptionLive
    }

    // 지정한 뷰 타입의 첫 위치
    private fun findIndexOfType(type: Int, list: List<RecyclerItems<*>>? = displayItems.value): Int? {
        if (list == null) return null
        for ((index, item) in list.withIndex()) {
            if (item.itemViewType == type) {
                return index
            }
        }
        return null
    }

    // 지정한 뷰 타입의 마지막 아이템
    private fun findLastItemOfType(type: Int, list: List<RecyclerItems<*>>? = displayItems.value): RecyclerItems<*>? {
        if (list == null) return null
        for (i in list.indices.reversed()) {
            if (list[i].itemViewType == type) {
                return list[i]
            }
        }
        return null
    }

    /**
     * page is set before the request so mapGoodsToItems offsets the new rows correctly. Below
     * pageThreshold the flag is "N". At or above it, the flag is the inverse of
     * AppInitializer.getPromotionFlag(): "Y" there gives "N", and anything else gives "Y". With
     * pageThreshold 3, page 2 sends "N"; page 3 sends "N" if the app flag is "Y" and "Y"
     * otherwise.
     */
    fun loadPage(pageNum: Int) {
        page = pageNum
        val promotionFlag = if (pageNum >= pageThreshold) {
            if (PROMOTION_FLAG_Y == AppInitializer.getPromotionFlag()) PROMOTION_FLAG_N else PROMOTION_FLAG_Y
        } else PROMOTION_FLAG_N

        repository.getItemDataModel(
            selectOption.value ?: WishSelectOption(),
            promotionFlag,
            pageNum,
            PAGE_SIZE,
            WishListCache.getInstance(application).goodsDirty
        )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ itemModel ->
                itemModel?.let {
                    // In a group mode the page goes into the saved recyclerItems, so it appears
                    // once changeMode(GOODS_LIST) posts them.
                    if (mode == ViewMode.GOODS_LIST) {
                        appendPageToDisplay(it)
                    } else {
                        appendPageToItems(it)
                    }
                }
                // goodsDirty is cleared on success and on error, so the next requests pass false
                // to the repository until something marks the list dirty again.
                WishListCache.getInstance(application).goodsDirty = false
            }, {
                triggerExit()
                WishListCache.getInstance(application).goodsDirty = false
            })
            .addTo(disposables)
    }

    // 첫 페이지를 주어진 리스트에 붙여 표시
    internal fun appendPageToList(oldList: MutableList<RecyclerItems<*>>, itemModel: WishItemModel) {
        // Adds to and then publishes the caller's own list, so any header, group and sort rows the
        // caller put first stay ahead of the goods. A totalPage of 1 means this first page is also
        // the last, so the cached goods follow at once.
        oldList.addAll(mapGoodsToItems(itemModel.items.orEmpty()))
        if (itemModel.totalPage == 1) {
            if (!cachedGoods.isNullOrEmpty()) {
                oldList.addAll(buildGoodsItems(cachedGoods.orEmpty()))
            }
        }
        displayItems.value = oldList
    }

    // 페이지를 추가하기 위한 함수
    private fun appendPageToDisplay(itemModel: WishItemModel) {
        // Copies the visible list and appends to the copy. The cached goods are added only when
        // the page just loaded equals totalPage; with totalPage 3, that happens after loadPage(3).
        val newList = displayItems.value?.toMutableList() ?: ArrayList()
        newList.addAll(mapGoodsToItems(itemModel.items.orEmpty()))
        if (itemModel.totalPage == page) {
            if (!cachedGoods.isNullOrEmpty()) {
                newList.addAll(buildGoodsItems(cachedGoods.orEmpty()))
            }
        }
        displayItems.value = newList
    }

    // 페이지를 추가하기 위한 함수
    private fun appendPageToItems(itemModel: WishItemModel) {
        // Same as appendPageToDisplay, but works on the saved recyclerItems and leaves the visible
        // list unchanged.
        val newList = recyclerItems.toMutableList()
        newList.addAll(mapGoodsToItems(itemModel.items.orEmpty()))
        if (itemModel.totalPage == page) {
            if (!cachedGoods.isNullOrEmpty()) {
                newList.addAll(buildGoodsItems(cachedGoods.orEmpty()))
            }
        }
        recyclerItems = newList
    }

    // 그룹을 삭제한 뒤 목록을 갱신하는 함수
    private fun removeGroup(groupId: Int) {
        // The list is marked dirty so the next goods load refetches. The local delete runs
        // asynchronously, and the lists below are updated without waiting for it.
        WishListCache.getInstance(application).goodsDirty = true
        deleteGroup(groupId)

        // 그룹 리스트에서 제거
        val updatedGroups = groups.value.filter { it.groupId != groupId }
        groups.value = updatedGroups

        val currentItems = recyclerItems
        val updatedItems = currentItems.mapIndexed { index, item ->
            if (index == findIndexOfType(301, currentItems)) {
                createGroupListItem(groups.value)
            } else {
                item
            }
        }
        recyclerItems = updatedItems.toMutableList()

        // 그룹 에딧 리스트 구성
        val updatedGroupEditList = mutableListOf<RecyclerItems<*>>()
        // The display is always rebuilt as edit rows, whatever the current mode is.
        updatedGroupEditList.add(createHeaderItem())
        updatedGroupEditList.addAll(buildGroupEditItems(groups.value))
        displayItems.value = updatedGroupEditList
    }

    // 그룹 이름 변경을 목록에 반영
    private fun adjustGroupForRename(group: WishGroup) {
        // Only groupName is copied into the matching group, so its isSelected flag and other
        // fields are kept.
        WishListCache.getInstance(application).goodsDirty = true
        updateGroup(group)

        groups.value = groups.value.map {
            if (group.groupId == it.groupId) it.copy(groupName = group.groupName) else it
        }

        // The saved goods rows get the renamed group list, so returning to GOODS_LIST shows the
        // new name.
        val currentItems = recyclerItems
        recyclerItems = currentItems.mapIndexed { index, item ->
            if (index == findIndexOfType(301, currentItems)) {
                createGroupListItem(groups.value)
            } else {
                item
            }
        }.toMutableList()

        val updatedList = mutableListOf(createHeaderItem())
        updatedList.addAll(buildGroupEditItems(groups.value))
        displayItems.value = updatedList
    }

    // 그룹선택 시 선택된 아이템이 보여지게 하기 위한 함수
    private fun applyGroupToItems(group: WishGroup) {
        // Works on the visible displayItems, not recyclerItems. Both indices are found before
        // mapping. A missing row gives a null index, which never equals an element index, so
        // nothing is replaced for it.
        val groupViewIndex = findIndexOfType(301)
        val sortViewIndex = findIndexOfType(SORT_AVAILABLE)
        val currentItems = displayItems.value ?: return
        val updatedItems = currentItems.mapIndexed { index, item ->
            when (index) {
                groupViewIndex -> {
                    val updatedGroups =
                        (item.item as List<WishGroup>).map { it.copy(isSelected = it.groupId == group.groupId) }
                    // The groups flow takes the row's list, which keeps it in step with what is
                    // shown.
                    groups.value = updatedGroups
                    createGroupListItem(updatedGroups)
                }

                sortViewIndex -> {
                    val categorySort = (item.item as WishCategorySort).copy(currentGroup = group)
                    createSortItem(categorySort)
                }
                else -> item
            }
        }
        displayItems.value = updatedItems
    }

    /**
     * Switches to GOODS_LIST without calling changeMode, so pending requests are not cleared and
     * previousMode is left unchanged. The visible list is rebuilt from the saved recyclerItems,
     * but recyclerItems itself keeps the old selection.
     */
    fun selectGroup(group: WishGroup, position: Int) {
        // 상품 리스트 모드 및 선택된 카테고리 업데이트
        mode = ViewMode.GOODS_LIST
        // The mode field changes at once, while observers receive the new mode later through
        // postValue.
        modeLiveData.postValue(mode)
        selectedCategory = WishCategory()
        selectedGroup = group

        // 그룹 뷰 아이템 처리
        val groupViewIndex = findIndexOfType(301, recyclerItems)
        val sortViewIndex = findIndexOfType(SORT_AVAILABLE, recyclerItems)
        val updatedItems = recyclerItems.mapIndexed { index, item ->
            when (index) {
                groupViewIndex -> {
                    val updatedGroups =
                        (item.item as List<WishGroup>).map { it.copy(isSelected = it.groupId == group.groupId) }
                    createGroupListItem(updatedGroups)
                }
                sortViewIndex -> {
                    val categorySort = (item.item as WishCategorySort).copy(currentGroup = group)
                    createSortItem(categorySort)
                }
                else -> item
            }
        }
        displayItems.value = updatedItems

        // 선택된 그룹 ID 지정
        postSelectOption(group.groupId, "", "")

        // 상태 업데이트
        positionState.value = position
        // The flow is recomputed from its own list, which may differ from the list inside the
        // saved 301 row.
        groups.value = groups.value.map { it.copy(isSelected = it.groupId == group.groupId) }
    }

    // 현재 모드의 화면을 다시 구성
    fun refresh() {
        // GOODS_LIST refetches from the network. The two group modes rebuild only from the groups
        // flow, without any request.
        when (mode) {
            ViewMode.GOODS_LIST -> {
                if (groups.value.isNotEmpty()) {
                    WishListCache.getInstance(application).goodsDirty = true
                    val group = groups.value.find { it.groupId == selectedGroup.groupId }
                    // If selectedGroup is no longer in groups, 0 is passed. requestGroupGoods then
                    // falls back to the first group unless a group with id 0 exists.
                    requestGroupGoods(group?.groupId ?: 0)
                } else {
                    // An empty group list in goods mode ends the screen instead of loading
                    // anything.
                    triggerExit()
                }
            }
            ViewMode.GROUP_LIST -> {
                val updatedList = mutableListOf(createHeaderItem())
                updatedList.addAll(buildGroupListItems(groups.value))
                displayItems.value = updatedList
            }
            ViewMode.GROUP_EDIT -> {
                val updatedList = mutableListOf(createHeaderItem())
                updatedList.addAll(buildGroupEditItems(groups.value))
                displayItems.value = updatedList
            }
        }
    }

    fun getSort(): WishSort {
        return sort
    }

    fun setSort(sort: WishSort) {
        this.sort = sort
    }

    fun getPageThreshold(): Int {
        return pageThreshold
    }

    fun setPageThreshold(threshold: Int) {
        pageThreshold = threshold
    }

    fun getHasMoreLiveData(): LiveData<Boolean> {
        return hasMoreLiveData
    }

    fun getFilterToggleLiveData(): LiveData<Pair<Boolean, WishFilterToggle?>> {
        return filterToggleLiveData
    }

    fun getGroupIdLiveData(): LiveData<Int> {
        return groupIdLiveData
    }

    fun getSuccessLiveData(): LiveData<Boolean> {
        return successLiveData
    }

    // 서버에서 그룹 삭제
    fun requestDeleteGroup(groupId: Int) {
        // The request is sent with action "D". Only resultCode 0 removes the group and posts
        // success. A null response or any other code changes nothing, and no error is shown.
        repository.getGroupNames("D", groupId, "", "Y")
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: WishCommonResultObject? ->
                response?.let {
                    if (it.resultCode == 0) {
                        removeGroup(groupId)
                        successLiveData.postValue(true)
                    }
                }
            }, {
                triggerExit()
            })
            .addTo(disposables)
    }

    /**
     * Shows no loading indicator. Without login info the affiliate code is "". Each emitted short
     * URL is published, and a failure publishes "".
     */
    fun shareToSns(snsCode: String, url: String) {
        val loginKey = LoginPreferences.getInstance(application).getLoginKeyValue()
        val loginInfo: LoginInfoData? = LoginPreferences.getInstance(application).getLoginInfo()
        val affiliateCode = if (loginInfo == null) "" else loginInfo.openAffiliateCode
        val shareUrlParameter = ShareShortUrlDataHeader(loginKey, url, snsCode, "", "", affiliateCode)
        repository.getShareShortUrl(shareUrlParameter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { shortUrlLiveData.value = "" },
                onNext = { shortUrl -> shortUrlLiveData.value = shortUrl }
            )
            .addTo(disposables)
    }

    // Local group writes are kept apart from getDisposables, so changeMode does not cancel them.
    private val localWrites = CompositeDisposable()

    /**
     * Fire-and-forget: success does nothing, because the caller has already updated the lists.
     */
    private fun updateGroup(group: WishGroup) {
        repository.updateGroupLocally(group)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                triggerExit()
            })
            .addTo(localWrites)
    }

    private fun addGroup(group: WishGroup) {
        repository.saveGroupLocally(group)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                triggerExit()
            })
            .addTo(localWrites)
    }

    /**
     * Only the error path acts. The returned value is not used.
     */
    private fun deleteGroup(groupId: Int) {
        repository.getLocalGroupCount(groupId)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                triggerExit()
            })
            .addTo(localWrites)
    }

    /**
     * On success the stored wish update call state is set to false. requestGroupGoods calls this
     * with the fetched groups, leaving out id 0.
     */
    private fun saveGroups(groupList: List<WishGroup>) {
        localWrites.add(
            repository.saveGroupList(groupList)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    AppPreferences.getInstance(application).setWishUpdateCallState(false)
                }, {
                    triggerExit()
                })
        )
    }

    /**
     * Each omitted argument keeps the current option's value, and sort is parsed from
     * this.sort.value, with non-numeric text giving 0. The defaults read the last value already
     * delivered, not one still pending from an earlier postValue in the same main-thread turn.
     */
    private fun postSelectOption(
        groupId: Int = selectOption.value?.groupId ?: 0,
        categoryType: String = selectOption.value?.categoryType ?: "",
        categoryCode: String = selectOption.value?.categoryCode ?: "",
        sort: Int = this.sort.value?.toIntOrNull() ?: 0,
        promotionYn: String = selectOption.value?.promotionYn ?: PROMOTION_FLAG_N
    ) {
        selectOption.postValue(WishSelectOption(groupId, categoryType, categoryCode, sort, promotionYn))
    }

    private val shareUrlLiveData2 = MutableLiveData<Pair<String, String>>()

    fun getShareUrlLiveData(): LiveData<Pair<String, String>> {
        return shareUrlLiveData2
    }

    /**
     * Publishes the URL and group name together as one pair.
     */
    fun setShareUrl(shareUrl: String, groupName: String) {
        shareUrlLiveData2.value = Pair(shareUrl, groupName)
    }

    fun getShortUrlLiveData(): LiveData<String> {
        return shortUrlLiveData
    }

    /**
     * The request is sent with action "U" and an empty string for a null name. Only resultCode 0
     * updates the local lists.
     */
    fun renameGroup(group: WishGroup) {
        repository.getGroupNames(
            "U",
            group.groupId,
            group.groupName ?: "",
            PROMOTION_FLAG_N
        )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: WishCommonResultObject? ->
                response?.let {
                    if (it.resultCode == 0) {
                        adjustGroupForRename(group.copy(groupName = group.groupName))
                    }
                }
            }, {
                triggerExit()
            })
            .addTo(disposables)
    }

    private val toggleLiveData = MutableLiveData<Boolean>()

    fun getToggleLiveData(): LiveData<Boolean> {
        return toggleLiveData
    }

    fun getDisplayItems(): LiveData<List<RecyclerItems<*>>> {
        return displayItems
    }

    /**
     * Keeps the toggle LiveData, promotionYn and the filter option in step. Only the promotion
     * flag of the option changes.
     */
    fun setToggle(isOn: Boolean) {
        toggleLiveData.value = isOn
        promotionYn = if (isOn) PROMOTION_FLAG_Y else PROMOTION_FLAG_N
        postSelectOption(promotionYn = promotionYn)
    }

    fun loadWishGoods(selectOption: WishSelectOption) {
        // Local item cache deletion starts without being awaited, so it runs alongside the request
        // below.
        if (WishListCache.getInstance(application).goodsDirty) {
            requestWishItemData()
        }

        page = SELECTED_PAGE
        val itemList = mutableListOf<RecyclerItems<*>>()
        // The header, group and sort rows are taken from the current display before the request,
        // for SelectedItemsHandler to use when the page arrives.
        val headerItem = findLastItemOfType(300)
        val groupItem = findLastItemOfType(301)
        val sortItem = findLastItemOfType(SORT_AVAILABLE)
        val promotionFlag =
            if (PROMOTION_FLAG_Y == AppInitializer.getPromotionFlag()) PROMOTION_FLAG_N else PROMOTION_FLAG_Y

        repository.getItemDataModel(
            selectOption,
            promotionFlag,
            page,
            PAGE_SIZE,
            WishListCache.getInstance(application).goodsDirty
        )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ itemModel ->
                SelectedItemsHandler(headerItem, groupItem, sortItem, this, itemList)(itemModel)
            }, {
                triggerExit()
                // On error goodsDirty is cleared here. On success the result is passed to
                // SelectedItemsHandler.
                WishListCache.getInstance(application).goodsDirty = false
            })
            .addTo(disposables)
    }

    fun getApplication(): Application {
        return application
    }

    fun loadGuestGoods(localData: List<WishGuestGoods>, sortValue: Int) {
        // An empty local list shows one 310 row, and no request is made.
        if (localData.isEmpty()) {
            displayItems.value = mutableListOf(RecyclerItems.create(310))
            return
        }

        //비로그인시 발생
        val shareUrl = "https://m.shop.example/Mobile/SNS/WishShare.aspx?local_info=" + localData.let {
            // Joins each goods as type_code with commas between them. Two goods (A, 1) and (B, 2)
            // give "A_1,B_2".
            var s = ""
            it.forEachIndexed { index, goods -> s += "${goods.type}_${goods.code}" + if (index < it.size - 1) "," else "" }
            s
        }

        page = SELECTED_PAGE
        val itemList = mutableListOf<RecyclerItems<*>>()

        val promotionFlag =
            if (PROMOTION_FLAG_Y == AppInitializer.getPromotionFlag()) PROMOTION_FLAG_N else PROMOTION_FLAG_Y
        // The rows are appended to a fresh list, so the display becomes only the goods rows, with
        // no header, group or sort rows.
        repository.getItemDataModels(
            localData,
            promotionFlag,
            PROMOTION_FLAG_Y,
            page,
            PAGE_SIZE,
            sortValue,
            WishListCache.getInstance(application).goodsDirty
        )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoading() }
            .doFinally {
                hideLoading()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ itemModel ->
                itemModel?.let { appendPageToList(itemList, it) }
                WishListCache.getInstance(application).goodsDirty = false
            }, {
                triggerExit()
                WishListCache.getInstance(application).goodsDirty = false
            })
            .addTo(disposables)
    }

    fun onSaveStart(group: WishGroup) {
        // Marks the list dirty and adds the group to the flow before the local save is started, so
        // the lists update without waiting for the save.
        WishListCache.getInstance(application).goodsDirty = true

        // 현재 그룹 목록 업데이트
        val updatedGroups = groups.value.toMutableList()
        updatedGroups.add(group)
        groups.value = updatedGroups

        // 그룹 추가 로직
        addGroup(group)

        // 현재 모드에 따라 displayItems 업데이트
        when (mode) {
            ViewMode.GOODS_LIST -> {
                // In goods mode only the group row of the visible list is replaced. A null display
                // is left as it is, and the saved recyclerItems are not touched.
                val currentItems = displayItems.value
                if (currentItems != null) {
                    val updatedItems = currentItems.mapIndexed { index, item ->
                        if (index == findIndexOfType(301)) {
                            createGroupListItem(groups.value)
                        } else {
                            item
                        }
                    }
                    displayItems.value = updatedItems
                }
            }
            ViewMode.GROUP_LIST -> {
                val updatedItems = mutableListOf<RecyclerItems<*>>()
                updatedItems.add(createHeaderItem())
                updatedItems.addAll(buildGroupListItems(groups.value))
                displayItems.value = updatedItems
            }
            ViewMode.GROUP_EDIT -> {
                val updatedItems = mutableListOf<RecyclerItems<*>>()
                updatedItems.add(createHeaderItem())
                updatedItems.addAll(buildGroupEditItems(groups.value))
                displayItems.value = updatedItems
            }
        }
    }

    /**
     * The group id is kept from the current option. Category, toggle and promotion flag return to
     * their defaults.
     */
    fun resetFilters() {
        selectedCategory = WishCategory()
        isGroupSelected = true
        toggleLiveData.value = false
        promotionYn = "N"
        postSelectOption(selectOption.value?.groupId ?: 0, selectedCategory.categoryType ?: "", selectedCategory.categoryCode ?: "", sort.value?.toIntOrNull() ?: 0, promotionYn)
    }

    fun selectCategory(category: WishCategory) {
        selectedCategory = category
        // Only the category fields change. Group, sort and promotion flag keep the current
        // option's values.
        postSelectOption(categoryType = category.categoryType ?: "", categoryCode = category.categoryCode ?: "")
    }

    /**
     * Unlike selectGroup, this keeps the current mode and edits the visible rows instead of the
     * saved recyclerItems. It also resets the toggle and promotion flag.
     */
    fun selectGroupFilter(group: WishGroup, position: Int) {
        selectedCategory = WishCategory()
        selectedGroup = group
        applyGroupToItems(group)
        isGroupSelected = true
        toggleLiveData.value = false
        promotionYn = "N"
        postSelectOption(group.groupId, "", "", promotionYn = promotionYn)
        positionState.value = position
    }

    // 서버에서 그룹, 카테고리, 상품을 차례로 받아 상품 리스트를 구성
    fun requestGroupGoods(groupId: Int) {
        // This is the full first-page load. It resets page, forces GOODS_LIST without clearing
        // requests, and builds the list in order: header, group row, sort row, goods rows.
        page = SELECTED_PAGE
        mode = ViewMode.GOODS_LIST
        val itemList = mutableListOf<RecyclerItems<*>>()
        // The dirty flag is read once, so every request below, and the cache deletions, use the
        // same value.
        val isWishChanged = WishListCache.getInstance(application).goodsDirty
        val promotionFlag =
            if (PROMOTION_FLAG_Y == AppInitializer.getPromotionFlag()) PROMOTION_FLAG_N else PROMOTION_FLAG_Y
        if (isWishChanged) {
            requestGroupItems()
            requestWishItemData()
        }

        // Captured by the lambdas and updated inside flatMap to the group actually chosen. The
        // item request and postSelectOption then both use that group.
        var selectedGroupId = groupId
        // Group data and category data are fetched together. The goods request starts only after
        // both arrive, because it needs the chosen group id.
        Single.zip(
            repository.getGroupByItems("Y", 4, isWishChanged),
            repository.getCategoryGroupData(0, "Y", isWishChanged),
            BiFunction<WishGroupByItem, WishCategoryGroupData, Pair<WishGroupByItem, WishCategoryGroupData>> { groupData, categoryData ->
                Pair(groupData, categoryData)
            }
        )
            .flatMap { result ->
                var categorySort = WishCategorySort()
                result.first.data?.let { data ->
                    val updatedGroups = data.map { it.copy(isSelected = it.groupId == groupId) }
                    groups.value = updatedGroups
                    val group = updatedGroups.find { it.groupId == groupId }
                    // An unknown groupId falls back to the first group. With an empty data list,
                    // updatedGroups[0] throws and the flow ends in the error handler.
                    setSelectedGroup(group ?: updatedGroups[0])
                    selectedGroupId = selectedGroup.groupId
                    WishListCache.getInstance(application).groupChanged = false
                    itemList.add(createHeaderItem())
                    itemList.add(createGroupListItem(groups.value))
                    saveGroups(data.filter { it.groupId != 0 })
                }
                // The sort row is added only when a category list exists and is non-empty. Its
                // first category and first sort become the current selection.
                result.second.data?.takeUnless { it.categoryList.isNullOrEmpty() }?.let { sortData ->
                    sortData.currentGroup = groups.value.find { it.groupId == selectedGroupId }
                    setSelectedCategory(sortData.categoryList?.get(0)?.category?.get(0) ?: WishCategory())
                    setSort(sortData.sort?.get(0) ?: WishSort())
                    filterToggleLiveData.postValue(sortData.filterToggle?.let { Pair(true, it) } ?: Pair(false, null))
                    categorySort = sortData
                    itemList.add(createSortItem(sortData))
                }
                repository.getItemDataModel(
                    WishSelectOption(selectedGroupId, "", "", 0, getPromotionYn()),
                    promotionFlag,
                    page,
                    PAGE_SIZE,
                    isWishChanged
                )
            }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ itemModel ->
                postSelectOption(selectedGroupId, "", "", 0, getPromotionYn())
                // Storing totalPage makes later loadPage calls switch the promotion flag only from
                // the last page on. With totalPage 4, pages 2 and 3 send "N" and page 4 sends the
                // inverted app flag.
                itemModel?.let { setPageThreshold(it.totalPage); appendPageToList(itemList, it) }
                WishListCache.getInstance(application).goodsDirty = false
            }, {
                triggerExit()
                WishListCache.getInstance(application).goodsDirty = false
            })
            .addTo(disposables)
    }

    private fun loadGroupEditItems(isGroup: Boolean) {
        // Coming from the goods list (isGroup false), the visible rows are saved so
        // changeMode(GOODS_LIST) can restore them.
        if (!isGroup) {
            recyclerItems = displayItems.value?.toMutableList() ?: ArrayList()
        }

        // When groupChanged is set, the groups are refetched. Otherwise the edit rows are rebuilt
        // from the groups flow at once.
        if (WishListCache.getInstance(application).groupChanged) {
            repository.getGroupByItems("Y", 4, true)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    response.data?.let { data ->
                        groups.value = data.toMutableList()
                        WishListCache.getInstance(application).groupChanged = false

                        val updatedList = mutableListOf(createHeaderItem())
                        updatedList.addAll(buildGroupEditItems(groups.value))
                        displayItems.value = updatedList

                        // 상품 리스트로 돌아갈 때 쓸 아이템에도 새 그룹 목록 반영
                        if (!isGroup) {
                            // The saved rows' group and sort entries get the new groups, with
                            // selection recomputed from selectedGroup's id. This keeps the goods
                            // list current when it is shown again.
                            val groupIndex = findIndexOfType(301, recyclerItems)
                            val sortIndex = findIndexOfType(SORT_AVAILABLE, recyclerItems)
                            val updatedItems = recyclerItems.mapIndexed { index, item ->
                                when (index) {
                                    groupIndex -> createGroupListItem(groups.value.map { it.copy(isSelected = it.groupId == selectedGroup.groupId) })
                                    sortIndex -> {
                                        val categorySort = (item.item as WishCategorySort).copy(currentGroup = groups.value.find { it.groupId == selectedGroup.groupId })
                                        createSortItem(categorySort)
                                    }
                                    else -> item
                                }
                            }
                            recyclerItems = updatedItems.toMutableList()
                        }
                    }
                }, {
                    triggerExit()
                })
                .addTo(disposables)
        } else {
            val updatedList = mutableListOf<RecyclerItems<*>>(createHeaderItem())
            updatedList.addAll(buildGroupEditItems(groups.value))
            displayItems.value = updatedList
        }
    }

    /**
     * Mirrors loadGroupEditItems, but builds group list rows.
     */
    private fun loadGroupListItems(isGroup: Boolean) {
        if (!isGroup) {
            recyclerItems = displayItems.value?.toMutableList() ?: ArrayList()
        }

        if (WishListCache.getInstance(application).groupChanged) {
            repository.getGroupByItems("Y", 4, true)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    response.data?.let { data ->
                        groups.value = data.toMutableList()
                        WishListCache.getInstance(application).groupChanged = false

                        val updatedList = mutableListOf(createHeaderItem())
                        updatedList.addAll(buildGroupListItems(groups.value))
                        displayItems.value = updatedList

                        // 상품 리스트로 돌아갈 때 쓸 아이템에도 새 그룹 목록 반영
                        if (!isGroup) {
                            val groupIndex = findIndexOfType(301, recyclerItems)
                            val sortIndex = findIndexOfType(SORT_AVAILABLE, recyclerItems)
                            val updatedItems = recyclerItems.mapIndexed { index, item ->
                                when (index) {
                                    groupIndex -> createGroupListItem(groups.value.map { it.copy(isSelected = it.groupId == selectedGroup.groupId) })
                                    sortIndex -> {
                                        val categorySort = (item.item as WishCategorySort).copy(currentGroup = groups.value.find { it.groupId == selectedGroup.groupId })
                                        createSortItem(categorySort)
                                    }
                                    else -> item
                                }
                            }
                            recyclerItems = updatedItems.toMutableList()
                        }
                    }
                }, {
                    triggerExit()
                })
                .addTo(disposables)
        } else {
            val updatedList = mutableListOf<RecyclerItems<*>>(createHeaderItem())
            updatedList.addAll(buildGroupListItems(groups.value))
            displayItems.value = updatedList
        }
    }

    fun changeMode(mode: ViewMode, isGroup: Boolean = false) {

        // previousMode ignores GROUP_EDIT. Going from GOODS_LIST to GROUP_LIST to GROUP_EDIT
        // leaves it at GROUP_LIST, and returning to GOODS_LIST from GROUP_EDIT does not change it.
        if (this.mode != ViewMode.GROUP_EDIT) previousMode = this.mode
        this.mode = mode
        // Disposes every pending request added to getDisposables, but not local group writes, so a late
        // response from the old mode cannot overwrite the new display.
        disposables.clear()
        modeLiveData.postValue(mode)

        when (this.mode) {
            ViewMode.GOODS_LIST -> {
                // Restores the saved goods rows. isGroup is not used in this branch.
                postItemsToDisplay()
            }

            ViewMode.GROUP_LIST -> {
                loadGroupListItems(isGroup)
            }

            ViewMode.GROUP_EDIT -> {
                loadGroupEditItems(isGroup)
            }
        }
    }

    fun setGroupIdLive(groupId: Int) {
        groupIdLiveData.value = groupId
    }

    fun loadCatalog() {
        repository.getGroupList()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Set to true when the returned list has fewer than 20 entries.
                hasMoreLiveData.value = it.size < 20
            }, {
                triggerExit()
            })
            .addTo(disposables)
    }

    /**
     * The stored order is (isTab, totalX, offset), which differs from the parameter order.
     */
    fun setFilterState(totalX: Int, offset: Int, isTab: Boolean) {
        filterLiveData.value = Triple(isTab, totalX, offset)
    }

    private fun postItemsToDisplay() {
        // Delivered through postValue, so displayItems.value keeps its old list until the main
        // thread dispatches the new one.
        displayItems.postValue(recyclerItems)
    }

    private fun requestGroupItems() {
        // The two caches are deleted one after the other. Neither this request nor the one in
        // requestWishItemData is added to disposables, so changeMode's clear does not cancel them.
        repository.deleteLocalCache("GetWishGroupByItems")
            .andThen(repository.deleteLocalCache("GetWishCategoryGroupData"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    private fun requestWishItemData() {
        repository.deleteLocalCache("GetWishItemDataModel")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    companion object {
        /**
         * The sort row's view type, which findIndexOfType and findLastItemOfType search for.
         */
        private const val SORT_AVAILABLE = 302
        /**
         * Page numbering starts here, which gives the first page's goods an offset of 0.
         */
        private const val SELECTED_PAGE = 1 // 페이지
        /**
         * Used both as the request page size and as the stride for analytics positions.
         */
        private const val PAGE_SIZE = 30   // 아이템 페이지 사이즈

        private const val PROMOTION_FLAG_Y = "Y"    // 특매 사용
        private const val PROMOTION_FLAG_N = "N"    // 특매 비사용
        private const val DEFAULT_PROMOTION_FLAG = PROMOTION_FLAG_N
    }
}
