/*
 * Builds the rows of the my-page screen and rebuilds them when either the contents list or the
 * per-item counts change. Two RxJava streams feed it: the contents subject from myContentsGetter
 * and the count fetch from getMyItemCount4. Both go through updateData, which keeps the latest of
 * each and rebuilds the whole list with buildItemList. Results reach the UI as ResponseData in
 * resultLiveData, and guests can also get a banner built from event JSON kept in preferences. init
 * subscribes to contents before starting their load, then starts the count fetch, and onCleared
 * disposes both subscriptions.
 */
package net.sytador.common.mymain

import android.app.Application
import android.content.pm.PackageManager
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.SchedulerHolder as SchedulerProvider
import logging.Logger as Log2
import app.main.menu.BaseRegItemChild
import app.main.menu.ChildMode
import app.main.menu.CustomerCenterItem
import app.main.menu.FooterItem
import app.main.menu.GuestBannerInfo
import app.main.menu.BehaviorType
import app.main.menu.MemberInfo
import app.main.menu.RegItem
import app.main.menu.ReviewRewardItem
import app.main.menu.TransactionHistory
import app.main.menu.ViewMoreRegItemChild
import app.notice.MyItemCountHandler
import com.google.gson.Gson
import kotlin.math.min
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.data.models.floatingevent.FloatingEventInfoData
import net.sytador.common.data.models.jsonentity.LoginInfoData
import net.sytador.common.data.models.jsonentity.MyItemCountData4
import net.sytador.common.data.models.jsonentity.MyMainItem
import net.sytador.common.data.models.jsonentity.PMNoticeAction
import net.sytador.common.data.models.jsonentity.QPost
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.domain.models.ResponseData
import net.sytador.common.domain.models.Status

@StabilityInferred(parameters = 0)
class MyMainViewModel(
    val application: Application,
    val getMyItemCount4: MyItemCountHandler,
    private val schedulerProvider: SchedulerProvider,
    private val myContentsGetter: RetainedComponentHolder,
    private val gson: Gson,
    private val resourceGetter: MyMainResources,
    private val networkService: ApiService
) : ViewModel() {

    private val loginPreference: LoginPreferences = LoginPreferences.getInstance(application)
    private val webSiteUrl: String = AppInitializer.resourceInfo.getWebSiteUrl()
    /**
     * This is null if parsing throws, and the null is passed as-is to the row builders.
     */
    private val webSiteUri = try { Uri.parse(webSiteUrl) } catch (e: Exception) { null }

    /**
     * It starts as an initial response with an empty list, so observers have data before the first
     * build.
     */
    val resultLiveData = MutableLiveData(ResponseData.initial<List<BehaviorType>?>(ArrayList()))
    /**
     * updateData replaces this only with non-null counts, so a null result keeps the previous
     * counts.
     */
    var itemCounts: MyItemCountData4? = null
        private set
    /**
     * loadMyItemCounts reads this to skip a new fetch while the previous response is still
     * LOADING.
     */
    var lastResponse: ResponseData<*>? = null
    /**
     * This is set on subscribe and cleared in doFinally of the count fetch, and toggleRefresh
     * reads it.
     */
    private var loading: Boolean = false

    private val footerItem: FooterItem = FooterItem.build(webSiteUrl, resourceGetter)
    private val bannerItem: CustomerCenterItem = CustomerCenterItem.build(webSiteUrl, resourceGetter)
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private val messageCountData = MutableLiveData<Boolean?>()
    val messageCountLiveData: LiveData<Boolean?>
        get() = messageCountData

    var rewardTooltipShown = false

    init {
        loadItems()
        loadMyItemCounts()
    }


    /**
     * Members never get the banner. Guests get it when no close version is stored, when either
     * version fails to parse, or when the app version is numerically larger than the stored one
     * once the dots are removed. For example, 9.1.0 becomes 910 and 9.0.5 becomes 905; 910 > 905,
     * so the result is true.
     */
    private fun isVersionUpdateNeeded(): Boolean {
        val loginInfo = LoginPreferences.getInstance(application.applicationContext).getLoginInfo()
        if(loginInfo != null && loginInfo.isMember) return false

        val androidVersionInfo = AppPreferences.getInstance(application.applicationContext).getMainEventGuestPopupCloseVersionMy()
        val packageInfo = try {
            application.packageManager.getPackageInfo(application.packageName, 0)
        } catch (ignored: PackageManager.NameNotFoundException) {
            null
        }
        if(androidVersionInfo.isEmpty())
            return true
        // Missing package info or a missing version name gives an empty string, whose toInt()
        // throws below, so the method returns true.
        val currentVersion = packageInfo?.versionName?.let {
            if(it.isNotEmpty()) it else ""
        } ?: ""

        try {
            val currentVersionNum = currentVersion.replace(".", "").toInt()
            val androidVersionNum = androidVersionInfo.replace(".", "").toInt()
            return currentVersionNum > androidVersionNum
        } catch (ignored: Exception) {
        }
        return true
    }

    /**
     * Maps one contents item to a row. A ReviewCount key gets the review-reward row, and every
     * other key gets a RegItem with a badge count, group flag and children. nextItem is used only
     * for grouping.
     */
    private fun buildItem( item: MyMainItem, nextItem: MyMainItem?): BehaviorType {

        val isQPost = item.key?.equals("ReviewCount", true) == true
        if(isQPost) {
            return ReviewRewardItem.create(resourceGetter, item, ChildMode.WITH_CHILD, itemCounts, webSiteUri)
        }

        val count = if(item.hasBadge && itemCounts != null) itemCounts!!.getValueByName(item.key) else null
        // This is true for the last item, for a null header, or when the header doesn't contain
        // the next header. For example, "Orders" followed by "Orders" gives false, and "Orders"
        // followed by "Coupons" gives true. A null next header becomes empty, which any non-null
        // header contains.
        val hasGroup = nextItem == null || item.header?.contains(nextItem.header.orEmpty()) != true
        val childMode = if(item.canHaveChildren) ChildMode.WITH_CHILD else ChildMode.SINGLE

        // Only the MessageCount row gets message children; any other row passes null, and
        // buildQPostItems then returns an empty list.
        val messages = if (item.key?.equals("MessageCount", true) == true) itemCounts?.messages else null
        return RegItem.Factory.createRegItem(resourceGetter, item, buildQPostItems(item, messages), count, childMode, webSiteUri, hasGroup)
    }

    /**
     * Any parse or cast failure falls back to a default-constructed FloatingEventInfoData.
     */
    private fun loadGuestFloatingEvent(): FloatingEventInfoData {
        val eventJson = AppPreferences.getInstance(application.applicationContext).getRawValueOrDefault("mainEventPopupGuest", "")
        return try {
            Gson().fromJson(eventJson, FloatingEventInfoData::class.java) as FloatingEventInfoData
        } catch(e: Exception) {
            FloatingEventInfoData()
        }
    }

    var myMainItems: List<MyMainItem>? = null
        private set

    /**
     * Null arguments keep the stored items or counts. The list is rebuilt only once items are
     * known, so counts that arrive first are stored but not shown until contents arrive.
     */
    private fun updateData(myMainItems: List<MyMainItem>?, myItemCountData: MyItemCountData4?, floatingEventInfoData: FloatingEventInfoData) {
        myMainItems?.let {
            this.myMainItems = myMainItems
        }
        myItemCountData?.let{
            itemCounts = it
        }

        this.myMainItems?.let {
            val list = buildItemList(it, itemCounts, floatingEventInfoData);
            resultLiveData.value = ResponseData.success(null, list)
        }

    }


    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun loadItems() {
        disposables.add(myContentsGetter.getStateObservable()
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribe({ myMainItems: List<MyMainItem> ->
                val loginInfo = LoginPreferences.getInstance(application.applicationContext).getLoginInfo()

                // Members get a default event object, because isVersionUpdateNeeded never shows
                // them the banner anyway.
                if(loginInfo != null && loginInfo.isMember) {
                    updateData(myMainItems, itemCounts, FloatingEventInfoData())
                } else {
                    updateData(myMainItems, itemCounts, loadGuestFloatingEvent())
                }
            },
            { error: Throwable ->
                logging.Logger.d(error)
                // The last built list is kept as data, so the screen can still show it together
                // with the error.
                resultLiveData.value = ResponseData.failure(null, resultLiveData.value?.data, error)
            })
        )
        // This starts the contents load only after the subscription exists, and results are then
        // delivered on the main scheduler.
        myContentsGetter.release()
    }

    fun createShoppingQnaItem(url: String, parent: MyMainItem): ViewMoreRegItemChild {
        val shoppingQnaLabel = resourceGetter.getString(R.string.g_mymain_view_more_shopping_qna)
        return ViewMoreRegItemChild(shoppingQnaLabel, "$url/gmkt.inc/Mobile/CSCenter/qpostshopping.aspx", parent)
    }


    /**
     * Returns at most two message rows followed by one view-more row; no messages gives no rows at
     * all, not even view-more. For example, five messages give 2 rows plus view-more, which is 3
     * entries.
     */
    fun buildQPostItems(qPostTitle: MyMainItem, messages: List<QPost>?): List<Any> {
        if (messages.isNullOrEmpty()) return emptyList()
        val shoppingQnaMax = 2
        val contentSize = messages.size
        val list = ArrayList<Any>()
        for (i in 0 until min(shoppingQnaMax, contentSize)) {
            list.add(buildQPostItem(qPostTitle, messages[i]))
        }
        val qpostViewMore = createShoppingQnaItem(webSiteUrl, qPostTitle)
        list.add(qpostViewMore)
        return list
    }

    fun buildItemList(
        myMainItems: List<MyMainItem>,
        myItemCountData4: MyItemCountData4?,
        floatingEventInfoData: FloatingEventInfoData
    ): List<BehaviorType> {
        val list = ArrayList<BehaviorType>()
        // Rows come in this order: optional guest banner, member info, transaction history, one
        // row per contents item, customer-center banner, footer.
        if(isVersionUpdateNeeded()) {
            list.add(GuestBannerInfo.fromFloatingEventInfo(floatingEventInfoData))
        }


        // member info
        // a guest has no stored login info: an empty one reads as the GUEST level
        list.add(MemberInfo.createMemberInfo(resourceGetter, myItemCountData4, loginPreference.getLoginInfo() ?: LoginInfoData()))

        list.add(TransactionHistory.create(resourceGetter, myItemCountData4))

        for ((index, item) in myMainItems.withIndex()) {
            if (item != null)
                // The last item gets null as its next item, so it always closes its group.
                list.add(buildItem(item, if (index == myMainItems.size - 1) null else myMainItems[index + 1]))
        }

        // banner
        list.add(bannerItem)

        list.add(footerItem)

        return list
    }

    /**
     * With no background color, the title is header, two spaces, then main, with the header tinted
     * fc_999999 and main fc_434343. For example, header "New" (3) and main "Reply" (5) get spans
     * 0..3 and 5..10. With a background color and a non-empty main, only main is shown and the
     * header is passed separately. With a background color and an empty main, the combined title
     * is used without spans.
     */
    fun buildQPostItem(parent: MyMainItem, message: QPost): BaseRegItemChild {
        var title: String
        var headerLength = if (message.header == null) 0 else message.header.length
        var mainLength = if (message.main == null) 0 else message.main.length
        title = message.header.orEmpty() + "  " + message.main
        val spannableStringBuilder = SpannableString(title)
        if (message.backgroundColor == null || message.backgroundColor.length == 0) {
            if (headerLength != 0) spannableStringBuilder.setSpan(ForegroundColorSpan(resourceGetter.toResourceId(R.color.fc_999999)), 0, headerLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (mainLength != 0) {
                // start 위치를 앞에 있는 header.Length + 2 ==> "  "더해준다.
                headerLength += 2
                spannableStringBuilder.setSpan(ForegroundColorSpan(resourceGetter.toResourceId(R.color.fc_434343)), headerLength, headerLength + mainLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            if (mainLength != 0) {
                title = message.main.toString()
                val secondString = SpannableString(title)
                secondString.setSpan(ForegroundColorSpan(resourceGetter.toResourceId(R.color.fc_434343)), 0, mainLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                return BaseRegItemChild(secondString, parent, message.url, message.backgroundColor ?: "", message.header ?: "")
            }
        }
        return BaseRegItemChild(spannableStringBuilder, parent, message.url, message.backgroundColor ?: "", message.header ?: "")
    }

    /**
     * Tells the caller whether a refresh starts, which is true only when no fetch is running, and
     * starts the count fetch only in that case.
     */
    fun toggleRefresh(onRun: (Boolean) -> Unit) {
        val isLoading = loading
        onRun(!isLoading)
        if (!isLoading) {
            loadMyItemCounts()
        }
    }

    /**
     * Removes the guest banner row from the current list and republishes the list as success.
     */
    fun removeFloatingEvents() {
        val data = resultLiveData.value?.data ?: ArrayList()
        val list = data.filterNot { it is GuestBannerInfo }
        resultLiveData.value = ResponseData.success(null, list)
    }

    fun loadMyItemCounts() {
        if (lastResponse?.status == Status.LOADING) {
            return
        }

        // startWith emits a LOADING response carrying the old counts before the fetch result. The
        // fetched value is mapped to SUCCESS, and all emissions are observed on the main
        // scheduler.
        disposables.add(getMyItemCount4.fetchMyItemCount("MY", PMNoticeAction.POP_PM_NOTICE)
            .map { ResponseData.success(null, it as MyItemCountData4?) }
            .subscribeOn(schedulerProvider.ioScheduler)
            .doOnSubscribe { loading = true }
            .observeOn(schedulerProvider.mainScheduler)
            .doFinally { loading = false }
            .startWith(ResponseData.loading(null, itemCounts, null))
            .subscribe({
                // Storing every emission here keeps the LOADING guard in effect from startWith
                // until the result arrives.
                lastResponse = it
                when (it.status) {
                    Status.SUCCESS -> {
                        val myItemCountData = it.data as MyItemCountData4?
                        getMyItemCount4.applyCountData(myItemCountData, 1)
                        // A non-null message count is saved to preferences as a string and
                        // signalled to messageCountLiveData with postValue.
                        if (myItemCountData?.messageCount() != null) {
                            AppPreferences.getInstance(application).setQpostState(myItemCountData.messageCount().toString())
                            messageCountData.postValue(true)
                        }
                        // Counts that are equal to the stored ones only turn the status back to
                        // success on the existing list, with no rebuild.
                        if(myItemCountData == itemCounts) {
                            resultLiveData.value = ResponseData.success(null, resultLiveData.value?.data)
                        } else {
                            val loginInfo = LoginPreferences.getInstance(application.applicationContext).getLoginInfo()
                            updateData(this.myMainItems, myItemCountData, if (loginInfo != null && loginInfo.isMember) FloatingEventInfoData() else loadGuestFloatingEvent())
                        }
                    }
                    Status.LOADING -> {
                        // The current list is kept as data while the status shows LOADING.
                        resultLiveData.value = ResponseData.loading(null, resultLiveData.value?.data, null)
                    }
                    else -> {
                    }
                }
            }, {
                // A failure ends the LOADING guard and keeps the previous counts as the response
                // data.
                lastResponse = ResponseData.failure(null, itemCounts, it)

                logging.Logger.d(it)
                resultLiveData.value = ResponseData.failure(null, resultLiveData.value?.data, it)
            })
        )

    }

}
