/*
 * Specializes SearchViewModel for category and group-category listings. It installs a
 * CategoryRequestHelper and records the chosen code in categoryField and selectedCategory. It also
 * switches SearchInfo between two forms: filterType "GROUP" keeps the code in ctg, and "CATEGORY"
 * keeps it in categoryCodeStr. Search info changes reach the helper only while apiCalled is false.
 * When the helper reports section data for page 1, the section title is posted to
 * categoryTitleLiveData. Instances come from the assisted ViewModelFactory, which supplies
 * apiName.
 */
package net.sytador.common.searchresult

import android.app.Application
import android.content.Context
import android.text.TextUtils
import analytics2.AnalyticsLogger
import app.cache.NetworkCacheDao
import app.di.SchedulerHolder
import goods.GoodsCommonRepository
import app.keyword.KeywordRepository
import app.util2.AccessLogger
import app.util2.AppUtils
import app.util3.LogPrinter
import com.google.gson.Gson
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.Observable
import net.sytador.common.data.models.module.SectionList
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.data.remote.service.SearchListService
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.common.category.CategoryViewObject
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.module.api.ApiRequestHelper
import net.sytador.common.module.api.CategoryRequestHelper
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.qlibrary.contents.ContentsManager2

class CategoryViewModel @AssistedInject constructor (
    private val application: Application,
    @Assisted private val apiName: String,
    private val keywordRepository: KeywordRepository,
    private val searchService: SearchListService,
    private val analyticsManager: AnalyticsLogger,
    private val networkService: ApiService,
    private val gson: Gson,
    private val schedulerProvider: SchedulerHolder,
    private val writeAccessLogger: AccessLogger,
    private val logPrinter: LogPrinter,
    private val contentsManager2: ContentsManager2,
    private val networkCacheDao: NetworkCacheDao,
    private val goodsCommonRepository: GoodsCommonRepository,
) : SearchViewModel(
    application, apiName, networkService, searchService, analyticsManager,
    gson, keywordRepository, schedulerProvider, writeAccessLogger, logPrinter, contentsManager2, networkCacheDao, goodsCommonRepository
) {

    companion object

    /**
     * Relies on initRequestHelper having assigned a CategoryRequestHelper; any other helper type
     * makes this cast throw.
     */
    private val categoryHelper get() = requestHelper as CategoryRequestHelper

    override fun applySearchInfo(searchInfo: SearchInfo, callBackListener: SearchResultListener?) {
        super.applySearchInfo(searchInfo, callBackListener)

        // While an API call runs the search info is left untouched (as SearchViewModel does). When both codes are present, categoryCodeStr is set
        // last, so it wins over ctg.
        if (!apiCalled) {
            if (!TextUtils.isEmpty(searchInfo.ctg)) {
                categoryField.set(searchInfo.ctg)
            }
            if (!TextUtils.isEmpty(searchInfo.categoryCodeStr)) {
                categoryField.set(searchInfo.categoryCodeStr)
            }
            // The helper gets the same SearchInfo, so its next request uses the updated codes.
            categoryHelper.changeSearchInfo(searchInfo)
        }
    }

    fun handleClickEvent(context: Context?, event: String?, value: String?, clickVMEvent: ClickVMEvent?) {
        // Group categories only log via logClickWithParams with the given context. Other clicks go
        // to the one-argument overload, which also calls onClick.
        if (isGroupCategory)
            logClickWithParams(context, clickVMEvent)
        else
            super.handleClickEvent(clickVMEvent)
    }

    override fun onCategoryChanged(category: CategoryViewObject) {
        searchInfo?.let {
            // Exactly one of ctg and categoryCodeStr holds the code, and the other is cleared. A
            // group value "A1" gives ctg "A1", categoryCodeStr "" and filterType "GROUP".
            if (category.isGroup) {
                it.categoryCodeStr = ""
                it.ctg = category.value
                it.filterType = "GROUP"
            } else {
                it.ctg = ""
                it.filterType = "CATEGORY"
                it.categoryCodeStr = category.value
            }
        }
        // This runs even when searchInfo is null.
        selectedCategory = category.value
    }

    override fun onSearchInfoChanged(searchInfo: SearchInfo) {
        super.onSearchInfoChanged(searchInfo)

        if (!apiCalled) {
            categoryHelper.changeSearchInfo(searchInfo)
        }
    }

    override fun handleClickEvent(clickVMEvent: ClickVMEvent?) {
        // onClick always runs. Logging happens only when the event value is non-empty, which also
        // means clickVMEvent is non-null at the !! below.
        onClick(clickVMEvent?.urlOrKeyword)

        if (!clickVMEvent?.value.isNullOrEmpty()) {
            // Group categories and "top_banner" events (case-insensitive) log with parameters; all
            // other events log "list_action" with the value.
            if (isGroupCategory || "top_banner".equals(clickVMEvent?.eventName, true))
                logClickWithParams(application, clickVMEvent)
            else
                analyticsManager.logCustomEvent(application, "list_action", clickVMEvent!!.value)
        }
    }

    override fun initRequestHelper(
        application: Application,
        apiName: String,
        writeAccessLogger: AccessLogger,
        networkService: ApiService,
        searchService: SearchListService,
        logPrinter: LogPrinter
    ) {
        // The view model passes itself as the helper's last argument.
        requestHelper = CategoryRequestHelper(application, apiName, writeAccessLogger, networkService, this)
    }

    override fun onCategoryClick(category: CategoryViewObject, analytics: AnalyticsDTO?) {
        // categoryChanging is raised before the super call; update reads it to decide whether to
        // post the new section title.
        categoryChanging = true
        categoryField.set(category.value)
        // postValue is used so the LiveData can be set from a non-main thread.
        categoryLiveData.postValue(category.value)

        super.onCategoryClick(category, analytics)
    }

    val categoryTitle: String?
        get() = selectedCategory

    fun resolveTitle(title: String): String {
        // Returns selectedTitle when it is non-null and non-empty; otherwise returns the given
        // title.
        return if (!selectedTitle.isNullOrEmpty()) selectedTitle!! else title
    }

    val categoryScheme: String
        get() = if (isGroupCategory) "shopapp://groupcategory" else "shopapp://category"

    val isGroupCategory: Boolean
        get() = searchInfo?.filterType == "GROUP"

    /**
     * A non-empty groupCode builds a fresh SearchInfo with ctg set and filterType "GROUP".
     * Otherwise the URL is parsed, selectedCategory takes its categoryCodeStr, and filterType is
     * set to "CATEGORY" only when apiName contains "GetSectionCategory"; if not, the parsed value
     * is kept. The local isGroupCategory shadows the property.
     */
    fun createSearchInfo(url: String, groupCode: String): SearchInfo {
        var searchInfo = SearchInfo()
        var isGroupCategory = false
        if (groupCode.isNotEmpty()) {
            isGroupCategory = true
            searchInfo.ctg = groupCode
            selectedCategory = searchInfo.ctg
        } else {
            searchInfo = AppUtils.parseSearchInfo(url)
            selectedCategory = searchInfo.categoryCodeStr
        }

        if (isGroupCategory) {
            searchInfo.filterType = "GROUP"
        } else {
            if (apiName.contains("GetSectionCategory"))
                searchInfo.filterType = "CATEGORY"
        }
        return searchInfo
    }

    override fun update(helper: Observable?, arg: Any?) {
        // Both flags are read before super.update, so their values from before that call decide
        // the posting below.
        val needPostTitle = TextUtils.isEmpty(analyticsName)
        val categoryClicked = super.categoryChanging
        super.update(helper, arg)

        when (arg) {
            is SectionList.SectionData -> {
                // Helpers that are not ApiRequestHelper give page 0, so no title is posted for
                // them.
                val pageNumber = if(helper is ApiRequestHelper) helper.currentPageNumber else 0
                val tempTitle = sectionData.title
                // The title comes from sectionData, not from arg. It is posted only for page 1
                // with a non-empty title, and only when a category click was in progress or
                // analyticsName was empty.
                if (pageNumber == 1 && !TextUtils.isEmpty(tempTitle)) {
                    if (categoryClicked || needPostTitle)
                        categoryTitleLiveData.postValue(tempTitle)
                }
            }
        }
    }



    //for Dagger Hilt (외부 주입 객체와 생성자 주입 객체를 같이 사용하기 위해 Assisted Injection을 활용)
    @AssistedFactory
    interface ViewModelFactory {
        fun create(apiName: String): CategoryViewModel
    }
}
