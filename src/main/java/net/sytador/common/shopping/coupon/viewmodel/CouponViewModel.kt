/*
 * Holds the state and logic for coupon screens that either download coupons or pick coupons to
 * apply to a product option. UI events enter through handleEvent, which updates an immutable
 * ViewState by copying it in reduceState and emits one-shot Action effects for the view to carry
 * out. Dialogs that need callbacks back into this class travel separately, as SideEffect values
 * over a rendezvous channel. Download, follow and SMS requests go through CommWebManager, and
 * their JSON replies are parsed with Gson into WebCouponResultData and branched on resultCode or
 * result. Choosing a coupon to apply takes two steps: the choice is stored as pending and a check
 * is requested, and only the check's reply, delivered as CheckPersonalCouponResult, marks the
 * coupon selected.
 */
package net.sytador.common.shopping.coupon.viewmodel

import android.app.Application
import com.google.gson.Gson
import mvi.UiEffect
import mvi.UiEvent
import mvi.UiState
import app.util2.DispatcherProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.promotion.CouponViewMapper
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.data.models.jsonentity.CouponDownloadData
import net.sytador.common.data.models.option.CouponApplyLayoutData
import net.sytador.common.data.models.option.WebCouponResultData
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.coupon.ApplyCouponType
import net.sytador.common.domain.models.coupon.CouponApplyDataViewObject
import net.sytador.common.domain.models.coupon.CouponApplyLayoutViewObject
import net.sytador.common.domain.models.coupon.CouponApplyViewObject
import net.sytador.common.domain.models.coupon.CouponDataViewObject
import net.sytador.common.domain.models.coupon.CouponDownloadViewObject
import net.sytador.common.newweb.CommWebManager
import net.sytador.common.viewmodels.BaseViewModel
import net.sytador.qlibrary.utils.UriHelper

class CouponViewModel(
    private val application: Application,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel<CouponViewModel.Event, CouponViewModel.ViewState, CouponViewModel.Action>(dispatcherProvider.mainDispatcher) {

    // 다이얼로그 / 화면 이동 요청
    sealed class SideEffect {
        /**
         * Carries the two callbacks for the phone verification dialog. The first takes a country
         * code and three number parts to request an SMS code; the second takes the entered code
         * first, then the same four values. Each reports success through its trailing Boolean
         * callback, and handleDownloadResult wires them to requestMobileValidation and
         * verifyMobileCode.
         */
        data class ShowRequestMobileConfirmDialog(
            val onSMSConfirm: (String, String, String, String, (Boolean) -> Unit) -> Unit,
            val onCallback: (String, String, String, String, String, (Boolean) -> Unit) -> Unit
        ) : SideEffect()
        /**
         * The String given to onCallback is the entered password; handleDownloadResult routes it
         * into requestPasswordConfirm for the same coupon.
         */
        data class ShowRequestPasswordDialog(val onCallback: (String) -> Unit) : SideEffect()
        data class ShowRequestWishDialog(val sellCustNoEnc: String?, val onCallback: () -> Unit) : SideEffect()
        /**
         * Sent by checkLogin with the login page URL when the user is not logged in.
         */
        data class StartActivityWithUrl(val url: String) : SideEffect()
    }
    
    // Event
    sealed class Event : UiEvent {        
        /**
         * Handled by sending the check dialog effect, not by navigating; the failed follow reply
         * and some download replies reuse this event.
         */
        data object OnBackPress : Event()
        data class UpdateShowingDownloadCoupon(val coupon: CouponDownloadViewObject?) : Event()
        data class UpdateShowingAppliedCoupon(val coupon: CouponApplyViewObject?) : Event()
        data class HandleCouponDownloadResult(val result: String?) : Event()
        /**
         * Reply to a download started by requestMoveCouponDownload; it keeps the coupon, so the
         * reply is matched by that coupon's eventId rather than by currentDownloadingEvent.
         */
        data class HandleMoveCouponDownloadResult(val coupon: CouponDataViewObject, val result: String?) : Event()
        data class HandleCouponDownloadFellow(val result: String?) : Event()
        /**
         * Handled by executeFellowAction, which only records the eventId/position pair that later
         * download and follow replies read.
         */
        data class SetCurrentDownloadingEvent(val eventId: String, val position: Int) : Event()
        data class OnFellowClick(val eventId: String) : Event()
        /**
         * couponType decides the handling: the two unselect types clear a whole group, while QOO10
         * and SHOP store the coupon as pending and request a check.
         */
        data class SelectCoupon(val couponData: CouponApplyDataViewObject, val index: Int, val couponType : ApplyCouponType) : Event()
        data class CheckPersonalCouponResult(val result: String) : Event()
        data class ApplySelectedCoupons(val optionIndex: Int) : Event()
        data class HandleApplyCouponResult(val result: String) : Event()
        /**
         * The quantity stored here is sent with each later CheckPersonalCoupon request.
         */
        data class SetOptionInfo(val optionIndex: Int, val optionQty: Int, val price: Int) : Event()
        data class ShowSnackbarIfVisible(val message: String, val isBottomVisible: Boolean) : Event()
    }
    
    // UiState
    data class ViewState(
        val modified : Long,
        val showingDownloadCoupon: CouponDownloadViewObject? = null,
        val showingAppliedCoupon: CouponApplyViewObject? = null,
        val currentDownloadingEvent: Pair<String, Int>? = null,
        val isLoading: Boolean = false,
        val selectedCouponData: CouponApplyDataViewObject? = null,
        val selectedCouponIndex: Int = -1,
        val storedDiscountPrices: List<String> = emptyList(),
        val currentOptionIndex : Int = -1,
        val currentOptionQty : Int = 0,
        val price : Int = 0,
        val optionList : List<CouponApplyDataViewObject> = emptyList(),
        val totalCount : Int = 0,
        val remainingCount : Int = 0
    ) : UiState
    
    /**
     * One-shot effects passed to the base class's sendEffect for the view to carry out; none of
     * them carries a callback, so their outcomes come back in as Events.
     */
    sealed class Action : UiEffect {
        data object NavigateBack : Action()
        data class ShowMessage(val message: String, val isBottomVisible: Boolean) : Action()
        data object ShowPasswordDialog : Action()
        data object ShowCheckDialog : Action()
        data class ShowCouponInfoDialog(val couponType: String) : Action()
        data class ExecuteFellowAction(val eventId: String) : Action()
        data class FellowActionResult(val eventId: String, val position: Int) : Action()
        data class CheckPersonalCoupon(val couponData: CouponApplyDataViewObject, val index: Int, val qty : Int) : Action()
        /**
         * A coupon number is an empty string when nothing in that group is selected, as built in
         * applySelectedCoupons.
         */
        data class ApplyCoupon(val index: Int, val qoo10Coupon: String, val shopCoupon: String) : Action()
        /**
         * Carries the apply reply string unchanged.
         */
        data class GetSelectOptionData(val result: String) : Action()
    }

    /**
     * Rendezvous capacity makes each send in sendSideEffect suspend until a collector of
     * actionFlow takes the value, so side effects are handed over one at a time and not buffered.
     */
    val actionChannel = Channel<SideEffect>(Channel.RENDEZVOUS)
    /**
     * receiveAsFlow hands each value to only one collector, so a SideEffect is consumed once even
     * when several collectors are active.
     */
    val actionFlow = actionChannel.receiveAsFlow()
    
    /**
     * Set by setApplyLayout; hasAppliedCoupon reports whether it is non-null.
     */
    var applyLayout : CouponApplyLayoutViewObject? = null
        private set

    /**
     * Holds whatever string saveJson last received; nothing else in this class reads it.
     */
    var savedJson : String? = null
        private set

    /**
     * modified stays -1 until a shown coupon is replaced, after which it holds the
     * System.currentTimeMillis() value of the last replacement.
     */
    override fun createInitialState(): ViewState {
        return ViewState(
            modified = -1L,
            showingDownloadCoupon = null,
            currentDownloadingEvent = null,
            isLoading = false,
            selectedCouponData = null,
            selectedCouponIndex = -1,
            storedDiscountPrices = emptyList(),
            currentOptionIndex = -1,
            currentOptionQty = 0
        )
    }
    
    /**
     * Sends each Event to one handler. Several handlers call handleEvent directly, so those
     * follow-up events run synchronously inside the current call instead of going through
     * emitEvent.
     */
    override fun handleEvent(event: Event) {
        
        when (event) {
            is Event.OnBackPress -> {
                showCheckDialog()
            }

            is Event.UpdateShowingDownloadCoupon -> updateShowingDownloadCoupon(event.coupon)
            is Event.UpdateShowingAppliedCoupon -> updateShowingAppliedCoupon(event.coupon)
            is Event.HandleCouponDownloadResult -> handleCouponDownloadResult(event.result)
            is Event.HandleMoveCouponDownloadResult -> handleDownloadResult(event.coupon, event.result)
            is Event.HandleCouponDownloadFellow -> handleCouponDownloadFellow(event.result)
            is Event.SetCurrentDownloadingEvent -> executeFellowAction(event.eventId, event.position)
            is Event.OnFellowClick -> onFellowClick(event.eventId)
            is Event.SelectCoupon -> selectCoupon(event.couponData, event.index, event.couponType)
            is Event.CheckPersonalCouponResult -> handleCheckPersonalCouponResult(event.result)
            is Event.ApplySelectedCoupons -> applySelectedCoupons(event.optionIndex)
            is Event.HandleApplyCouponResult -> handleApplyCouponResult(event.result)
            is Event.SetOptionInfo -> setOptionInfo(event.optionIndex, event.optionQty, event.price)
            is Event.ShowSnackbarIfVisible -> showMessageIfVisible(event.message, event.isBottomVisible)

        }
    }

    fun hasAppliedCoupon() : Boolean {
        return applyLayout != null
    }

    /**
     * A null argument leaves the current layout unchanged. Invalid JSON, or input that Gson turns
     * into null so that the !! inside the try throws, resets the layout to null.
     */
    fun setApplyLayout(layoutJson : String?) {
        if (layoutJson != null) {
            try {
                val data = Gson().fromJson(layoutJson, CouponApplyLayoutData::class.java)
                applyLayout = with(CouponViewMapper) { data!!.toApplyLayoutViewObject() }
            } catch (_: Exception) {
                applyLayout = null
            }
        }
    }

    fun saveJson(json : String?) {
        savedJson = json
    }

    /**
     * True while the state holds either the download coupon or the apply coupon view object.
     */
    fun hasShowingCoupon() : Boolean {
        return getState()!!.showingDownloadCoupon != null || getState()!!.showingAppliedCoupon != null
    }

    /**
     * When the user is not logged in, it sends a StartActivityWithUrl side effect built from
     * memberDomain followed by memberLoginPath and returns false, so callers should stop on false.
     */
    fun checkLogin() : Boolean {
        if (!LoginPreferences.getInstance(application).isLoggedIn) {
            val loginUrl = UriHelper(AppInitializer.resourceInfo.memberDomain + AppInitializer.resourceInfo.memberLoginPath).uri
            sendSideEffect { SideEffect.StartActivityWithUrl(loginUrl.toString()) }
            return false
        }
        return true
    }

    private fun updateShowingDownloadCoupon(coupon: CouponDownloadViewObject?) {
        // Setting modified makes the new state unequal to the old one even when the coupon content
        // is unchanged, unless both updates fall in the same millisecond.
        reduceState { this!!.copy(showingDownloadCoupon = coupon, modified = System.currentTimeMillis()) }
    }
    
    /**
     * Rebuilds storedDiscountPrices from scratch out of the coupon's selected entries, so the list
     * always matches the selection in the shown coupon; a null coupon gives an empty list.
     * Example: a selected visible Qoo10 coupon priced "100", an unselected etc coupon and a
     * selected shop coupon priced "50" give ["100", "50"], with Qoo10 and etc prices always listed
     * before shop prices.
     */
    private fun updateShowingAppliedCoupon(coupon: CouponApplyViewObject?) {
        val selectedDiscountPrices = mutableListOf<String>()

        // Holds every visible Qoo10 and etc coupon, selected or not; the loop below keeps only the
        // selected ones that have a non-empty price.
        val selectedQoo10Coupons = (coupon?.visibleQoo10CouponList?.flatten() ?: emptyList()) +
                                    (coupon?.visibleEtcCouponList ?: emptyList())
        selectedQoo10Coupons.forEach {
            if (it.selected && it.price.isNotEmpty()) {
                selectedDiscountPrices.add(it.price)
            }
        }

        coupon?.shopCouponData?.forEach {
            if (it.selected && it.price.isNotEmpty()) {
                selectedDiscountPrices.add(it.price)
            }
        }

        reduceState {
            this!!.copy(
                showingAppliedCoupon = coupon,
                storedDiscountPrices = selectedDiscountPrices,
                modified = System.currentTimeMillis()
            )
        }
    }
    
    /**
     * The unselect types return before any check is requested; QOO10 and SHOP store the coupon and
     * its index as pending, and setCouponSelected later applies the choice.
     */
    private fun selectCoupon(couponData: CouponApplyDataViewObject, index : Int, couponType : ApplyCouponType) {
        when (couponType.value) {
            ApplyCouponType.QOO10_UNSELECT.value, ApplyCouponType.SHOP_UNSELECT.value -> {
                // 쿠폰 UI 모두 선택 해제
                unselectAllCoupons(couponType.value)
                return
            }
            ApplyCouponType.QOO10.value -> {
                reduceState { this!!.copy(selectedCouponData = couponData, selectedCouponIndex = index) }
            }
            ApplyCouponType.SHOP.value -> {
                reduceState { this!!.copy(selectedCouponData = couponData, selectedCouponIndex = index) }
            }
        }
        // 선택한 쿠폰 적용 가능 여부 확인 요청
        sendEffect { Action.CheckPersonalCoupon(couponData, index, getState()!!.currentOptionQty) }
    }
    
    /**
     * Builds the SideEffect right away on the calling thread, then sends it from a new coroutine
     * on getDispatcher(), because a rendezvous send suspends until it is collected. The returned
     * Job completes once a collector has received the value.
     */
    internal fun sendSideEffect(builder: () -> SideEffect): Job {
        val action = builder()
        return getLaunchScope().launch(getDispatcher()) {
            actionChannel.send(action)
        }
    }
    
    private fun onFellowClick(eventId: String) {
        sendEffect { Action.ExecuteFellowAction(eventId) }
    }
    
    private fun handleFellowActionResult(eventId: String, position: Int) {
        sendEffect { Action.FellowActionResult(eventId, position) }
    }
    
    /**
     * Records the event and list position of the download or follow in progress, replacing any
     * earlier pair; the reply handlers below read it to know which coupon the reply belongs to.
     */
    private fun executeFellowAction(eventId: String, position: Int) {
        reduceState { this!!.copy(currentDownloadingEvent = eventId to position) }
    }
    
    /**
     * A null result does nothing. A case-insensitive "true" in result counts as success. The
     * pending pair is read inside the launched coroutine, and nothing happens if no
     * currentDownloadingEvent was recorded.
     */
    private fun handleCouponDownloadFellow(result: String?) {
        result?.let {
            val resultData = Gson().fromJson(it, WebCouponResultData::class.java)
            
            getLaunchScope().launch {
                val downloadState = getState()!!.currentDownloadingEvent
                downloadState?.let { (eventId, position) ->
                    if ("true".equals(resultData.result, ignoreCase = true)) {
                        // 팔로우 요청 성공
                        handleFellowActionResult(eventId, position)
                    } else {
                        // 팔로우 요청 실패
                        handleEvent(Event.OnBackPress)
                    }
                }
            }
        }
    }
    
    /**
     * Branches on resultCode: -9999 with message "Password" asks for a password and any other
     * -9999 sends the check dialog; 1, -6 and -19 update the coupon's downloadYn only when
     * download_yn is present; -24 navigates back. Any other code, or a missing
     * currentDownloadingEvent, does nothing.
     */
    private fun handleCouponDownloadResult(result: String?) {
        result?.let {
            val resultData = Gson().fromJson(it, WebCouponResultData::class.java)
            
            getLaunchScope().launch {
                // 현재 다운로드 중인 쿠폰 정보 가져오기
                val downloadState = getState()!!.currentDownloadingEvent
                downloadState?.let { (eventId, index) ->
                    when (resultData.resultCode) {
                        -9999 -> {
                            if (resultData.resultMsg.equals("Password", ignoreCase = true)) {
                                sendEffect { Action.ShowPasswordDialog }
                            } else {
                                handleEvent(Event.OnBackPress)
                            }
                        }
                        1, -6, -19 -> {
                            resultData.download_yn?.let { downloadYN ->
                                // 해당 쿠폰의 다운로드 상태 업데이트
                                updateDownloadCouponState(eventId, downloadYN)
                                
                                // 쿠폰 안내 여부 확인
                                showCouponInfoIfNeeded(resultData.couponNoticeYN)
                            }
                        }
                        -24 -> {
                            sendEffect { Action.NavigateBack }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Only a case-insensitive "Y" shows the dialog. The type comes from the first Qoo10 coupon
     * under shopCoupon, falling back to an empty string when any link in that chain is null, and
     * the state is read when the effect is built.
     */
    internal fun showCouponInfoIfNeeded(couponNoticeYN: String?) {
        if ("Y".equals(couponNoticeYN, ignoreCase = true)) {
            sendEffect {
                val state = getState()!!
                val couponType = state.showingDownloadCoupon
                    ?.shopCoupon
                    ?.qoo10CouponList
                    ?.firstOrNull()
                    ?.couponType ?: ""
                
                Action.ShowCouponInfoDialog(couponType)
            }
        }
    }
    
    /**
     * Does nothing when no download coupon is shown; the update goes through handleEvent so
     * modified is refreshed as well.
     */
    internal fun updateDownloadCouponState(eventId: String, downloadYn: String) {
        getState()!!.showingDownloadCoupon?.let { currentCoupon ->
            val updatedCoupon = applyDownloadYn(currentCoupon, eventId, downloadYn)
            handleEvent(Event.UpdateShowingDownloadCoupon(updatedCoupon))
        }
    }
    
    /**
     * Every coupon whose eventId matches gets the new downloadYn, across the shop group's Qoo10
     * and shop lists and the cart list; null groups and lists stay null.
     */
    private fun applyDownloadYn(downloadCouponVo: CouponDownloadViewObject, eventId: String, newDownloadYn: String): CouponDownloadViewObject {
        return downloadCouponVo.copy(
            shopCoupon = downloadCouponVo.shopCoupon?.let { currentShopCoupon ->
                currentShopCoupon.copy(
                    qoo10CouponList = applyDownloadYnToList(currentShopCoupon.qoo10CouponList, eventId, newDownloadYn),
                    shopCouponList = applyDownloadYnToList(currentShopCoupon.shopCouponList, eventId, newDownloadYn)
                )
            },
            cartCoupon = downloadCouponVo.cartCoupon?.let { currentCartCoupon ->
                currentCartCoupon.copy(
                    cartCouponList = applyDownloadYnToList(currentCartCoupon.cartCouponList, eventId, newDownloadYn)
                )
            }
        )
    }
    
    /**
     * Returns null for a null list and keeps unmatched coupons as they are. Example: coupons with
     * ids "a" and "b", eventId "b" and value "Y" give a list in which only "b" has downloadYn "Y".
     */
    private fun applyDownloadYnToList(couponList: List<CouponDataViewObject>?, eventId: String?, downloadYN: String): List<CouponDataViewObject>? {
        return couponList?.map { coupon ->
            if (coupon.eventId == eventId) {
                coupon.copy(downloadYn = downloadYN)
            } else coupon
        }
    }
    
    /**
     * Only 200 counts as success; null does not.
     */
    private fun isSuccessCode(code : Int?) : Boolean {
        return code == 200
    }
    
    /**
     * Example: a message that arrives while only the apply coupon is shown is dropped.
     */
    private fun showMessageIfVisible(message: String, isBottomVisible: Boolean) {
        // 쿠폰 다운로드 바텀시트가 표시 중일 때만 메시지 표시
        if (getState()!!.showingDownloadCoupon != null) {
            showMessage(message, isBottomVisible)
        }
    }
    
    /**
     * Null or empty messages are dropped, so callers can pass resultMsg straight in.
     */
    internal fun showMessage(message: String?, isBottomVisible: Boolean) {
        if (!message.isNullOrEmpty()) {
            sendEffect { Action.ShowMessage(message, isBottomVisible) }
        }
    }

    /**
     * Records the pending event first, then looks for the coupon in the Qoo10, shop and cart lists
     * in that order, and the first match wins. If an eventId appears in two lists, the Qoo10
     * entry's couponType is used. With no match, no request is made, and runCatching swallows any
     * exception thrown during this setup.
     */
    fun requestMoveCouponDownload(eventId: String, position: Int, password: String?, coupon: CouponDownloadViewObject) {
        runCatching {
            emitEvent(Event.SetCurrentDownloadingEvent(eventId, position))
            
            // 3단계 우선순위로 쿠폰 찾기 (qo10 → shop → cart)
            val targetCoupon = coupon.shopCoupon?.qoo10CouponList?.find { it.eventId == eventId }
                ?: coupon.shopCoupon?.shopCouponList?.find { it.eventId == eventId }
                ?: coupon.cartCoupon?.cartCouponList?.find { it.eventId == eventId }

            targetCoupon?.let { couponData ->
                CommWebManager.downloadCoupon(eventId, couponData.couponType, "Y", password) {
                    // Emitted rather than handled directly; the found coupon travels with the
                    // reply so handleDownloadResult can update it by eventId.
                    emitEvent(Event.HandleMoveCouponDownloadResult(couponData, it))
                }
            }
        }
    }

    /**
     * The reply always goes through handleDownloadResult, and a -9999 code also adds a generic
     * error message if a download coupon is shown. A reply that Gson cannot parse is wrapped as
     * the result field of a new WebCouponResultData and serialized again, so handleDownloadResult
     * still receives JSON.
     */
    internal fun requestPasswordConfirm(coupon: CouponDataViewObject, password: String) {
        val couponType = coupon.couponType
        CommWebManager.downloadCoupon(coupon.eventId, couponType, "Y", password) {
            try {
                val resultData = Gson().fromJson(it, WebCouponResultData::class.java)
                handleDownloadResult(coupon, it)
                if (resultData.resultCode == -9999) {
                    val msg = application.getString(R.string.alert_error)
                    showMessageIfVisible(msg, false)
                }
            } catch (_: Exception) {
                val resultData = WebCouponResultData()
                resultData.result = it
                handleDownloadResult(coupon, Gson().toJson(resultData))
            }
        }
    }

    /**
     * The reply goes to handleCouponDownloadFellow, which relies on currentDownloadingEvent having
     * been set before the reply arrives.
     */
    internal fun requestFellowStatus(coupon: CouponDataViewObject) {
        CommWebManager.applyFollow(coupon.eventId) {
            handleCouponDownloadFellow(it)
        }
    }
    /**
     * onResult receives true only for resultCode 200. The server message for a failure appears
     * only while a download coupon is shown, and a parse error reports false with no message.
     */
    internal fun requestMobileValidation(
        countryCode: String,
        hpNo1: String,
        hpNo2: String,
        hpNo3: String,
        onResult: (Boolean) -> Unit
    ) {
        CommWebManager.confirmCodeSms(countryCode, hpNo1, hpNo2, hpNo3) { result ->
            try {
                val resultData = Gson().fromJson(result, WebCouponResultData::class.java)
                val success = resultData.resultCode == 200
                onResult(success)
                if (!success) {
                    resultData.resultMsg?.let { showMessageIfVisible(it, false) }
                }
            } catch (_: Exception) {
                onResult(false)
            }
        }
    }

    /**
     * Failure messages here use showMessage, so they appear whether or not a download coupon is
     * shown. On success the coupon download is retried at once without a password, and a fixed SMS
     * check string is passed as the success message.
     */
    internal fun verifyMobileCode(
        validateCode: String,
        countryCode: String,
        hpNo1: String,
        hpNo2: String,
        hpNo3: String,
        coupon: CouponDataViewObject,
        onResult: (Boolean) -> Unit
    ) {
        CommWebManager.validateSmsCode(validateCode, countryCode, hpNo1, hpNo2, hpNo3) { result ->
            try {
                val resultData = Gson().fromJson(result, WebCouponResultData::class.java)
                val success = isSuccessCode(resultData.resultCode)
                onResult(success)
                if (!success) {
                    resultData.resultMsg?.let { showMessage(it, false) }
                } else {
                    val couponType = coupon.couponType
                    CommWebManager.downloadCoupon(coupon.eventId, couponType, "Y") {
                        // This message replaces the server's resultMsg only for codes 1, -6 and
                        // -19; other codes still show the server's message.
                        handleDownloadResult(coupon, it,  application.getString(R.string.coupon_download_check_sms))
                    }
                }
            } catch (_: Exception) {
                onResult(false)
            }
        }
    }

    /**
     * Parses the reply, then branches inside a launched coroutine. Codes 1, -6 and -19 update
     * downloadYn when present and then show successMessage, or resultMsg if it is null. A -9999
     * code with "Password" opens the password dialog; other -9999 codes and unknown codes show
     * resultMsg. A -24 code opens the phone verification dialog, and a null result does nothing.
     */
    private fun handleDownloadResult(coupon: CouponDataViewObject, 
                                     result: String?, 
                                     successMessage: String? = null) {
        result?.let {
            val resultData = Gson().fromJson(it, WebCouponResultData::class.java)
            getLaunchScope().launch {
                when (resultData.resultCode) {
                    1, -6, -19 -> {
                        resultData.download_yn?.let { downloadYN ->
                            updateDownloadCouponState(coupon.eventId, downloadYN)
                            showCouponInfoIfNeeded(resultData.couponNoticeYN)
                        }
                        // Runs even when download_yn is absent, unlike the state update above.
                        showMessage(successMessage ?: resultData.resultMsg, false)
                    }
                    -9999 -> {
                        if ("Password".equals(resultData.resultMsg, ignoreCase = true)) {
                            // 비밀번호 입력 요청
                            sendSideEffect {
                                // The entered password loops back through requestPasswordConfirm,
                                // whose reply returns to this method.
                                SideEffect.ShowRequestPasswordDialog { password -> requestPasswordConfirm(coupon, password) }
                            }
                        } else {
                            showMessage(resultData.resultMsg, false)
                        }
                    }
                    -24 -> {
                        // 휴대폰 인증 요청
                        sendSideEffect {
                            SideEffect.ShowRequestMobileConfirmDialog(
                                { countryCode, hpNo1, hpNo2, hpNo3, onResult ->
                                    requestMobileValidation(countryCode, hpNo1, hpNo2, hpNo3, onResult)
                                },
                                { validateCode, countryCode, hpNo1, hpNo2, hpNo3, onResult ->
                                    verifyMobileCode(validateCode, countryCode, hpNo1, hpNo2, hpNo3, coupon, onResult)
                                }
                            )
                        }
                    }
                    else -> showMessage(resultData.resultMsg, false)
                }
            }
        }
    }

    /**
     * True only when every entry's downloadYn is exactly "N", and an empty list also counts as
     * true. apply shows a message when the result is true and returns the same Boolean unchanged.
     */
    fun isAllNotDownloaded(couponList: List<CouponDataViewObject>): Boolean {
        return (couponList.all { "N" == it.downloadYn }).apply {
            if (this) {
                val msg = application.getString(R.string.coupon_reapply_impossible)
                showMessage(msg, false)
            }
        }
    }

    /**
     * Changes nothing unless an apply coupon is shown, a pending coupon exists and the pending
     * index is 0 or more. Coupons are matched by couponNo, not by the stored index, and the update
     * goes through handleEvent so storedDiscountPrices is recomputed.
     */
    private fun setCouponSelected(isSelected: Boolean) {
        getState()!!.showingAppliedCoupon?.let { appliedCouponVo ->
            val selectedIndex = getState()!!.selectedCouponIndex
            
            getState()!!.selectedCouponData?.let { selectedCoupon ->
                if (selectedIndex >= 0) {
                    // couponNo로 검색해서 선택
                    val newAppliedVo = copyCouponsWithSelection(appliedCouponVo, selectedCoupon, isSelected)
                    handleEvent(Event.UpdateShowingAppliedCoupon(newAppliedVo))
                }
            }
        }
    }

    /**
     * Treats the Qoo10 lists (full and visible) plus the etc list as one group and the shop list
     * as another. Selecting also clears every other coupon in the group that holds the pending
     * couponNo; deselecting changes only the matching coupons. Example: visible Qoo10 A selected,
     * pending B in the same group, isSelected true gives A false and B true, and the shop list
     * stays as it was because no shop coupon matches.
     */
    private fun copyCouponsWithSelection(
        appliedCouponVo: CouponApplyViewObject,
        selectedCoupon: CouponApplyDataViewObject,
        isSelected: Boolean
    ): CouponApplyViewObject {
        fun isSelectedCoupon(coupon: CouponApplyDataViewObject): Boolean {
            return coupon.couponNo == selectedCoupon.couponNo
        }

        fun applySelection(coupon: CouponApplyDataViewObject, hasSelectedCoupon: Boolean): CouponApplyDataViewObject {
            return when {
                isSelectedCoupon(coupon) -> coupon.copy(selected = isSelected)
                hasSelectedCoupon && isSelected -> coupon.copy(selected = false)
                else -> coupon
            }
        }

        val visibleQoo10List = appliedCouponVo.visibleQoo10CouponList.flatten() + appliedCouponVo.visibleEtcCouponList
        // Membership in the group is judged from the visible lists only, though the full
        // qoo10CouponData list is rewritten using the same flag.
        val hasSelectedQoo10Coupon = visibleQoo10List.any { element -> isSelectedCoupon(element) }
        val hasSelectedShopCoupon = appliedCouponVo.shopCouponData?.any { element -> isSelectedCoupon(element) } ?: false

        val newQoo10AllList = appliedCouponVo.qoo10CouponData?.map { couponList ->
            couponList.map { coupon -> applySelection(coupon, hasSelectedQoo10Coupon) }
        }

        val newVisibleQoo10List = appliedCouponVo.visibleQoo10CouponList.map { couponList ->
            couponList.map { coupon -> applySelection(coupon, hasSelectedQoo10Coupon) }
        }

        val newVisibleEtcList = appliedCouponVo.visibleEtcCouponList.map { coupon ->
            applySelection(coupon, hasSelectedQoo10Coupon)
        }

        val newVisibleShopList = appliedCouponVo.shopCouponData?.map { coupon ->
            applySelection(coupon, hasSelectedShopCoupon)
        }

        return appliedCouponVo.copy(
            qoo10CouponData = newQoo10AllList,
            visibleQoo10CouponList = newVisibleQoo10List,
            visibleEtcCouponList = newVisibleEtcList,
            shopCouponData = newVisibleShopList
        )
    }
        
    /**
     * QOO10_UNSELECT clears the full Qoo10, visible Qoo10 and etc lists; any other value clears
     * only the shop list. The pending selectedCouponData and index are left as they are.
     */
    private fun unselectAllCoupons(couponType: String) {
        getState()!!.showingAppliedCoupon?.let { appliedCouponVo ->
            if (couponType == ApplyCouponType.QOO10_UNSELECT.value) {
                // Qoo10 쿠폰 모두 선택 해제
                val newQoo10AllList = appliedCouponVo.qoo10CouponData?.map { couponList -> couponList.map { it.copy(selected = false) } }
                val newVisibleQoo10List = appliedCouponVo.visibleQoo10CouponList.map { couponList -> couponList.map { it.copy(selected = false) } }
                val newVisibleEtcList = appliedCouponVo.visibleEtcCouponList.map { it.copy(selected = false) }

                val newAppliedCouponVo = appliedCouponVo.copy(
                    qoo10CouponData = newQoo10AllList,
                    visibleQoo10CouponList = newVisibleQoo10List,
                    visibleEtcCouponList = newVisibleEtcList
                )
                handleEvent(Event.UpdateShowingAppliedCoupon(newAppliedCouponVo))
            } else {
                // 상점 쿠폰 모두 선택 해제
                val newShopList = appliedCouponVo.shopCouponData?.map { it.copy(selected = false) }
                
                val newAppliedCouponVo = appliedCouponVo.copy(
                    shopCouponData = newShopList
                )
                handleEvent(Event.UpdateShowingAppliedCoupon(newAppliedCouponVo))
            }
        }
    }
      
    /**
     * Conversion is delegated entirely to CouponViewMapper.
     */
    fun convertToDownloadCoupon(couponEntity : List<CouponDownloadData>?) : CouponDownloadViewObject? = CouponViewMapper.toDownloadViewObject(couponEntity)

    /**
     * A case-insensitive "true" marks the pending coupon selected. Any other result deselects it
     * and clears the pending choice, while a reply that cannot be parsed deselects it but keeps
     * the pending data.
     */
    private fun handleCheckPersonalCouponResult(result: String) {
        try {
            val data = Gson().fromJson(result, WebCouponResultData::class.java)
            if ("true".equals(data.result, true)) {
                setCouponSelected(true)
            }  else {
                setCouponSelected(false)
                reduceState { this!!.copy(selectedCouponData = null, selectedCouponIndex = -1) }
            }
        }  catch (e : Exception) {
            setCouponSelected(false)
        }
    }
    
    /**
     * Takes the first selected coupon from the visible Qoo10 lists followed by the etc list, and
     * the first selected coupon from the shop list, using an empty string where nothing is
     * selected.
     */
    private fun applySelectedCoupons(optionIndex: Int) {
        val appliedCouponData = getState()!!.showingAppliedCoupon

        val qoo10Coupons = (appliedCouponData?.visibleQoo10CouponList?.flatten() ?: emptyList()) + (appliedCouponData?.visibleEtcCouponList ?: emptyList())
        val selectedQoo10Coupon = qoo10Coupons.find { it.selected }
        val selectedQoo10CouponNo = selectedQoo10Coupon?.couponNo ?: ""

        val selectedShopCoupon = appliedCouponData?.shopCouponData?.find { it.selected }
        val selectedShopCouponNo = selectedShopCoupon?.couponNo ?: ""

        sendEffect { Action.ApplyCoupon(optionIndex, selectedQoo10CouponNo, selectedShopCouponNo) }
    }
    
    /**
     * The literal "undefined" in any case is ignored. Any other reply marks the pending coupon
     * selected, forwards the raw reply, then sends the check dialog, in that order.
     */
    private fun handleApplyCouponResult(result: String) {
        if (!"undefined".equals(result, ignoreCase = true)) {
            setCouponSelected(true)
            sendEffect { Action.GetSelectOptionData(result) }
            showCheckDialog()
        }
    }
    
    private fun showCheckDialog() {
        sendEffect { Action.ShowCheckDialog }
    }
    
    /**
     * These values are only stored; selectCoupon reads currentOptionQty when it requests a check.
     */
    private fun setOptionInfo(optionIndex: Int, optionQty: Int, price: Int) {
        reduceState { this!!.copy(currentOptionIndex = optionIndex, currentOptionQty = optionQty, price = price) }
    }

}
