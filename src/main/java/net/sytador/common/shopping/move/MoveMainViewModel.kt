/*
 * Holds the state of the Move main screen for its activity and pages. LiveData fields carry values
 * that the views observe. Channel-backed flows carry one-shot events such as refresh flags,
 * visibility changes and coupon data. RxJava timers switch loading off and the timer back on after
 * three seconds. Menu and colour-lens contents arrive through contentsManager2 callbacks, the
 * intro thumbnail comes from MoveIntroManager, and share short URLs come from repository on an IO
 * thread. Every Rx subscription is added to one CompositeDisposable, which onCleared disposes. The
 * init block runs before the fields declared after it are initialised.
 */
package net.sytador.common.shopping.move

import net.sytador.common.R
import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.NetworkCacheDao
import app.move.api.MoveDataSource
import net.sytador.common.shopping.move.home.MoveHomeDataManager
import app.notice.MyItemCountHandler
import app.util2.AppUtils
import app.util2.OnceSupplier
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import move.home.state.MoveStateStore
import net.sytador.common.activitys.MoveIntroManager
import net.sytador.common.data.models.contents.ColorLensEntity
import net.sytador.common.data.models.menu.MenuData
import net.sytador.common.data.models.menu.TopMenu
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.wish.ShareShortUrlDataHeader
import net.sytador.common.shopping.move.home.model.MoveHomeCouponSendData
import net.sytador.common.views.AppBarStateListener.AppBarState
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager2
import net.sytador.qlibrary.contents.OnContentsManagerListener
import java.util.concurrent.TimeUnit

/**
 * Move 탭 메인 Host ViewModel (배너/탭/딜레이 로딩 등 관리)
 */
class MoveMainViewModel(
    private val myItemCountRequester: MyItemCountHandler,
    private val contentsManager2: ContentsManager2,
    private val repository: MoveDataSource,
    private val application: Application,
    private val networkCacheDao: NetworkCacheDao
) : ViewModel() {
    companion object {}

    init {
        // The home's section pages load through this host's repository.
        MoveHomeDataManager.repository = repository
    }

    /**
     * Set to true by setFinishListener. Otherwise it changes only through setRunning, and
     * isRunning reads it.
     */
    private var running: Boolean = false
    /**
     * Size in pixels. It stays 0 until updateHeaderHeight is first called.
     */
    private var headerHeight: Int = 0

    /**
     * Marks the screen as running before publishing the listener, so an observer reacting to the
     * new listener already sees isRunning true. It uses setValue, so it must be called on the main
     * thread.
     */
    fun setFinishListener(finishListener: Runnable) {
        setRunning(true)
        this.finishListener.value = finishListener
    }

    private val loading = MutableLiveData<Boolean>()
    private val finishListener = MutableLiveData<Runnable?>()
    private val visibility = MutableLiveData<Boolean>()
    private val topMenu = MutableLiveData<TopMenu>()
    private val tabAction = MutableLiveData<String>()
    private val actionLiveData: MutableLiveData<Any> = MutableLiveData<Any>()
    private val tabSelection = MutableLiveData<Any?>()
    private val placeholderImage = MutableLiveData<Int>()
    private val thumbnailInfo = MutableLiveData<Pair<Drawable, String?>>()
    private val progressState = MutableLiveData<OnceSupplier<Any>>()
    private val myPickUrl = MutableLiveData<String>()
    private val reloadState = MutableLiveData<Boolean>()
    private val refreshTrigger = MutableLiveData<Unit>()
    private val shareShortUrl = MutableLiveData<String>()
    private val messageEvent = MutableLiveData<OnceSupplier<Unit>>()

    private val disposables = CompositeDisposable()
    /**
     * Version of the last top-menu contents handled by loadTopMenuList. A repeated delivery of the
     * same version posts nothing.
     */
    private var contentsVersion = ""

    /**
     * A default Channel has no buffer, so send suspends until the flow collector takes the value.
     * receiveAsFlow hands each value to only one collector.
     */
    private val refreshChannel = Channel<Boolean>()
    private val refreshFlow: Flow<Boolean> = refreshChannel.receiveAsFlow()

    private val timerVisible = MutableLiveData(false)

    private val topButtonVisibleData = MutableLiveData<Boolean>()
    val topButtonVisible: LiveData<Boolean> = topButtonVisibleData

    fun setTopButtonVisible(isVisible: Boolean) {
        topButtonVisibleData.value = isVisible
    }

    // The top button is the finish listener: the current page scrolls its list to the top, then runs it.
    val scrollToTopEvent: LiveData<Runnable?> = finishListener

    fun scrollToTop(onScrolled: Runnable) {
        setFinishListener(onScrolled)
    }

    // A dismissed dialog over the main screen asks the activity to resume.
    private val resumeChannel = Channel<Unit>(Channel.CONFLATED)
    /**
     * Conflated, so several requests made before collection collapse into one event. trySend never
     * suspends.
     */
    val resumeEvent: Flow<Unit> = resumeChannel.receiveAsFlow()

    fun requestResume() {
        resumeChannel.trySend(Unit)
    }

    // The pick popup: the activity keeps the "open pick" flag from its intent; on each sync it
    // hands the flag here, and a pending flag shows the popup once.
    private val pickSync = MutableLiveData<Unit>()
    val pickSyncEvent: LiveData<Unit> = pickSync
    private val showPickPopup = MutableLiveData<OnceSupplier<Any>>()
    val showPickPopupEvent: LiveData<OnceSupplier<Any>> = showPickPopup

    fun onIntroClosed() {
        pickSync.value = Unit
    }

    fun loadPickCount() {
        pickSync.value = Unit
    }

    fun setPickPending(pending: Boolean) {
        // Passing false does nothing, so a popup event already posted is not withdrawn.
        if (pending) showPickPopup.value = OnceSupplier<Any>(Unit)
    }

    // 3초 후 loading 종료
    private fun loadingEnd() {
        // The timer fires off the main thread, which is why the result is posted. The timer is
        // cancelled if disposables is disposed first.
        Single.timer(3000, TimeUnit.MILLISECONDS)
            .subscribe { loading.postValue(false) }
            .addTo(disposables)
    }

    fun getRefreshTrigger(): LiveData<Unit> = refreshTrigger
    fun triggerRefresh() { refreshTrigger.value = Unit }
    fun getRefreshFlow(): Flow<Boolean> = refreshFlow

    private val couponChannel = Channel<MoveHomeCouponSendData>()
    private val couponFlow = couponChannel.receiveAsFlow()

    fun getCouponFlow() = couponFlow

    private fun placeholdImage() {
        // 기본 placeholder 이미지 사용
        placeholderImage.postValue(R.drawable.ic_move_main_placehholder)
    }

    fun getThumbnailInfo(): LiveData<Pair<Drawable, String?>> {
        return thumbnailInfo
    }

    fun getFinishListener(): LiveData<Runnable?> {
        return finishListener
    }

    fun getReloadState(): LiveData<Boolean> {
        return reloadState
    }

    fun isRunning() = running

    // 앱 버전, 노출 기간에 해당하는 데이터만 추출
    fun filterActiveMenus(menuList: List<MenuData>): List<MenuData> {
        // Keeps the input order. An empty list gives an empty list, and a menu is kept only when
        // both the version check and the period check pass.
        val filteredList = mutableListOf<MenuData>()
        menuList.forEach { menu ->
            if (AppUtils.isVersionInRange(menu.itemStartVersion, menu.itemEndVersion)
                && AppUtils.isWithinPeriod(menu.displayBegin, menu.displayEnd, true)) {
                filteredList.add(menu)
            }
        }
        return filteredList
    }

    fun getTabSelection(): LiveData<Any?> = tabSelection

    fun getHeaderHeight(): Int = headerHeight

    fun getLoading(): LiveData<Boolean> = loading

    fun getTopMenuList(): LiveData<TopMenu> = topMenu

    fun getPlaceholderImage(): LiveData<Int> = placeholderImage

    fun getVisibility(): LiveData<Boolean> = visibility

    fun getProgressState(): LiveData<OnceSupplier<Any>> = progressState

    fun getTimerVisible(): LiveData<Boolean> = timerVisible

    /**
     * Looks up the MoveIntroManager instance for both values. Whether the drawable is shown, the
     * placeholder is used, or an exception is thrown, loadingEnd is scheduled, so loading turns
     * false three seconds later. thumbnailInfo is set directly, so this must run on the main
     * thread.
     */
    fun loadThumbnail(application: Application) {
        try {
            val bitmap =
                MoveIntroManager.getInstance(contentsManager2, application).cachedDrawable
            val connectUrl =
                MoveIntroManager.getInstance(contentsManager2, application).connectUrl
            if (bitmap == null) {
                // drawable 이 null 일경우 default 이미지
                placeholdImage()
            } else {
                thumbnailInfo.value = Pair(bitmap, connectUrl)
            }

            loadingEnd()

        } catch (e: Exception) {
            loadingEnd()
        }
    }

    fun getSavedString(): String {
        return MoveStateStore.obtain(application).tabState
    }

    fun setTabAction(tabAction: String) {
        this.tabAction.value = tabAction
    }

    fun loadColorLensList() {
        try {
            // Turns the loaded entity back into JSON with Gson and stores it in AppPreferences
            // under color_lens_list. Nothing is published to the views, and errors thrown while
            // starting the request are ignored.
            contentsManager2.getContents("ColorLensFinderContents", "Contents.json", "D", ColorLensEntity::class.java, object : OnContentsManagerListener {
                override fun onContentsLoaded(loadedData: ContentsLoadData, o: Any?) {
                    val colorLensEntity = o as ColorLensEntity
                    val gson = Gson()
                    val jsonString = gson.toJson(colorLensEntity)
                    AppPreferences.getInstance(application).putStringPref("color_lens_list", jsonString)
                }
            }, false)
        } catch (e: Throwable) { }

    }


    fun loadTopMenuList() {
        try {
            contentsManager2.getContents("MoveContentsTopMenu2", "Contents.json", "D", TopMenu::class.java, object : OnContentsManagerListener {
                override fun onContentsLoaded(loadedData: ContentsLoadData, o: Any?) {
                    val loadedContentVersion = loadedData.contentsVersion

                    // Example: contentsVersion is "" and a load with version "3" arrives, so a
                    // non-empty menu is posted and "3" is recorded. A later load with "3" is
                    // skipped. The version is recorded even when the menu is null or empty.
                    if (contentsVersion != loadedData.contentsVersion) {
                        val topMenuList = o as? TopMenu
                        if (topMenuList != null && topMenuList.size > 0) {
                            topMenu.postValue(topMenuList)
                        }
                        contentsVersion = loadedContentVersion
                    }
                }
            }, false)
        } catch (e: Throwable) { }
    }

    fun getTabAction(): LiveData<String> {
        return tabAction
    }

    fun emitMessageEvent() {
        messageEvent.value = OnceSupplier(Unit)
    }

    fun sendRefreshFlag(refresh: Boolean) {
        // Runs on Dispatchers.Default so the caller never waits for a collector. The pending send
        // is cancelled with viewModelScope.
        viewModelScope.launch(Dispatchers.Default) {
            refreshChannel.send(refresh)
        }
    }

    private val visibilityChannel = Channel<Boolean>()
    private val visibilityFlow = visibilityChannel.receiveAsFlow()

    fun getVisibilityFlow() = visibilityFlow

    /**
     * affiliateCode stays empty when no login info is stored. The result is set on the main
     * thread. A failure sets an empty string, and a result that is not a String sets null.
     */
    fun shareToSns(snsCode: String, url: String) {
        val loginKey = LoginPreferences.getInstance(application).loginKeyValue
        val loginInfoDataModel = LoginPreferences.getInstance(application).loginInfo
        var affiliateCode = ""
        if (loginInfoDataModel != null) {
            affiliateCode = loginInfoDataModel.openAffiliateCode
        }
        val shareShortUrlRequestModel = ShareShortUrlDataHeader(loginKey, url, snsCode, "", "", affiliateCode)
        repository.createMoveShareShortUrl(shareShortUrlRequestModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                shareShortUrl.value = result as? String
            }, { t ->
                shareShortUrl.value = ""
            })
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops pending loading and timer emissions and any unfinished share request.
        disposables.dispose()
    }

    fun setMyPickUrl(myPickUrl: String) {
        this.myPickUrl.value = myPickUrl
    }

    fun getMyPickUrl(): LiveData<String> {
        return myPickUrl
    }

    fun updateHeaderHeight(state: AppBarState?) {
        val padding5 = AppUtils.dpToPxContext(application, 51F).toInt()
        val useCouponTextHeight = AppUtils.dpToPxContext(application, 50F).toInt()
        val couponHeight =  AppUtils.dpToPxContext(application, 54F).toInt()
        // Expanded: 51×3 + 50 + 54 = 257 dp. Any other state, including null, gives 51 + 50 + 54 =
        // 155 dp. Each part is converted to pixels and truncated separately before summing.
        headerHeight = if (AppBarState.EXPANDED == state) padding5 * 3 + useCouponTextHeight + couponHeight else padding5 + useCouponTextHeight + couponHeight
    }

    fun getShareShortUrl(): LiveData<String> {
        return shareShortUrl
    }

    fun resetTimerVisible() {
        timerVisible.postValue(false)
        // Single.timer emits on a background scheduler, hence postValue. Disposing in onCleared
        // cancels any pending timer.
        Single.timer(3_000, TimeUnit.MILLISECONDS)
            .subscribe { _ -> timerVisible.postValue(true) }
            .addTo(disposables)
    }

    fun getMessageEvent(): LiveData<OnceSupplier<Unit>> {
        return messageEvent
    }

    fun setReloadState(isReload: Boolean) {
        reloadState.value = isReload
    }

    fun sendVisibility(isShow: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            visibilityChannel.send(isShow)
        }
    }

    fun setVisibility(isShow: Boolean) {
        // Posts only when the value differs from the current one. The first call always posts,
        // because the initial value is null.
        if (isShow != visibility.value) {
            visibility.postValue(isShow)
        }
    }
    fun setRunning(isRunning: Boolean) {
        running = isRunning
    }

    fun sendCouponData(sendData: MoveHomeCouponSendData) {
        // Follows the same unbuffered-channel pattern as sendRefreshFlag, so each coupon waits for
        // a collector inside its own coroutine.
        viewModelScope.launch(Dispatchers.Default) {
            couponChannel.send(sendData)
        }
    }
}
